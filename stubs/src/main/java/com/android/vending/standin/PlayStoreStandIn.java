/*
 * STAND-IN for the Google Play store's in-app billing service (IInAppBillingService, billing API
 * v3), for tests and runs on the Robolectric host. install() binds it where the game's
 * BillingHelper looks for the store and sets the googleLicenceKey property to the stand-in's own
 * public key, so the game's signature check runs for real against the stand-in's signatures.
 *
 * It answers unpaid: every purchase flow is cancelled (RESPONSE_CODE 1, USER_CANCELED) and nothing
 * is owned, unless a test's own call sets a purchase (setPurchase). A set purchase is signed, its
 * flow answers with a buy intent, and completePurchase delivers the store's result to the
 * activity as the store's purchase screen would.
 */
package com.android.vending.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;

public final class PlayStoreStandIn extends IInAppBillingService.Stub {
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String STORE_PACKAGE = "com.android.vending";
    public static final String LICENCE_KEY_PROPERTY = "googleLicenceKey";

    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ITEM_UNAVAILABLE = 4;
    static final int ITEM_ALREADY_OWNED = 7;
    static final int ITEM_NOT_OWNED = 8;

    private final Context context;
    private final KeyPair keys;
    /** purchase token -> owned purchase */
    private final Map<String, Owned> owned = new LinkedHashMap<String, Owned>();
    private final ArrayList<String> consumed = new ArrayList<String>();
    /** SKUs a test has set to be paid on their next purchase flow */
    private final ArrayList<String> paidSkus = new ArrayList<String>();
    private Owned pending;
    private int orders;

    private static final class Owned {
        final String sku;
        final String type;
        final String json;
        final String signature;

        Owned(String sku, String type, String json, String signature) {
            this.sku = sku;
            this.type = type;
            this.json = json;
            this.signature = signature;
        }
    }

    private PlayStoreStandIn(Context context) {
        this.context = context;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Makes the stand-in the store that bindService finds for the billing intent, and sets the
     * licence key property to its public key.
     */
    public static PlayStoreStandIn install(Application application) {
        PlayStoreStandIn store = new PlayStoreStandIn(application);
        Intent intent = new Intent(BIND_ACTION);
        intent.setPackage(STORE_PACKAGE);
        ComponentName component = new ComponentName(STORE_PACKAGE, "com.android.vending.billing.InAppBillingService");
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent, component, store);
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = STORE_PACKAGE;
        info.serviceInfo.name = component.getClassName();
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(intent, info);
        System.setProperty(LICENCE_KEY_PROPERTY, store.publicKeyBase64());
        return store;
    }

    /** The store's public key as the Play console gives it (X.509, Base64). */
    public String publicKeyBase64() {
        return Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    /** The store's key pair, for a server stand-in that checks the store's signatures. */
    public KeyPair keyPair() {
        return keys;
    }

    // ---- test controls ----

    /** The next purchase flow for this SKU is paid. */
    public synchronized void setPurchase(String sku) {
        paidSkus.add(sku);
    }

    /** The user owns this SKU already (a purchase made earlier and not yet consumed). */
    public synchronized String setOwned(String sku, String developerPayload) {
        Owned purchase = sign(sku, "inapp", developerPayload);
        owned.put(token(purchase), purchase);
        return purchase.json;
    }

    /**
     * Finishes the purchase flow the activity started with startIntentSenderForResult: the
     * activity's onActivityResult gets the store's answer. Without a set purchase there is no flow
     * to finish and this returns false.
     */
    public boolean completePurchase(Activity activity) {
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        Intent result = takePurchaseResult();
        if (request == null || result == null) {
            return false;
        }
        shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, result);
        return true;
    }

    /** The store's answer to the pending purchase flow (null if none); the item is then owned. */
    public synchronized Intent takePurchaseResult() {
        if (pending == null) {
            return null;
        }
        Owned purchase = pending;
        pending = null;
        owned.put(token(purchase), purchase);
        Intent data = new Intent();
        data.putExtra("RESPONSE_CODE", OK);
        data.putExtra("INAPP_PURCHASE_DATA", purchase.json);
        data.putExtra("INAPP_DATA_SIGNATURE", purchase.signature);
        return data;
    }

    public synchronized int ownedCount() {
        return owned.size();
    }

    /** Purchase tokens consumed so far. */
    public synchronized ArrayList<String> consumedTokens() {
        return new ArrayList<String>(consumed);
    }

    // ---- IInAppBillingService ----

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && ("inapp".equals(type) || "subs".equals(type)) ? OK : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle answer = new Bundle();
        ArrayList<String> details = new ArrayList<String>();
        ArrayList<String> skus = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (skus != null) {
            for (String sku : skus) {
                try {
                    details.add(new JSONObject().put("productId", sku).put("type", type).put("price", "$0.99")
                            .put("title", sku).put("description", sku).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        answer.putInt("RESPONSE_CODE", OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        for (Owned o : owned.values()) {
            if (o.sku.equals(sku)) {
                answer.putInt("RESPONSE_CODE", ITEM_ALREADY_OWNED);
                return answer;
            }
        }
        if (!paidSkus.remove(sku)) {
            // unpaid: the user leaves the store's purchase screen
            answer.putInt("RESPONSE_CODE", USER_CANCELED);
            return answer;
        }
        pending = sign(sku, type, developerPayload);
        Intent flow = new Intent("com.android.vending.billing.PURCHASE");
        flow.setPackage(STORE_PACKAGE);
        answer.putInt("RESPONSE_CODE", OK);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, flow, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<String>();
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> signatures = new ArrayList<String>();
        for (Owned o : owned.values()) {
            if (o.type.equals(type)) {
                skus.add(o.sku);
                data.add(o.json);
                signatures.add(o.signature);
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        if (owned.remove(purchaseToken) == null) {
            return ITEM_NOT_OWNED;
        }
        consumed.add(purchaseToken);
        return OK;
    }

    private Owned sign(String sku, String type, String developerPayload) {
        try {
            int order = ++orders;
            String json = new JSONObject()
                    .put("orderId", "GPA.0000-0000-0000-" + String.format("%05d", order))
                    .put("packageName", context.getPackageName())
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("developerPayload", developerPayload == null ? "" : developerPayload)
                    .put("purchaseToken", "standin-token-" + order)
                    .toString();
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initSign(keys.getPrivate());
            signer.update(json.getBytes());
            String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
            return new Owned(sku, type == null ? "inapp" : type, json, signature);
        } catch (GeneralSecurityException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token(Owned purchase) {
        try {
            return new JSONObject(purchase.json).getString("purchaseToken");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
