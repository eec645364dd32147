package com.cm.billing.v2;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;
import com.android.vending.billing.IMarketBillingService$Stub;
import com.cm.billing.security.verification.PurchaseVerifier;
import com.cm.billing.security.verification.SignedPurchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * This class receives requests to service notifications from various sources. It
 * then forwards the requests to the Android Market. It also handles notification
 * responses from Android Market.
 */
@Deprecated()
public class BillingService extends Service implements ServiceConnection {
	
	/** The list of tasks that have been received before bind service finishes */
	static LinkedList<BillingRequest> pendingTasks = new LinkedList<BillingRequest>();
	// all submitted tasks associated with their unique request id
	static HashMap<Long, BillingRequest> tasksById = new HashMap<Long, BillingRequest>();	
	// link to the market billing service
	static IMarketBillingService marketService;
	
	/**
	 * Returns false if the system refuses the bind or throws SecurityException. In that case no
	 * connection callback will follow.
	 */
	final boolean bindMarketService() {
		try {
			if (!bindService(new Intent("com.android.vending.billing.MarketBillingService.BIND"), this, Context.BIND_AUTO_CREATE)) {
				Log.e("BillingService", "Could not bind to service.");
				return false;
			}
		} catch (SecurityException e) {
			Log.e("BillingService", "Security exception: " + e);
			return false;
		}
		return true;
	}


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	
	private boolean confirmNotifications(int startId, String[] notifyIds) {
		return new ConfirmNotificationsRequest(this, startId, notifyIds).runRequest();
	}


	/**
	 * Drains pendingTasks in FIFO order. A task is removed only after it has run, so a task that
	 * could not run stays at the head for the next connection.
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// bind service
		marketService = IMarketBillingService$Stub.asInterface(service);
		
		// poll all submitted tasks
		int maxStartId = -1;
		BillingRequest task;
		while ((task = pendingTasks.peek()) != null) {
			// On failure this rebinds and returns at once, leaving the remaining tasks queued and
			// the service running.
			if (task.runIfConnected()) {
				pendingTasks.remove();
				// update maximum start id
				if (maxStartId < task.getStartId()) {
					maxStartId = task.getStartId();
				}
			} else {
				// the task could not run - bind again and retry later
				bindMarketService();
				return;
			}
		}

		// if max start id is set - stop service to avoid memory leaks
		if (maxStartId >= 0) {
			// stopSelf(int) stops the service only if no later start request has arrived. That is
			// why the highest start id among the finished tasks is passed.
			stopSelf(maxStartId);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.w("BillingService", "Billing service disconnected");
		// marketService is static and shared, so clearing it here affects every instance.
		marketService = null;
	}	
	
	/**
	 * bindService() is not supported, commands are received
	 * through startService().
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		try {
			// The system may deliver a null intent, and that case is skipped.
			if (intent != null) {
				String action = intent.getAction();
				
				// 1. confirm notification message
				if ("com.example.dungeons.CONFIRM_NOTIFICATION".equals(action)) {					
	    			String[] notifyIds = intent.getStringArrayExtra("notification_id");
	    			confirmNotifications(startId, notifyIds);
					
				} else 

				// 2. get purchase information for the specified notification id				
				if ("com.example.dungeons.GET_PURCHASE_INFORMATION".equals(action)) {
	    			String notificationId = intent.getStringExtra("notification_id");
	    			String[] notifyIds = new String[] {notificationId};	    			
					new GetPurchaseInformationRequest(this, startId, notifyIds).runRequest();
					
				} else 

				// 3. handle in app purchase result
				if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
					// IN_APP_PURCHASE transactions are signed
					String signedData = intent.getStringExtra("inapp_signed_data");
					String signature = intent.getStringExtra("inapp_signature");
					
					// A null result means nothing is handled and nothing is confirmed.
					ArrayList<SignedPurchase> purchases = PurchaseVerifier.verifyPurchase(signedData, signature);
					if (purchases != null) {
						ArrayList<String> notificationIds = new ArrayList<String>();
						for (SignedPurchase purchase : purchases) {

							// Only purchases that carry a notification id are confirmed.
							if (purchase.notificationId != null) {
								notificationIds.add(purchase.notificationId);
							}
							
							PurchaseResponseHandler.purchaseResponse(
								this, 
								purchase.purchaseState, 
								purchase.productId, 
								purchase.orderId, 
								purchase.purchaseTime, 
								purchase.developerPayload, 
								purchase.notificationId 
							);

						}
						// now confirm all received notifications
						if (!notificationIds.isEmpty()) {
							// Confirmation is sent only after every purchase has been passed to
							// the response handler.
							confirmNotifications(startId, notificationIds.toArray(new String[notificationIds.size()]));
						}
					}
				} else 
				 
				// 4. handle response code				
				if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
					long requestId = intent.getLongExtra("request_id", -1L);
					int responseCode = intent.getIntExtra("response_code", Consts$ResponseCode.RESULT_ERROR.ordinal());
					
					Consts$ResponseCode.valueOf(responseCode);										
					tasksById.get(requestId);
					tasksById.remove(requestId);

				}
			}			
		} catch (Exception e) {
			try {
				// catch all exceptions here, so the service is not killed
				e.printStackTrace();
			} catch (Exception e2) {
				// keep the service alive in any case
				e2.printStackTrace();
			}
		}
	}

}
