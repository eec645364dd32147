/*
 * Connects the game's payment handler to in-app billing and keeps a persisted list of purchase
 * records, each moving through PurchaseState. onStart loads the list and starts billing setup. The
 * setup and inventory handlers then add unknown purchases and call consumePurchases. That method
 * walks unhandled records, verifying or consuming them one at a time. Verification checks the
 * developer payload locally, then asks the server. The package's callback classes read the helper
 * and the record list directly, and a null helper means the provider has stopped.
 */
package com.telrilin.bikes.android.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cm.common.gdx.AppFlags;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.app.AppCore;
import cm.common.serial.StringKeyStorable;
import cm.common.util.BooleanListener;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.PairPredicate;
import cm.common.util.lang.Dumper;

import com.telrilin.bikes.android.payment.google.util.BillingHelper;
import com.telrilin.bikes.android.payment.google.util.IabResult;
import com.telrilin.bikes.android.payment.google.util.ConsumeListener;
import com.telrilin.bikes.android.payment.google.util.InventoryListener;
import com.telrilin.bikes.android.payment.google.util.PayloadData;
import com.telrilin.bikes.android.payment.google.util.PayloadGenerator;
import com.telrilin.bikes.android.payment.google.util.Purchase;
import com.telrilin.bikes.android.payment.google.util.PurchaseFinishedListener;
import com.telrilin.bikes.api.PaymentApi;
import com.telrilin.bikes.api.PaymentApi.PaymentItem;
import com.telrilin.bikes.api.PaymentApi.PaymentItemType;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.api.ToastApi;
import com.telrilin.bikes.d.PaymentHandler;

import java.util.ArrayList;

public class GooglePaymentProvider extends PaymentHandler {
    public static final String TAG = "GooglePaymentProvider";
    Activity activity;
    BillingHelper billingHelper;
    /**
     * Holds the item whose purchase flow is in progress. onItem sets it, and the purchase-finished
     * handler clears it on every outcome.
     */
    PaymentApi.PaymentItem pendingItem;
    /* package */ ArrayList<PurchaseRecord> purchases;
    /**
     * Registered in onStart. savePurchases rewrites the whole record list through it under one
     * key.
     */
    private StringKeyStorable storage;
    /**
     * Looked up in onStart. consumePurchases sends it the receipt of each record it dispatches for
     * consuming.
     */
    private PurchaseChecker checker;
    /* package */ PairPredicate<PurchaseRecord, Purchase> purchaseMatcher = new StoredPurchaseMatcher(this);
    /* package */ InventoryListener inventoryListener = new InventoryFinishedHandler(this);
    private PurchaseFinishedListener purchaseListener = new PurchaseFinishedHandler(this);
    /* package */ ConsumeListener consumeListener = new ConsumeFinishedHandler(this);

    public GooglePaymentProvider(Activity activity) {
        this.activity = activity;
        // Read from a JVM system property, so the property must be set before construction; if it
        // is missing, BillingHelper receives null.
        String licenceKey = System.getProperty("googleLicenceKey");

        billingHelper = new BillingHelper(activity, licenceKey);
        // Enable debug logging
        billingHelper.enableDebugLogging(AppFlags.isDebug());
    }

    /**
     * State changes made here are saved immediately. The record must be non-null because setState
     * is called on it directly.
     */
    final void updateState(PurchaseRecord record, PurchaseState state) {
        record.setState(state);
        savePurchases();
    }

