/*
 * Billing request that asks the Market billing service for purchase information on given
 * notification IDs, attaching a fresh nonce; if the remote call fails, the nonce is dropped again
 * through SecurityUtils.
 */
package com.cm.billing.v2;

import android.os.Bundle;
import android.os.RemoteException;

import com.cm.billing.security.purchase.SecurityUtils;

/**
 * Requests purchase information for the given notification IDs.
 */
final class PurchaseInfoTask extends BillingRequest {

    final BillingService service;
    final String[] notificationIds;

    /**
     * Held in a field so onRemoteFailure removes the same value that execute sent.
     */
    long nonce;

    public PurchaseInfoTask(BillingService service, int startId, String[] notificationIds) {
        super(service, startId);
        this.service = service;
        this.notificationIds = notificationIds;
    }

    @Override
    protected final long execute() throws RemoteException {
        // A new nonce per execute, stored before sending, so a failure after this line still finds
        // it.
        nonce = SecurityUtils.generateNonce();
        Bundle request = makeRequestBundle("GET_PURCHASE_INFORMATION");
        request.putLong("NONCE", nonce);
        request.putStringArray("NOTIFY_IDS", notificationIds);
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        logResponseCode(response);
        return response.getLong("REQUEST_ID", Consts.defaultRequestId);
    }

    @Override
    protected final void onRemoteFailure(RemoteException e) {
        super.onRemoteFailure(e);
        // The request failed, so the nonce is no longer needed
        SecurityUtils.removeNonce(nonce);
    }

}
