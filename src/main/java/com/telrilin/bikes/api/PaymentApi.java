/*
 * Handles in-app purchases. The constructor reads the marketName system property into a provider
 * bit mask. setBilling installs the PaymentHandler that purchase forwards to, and onItemPurchased
 * applies the item's effect, fires eventGotItem and appends the item and a timestamp to a stored
 * history. setBilling has to come before update, which starts billing and registers the storage
 * that onItemPurchased writes to; dispose stops billing.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.DebugApp;
import cm.common.gdx.app.Updatable;
import cm.common.serial.EnumStorage;
import cm.common.util.array.ArrayUtils;

import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.d.PaymentHandler;
import com.telrilin.bikes.model.ResourceValue;

import java.util.ArrayList;
import java.util.Locale;
import cm.common.util.lang.Dumper;

public class PaymentApi extends DebugApp implements Updatable {
    public static final String NOTICE_PREFIX = getNoticePrefix(PaymentApi.class);
    public static final String eventGotItem = NOTICE_PREFIX + "EVENT_GOT_ITEM";
    public static final String eventVerifyFailedItem = NOTICE_PREFIX + "EVENT_VERIFY_FAILED_ITEM";
    public static final String eventAlreadyPurchasedItem = NOTICE_PREFIX + "EVENT_ALREADY_PURCHASED_ITEM";
    public static PaymentApi.PaymentItem[] defaultItems = new PaymentApi.PaymentItem[]{PaymentApi.PaymentItem.DISABLE_ADS};
    /**
     * Registered in update and null until then, so onItemPurchased needs update to have run.
     */
    EnumStorage<PaymentApi$SaveStorageKeys> storage;
    private PaymentHandler billing;

    public PaymentApi() {
        String marketName = System.getProperty("marketName");
        if (marketName != null) {
            // Locale.ENGLISH keeps the upper-casing independent of the device locale. For example
            // "google_play" becomes "GOOGLE_PLAY", which contains "GOOGLE" and sets bit 1 << 0,
            // and a value naming several providers sets several bits.
            marketName = marketName.trim().toUpperCase(Locale.ENGLISH);
            for (PaymentApi$BillingProvider bp : PaymentApi$BillingProvider.values()) {
                if (marketName.contains(bp.toString())) {
                    billingProviderMask |= (1 << bp.ordinal());
                }
            }
        }
    }

    @Override
    public void update() {
        // Runs before storage is registered, and billing must already have been set through
        // setBilling.
        billing.onStart();
        storage = AppCore.getService(StorageManager.class).register(
                new EnumStorage<PaymentApi$SaveStorageKeys>("purchaseHistory.bin", "STORAGE_KEY_PLACEHOLDER"));
    }

    public void purchase(PaymentApi.PaymentItem paymentItem) {
        // Only forwards the item to the handler; its effect is applied later, when onItemPurchased
        // runs.
        billing.onItem(paymentItem);
    }

    public void setBilling(PaymentHandler frame) {
        billing = frame;
    }

    public PaymentHandler getBilling() {
        return billing;
    }

    public void onItemPurchased(PaymentApi.PaymentItem paymentItem) {
        switch (paymentItem) {
            case CREDITS_1:
            case CREDITS_2:
            case CREDITS_3:
            case CREDITS_4: {
                // The amount is offer plus bonus, so CREDITS_2 gives 150000 + 30000 = 180000, the
                // figure in its sku.
                ResourceValue res = new ResourceValue(paymentItem.offer.type,
                        paymentItem.offer.amount.getValue() + paymentItem.bonus.amount.getValue());
                // add to user
                AppCore.getService(PlayerApi.class).gainResource(res);
                AppCore.getService(ToastApi.class).showToast("%s received", res);
            }
            break;
            case GOLD_1:
            case GOLD_2:
            case GOLD_3:
            case GOLD_4: {
                ResourceValue res = new ResourceValue(paymentItem.offer.type,
                        paymentItem.offer.amount.getValue() + paymentItem.bonus.amount.getValue());
                AppCore.getService(ToastApi.class).showToast("%s received", res);
            }
            break;
            case DISABLE_ADS: {
                // DISABLE_ADS has null offer and bonus, so this branch reads neither and only
                // calls removeAds.
                AppCore.getService(AdManager.class).removeAds();
            }
            break;
            default:
                // do nothing
                break;
        }
        // send notice
        fireNotice(eventGotItem, paymentItem);
        // save information
        ArrayList<PaymentApi.PaymentItem> items = storage.getArrayList(PaymentApi$SaveStorageKeys.PaymentItems);
        items.add(paymentItem);
        storage.put(PaymentApi$SaveStorageKeys.PaymentItems, items);
        ArrayList<Long> dates = storage.getArrayList(PaymentApi$SaveStorageKeys.PaymentDates);
        dates.add(System.currentTimeMillis());
        storage.put(PaymentApi$SaveStorageKeys.PaymentDates, dates);
        storage.setDirty();
    }

    @Override
    public void dispose() {
        // billing may never have been set, hence the null check before stopping it.
        if (billing != null) {
            billing.onStop();
        }
        super.dispose();
    }

    private long billingProviderMask;
