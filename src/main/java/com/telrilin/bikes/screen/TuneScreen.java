/*
 * Drives the screen where the player edits a bike's tune. The bike comes from the "KEY_TUNE_BIKE"
 * parameter in show(), and the tune shown and edited is kept in currentTune, which the summary,
 * tuning panel and action panel are bound to. The category tabs switch the tuning panel. The
 * test-drive and auto-tune buttons start a test race or open auto-tune popups. Save, load, rename,
 * delete and stock-load requests arrive as notices in consumeNotice, which opens popups whose
 * callbacks call TuneApi. Results come back as notices that replace or rename currentTune. Because
 * bike is only set in show(), none of the handlers can run before the first show().
 */
package com.telrilin.bikes.screen;

import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER_LEFT;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER_TOP;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.OUTSIDE_BOTTOM_LEFT;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.OUTSIDE_BOTTOM_RIGHT;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.OUTSIDE_CENTER_RIGHT;
import static com.telrilin.bikes.api.RacingApi.RaceOptionsKeys.OPPONENT_BIKE;
import static com.telrilin.bikes.api.RacingApi.RaceOptionsKeys.PLAYER_BIKE;
import static com.telrilin.bikes.api.RacingApi.RaceOptionsKeys.USE_OPPONENT_BIKE_IN_RACE;

import cm.common.gdx.app.App;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeListener;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.Logger;
import com.telrilin.bikes.api.MenuButtonHandler;
import com.telrilin.bikes.api.RaceLoaderApi;
import com.telrilin.bikes.api.RaceOptions;
import com.telrilin.bikes.api.TuneApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.model.tune.TuneCategory;
import com.telrilin.bikes.screen.tune.AutoTuneMenuScreen;
import com.telrilin.bikes.screen.tune.AutoTuneScreen;
import com.telrilin.bikes.screen.tune.BuyTuneScreen;
import com.telrilin.bikes.screen.tune.DeleteTuneScreen;
import com.telrilin.bikes.screen.tune.OverwriteTuneScreen;
import com.telrilin.bikes.screen.tune.RenameTuneScreen;
import com.telrilin.bikes.screen.tune.TuneInfoScreen;
import com.telrilin.bikes.screen.tune.TuneMessageScreen;
import com.telrilin.bikes.screen.tune.TuneNamePopup;
import com.telrilin.bikes.screen.tune.TunesListScreen;
import com.telrilin.bikes.screen.race.RaceResultScreen;
import com.telrilin.bikes.screen.race.RaceScreen;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.tune.TuneActionsPanel;
import com.telrilin.bikes.ui.components.tune.TuneCategoryMenu;
import com.telrilin.bikes.ui.components.tune.TuningPanel;
import com.telrilin.bikes.ui.components.tune.UpgradeItem;

public class TuneScreen extends BaseMenuScreen {
    /**
     * The tune being edited. show() builds it from bike.tuneData, and an applied tune or the stock
     * tune replaces it. onBack compares it with bike.tuneData to decide whether the player may
     * leave.
     */
    TuneData currentTune;
    /**
     * Null until show() reads it from storage. It is kept unchanged when the screen reopens after
     * a race.
     */
    Bike bike;

    protected TuneCategoryMenu categoryTabs = Widgets.wrapActorOn(this, new TuneCategoryMenu())
            .align(CENTER_TOP, 0, -90).done();
    /**
     * Centred on the category tabs, 3 units lower, and inserted before them among the screen's
     * children.
     */
    protected UpgradeItem tuneSummary = Widgets.wrapActorOn(this, new UpgradeItem())
            .align(categoryTabs, CENTER, 0, -3)
            .addBefore(categoryTabs).done();

    private MenuButton autoTuneButton = Widgets.wrapActorOn(this, new MenuButton())
            .align(bottomBar, CENTER_LEFT, 20, 0)
            .done(MenuButtonType.AUTO_TUNE);
    private MenuButton testDriveButton = Widgets.wrapActorOn(this, new MenuButton())
            .align(autoTuneButton, OUTSIDE_CENTER_RIGHT, 20, 0)
            .done(MenuButtonType.TEST_DRIVE);

