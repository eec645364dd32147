/*
 * Wraps a purchase-check client tied to the activity lifecycle: it is started at construction and
 * on each activity start, stopped on each stop, and used to check signed purchase data. Client
 * failures are printed and swallowed, so no exception reaches the caller.
 */
package com.telrilin.bikes.android.payment;

import cm.common.gdx.android.ActivityLifecycleAdapter;
import cm.common.gdx.android.GdxAppActivity;

import com.cm.purchase.check.PurchaseCheckClient;
import com.cm.purchase.check.exception.PurchaseCheckException;
import com.cm.purchase.check.thrift.SignedJson;

public class PurchaseVerifier {
    private PurchaseCheckClient checker;

    public PurchaseVerifier(GdxAppActivity activity) {
        try {
            checker = new PurchaseCheckClient(activity);
            initialize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is registered even if client creation failed; onStart then calls initialize on a
        // null checker, and the resulting exception is caught and printed.
        activity.listeners().add(new ActivityLifecycleAdapter() {
            @Override
            public final void onStart() {
                initialize();
            }

            @Override
            public final void onStop() {
                try {
                    if (checker != null) {
                        checker.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void verifyPurchase(String json, String signature) {
        // The check is silently skipped if the client could not be created or either input is
        // null.
        if (checker == null || json == null || signature == null) {
            return;
        }
        try {
            SignedJson orderInfo = new SignedJson(json, signature);
            checker.check(orderInfo);
        } catch (PurchaseCheckException e) {
            e.printStackTrace();
        }
    }

    private void initialize() {
        try {
            checker.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
