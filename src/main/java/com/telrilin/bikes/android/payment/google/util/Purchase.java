package com.telrilin.bikes.android.payment.google.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app billing purchase: the store's signed JSON and the fields read from it.
 */
public final class Purchase {
    String itemType;  // "inapp" or "subs"
    String orderId;
    String packageName;
    String sku;
    long purchaseTime;
    int purchaseState;
    String developerPayload;
    String token;
    String originalJson;
    String signature;

    public Purchase(final String itemType, final String jsonPurchaseInfo, final String signature) throws JSONException {
        this.itemType = itemType;
        originalJson = jsonPurchaseInfo;
        final JSONObject o = new JSONObject(originalJson);
        orderId = o.optString("orderId");
        packageName = o.optString("packageName");
        sku = o.optString("productId");
        purchaseTime = o.optLong("purchaseTime");
        purchaseState = o.optInt("purchaseState");
        developerPayload = o.optString("developerPayload");
        token = o.optString("token", o.optString("purchaseToken"));
        this.signature = signature;
    }

    public final String getItemType() {
        return itemType;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getSku() {
        return sku;
    }

    public final long getPurchaseTime() {
        return purchaseTime;
    }

    public final int getPurchaseState() {
        return purchaseState;
    }

    public final String getDeveloperPayload() {
        return developerPayload;
    }

    public final String getToken() {
        return token;
    }

    public final String getOriginalJson() {
        return originalJson;
    }

    public final String getSignature() {
        return signature;
    }

    @Override
    public final String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