    /**
     * Besides the save and load actions, its tuneList supplies the race distance used by both
     * test-drive paths.
     */
    TuneActionsPanel saveButton = Widgets.wrapActorOn(this, new TuneActionsPanel())
            .align(tuneSummary, OUTSIDE_BOTTOM_RIGHT).done();

    TuningPanel tuneDetails = Widgets.wrapActorOn(this, new TuningPanel())
            .align(tuneSummary, OUTSIDE_BOTTOM_LEFT).done();

    /**
     * Looked up once when the screen is built and reused by every callback below.
     */
    TuneApi tuneApi = AppCore.getService(TuneApi.class);

    public TuneScreen() {
        categoryTabs.setCallback(new Callback<TuneCategory>() {
            @Override
            public void call(TuneCategory category) {
                // Switching tabs only changes which category the panel shows; the tune itself is
                // not touched.
                tuneDetails.showCategory(category);
            }
        });

        testDriveButton.addListener(new Click() {
            @Override
            public void click() {
                // The race gets its own Bike instance carrying the working tune, so the test drive
                // uses unsaved edits without assigning them to the screen's bike. The same
                // instance is put in both slots, and USE_OPPONENT_BIKE_IN_RACE is false.
                Bike bikeInstance = new Bike(bike);
                bikeInstance.tuneData = currentTune;
                RaceOptions raceOptions = new RaceOptions();
                raceOptions.put(PLAYER_BIKE, bikeInstance);
                raceOptions.put(OPPONENT_BIKE, bikeInstance);
                raceOptions.put(USE_OPPONENT_BIKE_IN_RACE, false);
                AppCore.getService(RaceLoaderApi.class).loadRace(saveButton.tuneList.getDistance(), GameMode.TEST_DRIVE, raceOptions);
            }
        });

        autoTuneButton.addListener(new Click() {
            @Override
            public void click() {
                final AutoTuneScreen autoTune = new AutoTuneScreen();
                // The popup receives new Bike and TuneData instances built from the current ones,
                // not the screen's own fields.
                autoTune.setParameters("BIKE", new Bike(bike), "TUNE_DATA", new TuneData(currentTune),
                        "DISTANCE", saveButton.tuneList.getDistance(),
                        "AUTO_TUNE_CALL", new Callback<TuneData>() {
                            @Override
                            public void call(final TuneData tuning) {
                                // The auto-tune popup closes before its result is handled. A null
                                // result shows TuneInfoScreen. Any other result opens a menu that
                                // can buy that tuning with gold or test-drive it.
                                autoTune.hide();
                                if (tuning == null) {
                                    screenApi.showPopup(new TuneInfoScreen());
                                } else {
                                    final AutoTuneMenuScreen autoTuneMenu = new AutoTuneMenuScreen();
                                    autoTuneMenu.setParameters("BIKE", new Bike(bike), "TUNE_DATA", tuning,
                                            "SAVE_TUNE_CALL", new Callback<TuneData>() {
                                                @Override
                                                public void call(TuneData saveTune) {
                                                    // The menu closes only after the purchase call
                                                    // returns; currentTune changes only if a
                                                    // TUNE_APPLIED_NOTICE follows.
                                                    tuneApi.purchaseTuneWithGold(bike, saveTune);
                                                    autoTuneMenu.hide();
                                                }
                                            },
                                            "TEST_DRIVE_CALL", new Callback<TuneData>() {
                                                @Override
                                                public void call(TuneData tuning) {
                                                    Bike bikeInstance = new Bike(bike);
                                                    bikeInstance.tuneData = tuning;
                                                    RaceOptions raceOptions = new RaceOptions();
                                                    raceOptions.put(PLAYER_BIKE, bikeInstance);
                                                    raceOptions.put(OPPONENT_BIKE, bikeInstance);
                                                    raceOptions.put(USE_OPPONENT_BIKE_IN_RACE, false);
                                                    AppCore.getService(RaceLoaderApi.class).loadRace(saveButton.tuneList.getDistance(), GameMode.TEST_DRIVE, raceOptions);
                                                }
                                            }
                                    );
                                    screenApi.showPopup(autoTuneMenu);
                                }
                            }
                        }
                );
                screenApi.showPopup(autoTune);
            }
        });
        // Routes notices from MenuButtonHandler and TuneApi to consumeNotice.
        NoticeListener.consumeEventsFor(this, MenuButtonHandler.class, TuneApi.class);
    }

