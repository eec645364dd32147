/*
 * Supplies a bank entry's images and texts, plus the local price, offer and bonus that
 * BankItem.loadPrices falls back to when BankApi returns null.
 */
package com.telrilin.bikes.model.bank;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.telrilin.bikes.model.ResourceValue;

public interface PurchasePack {
	public RegionAssetDescriptor getImage();
	public ResourceValue getLocalPrice();
	public ResourceValue getLocalOffer();
	public ResourceValue getLocalOfferBonus();
	public String getDescription();
	public RegionAssetDescriptor getRibbon();
	public String getTitle();
	public String getButtonText();
}
