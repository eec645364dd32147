/*
 * Lets the player pick an owned mod for one upgrade slot, preview it, and install it or remove the
 * current one. onShow reads the bike, upgrade and install callback, then loads the matching mods
 * into installable. refresh relinks the carousel and sets which buttons and labels show from the
 * slot's model and the list size. Picking a carousel item sends a copy flying into the slot and
 * only then previews its price and stats. The delete button changes the real upgrade at once and
 * fires UPGRADE_CHANGED_NOTICE.
 */
package com.telrilin.bikes.screen.popup;

import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER_BOTTOM;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.OUTSIDE_CENTER_TOP;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.OUTSIDE_RIGHT_BOTTOM;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.TOP_LEFT;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.Logger;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.screen.BankScreen;
import com.telrilin.bikes.model.bank.BankCategory;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.garage.BadgedLabel;
import com.telrilin.bikes.ui.components.garage.UpgradeStatsPanel;
import com.telrilin.bikes.ui.components.upgrades.UpgradeItemView;
import com.telrilin.bikes.ui.components.upgrades.pages.ModCarousel;
import com.telrilin.bikes.ui.components.upgrades.pages.ModSlotPanel;

import java.util.List;

/** select the new suitable modifier and return selected one to the callback parameter*/
public final class ModInstallPopup extends TitledPopup {
	/**
	 * Set in onShow and used for price lookups when a mod lands in the slot or is removed.
	 */
	Bike bike;
	/**
	 * Doubles as the busy flag: while it is visible, carousel picks and delete clicks are ignored.
	 */
	protected UpgradeItemView flyingItem = Widgets.wrapActorOn(this, new UpgradeItemView()).hide().done();
	private MenuButton modesButton = Widgets.wrapActorOn(this, new MenuButton()).align(background2, TOP_LEFT, 30, -100)
		.done(MenuButtonType.MOD_INFO_BANK_SCREEN_MODES);
	ModSlotPanel slotPanel = Widgets.wrapActorOn(this, new ModSlotPanel()).align(background2, CENTER, 0, 140)
		.done();
	UpgradeStatsPanel statsPanel = Widgets.wrapActorOn(this, new UpgradeStatsPanel()).align(slotPanel, OUTSIDE_RIGHT_BOTTOM, 25, 0)
		.done();
	private BadgedLabel levelBadgeLabel = Widgets.wrapActorOn(this, new BadgedLabel()).align(statsPanel, OUTSIDE_CENTER_TOP, 0, 10).done();
	// buttons
	MenuButton installButton = Widgets.wrapActorOn(this, new MenuButton()).align(background2, CENTER_BOTTOM, 0, 40)
		.done(MenuButtonType.INSTALL_MODE);
	private CLabel hintLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).align(installButton, CENTER).text((short) 316).done();

	// mod carousel
	private ModCarousel carousel = Widgets.wrapActorOn(this, new ModCarousel()).align(background2, CENTER, 0, -120)
		.done();
	private CLabel emptyLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).align(carousel, CENTER).contentAlign(CAlign.CENTER).size(800, 50).done();
	/**
	 * May be null, in which case the install button does nothing.
	 */
	Callback<UpgradeModifier> onInstall;
	CImage deleteButton = Widgets.newImageOn(this, Region.controls.delete).align(slotPanel, TOP_LEFT, 40, -15).bounce()
		.captureListener(ClickSound.BTN_SOUND).done();

	private PlayerApi player = AppCore.getService(PlayerApi.class);
	/**
	 * Picking a mod only previews it on a copy of this upgrade. The delete handler, by contrast,
	 * writes this object's modifier directly.
	 */
	Upgrade upgrade;
	/**
	 * The carousel's source list; this popup adds mods back into it and removes picked ones, then
	 * calls refresh to redraw.
	 */
	List<UpgradeModifier> installable;

	public ModInstallPopup() {
		super(LocaleManager.getString((short) 312), 1100, 750);
		modesButton.addListener(new Click() {
			@Override
			public void click() {
				// Opens the bank on its mods category with this upgrade's level, so the player can
				// get more mods.
				AppCore.getService(ScreenApi.class).showScreen(BankScreen.class, "BANK_CATEGORY", BankCategory.MODS, "UPGRADE_LEVEL", upgrade.info.level);
			}
		});
		installButton.addListener(new Click() {
			@Override
			public void click() {
				if (onInstall != null) {
					// Hands over whatever mod the slot currently previews.
					onInstall.call(slotPanel.getModel());
				}
			}
		});
		carousel.setSelectionListener(new Callback<ModSlotPanel>() {
			@Override
			public void call(final ModSlotPanel item) {
				if (flyingItem.isVisible()) return;
				// do not recycle NONE item!
				if (slotPanel.getModel().rarity != ModifierRarity.NONE) {
					installable.add(slotPanel.getModel()); // recycle
				}
				Logger.debug("install mod: %s", item.getModel());
				com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(true, flyingItem);
				// Starts the flying copy over the picked item's background, shifted by fixed
				// offsets.
				com.badlogic.gdx.scenes.scene2d.UiHelper.setPos(flyingItem, com.badlogic.gdx.scenes.scene2d.UiHelper.getXCoord(item.background) - 44 + 1,
					com.badlogic.gdx.scenes.scene2d.UiHelper.getYCoord(item.background) + 91);
				// configure view by the model of the selected item
				flyingItem.bindUpgrade(item.getModel());
				// Drops any leftover actions before a new sequence is queued.
				flyingItem.clearActions();
				// The picked item is raised first, then flyingItem above it, so the copy draws on
				// top.
				com.badlogic.gdx.scenes.scene2d.UiHelper.addToFront(item);
				flyingItem.toFront();

				ScaleToAction scaleUp = Actions.scaleTo(1.1f, 1.1f, .1f);

				RotateByAction rotate = Actions.action(RotateByAction.class);
				rotate.setAmount(360);
				rotate.setDuration(.1f);
				// A null interpolation makes the 360 spin linear.
				rotate.setInterpolation((com.badlogic.gdx.math.Interpolation) null);

				// Runs inside the first parallel step, so the picked mod leaves installable on the
				// first frame of the flight, not when it lands.
				RunnableAction done = Actions.run(new Runnable() {
					@Override
					public void run() {
						installable.remove(item.getModel());
						refresh();
					}
				});

				com.badlogic.gdx.scenes.scene2d.actions.ParallelAction grow = Actions.action(com.badlogic.gdx.scenes.scene2d.actions.ParallelAction.class);
				grow.addAction(scaleUp);
				grow.addAction(rotate);
				grow.addAction(done);

				// Flies to a fixed point in 0.2 seconds; the null interpolation makes the move
				// linear.
				MoveToAction move = Actions.moveTo(495f, 500f, .2f, null);

				ScaleToAction scaleDown = Actions.scaleTo(1f, 1f, .1f);
				// Turns back from the 360 left by the spin to 0 while scaling down.
				com.badlogic.gdx.scenes.scene2d.actions.RotateToAction fade = Actions.rotateTo(0f, .1f);
				com.badlogic.gdx.scenes.scene2d.actions.ParallelAction shrink = Actions.action(com.badlogic.gdx.scenes.scene2d.actions.ParallelAction.class);
				shrink.addAction(scaleDown);
				shrink.addAction(fade);

				// The steps are grow 0.1 seconds, move 0.2 seconds, shrink 0.1 seconds, then the
				// landing step, about 0.4 seconds in all.
				flyingItem.addAction(Actions.sequence(grow, move, shrink,
					Actions.run(new Runnable() {
						@Override
						public void run() {
							com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(false, flyingItem);
							final UpgradeModifier model = item.getModel();
							slotPanel.showMod(model);
							// The install price depends on the new mod's rarity, replacing the
							// price set in onShow.
							installButton.setValue(AppCore.getService(UpgradeApi.class).getUpgradePriceForRarity(bike, upgrade, model.rarity));
							// A copy is shown so the real upgrade stays unchanged until the
							// install callback is used.
							Upgrade changedUpgrade = new Upgrade(upgrade.info);
							changedUpgrade.modifier = model;
							statsPanel.showUpgrade(changedUpgrade);
							refresh();
						}
					})
				));
				// Called right away so the mod that was recycled above reappears in the carousel
				// before the flight ends.
				refresh();
			}
		});
		deleteButton.addListener(new Click() {
			@Override
			public void click() {
				if (flyingItem.isVisible()) return;
				// Hidden at once so a second click cannot uninstall twice.
				com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(false, deleteButton);
				final UpgradeModifier model = slotPanel.getModel();

				Logger.debug("uninstall mod: %s", model);
				UpgradeApi api = AppCore.getService(UpgradeApi.class);
				Bike currentBike = bike;
				Upgrade upgrade2 = upgrade;

				Logger.info("Uninstall mod: %s", upgrade2.modifier);
				// Only a real mod goes back into the player's inventory; a NONE placeholder is not
				// returned.
				if (upgrade2.modifier.rarity != ModifierRarity.NONE) {
					AppCore.getService(PlayerApi.class).addModifier(upgrade2.modifier);
				}
				// Unlike a carousel pick, this change is made on the real upgrade and announced
				// straight away.
				upgrade2.modifier = new UpgradeModifier();
				api.fireNotice(UpgradeApi.UPGRADE_CHANGED_NOTICE, currentBike, upgrade2, upgrade2.modifier);
				// The slot's model goes back into the carousel list.
				installable.add(model);
				slotPanel.showMod(new UpgradeModifier());
				refresh();

				// Ties the upgrade to the very instance shown in the slot, so the equals check in
				// refresh sees them as the same and keeps the install button hidden.
				upgrade.modifier = slotPanel.getModel();
				Upgrade changedUpgrade = new Upgrade(upgrade.info);
				changedUpgrade.modifier = slotPanel.getModel();
				statsPanel.showUpgrade(changedUpgrade);
			}
		});

		com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(true, slotPanel.emptySlotImage);
		levelBadgeLabel.setStyle(Fonts.nulshock_27);
		com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(false, slotPanel.frame);
	}

	/**
	 * Delete shows whenever the slot holds a non-NONE mod. Install shows only when that mod also
	 * differs from the upgrade's own modifier. The hint shows when mods remain and install is
	 * hidden, and the empty label shows when none remain. Example: the slot is NONE and three mods
	 * are listed. Delete and install are hidden, the hint shows, and the empty label is hidden.
	 */
	void refresh() {
		carousel.link(installable);

		com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(slotPanel.getModel().rarity != ModifierRarity.NONE, deleteButton);
		com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(slotPanel.getModel().rarity != ModifierRarity.NONE && !slotPanel.getModel().equals(upgrade.modifier), installButton);

		com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(installable.size() > 0 && !installButton.isVisible(), hintLabel);
		com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(installable.size() == 0, emptyLabel);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onShow() {
		super.onShow();
		bike = (Bike) getParameter("BIKE");
		upgrade = (Upgrade) getParameter("UPGRADE");
		onInstall = (Callback<UpgradeModifier>) getParameter("INSTALL_MOD_CALL");

		slotPanel.showMod(upgrade.modifier);
		statsPanel.bindModel(bike);

		// This popup later adds to and removes from this list in place.
		installable = player.getModsByLevelAndType(upgrade.info.level, upgrade.type);
		// The empty-list message is formatted with the upgrade's level and type.
		String s = String.format(LocaleManager.getString((short) 317), upgrade.info.level, upgrade.type);
		emptyLabel.setText(s);

		// The starting price is for the upgrade as it is; a landed pick replaces it with a
		// rarity-based price.
		installButton.setValue(AppCore.getService(UpgradeApi.class).getUpgradePrice(bike, upgrade));

		refresh();

		// update badge
		levelBadgeLabel.setText(bike.getName());
		levelBadgeLabel.accept(UpgradeHelper.getInstance().getUpgradeLevel(bike));
	}
}
