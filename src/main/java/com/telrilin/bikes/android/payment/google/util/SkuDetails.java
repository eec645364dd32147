/*
 * Parses one product's JSON into fields such as productId, price, title and description, and keeps
 * the raw JSON for toString. The public constructor always sets the item type to "inapp".
 */
package com.telrilin.bikes.android.payment.google.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents information about a product in Google Play's In-app Billing API.
 */
public final class SkuDetails {
    String itemType;
    String productId;
    String type;
    String price;
    String title;
    String description;
    String json;

    public SkuDetails(final String skuDetailsToken) throws JSONException {
        this("inapp", skuDetailsToken);
    }

    private SkuDetails(final String itemType, final String jsonSkuDetails) throws JSONException {
        this.itemType = itemType;
        json = jsonSkuDetails;
        // A malformed string makes JSONObject throw JSONException to the caller. optString returns
        // an empty string for missing keys, so the parsed fields are never null.
        final JSONObject o = new JSONObject(json);
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    public final String getPrice() {
        return price;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    @Override
    public final String toString() {
        return "SkuDetails:" + json;
    }
}
