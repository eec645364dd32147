/*
 * Shows the collectibles menu: a hint pointing to daily challenges, a bike selector, a window
 * listing the parts the selected bike still lacks, and a blinking button for completing the bike.
 * refreshBikeState and onBikeClicked re-check the selected bike, toggle the button and redraw the
 * missing-parts window. buyCollectibleBike turns a bike id and part count into a store SKU and
 * picks a purchase path from the current billing setup. show re-syncs the parts window and
 * selector each time the screen appears.
 */
package com.telrilin.dragracingbe.collectible;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.telrilin.dragracing.api.AnalyticsApi;
import com.telrilin.dragracing.api.ShopStaticData;
import com.telrilin.dragracing.api.StaticDataApi;
import com.telrilin.dragracing.api.billing.BillingInfo;
import com.telrilin.dragracing.api.billing.BillingInfo.BillingTypes;
import com.telrilin.dragracing.api.store.SkuApi;
import com.telrilin.dragracing.model.payment.SkuItemInfo;
import com.telrilin.dragracingbe.ServiceLocator;
import com.telrilin.dragracingbe.SystemSettings;
import com.telrilin.dragracingbe.ToastManager;
import com.telrilin.dragracingbe.ui.Colors;
import com.telrilin.dragracingbe.ui.widgets.ImageActor;
import com.telrilin.dragracingbe.ui.widgets.MenuButton2;
import com.telrilin.dragracingbe.ui.widgets.StyledLabel;
import com.telrilin.dragracingbe.engine.Asset;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.loader.AssetNames;
import com.telrilin.dragracingbe.model.SelectionCallback;
import com.telrilin.dragracingbe.screen.MenuScreen;
import com.telrilin.dragracingbe.screen.widgets.UpgradeLegendPanel;
import com.telrilin.dragracingbe.screen.widgets.styles.CheckButtonStyle;

import java.util.List;

public class CollectiblesScreen extends MenuScreen {
	final BikeSelector bikeSelector;
	final MenuButton2 completeButton;
	private InfoWindow bikePartsWindow = null;

	public CollectiblesScreen() {
		addMainMenuBackground();

		setTitle("COLLECTIBLES");

		super.buildBackground();

		// Hint
		InfoWindow hintWindow = new InfoWindow(this, "Hint", 225);
		StyledLabel hintLabel = new StyledLabel("Try to complete some\nDaily Challenges", "play-regular-18");
		hintLabel.setAlignment(1);
		WindowRow row = new WindowRow(this, hintLabel);
		row.setHeight(row.getHeight() + 10);
		row.setAlignment(1);
		hintWindow.addRow(row);
		hintWindow.setPosition(13, 295);
		addActor(hintWindow);

		// icon for daily challenges
		ImageActor dailyButton = new ImageActor(Assets.getRegion("dailyQuests", "icon"));
		dailyButton.setPosition(18, 210);
		dailyButton.setScale(1.2f);
		dailyButton.setClickListener(new OpenQuestsListener(this));
		addActor(dailyButton);

		// legend panel
		UpgradeLegendPanel legend = new UpgradeLegendPanel(200);
		legend.setPosition(18, 29);
		addActor(legend);

		// Bike selector
		bikeSelector = new BikeSelector();
		bikeSelector.setPosition(265, 363);
		bikeSelector.setListener(new BikeSelectionListener(this));
		addActor(bikeSelector);
		showMissingParts(bikeSelector.getSelectedBike());

		NinePatch buttonBackground = new NinePatch(Assets.getRegion("mainMenuTexture", "greenButton"), 15, 15, 15, 15);
		Skin skin = Asset.getSkin(AssetNames.MAIN_SKIN);
		CheckButtonStyle buttonStyle = new CheckButtonStyle(buttonBackground, skin.getFont("play-regular-30"));
		completeButton = new MenuButton2("COMPLETE!", buttonStyle);
		completeButton.setSize(180, 70);
		completeButton.setLoops(-1);
		// Schedules eight blink runs, each after a 1.4 second delay, so blinking ends after about
		// 11.2 seconds.
		completeButton.addAction(Actions.repeat(8, Actions.delay(1.4f, new BlinkRunnable(this))));
		completeButton.setLoops(-1);
		completeButton.setClickListener(new CompleteClickListener(this));
		completeButton.setPosition(595, 30);

		// The button is always built, since other methods toggle its touchability, but it is only
		// added when neither rule below hides it: under ProjectX an uncompleted selected bike
		// hides it, and so does a marketName property without slideme while Fortumo is the current
		// billing.
		boolean available = true;
		WheelSpinResult selectedBike = bikeSelector.getSelectedBike();
		if (BillingInfo.isProjectX() && selectedBike != null && !selectedBike.isCompleted()) {
			available = false;
		}
		String marketName = System.getProperty("marketName");
		if (marketName != null && !marketName.contains("slideme") && ServiceLocator.get(BillingInfo.class).isCurrentBilling(BillingTypes.FORTUMO)) {
			available = false;
		}
		if (available) {
			addActor(completeButton);
		}
	}

