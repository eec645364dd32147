/*
 * Loading screen shown before a race: it makes sure race parameters exist, queues the atlases and
 * sky layers the race needs, and builds an 800x480 loading stage over the chosen city's
 * background. All callbacks share one RaceParams object from AppState, and several of them rewrite
 * it: the track index, the track and interface atlas paths, and the rider costume on the bike.
 * After onLoadComplete sets ready, afterDraw drops the other screens and reports the race start to
 * analytics. onStart picks the engine sound from the resolved bike.
 */
package com.telrilin.dragracingbe.screen.racing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.telrilin.dragracing.api.AnalyticsService;
import com.telrilin.dragracing.api.Registry;
import com.telrilin.dragracing.api.TextProvider;
import com.telrilin.dragracing.api.TournamentService;
import com.telrilin.dragracingbe.ServiceLocator;
import com.telrilin.dragracingbe.SoundManager;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenDescriptor;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.engine.messages.BackPressedMessage;
import com.telrilin.dragracingbe.engine.messages.MessageQueue;
import com.telrilin.dragracingbe.engine.messages.ShowLoadingMessage;
import com.telrilin.dragracingbe.game.CarTuning;
import com.telrilin.dragracingbe.game.FlagActor;
import com.telrilin.dragracingbe.loader.AssetNames;
import com.telrilin.dragracingbe.loader.LoadingScreen;
import com.telrilin.dragracingbe.model.AppState;
import com.telrilin.dragracingbe.model.Event;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.model.RaceParams.RaceMode;
import com.telrilin.dragracingbe.model.RiderCostumeType;
import com.telrilin.dragracingbe.offers.OffersManager;
import com.telrilin.dragracingbe.settings.GameSettings;
import com.telrilin.dragracingbe.ui.widgets.StyledLabel;

import java.util.HashMap;
import java.util.Map;

import lorvario.common.gdx.vendor.SwrveApi;

public class RaceLoading extends LoadingScreen {

    /**
     * Set only by onLoadComplete; afterDraw does nothing until it is true.
     */
    public boolean ready = false;
    /**
     * Spinner image at the bottom right; onFirstFrame turns it by -10.
     */
    FlagActor circleLoader;
    FlagActor textLoader;
    FlagActor cityBackground;
    FlagActor topBar;


    /**
     * Every later callback reads RaceParams without a null check, so a quick race is supplied here
     * before startLoading runs if none was set.
     */
    public RaceLoading() {
        if (AppState.getInstance().getRaceParams() == null) {
            AppState.getInstance().setRaceParams(new RaceParams(RaceMode.QUICK));
        }
        startLoading();
    }

    @Override
    public final void prepare(ScreenEvent e) {
        // Registers the shared loading atlas and the current track's city atlas; onLoaderCreated
        // looks up regions in both by these same names.
        e.addAtlases("loading", "cities/" + AppState.getInstance().getRaceParams().getTrackName());
    }

