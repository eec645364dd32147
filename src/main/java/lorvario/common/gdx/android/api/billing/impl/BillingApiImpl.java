/*
 * Implements the billing API on top of IabHelper. init registers a lifecycle listener, creates the
 * helper with the configured public key and starts setup asynchronously. The setup callback
 * queries the inventory and then sets inventorySetupFinished, which getOwnedPurchases polls.
 * Purchases, consumption and owned-item queries all read or update that shared inventory. purchase
 * blocks its caller on a monitor until the purchase flow's callback fires. SKU details are fetched
 * directly from the billing service and mapped into SkuInfo entries, and ids missing from the
 * first reply are requested again one at a time.
 */
package lorvario.common.gdx.android.api.billing.impl;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;

import java.util.ArrayList;
import java.util.List;

import lorvario.common.api.AbstractApi;
import lorvario.common.api.billing.BillingApi;
import lorvario.common.api.billing.model.PurchaseInfo;
import lorvario.common.api.billing.model.SkuInfo;
import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.common.gdx.android.api.billing.impl.util.IabException;
import lorvario.common.gdx.android.api.billing.impl.util.IabHelper;
import lorvario.common.gdx.android.api.billing.impl.util.IabResult;
import lorvario.common.gdx.android.api.billing.impl.util.Inventory;
import lorvario.common.gdx.android.api.billing.impl.util.Purchase;
import lorvario.common.gdx.android.api.billing.impl.util.SkuDetails;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Preset;
import lorvario.util.lang.Holder;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.registry.RegistryMap;
import lorvario.util.lang.registry.RegistryMapImpl;
import lorvario.util.system.GenericSettings;

public class BillingApiImpl extends AbstractApi implements BillingApi {
	/**
	 * Passed as the billing API version on each SKU detail request.
	 */
	static final int API_VERSION = 3;
	
	/**
	 * publicKey is handed to IabHelper when init creates it.
	 */
	public static class Settings extends GenericSettings {
		private static final long serialVersionUID = -6204293699852208512L;

		public String publicKey;
	}

	@Autowired
	public GdxContextGameActivity activity;

	/**
	 * dispose releases the helper, logs and ignores any failure, then clears the field so the
	 * helper is not disposed twice.
	 */
	LifecycleListener activityListener = new LifecycleListener() {

		@Override
		public void dispose() {
			if (iabHelper != null) {
				try {
					iabHelper.dispose();
				} catch (Exception e) {
					log.warn("iabHelper.dispose() failed", e);
				}
				iabHelper = null;
			}
		}

		public void onActivityResult(int resultCode, int arg1, Intent data) {
			iabHelper.handleActivityResult(resultCode, arg1, data);
		}

		@Override
		public void pause() {
		}

		@Override
		public void resume() {
		}
	};

	@Preset
	Settings settings;

	final Holder<Boolean> available = new Holder.Impl<Boolean>(false);

	IabHelper iabHelper;
	Inventory inventory;
	/**
	 * Set at the end of the setup callback even when setup or the inventory query failed, in which
	 * case inventory may still be null.
	 */
	boolean inventorySetupFinished = false;

	private PurchaseInfo createPurchaseInfo(Purchase purchase) {
		PurchaseInfo purchaseInfo = new PurchaseInfo();
		purchaseInfo.productId = purchase.getSku();
		purchaseInfo.orderId = purchase.getOrderId();
		purchaseInfo.purchaseTime = purchase.getPurchaseTime();
		purchaseInfo.purchaseToken = purchase.getToken();

		purchaseInfo.content = purchase.getOriginalJson();
		purchaseInfo.signature = purchase.getSignature();
		purchaseInfo.payload = purchase.getDeveloperPayload();
		return purchaseInfo;
	}

	@Override
	public void consumePurchase(PurchaseInfo pi) {
		// Only purchases present in the local inventory can be consumed; an unknown productId goes
		// to throwNPE. After a successful consume the item is erased locally, so it no longer
		// appears among owned purchases.
		Purchase purchase = inventory.getPurchase(pi.productId);
		if (purchase == null) {
			throwNPE("No such item purchased: %s", pi.productId);
		}
		try {
			iabHelper.consume(purchase);
		} catch (IabException e) {
			throwRuntime("Failed to consume purchase: " + pi, e);
		}
		inventory.erasePurchase(pi.productId);
	}

	@Override
	public List<PurchaseInfo> getOwnedPurchases() {
		// Polls in 100 ms steps until the setup callback has finished. A null return means the
		// inventory query produced no inventory.
		while (!inventorySetupFinished) {
			LangHelper.sleep(100L);
		}
		if (inventory == null) {
			return null;
		}
		List<String> ownedSkus = inventory.getAllOwnedSkus();
		List<PurchaseInfo> result = new ArrayList<PurchaseInfo>(
				ownedSkus.size());
		for (String sku : ownedSkus) {
			Purchase purchase = inventory.getPurchase(sku);
			PurchaseInfo pi = createPurchaseInfo(purchase);
			result.add(pi);
		}
		return result;
	}

