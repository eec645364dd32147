/*
 * Offers a pack of mods for sale. The mods are shown in a carousel, with one buy button priced in
 * gold or in credits and a button that opens the upgrade screen instead. onShow copies the price,
 * level, mod pack and gold pack from the popup parameters into fields. The shared purchase
 * listener reads those same fields when clicked, so a purchase uses whatever the latest onShow
 * stored. The gold and credit buttons occupy the same spot, and onShow makes visible only the one
 * that matches the price type.
 */
package com.telrilin.bikes.screen.popup;

import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER_BOTTOM;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.OUTSIDE_CENTER_TOP;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.model.bank.ModsBankItem.ModsPack;
import com.telrilin.bikes.screen.UpgradeScreen;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.upgrades.pages.ModCarousel;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;

import java.util.List;

public final class BuyModsPopup extends TitledPopup {
	/**
	 * Placed 140 left of the bottom centre of background2, mirroring the purchase buttons 140 to
	 * the right.
	 */
	private MenuButton upgradeButton = Widgets.wrapActorOn(this, new MenuButton()).align(background2, CENTER_BOTTOM, -140, 40).size(250, 0) // go to the upgrade screen
		.done(MenuButtonType.UPGRADE_PLAYER_BIKE_SCREEN);
	/**
	 * Same position and size as creditsButton; onShow keeps at most one of the two visible.
	 */
	private MenuButton goldButton = Widgets.wrapActorOn(this, new MenuButton()).align(background2, CENTER_BOTTOM, 140, 40) // purchase mods for gold
		.size(250, 0).done(MenuButtonType.BUY_MODS_FOR_GOLD);
	private MenuButton creditsButton = Widgets.wrapActorOn(this, new MenuButton()).align(background2, CENTER_BOTTOM, 140, 40) // purchase mods for credits
		.size(250, 0).done(MenuButtonType.BUY_MODS_FOR_CREDITS);
	/**
	 * Anchored above creditsButton; since goldButton shares that position, the label sits above
	 * whichever purchase button is shown.
	 */
	private CLabel priceLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).text((short) 383).align(creditsButton, OUTSIDE_CENTER_TOP, 0, 10)
		.done();
	private ModCarousel carousel = Widgets.wrapActorOn(this, new ModCarousel()).align(background2, CENTER, 0, 20).done();

	/**
	 * One listener serves both purchase buttons, because the currency is already carried inside
	 * price; after the request the popup hides.
	 */
	private final Click purchaseListener = new Click() {
		@Override
		public void click() {
			AppCore.getService(PlayerApi.class).buyGoldPackWithValue(goldPack, modsPack, level, price);
			hide();
		}
	};
	/**
	 * The next four fields are filled by onShow and read by purchaseListener at click time.
	 */
	int level;
	ModsPack modsPack;
	GoldPack goldPack;
	ResourceValue price;

	public BuyModsPopup() {
		super(LocaleManager.getString((short) 382), 1000, 540);
		goldButton.addListener(purchaseListener);
		creditsButton.addListener(purchaseListener);
		upgradeButton.addListener(new Click() {
			@Override
			public void click() {
				AppCore.getService(ScreenApi.class).showScreen(UpgradeScreen.class);
				hide();
			}
		});
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onShow() {
		super.onShow();
		price = (ResourceValue) getParameter("price");
		// Unboxing the Integer throws NullPointerException if the level parameter comes back null.
		level = (Integer) getParameter("level");
		modsPack = (ModsPack) getParameter("mod_pack");
		goldPack = (GoldPack) getParameter("gold_pack");
		// If the price type is neither CREDITS nor GOLD, both purchase buttons stay hidden and
		// only the upgrade button remains.
		com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(price.type == ResourceType.CREDITS, creditsButton);
		com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(price.type == ResourceType.GOLD, goldButton);
		// Both buttons get the price so the visible one always shows the current value.
		goldButton.setValue(price);
		creditsButton.setValue(price);
		// Unchecked cast; the element types of the list are not checked before the carousel uses
		// it.
		List<UpgradeModifier> mods = (List<UpgradeModifier>) getParameter("mods");
		carousel.link(mods);
	}
}