    @Override
    public final void onPrepare() {
        final RaceParams rp = AppState.getInstance().getRaceParams();
        // The player's bike comes from resolveBike, while bike is the tuning stored in RaceParams;
        // the two may hold different bike models, so both race atlases can be needed.
        final CarTuning playerBike = rp.resolveBike();
        CarTuning bike = AppState.getInstance().getRaceParams().getBike();
        loadAssetNamed(AssetNames.BASE_ATLAS);
        loadAssetNamed("bikes/startAtlas");
        loadAssetNamed("bikes/Shadow");
        loadAssetNamed("bikes/perfectSigns");
        // The effects atlas is loaded only when tire smoke is enabled in settings.
        if (GameSettings.tireSmoke) {
            loadAssetNamed("bikes/effectsAtlas");
        }
        int stageID = AppState.getInstance().getRaceParams().getTrackIndex();
        final RaceMode mode = AppState.getInstance().getRaceParams().getMode();
        // With a special event active, the latest event picks the track atlas, may dress the rider
        // in an event costume, and may change the interface atlas; any other event, or no active
        // event, uses the standard set from loadRaceAtlases.
        if (GameSettings.isSpecialEventActive()) {
            final Event event = Event.getLastEvent();
            switch (event) {
                case HALLOWEEN:
                    // Stage 12 gets the Halloween track atlas, and its path is stored in
                    // RaceParams so the race uses it too. The costume is forced for career,
                    // training, quick and mass-start races.
                    if (stageID == 12) {
                        loadAssetNamed("bikes/trackAtlasHalloween");
                        AppState.getInstance().getRaceParams().setTrackAtlasPath("bikes/trackAtlasHalloween");
                        if (mode == RaceMode.CAREER || mode == RaceMode.TRAINING || mode == RaceMode.QUICK || mode == RaceMode.MASS_START) {
                            bike.setRiderCostume(RiderCostumeType.RIDER_HALLOWEEN);
                            // The changed tuning is written back so the costume carries into the
                            // race.
                            AppState.getInstance().getRaceParams().setBike(bike);
                        }
                    } else {
                        loadAssetNamed("bikes/trackAtlas");
                        if (mode == RaceMode.CAREER || mode == RaceMode.TRAINING || mode == RaceMode.QUICK) {
                            // On other stages the costume is applied only when MathUtils.a(9)
                            // returns 0, and mass start is not among the modes here.
                            if (MathUtils.a(9) == 0) {
                                bike.setRiderCostume(RiderCostumeType.RIDER_HALLOWEEN);
                                AppState.getInstance().getRaceParams().setBike(bike);
                            }
                        }
                    }
                    loadAssetNamed(playerBike.getBike().getRaceAtlasPath());
                    // Bikes are compared by reference; the second atlas is queued only when the
                    // stored bike is a different object from the player's.
                    if (bike.getBike() != playerBike.getBike()) {
                        loadAssetNamed(bike.getBike().getRaceAtlasPath());
                    }
                    loadAssetNamed("bikes/raceInterfaseAtlas");
                    break;
                case CHRISTMAS:
                    // Stage 13 keeps the standard track atlas path but still forces the Santa
                    // costume for the four listed modes.
                    if (stageID == 13) {
                        loadAssetNamed("bikes/trackAtlas");
                        AppState.getInstance().getRaceParams().setTrackAtlasPath("bikes/trackAtlas");
                        if (mode == RaceMode.CAREER || mode == RaceMode.TRAINING || mode == RaceMode.QUICK || mode == RaceMode.MASS_START) {
                            bike.setRiderCostume(RiderCostumeType.RIDER_SANTA);
                            AppState.getInstance().getRaceParams().setBike(bike);
                        }
                    } else {
                        loadAssetNamed("bikes/trackAtlas");
                        if (mode == RaceMode.CAREER || mode == RaceMode.TRAINING || mode == RaceMode.QUICK) {
                            if (MathUtils.a(9) == 0) {
                                bike.setRiderCostume(RiderCostumeType.RIDER_SANTA);
                                AppState.getInstance().getRaceParams().setBike(bike);
                            }
                        }
                    }
                    loadAssetNamed(playerBike.getBike().getRaceAtlasPath());
                    if (bike.getBike() != playerBike.getBike()) {
                        loadAssetNamed(bike.getBike().getRaceAtlasPath());
                    }
                    // In both branches of this event the Christmas interface atlas replaces the
                    // standard one, and its path is stored in RaceParams.
                    AppState.getInstance().getRaceParams().setInterfaceAtlasPath("bikes/raceInterfaseAtlasChristmas");
                    loadAssetNamed("bikes/raceInterfaseAtlasChristmas");
                    break;
                case INDEPENDENCE_DAY_2013:
                    // Stages 1, 9 and 11 get the themed track atlas. Unlike the other two events,
                    // mass start is not given the forced costume.
                    if ((stageID == 9) || stageID == 1 || stageID == 11) {
                        loadAssetNamed("bikes/trackAtlasAmerika");
                        AppState.getInstance().getRaceParams().setTrackAtlasPath("bikes/trackAtlasAmerika");
                        if (mode == RaceMode.CAREER || mode == RaceMode.TRAINING || mode == RaceMode.QUICK) {
                            bike.setRiderCostume(RiderCostumeType.RIDER_AMERICA);
                            AppState.getInstance().getRaceParams().setBike(bike);
                        }
                    } else {
                        loadAssetNamed("bikes/trackAtlas");
                        if (mode == RaceMode.CAREER || mode == RaceMode.TRAINING || mode == RaceMode.QUICK) {
                            if (MathUtils.a(9) == 0) {
                                bike.setRiderCostume(RiderCostumeType.RIDER_AMERICA);
                                AppState.getInstance().getRaceParams().setBike(bike);
                            }
                        }
                    }
                    loadAssetNamed(playerBike.getBike().getRaceAtlasPath());
                    if (bike.getBike() != playerBike.getBike()) {
                        loadAssetNamed(bike.getBike().getRaceAtlasPath());
                    }
                    loadAssetNamed("bikes/raceInterfaseAtlas");
                    break;
                default:
                    loadRaceAtlases(playerBike, bike);
            }
        } else {
            loadRaceAtlases(playerBike, bike);
        }

        RaceParams raceParams = AppState.getInstance().getRaceParams();
        // Every track loads its base sky layer. Track 11 adds a buildings layer, track 12 adds
        // buildings plus layers 2 and 3, and track 13 adds only layers 2 and 3.
        loadAssetNamed("bikes/trackSkys/" + raceParams.getTrackName() + ".txt");
        if (AppState.getInstance().getRaceParams().getTrackIndex() == 11 ||
                AppState.getInstance().getRaceParams().getTrackIndex() == 12) {
            loadAssetNamed("bikes/trackSkys/" + raceParams.getTrackName() + "Buildings.txt");
        }
        if (AppState.getInstance().getRaceParams().getTrackIndex() == 12) {
            loadAssetNamed("bikes/trackSkys/" + raceParams.getTrackName() + "2.txt");
            loadAssetNamed("bikes/trackSkys/" + raceParams.getTrackName() + "3.txt");
        } else if (AppState.getInstance().getRaceParams().getTrackIndex() == 13) {
            loadAssetNamed("bikes/trackSkys/" + raceParams.getTrackName() + "2.txt");
            loadAssetNamed("bikes/trackSkys/" + raceParams.getTrackName() + "3.txt");
        }

        System.out.println("StageID: " + raceParams.getTrackIndex());
        loadAssetNamed("bikes/" + playerBike.getModelName());
        // The second model path is built from the tuning object's string form, not from a
        // model-name getter.
        loadAssetNamed("bikes/" + bike);
    }

