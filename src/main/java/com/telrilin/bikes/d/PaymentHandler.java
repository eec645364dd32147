/*
 * Base for payment handlers, with event, item, start and stop hooks, and static helpers that pass
 * an item to the shared payment service.
 */
package com.telrilin.bikes.d;

import cm.common.gdx.app.AppCore;

import com.telrilin.bikes.api.PaymentApi;
import com.telrilin.bikes.api.PaymentApi.PaymentItem;

public abstract class PaymentHandler {
    public abstract void onEvent(int type, int subType, Object object);

    public abstract void onItem(PaymentItem item);

    public abstract void onStart();

    public abstract void onStop();

    public static void purchase(PaymentItem item) {
        AppCore.getService(PaymentApi.class).onItemPurchased(item);
    }

    public static void notifyPurchased(PaymentItem item) {
        // Fires the payment service's eventVerifyFailedItem notice with the item as its argument.
        AppCore.getService(PaymentApi.class).fireNotice(PaymentApi.eventVerifyFailedItem, item);
    }
}