    /**
     * Advances one record through its checks. A CONSUMED record has its payload decoded and
     * verified, which leads to PAYLOAD_FAILED or PAYLOAD_VERIFIED. A PAYLOAD_VERIFIED record is
     * then sent to the server, and the answer arrives in ServerVerifyCallback. A record that is
     * already SERVER_VERIFIED gets that callback with true right away. Any other state does
     * nothing.
     */
    final void verifyPurchase(Purchase purchase) {
        PurchaseRecord record = findPurchase(purchase);

        if (record.getState().isPayloadVerifyRequired()) {
            boolean payloadVerificationSuccess = false;
            String developerPayload = purchase.getDeveloperPayload();
            PayloadGenerator payloadGenerator = PayloadGenerator.getInstance(activity);

            PayloadData payloadData = payloadGenerator.decodePayload(developerPayload);

            if (payloadData == null) {
                Log.e(TAG, "Cannot verify buy item, no PayloadData");
            } else if (payloadGenerator.verifyPayload(payloadData.text, developerPayload)) {
                // Example: a payload encoded for SKU X passes only if this purchase also reports
                // SKU X. Null decoded text counts as a mismatch.
                if (payloadData.text != null && payloadData.text.equals(purchase.getSku())) {
                    payloadVerificationSuccess = true;
                } else {
                    Log.e(TAG, "Received response sku is not the same; received: " + purchase.getSku() + " expected " + payloadData.text);
                }
            } else {
                Log.e(TAG, "Developer payload is wrong:");
            }

            // A failure still calls notifyPurchased for the item, then returns before any server
            // call.
            if (!payloadVerificationSuccess) {
                updateState(record, PurchaseState.STATE_PAYLOAD_FAILED);
                notifyPurchased(PaymentApi.PaymentItem.get(purchase.getSku()));
                Log.e(TAG, "Error purchasing. Authenticity verification failed (payload)");
                return;
            }

            updateState(record, PurchaseState.STATE_PAYLOAD_VERIFIED);

            // The payload is decoded again here only to read its nonce, whose id is then removed
            // from the generator.
            payloadGenerator.removeId(payloadGenerator.decodePayload(developerPayload).nonce);
        }
        // Only PAYLOAD_VERIFIED and SERVER_VERIFIED states ever reach this callback.
        BooleanListener callback = new ServerVerifyCallback(this, purchase, record);
        if (record.getState().isServerVerifyRequired()) {
            final String originalJson = purchase.getOriginalJson();
            final String signature = purchase.getSignature();
            AppCore.getService(RaceRequestService.class).purchaseResourcesByKey(originalJson, signature, callback);
        } else if (record.getState().isServerVerifyed()) {
            callback.onChange(true);
        }
    }

    /**
     * The order matters. The checker, the storage and the record list must exist before
     * startSetup, because the setup chain ends in consumePurchases, which reads all three.
     */
    @Override
    public final void onStart() {
        // initialize IAB
        checker = AppCore.getService(PurchaseChecker.class);
        storage = AppCore.getService(StorageManager.class).register(new StringKeyStorable("storage.gpp", "<STORAGE_PASSWORD>", new PurchaseSerializer(this), com.telrilin.bikes.android.payment.google.util.PurchaseSerializer.serializer));
        purchases = storage.getArrayList("STORED_DATA_KEY");
        billingHelper.startSetup(new SetupFinishedHandler(this));
    }

    @Override
    public final void onEvent(int requestCode, int resultCode, Object data) {
        if (billingHelper != null) {
            billingHelper.handleActivityResult(requestCode, resultCode, (Intent) data);
        }
    }

    /**
     * Starts a purchase. The item becomes pendingItem, and a developer payload is encoded from its
     * SKU, made unique only for CONSUMABLE items. SUBSCRIPTION items launch as subs and all others
     * as inapp. Without a helper, only a toast is shown.
     */
    @SuppressLint("Assert")
    @Override
    public final void onItem(PaymentApi.PaymentItem item) {
        if (billingHelper != null) {
            assert Dumper.isNotEmpty(item.sku) : "PaymentItem's SKU can't be empty!!!";
            assert pendingItem == null;

            // Assertions can be off at run time, so an overlapping flow is also logged. The new
            // item replaces the old one either way.
            if (pendingItem != null) {
                Log.e(TAG, "Purchase flow violation (purchasedItem != null)");
            }
            pendingItem = item;

            final PayloadGenerator payloadGenerator = PayloadGenerator.getInstance(activity);
            final boolean isUniqueData = item.type == PaymentItemType.CONSUMABLE;
            String developerPayload = payloadGenerator.encodePayload(item.sku, isUniqueData);

            if (item.type == PaymentApi.PaymentItemType.SUBSCRIPTION) {
                billingHelper.launchPurchaseFlow(activity, item.sku, "subs", purchaseListener, developerPayload);
            } else {
                billingHelper.launchPurchaseFlow(activity, item.sku, "inapp", purchaseListener, developerPayload);
            }
        } else {
            AppCore.getService(ToastApi.class).showToast("Sorry, Market is not available");
        }
    }

