package com.telrilin.bikes.android.payment.google.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents a block of information about in-app items: the details of the SKUs asked for and the
 * purchases the user owns.
 */
public final class Inventory {
    final Map<String, SkuDetails> skuMap = new HashMap<String, SkuDetails>();
    final Map<String, Purchase> purchaseMap = new HashMap<String, Purchase>();

    Inventory() {
    }

    /** Returns the listing details for an in-app product, or null if none was returned. */
    public final SkuDetails getSkuDetails(final String sku) {
        return skuMap.get(sku);
    }

    /** Returns purchase information for a given product, or null if there is no purchase. */
    public final Purchase getPurchase(final String sku) {
        return purchaseMap.get(sku);
    }

    /** Returns whether or not there exists a purchase of the given product. */
    public final boolean hasPurchase(final String sku) {
        return purchaseMap.containsKey(sku);
    }

    /**
     * Erase a purchase (locally) from the inventory, given its product ID. This just modifies the
     * Inventory object locally and has no effect on the server!
     */
    public final void erasePurchase(final String sku) {
        purchaseMap.remove(sku);
    }

    /** Returns a list of all owned product IDs of a given type. */
    final List<String> getAllOwnedSkus(final String itemType) {
        final List<String> result = new ArrayList<String>();
        for (final Purchase p : purchaseMap.values()) {
            if (p.getItemType().equals(itemType)) {
                result.add(p.getSku());
            }
        }
        return result;
    }

    /** Returns a list of all purchases. */
    public final List<Purchase> getAllPurchases() {
        return new ArrayList<Purchase>(purchaseMap.values());
    }

    final void addSkuDetails(final String sku, final SkuDetails d) {
        skuMap.put(sku, d);
    }

    final void addPurchase(final Purchase p) {
        purchaseMap.put(p.getSku(), p);
    }
}
