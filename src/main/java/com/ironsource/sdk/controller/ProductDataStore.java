package com.ironsource.sdk.controller;

import com.ironsource.sdk.data.ProductData;
import com.ironsource.sdk.data.SSAEnums;

import java.util.HashMap;
import java.util.Map;

/**
 * Store class for each product type, can hold data regarding any type of needed product data.
 */
public final class ProductDataStore {

    /**
     * The products.
     */
    private Map<SSAEnums.ProductType, ProductData> products = new HashMap<>();

    /**
     * Adds the product.
     *
     * @param productType  the product type
     * @param productName  the product name
     * @param providerName the provider name
     * @return the product
     */
    public final ProductData addProduct(SSAEnums.ProductType productType, String productName, String providerName) {
        // One entry per product type: adding again for the same type replaces the earlier product.
        ProductData product = new ProductData(productName, providerName);
        this.products.put(productType, product);
        return product;
    }

    /**
     * Gets the product.
     *
     * @param productType  the product type
     * @return the product
     */
    public final ProductData getProduct(SSAEnums.ProductType productType) {
        ProductData product = null;

        // A null type returns null without a lookup.
        if (productType != null) {
            product = this.products.get(productType);
        }

        return product;
    }
}