    /**
     * Refreshes offers, logs the user's settings, settles the track index and race-mode title,
     * posts the loading message, then builds and adds the actors.
     */
    @Override
    public final void onLoaderCreated() {
        // refresh offers
        OffersManager offersManager = ServiceLocator.get(OffersManager.class);
        offersManager.refresh();

        // send analytics data about user setting of the game
        final Map<String, String> env = new HashMap<String, String>(3);
        // Each boolean setting is logged as "ON" or "OFF" through toOnOff.
        env.put("sound", toOnOff(GameSettings.sound));
        env.put("music", toOnOff(GameSettings.music));
        env.put("vibration", toOnOff(GameSettings.vibration));
        env.put("tire smoke", toOnOff(GameSettings.tireSmoke));
        ServiceLocator.get(AnalyticsService.class).logEvent("User_settings_in_race", env);

        final RaceParams rp = AppState.getInstance().getRaceParams();

        // The index rules run in order and later ones win. An Independence Day race is set to 11
        // first, so the random pick below is skipped for it.
        if (rp.getRaceEvent() == Event.INDEPENDENCE_DAY_2013) {
            rp.setTrackIndex(11);
        }
        // Recorded before the random pick, because after that pick the index is never 0 and an
        // unset track could no longer be told apart.
        final boolean trackUnset = rp.getTrackIndex() == 0;
        if (rp.getTrackIndex() == 0) {
            // With libGDX's inclusive bounds this picks one of the regular tracks 1 to 11.
            rp.setTrackIndex(MathUtils.random(1, 11));
        }
        if (rp.getRaceEvent() == Event.HALLOWEEN) {
            rp.setTrackIndex(12);
        }
        // Halloween and Christmas race events override any earlier choice with tracks 12 and 13.
        if (rp.getRaceEvent() == Event.CHRISTMAS) {
            rp.setTrackIndex(13);
        }
        // When Christmas is the active event and the track was unset, a listed mode moves to track
        // 13 only when MathUtils.a(13) returns 12; otherwise the random pick stays.
        if (GameSettings.isSpecialEventActive() && Event.getLastEvent() == Event.CHRISTMAS) {
            if (trackUnset) {
                RaceMode mode = AppState.getInstance().getRaceParams().getMode();
                if (mode == RaceMode.CAREER || mode == RaceMode.TRAINING || mode == RaceMode.QUICK || mode == RaceMode.MASS_START) {
                    int num = MathUtils.a(13);
                    if (num == 12) {
                        rp.setTrackIndex(13);
                    }
                }
            }
        }
        // The title defaults to "QUICK" for modes without a case; a quick race itself shows "QUICK
        // RACE".
        String modeName = "QUICK";
        switch (rp.getMode()) {
            case TRAINING:
                modeName = "TRAINING";
                break;
            case QUICK:
                modeName = "QUICK RACE";
                break;
            case CAREER:
                modeName = "CAREER";
                break;
            case TEST_DRIVE:
                modeName = "TEST DRIVE";
                break;
            case FACE_TO_FACE:
                modeName = "FACE TO FACE";
                break;
            case RIDERS_BATTLE:
                modeName = "RIDERS BATTLE";
                break;
            case TOURNAMENT:
                modeName = "TOURNAMENT";
                break;
            case BET_AND_RACE:
                modeName = "BET AND RACE";
                break;
            case WORLD_RECORD:
                modeName = "BEST RACES";
                break;
            case MASS_START:
                modeName = "MASS START";
                // With any special event active, mass start is moved to track 12 regardless of
                // which event it is, overriding the choices above.
                if (GameSettings.isSpecialEventActive()) {
                    rp.setTrackIndex(12);
                }
                break;
            case RACE_WITH_FRIEND:
                modeName = "RACE WITH FRIEND";
                break;
            default:
                break;
        }

        ServiceLocator.get(MessageQueue.class).post(1, new ShowLoadingMessage());

        circleLoader = new FlagActor(Assets.findRegion("loading", "circleLoader"));
        circleLoader.setSize(44, 44);
        // Positions are in an 800x480 stage: the 44-pixel spinner sits 50 from the right edge, and
        // the text image sits just left of it at x 635.
        circleLoader.setPosition(800 - 50, 10);
        textLoader = new FlagActor(Assets.findRegion("loading", "textLoader"));
        textLoader.setSize(111, 28);
        textLoader.setPosition(800 - 165, 10);

        topBar = new FlagActor(Assets.findRegion("loading", "top_bar"));
        topBar.setSize(327, 75);
        // x 473 plus width 327 ends exactly at the right edge 800, and y 405 plus height 75
        // reaches the top edge 480.
        topBar.setPosition(400 + 73, 405);

        // The region name matches the track name inside the city atlas registered in prepare.
        cityBackground = new FlagActor(Assets.findRegion("cities/" + rp.getTrackName(), rp.getTrackName()));
        cityBackground.setSize(800, 480);

        BitmapFont bitmapFont = new BitmapFont(Gdx.files.b("fonts/Play-Regular-36.fnt"), false);
        LabelStyle labelStyle = new LabelStyle(bitmapFont, com.badlogic.gdx.graphics.Color.b);
        StyledLabel styledLabel = new StyledLabel(modeName, labelStyle);
        // Uses the same bounds as topBar so the mode name is centered on the bar (libGDX alignment
        // value 1 is center).
        styledLabel.setAlignment(1, 1);
        styledLabel.setSize(327, 75);
        styledLabel.setPosition(400 + 73, 405);

        TextProvider textService = ServiceLocator.get(Registry.class).get(TextProvider.class);
        bitmapFont = new BitmapFont(Gdx.files.b("fonts/Play-Regular-24.fnt"), false);
        labelStyle = new LabelStyle(bitmapFont, com.badlogic.gdx.graphics.Color.b);
        StyledLabel hintLabel = new StyledLabel(textService.getHint(), labelStyle);
        hintLabel.setSize(600, 100);
        // The hint comes from the text provider; wrapping keeps long hints inside the 600x100 box
        // at the bottom left.
        hintLabel.setWrap(true);
        hintLabel.setAlignment(1);
        hintLabel.setPosition(0, 0);

        FlagActor topBarTop = new FlagActor(Assets.findRegion("loading", "top_bar"));
        topBarTop.setSize(800, 100);
        topBarTop.setOrigin(400, 50);
        topBarTop.setPosition(0, 0);
        // Rotating 180 degrees about its center (400, 50) flips the bar upside down while it still
        // covers the bottom 100 pixels.
        topBarTop.rotateBy(180);
        topBarTop.invalidate();

        //add screen elements
        getStage().addActor(cityBackground);
        getStage().addActor(topBarTop);
        getStage().addActor(circleLoader);
        getStage().addActor(textLoader);
        getStage().addActor(topBar);
        getStage().addActor(styledLabel);
        getStage().addActor(hintLabel);
    }

