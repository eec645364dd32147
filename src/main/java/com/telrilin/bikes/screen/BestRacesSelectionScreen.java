/*
 * Shows best-race records in two views, an overall list filtered by distance and a per-bike list,
 * and starts a race against the chosen record. The category panel decides which list and the
 * distance selector are visible. Row selection in either list shows the race button only if the
 * player owns a bike of that record's level, and otherwise shows a message label in its place. The
 * race button builds RaceOptions, picks the player's bike (the selected one, the only match, or a
 * choice from a popup) and hands everything to RaceLoaderApi. Data comes from asynchronous fetches
 * that share the pendingLoads counter and are applied inside App.run.
 */
package com.telrilin.bikes.screen;

import com.telrilin.bikes.api.RaceOptions;
import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.CTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.BestRacesApi;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RaceLoaderApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.screen.popup.SelectBikePopup;
import com.telrilin.bikes.ui.components.bestraces.BestRacesBikesPanel;
import com.telrilin.bikes.ui.components.bestraces.BestRacesCategoriesPanel;
import com.telrilin.bikes.ui.components.bestraces.BestRacesOverallListPanel;
import com.telrilin.bikes.ui.components.bestraces.BestRaceEntry;
import com.telrilin.bikes.ui.components.racemodes.DistanceSelectionPanel;

import java.util.List;

public final class BestRacesSelectionScreen extends MenuScreen {
    /**
     * Both list panels below are aligned just outside the bottom of this panel, so they share one
     * spot and only visibility decides which one shows.
     */
    private BestRacesCategoriesPanel bestRacesCategoriesPanel = Create.actor(this,
            new BestRacesCategoriesPanel()).align(CreateHelper.Align.CENTER_TOP, 0, -90).done();

    BestRacesOverallListPanel bestRacesOverallListPanel = Create.actor(this,
            new BestRacesOverallListPanel()).align(bestRacesCategoriesPanel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).done();

    BestRacesBikesPanel bestRacesBikesPanel = Create.actor(this, new BestRacesBikesPanel())
            .align(bestRacesCategoriesPanel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).done();

    /**
     * Field initializers run after the MenuScreen constructor, so the inherited bottomPanel
     * already exists here; each align call refers to an actor declared above it, so these fields
     * must keep their order.
     */
    private CTextButton raceBtn = Create.textButton(this, Region.controls.menu_button_attention_tPATCH,
            Fonts.nulshock_32, (short) 161)
            .size(300, 0).bounce().captureListener(ClickSound.BTN_SOUND)
            .align(bottomPanel, CreateHelper.Align.CENTER_RIGHT, -40, 0).done();

    /**
     * Starts hidden and is centred over raceBtn; the listeners always show exactly one of the two.
     */
    private CLabel youDontHaveBikeLbl = Create.label(this, Fonts.nulshock_21)
            .color(-284946433).sizeRel(300, 100).align(raceBtn, CreateHelper.Align.CENTER)
            .contentAlign(CreateHelper.CAlign.CENTER).hide().done();

    private DistanceSelectionPanel distancePanel = Create.actor(this,
            new DistanceSelectionPanel()).align(bottomPanel, CreateHelper.Align.CENTER_LEFT, 20, 0).done();

    private PlayerApi playerApi = App.get(PlayerApi.class);
    /**
     * Counts fetches started but not yet applied. For example, show() starts the overall fetch (1)
     * and the bikes fetch (2); the first reply brings it to 1 and the animation keeps running, and
     * the second brings it to 0 and stops it.
     */
    private int pendingLoads;

