/*
 * Runs the drag race view. show() assembles the road, both bikes, the start lights, the dashboard
 * and the controls for the race already prepared in RacingApi, and builds a fresh DragRaceActor
 * over them. Input drives the race through RacingApi: the start button's first throttle press
 * after show() plays the light sequence, whose end calls startRace(), and the shift handle calls
 * shiftUp() while the player has not yet covered the distance. Notices from RacingApi and
 * RaceResultApi come back through consumeNotice(), which turns launch and shift bonuses into
 * floating messages, the finish into countdown.launch() and the calculated reward into a win or
 * lose message.
 */
package com.telrilin.bikes.screen.race;

import cm.common.gdx.ColorUtils;
import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.audio.AudioApi;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.api.screen.BaseScreen;
import cm.common.gdx.api.screen.Popup;
import cm.common.gdx.app.App;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.notice.Notice;
import cm.common.util.BooleanListener;
import cm.common.util.Callback;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.IndexCallbacks;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RaceResultApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.TournamentApi;
import com.telrilin.bikes.api.TutorialApi;
import com.telrilin.bikes.gen.Audio;
import com.telrilin.bikes.gen.Region.race;
import com.telrilin.bikes.gen.Region.race_bg;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.career.CareerLocationStage;
import com.telrilin.bikes.model.race.BonusCalibration;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.model.race.RaceResultHolder;
import com.telrilin.bikes.screen.popup.ExitRacePopup;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.ui.components.race.CarRaceView;
import com.telrilin.bikes.ui.components.race.DragRaceActor;
import com.telrilin.bikes.ui.components.race.FinishLineActor;
import com.telrilin.bikes.ui.components.race.NitroControl;
import com.telrilin.bikes.ui.components.race.RaceNotificationMessageComponent;
import com.telrilin.bikes.ui.components.race.RaceProgressBar;
import com.telrilin.bikes.ui.components.race.RoadBackground;
import com.telrilin.bikes.ui.components.race.StartButton;
import com.telrilin.bikes.ui.components.race.StartLights;
import com.telrilin.bikes.ui.components.race.dashboard.Dashboard;
import com.telrilin.bikes.ui.components.race.dashboard.ShiftHandle;
import com.telrilin.bikes.ui.components.race.dashboard.TachLabel;
import com.telrilin.dragracingtrucks.game.MoveStep;
import com.telrilin.dragracingtrucks.game.RacingPhysics;

/**
 * Race view. It listens for race notices only between show() and hide(), and freezes the
 * background and both bikes through scenePaused.
 */
