package com.cm.purchase.check.thrift;

/**
 * Empty final holder class. The nested checkIfOrderExist and checkPurchase types are named after
 * it.
 */
public final class PurchaseCheckService
{
}
