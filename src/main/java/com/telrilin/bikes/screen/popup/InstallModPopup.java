/*
 * Lets the player choose one of their mods for a bike upgrade, preview its effect and hand it to
 * the caller to install, or take the installed mod off. unblocked loads the bike, the upgrade and
 * the install callback from the open params and fills modList. Picking an item in the scroll panel
 * animates a floating copy into the central slot, swapping any real mod already there back into
 * the list. refresh then recomputes which controls are visible. modList, upgrade and selectedMod
 * are shared by every handler, so unblocked must run before any of them.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.Log;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.model.bank.BankCategory;
import com.telrilin.bikes.screen.BankScreen;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.bikes.BikeParametersInfoPanel;
import com.telrilin.bikes.ui.components.bikes.NameLevelComponent;
import com.telrilin.bikes.ui.components.upgrades.MovableUpgradeModComponent;
import com.telrilin.bikes.ui.components.upgrades.pages.ModItemComponent;
import com.telrilin.bikes.ui.components.upgrades.pages.ModScrollPanel;

import java.util.List;

public final class InstallModPopup extends GenericPopup {

	/**
	 * Floating copy used only during the pick animation; while it is visible, the select and
	 * uninstall handlers ignore input, so only one animation runs at a time.
	 */
	protected MovableUpgradeModComponent movableMod = Create.actor(InstallModPopup.this, new MovableUpgradeModComponent()).hide().done();

	private MenuButton modShopBtn = Create.actor(this, new MenuButton())
			.align(bg, CreateHelper.Align.TOP_LEFT, 30, -100).done(MenuButtonType.MOD_INFO_BANK_SCREEN_MODES);

	/**
	 * Central slot holding the chosen mod; an empty UpgradeModifier (rarity NONE) means nothing is
	 * chosen, and refresh compares its model with upgrade.modifier.
	 */
	ModItemComponent selectedMod = Create.actor(this, new ModItemComponent())
			.align(bg, CreateHelper.Align.CENTER, 0, 140).done();

	BikeParametersInfoPanel bikeParametersInfoPanel = Create.actor(InstallModPopup.this, new BikeParametersInfoPanel())
			.align(this.selectedMod, CreateHelper.Align.OUTSIDE_RIGHT_BOTTOM, 25, 0).done();

	private NameLevelComponent bikeNameComponent = Create.actor(InstallModPopup.this, new NameLevelComponent())
			.align(bikeParametersInfoPanel, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 10).done();

	MenuButton installButton = Create.actor(this, new MenuButton())
			.align(bg, CreateHelper.Align.CENTER_BOTTOM, 0, 40).done(MenuButtonType.INSTALL_MODE);

	private CLabel tapToMoveLbl = Create.label(this, Fonts.nulshock_24)
			.align(installButton, CreateHelper.Align.CENTER).text((short) 316).done();

	private ModScrollPanel scrollPanel = Create.actor(InstallModPopup.this, new ModScrollPanel())
			.align(bg, CreateHelper.Align.CENTER, 0, -120).done();

	private CLabel winMoreRacesLbl = Create.label(this, Fonts.nulshock_24)
			.align(scrollPanel, CreateHelper.Align.CENTER).contentAlign(CreateHelper.CAlign.CENTER)
			.sizeRel(800, 50).done();

	/**
	 * Mods still available to pick: shrunk when one is picked, grown when one is put back, and
	 * relinked into scrollPanel on every refresh.
	 */
	List<UpgradeModifier> modList;
	Upgrade upgrade;
	Bike bike;
	private CImage uninstall = Create.image(this, Region.controls.delete)
			.align(this.selectedMod, CreateHelper.Align.TOP_LEFT, 40, -15).bounce().captureListener(ClickSound.BTN_SOUND).done();

	/**
	 * Action supplied by the opener and run with the slot's mod when install is pressed; if it is
	 * null, the button does nothing.
	 */
	private Callable.CP<UpgradeModifier> installModCall;
	private PlayerApi playerApi = App.get(PlayerApi.class);

	public InstallModPopup() {
		super(LocaleApi.get((short) 312), 1100, 750);

		modShopBtn.addListener(new Click() {
			@Override
			public void click() {
				// Opens the bank on its mods category for the upgrade's level, so upgrade must
				// already be set by unblocked.
				App.get(ScreenApi.class).setScreen(BankScreen.class,
						"BANK_CATEGORY", BankCategory.MODS,
						"UPGRADE_LEVEL", upgrade.info.level);
			}
		});

		installButton.addListener(new Click() {
			@Override
			public void click() {
				if (installModCall != null) {
					installModCall.call(selectedMod.getModel());
				}
			}
		});

		scrollPanel.setModifierSelectedListener(new Callable.CP<ModItemComponent>() {
			@Override
			public void call(final ModItemComponent component) {
				if (!movableMod.isVisible()) {
					// A real mod already in the slot goes back to the list before the new one
					// replaces it; an empty slot adds nothing.
					if (selectedMod.getModel().rarity != ModifierRarity.NONE) {
						modList.add(selectedMod.getModel());
					}

					Log.verbose("install mod: %s", component.getModel());
					MovableUpgradeModComponent movableMod = InstallModPopup.this.movableMod;
					UiHelper.setVisible(true, movableMod);
					// Starts the copy over the tapped item's icon; the small offsets line the two
					// up.
					UiHelper.setPos(movableMod,
							UiHelper.getXCoord(component.upgrade) - 44f + 1f,
							UiHelper.getYCoord(component.upgrade) + 91f);
					movableMod.link(component.getModel());

					movableMod.clearActions();
					UiHelper.addToFront(component);
					movableMod.toFront();

					// Scales up and spins; its run step drops the picked mod from the list right
					// then, so the item leaves the panel as the copy lifts off.
					Action halfAction1 = Actions.parallel(Actions.scaleTo(1.1f, 1.1f, .1f), Actions.rotateBy(360, .1f), Actions.run(new Runnable() {
						@Override
						public void run() {
							modList.remove(component.getModel());
							refresh();
						}
					}));
					Action halfAction2 = Actions.parallel(Actions.scaleTo(1f, 1f, .1f), Actions.rotateTo(0, .1f));

					// Lift and spin, fly to the slot over 0.2s, settle back to normal size and
					// angle, then hide the copy and commit the pick.
					InstallModPopup.this.movableMod.addAction(
							Actions.sequence(halfAction1,
									Actions.moveTo(495, 500, .2f),
									halfAction2,
									Actions.run(new Runnable() {
										@Override
										public void run() {
											UiHelper.setVisible(false, movableMod);
											UpgradeModifier mod = component.getModel();
											selectedMod.link(mod);
											// The price now follows the picked mod's rarity
											// instead of the base upgrade price set in unblocked.
											installButton.setValue(App.get(UpgradeApi.class).getUpgradePriceForRarity(bike, upgrade, mod.rarity));
											// A new Upgrade with the same info and the picked
											// modifier gives the panel a preview, leaving the real
											// upgrade unchanged until the callback installs it.
											Upgrade u = new Upgrade(upgrade.info);
											u.modifier = mod;
											bikeParametersInfoPanel.setDeltaUpgrade(u);
											refresh();
										}
									})));
					refresh();
				}
			}
		});


		uninstall.addListener(new Click() {
			@Override
			public void click() {
				if (movableMod.isVisible()) return;
				UiHelper.setVisible(false, uninstall);
				UpgradeModifier modifier = selectedMod.getModel();
				Log.verbose("uninstall mod: %s", modifier);

				// remove from upgrade (update upgrade info)
				UpgradeApi upgradeApi = App.get(UpgradeApi.class);
				Bike bike = InstallModPopup.this.bike;
				Upgrade upgrade = InstallModPopup.this.upgrade;
				Log.debug("Uninstall mod: %s", upgrade.modifier);
				// Only a real installed mod returns to the player's inventory; the upgrade then
				// gets an empty modifier and UPGRADE_CHANGED_NOTICE is fired.
				if (upgrade.modifier.rarity != ModifierRarity.NONE) {
					App.get(PlayerApi.class).addModifier(upgrade.modifier);
					upgrade.modifier = new UpgradeModifier();
					upgradeApi.fireNotice(UpgradeApi.UPGRADE_CHANGED_NOTICE, bike, upgrade, upgrade.modifier);
				}


				// return it to the mod list
				modList.add(modifier);
				selectedMod.link(new UpgradeModifier());
				refresh();
				// The upgrade now holds the same empty model as the slot, so later refreshes see
				// them as matching.
				InstallModPopup.this.upgrade.modifier = selectedMod.getModel();

				Upgrade u = new Upgrade(InstallModPopup.this.upgrade.info);
				u.modifier = selectedMod.getModel();
				bikeParametersInfoPanel.setDeltaUpgrade(u);
			}
		});

		UiHelper.setVisible(true, selectedMod.emptySlot);
		bikeNameComponent.setStyle(Fonts.nulshock_27);

		UiHelper.setVisible(false, selectedMod.bg);
	}


	final void refresh() {
		scrollPanel.link(modList);
		// Uninstall shows for any real slot mod; install shows only when that mod differs from the
		// one already on the upgrade.
		UiHelper.setVisible(selectedMod.getModel().rarity != ModifierRarity.NONE, uninstall);
		UiHelper.setVisible(selectedMod.getModel().rarity != ModifierRarity.NONE && !selectedMod.getModel().equals(upgrade.modifier), installButton);
		// The hint shows only while mods remain and install is hidden; the empty-list label takes
		// over when none remain.
		UiHelper.setVisible(modList.size() > 0 && !installButton.isVisible(), tapToMoveLbl);
		UiHelper.setVisible(modList.size() == 0, winMoreRacesLbl);
	}

	@Override
	protected void unblocked() {
		super.unblocked();
		bike = getOpenParam("BIKE");
		upgrade = getOpenParam("UPGRADE");
		installModCall = getOpenParam("INSTALL_MOD_CALL");

		selectedMod.link(upgrade.modifier);
		bikeParametersInfoPanel.link(bike);

		// Only mods matching the upgrade's level and type are offered.
		modList = playerApi.getModsByLevelAndType(upgrade.info.level, upgrade.type);
		String text = String.format(LocaleApi.get((short) 317), upgrade.info.level, upgrade.type);
		winMoreRacesLbl.setText(text);
		// The first price comes from the upgrade itself; a pick replaces it with the rarity-based
		// price.
		installButton.setValue(App.get(UpgradeApi.class).getUpgradePrice(bike, upgrade));
		refresh();
		bikeNameComponent.setText(bike.getName());
		bikeNameComponent.setId(bike.getLevel());
	}

}
