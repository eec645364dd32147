/*
 * Broadcast receiver that reads the integer "billing_status" extra from each intent it receives
 * into a local variable.
 */
package com.telrilin.dragracingbe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PaymentStatusReceiver extends BroadcastReceiver {

    private static String TAG = "PaymentStatusReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        int status = intent.getExtras().getInt("billing_status");
    }
}
