/*
 * Listener for a finished PurchaseStateRequest: when the finished task has no result and the
 * request carries notification IDs, it queues a ConfirmNotificationsRequest for those IDs on the
 * service's request queue.
 */
package com.cm.billing.v2;

import com.cm.billing.b.service.ServiceTask;
import com.cm.billing.b.service.TaskListener;
import com.cm.billing.v2.task.PurchaseStateRequest;
import com.cm.billing.v2.task.ConfirmNotificationsRequest;

import lorvario.util.lang.LangHelper;

/**
 * Confirms the notifications of a handled purchase state change.
 */
final class PurchaseStateCallback implements TaskListener {

    final BillingV2Service service;
    final PurchaseStateRequest task;

    PurchaseStateCallback(BillingV2Service service, PurchaseStateRequest task) {
        super();
        this.service = service;
        this.task = task;
    }

    @Override
    public final void onTaskFinished(ServiceTask task) {
        // hasResult is checked on the finished task parameter, while the IDs come from the stored
        // request this.task.
        if (!task.hasResult() && !LangHelper.isEmpty(this.task.getNotificationIds())) {
            ConfirmNotificationsRequest r =
                new ConfirmNotificationsRequest(service.getPackageName(), this.task.getNotificationIds());
            // Confirmation runs later, in queue order after requests already enqueued.
            service.requestQueue.enqueue(r);
        }
    }

}