    @Override
    public final void onFirstFrame() {
        circleLoader.rotateBy(-10);
    }

    @Override
    public final void onLoadComplete() {
        ready = true;
    }

    @Override
    public boolean keyDown(int keycode) {
        // back or escape key
        if ((keycode == 4) || (keycode == 131)) {
            // The queue is cleared before the back message is posted, so pending messages such as
            // the earlier loading message are dropped while the new one survives.
            ScreenManager.getInstance().goBack();
            ServiceLocator.get(MessageQueue.class).clear();
            if (GameSettings.sound) {
                // The engine sound is changed only when sound is on.
                ServiceLocator.get(SoundManager.class).setEngineSound(-100);
            }
            ServiceLocator.get(MessageQueue.class).post(1, new BackPressedMessage(true));
        }
        // Returns false even for back and escape, so the key is not reported as handled.
        return false;
    }

    @Override
    public final void afterDraw() {
        if (ready) {
            System.out.println("remove all screens");
            // Once ready, removes the racing screen and every screen that is not current, then
            // sends a race-start event with the mode name to the vendor event service.
            ScreenManager.getInstance().removeScreen(ScreenDescriptor.RACING_SCREEN, false);
            ScreenManager.getInstance().removeNotCurrentScreens();
            final RaceParams raceParams = AppState.getInstance().getRaceParams();
            final RaceMode mode = raceParams.getMode();
            if (mode != null) {
                final Map<String, String> eventData = new HashMap<String, String>(1);
                eventData.put("type", mode.toString());
                SwrveApi swrveService = ServiceLocator.get(SwrveApi.class);
                swrveService.customEvent("Race started", eventData);

                if (mode == RaceMode.BET_AND_RACE) {
                    final Map<String, String> betData = new HashMap<String, String>(1);
                    // For bet races the bet amount is read from the mixed value in RaceParams and
                    // sent as a second event.
                    int betValue = raceParams.getMixedValue();
                    betData.put("Bet", String.valueOf(betValue));
                    swrveService.customEvent("Race Bet&Race started", betData);
                }
                // Tournament logging also needs tournaments to be available and the race to carry
                // an event; the event name comes from Event.getLastEvent, not from the race's own
                // event.
                if (mode == RaceMode.TOURNAMENT && GameSettings.isTournamentAvailable() && raceParams.getRaceEvent() != Event.NO_EVENT) {
                    TournamentService tService = ServiceLocator.get(TournamentService.class);
                    int curDay = tService.getCurrentDay();
                    // This tournament event is only logged on the first tournament day.
                    if (curDay == 1) {
                        ServiceLocator.get(AnalyticsService.class).logEvent(Event.getLastEvent().toString() + "_tournament_ start_1-st_day");
                    }
                }
            }
        }
    }

