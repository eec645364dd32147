/*
 * Lets the player pick a purchased bike and see its collectible parts, then either assemble it
 * once every part is held or buy the missing parts with gold. A selection in the showcase rebinds
 * the details panel and calls updateButtons. That method shows either the collect button or the
 * buy-for-gold button, which share one anchor, and prices the purchase by the number of missing
 * parts. show() can preselect a bike and add an item passed in through screen storage.
 */
package com.telrilin.bikes.screen;

import static cm.common.gdx.builder.Widgets.newLabelOn;
import static cm.common.gdx.builder.Widgets.wrapActorOn;
import static com.telrilin.bikes.gen.Fonts.nulshock_21;

import cm.common.gdx.app.AppCore;
import cm.common.util.Callback;
import cm.common.util.BooleanListener;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.CollectibleApi;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.api.ads.BankApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.collectible.CollectibleItem;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.garage.BikeShowcase;
import com.telrilin.bikes.ui.components.garage.UpgradeStatsPanel;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;

import java.util.List;

public class CollectiblesScreen extends BaseMenuScreen {
	private MenuButton challengesButton = wrapActorOn(this, new MenuButton()).align(bottomBar, Align.CENTER_LEFT, 20, 0)
			.done(MenuButtonType.CHALLENGES_SCREEN);
	private CLabel titleLabel = newLabelOn(this, nulshock_21).text((short) 380).size(400, 60).contentAlign(CAlign.LEFT)
			.align(challengesButton, Align.OUTSIDE_CENTER_RIGHT, 15, 0).done();

	/**
	 * Sits on the same bottom-bar spot as collectButton; updateButtons decides which of the two is
	 * visible.
	 */
	MenuButton collectForGoldButton = wrapActorOn(this, new MenuButton()).align(bottomBar, Align.CENTER_RIGHT, -20, 0)
			.done(MenuButtonType.COLLECT_FOR_GOLD);
	private MenuButton collectButton = wrapActorOn(this, new MenuButton()).align(bottomBar, Align.CENTER_RIGHT, -20, 0)
			.done(MenuButtonType.COLLECT);
	protected CLabel noItemsLabel = newLabelOn(this, nulshock_21).text((short) 379).align(collectForGoldButton, Align.OUTSIDE_CENTER_TOP, 0, 15).done();

	/**
	 * Used for both bike selection and the item display of the selected bike.
	 */
	BikeShowcase collectibleList = wrapActorOn(this, new BikeShowcase((byte) 0)).align(bottomBar, Align.OUTSIDE_TOP_LEFT, 50, -20).done();
	UpgradeStatsPanel detailsPanel = wrapActorOn(this, new UpgradeStatsPanel()).align(collectibleList, Align.OUTSIDE_CENTER_RIGHT, 40, 160).done();

	CollectibleApi collectibleApi = AppCore.getService(CollectibleApi.class);

	@SuppressWarnings("AnonymousInnerClassMayBeStatic")
	public CollectiblesScreen() {
		// Each selection re-adds the collectible items, rebinds the details panel and recomputes
		// the buttons for the new bike.
		collectibleList.setSelectionListener(new Callback<Bike>() {
			@Override
			public void call(final Bike bike) {
				detailsPanel.bindModel(bike);
				collectForGoldButton.setValue(new ResourceValue(ResourceValue.ResourceType.GOLD, bike.bikeInfo.gold.getValue()));
				collectibleList.addItems(collectibleApi.getCollectibleItems());
				updateButtons();
			}
		});
		collectForGoldButton.addListener(new Click() {
			@Override
			public void click() {
				final Bike bike = collectibleList.getSelected();
				GoldPack pack = BikeApi.BikeNameId.get(bike.bikeInfo.id).goldpack;
				// The missing parts are captured before the request, so the success callback adds
				// exactly the parts that were priced.
				final List<CollectibleItem> uncollected = collectibleApi.getIncompleteItems(bike);
				AppCore.getService(RaceRequestService.class).purchaseCollectibles(pack, uncollected.size(),
						new BooleanListener() {
							@Override
							public void onChange(boolean boolValue) {
								// A false result leaves both the collection and the screen
								// unchanged.
								if (boolValue) {
									for (CollectibleItem item : uncollected) {
										AppCore.getService(CollectibleApi.class).addCollectibleItem(item);
									}
									collectibleList.setItems(uncollected);
									updateButtons();
								}
							}
						});
			}
		});

		collectButton.addListener(new Click() {
			@Override
			public void click() {
				// Assembly runs only once nothing is missing; otherwise the click does nothing.
				if (collectibleApi.isBikeItemsCollected(collectibleList.getSelected())) {
					collectibleApi.assemblyCollectibleBike(collectibleList.getSelected());
					screenApi.showScreen(BikeGarageScreen.class);
				}
			}
		});
	}

	/**
	 * Recomputes everything from the currently selected bike, so a bike must already be selected.
	 */
	final void updateButtons() {
		Bike selectedBike = collectibleList.getSelected();
		List<CollectibleItem> uncollectedItems = collectibleApi.getIncompleteItems(selectedBike);

		// No missing parts means only collectButton shows; otherwise the buy button and
		// noItemsLabel show instead.
		boolean uncollectedEmpty = uncollectedItems.size() == 0;
		UiHelper.setVisible(uncollectedEmpty, collectButton);
		UiHelper.setVisible(!uncollectedEmpty, noItemsLabel);
		UiHelper.setVisible(!uncollectedEmpty, collectForGoldButton);

		BankApi pricesManager = AppCore.getService(BankApi.class);
		ResourceValue value = pricesManager.getPrice(BikeApi.BikeNameId.get(selectedBike.bikeInfo.id).goldpack);
		// The bank price for the bike's gold pack is charged per missing part. For example, a
		// price of 10 with 3 parts missing shows 30 gold. Without a bank price, the bike's own
		// gold value is used per part instead.
		if (value != null) {
			collectForGoldButton.setValue(new ResourceValue(ResourceValue.ResourceType.GOLD, value.amount.getValue() * uncollectedItems.size()));
		} else {
			collectForGoldButton.setValue(new ResourceValue(ResourceValue.ResourceType.GOLD, selectedBike.bikeInfo.gold.getValue() * uncollectedItems.size()));
		}
	}

	@Override
	public final void show() {
		super.show();
		List<Bike> bikes = AppCore.getService(BikeApi.class).getPurchasedBikes();
		collectibleList.setModel(bikes);
		CollectibleItem item = (CollectibleItem) storage.getCurrentParam("COLLECTIBLE_ITEM");
		// Needs at least one purchased bike, or get(0) throws.
		Bike bike = bikes.get(0);
		if (item != null) {
			// The stored item's orderId serves as an index into the purchased-bike list, so it
			// must be in range.
			bike = bikes.get(item.orderId);
		}
		collectibleList.select(bike);
		detailsPanel.bindModel(bike);
		if (item != null) {
			// The passed-in item is added after the bike is selected, so it joins that bike's
			// displayed items.
			collectibleList.addItem(item);
		}
		updateButtons();
	}
}
