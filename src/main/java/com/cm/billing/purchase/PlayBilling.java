/*
 * Google Play billing provider built on a ServiceBindTask that binds the Play billing service and
 * runs queued v3 tasks one after another. Public calls queue tasks with callbacks:
 * AlreadyOwnedCallback for purchases, ValidationResultCallback for activity results and
 * InfoCallback for sku details. PlayCallback watches every task and updates serviceConnected. Once
 * releaseService nulls the connector, each public call reports that billing is unsupported.
 */
package com.cm.billing.purchase;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.IInAppBillingService;
import com.cm.billing.PurchaseState;
import com.cm.billing.b.service.ServiceBindTask;
import com.cm.billing.b.service.TaskListener;
import com.cm.billing.security.payload.PayloadGenerator;
import com.cm.billing.v3.tasks.AbstractV3ServiceTask;
import com.cm.billing.v3.tasks.ActivityResultTask;
import com.cm.billing.v3.tasks.BuyItemTask;
import com.cm.billing.v3.tasks.ConnectionCheckTask;
import com.cm.billing.v3.tasks.GetPurchasesTask;
import com.cm.billing.v3.tasks.QuerySkuDetailsTask;

public final class PlayBilling extends BaseBilling {

	/**
	 * Static, so setDebugEnabled on one instance changes logging for all instances and for
	 * PlayCallback.
	 */
	public static boolean DEBUG = false;

	/**
	 * Written by PlayCallback from the outcome of each ConnectionCheckTask.
	 */
	boolean serviceConnected;
	/**
	 * Reusable buffer for PlayCallback's error text, created on first use.
	 */
	StringBuilder errorMessage = null;

	private final TaskListener buyCallback = new AlreadyOwnedCallback(this);
	final TaskListener activityCallback = new ValidationResultCallback(this);
	private final TaskListener infoCallback = new InfoCallback(this);

	final String packageName;
	ServiceBindTask<IInAppBillingService> connector;
	final Activity activity;

	public PlayBilling(Activity activity) {
		super(activity, "gv3nonConsum");
		this.activity = activity;
		this.packageName = activity.getPackageName();
		PlayServiceConnector serviceConnector = new PlayServiceConnector(this, activity,
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"));
		connector = new ServiceBindTask<IInAppBillingService>(serviceConnector);
		connector.setListener(new PlayCallback(this));
		// The first queued task checks the connection; its outcome decides serviceConnected or
		// shuts the service down.
		connector.enqueue(new ConnectionCheckTask(this.packageName));
	}

	final void addItemToPlayer(String sku) {
		if (DEBUG) {
			System.out.println(connector.dump("BillingV3Impl:addItemToPlayer " + sku));
		}
		listener.onPurchaseStateChanged(sku, PurchaseState.PURCHASED);
	}

	/**
	 * Stores an owned item unless it is already stored.
	 * 
	 * @return true if a record was added
	 */
	final boolean addOwnedToStorage(String sku, String token) {
		boolean added = false;
		// hasPersistenItem prevents a second record for an item that is already stored.
		if (!hasPersistenItem(sku)) {
			if (DEBUG) {
				System.out.println("BillingV3Impl: addOwnedToStorage " + sku);
			}
			recordStore.add(sku, 0L, token, false);
			added = true;
		}
		return added;
	}
	
	private void reconnectIfNeeded() {
		// A new check is queued only while the connector exists and the last check succeeded.
		if (connector != null && serviceConnected)
			connector.enqueue(new ConnectionCheckTask(packageName));
	}

	/**
	 * Queries owned items if the service connector exists.
	 */

	final void checkOwnedItems() {
		// Does nothing after releaseService has nulled the connector.
		if (connector == null)
			return;
		PayloadGenerator payloadGenerator = PayloadGenerator.getInstance(activity);
		// The task gets the listener current at this moment and not a later one.
		GetPurchasesTask gp = new GetPurchasesTask(packageName, listener);
		ConsumeTaskCallback callback = new ConsumeTaskCallback(this, gp, payloadGenerator);
		connector.enqueueWithListener(gp, callback);
	}

	final void reportNotSupported() {
		listener.onError("Billing is not supported.");
	}

	/**
	 * A null connector is reported to the listener as unsupported billing and makes the caller
	 * stop.
	 */
	private boolean isServiceReady() {
		boolean serviceReady = false;
		if (connector == null) {
			reportNotSupported();
		} else {
			serviceReady = true;
		}

		return serviceReady;
	}

	/**
	 * The result is processed on the connector's queue, and its outcome goes to
	 * ValidationResultCallback.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (DEBUG)
			System.out.println("BillingV3Impl: handleActivityResult " + requestCode + " " + resultCode + " " + data);
		if (isServiceReady()) {
			connector.enqueueWithListener(new ActivityResultTask(activity, requestCode, resultCode, data),
					activityCallback);
		}
	}

	final void releaseService() {
		if (connector == null)
			return;
		if (DEBUG) {
			System.out.println(connector.dump("BillingV3Impl:TERMINATION"));
		}
		// The callback is detached before shutdown, then the connector is dropped so later calls
		// see it as unavailable.
		connector.setListener((TaskListener) null);
		connector.shutdown();
		connector = null;
	}

	@Override
	public void getInfo(String[] skuCollection) {
		if (!isServiceReady())
			return;
		// Owned items are queried before any sku details, even for an empty request.
		checkOwnedItems();
		if (skuCollection == null || skuCollection.length == 0) {
			listener.onInfoProvided(null);
		} else {
			reconnectIfNeeded();
			connector.enqueueWithListener(new QuerySkuDetailsTask(packageName, skuCollection), infoCallback);
		}
	}

	/**
	 * sku = test.server.error.buy
	 * sku = test.server.error.owned.check
	 */
	@Override
	public void buyItem(String sku, boolean removable) {
		if (DEBUG) {
			// In debug mode these two test skus toggle static error flags, using removable as the
			// flag value, before the normal purchase runs.
			if ("test.server.error.owned.check".equals(sku))
				AbstractV3ServiceTask.testOwnedCheckError = removable;
			if ("test.server.error.buy".equals(sku))
				AbstractV3ServiceTask.testBuyError = removable;
		}
		if (!isServiceReady())
			return;
		reconnectIfNeeded();
		// The owned-items query is queued ahead of the purchase task.
		checkOwnedItems();
		connector.enqueueWithListener(new BuyItemTask(sku, activity, removable), buyCallback);
		if (DEBUG) {
			System.out.println(connector.dump("BillingV3Impl:buyItem"));
		}
	}

	@Override
	public void dispose() {
		if (DEBUG) {
			System.out.println("BillingV3Impl: dispose");
		}

		// The listener falls back to the event store before the service is released.
		setListener(null);
		releaseService();
	}
	
	@Override
	public void setDebugEnabled(boolean enabled) {
		DEBUG = enabled;
	}

	@Override
	public void checkItemsOnServer() {
		if (!isServiceReady()) {
			return;
		}

		checkOwnedItems();

		if (DEBUG) {
			System.out.println(connector.dump("BillingV3Impl:checkItemsOnServer"));
		}
	}
}
