/*
 * Watches every task run by the Play service connector, tracking connection state and reporting
 * task errors to the billing listener. A failed connection check shuts billing down and returns at
 * once. Except for an already-owned purchase, every task lets the connector rebind whenever it is
 * idle.
 */
package com.cm.billing.purchase;

import com.cm.billing.b.service.ServiceBindTask;
import com.cm.billing.b.service.ServiceTask;
import com.cm.billing.b.service.TaskListener;
import com.cm.billing.v3.tasks.AbstractV3ServiceTask.BillingResponceCodes;
import com.cm.billing.v3.tasks.BuyItemTask;
import com.cm.billing.v3.tasks.ConnectionCheckTask;

final class PlayCallback implements TaskListener {
	final PlayBilling owner;

	PlayCallback(PlayBilling owner) {
		this.owner = owner;
	}

	@Override
	public final void onTaskFinished(ServiceTask task) {
		if (task instanceof ConnectionCheckTask) {
			// A check with no result marks the service disconnected and still queues an
			// owned-items query.
			if (!task.hasResult()) {
				owner.serviceConnected = false;
				owner.checkOwnedItems();
			} else {
				ConnectionCheckTask connectionTask = (ConnectionCheckTask) task;
				// Return is required: releaseService nulls the connector, and the rebind step
				// below would dereference it.
				if (connectionTask.getResult() == ServiceBindTask.BIND_EXCEPTION
						|| ((BillingResponceCodes.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE.is(connectionTask.getResponseCode())))) {
					owner.reportNotSupported();
					owner.releaseService();
					return;
				} else {
					owner.serviceConnected = true;
				}
			}
		}

		// An already-owned purchase result raises no error and no rebind.
		if (task.hasResult() && (task instanceof BuyItemTask)
				&& BillingResponceCodes.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED.is(((BuyItemTask) task).getResponseCode())) {
			// an already owned item is not reported as an error
		} else {
			if (task.hasResult()) {
				if (owner.errorMessage == null) {
					owner.errorMessage = new StringBuilder();
				}
				// The shared buffer is cleared, so each message holds only this task's class name
				// and result.
				owner.errorMessage.setLength(0);
				owner.errorMessage.append("Task failed : ").
					 append(task.getClass().getSimpleName()).
					 append(' ').
					 append(task.getResult());
				String errorMessage = owner.errorMessage.toString();
				if (PlayBilling.DEBUG) {
					System.out.println("BillingV3Impl " + errorMessage);
				}
				owner.listener.onError(errorMessage);
			}

			// Reached for every other task, successful or not.
			if (owner.connector.isIdle())
				owner.connector.rebind();
		}
	}
}
