/*
 * Receives the billing helper's setup result and, on success, pages through the in-app purchases
 * reported by the billing service, building a map from order id to Purchase. Each request passes
 * the continuation token from the previous response, and the loop ends when a response carries no
 * token. Only a fully read result is stored in the owner's purchaseMap, which PurchaseCheckerAsync
 * later reads to decide whether history is loaded and to build the sync request. An error code, a
 * missing field or an exception leaves purchaseMap as it was.
 */
package com.cm.purchase.check;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cm.purchase.check.ref.IabHelper;
import com.cm.purchase.check.ref.IabResult;
import com.cm.purchase.check.ref.Purchase;
import com.cm.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the checker whose helper supplies the billing service and whose cache receives the result,
 * plus the activity whose package name selects the purchases to query.
 */
final class HistorySetupListener implements IabHelper.OnIabSetupFinishedListener {
    final PurchaseCheckerAsync owner;
    final Activity context;

    HistorySetupListener(PurchaseCheckerAsync owner, Activity context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        try {
            Logger.logInternal("GPC history support is fully set up");
            if (result.isSuccess()) {
                try {
                    Context queryContext = context;
                    IInAppBillingService billingService = owner.mHelper.getService();
                    Logger.logInternal("PurchaseCheckUtil.queryPurchases()");
                    // Both null checks throw into the inner catch below, so they end as a logged
                    // error rather than leaving this callback.
                    if (queryContext == null) {
                        throw new IllegalArgumentException("Context can not be null");
                    }
                    if (billingService == null) {
                        throw new IllegalArgumentException("Service can not be null");
                    }

                    // A fresh map per query, so a result that fails partway through is never
                    // stored.
                    Map<String, Purchase> inventory = new HashMap<>();
                    Logger.logDebug("Querying owned items, item type: inapp");
                    Logger.logDebug("Package name: " + queryContext.getPackageName());
                    // A null token requests the first page; each later request uses the token from
                    // the previous response.
                    String continuationToken = null;
                    while (true) {
                        Logger.logDebug("Calling getPurchases with continuation token: " + continuationToken);
                        Bundle ownedItems = billingService.getPurchases(3, queryContext.getPackageName(), "inapp", continuationToken);
                        Logger.logDebug("Owned Bundle: " + ownedItems);

                        // RESPONSE_CODE may be absent, an Integer or a Long. Absent is treated as
                        // 0 (success), a Long is narrowed with an int cast, and any other type
                        // throws, which the inner catch turns into an abandoned query.
                        Object responseCodeValue = ownedItems.get("RESPONSE_CODE");
                        int responseCode;
                        if (responseCodeValue == null) {
                            Logger.logDebug("Bundle with null response code, assuming OK (known issue)");
                            responseCode = 0;
                        } else if (responseCodeValue instanceof Integer) {
                            responseCode = (Integer) responseCodeValue;
                        } else if (responseCodeValue instanceof Long) {
                            responseCode = (int) ((Long) responseCodeValue).longValue();
                        } else {
                            Logger.logError("Unexpected type for bundle response code.");
                            Logger.logError(responseCodeValue.getClass().getName());
                            throw new RuntimeException("Unexpected type for bundle response code: "
                                    + responseCodeValue.getClass().getName());
                        }
                        Logger.logDebug("Owned items response: " + String.valueOf(responseCode));

                        // A non-zero code on any page discards the pages already read: inventory
                        // becomes null, so the storing step below is skipped.
                        if (responseCode != 0) {
                            Logger.logError("getPurchases() failed: " + IabHelper.getResponseDesc(responseCode));
                            inventory = null;
                            break;
                        }
                        // All three lists are required; without any one of them the whole result
                        // is discarded, as with an error code.
                        if (!ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST")
                                || !ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST")
                                || !ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                            Logger.logError("Bundle returned from getPurchases() doesn't contain required fields.");
                            inventory = null;
                            break;
                        }

                        ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                        ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                        ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                        Logger.logInternal("Owned Sku Count : " + ownedSkus.size());
                        Logger.logInternal("Purchase Data Count : " + purchaseDataList.size());
                        Logger.logInternal("Signature Count : " + signatureList.size());

                        // The three lists are parallel, so index i of each describes the same
                        // purchase. The loop is bounded by the data list, so if the signature or
                        // SKU list is shorter, get throws and the inner catch drops the whole
                        // result.
                        for (int i = 0; i < purchaseDataList.size(); i++) {
                            String purchaseData = purchaseDataList.get(i);
                            String signature = signatureList.get(i);
                            Logger.logDebug("Sku is owned: " + ownedSkus.get(i));
                            Purchase purchase = new Purchase("inapp", purchaseData, signature);
                            Logger.logInternal(i + " : " + purchase.toString());
                            // An empty token is only logged; the purchase is still added to the
                            // map.
                            if (TextUtils.isEmpty(purchase.getToken())) {
                                Logger.logWarn("BUG: empty/null token!");
                                Logger.logDebug("Purchase data: " + purchaseData);
                            }
                            // The first entry for an order id is kept. For example, if page one
                            // and page two both report order A, the one from page one stays and
                            // the second only produces a warning.
                            if (!inventory.containsKey(purchase.getOrderId())) {
                                inventory.put(purchase.getOrderId(), purchase);
                            } else {
                                Logger.logWarn("Found duplicate entry for " + purchase.getOrderId());
                            }
                        }

                        // An absent or empty token ends the loop; a non-empty one repeats the
                        // request for the next page, adding to the same map.
                        continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                        Logger.logDebug("Continuation token: " + continuationToken);
                        if (TextUtils.isEmpty(continuationToken)) {
                            Logger.logDebug("Result contais " + inventory.size() + " items");
                            break;
                        }
                    }

                    // save in app cache
                    if (inventory != null) {
                        // Replaces any earlier map; isHistoryLoaded and syncOnConnect read it
                        // through this reference.
                        owner.purchaseMap.set(inventory);
                    }
                }
                catch (Exception e) {
                    // Catches the null-argument errors, the unexpected response type, index errors
                    // from uneven lists and failures of the billing call. purchaseMap is left
                    // unchanged.
                    Logger.logError("Failed to load purchase history", e);
                }
            } else {
                // On a failed setup nothing is queried, so purchaseMap stays null unless an
                // earlier query filled it.
                Logger.logInternal("Problem setting up history support : " + result);
            }
        }
        catch (Exception e) {
            // Catches failures outside the query itself, for example a null result making
            // isSuccess throw.
            Logger.logWarn("Can not query", e);
        }
    }
}
