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

/**
 * Routes purchases to the billing handler and grants the bought item. It also records every
 * purchase with its time in persistent storage.
 */
public class PaymentApi extends DebugApp implements Updatable {
    public static final String NOTICE_PREFIX = getNoticePrefix(PaymentApi.class);
    public static final String eventGotItem = NOTICE_PREFIX + "EVENT_GOT_ITEM";
    public static final String eventVerifyFailedItem = NOTICE_PREFIX + "EVENT_VERIFY_FAILED_ITEM";
    public static final String eventAlreadyPurchasedItem = NOTICE_PREFIX + "EVENT_ALREADY_PURCHASED_ITEM";
    public static PaymentApi$PaymentItem[] defaultItems = ArrayUtils.array(new PaymentApi$PaymentItem[]{PaymentApi$PaymentItem.DISABLE_ADS});
    EnumStorage<PaymentApi$SaveStorageKeys> storage;
    private PaymentHandler billing;

    public PaymentApi() {
        String marketName = System.getProperty("marketName");
        if (marketName != null) {
            // Locale.ENGLISH keeps case mapping independent of the device locale, so "google"
            // always becomes "GOOGLE".
            marketName = marketName.trim().toUpperCase(Locale.ENGLISH);
            for (PaymentApi$BillingProvider bp : PaymentApi$BillingProvider.values()) {
                if (marketName.contains(bp.toString())) {
                    // Every provider whose name appears in the property sets the bit at its
                    // ordinal. For example, a name containing "GOOGLE" sets bit 0, giving mask 1.
                    // Several providers can match.
                    billingProviderMask |= (1 << bp.ordinal());
                }
            }
        }
    }

    @Override
    public void update() {
        // setBilling must be called before this. Storage is only registered here, so
        // onItemPurchased needs update to have run.
        billing.onStart();
        storage = AppCore.getService(StorageManager.class).register(
                new EnumStorage<PaymentApi$SaveStorageKeys>("purchaseHistory.bin", "STORAGE_KEY_PLACEHOLDER"));
    }

    public void purchase(PaymentApi$PaymentItem paymentItem) {
        billing.onItem(paymentItem);
    }

    public void setBilling(PaymentHandler frame) {
        billing = frame;
    }

    public PaymentHandler getBilling() {
        return billing;
    }

    public void onItemPurchased(PaymentApi$PaymentItem paymentItem) {
        switch (paymentItem) {
            case CREDITS_1:
            case CREDITS_2:
            case CREDITS_3:
            case CREDITS_4: {
                // Grants the offer plus the bonus: CREDITS_2 gives 150000 + 30000 = 180000.
                ResourceValue res = new ResourceValue(paymentItem.offer.resourceType,
                        paymentItem.offer.amount.get() + paymentItem.bonus.amount.get());
                // add to user
                AppCore.getService(PlayerApi.class).gainResource(res);
                AppCore.getService(NoticeQueue.class).enqueueMessage("%s received", res);
            }
            break;
            case GOLD_1:
            case GOLD_2:
            case GOLD_3:
            case GOLD_4: {
                ResourceValue res = new ResourceValue(paymentItem.offer.resourceType,
                        paymentItem.offer.amount.get() + paymentItem.bonus.amount.get());
                AppCore.getService(NoticeQueue.class).enqueueMessage("%s received", res);
            }
            break;
            case DISABLE_ADS: {
                // DISABLE_ADS has a null offer and bonus, so it must stay out of the resource
                // branches above.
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
        ArrayList<PaymentApi$PaymentItem> items = storage.getArrayList(PaymentApi$SaveStorageKeys.PaymentItems);
        // Items and dates grow together, so the same index in both lists describes one purchase.
        items.add(paymentItem);
        storage.put(PaymentApi$SaveStorageKeys.PaymentItems, items);
        ArrayList<Long> dates = storage.getArrayList(PaymentApi$SaveStorageKeys.PaymentDates);
        dates.add(System.currentTimeMillis());
        storage.put(PaymentApi$SaveStorageKeys.PaymentDates, dates);
        // Marks the storage so that the updated lists get written out.
        storage.setDirty();
    }

    @Override
    public void dispose() {
        // dispose may run before setBilling, so billing can still be null here.
        if (billing != null) {
            billing.onStop();
        }
        super.dispose();
    }

    private long billingProviderMask;
}
