/*
 * Plain record of one purchase, holding order, product, payload, time, token and signature fields,
 * all public and mutable.
 */
package lorvario.common.api.billing.model;

import lorvario.util.lang.AbstractEntity;

public class PurchaseInfo extends AbstractEntity
{
    private static final long serialVersionUID = 3240738134456943943L;

    public String content; 

    public String orderId;

    public String productId;

    public String payload;

    public long purchaseTime;

    public String purchaseToken;

    public String signature;
}