public class RaceScreen extends BaseScreen {
    // -------------------------------------------------------------------------------------------------------------------
    // Constants and Variables
    protected final RacingApi racingApi = AppCore.getService(RacingApi.class);
    /**
     * Source of the EVENT_REWARD_CALCULATED notice handled in consumeNotice; it is registered and
     * unregistered alongside racingApi.
     */
    protected final RaceResultApi raceEvents = AppCore.getService(RaceResultApi.class);
    // sky and track on horizon
    protected final RoadBackground roadView = Widgets.wrapActorOn(this, new RoadBackground() {
        @Override
        public void act(float delta) {
            // Skipped while scenePaused is set, so the road scenery stops moving with the paused race.
            if (!scenePaused) super.act(delta);
        }
    }).done();
    /**
     * Finish line placed at x 612. show() hands it playerBike through setPlayer each time.
     */
    protected final FinishLineActor track = Widgets.wrapActorOn(this, new FinishLineActor()).pos(612.0f, com.badlogic.gdx.scenes.scene2d.UiHelper.getY(200.0f)).done();
    /**
     * Opponent bike view. show() prepares it with the opponent bike and physics and hides it when
     * no opponent takes part; like playerBike, it stops acting and moving while scenePaused is
     * set.
     */
    protected final CarRaceView carView = Widgets.wrapActorOn(this, new CarRaceView() {
        @Override
        public void act(float delta) {
            if (!scenePaused) super.act(delta);
        }

        @Override
        public void setPosition(float x, float y) {
            // Moves are ignored while scenePaused is set, so position updates cannot shift the bike
            // during a pause.
            if (!scenePaused) super.setPosition(x, y);
        }
    }).done();
    /**
     * Field initialisers run top to bottom, and this one reads roadView.getHorizonY(), so roadView
     * must stay declared above it.
     */
    protected final StartLights launchBar = Widgets.wrapActorOn(this, new StartLights()).posAbs(StartLights.offscreenX, roadView.getHorizonY()).done();
    /**
     * Player bike view. show() binds it to the player physics, the finish line and the nitro
     * control; act and setPosition are skipped while scenePaused is set.
     */
    protected final CarRaceView playerBike = Widgets.wrapActorOn(this, new CarRaceView() {
        @Override
        public void act(float delta) {
            if (!scenePaused) super.act(delta);
        }

        @Override
        public void setPosition(float x, float y) {
            if (!scenePaused) super.setPosition(x, y);
        }
    }).done();
    protected final Dashboard dashboard = Widgets.wrapActorOn(this, new Dashboard()).align(CreateHelper.Align.CENTER_BOTTOM).done();
    /**
     * Aligned against dashboard, so dashboard must be initialised first. Clicks on it are handled
     * by the listener added in the constructor.
     */
    protected final ShiftHandle gearIndicator = Widgets.wrapActorOn(this, new ShiftHandle()).align(dashboard, CreateHelper.Align.BOTTOM_RIGHT).origin(211).done();
    protected final RaceProgressBar statusBar = Widgets.wrapActorOn(this, new RaceProgressBar()).align(CreateHelper.Align.CENTER_TOP, -30, -5).done();
    protected RaceNotificationMessageComponent messageBox = Widgets.wrapActorOn(this, new RaceNotificationMessageComponent()).align(CreateHelper.Align.CENTER).done();
    protected StartButton startButton = Widgets.wrapActorOn(this, new StartButton()).align(CreateHelper.Align.CENTER_RIGHT, -20, -20).done();
    protected NitroControl boostButton = Widgets.wrapActorOn(this, new NitroControl()).align(CreateHelper.Align.BOTTOM_LEFT, 40, 90).done();
    /**
     * Rebuilt on every show() over playerBike, carView and roadView, with the previous instance
     * removed first; consumeNotice calls launch() on it when the race finishes.
     */
    protected DragRaceActor countdown;
    /**
     * Reset to false in show() and set to true by the first throttle press, so the light sequence
     * runs at most once per show().
     */
    protected boolean finished;

    /**
     * Built hidden, so the sector rows in show() are filled only if the list has been made
     * visible.
     */
    private ModelItemList itemList = Widgets.wrapActorOn(this, new ModelItemList()).fullScreenWithMargins().align(CreateHelper.Align.CENTER_LEFT).hide().done();

