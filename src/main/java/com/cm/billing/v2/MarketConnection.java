/*
 * Binds to the Market billing service through AndroidServiceBinder and turns the binder it
 * receives into an IMarketBillingService interface, keeping the owning BillingV2Service.
 */
package com.cm.billing.v2;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

import com.android.vending.billing.IMarketBillingService;
import com.cm.billing.b.service.AndroidServiceBinder;

/**
 * Connection to the Market billing service.
 */
final class MarketConnection extends AndroidServiceBinder {

    final BillingV2Service service;

    MarketConnection(BillingV2Service service, Context context, Intent serviceIntent) {
        super(context, serviceIntent);
        this.service = service;
    }

    @Override
    protected final IInterface toInterface(IBinder service) {
        // Here service is the IBinder argument, not the field; the AIDL Stub returns a local
        // object in the same process, else a proxy.
        return IMarketBillingService.Stub.asInterface(service);
    }

}
