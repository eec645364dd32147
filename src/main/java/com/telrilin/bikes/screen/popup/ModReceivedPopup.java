/*
 * Shows the mods just received and offers either to go to the upgrade screen or to buy the same
 * pack again. unblocked reads the price, level, mod pack, gold pack and mod list from the open
 * params. The two buy buttons share one listener that sends those stored values to PlayerApi.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.bank.ModsBankItem;
import com.telrilin.bikes.screen.UpgradeScreen;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.upgrades.pages.ModScrollPanel;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;

import java.util.List;

public final class ModReceivedPopup extends GenericPopup {
	private GoldPack goldPack;
	private ModsBankItem.ModsPack modsPack;
	private int level;
	private ResourceValue price;

	/**
	 * Both buy buttons share one position; unblocked chooses which one is visible.
	 */
	private MenuButton upgradeBtn = Create.actor(this, new MenuButton())
			.align(bg, CreateHelper.Align.CENTER_BOTTOM, -140, 40).size(250, 0)
			.done(MenuButtonType.UPGRADE_PLAYER_BIKE_SCREEN);

	private MenuButton buyForGoldBtn = Create.actor(this, new MenuButton())
			.align(bg, CreateHelper.Align.CENTER_BOTTOM, 140, 40).size(250, 0)
			.done(MenuButtonType.BUY_MODS_FOR_GOLD);

	private MenuButton buyForCreditsBtn = Create.actor(this, new MenuButton())
			.align(bg, CreateHelper.Align.CENTER_BOTTOM, 140, 40).size(250, 0)
			.done(MenuButtonType.BUY_MODS_FOR_CREDITS);

	private CLabel buyAgainLbl = Create.label(this, Fonts.nulshock_24)
			.text((short) 383)
			.align(buyForCreditsBtn, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 10)
			.done();

	private ModScrollPanel scrollPanel = Create.actor(this, new ModScrollPanel())
			.align(bg, CreateHelper.Align.CENTER, 0, 20).done();

	public ModReceivedPopup() {
		super(LocaleApi.get((short) 382), 1000, 540);
		buyForGoldBtn.addListener(buyClickListener);
		buyForCreditsBtn.addListener(buyClickListener);
		// Switches to the upgrade screen, then closes this popup.
		upgradeBtn.addListener(new Click() {
			@Override
			public void click() {
				App.get(ScreenApi.class).showScreen(UpgradeScreen.class);
				ModReceivedPopup.this.hide();
			}
		});
	}

	/**
	 * Forwards the four fields stored by unblocked, so a click before the popup is opened would
	 * pass nulls and a zero level.
	 */
	private final Click buyClickListener = new Click() {
		@Override
		public void click() {
			App.get(PlayerApi.class).buyGoldPackWithValue(goldPack, modsPack, level, price);
			ModReceivedPopup.this.hide();
		}
	};

	@Override
	protected void unblocked() {
		super.unblocked();
		price = getOpenParam("price");
		level = getOpenParam("level");
		modsPack = getOpenParam("mod_pack");
		goldPack = getOpenParam("gold_pack");

		// The price's single resource type shows at most one of the two overlapping buttons; a
		// type other than credits or gold shows neither.
		UiHelper.setVisible(price.type == ResourceValue.ResourceType.CREDITS, buyForCreditsBtn);
		UiHelper.setVisible(price.type == ResourceValue.ResourceType.GOLD, buyForGoldBtn);

		// Both get the price, so whichever one is visible shows it.
		buyForGoldBtn.setValue(price);
		buyForCreditsBtn.setValue(price);

		List<UpgradeModifier> mods = getOpenParam("mods");
		scrollPanel.link(mods);
	}
}
