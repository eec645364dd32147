/*
 * Confirmation popup for selling a bike. Each unblock reads BIKE_TO_SELL and shows the bike's name
 * and its value from PlayerApi.getSellValue. The popup stays invisible when the player has only
 * one bike. Yes removes the bike, closes the popup and credits the shown price; No closes it with
 * no change.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.ui.components.ResourceValueSmallComponent;
import com.telrilin.bikes.ui.components.bikes.BikeNameComponent;
import com.telrilin.bikes.ui.components.buttons.TextMenuButton;

public final class SellPlayerBikePopup extends GenericPopup {
	private TextMenuButton buttonYes, buttonNo;
	private BikeNameComponent bikeNameComponent;
	private ResourceValueSmallComponent price;
	private CLabel forLbl, questionMarkLbl;

	private Bike bike;

	/**
	 * PlayerApi is looked up once for each popup instance, when the field is initialized.
	 */
	private PlayerApi playerApi = App.get(PlayerApi.class);

	public SellPlayerBikePopup() {
		super(LocaleApi.get((short) 46), 650, 400);

		buttonYes = Create.actor(this, new TextMenuButton()).text((short) 34)
				.align(bg, CreateHelper.Align.CENTER_BOTTOM, -140, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();
		buttonNo = Create.actor(this, new TextMenuButton(Region.controls.menu_button_cancel_tPATCH)).text((short) 35)
				.align(bg, CreateHelper.Align.CENTER_BOTTOM, 140, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();

		bikeNameComponent = Create.actor(this, new BikeNameComponent(false))
				.align(bg, CreateHelper.Align.CENTER_TOP, 0, -85).done();
		price = Create.actor(this, new ResourceValueSmallComponent())
				.align(bg, CreateHelper.Align.CENTER, 0, -40).done();
		forLbl = Create.label(this, Fonts.nulshock_24).text((short) 182).contentAlign(CreateHelper.CAlign.BOTTOM).done();
		questionMarkLbl = Create.label(this, Fonts.nulshock_24, "?").contentAlign(CreateHelper.CAlign.BOTTOM).done();

		// The close button is hidden, so the yes and no buttons are left to answer the popup.
		UiHelper.setVisible(false, closeBtn);

		description.setText(LocaleApi.get((short) 47));
		CreateHelper.alignToWithOffset(description, bg, CreateHelper.Align.CENTER, 0, 25);

		buttonNo.addListener(hidePopupClick);
		buttonYes.addListener(new Click() {
			@Override
			public void click() {
				playerApi.removeBike(bike);
				hide();
				// The credited amount is the model linked into the price component during
				// unblocked, so it matches the value shown.
				playerApi.gainResource(price.getModel());
			}
		});
	}

	@Override
	protected void unblocked() {
		super.unblocked();
		// Visibility is false exactly when PlayerApi reports a single bike.
		setVisible(!playerApi.hasSingleBike());
		bike = getOpenParam("BIKE_TO_SELL");
		bikeNameComponent.link(bike);
		price.link(PlayerApi.getSellValue(bike));
		// The price width depends on its value, so the row "for", price, "?" is centered across
		// the popup width only after the price is linked.
		CreateHelper.arrangeRowCentered(0, 180, 15, getWidth(), forLbl, price, questionMarkLbl);
	}
}
