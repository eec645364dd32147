/*
 * Listener tied to a BillingV2Service and a BuyItemRequest; when a task finishes it reads the
 * request's purchase intent and checks it together with the finished task's result.
 */
package com.cm.billing.v2;

import android.app.PendingIntent;

import com.cm.billing.b.service.ServiceTask;
import com.cm.billing.b.service.TaskListener;
import com.cm.billing.v2.task.BuyItemRequest;

final class BuyItemCallback implements TaskListener {

    final BillingV2Service service;
    final BuyItemRequest task;

    /**
     * Callback for Buy Item Request execution
     */
    BuyItemCallback(BillingV2Service service, BuyItemRequest task) {
        super();
        this.service = service;
        this.task = task;
    }

    @Override
    public final void onTaskFinished(ServiceTask task) {
        PendingIntent intent = this.task.getPurchaseIntent();
        // The parameter task is the finished task, while this.task is the stored request.
        if (!task.hasResult() && intent == null) {

        }
    }

}
