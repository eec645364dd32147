/*
 * Shows a scrolling list of offers, relinking the panel with the "OFFERS_LIST" open param each
 * time the popup is unblocked.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.telrilin.bikes.api.MoreGamesApi;
import com.telrilin.bikes.ui.components.moregames.OfferListScrollPanel;

import java.util.List;

public class MoreGamesPopup extends GenericPopup {

	private OfferListScrollPanel scrollPanel = Create.actor(MoreGamesPopup.this, new OfferListScrollPanel())
			.align(this.bg, CreateHelper.Align.CENTER, 0, -25).done();


    public MoreGamesPopup() {
        super(LocaleApi.get((short) 330), 1140, 650);
    }

    @Override
    protected final void unblocked() {
        super.unblocked();
        List<MoreGamesApi.Offer> offerList = getOpenParam("OFFERS_LIST");
        scrollPanel.link(offerList);
    }
}