    @Override
    public final void show() {
        super.show();

        categoryTabs.selectCategory(TuneCategory.BASIC);
        // coming back from a race keeps the bike and tune being edited
        if (!((storage.getOpenParam("CLOSED_SCREEN") instanceof RaceScreen) || (storage.getOpenParam("CLOSED_SCREEN") instanceof RaceResultScreen))) {

            // Only a fresh visit reloads the bike and rebuilds currentTune from bike.tuneData.
            // This discards any unsaved edits from a previous visit.
            bike = (Bike) storage.getCurrentParam("KEY_TUNE_BIKE");
            currentTune = new TuneData(bike.tuneData);
        }
        // The widgets are rebound on every show, including after a race, because currentTune may
        // be a different object.
        tuneSummary.linkModel(bike);
        tuneDetails.bindModel(currentTune);
        tuneDetails.showCategory(categoryTabs.getSelectedCategory());

        saveButton.linkTune(currentTune);
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(TuneApi.TUNE_APPLIED_NOTICE)) {
            // Argument 1 is read and wrapped in a new TuneData now, before the deferred Runnable
            // runs.
            final TuneData applied = new TuneData((TuneData) notice.getArg(1));
            // The notice comes from the server's answer on a network thread; the screen is
            // refreshed on the render thread.
            App.run(new Runnable() {
                @Override
                public void run() {
                    currentTune = applied;
                    tuneDetails.bindModel(currentTune);
                    saveButton.linkTune(currentTune);
                    tuneDetails.showCategory(categoryTabs.getSelectedCategory());
                }
            });

            // Logged as soon as the notice is handled, which may be before the Runnable has
            // updated the screen.
            Logger.debug("tune applied");
        } else if (notice.matchesId(TuneApi.SAVE_TUNE_NOTICE)) {
            BuyTuneScreen buyTune = new BuyTuneScreen();
            // If the chosen name already exists for this bike, the overwrite popup asks first.
            // Otherwise the tuning is checked against a TuneData built from the bike's
            // physicsInfo: an equal, stock-like tuning is applied and saved directly, while any
            // other tuning goes through purchaseTune.
            Callback<TuneData> saveCallback = new Callback<TuneData>() {
                @Override
                public void call(TuneData tuning) {
                    if (tuneApi.hasTuneNamed(bike, tuning.name)) {
                        OverwriteTuneScreen overwriteTune = new OverwriteTuneScreen();
                        overwriteTune.setParameters("TUNE_DATA", tuning, "OVERWRITE_CALL", new Callback<TuneData>() {
                            @Override
                            public void call(TuneData overwriteTuning) {
                                // Same stock-versus-purchase rule as in the no-conflict branch,
                                // applied to the confirmed overwrite.
                                if ((new TuneData(bike.bikeInfo.physicsInfo)).equals(overwriteTuning)) {
                                    tuneApi.applyTune(bike, overwriteTuning);
                                    tuneApi.saveTune(bike, overwriteTuning);
                                } else {
                                    tuneApi.purchaseTune(bike, overwriteTuning);
                                }
                            }
                        });
                        screenApi.showPopup(overwriteTune);
                    } else {
                        if ((new TuneData(bike.bikeInfo.physicsInfo)).equals(tuning)) {
                            tuneApi.applyTune(bike, tuning);
                            tuneApi.saveTune(bike, tuning);
                        } else {
                            tuneApi.purchaseTune(bike, tuning);
                        }
                    }
                }
            };
            // The buy popup is given the screen's bike and currentTune themselves, not new
            // instances.
            buyTune.setParameters("BIKE", bike, "TEST_TUNE", currentTune, "SAVE_TUNE_CALL", saveCallback);
            screenApi.showPopup(buyTune);
        } else if (notice.matchesId(TuneApi.LOAD_TUNE_NOTICE)) {
            final TunesListScreen tunesList = new TunesListScreen();
            Callback<TuneData> applyCallback = new Callback<TuneData>() {
                @Override
                public void call(TuneData tuning) {
                    // Only asks TuneApi to apply the tune. The screen's currentTune is replaced
                    // when the TUNE_APPLIED_NOTICE arrives.
                    tuneApi.applyTune(bike, tuning);
                }
            };
            Callback<TuneData> deleteCallback = new Callback<TuneData>() {
                @Override
                public void call(final TuneData tuning) {
                    final DeleteTuneScreen deleteTune = new DeleteTuneScreen();
                    deleteTune.setParameters("TUNE_DATA", tuning, "DELETE_CALL", new Callback<TuneData>() {
                        @Override
                        public void call(TuneData tuning) {
                            // After deleting, the list popup is hidden because the tunes it was
                            // given by getTunes are no longer current.
                            tuneApi.deleteTune(bike, tuning);
                            tunesList.hide();
                        }
                    });
                    screenApi.showPopup(deleteTune);
                }
            };
            tunesList.setParameters("TUNES_LIST", tuneApi.getTunes(bike),
                    "APPLY_TUNE_CALL", applyCallback,
                    "DELETE_TUNE_CALL", deleteCallback);
            screenApi.showPopup(tunesList);
        } else if (notice.matchesId(TuneApi.TUNE_DELETED_NOTICE)) {
            // Argument 0 is the deleted tune. It is matched by name only, so a deleted tune with
            // the same name as the working one renames both currentTune and bike.tuneData to
            // localized string 305.
            TuneData tune = (TuneData) notice.getArg(0);
            if (currentTune.name.equals(tune.name)) {
                currentTune.name = LocaleManager.getString((short) 305);
                bike.tuneData.name = currentTune.name;
                saveButton.linkTune(currentTune);
            }
        } else if (notice.matchesId(TuneApi.RENAME_TUNE_NOTICE)) {
            RenameTuneScreen renameTune = new RenameTuneScreen();
            Callback<String> renameCallback = new Callback<String>() {
                @Override
                public void call(String tuneName) {
                    // A taken name shows TuneNamePopup and changes nothing. Otherwise the working
                    // tune is renamed and then applied, so the bike picks up the new name.
                    if (tuneApi.hasTuneNamed(bike, tuneName)) {
                        TuneNamePopup tuneNamePopup = new TuneNamePopup();
                        tuneNamePopup.setParameters("TUNE_NAME", tuneName);
                        screenApi.showPopup(tuneNamePopup);
                    } else {
                        tuneApi.renameTune(bike, currentTune, tuneName);
                        tuneApi.applyTune(bike, currentTune);
                    }
                }
            };
            renameTune.setParameters("BIKE", bike, "TEST_TUNE", currentTune, "RENAME_TUNE_CALL", renameCallback);
            screenApi.showPopup(renameTune);
        } else if (notice.matchesId(TuneApi.LOAD_STOCK_TUNE_NOTICE)) {
            // Built from physicsInfo and named with localized string 303. It is only bound to the
            // widgets, not applied, so onBack will still block leaving if it differs from
            // bike.tuneData.
            TuneData stockTuning = new TuneData(bike.bikeInfo.physicsInfo);
            stockTuning.name = LocaleManager.getString((short) 303);
            currentTune = stockTuning;
            tuneDetails.bindModel(currentTune);
            tuneDetails.showCategory(categoryTabs.getSelectedCategory());
            saveButton.linkTune(currentTune);
        }
    }

    @Override
    public final void onBack() {
        // Leaves only when the working tune equals the bike's tune. Otherwise TuneMessageScreen is
        // shown and the screen stays open.
        if (bike.tuneData.equals(currentTune)) {
            super.onBack();
        } else {
            TuneMessageScreen messageScreen = new TuneMessageScreen();
            screenApi.showPopup(messageScreen);
        }
    }

}
