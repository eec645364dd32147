/*
 * Holds one permission name constant, nested as Manifest.permission.
 */
package com.renlanix.sdk;

public final class Manifest {
    public static final class permission {
        public static final String PAYMENT_BROADCAST_PERMISSION="com.telrilin.dragracingbe.PAYMENT_BROADCAST_PERMISSION";

    }
}
