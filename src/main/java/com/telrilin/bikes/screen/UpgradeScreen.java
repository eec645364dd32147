/*
 * Drives the bike upgrade screen. A category menu picks up to two upgrade trees, shown on a left
 * and a right page, while an info panel, an action panel and a level label describe the selected
 * upgrade. Menu and page selections return through small callback classes into selectCategory and
 * selectUpgrade. While shown, the screen consumes menu-button and upgrade notices. Install, enable
 * and disable requests show a wait overlay, and the upgrade-changed notice refreshes the pages,
 * picks a new selection and hides the overlay.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.notice.Notice;
import cm.common.util.Refreshables;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.Logger;
import com.telrilin.bikes.api.MenuButtonHandler;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.logic.upgrade.UpgradeType;
import com.telrilin.bikes.model.upgrades.UpgradeCategory;
import com.telrilin.bikes.ui.components.garage.UpgradeStatsPanel;
import com.telrilin.bikes.ui.components.upgrades.UpgradeCategoryMenu;
import com.telrilin.bikes.ui.components.upgrades.UpgradeListRow;
import com.telrilin.bikes.ui.components.upgrades.pages.UpgradeInfoPanel;
import com.telrilin.bikes.ui.components.upgrades.pages.UpgradesPage;

public class UpgradeScreen extends BaseMenuScreen {

	/**
	 * Bike being upgraded. It is set in show, either from the screen parameter or from the
	 * player's selected bike, and every later selection uses it.
	 */
	protected Bike bike;
	protected final UpgradeApi upgradeApi = AppCore.getService(UpgradeApi.class);

	protected UpgradeCategoryMenu categoryPanel = Widgets.wrapActor(this, new UpgradeCategoryMenu())
			.align(Align.CENTER_TOP, 0, -90)
			.done();

	protected UpgradeListRow typePanel = Widgets.wrapActor(this, new UpgradeListRow())
			.align(categoryPanel, Align.OUTSIDE_BOTTOM_LEFT)
			.done();

	//frame panels
	protected UpgradesPage leftPage = Widgets.wrapActor(this, new UpgradesPage())
			.align(typePanel, Align.OUTSIDE_BOTTOM_LEFT).pos(30.0f, 0.0f)
			.done();
	/**
	 * Placed below the left page and added before it in the widget order.
	 */
	protected UpgradesPage rightPage = Widgets.wrapActor(this, new UpgradesPage())
			.align(leftPage, Align.OUTSIDE_BOTTOM_LEFT, 0, 60).addBefore(leftPage).done();
	//action button
	protected UpgradeStatsPanel actionButton = Widgets.wrapActor(this, new UpgradeStatsPanel())
			.align(typePanel, Align.OUTSIDE_BOTTOM_RIGHT, -10, -10).done();
	//info
	protected UpgradeInfoPanel infoPanel = Widgets.wrapActor(this, new UpgradeInfoPanel()).align(Align.BOTTOM_RIGHT).done();
	//level
	protected CLabel levelLabel = Widgets.newLabel(this, Fonts.nulshock_24)
			.contentAlign(CAlign.CENTER)
			.size(760, 60)
			.align(Align.CENTER_BOTTOM, -200, 10)
			.done();

	public UpgradeScreen() {
		UiHelper.setVisible(false, bottomBar);
		// Both pages route to the same selectUpgrade, so a pick on either side updates both.
		categoryPanel.setSelectionCallback(new CategoryCallback(this));
		leftPage.setSelectionListener(new LeftUpgradeCallback(this));
		rightPage.setSelectionListener(new RightUpgradeCallback(this));
	}

	/**
	 * Shows the label only while the bike's upgrade level is below the node's level. For example,
	 * a bike at level 2 with a node at level 3 shows it, while level 3 hides it. The text is set
	 * either way.
	 */
	private void showLevel(Upgrade node) {
		Bike bike = this.bike;
		UiHelper.setVisible(UpgradeHelper.getInstance().getUpgradeLevel(bike) < node.info.level, levelLabel);
		// The bracketed codes are colour markup that highlights the level number and then restores
		// white.
		levelLabel.setText(LocaleManager.getString((short) 325) + " LVL [#FE7903]" + node.info.level + " [#FFFFFF]");
	}

	/**
	 * Refreshes the panels, then reapplies the info panel's upgrade as the selection on both pages
	 * so the highlight survives the refresh.
	 */
	private void refreshPages() {
		Refreshables.refreshAll(infoPanel, leftPage, rightPage, typePanel);
		Upgrade selected = infoPanel.getModel2();
		leftPage.selectUpgrade(selected);
		rightPage.selectUpgrade(selected);
	}

	@Override
	public final void show() {
		super.show();
		// These subscriptions are paired with the removals in hide, and their notices arrive in
		// consumeNotice.
		AppCore.getService(MenuButtonHandler.class).addNoticeConsumer(this);
		AppCore.getService(UpgradeApi.class).addNoticeConsumer(this);
		// A parameter stored by the opening screen chooses which bike to upgrade.
		bike = (Bike) storage.getCurrentParam("KEY_UPGRADE_BIKE");
		if (bike == null) {
			// fall back to the player's selected bike
			bike = AppCore.getService(PlayerApi.class).getSelectedBike();
		}
		typePanel.bindItem(bike);
		actionButton.bindModel(bike);
		// ENGINE is the starting category. Both the menu highlight and the pages are set
		// explicitly.
		categoryPanel.selectCategory(UpgradeCategory.ENGINE);
		selectCategory(UpgradeCategory.ENGINE);
	}

	/**
	 * Keeps both pages, the info panel, the action panel and the level label on the same upgrade.
	 */
	protected final void selectUpgrade(Upgrade upgrade) {
		leftPage.selectUpgrade(upgrade);
		rightPage.selectUpgrade(upgrade);
		infoPanel.linkUpgrade(bike, upgrade);
		actionButton.bindModel(bike);
		actionButton.showUpgrade(upgrade);
		showLevel(upgrade);
		Logger.log("Upgrade selection changed: %s", upgrade);
	}

	protected final void selectCategory(UpgradeCategory category) {
		// A category holds up to two upgrade types, and a null type hides its page. Each visible
		// page is linked to the first child of the bike's upgrade for that type.
		UpgradeType upgradeType = category.type1;
		UiHelper.setVisible(upgradeType != null, leftPage);
		if (upgradeType != null) {
			leftPage.link(bike.getUpgrade(upgradeType).children[0]);
		}

		upgradeType = category.type2;
		UiHelper.setVisible(upgradeType != null, rightPage);
		if (upgradeType != null) {
			rightPage.link(bike.getUpgrade(upgradeType).children[0]);
		}

		actionButton.bindModel(bike);

		// The initial selection prefers the first active upgrade on the left page, falling back to
		// its leaf. This relies on the left page holding a model.
		Upgrade leftUpgrade = leftPage.findFirstActive(leftPage.getModel());
		if (leftUpgrade == null) {
			leftUpgrade = leftPage.findLeaf(leftPage.getModel());
		}
		assert leftUpgrade != null;
		leftPage.selectUpgrade(leftUpgrade);
		actionButton.showUpgrade(leftUpgrade);
		infoPanel.linkUpgrade(bike, leftUpgrade);
		showLevel(leftUpgrade);
	}

	@Override
	public final void hide() {
		super.hide();
		AppCore.getService(MenuButtonHandler.class).removeNoticeConsumer(this);
		AppCore.getService(UpgradeApi.class).removeNoticeConsumer(this);
	}

	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);
		//insufficient resources
		if (notice.matchesId(PlayerApi.notEnoughResources)) {
			waitOverlay.hide();
		} else if (notice.matchesId(UpgradeApi.UPGRADE_CHANGED_NOTICE)) {
			//all upgrade has been changed
			refreshPages();
			// Reselection starts from the side that had a selection. On the left it tries the
			// first active from the current pick, then from the page root, then the pick's leaf.
			// On the right it tries the first active and then the leaf, both from its pick.
			Upgrade leftUpgrade = leftPage.getSelectedUpgrade();
			Upgrade rightUpgrade = rightPage.getSelectedUpgrade();

			Upgrade selectable;
			if (leftUpgrade != null) {
				selectable = leftPage.findFirstActive(leftUpgrade);
				if (selectable == null) {
					selectable = leftPage.findFirstActive(leftPage.getModel());
				}
				if (selectable == null) {
					selectable = leftPage.findLeaf(leftUpgrade);
				}
			} else {
				selectable = rightPage.findFirstActive(rightUpgrade);
				if (selectable == null) {
					selectable = rightPage.findLeaf(rightUpgrade);
				}
			}
			assert selectable != null;
			selectUpgrade(selectable);

			// The overlay shown for install, enable or disable is removed only after the change
			// notice has been handled.
			waitOverlay.hide();
		}

		//INSTALL
		else if (notice.matchesId(MenuButtonHandler.INSTALL_UPGRADE_NOTICE)) {
			waitOverlay.show();
			// The upgrade to install is whichever one the info panel currently shows.
			upgradeApi.installUpgrade(bike, infoPanel.getModel2());
		} else {
			//ENABLE
			if (notice.matchesId(MenuButtonHandler.ENABLE_UPGRADE_NOTICE)) {
				waitOverlay.show();
				UpgradeApi upgradeApi = this.upgradeApi;
				Bike bike = this.bike;
				Upgrade upgrade = this.infoPanel.getModel2();
				Logger.log("Enable upgrade: %s", upgrade);
				// The level is sampled before enabling so a change can be detected. For example,
				// level 2 before and 3 after fires the level notice.
				int level = UpgradeHelper.getInstance().getUpgradeLevel(bike);
				UpgradeHelper.getInstance().enableUpgrade(bike, upgrade);
				// Announces the change on the upgrade API's notice channel, which this screen
				// subscribed to in show.
				upgradeApi.fireNotice(UpgradeApi.UPGRADE_CHANGED_NOTICE, bike, upgrade);
				if (level != UpgradeHelper.getInstance().getUpgradeLevel(bike)) {
					upgradeApi.fireNotice(UpgradeApi.LEVEL_CHANGED_NOTICE);
				}
				refreshPages();
			}
			//DISABLE
			if (notice.matchesId(MenuButtonHandler.DISABLE_UPGRADE_NOTICE)) {
				waitOverlay.show();
				upgradeApi.disableUpgrade(bike, infoPanel.getModel2());
				refreshPages();
			}
		}
	}

	@Override
	public final void onBack() {
		// Back always leads to the bike garage, whichever screen opened this one.
		screenApi.showScreen(BikeGarageScreen.class);
	}

}
