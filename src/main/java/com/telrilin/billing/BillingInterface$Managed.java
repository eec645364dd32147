/*
 * Billing kind of a product, either MANAGED or UNMANAGED, given to each Product in
 * BillingInterface.
 */
package com.telrilin.billing;

enum BillingInterface$Managed {
    MANAGED, UNMANAGED
}