    /**
     * A null helper is the stop signal that every billing callback checks before acting.
     */
    @Override
    public final void onStop() {
        if (billingHelper != null) {
            billingHelper.dispose();
            billingHelper = null;
        }
    }


    /**
     * Returns the first record with the same order id, or null when none matches.
     */
    final PurchaseRecord findPurchase(Purchase purchase) {
        PurchaseRecord record = ArrayUtils.findFirstInList(purchases, purchase, purchaseMatcher);
        return record;
    }

    /**
     * Scans for unhandled records and marks each one handled. Failed records are skipped, and
     * completed ones are skipped after PERMANENT items are granted again. A record past
     * STATE_PURCHASED is verified, and the scan restarts for the next one. A record still in
     * STATE_PURCHASED is consumed, its receipt goes to the checker, and the method returns; the
     * consume callback then calls back in.
     */
    final void consumePurchases() {
        for (; ; ) {
            assert purchases != null;
            // consume all not processed purchases
            PurchaseRecord found = null;

            for (PurchaseRecord storedPurchase : purchases) {
                // handled lives only in memory and is not serialized, so after a reload every
                // stored record is scanned once again.
                if (storedPurchase.handled) {
                    continue;
                }
                storedPurchase.handled = true;

                if (storedPurchase.getState().isFailed() || storedPurchase.getState().isCompleted()) {
                    if (storedPurchase.getState().isCompleted()) {
                        PaymentApi.PaymentItem item = PaymentApi.PaymentItem.get(storedPurchase.purchase.getSku());

                        // Completed PERMANENT items are granted again whenever a scan reaches
                        // them; consumables are not.
                        if (item.type == PaymentApi.PaymentItemType.PERMANENT) {
                            purchase(PaymentApi.PaymentItem.get(storedPurchase.purchase.getSku()));
                        }

                    }
                    continue;
                }
                if (storedPurchase.getState().isFailed()) {
                    Log.e(TAG, "consumePurchase: storedPurchase fail state");
                    consumePurchases();
                }
                PaymentItem paymentItem = PaymentItem.get(storedPurchase.purchase.getSku());

                found = storedPurchase;
                // The break leaves found set, so the outer loop rescans for the next unhandled
                // record.
                if (!found.getState().isConsumeRequired()) {
                    verifyPurchase(found.purchase);
                    break;
                }
                // Example: a CONSUMABLE record is consumed asynchronously on the UI thread. Any
                // other item type gets a locally built result passed straight to the consume
                // listener. That listener re-enters this method before the receipt below is sent.
                if (paymentItem.type == PaymentItemType.CONSUMABLE) {
                    // consume and complete after consume
                    activity.runOnUiThread(new ConsumeRunnable(this, found));
                } else {
                    // change state
                    consumeListener.onConsumeFinished(found.purchase, new IabResult(0, null));
                }

                // Получение подписи и JSON инвойса
                String signedJson = storedPurchase.purchase.getOriginalJson();
                String signature = storedPurchase.purchase.getSignature();

                // Проверка покупки
                checker.checkReceipt(signedJson, signature);
                return;
            }
            if (found != null) {
                // processed the storedPurchase
                continue;
            }

            return; // nothing to consume
        }
    }

    /**
     * Saving the purchases.
     */
    final void savePurchases() {
        // Requires the storage registered by onStart.
        storage.put("STORED_DATA_KEY", purchases);
        storage.save();
    }
}
