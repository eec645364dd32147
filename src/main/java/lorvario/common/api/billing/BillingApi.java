/*
 * Contract for in-app billing: look up SKU details by product ID, purchase a SKU with extra data,
 * list owned purchases and consume a purchase.
 */
package lorvario.common.api.billing;

import java.util.List;

import lorvario.util.api.Api;
import lorvario.common.api.billing.model.PurchaseInfo;
import lorvario.common.api.billing.model.SkuInfo;
import lorvario.util.lang.registry.RegistryMap;

public interface BillingApi extends Api
{
    void consumePurchase (PurchaseInfo purchaseInfo);

    List<PurchaseInfo> getOwnedPurchases ();

    RegistryMap<SkuInfo, String> getSkuInfo (String... productIds);

    PurchaseInfo purchase (SkuInfo skuInfo, String data);
}