    // -------------------------------------------------------------------------------------------------------------------
    // Constructors
    public RaceScreen() {
        paused = true;
        // PowerDown plays the power-down sound, presses the throttle and, on the first press only,
        // starts the lights. PowerUp goes through resetRace() to release the throttle. Any other
        // state is ignored.
        startButton.setListener(new Callback<StartButton.PressState>() {
            @Override
            public void call(StartButton.PressState state) {
                switch (state) {
                    case PowerDown:
                        playerBike.playPowerDown();
                        racingApi.pressThrottle();
                        // the first press starts the light sequence
                        if (!finished) {
                            // Set before the lights start, so further presses during the sequence
                            // cannot queue a second sequence.
                            finished = true;
                            launchBar.runLightSequence(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs only when the light sequence completes: the race
                                    // starts, then the button is shown pressed and the nitro
                                    // control re-reads its state.
                                    racingApi.startRace();
                                    startButton.press();
                                    boostButton.updateState();
                                }
                            });
                        }
                        break;
                    case PowerUp:
                        resetRace();
                        break;
                    default:
                        break;
                }
            }
        });
        // Shifting is allowed only while the player's position is below the race distance value.
        // Sound and the press animation follow only when, after shiftUp(), the physics reports
        // gearWaiting with a gear above 0.
        gearIndicator.addListener(new com.badlogic.gdx.scenes.scene2d.utils.Click() {
            @Override
            public void click() {
                if (racingApi.getPlayerPhysics().getPosition() < racingApi.getDistance().value) {
                    racingApi.shiftUp();
                    if (racingApi.getPlayerPhysics().getState().gearWaiting && racingApi.getPlayerPhysics().getGear() > 0) {
                        AppCore.getService(AudioApi.class).playSound(Audio.Sound.gearchange.get());
                        // Instantly scales to 0.95, holds for 0.1 s, then snaps back to 1, giving
                        // a short press flicker.
                        gearIndicator.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                                com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(0.95f, 0.95f, 0f),
                                com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.1f),
                                com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1f, 1f, 0f)));
                    }
                }
            }
        });
    }

    /**
     * Shows one race message by binding it into the shared messageBox and animating that box, so
     * only one message is visible at a time.
     */
    private void showMessage(RaceNotificationMessageComponent.RaceNotificationMessage message) {
        messageBox.bindMessage(message);
        // Final local so the anonymous Runnable below can hide the same actor.
        final com.badlogic.gdx.scenes.scene2d.Actor messageActor = messageBox;
        // Starts the box centred on root and shifted vertically by UiHelper.getH(40), before the
        // float-up animation begins.
        CreateHelper.alignToWithOffset(messageActor, root, CreateHelper.Align.CENTER, 0.0f, com.badlogic.gdx.scenes.scene2d.UiHelper.getH(40.0f));
        // Clearing first cancels a previous message's unfinished move and hide, so a new message
        // restarts from the centre instead of being hidden early.
        messageActor.clearActions();
        messageActor.setVisible(true);
        // float the message up to the top edge, then hide it
        messageActor.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(messageActor.getX(), root.getHeight(), 1.5f, null),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        messageActor.setVisible(false);
                    }
                })));
    }

    @Override
    public void show() {
        super.show();
        assert racingApi.isPlayerPrepared();

        // Registers this screen under CLOSED_SCREEN in the parameters passed to the next screen.
        storage.setNextParams("CLOSED_SCREEN", this);
        AppCore.getService(StorageManager.class).setPaused(true);
        // consumers
        racingApi.addNoticeConsumer(this);
        raceEvents.addNoticeConsumer(this);
        // reset
        finished = false;
        launchBar.setVisible(true);
        RoadType roadType = ((CareerLocationStage.MapLocation) storage.getCurrentParam("LOCATION_BG")).roadType;
        launchBar.resetLights();
        roadView.setRoadType(roadType);
        Distance distance = racingApi.getDistance();
        statusBar.setDistance(distance);
        playerBike.prepare(racingApi.getPlayerBike(), racingApi.getPlayerPhysics(), true);
        playerBike.carView.bikeBody.skeletonActor.setPaintColor(racingApi.getPlayerBike().getCostumeColor());
        carView.prepare(racingApi.getOpponentBike(), racingApi.getOpponentPhysics(), false);
        // scaleBy adds to the current scale, so the opponent is drawn 0.2 smaller than its scale
        // before this call.
        carView.scaleBy(-0.2f);
        carView.carView.bikeBody.skeletonActor.setPaintColor(racingApi.getOpponentCostumeColor());
        // the opponent is shown only when one takes part
        com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(racingApi.isUseOpponentBike(), carView);
        racingApi.setActive(true);
        RoadType type = RoadType.DEFAULT;
        track.setPlayer(playerBike);
        // Removing the old actor before wrapping a new one keeps repeated show() calls from
        // stacking DragRaceActors.
        if (countdown != null) countdown.remove();
        countdown = Widgets.wrapActorOn(this, new DragRaceActor(playerBike, carView, roadView)).done();
        StartButton startButton = this.startButton;
        startButton.reset();
        startButton.setVisible(true);
        // Markers take packed colours from both bike views. Integer.MIN_VALUE is passed in place
        // of the opponent colour when no opponent races.
        statusBar.setMarkers(ColorUtils.packColor(playerBike.carView.getColor()), racingApi.isUseOpponentBike()
                ? ColorUtils.packColor(carView.carView.getColor())
                : Integer.MIN_VALUE);
        dashboard.refresh();
        boostButton.bindPhysics(playerBike.getPhysics());
        messageBox.setVisible(false);

        // Builds one row per sector, each linked to a TachLabel. For example, with a sector count
        // of 3 the array holds three references to the same player race stats object.
        if (itemList.isVisible()) {
            int playerStatsSize = racingApi.getPlayerRaceStats().getSectorCount();
            ModelItemList itemList = this.itemList;
            BonusCalibration[] objects = ArrayUtils.newArray(BonusCalibration.class, playerStatsSize);
            java.util.Arrays.fill(objects, racingApi.getPlayerRaceStats());
            IndexCallbacks.forEachIndex(itemList.link(TachLabel.class, objects));
        }
    }

    /**
     * Package-private flag read by the act and setPosition overrides of roadView, carView and
     * playerBike; it changes only through setPaused.
     */
    boolean scenePaused;

    /**
     * Acts only on a real change, so calling setPaused(true) twice deactivates racing once. While
     * paused, racingApi is inactive and the audio settings' looping is set to true; unpausing
     * reverses both.
     */
    protected void setPaused(boolean paused) {
        if (scenePaused != paused) {
            scenePaused = paused;
            racingApi.setActive(!paused);
            AppCore.getService(AudioApi.class).getSettings().setLooping(paused);
        }
    }

    @Override
    public final void hide() {
        super.hide();
        for (Popup popup : screenApi.getPopups()) {
            if (popup instanceof ExitRacePopup) popup.hide();
        }
        racingApi.setActive(false);
        playerBike.stopEngineSound();

        racingApi.removeNoticeConsumer(this);
        raceEvents.removeNoticeConsumer(this);
        AppCore.getService(StorageManager.class).setPaused(false);
        playerBike.getPhysics().setCalculationListener((MoveStep) null);
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(RacingApi.onStartBonusEvent)) {
            RacingPhysics.Bonus bonus = (RacingPhysics.Bonus)notice.getArg(0);
            switch (bonus) {
                case GOOD: showMessage(RaceNotificationMessageComponent.RaceNotificationMessage.LAUNCH_GOOD);break;
                case PERFECT: showMessage(RaceNotificationMessageComponent.RaceNotificationMessage.LAUNCH_PERFECT); break;
                case LATE: showMessage(RaceNotificationMessageComponent.RaceNotificationMessage.LAUNCH_OVER); break;
            }
        } else if (notice.matchesId(RacingApi.onShiftBonusEvent)) {
            // A shift bonus replays the engine sounds, power-down and then power-up with 0.2f,
            // before the bonus message appears.
            playerBike.playPowerDown();
            playerBike.playPowerUp(0.2f);
            RacingPhysics.Bonus bonus = (RacingPhysics.Bonus)notice.getArg(0);
            switch (bonus) {
                case GOOD: showMessage(RaceNotificationMessageComponent.RaceNotificationMessage.SHIFT_GOOD); break;
                case PERFECT: showMessage(RaceNotificationMessageComponent.RaceNotificationMessage.SHIFT_PERFECT); break;
                case LATE: showMessage(RaceNotificationMessageComponent.RaceNotificationMessage.SHIFT_LATE); break;
            }
        } else if (notice.matchesId(RacingApi.raceFinishEvent)) {
            // Relies on show() having created countdown before any finish notice arrives.
            countdown.launch();
        } else if (notice.matchesId(RaceResultApi.EVENT_REWARD_CALCULATED)) {
            // Without an opponent bike, a calculated reward shows no win or lose message.
            if (racingApi.isUseOpponentBike()) {
                RaceResultHolder raceData = (RaceResultHolder)notice.getArg(0);
                // YOU_WIN shows only when opponentRaceTime is strictly greater than playerRaceTime. Equal
                // values show YOU_LOOSE.
                final RaceNotificationMessageComponent.RaceNotificationMessage message = raceData.opponentRaceTime > raceData.playerRaceTime
                        ? RaceNotificationMessageComponent.RaceNotificationMessage.YOU_WIN
                        : RaceNotificationMessageComponent.RaceNotificationMessage.YOU_LOOSE;
                // The notice comes from the result's network callback; the message is shown on the
                // render thread.
                App.run(new Runnable() {
                    @Override
                    public void run() {
                        showMessage(message);
                    }
                });
            }
        }
    }

    @Override
    public final void onBack() {
        if (AppCore.getService(TutorialApi.class).isEnabled()) {
            TitledPopup popup = new ExitRacePopup();
            int levelPoint = AppCore.getService(PlayerApi.class).getLevel();
            BooleanListener closer = new BooleanListener() {
                @Override
                public void onChange(boolean monitor) {
                    if (monitor) {
                        if (racingApi.getGameMode() == GameMode.TOURNAMENT) AppCore.getService(TournamentApi.class).clearStages();
                        racingApi.endRace();
                    }
                }
            };
            // The player's level is passed as text only in FACE_TO_FACE mode with a non-zero
            // level; for example, level 5 gives "5". Every other case passes an empty string.
            if (levelPoint != 0 && racingApi.getGameMode() == GameMode.FACE_TO_FACE)
                popup.setParameters("F2F_LOSE_POINTS", String.valueOf(levelPoint), "EXIT_RACE_CALL", closer);
            else popup.setParameters("F2F_LOSE_POINTS", "", "EXIT_RACE_CALL", closer);
            // In TOURNAMENT mode, setParameters is called a second time, with
            // TOURNAMENT_LOSE_STAGE and the same closer.
            if (racingApi.getGameMode() == GameMode.TOURNAMENT) popup.setParameters("TOURNAMENT_LOSE_STAGE", "", "EXIT_RACE_CALL", closer);
            screenApi.showPopup(popup);
        }
    }

    /**
     * Handles the start button's PowerUp state: it releases the throttle and plays power-up with
     * 0f, where the shift-bonus path passes 0.2f.
     */
    protected final void resetRace() {
        racingApi.releaseThrottle();
        playerBike.playPowerUp(0f);
    }

    /**
     * Background regions per location; show() passes the location's roadType to
     * roadView.setRoadType. Every constant uses the same fence, track and start regions, so only
     * the sky differs, and DEFAULT and NEW_YORK_ROAD share the same sky.
     */
    public enum RoadType {
        DEFAULT(race_bg.sky_ny, race.fence, race_bg.track, race_bg.start),
        /**
         * NY
         */
        NEW_YORK_ROAD(race_bg.sky_ny, race.fence, race_bg.track, race_bg.start),
        /**
         * Tokyo
         */
        TOKYO_ROAD(race_bg.sky_tokyo, race.fence, race_bg.track, race_bg.start),
        /**
         * RIO
         */
        RIO_ROAD(race_bg.sky_rio, race.fence, race_bg.track, race_bg.start),
        /**
         * Sydney
         */
        SYDNEY_ROAD(race_bg.sky_sydney, race.fence,  race_bg.track, race_bg.start),

        /**
         * Paris
         */
        PARIS_ROAD(race_bg.sky_paris, race.fence,  race_bg.track, race_bg.start),

        /**Moscow*/
        MOSCOW_ROAD(race_bg.sky_moscow, race.fence, race_bg.track, race_bg.start),

        /**London*/
        LONDON_ROAD(race_bg.sky_london, race.fence, race_bg.track, race_bg.start),

        /**Bangkok*/
        BANGKOK_ROAD(race_bg.sky_bangkok, race.fence, race_bg.track, race_bg.start),

        /**San Francisco*/
        SAN_FRANCISCO_ROAD(race_bg.sky_sf, race.fence, race_bg.track, race_bg.start),

        /**Johanesburg*/
        JOHANNESBURG_ROAD(race_bg.sky_johanesburg, race.fence, race_bg.track, race_bg.start);

        /**
         * sky region
         */
        public RegionAssetDescriptor sky;

        /**
         * Fence region
         */
        public RegionAssetDescriptor fence;

        /**
         * Track region
         */
        public RegionAssetDescriptor track;

        /**
         * Start region, the same race_bg.start for every constant.
         */
        public RegionAssetDescriptor start;


        RoadType(RegionAssetDescriptor sky, race fence, race_bg track, race_bg start) {
            this.sky = sky;
            this.fence = fence;
            this.track = track;
            this.start = start;
        }
    }
}
