/*
 * Shows the collectible items for each purchased bike. The player can buy the missing items with
 * gold, or, once every item is collected, assemble the bike and go to the garage. show() links the
 * purchased bikes and picks the bike named by the opening item, or the first bike. Changing bikes
 * through the list panel relinks the parameter panel and reprices the purchase.
 * updateButtonVisible() is called after every change and decides between the collect button and
 * the buy-for-gold button, and it sets the final price.
 */
package com.telrilin.bikes.screen;

import cm.common.util.BooleanListener;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.CollectibleApi;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.api.ads.BankApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.collectible.CollectibleItem;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.bikes.BikeParametersInfoPanel;
import com.telrilin.bikes.ui.components.bikes.BikesListPanel;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;

import java.util.List;

public class CollectibleScreen extends MenuScreen {
	/**
	 * Challenges button on the left of the bottom panel, with its hint label placed just to its
	 * right.
	 */
	private MenuButton chalenges = Create.actor(this, new MenuButton()).align(bottomPanel, CreateHelper.Align.CENTER_LEFT, 20, 0).done(MenuButtonType.CHALLENGES_SCREEN);
	
	private CLabel completeChallengesLbl = Create.label(this, Fonts.nulshock_21).text((short) 380).sizeRel(400, 60).contentAlign(CreateHelper.CAlign.LEFT)
		.align(chalenges, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 15, 0).done();

	/**
	 * buyForGoldBtn and collectBtn sit at the same spot; updateButtonVisible keeps exactly one
	 * visible.
	 */
	private MenuButton buyForGoldBtn = Create.actor(this, new MenuButton())
		.align(bottomPanel, CreateHelper.Align.CENTER_RIGHT, -20, 0).done(MenuButtonType.COLLECT_FOR_GOLD);
	private MenuButton collectBtn = Create.actor(this, new MenuButton())
			.align(bottomPanel, CreateHelper.Align.CENTER_RIGHT, -20, 0).done(MenuButtonType.COLLECT);
	
	protected CLabel completeNowLbl = Create.label(this, Fonts.nulshock_21).text((short) 379)
		.align(buyForGoldBtn, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 15).done();
	
	private BikesListPanel bikesListPanel = Create.actor(this, new BikesListPanel((byte) 0))
		.align(bottomPanel, CreateHelper.Align.OUTSIDE_TOP_LEFT, 50, -20).done();
	private BikeParametersInfoPanel bikeParametersInfoPanel = Create.actor(this, new BikeParametersInfoPanel())
		.align(bikesListPanel, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 40, 160).done();
	
	private CollectibleApi collectibleApi = App.get(CollectibleApi.class);
	public CollectibleScreen() {
		bikesListPanel.setBikeChangedListener(new Callable.CP<Bike>() {
			@Override
			public void call(final Bike bike) {
				bikeParametersInfoPanel.link(bike);
				
				//update price for BUY bike items
				buyForGoldBtn.setValue(new ResourceValue(ResourceValue.ResourceType.GOLD, bike.bikeInfo.gold.getValue()));
					
				// Calling updateButtonVisible after this replaces the single-bike gold price set
				// above with the per-item price multiplied by the number of missing items.
				bikesListPanel.setCollectibleItemVisible(collectibleApi.getCollectibleItems());
				updateButtonVisible();
			}
		});
		buyForGoldBtn.addListener(new Click() {
			@Override
			public void click() {
				final Bike bike = bikesListPanel.getCurrentBike();
				BikeApi.BikeNameId bNameId = BikeApi.BikeNameId.get(bike.bikeInfo.id);
				final GoldPack goldPack = bNameId.goldpack;
				CollectibleApi collectibleApi = App.get(CollectibleApi.class);
				// The purchase quantity is the number of items the current bike still lacks, all
				// bought through that bike's gold pack.
				final List<CollectibleItem> incompleteItems = collectibleApi.getIncompleteItems(bike);
				RaceRequestService networkApi = App.get(RaceRequestService.class);
				networkApi.purchaseCollectibles(goldPack, incompleteItems.size(), new BooleanListener() {
					@Override
					public void onChange(boolean success) {
						// A failed purchase leaves everything unchanged. On success, each item in
						// the list captured at click time is added locally, then the items are
						// animated and the buttons refreshed.
						if (!success) return;
						for (CollectibleItem collectibleItem : incompleteItems) {
							App.get(CollectibleApi.class).addCollectibleItem(collectibleItem);
						}
						//animate
						bikesListPanel.bounceCollectibleItems(incompleteItems);
						updateButtonVisible();
					}
				});
			}
		});
		collectBtn.addListener(new Click() {
			@Override
			public void click() {
				// Assembly happens only when every item is collected; otherwise the click does
				// nothing.
				boolean items = collectibleApi.isBikeItemsCollected(bikesListPanel.getCurrentBike());
				if (items) {//if all collected
					collectibleApi.assemblyCollectibleBike(bikesListPanel.getCurrentBike());
					screenApi.showScreen(GarageScreen.class);
				}
			}
		});
	}
	
	@Override
	public final void show() {
		super.show();
		// Precondition: at least one purchased bike is needed, since the first bike is the
		// default.
		List<Bike> bikes = App.get(BikeApi.class).getPurchasedBikes();
		bikesListPanel.link(bikes);
		
		CollectibleItem item = (CollectibleItem) screenParams.getOpenParam("COLLECTIBLE_ITEM");
		Bike bike = bikes.get(0);
		if (item != null) {
			// The opening item's orderId is used directly as an index into the purchased-bikes
			// list and must be within its range.
			bike = bikes.get(item.orderId);
		}
		bikesListPanel.setCurrentBike(bike);
		bikeParametersInfoPanel.link(bike);
		if (item != null) {
			bikesListPanel.bounceCollectibleItem(item);
		}
		
		updateButtonVisible();
	}
	
	private void updateButtonVisible() {
		Bike currentBike = bikesListPanel.getCurrentBike();
		List<CollectibleItem> incompleteItems = collectibleApi.getIncompleteItems(currentBike);
		// The bike counts as complete when it has zero incomplete items, which swaps the buy
		// button and label for the collect button.
		boolean complete = incompleteItems.size() == 0;
		UiHelper.setVisible(complete, collectBtn);
		UiHelper.setVisible(!complete, completeNowLbl);
		UiHelper.setVisible(!complete, buyForGoldBtn);
		
		// bike complectibles price
		final BankApi bankApi = App.get(BankApi.class);
		// With a bank price of 10 and 3 missing items, the button shows 30. If the bank returns
		// null, the bike's own gold value is used instead, so 15 × 3 = 45.
		ResourceValue price = bankApi.getPrice(BikeApi.BikeNameId.get(currentBike.bikeInfo.id).goldpack);
		if (price != null) {
			buyForGoldBtn.setValue(new ResourceValue(ResourceValue.ResourceType.GOLD, price.amount.getValue() * incompleteItems.size()));
		} else {
			buyForGoldBtn.setValue(new ResourceValue(ResourceValue.ResourceType.GOLD, currentBike.bikeInfo.gold.getValue() * incompleteItems.size()));
		}
	}
}
