/*
 * Entity with an ID describing one purchasable SKU: its description, price and title as strings.
 */
package lorvario.common.api.billing.model;

import lorvario.util.lang.AbstractIdEntity;

public class SkuInfo extends AbstractIdEntity
{
    private static final long serialVersionUID = 1527363929588119175L;

    public String decription;

    public String price;

    public String title;

}
