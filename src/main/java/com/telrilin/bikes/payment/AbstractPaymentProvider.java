/*
 * Base for payment providers. Subclasses handle setup, purchases, activity results and teardown,
 * and report outcomes through static helpers. These forward to the app's PaymentApi, either as a
 * purchased item or as a verification-failure notice.
 */
package com.telrilin.bikes.payment;

import cm.common.gdx.app.App;

import com.telrilin.bikes.api.PaymentApi;

public abstract class AbstractPaymentProvider {

    public abstract void setup();

    public abstract void purchaseItem(PaymentApi.PaymentItem paymentItem);

    public abstract void onActivityResult(int requestCode, int resultCode, Object data);

    public abstract void onDestroy();

    /**
     * Public, unlike the verification helper below, so code outside provider subclasses can also
     * report a completed purchase.
     */
    public static void notifyOnPurchaseItem(final PaymentApi.PaymentItem paymentItem) {
        App.get(PaymentApi.class).onItemPurchased(paymentItem);
    }

    /** Invoke when receipt verification fails */
    protected static void notifyNotVerifyedItem(final PaymentApi.PaymentItem paymentItem) {
        App.get(PaymentApi.class).fireNotice(PaymentApi.eventVerifyFailedItem, paymentItem);
    }
}
