/*
 * Runs in-app billing commands as tasks on a queue that is tied to the market billing service
 * through a MarketServiceConnector. onCreate builds the connector, the queue and a SecureStorage,
 * then submits InitBillingTask, so initialisation is queued before any command. onStart and
 * onStartCommand both pass their intent to handleCommand, which chooses a task by action. The buy
 * and purchase-state tasks are submitted together with a callback that is given the same task
 * object. Response codes are only logged.
 */
package com.cm.billing.v2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.vending.billing.IMarketBillingService;
import com.cm.billing.core.task.TaskQueue;
import com.cm.billing.security.key.KeyProvider;
import com.cm.billing.security.storage.SecureStorage;
import com.cm.billing.v2.task.AbstractV2ServiceTask$ResponseCode;
import com.cm.billing.v2.task.BuyItemTask;
import com.cm.billing.v2.task.ConfirmNotificationsTask;
import com.cm.billing.v2.task.GetPurchaseInformationTask;
import com.cm.billing.v2.task.InitBillingTask;
import com.cm.billing.v2.task.PurchaseStateChangedTask;

public class BillingV2Service extends Service {
	// the list of service tasks, that could be performed or will be performed later
	TaskQueue<IMarketBillingService> taskQueue;
	private SecureStorage storage;

	public BillingV2Service() {
		System.out.println("BillingV2Service.BillingV2Service() ");
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("BillingV2Service.onCreate() " + getPackageName());
						
		// onCreate runs before any start call, so taskQueue is set when handleCommand first uses
		// it.
		MarketServiceConnector serviceConnector = new MarketServiceConnector(this, this, new Intent("com.android.vending.billing.MarketBillingService.BIND"));
		taskQueue = new TaskQueue<IMarketBillingService>(serviceConnector);
		storage = new SecureStorage(this, "gv2Storage");
		
		// initialize in-app billing flow when the service is created
		taskQueue.submit(new InitBillingTask(getPackageName()));				
	}

	@Override
	public void onDestroy() {
		System.out.println("BillingV2Service.onDestroy() " + getPackageName());
		super.onDestroy();
	}
	
	private void handleCommand(Intent intent) {
		try {
			if (intent != null) {
				String action = intent.getAction();
				System.out.println("BillingV2Service.handleCommand() action: " + action);
				
				// 1. confirm notification message
				if ("com.cm.billing.CONFIRM_NOTIFICATION".equals(action)) {
	    			String[] notifyIds = intent.getStringArrayExtra("notification_id");
	    			taskQueue.submit(new ConfirmNotificationsTask(getPackageName(), notifyIds));
					
				} else 

				// 2. initiate buy process
				if ("com.cm.billing.BUY_ITEM_REQUEST".equals(action)) {
					String skuId = intent.getStringExtra("sku_id");
					// When the extra is missing, the item is treated as consumable.
					boolean consumable = intent.getBooleanExtra("is_sku_consumable", true);
					
					// The task is kept in a local variable so the callback receives this exact
					// instance.
					final BuyItemTask buyItem = new BuyItemTask(getPackageName(), KeyProvider.getKey(this), skuId, consumable);
					taskQueue.submit(
						buyItem, 
						new BuyItemCallback(this, buyItem)
					);					
				} else 

				// 3. get purchase information for the specified notification id				
				if ("com.cm.billing.GET_PURCHASE_INFORMATION".equals(action)) {
	    			String notificationId = intent.getStringExtra("notification_id");	    			
					taskQueue.submit(new GetPurchaseInformationTask(getPackageName(), notificationId));
					
				} else 

				// 4. handle in app purchase result
				if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
					String signedData = intent.getStringExtra("inapp_signed_data");
					String signature = intent.getStringExtra("inapp_signature");

					// The same task instance is passed to both the queue and its callback.
					final PurchaseStateChangedTask purchaseStateChanged = new PurchaseStateChangedTask(signedData, signature);
					taskQueue.submit(
						purchaseStateChanged,		
						new PurchaseStateChangedCallback(this, purchaseStateChanged)
					);
					
				} else 
				 
				// 5. handle response code				
				if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
					// Only logged: no submitted task is looked up or completed by request id here.
					// A missing id shows as -1, and a missing code shows as 6 (RESULT_ERROR).
					long requestId = intent.getLongExtra("request_id", -1L);
					int responseCode = intent.getIntExtra("response_code", AbstractV2ServiceTask$ResponseCode.RESULT_ERROR.ordinal());					
					System.out.println("BillingV2Service.handleCommand() ACTION_RESPONSE_CODE " + requestId + " " + responseCode);
				}
			}
		} catch (Exception e) {			
			// Any failure is printed and swallowed, so one bad command does not stop the service.
			e.printStackTrace();
		}
	}
	
	
	/**
	 * bindService() is not supported, commands are received
	 * through startService().
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		System.out.println("BillingV2Service.onStart() " + getPackageName());
		// This is the older entry point. onStartCommand below is overridden without calling super,
		// so a command is handled once, not twice.
		handleCommand(intent);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("BillingV2Service.onStartCommand() " + getPackageName());
		handleCommand(intent);
		
		// START_STICKY asks the system to restart the service after it is killed. The restart may
		// come with a null intent, which handleCommand ignores.
		return START_STICKY;
	}	
}