    public BestRacesSelectionScreen() {
        raceBtn.addListener(new Click() {
            @Override
            public void click() {
                // The category read at click time picks the panel whose selected row is raced and
                // how the player's bike is chosen.
                if (bestRacesCategoriesPanel.getCategory() == BestRacesApi.BestRacesCategoryType.OVERALL) {
                    final RaceOptions racingOptions = new RaceOptions();
                    final BestRaceEntry race = bestRacesOverallListPanel.getBestRaceRowData();
                    final Bike playerBike = playerApi.getSelectedBike();
                    // The record's level goes into the options here, while the bikes branch always
                    // passes 0.
                    racingOptions.put(RacingApi.RaceOptionsKeys.BEST_RACES_LEVEL, race.level);
                    // If the currently selected bike already has the record's level, it is raced
                    // directly and no popup or level lookup is needed.
                    if (playerBike.getLevel() == race.level) {
                        racingOptions.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, playerBike);
                        App.get(RaceLoaderApi.class).loadRace(race.distance, GameMode.BEST_RACES, racingOptions);
                    } else {
                        SelectBikePopup popup = new SelectBikePopup();
                        final List<Bike> bikeList = playerApi.getBikesByLevel(race.level);
                        // With exactly one owned bike at that level the race loads at once.
                        // Otherwise the popup lists them with the first preselected, and the race
                        // loads only when its listener reports a choice. racingOptions and race
                        // are final so that listener can capture them.
                        if (bikeList.size() == 1) {
                            racingOptions.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, bikeList.get(0));
                            App.get(RaceLoaderApi.class).loadRace(race.distance, GameMode.BEST_RACES, racingOptions);
                        } else {
                            popup.setParams("BIKE_LIST", bikeList, "SELECTED_BIKE", bikeList.get(0),
                                    "SELECTED_BIKE_LISTENER", new Callable.CP() {
                                        @Override
                                        public void call(Object value) {
                                            Bike bike = (Bike) value;
                                            racingOptions.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, bike);
                                            App.get(RaceLoaderApi.class).loadRace(race.distance, GameMode.BEST_RACES, racingOptions);
                                        }
                                    });
                            screenApi.showPopup(popup);
                        }
                    }
                } else {
                    final RaceOptions racingOptions = new RaceOptions();
                    // Unlike the overall branch, the record here names an opponent bike, built
                    // from the BikeApi info for its bikeId.
                    racingOptions.put(RacingApi.RaceOptionsKeys.BEST_RACES_LEVEL, 0);
                    final BestRaceEntry race = bestRacesBikesPanel.getBestRaceRowData();
                    final Bike opponentBike = new Bike(App.get(BikeApi.class).findInfo(race.bikeId));
                    racingOptions.put(RacingApi.RaceOptionsKeys.OPPONENT_BIKE, opponentBike);

                    // There is no shortcut through the currently selected bike here; the choice
                    // always comes from the bikes owned at the record's level.
                    final List<Bike> playerBikeList = playerApi.getBikesByLevel(race.level);
                    if (playerBikeList.size() == 1) {
                        racingOptions.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, playerBikeList.get(0));
                        App.get(RaceLoaderApi.class).loadRace(race.distance, GameMode.BEST_RACES, racingOptions);
                    } else {
                        SelectBikePopup popup = new SelectBikePopup();
                        // This branch preselects the first bike of the list, as the OVERALL
                        // branch does.
                        popup.setParams("BIKE_LIST", playerBikeList, "SELECTED_BIKE", playerBikeList.get(0),
                                "SELECTED_BIKE_LISTENER", new Callable.CP() {
                                    @Override
                                    public void call(Object value) {
                                        Bike bike = (Bike) value;
                                        racingOptions.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, bike);
                                        App.get(RaceLoaderApi.class).loadRace(race.distance, GameMode.BEST_RACES, racingOptions);
                                    }
                                });
                        screenApi.showPopup(popup);
                    }
                }
            }
        });

        bestRacesCategoriesPanel.setCategoryChangedListener(new Callable.CP() {
            @Override
            public void call(Object value) {
                BestRacesApi.BestRacesCategoryType category = (BestRacesApi.BestRacesCategoryType) value;
                // The distance selector only filters the overall list, so it is shown and hidden
                // together with that list.
                UiHelper.setVisible(category == BestRacesApi.BestRacesCategoryType.OVERALL, bestRacesOverallListPanel, distancePanel);
                UiHelper.setVisible(category == BestRacesApi.BestRacesCategoryType.BIKES, bestRacesBikesPanel);
                if (category == BestRacesApi.BestRacesCategoryType.OVERALL) {
                    // The check runs only once the panel has a model; before that, the button and
                    // label keep whatever state they had.
                    if (bestRacesOverallListPanel.getModel() != null) {
                        boolean hasBikeLevel = playerApi.hasBikeWithUpgradeLevel(bestRacesOverallListPanel.getBestRaceRowData().level);
                        UiHelper.setVisible(hasBikeLevel, raceBtn);
                        if (!hasBikeLevel) {
                            // The localized format string gets the record's level inserted into
                            // the message.
                            youDontHaveBikeLbl.setText(String.format(LocaleApi.get((short) 281), bestRacesOverallListPanel.getBestRaceRowData().level));
                        }
                        UiHelper.setVisible(!hasBikeLevel, youDontHaveBikeLbl);
                    }
                } else if (category == BestRacesApi.BestRacesCategoryType.BIKES) {
                    if (bestRacesBikesPanel.getModel() != null) {
                        boolean hasBikeLevel = playerApi.hasBikeWithUpgradeLevel(bestRacesBikesPanel.getBestRaceRowData().level);
                        UiHelper.setVisible(hasBikeLevel, raceBtn);
                        if (!hasBikeLevel) {
                            youDontHaveBikeLbl.setText(String.format(LocaleApi.get((short) 281), bestRacesBikesPanel.getBestRaceRowData().level));
                        }
                        UiHelper.setVisible(!hasBikeLevel, youDontHaveBikeLbl);
                    }
                }
            }
        });

        // Each distance change starts another overall fetch, which adds one more pending load.
        distancePanel.setDistanceChangedListener(new Callable.CP() {
            @Override
            public void call(Object value) {
                Distance distance = (Distance) value;
                fillOverallTable(distance);
            }
        });

        // Selecting a row repeats the ownership check for that row's level, so the button and
        // label always follow the current selection.
        bestRacesOverallListPanel.setOverallRaceSelected(new Callable.CP() {
            @Override
            public void call(Object value) {
                BestRaceEntry raceRowData = (BestRaceEntry) value;
                boolean hasBikeLevel = playerApi.hasBikeWithUpgradeLevel(raceRowData.level);
                UiHelper.setVisible(hasBikeLevel, raceBtn);
                if (!hasBikeLevel) {
                    youDontHaveBikeLbl.setText(String.format(LocaleApi.get((short) 281), raceRowData.level));
                }
                UiHelper.setVisible(!hasBikeLevel, youDontHaveBikeLbl);
            }
        });

        // Same rule as the overall list, applied to rows of the per-bike list.
        bestRacesBikesPanel.setBestRaceSelectedListener(new Callable.CP() {
            @Override
            public void call(Object value) {
                BestRaceEntry raceRowData = (BestRaceEntry) value;
                boolean hasBikeLevel = playerApi.hasBikeWithUpgradeLevel(raceRowData.level);
                UiHelper.setVisible(hasBikeLevel, raceBtn);
                if (!hasBikeLevel) {
                    youDontHaveBikeLbl.setText(String.format(LocaleApi.get((short) 281), raceRowData.level));
                }
                UiHelper.setVisible(!hasBikeLevel, youDontHaveBikeLbl);
            }
        });
    }

    @Override
    public void show() {
        // The base screen is shown first, so loadingComponent and the panels are ready before the
        // fetches start.
        super.show();
        // The overall list is requested for the distance the selector currently holds; the bikes
        // fetch below is not filtered by distance.
        fillOverallTable(distancePanel.getDistance());
        // Counted before the request so that a quick reply cannot bring the counter to zero while
        // the overall fetch is still pending.
        pendingLoads++;
        loadingComponent.startAnimation();
        App.get(BestRacesApi.class).fetchBestRaces(new Callback() {
            @Override
            public void call(Object value) {
                final List bestRacesRowDataList = (List) value;
                // Stopping the loading animation (once no other load is pending) and the panel
                // link are both deferred through App.run.
                App.run(new Runnable() {
                    @Override
                    public void run() {
                        // The prefix decrement lowers the count before the comparison, so only the
                        // last outstanding reply stops the animation.
                        if (--pendingLoads == 0) {
                            loadingComponent.stopAnimation();
                        }
                        // A null result leaves the per-bike rows that were already linked.
                        if (bestRacesRowDataList != null) {
                            bestRacesBikesPanel.link(bestRacesRowDataList);
                        }
                    }
                });
            }
        });
        // Resetting the category last returns the screen to the overall view on every show.
        bestRacesCategoriesPanel.setCategory(BestRacesApi.BestRacesCategoryType.OVERALL);
    }

    /**
     * Starts the loading animation and requests the overall list for the given distance. The
     * callback stops the animation once no other load is pending, and a null list keeps the
     * existing rows.
     */
    private void fillOverallTable(Distance distance) {
        pendingLoads++;
        loadingComponent.startAnimation();
        // The distance is passed after the callback, so a reply fills the overall list for the
        // distance that was current when the fetch started.
        App.get(BestRacesApi.class).fetchBestRacesByDistance(new Callback() {
            @Override
            public void call(Object value) {
                final List bestRacesRowDataList = (List) value;
                App.run(new Runnable() {
                    @Override
                    public void run() {
                        if (--pendingLoads == 0) {
                            loadingComponent.stopAnimation();
                        }
                        if (bestRacesRowDataList != null) {
                            // Each reply touches only its own panel, so the overall and bikes
                            // fetches may complete in either order.
                            bestRacesOverallListPanel.link(bestRacesRowDataList);
                        }
                    }
                });
            }
        }, distance);
    }
}
