package com.ironsource.sdk.controller;

import android.text.TextUtils;

import com.ironsource.sdk.data.DemandSource;
import com.ironsource.sdk.data.SSAEnums;
import com.ironsource.sdk.listeners.AdListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A product store.
 */
public final class ProductStore {
    
    /**
     * The rewarded video ad demand sources.
     */
    private Map<String, DemandSource> rewardedVideoAds = new LinkedHashMap<String, DemandSource>();
    
    /**
     * The interstitial ad demand sources.
     */
    private Map<String, DemandSource> interstitialAds = new LinkedHashMap<String, DemandSource>();
    
    /**
     * The banner ad demand sources.
     */
    private Map<String, DemandSource> bannerAds = new LinkedHashMap<String, DemandSource>();

    /**
     * Gets the map of demand sources by product type.
     *
     * @param productType the product type
     * @return the map
     */
    private Map<String, DemandSource> getMapForType(SSAEnums.ProductType productType) {
        // The type is matched by enum name, ignoring case. Any type other than these three yields
        // null.
        Map<String, DemandSource> returnedMap = null;

        if (productType.name().equalsIgnoreCase(SSAEnums.ProductType.RewardedVideo.name())) {
            returnedMap = rewardedVideoAds;
        } else if (productType.name().equalsIgnoreCase(SSAEnums.ProductType.Interstitial.name())) {
            returnedMap = interstitialAds;
        } else if (productType.name().equalsIgnoreCase(SSAEnums.ProductType.Banner.name())) {
            returnedMap = bannerAds;
        }

        return returnedMap;
    }

    /**
     * Gets the all ads of a product type.
     *
     * @param productType the product type.
     * @return the collection of demand sources.
     */
    public final Collection<DemandSource> getAllAds(SSAEnums.ProductType productType) {
        // An unmatched type yields an empty list, never null.
        Collection<DemandSource> returnedValue = new ArrayList<DemandSource>();

        Map<String, DemandSource> ads = getMapForType(productType);
        if (null != ads) {
            // This is the map's live values view in insertion order. Later addAd calls show up in
            // it, and removals made through it change the store.
            returnedValue = ads.values();
        }

        return returnedValue;
    }

    /**
     * Gets the ad of a product type by demand source id.
     *
     * @param productType the product type
     * @param demandSourceId the demand source id
     * @return the demand source object.
     */
    public final DemandSource getAd(SSAEnums.ProductType productType, String demandSourceId) {
        DemandSource ad = null;

        // A null or empty id returns null without any lookup.
        if (!TextUtils.isEmpty(demandSourceId)) {
            Map<String, DemandSource> ads = getMapForType(productType);
            if (null != ads) {
                ad = ads.get(demandSourceId);
            }
        }
        return ad;
    }

    /**
     * Adds the ad of a product type.
     *
     * @param productType the product type
     * @param demandSourceId the demand source id
     * @param config the configuration settings
     * @param adListener the ad listener
     * @return the demand source object.
     */
    public final DemandSource addAd(SSAEnums.ProductType productType,
                                    String demandSourceId,
                                    Map<String, String> config,
                                    AdListener adListener) {
        // The new object is returned even when it is not stored, that is, for an empty id or an
        // unmatched type. Re-adding an existing id replaces the old entry but keeps its original
        // position in the order.
        DemandSource ad = new DemandSource(demandSourceId, config, adListener);
        if (!TextUtils.isEmpty(demandSourceId)) {
            Map<String, DemandSource> ads = getMapForType(productType);
            if (null != ads) {
                ads.put(demandSourceId, ad);
            }
        }
        return ad;
    }
}
