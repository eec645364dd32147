/*
 * Billing request that sends a CONFIRM_NOTIFICATIONS call with the given notification IDs to the
 * Market billing service and returns the request ID from its reply.
 */
package com.cm.billing.v2;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Confirms the given notification IDs with the Market billing service.
 */
final class ConfirmNotificationsTask extends BillingRequest {

    final BillingService service;
    final String[] notificationIds;

    public ConfirmNotificationsTask(BillingService service, int startId, String[] notificationIds) {
        super(service, startId);
        this.service = service;
        this.notificationIds = notificationIds;
    }

    @Override
    protected final long execute() throws RemoteException {
        Bundle request = makeRequestBundle("CONFIRM_NOTIFICATIONS");
        request.putStringArray("NOTIFY_IDS", notificationIds);
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        logResponseCode(response);
        // Bundle.getLong returns Consts.defaultRequestId when the reply carries no REQUEST_ID key,
        // so a missing ID yields that default rather than an error.
        return response.getLong("REQUEST_ID", Consts.defaultRequestId);
    }

}
