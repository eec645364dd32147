package com.telrilin.bikes.android.payment;

import cm.common.gdx.android.GdxAppActivity;

import com.cm.purchase.check.PurchaseChecker;
import com.cm.purchase.check.exception.PurchaseCheckException;
import com.cm.purchase.check.thrift.SignedJson;

public class PurchaseVerifier {
    private PurchaseChecker checker;

    public PurchaseVerifier(GdxAppActivity activity) {
        try {
            checker = new PurchaseChecker(activity);
            initialize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.getLifecycleListeners().addListener(new GdxAppActivity.LifecycleListener.LifecycleAdapter() {
            @Override
            public final void onStart2() {
                initialize();
            }

            @Override
            public final void onStop2() {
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
