/*
 * Sends purchase data and its signature to a PurchaseCheckClient and ties the client's connection
 * to the activity lifecycle. The constructor creates and starts the client, then registers a
 * listener. That listener stops the client on onStop and starts it again on onStart. registerOrder
 * submits a SignedJson only when the client exists and both strings are non-null.
 */
package com.telrilin.bikes.android.payment;

import cm.common.gdx.android.ActivityLifecycleAdapter;
import cm.common.gdx.android.GdxAppActivity;

import com.cm.purchase.check.PurchaseCheckClient;
import com.cm.purchase.check.exception.PurchaseCheckException;
import com.cm.purchase.check.thrift.SignedJson;

public class PaymentChecker {
    /**payment checker*/
    private PurchaseCheckClient purchaseChecker;

	public PaymentChecker(GdxAppActivity activity) {
        // If the client cannot be created, purchaseChecker stays null, and registerOrder then does
        // nothing.
        try {
        	purchaseChecker = new PurchaseCheckClient(activity);
            connect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.listeners().add(new ActivityLifecycleAdapter() {
			@Override
			public final void onStop() {
				try {
					if (purchaseChecker != null) {
						purchaseChecker.stop();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public final void onStart() {
				connect();
			}
		});
	}

	/**
	 * Any failure here, including a null client, is only printed and leaves the client unstarted.
	 */
	private void connect() {
		try {
			purchaseChecker.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public final void registerOrder(String purchaseData, String signature) {
        if (purchaseChecker != null && purchaseData != null && signature != null) {
            try {
                SignedJson orderInfo = new SignedJson(purchaseData, signature);
                purchaseChecker.check(orderInfo);
            } catch (PurchaseCheckException e) {
                e.printStackTrace();
            }
        }
    }

}
