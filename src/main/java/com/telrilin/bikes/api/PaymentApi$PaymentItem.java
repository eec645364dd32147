package com.telrilin.bikes.api;

import cm.common.util.lang.Dumper;

import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue$ResourceType;

/**
 * Store products. Each sku number equals offer plus bonus: CREDITS_3 is 450000 + 135000 = 585000,
 * and GOLD_4 is 15000 + 6000 = 21000.
 */
public enum PaymentApi$PaymentItem {
    CREDITS_1("credits_45000", 5, PaymentApi$PaymentItemType.CONSUMABLE, new ResourceValue(ResourceValue$ResourceType.CREDITS, 45000), new ResourceValue(ResourceValue$ResourceType.NONE, 0)),
    CREDITS_2("credits_180000", 10, PaymentApi$PaymentItemType.CONSUMABLE, new ResourceValue(ResourceValue$ResourceType.CREDITS, 150000), new ResourceValue(ResourceValue$ResourceType.CREDITS, 30000)),
    CREDITS_3("credits_585000", 15, PaymentApi$PaymentItemType.CONSUMABLE, new ResourceValue(ResourceValue$ResourceType.CREDITS, 450000), new ResourceValue(ResourceValue$ResourceType.CREDITS, 135000)),
    CREDITS_4("credits_2100000", 25, PaymentApi$PaymentItemType.CONSUMABLE, new ResourceValue(ResourceValue$ResourceType.CREDITS, 1500000), new ResourceValue(ResourceValue$ResourceType.CREDITS, 600000)),
    GOLD_1("gold_450", 5, PaymentApi$PaymentItemType.CONSUMABLE, new ResourceValue(ResourceValue$ResourceType.GOLD, 450), new ResourceValue(ResourceValue$ResourceType.NONE, 0)),
    GOLD_2("gold_1800", 10, PaymentApi$PaymentItemType.CONSUMABLE, new ResourceValue(ResourceValue$ResourceType.GOLD, 1500), new ResourceValue(ResourceValue$ResourceType.GOLD, 300)),
    GOLD_3("gold_5850", 15, PaymentApi$PaymentItemType.CONSUMABLE, new ResourceValue(ResourceValue$ResourceType.GOLD, 4500), new ResourceValue(ResourceValue$ResourceType.GOLD, 1350)),
    GOLD_4("gold_21000", 20, PaymentApi$PaymentItemType.CONSUMABLE, new ResourceValue(ResourceValue$ResourceType.GOLD, 15000), new ResourceValue(ResourceValue$ResourceType.GOLD, 6000)),
    /**
     * This is the only PERMANENT item, and its offer and bonus are null.
     */
    DISABLE_ADS("hide_ads", 2, PaymentApi$PaymentItemType.PERMANENT, null, null);

    public final PaymentApi$PaymentItemType type;
    public final ResourceValue offer;
    public final ResourceValue bonus;
    /**
     * sku, title and description are public and mutable, and every user of the constant shares
     * them.
     */
    public String sku;
    private String price;
    private final int equalPriceUSD;
    public String title;
    public String description;

    private PaymentApi$PaymentItem(String sku, int equalPriceUSD, PaymentApi$PaymentItemType type, ResourceValue offer, ResourceValue bonus) {
        this.sku = sku;
        this.equalPriceUSD = equalPriceUSD;
        this.type = type;
        this.offer = offer;
        this.bonus = bonus;
    }

    /**
     * Checks items in declaration order and returns null when no sku matches.
     */
    public static PaymentApi$PaymentItem get(String sku) {
        for (PaymentApi$PaymentItem item : values()) {
            if (Dumper.isEqual(sku, item.sku)) {
                return item;
            }
        }
        return null;
    }

    public int getEqualPriceUSD() {
        return this.equalPriceUSD;
    }

    /**
     * Shows "n/a" until setPrice has been given a value.
     */
    public String getPrice() {
        return this.price == null ? "n/a" : this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