	// buys the missing parts of a collectible bike through the current billing
	static void buyCollectibleBike(CollectiblesScreen screen, int bikeId, int partCount) {
		String bikeSku;
		// Only bike ids 17, 18 and 19 have SKUs; any other id returns without logging or buying.
		switch (bikeId) {
		case 17:
			bikeSku = "1949_trophy";
			break;
		case 18:
			bikeSku = "v92sc";
			break;
		case 19:
			bikeSku = "hd_xl1200";
			break;
		default:
			return;
		}
		// For example, bike 18 with 3 parts gives v92sc_3parts.
		String partsSku = bikeSku + "_" + partCount + "parts";
		ServiceLocator.get(AnalyticsApi.class).logEvent("Clicked Buy " + partsSku);
		BillingInfo billingInfo = ServiceLocator.get(BillingInfo.class);
		// With full-bike purchase the whole bike SKU is bought and the part count is not used.
		if (SystemSettings.isFullBikePurchase()) {
			BillingInfo.getPurchaseHandler().buyItem(bikeSku, true);
		} else {
			// Fortumo is switched to Google when Google is available, and Google stays the current
			// billing after this call.
			if (billingInfo.isCurrentBilling(BillingTypes.FORTUMO)) {
				if (billingInfo.isBillingAvailable(BillingTypes.GOOGLE)) {
					billingInfo.setCurrentBilling(BillingTypes.GOOGLE);
					BillingInfo.getPurchaseHandler().buyItem(partsSku, true);
					return;
				}
			} else if (billingInfo.isCurrentBilling(BillingTypes.TEQUILA)) {
				// Tequila buys only a SKU listed in the shop static data and reported available,
				// passing its store id rather than the SKU string.
				SkuItemInfo skuInfo = ServiceLocator.get(StaticDataApi.class).getData(ShopStaticData.class).findSku(partsSku);
				SkuApi skuApi = ServiceLocator.get(SkuApi.class);
				if (skuInfo != null && skuApi.isAvailable(skuInfo.id)) {
					BillingInfo.getPurchaseHandler().buyItem(skuInfo.id, false);
					return;
				}
			} else if (billingInfo.hasBilling()) {
				BillingInfo.getPurchaseHandler().buyItem(partsSku, true);
				return;
			}
			// Reached when no branch above bought anything: Fortumo without Google, a missing or
			// unavailable Tequila SKU, or no billing at all.
			ServiceLocator.get(ToastManager.class).showToast("You should collect all 7 parts to complete collectible bike.", 1000);
		}
	}

	final void refreshBikeState() {
		bikeSelector.refresh();
		// Undoes the disable set in onBikeClicked so the button can be pressed again.
		completeButton.setTouchable(Touchable.enabled);
		if (bikeSelector.getSelectedBike() == null) {
			// With no bike selected, a dialog is requested through a posted event instead of
			// drawing a parts window.
			ServiceLocator.post(new ShowNoBikeDialog(this));
		} else {
			showMissingParts(bikeSelector.getSelectedBike());
		}
	}

	public final void onBikeClicked(int bikeId) {
		WheelSpinResult selectedBike = bikeSelector.getSelectedBike();
		if (selectedBike != null) {
			// A click for a bike other than the selected one is treated as stale: the screen
			// refreshes and the method returns.
			if (selectedBike.getId() != bikeId) {
				refreshBikeState();
				return;
			}
			// Stays disabled until refreshBikeState or show enables it again, blocking repeat
			// clicks while selection runs.
			completeButton.setTouchable(Touchable.disabled);
			SelectionCallback bikeSelectionCallback = new BikeSelectedCallback(this);
			// A bike that is not selectable goes through the selector first; otherwise the
			// callback runs at once with null.
			if (!selectedBike.isSelectable()) {
				bikeSelector.selectBike(bikeSelectionCallback);
			} else {
				bikeSelectionCallback.onResult(null);
			}
		}
	}

	@Override
	public final void onEngineEvent(ScreenEvent event) {

	}

	@Override
	public void show() {
		super.show();
		showMissingParts(bikeSelector.getSelectedBike());
		bikeSelector.reload();
		completeButton.setTouchable(Touchable.enabled);
	}

	// SHOW BIKE STATE
	protected final void showMissingParts(WheelSpinResult selectedBike) {
		// The previous window is removed first so at most one is shown; if the bike is null or has
		// no missing parts, none replaces it.
		if (bikePartsWindow != null) {
			bikePartsWindow.remove();
		}
		if (selectedBike != null) {
			List<CollectibleBikePartType> missingParts = selectedBike.getMissingParts(false);
			if (missingParts.size() != 0) {
				bikePartsWindow = new InfoWindow(this, "Bike Parts", 225);
				// title
				StyledLabel titleLabel = new StyledLabel("You need " + missingParts.size() + " more parts to\ncomplete bike:",
						"play-regular-18");
				WindowRow titleRow = new WindowRow(this, titleLabel);
				titleRow.setHeight(titleRow.getHeight() + 10);
				titleRow.setAlignment(1);
				bikePartsWindow.addRow(titleRow);
				// missing parts
				for (CollectibleBikePartType missingPart : missingParts) {
					StyledLabel partNameLabel = new StyledLabel(missingPart.getDisplayName(), "play-regular-18");
					partNameLabel.setColor(Colors.HIGHLIGHT);
					WindowRow partNameRow = new WindowRow(this, partNameLabel);
					partNameRow.setHeight(partNameRow.getHeight() + 4);
					bikePartsWindow.addRow(partNameRow);
				}

				// Keeps the window's top edge at y 395 whatever its row count, so a height of 150
				// puts it at y 245.
				float y = 395 - bikePartsWindow.getHeight();
				bikePartsWindow.setPosition(565, y);
				getStage().addActor(bikePartsWindow);
			}
		}
	}
}