    @Override
    public final void onStart() {
        System.out.println("removeNotCurrentScreens");
        ScreenManager.getInstance().removeNotCurrentScreens();

        String engineFile = "engine_new_" + AppState.getInstance().getRaceParams().resolveBike().getEngineSoundId() + ".ogg";
        System.out.println("Engine sound: " + engineFile);
        ServiceLocator.get(MessageQueue.class).clear();
        // The engine number cycles 1 to 5 by bike id: id 12 gives 12 % 5 + 1 = 3. Ids 17, 18 and
        // 19 are fixed to 2, 3 and 6, and only id 19 goes beyond 5.
        int engineNumber = AppState.getInstance().getRaceParams().resolveBike().getId() % 5 + 1;
        switch (AppState.getInstance().getRaceParams().resolveBike().getId()) {
            case 17:
                engineNumber = 2;
                break;
            case 18:
                engineNumber = 3;
                break;
            case 19:
                engineNumber = 6;
                break;
        }
        ServiceLocator.get(SoundManager.class).setEngineSound(engineNumber);
    }

    private static String toOnOff(boolean value) {
        return value ? "ON" : "OFF";
    }

    /**
     * Standard atlas set used when no themed branch applies: the player's race atlas, the stored
     * bike's atlas when it is a different object, and the default track and interface atlases.
     */
    private void loadRaceAtlases(final CarTuning playerBike, final CarTuning bike) {
        loadAssetNamed(playerBike.getBike().getRaceAtlasPath());
        if (bike.getBike() != playerBike.getBike()) {
            loadAssetNamed(bike.getBike().getRaceAtlasPath());
        }
        loadAssetNamed("bikes/trackAtlas");
        loadAssetNamed("bikes/raceInterfaseAtlas");
    }

}