	/**
	 * With checkIfAllFound, each id absent from the reply is requested once more on its own with
	 * the flag off. For example, for ids "a" and "b" where only "a" comes back, "b" is queried
	 * alone and added if found, and no further retry follows. Any exception is passed to
	 * LangHelper.handleRuntime.
	 */
	RegistryMap<SkuInfo, String> getSkuInfo(boolean checkIfAllFound, String... ids) {
		RegistryMap<SkuInfo, String> result = new RegistryMapImpl<SkuInfo, String>();
		ArrayList<String> skuList = LangHelper.toList(ids);
		Bundle query = new Bundle();
		query.putStringArrayList("ITEM_ID_LIST", skuList);
		try {
			Bundle skuDetails = iabHelper.getService().a(API_VERSION,
					activity.getPackageName(), "inapp",
					query);
			// A reply without DETAILS_LIST is an error. A non-zero response code is reported with
			// its description, and a zero code means the bundle held neither an error nor details.
			if (!skuDetails.containsKey("DETAILS_LIST")) {
				int response = iabHelper.getResponseCodeFromBundle(skuDetails);
				if (response != 0) {
					LangHelper.throwRuntime("getSkuDetails() failed: " 
							+ IabHelper.getResponseDesc(response));
				} else {
					LangHelper.throwRuntime("getSkuDetails() returned a bundle with "
							+ "neither an error nor a detail list.");
				}
			}
			for (String thisResponse : skuDetails.getStringArrayList(
					"DETAILS_LIST")) {
				SkuDetails d = new SkuDetails("inapp", thisResponse);
				SkuInfo sI = new SkuInfo();
				sI.id = d.getSku();
				sI.title = d.getTitle();
				sI.decription = d.getDescription();
				sI.price = d.getPrice();
				result.add(sI);
			}
			if (checkIfAllFound) {
				for (String id : ids) {
					if (result.findByKey(id) == null) {
						log.warn("SkuInfo not found for item '%s', retrying", id);
						SkuInfo skuInfo = getSkuInfo(false, id).findByKey(id);
						if (skuInfo != null) {
							result.add(skuInfo);
						}
					}
				}
			}
		} catch (Exception e) {
			LangHelper.handleRuntime(e);
		}
		return result;
	}

	@Override
	public RegistryMap<SkuInfo, String> getSkuInfo(String... ids) {
		return getSkuInfo(true, ids);
	}

	@Override
	public void init() {
		super.init();
		Gdx.app.addLifecycleListener(activityListener);
		iabHelper = new IabHelper(activity, settings.publicKey);
		iabHelper.enableDebugLogging(activity.isDebugMode());
		iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					log.error("Problem setting up in-app billing: " + result);
				}
				try {
					inventory = iabHelper.queryInventory(false, null);
				} catch (IabException e) {
					log.error("Problem querying inventory", e);
				}
				inventorySetupFinished = true;
			}
		});
	}

	@Override
	public PurchaseInfo purchase(final SkuInfo skuInfo, String developerPayload) {
		// result holds the callback's outcome and also serves as the monitor. The flow is launched
		// while holding that monitor, so the callback's notify cannot run between the null check
		// and wait(). The while loop also covers a callback that finished before the wait and
		// spurious wakeups.
		final Holder<IabResult> result = new Holder.Impl<IabResult>();
		final Holder<Purchase> purchase = new Holder.Impl<Purchase>();
		IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
			public void onIabPurchaseFinished(IabResult result_, Purchase purchase_) {
				try {
					result.set(result_);
					purchase.set(purchase_);
				} finally {
					synchronized (result) {
						result.notify();
					}
				}
			}
		};
		PurchaseInfo pi = null;
		synchronized (result) {
			iabHelper.launchPurchaseFlow(activity, skuInfo.id, 0,
					purchaseFinishedListener, developerPayload);
			try {
				// wait until the purchase flow reports its result
				while (result.get() == null) {
					result.wait();
				}
				IabResult result_ = result.get();
				assert result_ != null;
				if (log.isDebugEnabled()) {
					log.debug("Purchase finished: " + result_ + ", purchase: null");
				}
				// A failed result becomes a RuntimeException. A success with no Purchase object
				// returns null and leaves the inventory unchanged.
				if (result_.isFailure()) {
					throw new RuntimeException("Error purchasing: " + result_);
				}
				if (log.isDebugEnabled()) {
					log.debug("Purchase successful.");
				}
				Purchase purchase_ = purchase.get();
				if (purchase_ != null) {
					pi = createPurchaseInfo(purchase_);
					// Recording the purchase in the shared inventory lets consumePurchase and
					// getOwnedPurchases see it without querying the inventory again.
					inventory.addPurchase(purchase_);
				}
			} catch (InterruptedException e) {
			}
		}
		return pi;
	}
}
