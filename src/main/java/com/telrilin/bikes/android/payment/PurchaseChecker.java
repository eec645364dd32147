/*
 * Wraps a purchase-check client that receives a purchase's signed JSON and signature. The
 * constructor creates and starts the client and registers a lifecycle listener that restarts it on
 * resume and stops it on pause. Creation and start errors are only printed. If creation fails,
 * checkClient stays null and checkReceipt does nothing.
 */
package com.telrilin.bikes.android.payment;

import cm.common.gdx.android.GdxAppActivity;

import com.cm.purchase.check.PurchaseCheckClient;
import com.cm.purchase.check.exception.PurchaseCheckException;
import com.cm.purchase.check.thrift.SignedJson;

public class PurchaseChecker {
    PurchaseCheckClient checkClient;

    public PurchaseChecker(GdxAppActivity activity) {
        try {
            checkClient = new PurchaseCheckClient(activity);
            startChecker();
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.listeners().add(new PurchaseCheckerLifecycle(this));
    }

    final void startChecker() {
        try {
            checkClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param signedJson The string (supposedly JSON) data received.
     * @param signature The response signature.
     */
    public final void checkReceipt(String signedJson, String signature) {
        // A missing client, JSON or signature makes the check a silent no-op.
        if (checkClient == null || signedJson == null || signature == null) {
            return;
        }
        try {
            //Выставление значения полей JSON и сигнатуры
            SignedJson pack = new SignedJson(signedJson, signature);
            checkClient.check(pack);
        } catch (PurchaseCheckException e) {
            e.printStackTrace();
        }
    }
}
