/*
 * Relays the billing broadcasts it receives to BillingV2Service as explicit start commands.
 * onReceive picks the target action by the incoming action and copies the needed extras, and
 * sendCommand packs them into the intent by their runtime type before calling startService.
 * Unknown actions are ignored.
 */
package com.cm.billing.v2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cm.billing.v2.task.AbstractV2ServiceTask$ResponseCode;

import lorvario.util.lang.LangHelper;

public class BillingReceiver extends BroadcastReceiver {

	/**
	 * params must alternate a String key and its value, so its length is expected to be even.
	 */
	private static void sendCommand(Context context, String action, Object...params) {
		// create a command intent
		Intent intent = new Intent(action);
		// set handling class
		intent.setClass(context, BillingV2Service.class);		
		// prepare parameters
		for (int i=0; i<params.length; i+=2) {
			Object value = params[i+1]; 
			if (value instanceof String) {
				intent.putExtra((String) params[i], (String) value);
			} else 
			if (value instanceof Long) {
				intent.putExtra((String) params[i], (Long) value);
			} else 
			if (value instanceof Boolean) {
				intent.putExtra((String) params[i], (Boolean) value);
			} else 
			if (value instanceof Integer) {
				intent.putExtra((String) params[i], (Integer) value);
			} else {
				// Only String, Long, Boolean and Integer values are accepted. A null value, such
				// as a string extra missing from the broadcast, matches no branch and also ends up
				// here.
				LangHelper.throwNotAllowed();
			}			
		}
		// start service
		context.startService(intent);		
	}	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {						
			// IN_APP_PURCHASE transactions are signed			
			sendCommand(context, "com.android.vending.billing.PURCHASE_STATE_CHANGED", 
				"inapp_signed_data", intent.getStringExtra("inapp_signed_data"),
				"inapp_signature", intent.getStringExtra("inapp_signature")
			);			
		} else
		if ("com.android.vending.billing.IN_APP_NOTIFY".equals(action)) {
			// A notify broadcast is turned into the app's own purchase-information command, so the
			// service fetches the details for that notification id.
			sendCommand(context, "com.cm.billing.GET_PURCHASE_INFORMATION", 
				"notification_id", intent.getStringExtra("notification_id")
				);			
		} else
		if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
			// Missing extras default to -1 and the RESULT_ERROR ordinal. They are boxed as Long
			// and Integer here, so they reach those branches in sendCommand.
			sendCommand(context, "com.android.vending.billing.RESPONSE_CODE", 
				"request_id", intent.getLongExtra("request_id", -1L),
				"response_code", intent.getIntExtra("response_code", AbstractV2ServiceTask$ResponseCode.RESULT_ERROR.ordinal())
			);			
		}
	}

}
