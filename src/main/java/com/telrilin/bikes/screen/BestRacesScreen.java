/*
 * Builds the best-races menu with two tabs: an overall race list filtered by distance, and a
 * per-bike list. On show it starts two fetches whose answers fill the lists, while a shared
 * counter keeps the wait overlay up until all of them have answered. Changing the tab or the
 * selection in either list calls updateRaceButton, which shows the race button only if the player
 * owns a bike at the entry's upgrade level. A click builds RaceOptions with that level and a
 * player bike, picked directly or through a BikeSelectPopup, and adds an opponent bike on the
 * bikes tab. It then asks RaceLoaderApi to load the race.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.CTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.BestRacesApi;
import com.telrilin.bikes.api.BestRacesApi.BestRacesCategoryType;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RaceLoaderApi;
import com.telrilin.bikes.api.RaceOptions;
import com.telrilin.bikes.api.RacingApi.RaceOptionsKeys;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.screen.popup.BikeSelectPopup;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.ui.components.bestraces.BestRaceEntry;
import com.telrilin.bikes.ui.components.bestraces.BestRaceList;
import com.telrilin.bikes.ui.components.bestraces.BestRacesCategoryMenu;
import com.telrilin.bikes.ui.components.bestraces.UpgradeSelectorPanel;
import com.telrilin.bikes.ui.components.race2.DistanceSelector;

import java.util.List;

public final class BestRacesScreen extends BaseMenuScreen {
	CTextButton raceButton;
	BestRaceList overallList;
	BestRacesCategoryMenu categoryTabs;
	UpgradeSelectorPanel bikesList;
	DistanceSelector distanceSelector;
	PlayerApi playerBikes;
	CLabel statusLabel;
	/**
	 * Number of fetches started whose answers have not yet been applied. For example, show starts
	 * two fetches (2); the first answer lowers it to 1 and the overlay stays, and the second
	 * lowers it to 0 and hides the overlay.
	 */
	private int pendingLoads;
	
	public BestRacesScreen() {
		categoryTabs = Widgets.wrapActor(this, new BestRacesCategoryMenu())
			.align(Align.CENTER_TOP, 0, -90).done();
		
		// Both lists are anchored at the same spot under the tabs, so they overlap; the tab
		// callback keeps only one of them visible.
		overallList = Widgets.wrapActor(this, new BestRaceList())
			.align(categoryTabs, Align.OUTSIDE_CENTER_BOTTOM).done();
		
		bikesList = Widgets.wrapActor(this, new UpgradeSelectorPanel())
			.align(categoryTabs, Align.OUTSIDE_CENTER_BOTTOM).done();
		
		raceButton = Widgets.newTextButtonWithKey(this, Region.controls.menu_button_attention_tPATCH, Fonts.nulshock_32, (short) 161)
			.size(300, 0)
			.bounce()
			.captureListener(ClickSound.BTN_SOUND)
			.align(bottomBar, Align.CENTER_RIGHT, -40, 0).done();
		
		// Sits over the race button's position and starts hidden; updateRaceButton shows exactly
		// one of the two.
		statusLabel = Widgets.newLabel(this, Fonts.nulshock_21)
			.color(-284946433)
			.sizeRel(300, 100)
			.align(raceButton, Align.CENTER)
			.contentAlign(CAlign.CENTER)
			.hide()
			.done();
		
		distanceSelector = Widgets.wrapActor(this, new DistanceSelector())
			.align(bottomBar, Align.CENTER_LEFT, 20, 0).done();
		
		playerBikes = AppCore.getService(PlayerApi.class);
		
		raceButton.addListener(new Click() {
			
			@Override
			public void click() {
				// On the overall tab the race records the entry's level as the best-races level.
				if (categoryTabs.getSelectedCategory() == BestRacesCategoryType.OVERALL) {
					final RaceOptions options = new RaceOptions();
					final BestRaceEntry entry = overallList.getSelectedRace();
					Bike playerBike = playerBikes.getSelectedBike();
					options.put(RaceOptionsKeys.BEST_RACES_LEVEL, entry.level);
					
					// The currently selected bike is used without a popup only when its upgrade
					// level equals the entry's level.
					if (UpgradeHelper.getInstance().getUpgradeLevel(playerBike) == entry.level) {
						options.put(RaceOptionsKeys.PLAYER_BIKE, playerBike);
						AppCore.getService(RaceLoaderApi.class).loadRace(entry.distance, GameMode.BEST_RACES, options);
					} else {
						BikeSelectPopup popup = new BikeSelectPopup();
						List<Bike> list = playerBikes.getBikesByLevel(entry.level);
						// With exactly one bike at the level there is nothing to choose. Otherwise
						// the race loads only from the popup callback, with the first bike of the
						// level preselected.
						if (list.size() != 1) {
							popup.setParameters("BIKE_LIST", list, "SELECTED_BIKE", list.get(0), "SELECTED_BIKE_LISTENER", new Callback() {
								
								@Override
								public void call(Object o) {
									Bike selectedBike = (Bike) o;
									options.put(RaceOptionsKeys.PLAYER_BIKE, selectedBike);
									AppCore.getService(RaceLoaderApi.class).loadRace(entry.distance, GameMode.BEST_RACES, options);
								}
							});
							screenApi.showPopup(popup);
						} else {
							options.put(RaceOptionsKeys.PLAYER_BIKE, list.get(0));
							AppCore.getService(RaceLoaderApi.class).loadRace(entry.distance, GameMode.BEST_RACES, options);
						}
					}
					
				} else {
					// On the bikes tab the best-races level is recorded as 0 and the opponent is a
					// new Bike built from the entry's bike info.
					final RaceOptions options = new RaceOptions();
					options.put(RaceOptionsKeys.BEST_RACES_LEVEL, 0);
					final BestRaceEntry entry = bikesList.getSelectedEntry();
					Bike opponent = new Bike(AppCore.getService(BikeApi.class).findInfo(entry.bikeId));
					options.put(RaceOptionsKeys.OPPONENT_BIKE, opponent);
					
					List<Bike> list = playerBikes.getBikesByLevel(entry.level);
					// Same bike choice as the overall branch: no popup when exactly one owned bike
					// has the level, otherwise the popup callback loads the race.
					if (list.size() != 1) {
						BikeSelectPopup popup = new BikeSelectPopup();
						popup.setParameters("BIKE_LIST", list, "SELECTED_BIKE", list.get(0), "SELECTED_BIKE_LISTENER", new Callback() {
							
							@Override
							public void call(Object o) {
								Bike selectedBike = (Bike) o;
								options.put(RaceOptionsKeys.PLAYER_BIKE, selectedBike);
								AppCore.getService(RaceLoaderApi.class).loadRace(entry.distance, GameMode.BEST_RACES, options);
							}
						});
						screenApi.showPopup(popup);
					} else {
						options.put(RaceOptionsKeys.PLAYER_BIKE, list.get(0));
						AppCore.getService(RaceLoaderApi.class).loadRace(entry.distance, GameMode.BEST_RACES, options);
					}
				}
			}
			
		});
		categoryTabs.setCallback(new Callback() {
			@Override
			public void call(Object o) {
				BestRacesCategoryType type = (BestRacesCategoryType) o;
				// The distance selector only filters the overall list, so it is shown and hidden
				// together with it.
				UiHelper.setVisible(type == BestRacesCategoryType.OVERALL, overallList, distanceSelector);
				UiHelper.setVisible(type == BestRacesCategoryType.BIKES, bikesList);
				
				if (type == BestRacesCategoryType.OVERALL) {
					// The list has no model until its fetch has answered; until then the race
					// button state is left unchanged.
					if (overallList.getModel() != null) {
						boolean flag = playerBikes.hasBikeWithUpgradeLevel(overallList.getSelectedRace().level);
						updateRaceButton(flag, overallList.getSelectedRace().level);
					}
				} else if (type == BestRacesCategoryType.BIKES && bikesList.getModel() != null) {
					boolean flag = playerBikes.hasBikeWithUpgradeLevel(bikesList.getSelectedEntry().level);
					updateRaceButton(flag, bikesList.getSelectedEntry().level);
				}
			}
		});
		distanceSelector.setDistanceListener(new Callback() {
			@Override
			public void call(Object o) {
				Distance _distance = (Distance) o;
				loadRaces(_distance);
			}
		});
		overallList.setSelectionListener(new Callback() {
			@Override
			public void call(Object o) {
				BestRaceEntry selectedRace = (BestRaceEntry) o;
				boolean flag = playerBikes.hasBikeWithUpgradeLevel(selectedRace.level);
				updateRaceButton(flag, selectedRace.level);
			}
		});
		bikesList.setSelectionCallback(new Callback() {
			@Override
			public void call(Object o) {
				BestRaceEntry selectedRace = (BestRaceEntry) o;
				boolean flag = playerBikes.hasBikeWithUpgradeLevel(selectedRace.level);
				updateRaceButton(flag, selectedRace.level);
			}
		});
	}

	/**
	 * Called once from show and again every time the distance selector reports a new distance, so
	 * several fetches can be pending at once.
	 */
	private void loadRaces(Distance _distance) {
		pendingLoads++;
		waitOverlay.show();
		// The wait overlay stays up until every pending fetch answers. A null result keeps the previous
		// races but still hides the overlay.
		AppCore.getService(BestRacesApi.class).fetchBestRacesByDistance(new Callback() {
			@Override
			public void call(Object o) {
				final List list = (List) o;
				// The counter update and list refresh run inside the Runnable handed to
				// AppCore.removeCallback, not directly in the fetch callback.
				AppCore.removeCallback(new Runnable() {
					@Override
					public void run() {
						if (--pendingLoads == 0) {
							waitOverlay.hide();
						}
						if (list != null) {
							overallList.setRaces(list);
						}
					}
				});
			}
		}, _distance);
	}

	/** Shows the race button when a suitable bike is owned, otherwise the status label with the level. */
	private void updateRaceButton(boolean hasBike, int level) {
		UiHelper.setVisible(hasBike, raceButton);
		if (!hasBike) {
			// The level is formatted into the localized message before the label is made visible.
			statusLabel.setText(String.format(LocaleManager.getString((short) 281), level));
		}
		UiHelper.setVisible(!hasBike, statusLabel);
	}
	
	@Override
	public void show() {
		super.show();
	
		// Starts the distance fetch for the selector's current distance; the per-bike fetch below
		// adds to the same counter.
		loadRaces(distanceSelector.getDistance());
		
		pendingLoads++;
		waitOverlay.show();;
		AppCore.getService(BestRacesApi.class).fetchBestRaces(new Callback() {
			@Override
			public void call(Object o) {
				final List list = (List) o;
				AppCore.removeCallback(new Runnable() {
					@Override
					public void run() {
						if (--pendingLoads == 0) {
							waitOverlay.hide();
						}
						if (list != null) {
							bikesList.setEntries(list);
						}
					}
				});
			}
		});
		
		// Each show resets the screen to the overall tab.
		categoryTabs.selectCategory(BestRacesCategoryType.OVERALL);
	}
}