public enum PaymentItemType {
    PERMANENT,
    CONSUMABLE,
    SUBSCRIPTION;

    private PaymentItemType() {
    }
}
/**
 * get matches against sku, and offer and bonus are null only for DISABLE_ADS, which
 * onItemPurchased handles without reading them.
 */
public enum PaymentItem {
    CREDITS_1("credits_45000", 5, PaymentItemType.CONSUMABLE, new ResourceValue(ResourceValue.ResourceType.CREDITS, 45000), new ResourceValue(ResourceValue.ResourceType.NONE, 0)),
    CREDITS_2("credits_180000", 10, PaymentItemType.CONSUMABLE, new ResourceValue(ResourceValue.ResourceType.CREDITS, 150000), new ResourceValue(ResourceValue.ResourceType.CREDITS, 30000)),
    CREDITS_3("credits_585000", 15, PaymentItemType.CONSUMABLE, new ResourceValue(ResourceValue.ResourceType.CREDITS, 450000), new ResourceValue(ResourceValue.ResourceType.CREDITS, 135000)),
    CREDITS_4("credits_2100000", 25, PaymentItemType.CONSUMABLE, new ResourceValue(ResourceValue.ResourceType.CREDITS, 1500000), new ResourceValue(ResourceValue.ResourceType.CREDITS, 600000)),
    GOLD_1("gold_450", 5, PaymentItemType.CONSUMABLE, new ResourceValue(ResourceValue.ResourceType.GOLD, 450), new ResourceValue(ResourceValue.ResourceType.NONE, 0)),
    GOLD_2("gold_1800", 10, PaymentItemType.CONSUMABLE, new ResourceValue(ResourceValue.ResourceType.GOLD, 1500), new ResourceValue(ResourceValue.ResourceType.GOLD, 300)),
    GOLD_3("gold_5850", 15, PaymentItemType.CONSUMABLE, new ResourceValue(ResourceValue.ResourceType.GOLD, 4500), new ResourceValue(ResourceValue.ResourceType.GOLD, 1350)),
    GOLD_4("gold_21000", 20, PaymentItemType.CONSUMABLE, new ResourceValue(ResourceValue.ResourceType.GOLD, 15000), new ResourceValue(ResourceValue.ResourceType.GOLD, 6000)),
    DISABLE_ADS("hide_ads", 2, PaymentItemType.PERMANENT, null, null);

    public final PaymentItemType type;
    public final ResourceValue offer;
    public final ResourceValue bonus;
    public String sku;
    private String price;
    private final int equalPriceUSD;
    public String title;
    public String description;

    private PaymentItem(String sku, int equalPriceUSD, PaymentItemType type, ResourceValue offer, ResourceValue bonus) {
        this.sku = sku;
        this.equalPriceUSD = equalPriceUSD;
        this.type = type;
        this.offer = offer;
        this.bonus = bonus;
    }

    /**
     * A linear scan over all items that returns null when no sku matches.
     */
    public static PaymentItem get(String sku) {
        for (PaymentItem item : values()) {
            if (Dumper.isEqual(sku, item.sku)) {
                return item;
            }
        }
        return null;
    }

    public int getEqualPriceUSD() {
        return this.equalPriceUSD;
    }

    public String getPrice() {
        // Shows "n/a" until setPrice supplies a price string.
        return this.price == null ? "n/a" : this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
}
