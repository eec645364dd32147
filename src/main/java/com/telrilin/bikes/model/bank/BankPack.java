/*
 * Read-only view of a bank offer for display: its image, ribbon, title, description and button
 * text, plus price, offer and bonus as resource values.
 */
package com.telrilin.bikes.model.bank;

import cm.common.gdx.api.assets.RegionAssetData;

import com.telrilin.bikes.model.ResourceValue;

public interface BankPack {

    RegionAssetData getImage();
    
    RegionAssetData getRibbon();

    String getTitle();

    String getDescription();

    ResourceValue getLocalOfferBonus();

    ResourceValue getLocalOffer();

    ResourceValue getLocalPrice();

    String getButtonText();
    
}
