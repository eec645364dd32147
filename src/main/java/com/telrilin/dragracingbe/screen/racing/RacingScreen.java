/*
 * Runs one drag race as a phase machine driven by update: phase -1 prepares both cars, 1 rolls
 * them to the line, 2 is staging with the clutch and rev gauge, 3 is the race, 4 runs after the
 * player crosses distance and holds while a sync thread is running, and 5 marks the screen
 * finished so afterDraw can open the next screen. The constructor reads AppState's RaceParams,
 * picks both bikes per race mode, loads a saved opponent run when there is one, and builds the
 * track, parallax decor and HUD. The player's gear and nitro events go into eventLog with their
 * race times, and buildSnapshot packs them for replay. processEvents replays a loaded run on the
 * opponent. When the player stops after the line, phase 4 computes results, records, rewards and
 * analytics events, stores the summary in AppState and calls setState(5).
 */
package com.telrilin.dragracingbe.screen.racing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.telrilin.dragracing.api.AnalyticsService;
import com.telrilin.dragracing.api.NetworkService;
import com.telrilin.dragracing.api.RaceLogger;
import com.telrilin.dragracing.api.StatsTracker;
import com.telrilin.dragracingbe.ServiceLocator;
import com.telrilin.dragracingbe.SoundManager;
import com.telrilin.dragracingbe.ToastManager;
import com.telrilin.dragracingbe.animation.AnimatedActor;
import com.telrilin.dragracingbe.animation.AnimationFactory;
import com.telrilin.dragracingbe.animation.AnimationManager;
import com.telrilin.dragracingbe.career.CareerManager;
import com.telrilin.dragracingbe.career.CareerProgress;
import com.telrilin.dragracingbe.career.CareerStage;
import com.telrilin.dragracingbe.dailyquests.BEDailyQuestTask.dailyQuestAction;
import com.telrilin.dragracingbe.dailyquests.BEDailyQuestTask.dailyQuestBike;
import com.telrilin.dragracingbe.dailyquests.BEDailyQuestTask.dailyQuestDistance;
import com.telrilin.dragracingbe.dailyquests.BEDailyQuestTask.dailyQuestGood;
import com.telrilin.dragracingbe.dailyquests.BEDailyQuestTask.dailyQuestMode;
import com.telrilin.dragracingbe.dailyquests.BEDailyQuestTask.dailyQuestStat;
import com.telrilin.dragracingbe.dailyquests.RandomGenerator;
import com.telrilin.dragracingbe.dailyquests.TaskParam;
import com.telrilin.dragracingbe.engine.Asset;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenDescriptor;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.engine.StageScreen;
import com.telrilin.dragracingbe.engine.audio.BackPressedMessage;
import com.telrilin.dragracingbe.engine.audio.MessageQueue;
import com.telrilin.dragracingbe.game.ActorGroup;
import com.telrilin.dragracingbe.game.CarCatalog;
import com.telrilin.dragracingbe.game.CarTuning;
import com.telrilin.dragracingbe.game.FlagActor;
import com.telrilin.dragracingbe.game.FrameSprite;
import com.telrilin.dragracingbe.game.GiftFlyAction;
import com.telrilin.dragracingbe.game.OverlayActor;
import com.telrilin.dragracingbe.game.ParallaxAction;
import com.telrilin.dragracingbe.game.ProgressBar;
import com.telrilin.dragracingbe.game.RaceListener;
import com.telrilin.dragracingbe.game.RaceSnapshot;
import com.telrilin.dragracingbe.loader.AssetNames;
import com.telrilin.dragracingbe.model.AppState;
import com.telrilin.dragracingbe.model.ChristmasEventGift;
import com.telrilin.dragracingbe.model.ChristmasEventGift.ChristmasGift;
import com.telrilin.dragracingbe.model.Event;
import com.telrilin.dragracingbe.model.Formats;
import com.telrilin.dragracingbe.model.GameModel;
import com.telrilin.dragracingbe.model.MedalType;
import com.telrilin.dragracingbe.model.RaceEvents;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.model.RaceParams.RaceMode;
import com.telrilin.dragracingbe.model.RaceParams.TrainingDifficulty;
import com.telrilin.dragracingbe.model.RaceRecord;
import com.telrilin.dragracingbe.model.RaceState;
import com.telrilin.dragracingbe.model.RaceStats;
import com.telrilin.dragracingbe.model.RaceSummary;
import com.telrilin.dragracingbe.model.RacerResult;
import com.telrilin.dragracingbe.model.Rank;
import com.telrilin.dragracingbe.model.RiderCostumeType;
import com.telrilin.dragracingbe.model.TournamentEntry;
import com.telrilin.dragracingbe.model.TournamentScore;
import com.telrilin.dragracingbe.model.TrophyManager;
import com.telrilin.dragracingbe.offers.OffersManager;
import com.telrilin.dragracingbe.profile.PlayerProfile;
import com.telrilin.dragracingbe.screen.tournament.TournamentBanner;
import com.telrilin.dragracingbe.screen.tournament.TournamentManager;
import com.telrilin.dragracingbe.settings.GameSettings;
import com.telrilin.dragracingbe.ui.widget.StyledButton;
import com.telrilin.dragracingbe.ui.widget.StyledLabel;
import com.telrilin.dragracingbe.ui.widget.StyledToggleButton;
import com.telrilin.dragracingbe.util.TextFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.vendor.SwrveApi;
import lorvario.util.math.Point2DInt;

public class RacingScreen extends StageScreen implements RaceListener {
    /**
     * When set, setState(3) puts the screen back into phase 2 instead of launching, so staging
     * simply continues.
     */
    public static boolean skipStart;
    /**
     * Tuning for the vibration ticks scheduled at the end of update: tickBase, tickScale and
     * tickBias shape the phase 2 vibration length, tickOffset is added to the delay derived from
     * it, tickDefault is the fixed phase 3 delay in ms, and tickFrameBase and tickFrameScale shape
     * the phase 3 vibration length.
     */
    public static float tickBase = 3f;
    public static int tickOffset = 20;
    public static float tickScale = 12f;
    public static int tickBias = 1500;
    public static int tickDefault = 20;
    public static int tickFrameBase = 5;
    public static float tickFrameScale = 10f;
    /**
     * Background layout values read by scrollBackground. buildTrack overwrites them for the chosen
     * track, and because they are static they keep the values of the last track built across
     * screen instances.
     */
    private static int advertY = 111;
    private static int advertWidth = 1727;
    private static int skyWidth = 1000;
    private static int skyLayerY1 = 0;
    private static int skyLayerY2 = 0;
    private static int skyLayerY3 = 0;
    /**
     * Scale used by placeCars and scrollBackground. The camera keeps 12 * 0.9 = 10.8 track units
     * across the 800 px width, about 74 px per unit, and the scroller moves 66 / 0.9 ≈ 73.3 px per
     * unit.
     */
    static float pixelScale = 0.9f;
    /**
     * Vertical start of the sign animation. showSign resets it to 330 on each call and lowers it
     * to 230 for the win and lose signs.
     */
    private static int signY = 330;
    /**
     * Two copies of the 1727 px road strip laid edge to edge, so scrollBackground can wrap them
     * and still cover the screen.
     */
    FlagActor roadLeft;
    FlagActor roadRight;

    /**
     * Sky layer pairs. The plain pair exists on every track; the mid and low pairs are created
     * only for tracks 12 and 13 and the top pair only for track 13, and scrollBackground skips any
     * pair that is null.
     */
    FlagActor skyLeft;
    FlagActor skyRight;
    FlagActor skyMidLeft;
    FlagActor skyMidRight;
    FlagActor skyLowLeft;
    FlagActor skyLowRight;
    FlagActor skyTopLeft;
    FlagActor skyTopRight;

    /**
     * Banner strip pair with two frames; updateAdvert shows frame 1 above speed 50 and frame 0
     * otherwise.
     */
    FrameSprite advertLeft;
    FrameSprite advertRight;

    /**
     * Widest car width plus 60, set in buildTrack and added to every screen x in scrollBackground
     * and toScreenX.
     */
    float trackLength;

    /**
     * Decor created only on track 13. A non-null giftIcon is what enables the gift roll in phase
     * 3.
     */
    AnimatedActor santa;
    FlagActor giftIcon;
    AnimatedActor santaTail;
    ActorGroup tailGroup;
    /**
     * Grows by the frame time while nitro is off and counts down while it is on; triggerNitro sets
     * it to 700.
     */
    private float boostTimer;
    private int pressedMs;
    /**
     * Wall-clock time in ms before which update schedules no new vibration tick.
     */
    private long nextTickAt;
    /**
     * Current phase: -1 setup, 1 roll-in, 2 staging, 3 racing, 4 after the line, 5 finished.
     * update switches on it every frame.
     */
    int phase = -1;
    /**
     * Only 1 is assigned to this field, so the win or lose sign is chosen as soon as the player
     * reaches the line.
     */
    private int finishStep = 1;
    /**
     * Sum of frame times since construction, in ms.
     */
    long elapsedMs = 0;
    /**
     * Race length from RaceParams. Each car's position is compared with it, so the finish line
     * sits at this track position, and the values 200, 400 and 800 select the per-distance
     * records, time events and mile credits.
     */
    int distance = 400;
    String playerName = "";
    String opponentName = "";
    /**
     * Base screen x for each car. placeCars adds its camera offset to these values, the name
     * plates sit relative to them, and phase 1 also passes them to advanceCar as the roll-in
     * target speed.
     */
    float playerOffset = 8, opponentOffset = 25;

    /**
     * 0.5 for a good start signal and 1.0 for a perfect one, set in setState(3). It goes into
     * every reward summary except test drive, and a value of 1 fires onPerfectStart at the line.
     */
    private float startBoost = 0;
    /**
     * Sum over gear changes: 0.5 for a shift request of 1 and 1.0 for a request of 2.
     */
    float sideBoost = 0;
    /**
     * Counts gear changes with a positive shift request in shiftGear; reported through
     * RaceEvents.onShiftCount at the line.
     */
    int nitroUsed = 0;
    /**
     * Player travel reading at launch. It is stored in the snapshot so a replayed run can be
     * launched from the same mark with markStart.
     */
    private int startMark = 0;
    /**
     * Player events as (code, race time in ms): code 0 comes from shiftGear and code 2 from
     * triggerNitro. buildSnapshot hands this same list to the snapshot.
     */
    ArrayList<Point2DInt> eventLog = new ArrayList<Point2DInt>();

    // opponent
    private boolean hasGhost = false;
    /**
     * Launch mark of the loaded run, applied to the opponent with markStart in the constructor.
     */
    private int ghostStart = 0;
    /**
     * Pending events of the loaded run; processEvents removes each one once its time has been
     * reached.
     */
    private ArrayList<Point2DInt> ghostEvents = new ArrayList<Point2DInt>();

    boolean pendingFlag = false;

    /**
     * Set when the replayed opponent or the player fires nitro. Both go into the RacerResult
     * objects, and the player flag also drives the nitro event and the analytics.
     */
    private boolean opponentUsedNitro = false;
    private boolean playerUsedNitro = false;
    public boolean paused = false;

    float startDelay = 2.f;
    /**
     * Set in setState(4) for the modes that start a sync thread. Phase 4 builds results only when
     * this is false, so a mode without a sync thread finishes as soon as the player stops.
     */
    boolean raceRunning = false;
    /**
     * Seconds of the mass start countdown shown in phase 4. While it is -1 the countdown block is
     * skipped; massStartTime is the wall-clock ms it counts from.
     */
    int massCountdown = -1;
    long massStartTime = 60;
    /**
     * -1 means no friend id. The summary takes its int value in face to face and friend races, and
     * keyDown reports a face to face leave only while it is -1.
     */
    long friendId = -1;
    /**
     * Copy of tournamentStep for tournament races and -1 otherwise. In a tournament result, -1
     * marks the player unranked, blocks event points and sends TOP as a loss.
     */
    private int tournamentRound = -1;

    private int tournamentStep = 1;
    /**
     * Wall-clock ms when staging began; a mass start launches by itself 15000 ms later.
     */
    private long startedAt = 0;
    /**
     * Copied from the player's result after the records are checked.
     */
    boolean bestTime = false;
    /**
     * Latch so the start gate countdown is triggered only by the first clutch hold, or by the mass
     * start timeout.
     */
    public boolean countdownStarted = false;
    /**
     * Set in setState(4). From then on updateAudioLevels no longer sets volumes on channels 4 and
     * 6, so those only follow the fade.
     */
    boolean raceStarted = false;
    /**
     * Built on the first updateAudioLevels call at one third, two thirds and all of getMaxDistance
     * + 1000. sliderLevels keeps the last pitch for engine channels 1, 2 and 3.
     */
    float[] gearThresholds = null;
    float[] sliderLevels = new float[3];
    /**
     * leadsRace is cleared the first time the player, away from position 0, is behind; if it is
     * still true at the line, onLeadFinish fires. nearFinish marks trailing within 4 units of the
     * line, and a win with it set reports a comeback.
     */
    public boolean leadsRace = true;
    public boolean nearFinish = false;
    /**
     * Allows one gift roll per race.
     */
    private boolean giftPending = true;
    /**
     * Latch so the mass start wait request thread is started only once.
     */
    boolean networkRequested = false;
    /**
     * Speed limit passed to drive after the line: 2500 for a mass start while its sync runs, 25000
     * otherwise.
     */
    public int speedCap = 25000;
    /**
     * Online wait tracking in phase 4: the wall-clock start of the wait, the 2000 ms after which
     * the waiting label appears, and a frame counter so the elapsed time is checked only every few
     * frames.
     */
    public long serverWaitStart = 0;
    public long serverWaitTimeout = 2000;
    public long serverPollTicks = 20 / 4;
    /**
     * Set in setState(5); afterDraw then unloads this screen and opens the next one.
     */
    public boolean finished = false;
    /**
     * Animation clocks for the santa actors: santaTime is in seconds and wraps at santaDuration,
     * and tailTime counts tail frames at 30 per second and wraps after 49.
     */
    float santaDuration = 0;
    float santaTime = 0;
    float tailDuration = 0;
    float tailTime = 0;
    public float baseOffset = -316.66672f;
    /**
     * True when the bike can use nitro and the stock covers one shot. triggerNitro checks it, and
     * setState(3) activates the button only when it is set.
     */
    boolean n2oAvailable = false;
    boolean throttleHeld = false;
    /**
     * False here. When true, the constructor adds offset labels and hides the opponent, and
     * keyDown enables the pause and nudge keys.
     */
    boolean debugMode = false;
    int debugOffsetX = 0;
    int debugOffsetY = 0;
    /**
     * Staging animation of the gas bump strip: bumpHeight is its full travel in px, bumpOffset is
     * how far it has moved, and bumpSpeed is the px moved this frame at 0.053 px per ms.
     */
    private int bumpHeight = 22;
    private float bumpOffset = 0;
    private float bumpSpeed = 0.053f;
    /**
     * Race time of the last wheel spin flash, so spin frame 1 shows at most once per 150 ms.
     */
    float lastCheckpoint = 0;
    /**
     * Nitro units taken by the last shot; reported as task param -100.
     */
    public int nitroShots = 0;

    /**
     * Sound channel queue fetched at construction. Channels 1, 2, 3, 4 and 6 are started silent in
     * setState and mixed by updateAudioLevels; 0 is played on a gear change and 7 on nitro.
     */
    MessageQueue messages = ServiceLocator.get(MessageQueue.class);
    CarTuning player;
    /**
     * Actors tied to track positions. updateActors refreshes every entry after each scroll, and
     * both lists must exist before buildTrack adds to them.
     */
    private List<ParallaxLayer> parallaxLayers;
    private List<ParallaxLayer> parallaxExtra;
    FrameSprite startGate;
    Skin skin;
    FlagActor progressBar, blueDot, redDot, panel;
    ProgressBar redBars, greenBars, orangeBars;
    StyledLabel speedValue, gearValue, timeValue;
    FrameSprite wheelSpin, pedal;
    StyledButton gasButton;
    OverlayActor n2oOverlay;
    StyledToggleButton n2oButton;
    Group gasGroup;
    FlagActor gasBumps, gasBorder;
    StyledButton clutchButton;
    FrameSprite indicators, indicatorsSmall, signs;
    FlagActor nameBgLeft;
    FlagActor nameBgRight;
    StyledLabel leftName, rightName, countdown, waitingLabel;
    FlagActor waitingBg;
    StyledLabel debugLabelX, debugLabelY;

    /**
     * Per-race statistics filled during the race and attached to the player's result.
     */
    RaceStats raceStats;
    CarTuning opponent;

    /**
     * Reads the race params, picks and initialises both bikes per mode, then builds the track and
     * HUD. buildTrack needs both cars and the parallax lists, and the nitro and range bar setup
     * need the player's stats, which fixes the order below.
     */
    public RacingScreen() {
        super();
        RaceParams params = AppState.get().getRaceParams();

        String modeNAme = params.getMode().toString();
        System.out.println("RaceMode: " + modeNAme);
        distance = params.getDistance();
        System.out.println("Get distance: " + params.getDistance());
        playerName = PlayerProfile.getName();
        // Mass start shows no name plates, so both names are cleared; other online modes take the
        // opponent name from the saved run.
        if (params.getMode() == RaceMode.MASS_START) {
            playerName = "";
            opponentName = "";
        } else if (params.getMode().isOnline()) {
            opponentName = params.getSavedRaceData().playerName;
        }

        // Each mode sets player and opponent from RaceParams. Modes with a saved remote run load
        // it as the opponent's replay and use initRemote; the rest use init. Only QUICK replaces a
        // null opponent with catalog bike 0, and the player fallback comes after the switch.
        switch (params.getMode()) {
            case QUICK:
                ServiceLocator.get(AnalyticsService.class).logEvent("Started Quick race");
                player = params.resolveBike();
                opponent = params.getBike();
                if (opponent == null) {
                    opponent = defaultCar();
                }
                opponent.init(false, true);
                break;
            case FACE_TO_FACE:
                ServiceLocator.get(AnalyticsService.class).logEvent("Started Face to Face race");
                player = params.resolveBike();
                opponent = params.getBike();
                loadGhost(params.getSavedRaceData());
                opponent.initRemote(false, false, true);
                break;
            case MASS_START:
                ServiceLocator.get(AnalyticsService.class).logEvent("Started MS race");
                player = params.resolveBike();
                opponent = params.getBike();
                opponent.init(false, true);
                opponent.prepareMassStart();
                break;
            case RIDERS_BATTLE:
                ServiceLocator.get(AnalyticsService.class).logEvent("Started Riders Battle race");
                player = params.resolveBike();
                opponent = params.getBike();
                loadGhost(params.getSavedRaceData());
                opponent.initRemote(false, false, true);
                break;
            case BET_AND_RACE:
                ServiceLocator.get(AnalyticsService.class).logEvent("Started B&R race");
                player = params.resolveBike();
                opponent = params.getBike();
                loadGhost(params.getSavedRaceData());
                opponent.initRemote(false, false, true);
                break;
            case TOURNAMENT:
                ServiceLocator.get(AnalyticsService.class).logEvent("Started Tournament race");
                player = params.resolveBike();
                opponent = params.getBike();
                loadGhost(params.getSavedRaceData());
                opponent.initRemote(false, false, true);
                // The stage is looked up for this event, bike level and distance, and with no
                // match the race counts as step 1. The step goes to TournamentManager and the
                // stage is recorded in GameModel before the race starts.
                tournamentStep = 1;
                if (GameModel.get().findStage(AppState.get().getRaceParams().getRaceEvent(), player.getBikeLevel(), distance, false) != null) {
                    tournamentStep = GameModel.get().findStage(AppState.get().getRaceParams().getRaceEvent(), player.getBikeLevel(), distance, false).getStage();
                }
                tournamentRound = tournamentStep;
                TournamentManager.setCurrentStep(tournamentStep);
                GameModel.get().recordStage(AppState.get().getRaceParams().getRaceEvent(), player.getBikeLevel(), distance);
                break;
            case CAREER:
            case TRAINING:
                if (params.getMode() == RaceMode.CAREER) {
                    ServiceLocator.get(AnalyticsService.class).logEvent("Started Career race");
                } else {
                    ServiceLocator.get(AnalyticsService.class).logEvent("Started Training race");
                }
                player = params.resolveBike();
                opponent = params.getBike();
                opponent.init(false, true);
                break;
            case RACE_WITH_FRIEND:
                ServiceLocator.get(AnalyticsService.class).logEvent("Started Face to Face race");
                player = params.resolveBike();
                opponent = params.getBike();
                loadGhost(params.getSavedRaceData());
                opponent.initRemote(false, false, true);
                break;
            case WORLD_RECORD:
                ServiceLocator.get(AnalyticsService.class).logEvent("Started WR race");
                player = params.resolveBike();
                opponent = params.getBike();
                loadGhost(params.getSavedRaceData());
                opponent.initRemote(false, false, true);
                break;
            case TEST_DRIVE:
                ServiceLocator.get(AnalyticsService.class).logEvent("Started Test Drive race");
                player = params.resolveBike();
                opponent = params.getBike();
                opponent.init(false, true);
                break;
            default:
                break;
        }

        // The mode name is logged, and with tracking enabled it is also sent as a custom event.
        RaceLogger.log(modeNAme);
        StatsTracker tracker = ServiceLocator.get(StatsTracker.class);
        if (tracker.isEnabled()) {
            HashMap<String, String> parametres = new HashMap<String, String>(1);
            parametres.put("race", modeNAme);
            ServiceLocator.get(SwrveApi.class).customEvent("Race after tuning", parametres);
        }

        // A null player bike is replaced by catalog bike 0 before init, attach and stats
        // registration, which all need a bike.
        if (player == null) {
            player = defaultCar();
        }
        player.init(true, false);
        player.attach(this);
        player.getStats().register(player);
        // A replayed opponent is launched from its recorded mark, so it starts the way the
        // original run did.
        if (hasGhost) {
            opponent.markStart(ghostStart, true);
        }
        opponent.getStats().register(opponent);

        parallaxLayers = new ArrayList<ParallaxLayer>();
        parallaxExtra = new ArrayList<ParallaxLayer>();

        // Car widths are read here, so buildTrack must run after both bikes are set and before
        // anything depends on their x.
        buildTrack();

        addActor2(opponent);


        // Start light gate showing frame 0 until the first clutch hold makes it blink; it is
        // registered as a parallax actor at 0.1, so it scrolls with the start of the track.
        startGate = new FrameSprite(Assets.get("bikes/startAtlas", "xmas"));
        startGate.setGrid(4, 2);
        startGate.setPosition(0, 225);
        startGate.setSize(58, 170);
        startGate.selectFrame(0);

        parallaxLayers.add(new ParallaxLayer(this, startGate, 0.1f));
        addActor2(startGate);
        addActor2(player);

        skin = Asset.load(AssetNames.RACING);

        // Race progress strip at the top. In phase 3 blueDot follows the player and redDot the
        // opponent, each placed at 14 + its fraction of distance * 715 px.
        progressBar = new FlagActor(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "raceprogress"));
        progressBar.setSize(734, 29);
        progressBar.setPosition(9, 445);
        progressBar.getColor().x = 0.6f;

        blueDot = new FlagActor(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "bluedot"));
        blueDot.setSize(9, 9);
        blueDot.setPosition(14, 453);

        redDot = new FlagActor(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "reddot"));
        redDot.setSize(9, 9);
        redDot.setPosition(14, 463);

        // Distance badge asset named after the distance, e.g. dis400d for a 400 race.
        FlagActor rect = new FlagActor(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "dis" + distance + "d"));
        rect.setSize(46, 53);
        rect.setPosition(754, 427);

        panel = new FlagActor(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "panel"));

        // With the Christmas event enabled and active, the panel is 181 px tall with side pieces
        // above it; otherwise it is 160 px.
        if (GameSettings.isXmasEnabled() && Event.getLastEvent() == Event.CHRISTMAS) {
            panel.setSize(800, 181);
            FlagActor sideLeft = new FlagActor(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "controlLeft"));
            sideLeft.setSize(79, 299);
            sideLeft.setPosition(0, 181);
            addActor2(sideLeft);
            FlagActor sideRight = new FlagActor(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "controlRight"));
            sideRight.setSize(70, 299);
            sideRight.setPosition(730, 181);
            addActor2(sideRight);
        } else {
            panel.setSize(800, 160);
        }

        addActor2(panel);

        addActor2(progressBar);
        addActor2(blueDot);
        addActor2(redDot);
        addActor2(rect);

        // The three bars share one rect. updateProgressBars gives green the current and target
        // percentages and red the target and 100, and advanceDistance sets the orange level to the
        // live gauge.
        redBars = new ProgressBar(Assets.get(
                AppState.get().getRaceParams().getInterfaceAtlasPath(),
                "barsRed"));
        redBars.setBarSize(327, 27);
        redBars.setBarPosition(235, 370);
        redBars.setBarValue(0, 0);
        addActor2(redBars);

        greenBars = new ProgressBar(Assets.get(
                AppState.get().getRaceParams().getInterfaceAtlasPath(),
                "barsGreen"));
        greenBars.setBarSize(327, 27);
        greenBars.setBarPosition(235, 370);
        greenBars.setBarValue(0, 0);
        addActor2(greenBars);

        orangeBars = new ProgressBar(Assets.get(
                AppState.get().getRaceParams().getInterfaceAtlasPath(),
                "barsOrange"));
        orangeBars.setBarSize(327, 27);
        orangeBars.setBarPosition(235, 370);
        orangeBars.setBarValue(0, 0);
        addActor2(orangeBars);

        Table table = new Table();
        table.setX(298);
        table.setY(7);
        table.right();

        // Speed is centred on x 272; updateHud centres it again after each text change because the
        // width varies.
        speedValue = new StyledLabel("1", skin.get("digibig", Label.LabelStyle.class), "labelSpeed2");
        speedValue.setPosition(272 - speedValue.getPrefWidth() / 2f, 7);
        addActor2(speedValue);

        StyledLabel mil = new StyledLabel(GameSettings.getMphLabel(), skin.get("digismall", Label.LabelStyle.class), "labelMph");
        mil.setPosition(272 + 28, 13);
        addActor2(mil);

        gearValue = new StyledLabel("1", skin.get("digibig", Label.LabelStyle.class), "labelSpeed");
        gearValue.setPosition(530 + 0, 10);
        addActor2(gearValue);

        StyledLabel gear = new StyledLabel("gear", skin.get("digismall", Label.LabelStyle.class), "labelMph");
        gear.setPosition(530 - 49, 13);
        addActor2(gear);

        // The digibig style is shared by the speed, gear and time labels, so this glyph setting
        // reaches all three.
        skin.get("digibig", Label.LabelStyle.class).font.setFixedWidthGlyphs(new FixedWidthGlyphs(this));

        timeValue = new StyledLabel("00.000", skin.get("digibig", Label.LabelStyle.class), "labelSpeed");
        timeValue.setPosition(358, 10);
        addActor2(timeValue);

        wheelSpin = new FrameSprite(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "wheelSpin"));
        wheelSpin.setGrid(2, 1);
        wheelSpin.setSize(14, 18);
        wheelSpin.setPosition(530 + 30, 10);
        addActor2(wheelSpin);

        pedal = new FrameSprite(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "pedal"));
        pedal.setGrid(2, 1);
        pedal.setSize(202, 126);

        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();

        // The pedal sprite's two frames become the released and pressed looks of the gas button.
        buttonStyle.up = new NinePatchDrawable(new NinePatch(pedal.selectFrame(0)));
        buttonStyle.down = new NinePatchDrawable(new NinePatch(pedal.selectFrame(1)));

        gasButton = new StyledButton(buttonStyle, "fdfdfdj");
        gasButton.setPosition(575, 0);
        gasButton.setSize(202, 126);
        gasButton.addListener(new GasTouchListener(this));

        addActor2(gasButton);

        // nitro slot present and enough nitro in stock for one shot
        if (player.isCanUseNitro() && player.getStats().values[1] > 0 && GameModel.get().getNitro() >= Math.max(player.getStats().values[2], 1.0f)) {
            // values[2] is the shot size with a floor of 1. With 0.5 the stock must be at least 1;
            // with 2.7 it must be at least 2.7, while triggerNitro later takes max(1, (int)
            // values[2]), which is 2.
            n2oAvailable = true;
        }

        FrameSprite n2o = new FrameSprite(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "n2o"));
        n2o.setGrid(2, 1);

        Button.ButtonStyle n2oStyle = new Button.ButtonStyle();
        // An unusable nitro button shows frame 1 from the start; frame 1 is also its checked look.
        if (n2oAvailable) {
            n2oStyle.up = new NinePatchDrawable(new NinePatch(n2o.selectFrame(0)));
        } else {
            n2oStyle.up = new NinePatchDrawable(new NinePatch(n2o.selectFrame(1)));
        }
        n2oStyle.checked = new NinePatchDrawable(new NinePatch(n2o.selectFrame(1)));
        n2oOverlay = new OverlayActor(AppState.get().getRaceParams().getInterfaceAtlasPath());
        n2oOverlay.setTouchable(Touchable.disabled);

        n2oButton = new StyledToggleButton(n2oStyle, "fdfdfdj");
        n2oButton.setPosition(97, 63);
        n2oButton.setVisible(true);
        // The button starts inactive and untouchable; setState(3) opens it at launch and
        // setState(4) locks it again.
        n2oButton.setInactive(true);
        n2oButton.setTouchable(Touchable.disabled);
        n2oButton.setNitroSegments(15);

        // A bike with values[1] of 0 or less has no nitro, so the button and overlay are hidden
        // and n2oAvailable is forced false.
        if (player.getStats().values[1] <= 0) {
            n2oButton.setVisible(false);
            n2oAvailable = false;
            n2oOverlay.setVisible(false);
        } else {
            n2oButton.setSize(92, 73);
        }

        n2oButton.addListener(new N2oTouchListener(this));
        addActor2(n2oButton);
        n2oOverlay.setX(111);
        n2oOverlay.setY(81);
        // The overlay shows the stock against the shot size, e.g. 12 units with a shot of 3.
        n2oOverlay.setNitro(GameModel.get().getNitro(), (int) Math.max(player.getStats().values[2], 1.0f));
        addActor2(n2oOverlay);

        // Staging controls: the handlebar art, the bump strip animated in phase 2, and a clutch
        // button over them whose hold state drives staging.
        gasGroup = new Group();

        FlagActor handlebar = new FlagActor(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "gasHandlebar"));
        handlebar.setPosition(200 + 400, 200);
        handlebar.setSize(166, 86);
        handlebar.setTouchable(Touchable.disabled);
        gasGroup.addActor(handlebar);

        gasBumps = new FlagActor(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "gasBumps"));
        gasBumps.setSize(66, 12);
        gasBumps.setPosition(266 + 400, 233);
        // The bump strip starts flat; phase 2 grows its scaleY while the clutch is held.
        gasBumps.setScaleY(0);
        gasGroup.addActor(gasBumps);

        gasBorder = new FlagActor(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "gasOrangeBorder"));
        gasBorder.setPosition(200 + 400, 200);
        gasBorder.setSize(166, 86);

        // blinking border: shown for half a second, hidden for half a second
        com.badlogic.gdx.scenes.scene2d.a.q borderAction = Actions.a(
                Actions.delay(0.5f, Actions.visible(true)),
                Actions.delay(0.5f, Actions.visible(false)));
        gasBorder.addAction(Actions.a(borderAction));

        gasBorder.setTouchable(Touchable.disabled);

        // An empty style gives the clutch button no drawable, so only the handlebar art shows
        // beneath it.
        Button.ButtonStyle clutchStyle = new Button.ButtonStyle();


        clutchButton = new StyledButton(clutchStyle);
        clutchButton.setPosition(200 + 400, 200);
        clutchButton.setSize(166, 86);

        gasGroup.addActor(clutchButton);

        addActor2(gasGroup);
        addActor2(gasBorder);

        indicators = new FrameSprite(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "indicators"));
        indicators.setGrid(3, 1);
        indicators.setSize(60, 60);
        indicators.setVisible(false);
        // The large indicator is centred at x 370, y 480 - 60 - 280 = 140; updateIndicators keeps
        // it hidden in phases 1 and 2.
        indicators.setOffset(400 - indicators.getWidth() / 2f, 480 - (int) indicators.getHeight() - 280);
        addActor2(indicators);

        indicatorsSmall = new FrameSprite(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "indicatorsSmall"));
        indicatorsSmall.setGrid(3, 1);
        indicatorsSmall.setSize(19, 20);
        indicatorsSmall.setVisible(true);
        indicatorsSmall.setPosition(226, 4);
        addActor2(indicatorsSmall);

        // The range bar ticks come from player.getMaxDistance, so the player bike must be set up
        // first.
        buildRangeBar();



        // The sign sheet holds the start, shift, win and lose frames chosen by showSign; a sheet
        // narrower than 200 px is drawn at double scale.
        signs = new FrameSprite(Assets.get("bikes/perfectSigns", "signs"));
        if (signs.getPrefWidth() < 200) {
            signs.setScale(2f);
        }
        signs.setGrid(1, 8);
        signs.setVisible(false);
        addActor2(signs);

        // Name plates appear only in online modes other than mass start. The left plate follows
        // the player's base x and the right one the opponent's, e.g. 8 + 10 = 18 and 25 + 10 = 35.
        if (AppState.get().getRaceParams().getMode().isOnline() && AppState.get().getRaceParams().getMode() != RaceMode.MASS_START) {

            nameBgLeft = new FlagActor(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "nameLabel"));
            nameBgLeft.setPosition(playerOffset + 10, 280);
            nameBgLeft.setSize(178, 25);
            nameBgLeft.getColor().a(1f, 1f, 1f, 0.5F);
            addActor2(nameBgLeft);

            nameBgRight = new FlagActor(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "nameLabel"));
            nameBgRight.setSize(178, 25);
            nameBgRight.getColor().a(1f, 1f, 1f, 0.5F);
            nameBgRight.setPosition(opponentOffset + 368 - 368 + 10, 350);
            addActor2(nameBgRight);

            leftName = new StyledLabel(TextFormatter.truncate(playerName, 15), skin.get("play-18", Label.LabelStyle.class), "labelSpeed");
            leftName.setPosition(nameBgLeft.getX() + nameBgLeft.getWidth() / 2f - leftName.getWidth() / 2f + 5f, nameBgLeft.getY() + 3);
            leftName.setAlignment(1, 1);
            addActor2(leftName);

            rightName = new StyledLabel(TextFormatter.truncate(opponentName, 15),
                    skin.get("play-18", Label.LabelStyle.class), "labelSpeed");
            rightName.setPosition(nameBgRight.getX() + nameBgRight.getWidth() / 2f - rightName.getWidth() / 2f + 5f, nameBgRight.getY() + 3);
            rightName.setAlignment(1, 1);
            addActor2(rightName);
        }

        // Mass start gets a countdown and a waiting text. The backing rect is 80 px taller and
        // starts at countdown y - 5 = 295, so it covers both.
        if (AppState.get().getRaceParams().getMode() == RaceMode.MASS_START) {
            countdown = new StyledLabel("0", skin, "big-nums");
            countdown.setPosition(400, 300);
            countdown.setVisible(false);
            countdown.setAlignment(1, 1);

            waitingLabel = new StyledLabel("0", skin, "play-bold-24");
            waitingLabel.setVisible(false);
            waitingLabel.setAlignment(1, 1);
            waitingLabel.setText("Waiting for other players...");
            waitingLabel.setPosition(400 - waitingLabel.getPrefWidth() / 2f, 370);

            waitingBg = new FlagActor(new NinePatch(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "transparentBlackBg"), 1, 1, 1, 1));
            waitingBg.setVisible(false);
            waitingBg.setSize(waitingLabel.getPrefWidth() + 10, waitingLabel.getPrefHeight() + 10 + 80);
            waitingBg.setPosition(waitingLabel.getX() - 5, countdown.getY() - 5);
            addActor2(waitingBg);
            addActor2(countdown);
            addActor2(waitingLabel);
        } else if (AppState.get().getRaceParams().getMode().isOnline()) {
            waitingLabel = new StyledLabel("0", skin, "play-bold-24");
            waitingLabel.setVisible(false);
            waitingLabel.setAlignment(1, 1);
            waitingLabel.setText("Waiting for server response...");
            waitingLabel.setPosition(400 - waitingLabel.getPrefWidth() / 2f, 370);

            waitingBg = new FlagActor(new NinePatch(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "transparentBlackBg"), 1, 1, 1, 1));
            waitingBg.setVisible(false);
            waitingBg.setSize(waitingLabel.getPrefWidth() + 20, waitingLabel.getPrefHeight() + 20);
            waitingBg.setPosition(waitingLabel.getX() - 10, waitingLabel.getY() - 10);
            addActor2(waitingBg);
            addActor2(waitingLabel);
        }

        if (debugMode) {
            debugLabelX = new StyledLabel("0", skin, "play-bold-24");
            debugLabelX.setAlignment(1, 1);
            debugLabelX.setText("" + debugOffsetX);
            debugLabelX.setPosition(100, 370);

            debugLabelY = new StyledLabel("0", skin, "play-bold-24");
            debugLabelY.setAlignment(1, 1);
            debugLabelY.setText("" + debugOffsetY);
            debugLabelY.setPosition(150, 370);
            getStage().addActor(debugLabelX);
            getStage().addActor(debugLabelY);
        }

        // A banner is shown on tournament steps after the first while attempts remain.
        if (AppState.get().getRaceParams().getMode() == RaceMode.TOURNAMENT && TournamentManager.getCurrentStep() > 1 && TournamentManager.getAttempts() > 0) {
            TournamentBanner banner = new TournamentBanner();
            addActor2(banner);
        }
        // Cars start at their base offsets; phase -1 then moves them behind the line.
        opponent.moveTo(0 + opponentOffset, 0, false);
        player.moveTo(0 + playerOffset, 0, false);

        // summary
        raceStats = new RaceStats(player);

        // giftIcon exists only on track 13.
        if (giftIcon != null) {
            getStage().addActor(giftIcon);
        }
        if (debugMode) {
            opponent.setVisible(false);
        }
    }

    /**
     * Camera placement. Until the mean of both positions passes 3.5 * 0.9 = 3.15 units, each car
     * is drawn at position * 800 / 10.8 px, about 74 px per unit. After that the view centres on
     * their midpoint: the player sits at (3.15 + (p - o) / 2) / 10.8 * 800, clamped to 0..422, and
     * the opponent mirrors it unclamped. E.g. p = o = 10 puts both at 233 px. The locals shadow
     * the base-offset fields, which are added at the end.
     */
    private void placeCars(float time, boolean routine) {
        float playerOffset = 0, opponentOffset = 0;

        if (player.position < 3.5f * pixelScale + player.position / 2.f - opponent.position / 2.f) {

            float trackWidth = 12 * pixelScale;
            playerOffset = ((player.position) * 800.f / trackWidth);
            opponentOffset = ((opponent.position) * 800.f / trackWidth);

        } else {

            float trackWidth = 12 * pixelScale;
            playerOffset = (((3.5f * pixelScale) + player.position / 2.f - opponent.position / 2.f) / trackWidth) * 800.f;
            opponentOffset = (((3.5f * pixelScale) - player.position / 2.f + opponent.position / 2.f) / trackWidth) * 800.f;

            if (playerOffset > 422) {
                playerOffset = 422;
            } else if (playerOffset < 0) {
                playerOffset = 0;
            }

        }
        opponent.moveTo(opponentOffset + this.opponentOffset, time, routine);
        player.moveTo(playerOffset + this.playerOffset, time, routine);

    }

    /**
     * Sets phase first and then runs the entry work for that phase; a phase without a case, such
     * as 1, only changes phase.
     */
    private void setState(int newState) {
        phase = newState;
        switch (newState) {
            // -1 and 2 both restart the staging clock and the bars, and start channels 1, 2, 3, 4
            // and 6 silent so updateAudioLevels can bring them up.
            case -1:
                startedAt = System.currentTimeMillis();
                updateProgressBars();
                messages.start(2);
                messages.setVolume(2, 0.f);
                messages.start(1);
                messages.setVolume(1, 0.f);
                messages.start(3);
                messages.setVolume(3, 0.f);
                messages.start(4);
                messages.setVolume(4, 0.f);
                messages.start(6);
                messages.setVolume(6, 0.f);
                break;
            case 2:
                startedAt = System.currentTimeMillis();
                updateProgressBars();
                messages.start(2);
                messages.setVolume(2, 0.f);
                messages.start(1);
                messages.setVolume(1, 0.f);
                messages.start(3);
                messages.setVolume(3, 0.f);
                messages.start(4);
                messages.setVolume(4, 0.f);
                messages.start(6);
                messages.setVolume(6, 0.f);
                break;
            case 3:
                // skipStart keeps the race in staging.
                if (skipStart) {
                    phase = 2;
                } else {
                    // Launch: the start travel and startMark are stored before the gas group
                    // hides, and the start signal picks the sign and startBoost, where 1 gives 0.5
                    // and 2 gives 1.0 and a perfect start.
                    int motion = (int) player.getTravel();
                    // start stats
                    raceStats.startTravel = motion;

                    updateProgressBars();

                    // A visible nitro button becomes touchable here even when nitro is
                    // unavailable, but triggerNitro still requires n2oAvailable.
                    if (n2oButton.isVisible()) {
                        if (n2oAvailable) {
                            n2oButton.setInactive(false);
                            n2oOverlay.setX(111);
                            n2oOverlay.setY(88);
                        }
                        n2oButton.setTouchable(Touchable.enabled);
                    }

                    startMark = (int) player.getTravel();
                    player.markStart(startMark, true);

                    gasGroup.setVisible(false);
                    clutchButton.setVisible(false);

                    clutchButton.setTouchable(Touchable.disabled);

                    if (leftName != null) {
                        GdxHelper.setVisible(false, leftName, rightName, nameBgLeft, nameBgRight);
                    }

                    final int dir = player.getStartSignal();
                    if (dir > 0) {
                        showSign(0, dir);
                        startBoost = (dir == 1) ? 0.5f : 1.f;
                    }
                    raceStats.perfectStart = dir == 2;
                }
                break;
            // The player crossed the line: race events fire, inputs lock, the result upload and
            // the per-mode sync thread start here.
            case 4:
                if (AppState.get().getRaceParams().getMode() == RaceMode.MASS_START) {
                    speedCap = 2500;
                }
                if (leadsRace) {
                    RaceEvents.onLeadFinish();
                }
                if (playerUsedNitro) {
                    RaceEvents.onNitroUsed((int) Math.max(1.0f, player.getStats().values[2]));
                }
                if (n2oButton != null) {
                    n2oButton.setInactive(true);
                    n2oOverlay.setPosition(111, 81);
                    n2oButton.setTouchable(Touchable.disabled);
                }
                gasButton.setTouchable(Touchable.disabled);
                RaceEvents.onMph60((int) player.getMph60Time());
                RaceEvents.onShiftCount(nitroUsed);
                if (startBoost == 1.f) {
                    RaceEvents.onPerfectStart();
                }
                // Time and mile events exist only for 200, 400 and 800; other distances report
                // neither.
                switch (distance) {
                    case 200:
                        RaceEvents.onTime200((int) player.getTime());
                        RaceEvents.onMiles(.125f);
                        break;
                    case 400:
                        RaceEvents.onTime400((int) player.getTime());
                        RaceEvents.onMiles(.25f);
                        break;
                    case 800:
                        RaceEvents.onTime800((int) player.getTime());
                        RaceEvents.onMiles(.5f);
                        break;
                    default:
                        break;
                }


                messages.post(1, new BackPressedMessage(true));

                raceStarted = true;

                // Starts the engine sound fade; phase 4 keeps fading a little each frame.
                messages.fade(-0.2f);
                raceStats.finalGear = player.getGear();

                // The result is uploaded on its own thread, except in riders battle and in a mass
                // start that is already completed, and only with network and a login.
                if (((AppState.get().getRaceParams().getMode() == RaceMode.MASS_START && !RaceState.isCompleted()) || (AppState.get().getRaceParams().getMode() != RaceMode.MASS_START)) &&
                        AppState.get().getRaceParams().getMode() != RaceMode.RIDERS_BATTLE) {
                    if (ServiceLocator.get(NetworkService.class).isAvailable() && PlayerProfile.isLoggedIn()) {
                        Thread t = new Thread(new SendResultTask(this));
                        t.start();
                    }
                }


                // Modes that wait on a server set raceRunning and start their sync thread, and
                // phase 4 holds the results until raceRunning is false again. BET_AND_RACE starts
                // its thread with raceRunning false, so its results are not held.
                switch (AppState.get().getRaceParams().getMode()) {
                    case QUICK:
                        if (AppState.get().getRaceParams().getSavedRaceData() == null) {
                            if (AppState.get().getRaceParams().isPrepared()) {
                                raceRunning = true;
                                Thread t = new Thread(new QuickRaceSync(this));
                                t.start();
                            }
                            break;
                        }
                        // a quick race with saved race data is synced like a face to face race
                    case FACE_TO_FACE:
                        raceRunning = true;
                        Thread t = new Thread(new FaceToFaceSync(this));
                        t.start();
                        break;
                    case MASS_START:
                        raceRunning = true;
                        t = new Thread(new MassStartSync(this));
                        t.start();
                        break;
                    case RIDERS_BATTLE:
                        raceRunning = true;
                        t = new Thread(new RidersBattleSync(this));
                        t.start();
                        break;
                    case BET_AND_RACE:
                        raceRunning = false;
                        t = new Thread(new BetSync(this));
                        t.start();
                        break;
                    case TOURNAMENT:
                        raceRunning = true;
                        System.out.println("TOURNAMENT FINISHED");
                        t = new Thread(new TournamentSync(this));
                        t.start();
                        break;
                    default:
                        break;
                }

                indicators.setVisible(false);
                break;
            // Race done: progress tracking is switched off, all sounds stop, and finished lets
            // afterDraw move on.
            case 5:
                TrophyManager.get().getRaceProgress().setActive(false);
                messages.stopAll();
                if (GameSettings.soundEnabled) {
                    ServiceLocator.get(SoundManager.class).adjustVolume(-100);
                }
                finished = true;
                break;
            default:
                break;
        }
    }

    /**
     * Picks the sign frame by type. 0 (start) and 1 (shift) use one frame for dir 2 and another
     * for any other dir; 2 (win) and 3 (lose) sit lower at y 230; and 4 is shown by shiftGear for
     * a shift request of -1, the value phase 3 counts as over-rev time. The sign is centred on x
     * 400, and any running sign animation is cleared first.
     */
    private void showSign(int type, int dir) {
        signY = 330;
        switch (type) {
            case 0:
                if (dir == 2) {
                    signs.selectFrame(0);
                } else {
                    signs.selectFrame(1);
                }
                break;
            case 1:
                if (dir == 2) {
                    signs.selectFrame(2);
                } else {
                    signs.selectFrame(3);
                }
                break;
            case 2:
                signY = 230;
                signs.selectFrame(4);
                break;
            case 3:
                signY = 230;
                signs.selectFrame(6);
                break;
            case 4:
                signs.selectFrame(5);
                break;
            default:
                break;
        }
        signs.pack();
        signs.setPosition(400 - signs.getWidth() / 2f, signY);
        signs.setVisible(true);
        signs.clearActions();
        signs.addAction(Actions.a(0.0f, 480 - signY, 1.5f, null));
        signs.addAction(Actions.b(Actions.visible(false)));
    }

    /**
     * Phase 3 tick: the vibration grows with engine travel, from 5 ms at 0 to 15 ms at
     * getMaxDistance, and the next tick waits tickDefault (20) ms.
     */
    private void scheduleTick(long now) {
        float tickFrame = tickFrameBase + player.getTravel() * tickFrameScale / player.getMaxDistance();
        scheduleTick(now, tickFrame, tickDefault);
    }

    /**
     * The delay follows the vibration length: 20 + 2.5 * frame ms, e.g. 15 gives 20 + 37 = 57 ms.
     */
    private void scheduleTick(long now, float tickFrame) {
        scheduleTick(now, tickFrame, tickOffset + (int) (2.5f * tickFrame));
    }

    /**
     * Every tick path ends here: it vibrates for the frame length in ms and moves nextTickAt
     * forward, so update skips ticks until then.
     */
    private void scheduleTick(long now, float tickFrame, int delayMs) {
        vibrate((int) (tickFrame));
        nextTickAt = now + delayMs;
    }

    /**
     * A null snapshot leaves hasGhost false, so processEvents does nothing and the opponent
     * launches without markStart. The events are copied into a new list, so replaying and removing
     * them leaves the snapshot's list untouched.
     */
    private void loadGhost(RaceSnapshot snapshot) {
        if (snapshot != null) {
            hasGhost = true;
            ghostEvents = new ArrayList<Point2DInt>(snapshot.events);
            ghostStart = snapshot.startMark;
        }
    }

    /**
     * Reports a bet race. A null playerWon means the player left; it is logged as result left and
     * recorded as a lost bet. The event name includes the stake, e.g. Bet 500, and goes to both
     * the custom-event API and the analytics service; a decided race with boost enabled also sends
     * a second event.
     */
    private static void logRaceResult(RaceParams params, Boolean playerWon) {
        int stakeAmount = params.getMixedValue();
        ServiceLocator.get(StatsTracker.class).recordBet(stakeAmount, playerWon == null ? false : playerWon.booleanValue());
        HashMap<String, String> parametres = new HashMap<String, String>(3);
        CarTuning playerBike = params.resolveBike();
        parametres.put("result", playerWon == null ? "left" : (playerWon ? "win" : "lose"));
        parametres.put("type bike", String.valueOf(playerBike == null ? "NONE" : playerBike.getBikeType()));
        parametres.put("career actual level", String.valueOf(CareerManager.getLevel()));
        parametres.put("actual bike level", String.valueOf(playerBike == null ? "NONE" : playerBike.getBikeLevel()));
        parametres.put("cash", String.valueOf(GameModel.get().getCash()));
        String nameEvent = "Bet " + stakeAmount;
        SwrveApi swrve = ServiceLocator.get(SwrveApi.class);
        swrve.customEvent(nameEvent, parametres);
        ServiceLocator.get(AnalyticsService.class).logEvent(nameEvent, parametres);
        if (playerWon != null && params.isBoostEnabled()) {
            parametres = new HashMap<String, String>(3);
            parametres.put("result", playerWon ? "win" : "lose");
            swrve.customEvent("Bet Big Players", parametres);

        }
    }

    // rolls the car towards its start offset; true once it has arrived
    private static boolean advanceCar(CarTuning car, float deltaMs, float target) {
        // Raises the speed by deltaMs / 10 per call, up to target; e.g. 16 ms adds 1.6, so a
        // target of 8 is reached on the fifth call. True is returned only on the next call, once
        // the speed is no longer below target.
        if (car.getCurrentSpeed() < target) {
            float bias = car.getCurrentSpeed();
            bias = Math.min(target, bias + deltaMs / 10.f);
            car.accelerateTo(bias, deltaMs, 0.45f, false);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Maps an engine value to a gauge fraction. Up to 1000 it is 0. With a reference under 3000
     * the slope is halved: (value - 1000) / (max - 1000) / 2; otherwise (value - 2000) / (max -
     * 2000). With max 10000, 5500 gives 0.4375 on the upper branch and 2000 gives about 0.056 on
     * the lower one.
     */
    private float computeRatio(float motion, float reference) {
        if (motion <= 1000) {
            return 0;
        }
        if (reference < 3000) {
            return (motion - 1000) / (player.getMaxDistance() - 1000) / 2f;
        } else {
            return (motion - 2000) / (player.getMaxDistance() - 2000);
        }
    }

    /**
     * Cross-fades engine channels 1, 2 and 3 over three bands of travel and sets their pitch, runs
     * boostTimer, and while raceStarted is false sets the volume of channels 4 and 6. Travel is
     * capped at getMaxDistance + 1000, and deltaMs is used only for boostTimer.
     */
    private void updateAudioLevels(float deltaMs) {
        float v = player.getMaxDistance() + 1000f;
        float bias = player.getMaxDistance();
        float motion = Math.min(player.getTravel(), v);

        if (gearThresholds == null) {
            gearThresholds = new float[]{0.33333334f * v, 0.6666667f * v, v};
        }
        // The master level rises from 0.6 at travel 1500 to 1.0 at getMaxDistance, and the pow
        // with exponent 1 leaves the ratio unchanged. E.g. max 9000 and travel 2000 give 0.6 + 0.4
        // * 500 / 7500 ≈ 0.627; heavy bikes get 70% of that.
        float reference = 0.6f + ((float) Math.pow((motion - 1500) / (bias - 1500), 1f) * 0.4f);
        if (player.heavy == true) {
            reference *= 0.7f;
        }

        // In the first band channel 1 fades out and channel 2 fades in. With max 9000 the
        // thresholds are 3333, 6667 and 10000, so travel 2000 gives channel 1 ≈ 0.627 * 0.727 ≈
        // 0.456, channel 2 ≈ 0.171 and pitch 1 ≈ 1.27. Each pitch level keeps its last value once
        // travel leaves the bands that update it.
        if (motion <= gearThresholds[0]) {

            sliderLevels[0] = 1f + 1.f * (motion - 1500) / (gearThresholds[0] - 1500);
            sliderLevels[1] = 0.5f + 1.3f * (motion - 1500) / (gearThresholds[1] - 1500);
            messages.setVolume(1, reference * (gearThresholds[0] - motion) / (gearThresholds[0] - 1500));
            messages.setVolume(2, reference * (motion - 1500) / (gearThresholds[0] - 1500));
            messages.setVolume(3, 0);
        } else if (motion <= gearThresholds[1]) {
            sliderLevels[1] = 0.5f + 1.3f * (motion - 1500) / (gearThresholds[1] - 1500);
            sliderLevels[2] = 0.5f + 1.2f * (motion - 1500) / (gearThresholds[2] - 1500);

            messages.setVolume(1, 0);
            messages.setVolume(2, reference * (gearThresholds[1] - motion) / (gearThresholds[1] - gearThresholds[0] - 200));
            messages.setVolume(3, reference * (motion - gearThresholds[0]) / (bias - gearThresholds[0]));
        } else {
            sliderLevels[2] = 0.5f + 1.2f * (motion - 1500) / (gearThresholds[2] - 1500);

            messages.setVolume(1, 0);
            messages.setVolume(2, 0);
            messages.setVolume(3, reference * (motion - gearThresholds[0]) / (bias - gearThresholds[0]));
        }



        messages.setPitch(1, sliderLevels[0]);
        messages.setPitch(2, sliderLevels[1]);
        messages.setPitch(3, sliderLevels[2]);
        // boostTimer grows while nitro is off and drops while it is on, being set to 0 once it has
        // run out.
        if (player.isNitroActive() == false) {
            boostTimer += deltaMs;
        } else if (boostTimer > 0) {
            boostTimer -= deltaMs;
        } else {
            boostTimer = 0;
        }

        // Channel 4's pitch climbs with travel past a third of max, and its volume rises from two
        // thirds of max; e.g. max 9000 and travel 7500 give (7500 - 6000) / 4500 ≈ 0.33.
        if (player.isNearFinish()) {
            if (player.getTravel() > player.getMaxDistance() / 3f) {
                if (!raceStarted) {
                    messages.setVolume(4, Math.max(0, (player.getTravel() - player.getMaxDistance() * 2f / 3f) / (player.getMaxDistance() / 2f)));
                }
                messages.setPitch(4, 0.5f + ((player.getTravel() - player.getMaxDistance() / 3f) / player.getMaxDistance()));
            } else {
                if (!raceStarted) {
                    messages.setVolume(4, 0);
                }
            }
        }

        if (!player.isRevving()) {
            if (!raceStarted) {
                messages.setVolume(6, 0);
            }
        } else if (player.isRevving()) {
            // Channel 6 sounds while revving, louder as getBoostLevel drops: level 0 gives 1.25
            // and level 1 gives 0.75.
            float nitroRatio = 1.f - player.getBoostLevel();
            messages.setPitch(6, 0.6f + (player.getTravel() * 0.4f / player.getMaxDistance()));
            if (!raceStarted) {
                messages.setVolume(6, nitroRatio * 0.5f + 0.75f);
            }
        }
    }

    /**
     * Result 0 hides both indicators; 2, 1 and -1 pick matching frames on the small and large one.
     * The large one stays hidden in phases 1 and 2, so only the small one shows the staging
     * signal.
     */
    private void updateIndicators(int result) {

        indicatorsSmall.setVisible(result != 0);
        indicators.setVisible(indicatorsSmall.isVisible() && phase != 2 && phase != 1);
        switch (result) {
            case 2:
                indicatorsSmall.selectFrame(0);
                indicators.selectFrame(1);
                break;
            case 1:
                indicatorsSmall.selectFrame(2);
                indicators.selectFrame(0);
                break;
            case -1:
                indicatorsSmall.selectFrame(1);
                indicators.selectFrame(2);
                break;
            default:
                break;
        }
    }

    /**
     * boostRate is per second, so it is scaled by deltaMs / 1000 and capped at the current travel;
     * e.g. a rate of 500 over 16 ms adds 8. The orange bar then shows the live gauge as a
     * percentage.
     */
    private void advanceDistance(float deltaMs) {
        if (player.boostRate != 0) {
            player.boostTravel += player.boostRate * deltaMs / 1000;
            if (player.boostTravel > player.getTravel()) {
                player.boostTravel = (int) (player.getTravel());
            }
        }
        float gauge = currentGauge();
        orangeBars.setLevel(gauge * 100);
    }

    /**
     * Honours the vibration setting.
     */
    private static void vibrate(int milliseconds) {
        if (GameSettings.vibrationEnabled) {
            Gdx.input.vibrate(milliseconds);
        }
    }

    // gear change: sign, stats, recorded event and sound
    final void shiftGear() {
        // Works only while player.isFinishedRace() is true. A positive shift request shows the
        // shift sign and adds 0.5 or 1.0 to sideBoost, and -1 shows sign 4. Each call stores the
        // shift travel for the current gear before applyGearDown, logs code 0 at the race time for
        // replays, vibrates for 50 ms and plays sound 0.
        if (player.isFinishedRace()) {
            int shift = player.getShiftRequest();
            if (shift > 0) {
                showSign(1, shift);
                if (shift == 1) {
                    sideBoost = (float) (sideBoost + 0.5);
                }
                if (shift == 2) {
                    sideBoost += 1.0f;
                }
                nitroUsed++;
            }
            if (shift == -1) {
                showSign(4, -1);
            }
            raceStats.shiftTravel[player.getGear()] = player.getTravel();
            vibrate(50);
            eventLog.add(new Point2DInt(0, (int) player.getTime()));
            player.applyGearDown();
            messages.play(0);
        }
    }

    // replays the recorded opponent events that are due by now
    private void processEvents() {
        // Replays each pending event whose time is at or before the opponent's race time: code 0
        // calls applyGearDown, 1 applyGearUp and 2 activateNitro. Due events are gathered first
        // and removed after the scan, so removals do not shift the indexes being read. Phases 3
        // and 4 call this once per simulation step, so an event fires within one step of its
        // recorded time.
        if (hasGhost) {
            int time = (int) (opponent.getTime());
            ArrayList<Point2DInt> processed = new ArrayList<Point2DInt>();
            for (int i = 0; i < ghostEvents.size(); i++) {
                if (ghostEvents.get(i).y <= time) {
                    processed.add(ghostEvents.get(i));
                    switch (ghostEvents.get(i).x) {
                        case 0:
                            opponent.applyGearDown();
                            break;
                        case 1:
                            opponent.applyGearUp();
                            break;
                        case 2:
                            opponentUsedNitro = true;
                            opponent.activateNitro();
                            break;
                        default:
                            break;
                    }
                }
            }
            for (Point2DInt p : processed) {
                ghostEvents.remove(p);
            }
        }
    }

    /**
     * The null check covers a missing banner; buildTrack creates one on every track.
     */
    private void updateAdvert() {
        if (advertLeft == null) {
            return;
        }
        if (player.getSpeed() > 50) {
            advertLeft.selectFrame(1);
            advertRight.selectFrame(1);
        } else if ((advertLeft != null) && (player.getSpeed() <= 50)) {
            advertLeft.selectFrame(0);
            advertRight.selectFrame(0);
        }
    }

    private static CarTuning defaultCar() {
        CarCatalog cat = CarCatalog.get();
        return cat.getBike(0);
    }

    /**
     * Aligns the cars, then builds the road, sky, banners and decor for the track index and
     * registers them as parallax actors. The narrower car is moved right by the width difference
     * so both end level; e.g. widths 120 and 100 move the second car by 20, trackLength becomes
     * 180, and both cars shift 60 further.
     */
    private void buildTrack() {
        trackLength = Math.max(player.getCarWidth(), opponent.getCarWidth());
        trackLength += 2 * 30;

        if (player.getCarWidth() > opponent.getCarWidth()) {
            opponent.setX(opponent.getX() + (player.getCarWidth() - opponent.getCarWidth()));
        } else {
            player.setX(player.getX() + (opponent.getCarWidth() - player.getCarWidth()));
        }


        player.setX(player.getX() + 60);
        opponent.setX(opponent.getX() + 60);

        roadLeft = new FlagActor(Assets.get(AppState.get().getRaceParams().getTrackAtlasPath(), "road"));
        roadLeft.setSize(1727, 311);
        roadLeft.placeAt(0, 181);

        roadRight = new FlagActor(Assets.get(AppState.get().getRaceParams().getTrackAtlasPath(), "road"));
        roadRight.setSize(1727, 311);
        roadRight.placeAt(1726, 181);

        RaceParams params = AppState.get().getRaceParams();
        final FlagActor finLine;


        // Track 12 gets three sky pairs plus moon, bat and witch decor; track 13 gets four sky
        // pairs, the banner from the interface atlas and the santa actors; every other track gets
        // one sky pair and the track banner. Each branch writes the static layout values that
        // scrollBackground reads.
        if (params.getTrackIndex() == 12) {
            skyWidth = 1020;
            advertWidth = 1667;
            advertY = 111;
            skyLayerY1 = 33;
            skyLayerY2 = 16;

            skyMidLeft = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + "2.txt", params.getTrackName()));
            skyMidLeft.setSize(skyWidth, 64);
            skyMidLeft.placeAt(0, skyLayerY1);

            skyMidRight = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + "2.txt", params.getTrackName()));
            skyMidRight.setSize(skyWidth, 64);
            skyMidRight.placeAt(skyWidth - 1, skyLayerY1);

            skyLowLeft = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + "3.txt", params.getTrackName()));
            skyLowLeft.setSize(skyWidth, 100);
            skyLowLeft.placeAt(0, skyLayerY2);

            skyLowRight = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + "3.txt", params.getTrackName()));
            skyLowRight.setSize(skyWidth, 100);
            skyLowRight.placeAt(skyWidth - 1, skyLayerY2);

            skyLeft = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + ".txt", params.getTrackName()));
            skyLeft.setSize(skyWidth, 111);
            skyLeft.placeAt(0, 0);

            skyRight = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + ".txt", params.getTrackName()));
            skyRight.setSize(skyWidth, 111);
            skyRight.placeAt(skyWidth - 1, 0);

            // The banner is sized to 140 px, split into two frames, then sized to one 70 px frame.
            advertLeft = new FrameSprite(Assets.get(AppState.get().getRaceParams().getTrackAtlasPath(), "advert"));
            advertLeft.setSize(advertWidth, 140);
            advertLeft.setGrid(1, 2);
            advertLeft.setSize(advertWidth, 70);
            advertLeft.selectFrame(0);

            advertRight = new FrameSprite(Assets.get(AppState.get().getRaceParams().getTrackAtlasPath(), "advert"));
            advertRight.setSize(advertWidth, 140);
            advertRight.setGrid(1, 2);
            advertRight.setSize(advertWidth, 70);
            advertRight.selectFrame(0);

        } else if (params.getTrackIndex() == 13) {
            skyWidth = 1020;
            advertWidth = 1020;
            advertY = 141;
            skyLayerY1 = 55;
            skyLayerY2 = 60;
            skyLayerY3 = 70;

            skyLeft = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + ".txt", params.getTrackName()));
            skyLeft.setSize(skyWidth, 81);
            skyLeft.placeAt(0, 0);

            skyRight = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + ".txt", params.getTrackName()));
            skyRight.setSize(skyWidth, 81);
            skyRight.placeAt(skyWidth - 1, 0);

            skyMidLeft = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + "2.txt", params.getTrackName() + "b"));
            skyMidLeft.setSize(skyWidth, 27);
            skyMidLeft.placeAt(0, skyLayerY1);

            skyMidRight = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + "2.txt", params.getTrackName() + "b"));
            skyMidRight.setSize(skyWidth, 27);
            skyMidRight.placeAt(skyWidth - 1, skyLayerY1);

            skyLowLeft = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + "2.txt", params.getTrackName() + "c"));
            skyLowLeft.setSize(skyWidth, 47);
            skyLowLeft.placeAt(0, skyLayerY2);

            skyLowRight = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + "2.txt", params.getTrackName() + "c"));
            skyLowRight.setSize(skyWidth, 47);
            skyLowRight.placeAt(skyWidth - 1, skyLayerY2);

            skyTopLeft = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + "3.txt", params.getTrackName() + "d"));
            skyTopLeft.setSize(skyWidth, 99);
            skyTopLeft.placeAt(0, skyLayerY2);

            skyTopRight = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + "3.txt", params.getTrackName() + "d"));
            skyTopRight.setSize(skyWidth, 99);
            skyTopRight.placeAt(skyWidth - 1, skyLayerY2);


            advertLeft = new FrameSprite(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "christmasbanner"));
            advertLeft.setSize(advertWidth, 80);
            advertLeft.setGrid(1, 2);
            advertLeft.setSize(advertWidth, 40);
            advertLeft.selectFrame(0);

            advertRight = new FrameSprite(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "christmasbanner"));
            advertRight.setSize(advertWidth, 80);
            advertRight.setGrid(1, 2);
            advertRight.setSize(advertWidth, 40);
            advertRight.selectFrame(0);
        } else {
            advertY = 111;
            advertWidth = 1727;
            skyWidth = 1000;

            skyLeft = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + ".txt", params.getTrackName()));
            skyLeft.setSize(skyWidth, 111);
            skyLeft.placeAt(0, 0);

            skyRight = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + ".txt", params.getTrackName()));
            skyRight.setSize(skyWidth, 111);
            skyRight.placeAt(skyWidth - 1, 0);

            advertLeft = new FrameSprite(Assets.get(AppState.get().getRaceParams().getTrackAtlasPath(), "advert"));
            advertLeft.setSize(advertWidth, 140);
            advertLeft.setGrid(1, 2);
            advertLeft.setSize(advertWidth, 70);
            advertLeft.selectFrame(0);

            advertRight = new FrameSprite(Assets.get(AppState.get().getRaceParams().getTrackAtlasPath(), "advert"));
            advertRight.setSize(advertWidth, 140);
            advertRight.setGrid(1, 2);
            advertRight.setSize(advertWidth, 70);
            advertRight.selectFrame(0);
        }


        // The start line is anchored at 0 and the finish line at distance, so both move with the
        // track.
        FlagActor v = new FlagActor(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "startLine"));
        v.setSize(34, 150);
        v.placeAt(0, 181);
        parallaxLayers.add(new ParallaxLayer(this, v, 0));

        finLine = new FlagActor(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "finishLine"));
        finLine.setSize(46, 149);
        finLine.placeAt(0, 181);
        parallaxLayers.add(new ParallaxLayer(this, finLine, distance));

        // initial positioning
        scrollBackground();

        // add to stage
        addActor2(skyLeft);
        addActor2(skyRight);

        if (params.getTrackIndex() == 12) {

            FlagActor moon = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + "Buildings.txt", "moon"));
            moon.setSize(166, 87);
            moon.setPosition(0, 393);

            parallaxLayers.add(new ParallaxLayer(this, moon, 1200, 400));

            addActor2(moon);

            addActor2(skyMidLeft);
            addActor2(skyMidRight);

            FrameSprite bat = new FrameSprite(Assets.get("bikes/trackSkys/" + params.getTrackName() + "Buildings.txt", "bat"));
            bat.setGrid(3, 1);
            bat.setSize(83, 50);
            bat.setAnimation(0.1f, true, 0, 1, 2);
            bat.setPosition(0, 390);

            // The first bat is anchored at -30, behind the start, and also gets a ParallaxAction.
            ParallaxLayer batL = new ParallaxLayer(this, bat, -30, 30);
            parallaxLayers.add(batL);

            bat.addAction(new ParallaxAction(20, 30, 20, batL, true));

            bat.setScale(.4f);

            FlagActor w = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + "Buildings.txt", "witch"));
            w.setSize(54, 45);
            w.setPosition(0, 410);

            ParallaxLayer witchL = new ParallaxLayer(this, w, -300, 30);
            parallaxLayers.add(witchL);
            w.addAction(new ParallaxAction(90, 5, 5, witchL, false));

            addActor2(w);
            addActor2(bat);

            // Three more bats are anchored ahead on the track, e.g. for distance 400 at about
            // 213.3 + 150, + 160 and + 170, each with a random frame time of 0.1 to 0.2 s and a
            // random scale of 0.3 to 0.6.
            for (int i = 0; i < 3; i++) {
                bat = new FrameSprite(Assets.get("bikes/trackSkys/" + params.getTrackName() + "Buildings.txt", "bat"));
                bat.setGrid(3, 1);
                bat.setSize(83, 50);

                bat.setAnimation(MathUtils.random(0.1f, 0.2f), true, 0, 1, 2);

                switch (i) {
                    case 0:
                        bat.setPosition(0, 330);
                        batL = new ParallaxLayer(this, bat, distance * 3.2f / 6f + 150, 30);
                        break;
                    case 1:
                        bat.setPosition(0, 350);
                        batL = new ParallaxLayer(this, bat, distance * 3.2f / 6f + 160, 30);
                        break;
                    default:
                        bat.setPosition(0, 330);
                        batL = new ParallaxLayer(this, bat, distance * 3.2f / 6f + 170, 30);
                        break;

                }

                parallaxLayers.add(batL);

                bat.addAction(new ParallaxAction(40, 10000, 10, batL, false, 600));

                bat.setScale(MathUtils.random(0.3f, 0.6f));

                addActor2(bat);
            }

            addActor2(skyLowLeft);
            addActor2(skyLowRight);
        }

        // Track 13: the santa and tail animations get 50 loops each and are anchored behind the
        // start at -300 and -320, and the tail goes into an ActorGroup with factor 0.7. The gift
        // icon starts hidden at scale 0.01 until a gift is won.
        if (params.getTrackIndex() == 13) {

            AnimationManager animationManager = new AnimationManager();
            animationManager.setAnimationFactory(new AnimationFactory());



            giftIcon = new FlagActor(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "christmasgift"));
            giftIcon.setSize(69, 65);
            giftIcon.setScale(0.01f);
            giftIcon.setVisible(false);

            santa = animationManager.create("SantaAnimation", "animations/SantaAnimation", null);
            santa.setScaleX(0.3f);
            santa.setScaleY(0.3f);
            santa.setVisible(true);
            santa.setX(400);
            santa.setY(370);
            santa.setAnimation("_action", 0.1f);
            santaDuration = santa.getDuration();
            System.out.println("flash anim:" + santaDuration);
            santa.setLoops(50);
            santa.setTime(0.1f);
            santa.setPosition(0, 390);

            ParallaxLayer batL = new ParallaxLayer(this, santa, -300, 30);
            parallaxLayers.add(batL);
            santa.addAction(new ParallaxAction(110, 5, 5, batL, false));

            santaTail = animationManager.create("santa_tail", "animations/santa_tail", null);
            santaTail.setScale(0.3f, 0.3f);
            santaTail.setVisible(true);
            santaTail.setAnimation("_action", 0.1f);
            tailDuration = santaTail.getDuration();
            System.out.println("SANTA_TAIL_ANIM_UP_DUR:" + tailDuration);
            santaTail.setLoops(50);
            santaTail.setTime(0.1f);

            santaTail.setPosition(0, 380);

            batL = new ParallaxLayer(this, santaTail, -320, 30);
            parallaxLayers.add(batL);
            santaTail.addAction(new ParallaxAction(110, 5, 5, batL, false));

            addActor2(skyMidLeft);
            addActor2(skyMidRight);
            addActor2(skyLowLeft);
            addActor2(skyLowRight);

            tailGroup = new ActorGroup();
            tailGroup.setFactor(0.7f);
            tailGroup.addActor(santaTail);
            addActor2(tailGroup);
            addActor2(santa);
            addActor2(skyTopLeft);
            addActor2(skyTopRight);
        }

        addActor2(advertLeft);
        addActor2(advertRight);

        addActor2(roadLeft);
        addActor2(roadRight);


        // Track 11 adds four building sprites at fixed track anchors; e.g. for distance 400 they
        // sit at -60, about 122.9, 260 and 580.
        if (params.getTrackIndex() == 11) {

            FlagActor pencl = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + "Buildings.txt", "washington_pencl"));
            pencl.setSize(16, 111);
            pencl.setOrigin(0, 0);
            pencl.setScale(1);
            pencl.setPosition(0, 369);

            FlagActor capitolii = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + "Buildings.txt", "washington_capitolii"));
            capitolii.setSize(216, 103);
            capitolii.setOrigin(0, 0);
            capitolii.setScale(1);
            capitolii.setPosition(0, 369);

            FlagActor lincoln = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + "Buildings.txt", "washington_lincoln"));
            lincoln.setSize(150, 61);
            lincoln.setOrigin(0, 0);
            lincoln.setScale(1);
            lincoln.setPosition(0, 369);

            FlagActor templ = new FlagActor(Assets.get("bikes/trackSkys/" + params.getTrackName() + "Buildings.txt", "washington_templ"));
            templ.setSize(97, 87);
            templ.setOrigin(0, 0);
            templ.setScale(1);
            templ.setPosition(0, 369);

            parallaxLayers.add(new ParallaxLayer(this, capitolii, -60, 35));
            parallaxLayers.add(new ParallaxLayer(this, pencl, distance * 3.2f / 7f - 60, 20));
            parallaxLayers.add(new ParallaxLayer(this, lincoln, distance * 3.5f / 7f + 60, 17));
            parallaxLayers.add(new ParallaxLayer(this, templ, distance * 1.2f + 100, 30));

            addActor2(templ);
            addActor2(capitolii);
            addActor2(lincoln);
            addActor2(pencl);

        }
        addActor2(v);
        addActor2(finLine);
    }

    /**
     * Refreshes every parallax actor; it runs at the end of scrollBackground and again in phases 3
     * and 4.
     */
    private void updateActors() {
        for (int i = 0; i < parallaxLayers.size(); i++) {
            parallaxLayers.get(i).refresh();
        }
        for (int i = 0; i < parallaxExtra.size(); i++) {
            parallaxExtra.get(i).refresh();
        }
    }

    /**
     * Fires nitro only when the button is visible, nitro is available and player.activateNitro
     * accepts. Then max(1, (int) values[2]) units leave the stock, e.g. 2.7 uses 2; the button
     * locks for the rest of the race, code 2 is logged for replays, sound 7 plays and boostTimer
     * starts at 700.
     */
    final void triggerNitro() {
        if (n2oButton.isVisible() && n2oAvailable) {
            if (player.activateNitro()) {
                nitroShots = Math.max(1, (int) player.getStats().values[2]);
                GameModel.get().useNitro(nitroShots);
                n2oButton.setTouchable(Touchable.disabled);
                playerUsedNitro = true;
                eventLog.add(new Point2DInt(2, (int) player.getTime()));
                messages.play(7);
                boostTimer = 700;
            }
        }
    }

    /**
     * Lays tick marks labelled 1..max/1000 under the gauge bars, which start at x 235 and span 327
     * px. The first two steps are half a segment and the rest full segments of 327 / ((max - 2000)
     * / 1000), so label k from 3 on sits at 235 + (k - 2) * segWidth, where computeRatio's upper
     * branch puts a value of k * 1000. With max 10000 the segments are 40.875 px, there are ten
     * labels, and the redline runs from label 9, about 524 px, to 572.
     */
    private void buildRangeBar() {
        float barWidth = 332 - 5;
        float segWidth = barWidth / ((player.getMaxDistance() - 2000f) / 1000);
        int segCount = (int) (player.getMaxDistance() / 1000);
        int redSegs = (int) (4 * (player.getMaxDistance() / 16000f));
        float last = 235;

        Group range = new Group();

        for (int i = 0; i < segCount; i++) {
            if (i == segCount - redSegs) {
                FlagActor redline = new FlagActor(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "redline"));
                redline.setPosition(last + 3, 69);
                redline.setSize(572 - (last + 3), 8);
                range.addActor(redline);
            }

            FlagActor mark = new FlagActor(Assets.get(AppState.get().getRaceParams().getInterfaceAtlasPath(), "rangebar"));
            mark.setSize(6, 11);
            mark.setPosition(last - 3, 68);
            range.addActor(mark);
            StyledLabel label = new StyledLabel("" + (i + 1), skin.get(Label.LabelStyle.class), "labelSpeed");
            label.setAlignment(1, 1);
            label.setWidth(segWidth);
            label.setPosition(last - segWidth / 2, 53);

            range.addActor(label);

            if (i < 2) {
                last += segWidth / 2;
            } else {
                last += segWidth;
            }
        }

        addActor2(range);
    }

    /**
     * Scrolls every strip from one value, the screen x of track position -8, equal to
     * toScreenX(-8, pixelScale). The road and banners use it directly, and the sky pairs use it
     * divided by 50, 40, 30 and 20. Each pair is placed at value % width and one width further;
     * Java's % keeps the sign, so -2000 % 1727 = -273 puts the road tiles at -273 and 1454,
     * covering the screen.
     */
    private void scrollBackground() {
        float motion = 66.0f / pixelScale * (-8 - player.position) + trackLength + player.getScrollOffset();

        float pos = motion % 1727;
        roadLeft.placeAt(pos, 181);
        roadRight.placeAt(pos + 1727, 181);

        pos = motion % advertWidth;
        advertLeft.setOffset(pos, advertY);
        advertRight.setOffset(pos + advertWidth, advertY);

        pos = (motion / 50) % skyWidth;

        skyLeft.placeAt(pos, 0);
        skyRight.placeAt(pos + skyWidth, 0);

        if (skyMidLeft != null) {
            pos = (motion / 40) % skyWidth;
            skyMidLeft.placeAt(pos, skyLayerY1);
            skyMidRight.placeAt(pos + skyWidth, skyLayerY1);
        }

        if (skyLowLeft != null) {
            pos = (motion / 30) % skyWidth;
            skyLowLeft.placeAt(pos, skyLayerY2);
            skyLowRight.placeAt(pos + skyWidth, skyLayerY2);
        }

        if (skyTopLeft != null) {
            pos = (motion / 20) % skyWidth;
            skyTopLeft.placeAt(pos, skyLayerY3);
            skyTopRight.placeAt(pos + skyWidth, skyLayerY3);
        }

        updateActors();
    }

    /**
     * In staging the bars use the power and boost readings, otherwise output and limit; each goes
     * through computeRatio with its own reference.
     */
    private void updateProgressBars() {
        float g = computeRatio(phase == 2 ? player.getEnginePower() : player.getEngineOutput(), player.getEngineOutput());
        float t = targetGauge();
        greenBars.setBarValue(g * 100, t * 100);
        redBars.setBarValue(t * 100, 100);
    }

    /**
     * Live gauge from travel, used by the orange bar and by the phase 3 tick check.
     */
    private float currentGauge() {
        return computeRatio(player.getTravel(), player.getTravel());
    }

    /**
     * Target gauge from boost in staging and from the engine limit otherwise; phase 3 ticks while
     * the live gauge is at or above it.
     */
    private float targetGauge() {
        float t = phase == 2 ? player.getEngineBoost() : player.getEngineLimit();
        float targetGauge = computeRatio(t, player.getEngineLimit());
        return targetGauge;
    }

    /**
     * Speed is multiplied by 3.6 before GameSettings converts it for display, so 25 becomes 90
     * before that step. The gear is shown one-based, and the time in seconds from whole ms, e.g.
     * 9876 ms as 9.876 in TIME_FORMAT.
     */
    private void updateHud() {
        speedValue.setText(String.valueOf(GameSettings.toDisplaySpeed(player.getSpeed() * 3.6f)));
        speedValue.setPosition(272 - speedValue.getPrefWidth() / 2f, 7);
        gearValue.setText(String.valueOf(player.getGear() + 1));

        timeValue.setText(Formats.TIME_FORMAT.format((int) player.getTime() / 1000f));
        if (debugMode) {
            debugLabelX.setText("" + debugOffsetX);
            debugLabelY.setText("" + debugOffsetY);
        }
    }

    /**
     * Screen x of a track position: 66 / scale px per unit away from the player's position, plus
     * trackLength and the player's scroll offset. The player's own position maps to trackLength +
     * getScrollOffset() at any scale.
     */
    public final float toScreenX(float travel, float scale) {
        return 66.0f / scale * (travel - player.position) + trackLength + player.getScrollOffset();
    }

    /**
     * Per-frame driver. It converts the delta to ms (0.016 becomes 16), runs the work of the
     * current phase, then schedules a vibration tick once nextTickAt has passed. A phase change
     * made inside takes effect in the next frame's switch.
     */
    @Override
    protected final void update(float deltaMs) {
        deltaMs *= 1000;
        elapsedMs += deltaMs;

        switch (phase) {
            case -1: {
                // Setup: both cars get prepareStart and a random x of -250 to -100 so they roll
                // in; a tournament logs its entry and saves first.
                player.prepareStart();
                opponent.prepareStart();
                if (AppState.get().getRaceParams().getMode() == RaceMode.TOURNAMENT) {
                    TrophyManager.get().addEntry(new TournamentEntry(true, AppState.get().getRaceParams().getRaceEvent(), player.getBikeLevel(), getDistance()));
                    ServiceLocator.saveAll();
                }
                player.moveTo(MathUtils.random(-250, -100), 0f, false);
                opponent.moveTo(MathUtils.random(-250, -100), 0f, false);
                setState(1);
                break;
            }

            case 1: {

                // Both cars roll until advanceCar reports arrival, and the phase changes only once
                // both have arrived.
                boolean p = advanceCar(player, deltaMs, playerOffset);
                boolean o = advanceCar(opponent, deltaMs, opponentOffset);

                if (p && o) {
                    setState(2);
                }
                break;
            }

            case 2: {
                // Staging runs the replay and the engine mix, animates the bump strip, and lets
                // the clutch decide between gas up and gas down.
                processEvents();
                updateAudioLevels(deltaMs);


                // At 0.053 px per ms the strip moves about 0.85 px in a 16 ms frame.
                bumpSpeed = 0.053f * deltaMs;

                if (gasGroup.isVisible()) {
                    if (clutchButton.isHeld()) {



                        // While held, the strip moves down from y 233. Down to 233 - 11 - 6 = 216
                        // its scaleY grows as bumpOffset / 17, reaching 1 at 17 px; from there to
                        // 211 it shrinks as (22 - bumpOffset) / 5, reaching 0. bumpHeight / 2 is
                        // integer division, 11.
                        if (gasBumps.getY() > 233 - bumpHeight / 2 - 6) {
                            gasBumps.setScaleY(bumpOffset / (bumpHeight / 2 + 6));
                            gasBumps.setPosition(gasBumps.getX(), gasBumps.getY() - bumpSpeed);
                            bumpOffset += bumpSpeed;
                        } else if (gasBumps.getY() > 233 - bumpHeight) {
                            gasBumps.setScaleY((bumpHeight - bumpOffset) / (bumpHeight / 2 - 6));
                            gasBumps.setPosition(gasBumps.getX(), gasBumps.getY() - bumpSpeed);
                            bumpOffset += bumpSpeed;
                        }
                    } else {

                        // When released, the strip moves back up to 233 with the same scale
                        // formulas while bumpOffset falls again.
                        if (gasBumps.getY() < 233f) {
                            if (gasBumps.getY() > 233 - bumpHeight / 2 - 6) {
                                gasBumps.setScaleY(bumpOffset / (bumpHeight / 2 + 6));
                                gasBumps.setPosition(gasBumps.getX(), gasBumps.getY() + bumpSpeed);
                                bumpOffset -= bumpSpeed;
                            } else {
                                gasBumps.setScaleY((bumpHeight - bumpOffset) / (bumpHeight / 2 - 6));
                                gasBumps.setPosition(gasBumps.getX(), gasBumps.getY() + bumpSpeed);
                                bumpOffset -= bumpSpeed;
                            }
                        }
                    }
                }

                // The first hold stops the border blink, starts the gate blink and sets
                // StartCallback on the gate.
                if (clutchButton.isHeld()) {
                    gasBorder.clearActions();
                    gasBorder.setVisible(false);
                    if (!countdownStarted) {
                        countdownStarted = true;
                        startGate.blink(false, 8, 0.9f, 0.45f, 0.05f, 0.45f, 0.05f, 0.45f, 0.05f, 0);
                        startGate.setCallback(new StartCallback(this));
                    }
                    player.gasDown(deltaMs);
                } else {
                    player.gasUp(deltaMs);
                }

                // pressedMs counts the ms of a continuous hold and resets on release.
                if (clutchButton.isHeld()) {
                    pressedMs += deltaMs;
                } else {
                    pressedMs = 0;
                }

                advanceDistance(deltaMs);
                updateIndicators(player.getStartSignal());
                scrollBackground();
                updateHud();

                // A mass start launches by itself 15000 ms after staging began if the clutch was
                // never held.
                if (!countdownStarted && AppState.get().getRaceParams().getMode() == RaceMode.MASS_START) {
                    if (System.currentTimeMillis() - startedAt > 15000) {
                        countdownStarted = true;
                        gasBorder.clearActions();
                        gasBorder.setVisible(false);
                        setState(3);
                    }
                }
                break;
            }

            case 3: {
                if (!paused) {
                    // Frame time is cut to whole simulation steps and the remainder is dropped.
                    // With a STEP of 5, a 16 ms frame runs 3 steps of 15 ms, and a frame shorter
                    // than one STEP moves nothing. This stepped time feeds the stats, audio and
                    // placement.
                    int increment = (int) deltaMs / CarTuning.STEP;
                    int motion = CarTuning.STEP * increment;
                    int steps = motion / CarTuning.STEP;

                    updateAudioLevels(motion);
                    // While revving, the spin flag shows frame 1 once every 150 ms of race time
                    // and frame 0 otherwise.
                    if (player.isRevving()) {
                        if (lastCheckpoint + 150 > player.getTime()) {
                            wheelSpin.selectFrame(0);
                        } else {
                            lastCheckpoint = player.getTime();
                            wheelSpin.selectFrame(1);
                        }
                    } else {
                        wheelSpin.selectFrame(0);
                    }

                    if (player.isRevving()) {
                        raceStats.revTime += motion;
                    }


                    // Once santa passes x 200 there is a single roll. MathUtils.random(100) yields
                    // 0..100, so the chance is 1 in 101 while the winter costume is unowned and 1
                    // in 1001 after. An unowned costume is granted and put on every bike;
                    // otherwise a coin flip gives 20000 cash or 100 nitro. Each win is saved at
                    // once, and the icon is shown with a GiftFlyAction toward santa's x - 70.
                    if (giftIcon != null && giftPending && santa.getX() > 200) {
                        giftPending = false;
                        if (MathUtils.random(RiderCostumeType.RIDER_WINTER.isBought() ? 1000 : 100) == 3) {
                            if (!RiderCostumeType.RIDER_WINTER.isBought()) {
                                RiderCostumeType.RIDER_WINTER.setBought(true, "RaceReward");
                                GameModel.get().grantCostume(RiderCostumeType.RIDER_WINTER);
                                for (CarTuning tune : GameModel.get().getBikes()) {
                                    tune.setCostume(RiderCostumeType.RIDER_WINTER);
                                }
                                ChristmasEventGift.addGift(ChristmasGift.GIFT_WINTER_COSTUME);
                                ServiceLocator.saveAll();
                            } else {
                                switch (MathUtils.random(1)) {
                                    case 0:
                                        GameModel.get().addCash(20000, "ChristmasGift", "NONE");
                                        ChristmasEventGift.addGift(ChristmasGift.GIFT_20000_MONEY);
                                        ServiceLocator.saveAll();
                                        break;
                                    case 1:
                                        GameModel.get().addNitro(100, "ChristmasGift", "NONE");
                                        ChristmasEventGift.addGift(ChristmasGift.GIFT_100_NITRO);
                                        ServiceLocator.saveAll();
                                        break;
                                    default:
                                        break;
                                }
                            }
                            giftIcon.setVisible(true);
                            GiftFlyAction moveAction = Actions.action(GiftFlyAction.class);
                            moveAction.setTarget(santa.getX() - 70, santa.getY());
                            giftIcon.addAction(moveAction);
                        }
                    }


                    // While the player is short of the line, every step moves both cars; a car
                    // past distance only coasts.
                    if (player.position < distance) {

                        // move all cars
                        for (int i = 0; i < steps; i++) {
                            if (opponent.position < distance) {
                                processEvents();
                                opponent.moveForward(CarTuning.STEP, distance);
                            } else {
                                opponent.coast(CarTuning.STEP);
                            }
                            if (player.position < distance) {
                                player.moveForward(CarTuning.STEP, distance);
                                // leadsRace latches false the first time the player, away from
                                // position 0, trails; trailing within 4 units of the line also
                                // sets nearFinish for the comeback event.
                                if (player.position < opponent.position) {
                                    if (player.position != 0) {
                                        leadsRace = false;
                                        if (distance - player.position < 4) {
                                            if (player.position < opponent.position) {
                                                nearFinish = true;
                                            }
                                        }
                                    }

                                }
                            } else {
                                player.coast(CarTuning.STEP);
                            }
                        }

                        // A shift request of -1 adds this frame's time to the over-rev time, and 2
                        // counts a penalty.
                        int indicate = player.getShiftRequest();

                        if (phase >= 3) {
                            switch (indicate) {
                                case -1:
                                    raceStats.overRevTime += motion;
                                    break;
                                case 2:
                                    raceStats.penalties++;
                                    break;
                                default:
                                    break;
                            }
                        }

                        updateIndicators(indicate);

                        placeCars(motion, true);

                        scrollBackground();
                        advanceDistance(motion);
                        updateHud();
                        // The dots map position onto a 715 px track starting at x 14, e.g. 200 of
                        // 400 gives 371.5; the red dot stops moving once the opponent passes the
                        // line.
                        blueDot.setPosition(14 + ((player.position / distance) * 715), 453);
                        if (opponent != null && opponent.position <= distance) {
                            redDot.setPosition(14 + ((opponent.position / distance) * 715), 463);
                        }

                        updateActors();
                        updateAdvert();
                    } else {
                        // On crossing, setState(4) runs first; then the winner is decided on whole
                        // ms, with a tie going to the player. Win and lose signs are skipped in
                        // mass start.
                        setState(4);
                        if (finishStep == 1) {
                            boolean playerWins = (int) opponent.getTime() >= (int) player.getTime();
                            if (playerWins) {
                                if (AppState.get().getRaceParams().getMode() != RaceMode.MASS_START) {
                                    showSign(2, 0);
                                }
                                if (nearFinish) {
                                    RaceEvents.onComeback();
                                }
                                RaceEvents.onWin();
                            } else {
                                if (AppState.get().getRaceParams().getMode() != RaceMode.MASS_START) {
                                    showSign(3, 0);
                                }
                            }
                        }
                    }
                }

                // Santa animation clock in seconds, wrapping at santaDuration; the tail advances
                // 30 frames per second over frames 0 to 49.
                if (santa != null) {
                    santaTime += deltaMs / 1000;
                    if (santaTime > santaDuration) {
                        santaTime = 0;
                    }
                    santa.setTime(santaTime);

                    tailTime += (30 * deltaMs / 1000);

                    if (tailTime > 49) {
                        tailTime = 0;
                    }

                    santaTail.setFrame((int) tailTime);
                }

                break;
            }


            // After the line the sounds fade by 1/10000 per ms, e.g. 0.0016 for 16 ms, and at
            // least one step runs even on a short frame. The player drives under speedCap while
            // the opponent keeps moving until it reaches distance.
            case 4: {
                int ms = (int) deltaMs;
                messages.fade(-(ms / 10000.f));
                int item = (ms / CarTuning.STEP) * CarTuning.STEP;
                if (item == 0) {
                    item = CarTuning.STEP;
                }
                int steps = (item / CarTuning.STEP);

                updateAudioLevels(item);

                // Without a running sync, the cap goes back to 25000.
                if (!raceRunning) {
                    speedCap = 25000;
                }

                for (int i = 0; i < steps; i++) {
                    if (opponent.position < distance) {
                        processEvents();
                        opponent.moveForward(CarTuning.STEP, distance);
                    } else {
                        opponent.drive(CarTuning.STEP, speedCap);
                    }
                }

                player.drive(item, speedCap);
                placeCars(item, true);
                scrollBackground();
                advanceDistance(item);
                updateHud();

                updateActors();
                updateAdvert();

                // Mass start countdown: seconds left counted from massStartTime, e.g. 30 with
                // 12500 ms gone gives 18. Below 0 it shows 0; if no result has arrived, the wait
                // request starts once, or with no network a toast ends the wait.
                if (AppState.get().getRaceParams().getMode() == RaceMode.MASS_START && raceRunning) {
                    if (massCountdown != -1) {
                        long currentTime = System.currentTimeMillis();
                        int left = massCountdown - (int) (currentTime - massStartTime) / 1000;
                        if (left < 0) {
                            if (!networkRequested && RaceState.getResult() == null) {
                                if (!ServiceLocator.get(NetworkService.class).isAvailable()) {
                                    ServiceLocator.get(ToastManager.class).show("Network Unavailable", 1000);
                                    raceRunning = false;
                                } else {
                                    networkRequested = true;
                                    Thread t = new Thread(new MassStartWaitSync(this));
                                    t.start();
                                }
                            }
                            left = 0;
                        }

                        countdown.setText("" + left);
                        countdown.setPosition(400 - countdown.getPrefWidth() / 2f, 300);
                    }
                }

                // Online waits: the first frame stores the start time, then about every six frames
                // the elapsed time is checked. Past 2000 ms the waiting label shows, and adding
                // 10000 to the counter stops further checks for that many frames.
                if (AppState.get().getRaceParams().getMode().isOnline() && raceRunning) {
                    if (serverWaitStart == 0) {
                        serverWaitStart = System.currentTimeMillis();
                    } else {
                        serverPollTicks--;
                        if (serverPollTicks < 0) {
                            serverPollTicks += 20 / 4;
                            long t = System.currentTimeMillis();
                            if (t - serverWaitStart > serverWaitTimeout) {
                                waitingLabel.setVisible(true);
                                waitingBg.setVisible(true);
                                serverPollTicks += 10000;
                            }
                        }
                    }
                }


                // Results are built once the player has stopped, getStopTime is 0 and no sync is
                // running; the block ends in setState(5), so it runs once.
                if (player.getSpeed() <= 0.f && player.getStopTime() == 0f && !raceRunning) {
                    boolean playerWins = (int) opponent.getTime() >= (int) player.getTime();
                    CarTuning car;
                    car = player.getBikeForResult();
                    car.markFinished();
                    car.getStats().register(car);
                    // Stars compare the reference time at this distance with the player's time:
                    // above 0.995 gives 3, above 0.95 gives 2 and above 0.9 gives 1. E.g. 9.9 s
                    // against 10.0 s is 0.99, which gives 2 stars.
                    float e = car.getTimeAt(getDistance()) / player.getTime();
                    int stars;
                    if (e > 0.995f) {
                        stars = 3;
                    } else if (e > 0.95f) {
                        stars = 2;
                    } else if (e > 0.9f) {
                        stars = 1;
                    } else {
                        stars = 0;
                    }
                    RaceParams params = AppState.get().getRaceParams();
                    // Empty names get placeholders; a career opponent is named after the track's
                    // boss when params.isFinished() is true.
                    if (playerName.length() == 0) {
                        playerName = "Player";
                    }
                    if (opponentName.length() == 0) {
                        if (params.getMode() == RaceMode.CAREER) {
                            if (params.isFinished()) {
                                opponentName = CareerManager.getProgress(params.getTrackIndex()).getBoss().getName();
                            } else {
                                opponentName = "Career Racer";
                            }
                        } else {
                            opponentName = "Opponent";
                        }
                    }

                    RacerResult prof = new RacerResult(playerName, playerWins, player, stars, playerUsedNitro);
                    RacerResult oppo = new RacerResult(opponentName, !playerWins, opponent, 0, opponentUsedNitro);
                    raceStats.rank = player.rank;
                    prof.setStats(raceStats);

                    TrophyManager trophyManager = TrophyManager.get();
                    StatsTracker st = ServiceLocator.get(StatsTracker.class);
                    st.recordMode(params.getMode().getID());

                    int s = player.getBikeLevel();


                    // Records and win counts skip test drives, riders battles and a mass start
                    // that is already completed. The record is filed under its distance and
                    // checked for best time, best speed and best getMph60Time; tournaments also
                    // file the time per bike level.
                    if (params.getMode() != RaceMode.TEST_DRIVE &&
                            params.getMode() != RaceMode.RIDERS_BATTLE &&
                            (params.getMode() != RaceMode.MASS_START || !RaceState.isCompleted())) {
                        player.getRecords().addResult(prof.isWinner());

                        trophyManager.recordRace(params.getMode(), prof.isWinner());

                        String bn = CarCatalog.get().getBike(player.getBikeType()).getDisplayName();
                        RaceRecord r = new RaceRecord(bn, player.getTime() / 1000f, (int) player.getRaceLength());

                        switch (params.getDistance()) {
                            case 200:
                                GameModel.get().addRecord200(r);
                                if (player.getRecords().checkBest200(r.getTime())) {
                                    prof.setBestTime(true);
                                }

                                if (params.getMode() == RaceMode.TOURNAMENT) {
                                    trophyManager.recordTime200(s, player.getTime() / 1000f);
                                }

                                break;
                            case 400:
                                GameModel.get().addRecord400(r);
                                if (player.getRecords().checkBest400(r.getTime())) {
                                    prof.setBestTime(true);
                                }
                                if (params.getMode() == RaceMode.TOURNAMENT) {
                                    trophyManager.recordTime400(s, player.getTime() / 1000f);
                                }

                                break;
                            case 800:
                                GameModel.get().addRecord800(r);
                                if (player.getRecords().checkBest800(r.getTime())) {
                                    prof.setBestTime(true);
                                }
                                if (params.getMode() == RaceMode.TOURNAMENT) {
                                    trophyManager.recordTime800(s, player.getTime() / 1000f);
                                }

                                break;
                            default:
                                break;
                        }

                        bestTime = prof.isBestTime();
                        GameModel.get().addRecord(r);
                        if (player.getRecords().checkBestSpeed(r.getLength())) {
                            prof.setBestSpeed(true);
                        }
                        if (player.getRecords().checkBestMph60(player.getMph60Time())) {
                            prof.setBestMph60(true);
                        }

                    }
                    boolean isIndepEvent = params.getRaceEvent() == Event.INDEPENDENCE_DAY_2013;
                    boolean isHolEvent = params.getRaceEvent() == Event.HALLOWEEN;
                    boolean isPromoEvent = params.getRaceEvent() == Event.CHRISTMAS;

                    SwrveApi swrve = ServiceLocator.get(SwrveApi.class);
                    RaceSummary summary;
                    // Rewards per mode: quick and world record use the quick factor, face to face
                    // and riders battle double the VP with the duel factor, a bet pays the stake
                    // on a win, a tournament scales by step, friend races use the friend factor,
                    // training uses the difficulty factor with at least 1 VP, and test drive pays
                    // nothing.
                    switch (params.getMode()) {
                        case QUICK:
                        case WORLD_RECORD:
                            summary = new RaceSummary(prof, oppo, params, CareerManager.getVpReward(s),
                                    CareerManager.getCashReward(s, params.getDistance(), CareerManager.getQuickFactor()), startBoost, sideBoost);
                            break;
                        case FACE_TO_FACE:
                            summary = new RaceSummary(prof, oppo, params,
                                    CareerManager.getVpReward(s) * 2, CareerManager.getCashReward(s, params.getDistance(), CareerManager.getDuelFactor()), startBoost, sideBoost);
                            summary.setFriendId(new Long(friendId).intValue());
                            break;
                        case RIDERS_BATTLE:
                            summary = new RaceSummary(prof, oppo, params,
                                    CareerManager.getVpReward(s) * 2, CareerManager.getCashReward(s, params.getDistance(), CareerManager.getDuelFactor()), startBoost, sideBoost);
                            break;
                        case BET_AND_RACE: {
                            int bonus = params.getMixedValue();
                            summary = new RaceSummary(prof, oppo, params,
                                    CareerManager.getVpReward(s) * 2, bonus, startBoost, sideBoost);
                            boolean won = prof.isWinner();
                            if (won) {
                                GameModel.get().addCash(bonus, "race", RaceMode.BET_AND_RACE.toString());
                            }
                            logRaceResult(params, Boolean.valueOf(won));
                            break;
                        }
                        case TOURNAMENT: {

                            // Tournament awards by step: step 1 counts participation and gives an
                            // event badge; a win on step 3, 4 or 5 gives bronze, silver or gold
                            // with a prize count, and step 5 also a final win; a win on step 10
                            // gives only the event cup. The event medal types depend on the race
                            // event.
                            if (tournamentRound == -1) {
                                prof.markUnranked();
                            }
                            //swrve customEvent,anylitics
                            MedalType medalType = null;
                            String medalName = null;

                            if (tournamentStep == 1) {
                                trophyManager.addParticipation(s);
                                if (isIndepEvent) {
                                    medalType = MedalType.ID_BADGE_2013;
                                } else if (isHolEvent) {
                                    medalType = MedalType.ID_HW_BADGE;
                                } else if (isPromoEvent) {
                                    medalType = MedalType.ID_NY_BADGE;
                                }
                            } else {
                                if (playerWins) {
                                    if (tournamentStep == 3) {
                                        trophyManager.addBronze(s);
                                        trophyManager.addPrize(s);
                                        medalName = "bronzeMedal";
                                        if (isIndepEvent) {
                                            medalType = MedalType.ID_BRONZE_MEDAL_2013;
                                        } else if (isHolEvent) {
                                            medalType = MedalType.ID_HW_BRONZE_MEDAL;
                                        } else if (isPromoEvent) {
                                            medalType = MedalType.ID_NY_BRONZE_MEDAL;
                                        }
                                    } else if (tournamentStep == 4) {
                                        trophyManager.addSilver(s);
                                        trophyManager.addPrize(s);
                                        medalName = "silverMedal";
                                        if (isIndepEvent) {
                                            medalType = MedalType.ID_SILVER_MEDAL_2013;
                                        } else if (isHolEvent) {
                                            medalType = MedalType.ID_HW_SILVER_MEDAL;
                                        } else if (isPromoEvent) {
                                            medalType = MedalType.ID_NY_SILVER_MEDAL;
                                        }
                                    } else if (tournamentStep == 5) {
                                        trophyManager.addGold(s);
                                        trophyManager.addFinalWin(s);
                                        trophyManager.addPrize(s);
                                        medalName = "goldMedal";
                                        if (isIndepEvent) {
                                            medalType = MedalType.ID_GOLD_MEDAL_2013;
                                        } else if (isHolEvent) {
                                            medalType = MedalType.ID_HW_GOLD_MEDAL;
                                        } else if (isPromoEvent) {
                                            medalType = MedalType.ID_NY_GOLD_MEDAL;
                                        }
                                    } else if (tournamentStep == 10) {
                                        if (isIndepEvent) {
                                            medalType = MedalType.ID_CUP_2013;
                                        } else if (isHolEvent) {
                                            medalType = MedalType.ID_HW_CUP;
                                        } else if (isPromoEvent) {
                                            medalType = MedalType.ID_NY_CUP;
                                        }
                                    }
                                }
                            }
                            AnalyticsService analytics = ServiceLocator.get(AnalyticsService.class);

                            // A medal type replaces the medal name with its id; a prize in an
                            // event race sends a prize event unless the medal is type 4.
                            if (medalType != null) {
                                trophyManager.awardMedal(medalType, s);
                                medalName = String.valueOf(medalType.getId());
                                if ((params.getRaceEvent() != Event.NO_EVENT) && medalType.getType() != 4) {
                                    HashMap<String, String> parametres = new HashMap<String, String>(2);
                                    parametres.put("actual bike level", String.valueOf(params.resolveBike().getBikeLevel()));
                                    parametres.put("actual bike name", params.resolveBike().getBikeName());
                                    String prizeEvent = params.getRaceEvent().toString() + "_tournament_prize_won";
                                    analytics.logEvent(prizeEvent, parametres);
                                    swrve.customEvent(prizeEvent, parametres);
                                }
                            }

                            // VP and cash are scaled by the step multipliers; a ranked win in an
                            // event race adds event points from the step and the level factor.
                            int bonus = (int) (CareerManager.getVpReward(s) * (TournamentScore.getApMuLtiplayer(tournamentStep)));
                            int money = CareerManager.getCashReward(s, params.getDistance(), TournamentScore.getMoneyMultiplayer(tournamentStep));

                            summary = new RaceSummary(prof, oppo, params, bonus, money, startBoost, sideBoost);
                            if (playerWins && tournamentRound != -1) {
                                if (isIndepEvent || isHolEvent || isPromoEvent) {
                                    int points = (int) (CareerManager.getEventPoints(tournamentStep) * CareerManager.getLevelFactor(s));
                                    summary.setEventPoints(points);
                                }
                            }
                            if (medalName != null) {
                                summary.setMedal(medalName);
                            }
                            StatsTracker stats = ServiceLocator.get(StatsTracker.class);

                            // Step stats and progress events are keyed by track index; a loss in
                            // an event race records event progress.
                            int careerLevel = params.getTrackIndex();
                            stats.recordStep(careerLevel, tournamentStep, playerWins);

                            HashMap<String, String> parametres = new HashMap<String, String>(6);
                            if (playerWins) {
                                parametres.put("step win", String.valueOf(tournamentStep));
                            }
                            parametres.put("count", String.valueOf(stats.countStep(careerLevel, tournamentStep)));
                            parametres.put("stage", String.valueOf(tournamentStep));
                            parametres.put("distance", String.valueOf(params.getDistance()));
                            parametres.put("actual bike level", String.valueOf(params.resolveBike().getBikeLevel()));
                            parametres.put("actual bike name", params.resolveBike().getBikeName());

                            String progressEvent = "Tournament_progress_level_" + careerLevel;
                            analytics.logEvent(progressEvent, parametres);
                            if (params.getRaceEvent() != Event.NO_EVENT) {
                                String eventProgress = params.getRaceEvent().toString() + "_tournament_ progress";
                                analytics.logEvent(eventProgress, parametres);
                                swrve.customEvent(eventProgress, parametres);
                                if (!playerWins) {
                                    stats.recordEventProgress(true);
                                }
                            }
                            HashMap<String, String> stageParams = new HashMap<String, String>(6);
                            CarTuning maxBike = GameModel.get().getBestBike();
                            stageParams.put("bike max level", maxBike == null ? "NONE" : String.valueOf(maxBike.getBikeLevel()));
                            stageParams.put("career level", String.valueOf(CareerManager.getLevel()));
                            stageParams.put("stage", String.valueOf(tournamentStep));
                            stageParams.put("stage max", String.valueOf(stats.getStageMax(careerLevel)));
                            stageParams.put("count stage lose", String.valueOf(stats.countLosses(careerLevel, tournamentStep)));
                            stageParams.put("count stage win", String.valueOf(stats.countWins(careerLevel, tournamentStep)));
                            swrve.customEvent(progressEvent, stageParams);
                            break;
                        }
                        case CAREER:
                            summary = new RaceSummary(prof, oppo, params, params.isFinished(), startBoost, sideBoost);
                            break;
                        case RACE_WITH_FRIEND:
                            summary = new RaceSummary(prof, oppo, params,
                                    CareerManager.getVpReward(s), CareerManager.getCashReward(s, params.getDistance(), CareerManager.getFriendFactor()), startBoost, sideBoost);
                            summary.setFriendId(new Long(friendId).intValue());
                            break;
                        case TRAINING: {
                            float difficulty;
                            if (params.getDifficulty() == TrainingDifficulty.BEGINNER) {
                                difficulty = CareerManager.getBeginnerFactor();
                            } else if (params.getDifficulty() == TrainingDifficulty.AMATEUR) {
                                difficulty = CareerManager.getAmateurFactor();
                            } else {
                                difficulty = CareerManager.getExpertFactor();
                            }
                            int bonus = (int) (CareerManager.getVpReward(s) * difficulty);
                            if (bonus <= 0) {
                                bonus = 1;
                            }
                            summary = new RaceSummary(prof, oppo, params, bonus,
                                    CareerManager.getCashReward(s, params.getDistance(), difficulty), startBoost, sideBoost);
                            break;
                        }
                        case TEST_DRIVE:
                            summary = new RaceSummary(prof, oppo, params, 0, 0, 0, 0);
                            break;
                        default:
                            summary = new RaceSummary(prof, oppo, params, 0, 0, startBoost, sideBoost);
                            break;
                    }

                    HashMap<String, String> parametres = new HashMap<String, String>(2);
                    parametres.put("result", playerWins ? "win" : "lose");
                    parametres.put("use nitro", String.valueOf(prof.usedNitro()));
                    swrve.customEvent("Race " + params.getMode().toString(), parametres);


                    // Miles credited: 0.125 for 200, 0.25 for 400 and 0.5 for any other distance.
                    float miles = .5f;
                    if (params.getDistance() == 200) {
                        miles = .125f;
                    } else if (params.getDistance() == 400) {
                        miles = .25f;
                    }

                    // Daily quest report. Face to face adds the rating gain over the level
                    // baseline, tournament adds the stage and counts TOP only for a ranked win,
                    // the default adds whether params.unlocked is set, and mass start and test
                    // drive report nothing.
                    switch (params.getMode()) {
                        case FACE_TO_FACE: {

                            System.out.println("BIKE LEVEL: " + player.getBikeRating());
                            int elodiff = summary.getRating() - GameModel.get().getRatingForLevel(player.getBikeRating());
                            System.out.println("ELODIFF: " + elodiff);
                            System.out.println("BIKELEVEL: " + player.getBikeLevel());
                            RandomGenerator.get().report(
                                    dailyQuestMode.getDailyTaskParam(params.getMode()),
                                    dailyQuestBike.getDailyTaskParam(player.getBikeType()),


                                    dailyQuestAction.TOP.getDailyTaskParam(prof.isWinner() ? 1 : -1),
                                    dailyQuestAction.PREVAIL.getDailyTaskParam((int) (opponent.getTime() - player.getTime())),
                                    dailyQuestAction.PARTICIPATION.getDailyTaskParam(1),

                                    dailyQuestAction.MPH60.getDailyTaskParam((int) (player.getMph60Time())),
                                    dailyQuestAction.MPH100.getDailyTaskParam((int) (player.getMph100Time())),

                                    dailyQuestDistance.getDailyTaskParam(params.getDistance()),
                                    dailyQuestStat.TIME.getDailyTaskParam((int) (player.getTime())),
                                    dailyQuestStat.SPEED.getDailyTaskParam((int) (player.getTopSpeed())),

                                    dailyQuestGood.MILE.getDailyTaskParam(miles),
                                    dailyQuestGood.RATING_POINTS.getDailyTaskParam(elodiff),
                                    dailyQuestAction.GAIN.getDailyTaskParam(0),
                                    dailyQuestGood.CASH.getDailyTaskParam(summary.getCash()),
                                    dailyQuestGood.NITRO_SHOTS.getDailyTaskParam(summary.getNitro()),
                                    dailyQuestGood.VP.getDailyTaskParam(summary.getVp()),
                                    dailyQuestGood.BOOST.getDailyTaskParam(player.getBoostUse()),
                                    dailyQuestGood.REARWHHEL.getDailyTaskParam(player.getRearWheelUse()),
                                    new TaskParam(58, player.getBikeLevel()),
                                    dailyQuestAction.SPEND.getDailyTaskParam(0),
                                    new TaskParam(-100, nitroShots),

                                    dailyQuestAction.BEST.getDailyTaskParam(prof.isBestTime() ? 1 : 0));
                            break;
                        }
                        case MASS_START:
                        case TEST_DRIVE:
                            break;
                        case TOURNAMENT:
                            RandomGenerator.get().report(
                                    dailyQuestMode.getDailyTaskParam(params.getMode()),
                                    dailyQuestBike.getDailyTaskParam(player.getBikeType()),


                                    dailyQuestAction.TOP.getDailyTaskParam((tournamentRound != -1 && prof.isWinner()) ? 1 : -1),
                                    dailyQuestStat.STAGE.getDailyTaskParam(tournamentStep),
                                    dailyQuestAction.PREVAIL.getDailyTaskParam((int) (opponent.getTime() - player.getTime())),
                                    dailyQuestAction.PARTICIPATION.getDailyTaskParam(1),

                                    dailyQuestAction.MPH60.getDailyTaskParam((int) (player.getMph60Time())),
                                    dailyQuestAction.MPH100.getDailyTaskParam((int) (player.getMph100Time())),

                                    dailyQuestStat.TIME.getDailyTaskParam((int) (player.getTime())),
                                    dailyQuestStat.SPEED.getDailyTaskParam((int) (player.getTopSpeed())),

                                    dailyQuestGood.MILE.getDailyTaskParam(miles),
                                    dailyQuestDistance.getDailyTaskParam(params.getDistance()),
                                    dailyQuestAction.GAIN.getDailyTaskParam(0),
                                    dailyQuestGood.CASH.getDailyTaskParam(summary.getCash()),
                                    dailyQuestGood.NITRO_SHOTS.getDailyTaskParam(summary.getNitro()),
                                    dailyQuestGood.VP.getDailyTaskParam(summary.getVp()),
                                    dailyQuestGood.BOOST.getDailyTaskParam(player.getBoostUse()),
                                    dailyQuestGood.REARWHHEL.getDailyTaskParam(player.getRearWheelUse()),
                                    new TaskParam(58, player.getBikeLevel()),
                                    dailyQuestAction.SPEND.getDailyTaskParam(0),
                                    new TaskParam(-100, nitroShots),
                                    dailyQuestAction.BEST.getDailyTaskParam(prof.isBestTime() ? 1 : 0));
                            break;
                        default:
                            RandomGenerator.get().report(
                                    dailyQuestMode.getDailyTaskParam(params.getMode()),
                                    dailyQuestBike.getDailyTaskParam(player.getBikeType()),


                                    dailyQuestAction.TOP.getDailyTaskParam(prof.isWinner() ? 1 : -1),
                                    dailyQuestAction.PREVAIL.getDailyTaskParam((int) (opponent.getTime() - player.getTime())),
                                    dailyQuestAction.PARTICIPATION.getDailyTaskParam(1),

                                    dailyQuestAction.MPH60.getDailyTaskParam((int) (player.getMph60Time())),
                                    dailyQuestAction.MPH100.getDailyTaskParam((int) (player.getMph100Time())),

                                    dailyQuestDistance.getDailyTaskParam(params.getDistance()),
                                    dailyQuestStat.TIME.getDailyTaskParam((int) (player.getTime())),
                                    dailyQuestStat.SPEED.getDailyTaskParam((int) (player.getTopSpeed())),

                                    dailyQuestGood.MILE.getDailyTaskParam(miles),
                                    dailyQuestAction.GAIN.getDailyTaskParam(0),
                                    dailyQuestGood.CASH.getDailyTaskParam(summary.getCash()),
                                    dailyQuestGood.NITRO_SHOTS.getDailyTaskParam(summary.getNitro()),
                                    dailyQuestGood.VP.getDailyTaskParam(summary.getVp()),
                                    dailyQuestGood.BOOST.getDailyTaskParam(player.getBoostUse()),
                                    dailyQuestGood.REARWHHEL.getDailyTaskParam(player.getRearWheelUse()),
                                    new TaskParam(58, player.getBikeLevel()),
                                    dailyQuestAction.SPEND.getDailyTaskParam(0),
                                    new TaskParam(-100, nitroShots),
                                    new TaskParam(-101, params.unlocked ? 1.0f : 0.0f),
                                    dailyQuestAction.BEST.getDailyTaskParam(prof.isBestTime() ? 1 : 0));
                            break;
                    }

                    AppState.get().setLastResult(summary);

                    RaceMode raceMode = params.getMode();

                    // The summary rewards are added to the game model except in test drive; career
                    // progress is saved only on a win, with stage state 2 and the stars.
                    if (raceMode != RaceMode.TEST_DRIVE) {
                        GameModel gms = GameModel.get();
                        gms.addCash(summary.getCash(), "race", raceMode.toString());
                        gms.addVp(summary.getVp(), "race", raceMode.toString());
                        gms.addNitro(summary.getNitro(), "race", raceMode.toString());
                    }

                    if (prof.isWinner() && params.getMode() == RaceMode.CAREER) {
                        int priz = params.getRaceIndex();
                        CareerProgress progress = CareerManager.getProgress(params.getTrackIndex());
                        CareerStage stage = progress.getStage(priz);
                        progress.setResult(priz, prof.isWinner() ? 2 : stage.getState(), stars);
                        CareerManager.saveProgress(progress);
                    }

                    // Everything is saved before setState(5), so afterDraw can leave the screen.
                    ServiceLocator.saveAll();
                    setState(5);
                }

                if (santa != null) {
                    santaTime += deltaMs / 1000;
                    if (santaTime > santaDuration) {
                        santaTime = 0;
                    }
                    santa.setTime(santaTime);

                    tailTime += (30 * deltaMs / 1000);

                    if (tailTime > 49) {
                        tailTime = 0;
                    }

                    santaTail.setFrame((int) tailTime);
                }
                break;
            }
            default:
                break;
        }

        // Vibration ticks. Phase 1 vibrates 15 ms every 57 ms. Phase 2 scales with remaining
        // travel: max 10000 and travel 2000 give 3 + 9500 / 10000 * 12 = 14.4, so 14 ms every 56
        // ms. Near max the frame drops under 5 and no tick is scheduled, so nextTickAt stays in
        // the past and the check repeats next frame. Phase 3 ticks only while revving, on nitro,
        // or with the live gauge at the target; phase 4 ticks every 50 ms.
        long now = System.currentTimeMillis();
        if (now > nextTickAt) {
            switch (phase) {
                case 1:
                    scheduleTick(now, 15);
                    break;

                case 2: {
                    float tickFrame = tickBase + (player.getMaxDistance() - player.getTravel() + tickBias) / player.getMaxDistance() * tickScale;
                    if (tickFrame >= 5) {
                        scheduleTick(now, tickFrame);
                    }
                    break;
                }

                case 3:
                    if (player.isRevving()) {
                        scheduleTick(now);
                    } else if (player.isNitroActive()) {
                        scheduleTick(now);
                    } else if (player.isFinishedRace() && currentGauge() >= targetGauge()) {
                        scheduleTick(now);
                    }
                    break;

                case 4:
                    scheduleTick(now, 3.f + (player.getStopTimeRatio() * 10.0f / player.getRaceLength()), 50);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Queues every atlas the constructor may read: both bikes and their race atlases, the
     * interface and track atlases, the start and sign sheets, and all sky and building files for
     * the track name even when this track does not use them, plus the racing skin.
     */
    @Override
    public final void loadAssets(ScreenEvent event) {
        RaceParams params = AppState.get().getRaceParams();
        String playerBikeName = "bikes/" + params.resolveBike().getBikeName();
        String bikeName = "bikes/" + params.getBike().getBikeName();

        event.addAtlases("shields", "animations/SantaAnimation", "animations/santa_tail",
                "bikes/effectsAtlas", "bikes/perfectSigns", "bikes/Shadow", params.getTrackAtlasPath(),
                params.getInterfaceAtlasPath(), "bikes/startAtlas",
                params.resolveBike().getModel().getRaceAtlasPath(),
                params.getBike().getModel().getRaceAtlasPath(),
                "bikes/trackSkys/" + params.getTrackName() + ".txt",
                playerBikeName, bikeName,
                "bikes/trackSkys/" + params.getTrackName() + "Buildings.txt",
                "bikes/trackSkys/" + params.getTrackName() + "2.txt",
                "bikes/trackSkys/" + params.getTrackName() + "3.txt");
        event.addSkin(AssetNames.RACING);
    }

    /**
     * Once finished, unloads this screen and opens the next one. A rank change goes to the new
     * rank screen; otherwise mass start shows its results, or goes back when no result arrived,
     * and every other mode shows the race result. A rank change means a positive rating whose rank
     * differs from the rank of getRatingForLevel for the current bike level minus 1.
     */
    @Override
    public final void afterDraw() {
        if (finished) {
            ScreenManager.get().unload(ScreenDescriptor.RACING_SCREEN);
            RaceSummary result = AppState.get().getLastResult();
            int rating = result.getRating();
            boolean newRank = false;
            if (result.hasRating() && rating > 0) {
                int uses = GameModel.get().getCurrentBike().getBikeLevel() - 1;
                if (Rank.getRank(GameModel.get().getRatingForLevel(uses)) != Rank.getRank(rating)) {
                    newRank = true;
                }
            }
            if (!newRank) {
                if (AppState.get().getRaceParams().getMode() == RaceMode.MASS_START) {
                    if (RaceState.getResult() == null) {
                        ScreenManager.get().back();
                    } else {
                        ScreenManager.get().show(ScreenDescriptor.MASS_START_RESULT_SCREEN, false);
                    }
                } else {
                    ScreenManager.get().show(ScreenDescriptor.RACE_RESULT_SCREEN, false);
                }
            } else {
                ScreenManager.get().show(ScreenDescriptor.NEW_RANK_SCREEN, false);
            }
            OffersManager ofrMgr = ServiceLocator.get(OffersManager.class);
            ofrMgr.onRaceEnd();
        }
    }

    @Override
    public final void onResume() {
        updateProgressBars();
    }

    /**
     * Clears each actor's actions before removing it so nothing keeps running, then empties and
     * drops the stage; a second call finds stage null and does nothing.
     */
    @Override
    public void dispose() {
        if (stage != null) {
            for (Actor actor : stage.getActors()) {
                actor.clearActions();
                actor.remove();
            }
            stage.clear();
            stage = null;
            System.gc();
        }
    }

    public final int getDistance() {
        return distance;
    }

    /**
     * Packs the player's run for replay: bike identity, tuning, final time, startMark and
     * eventLog, the fields loadGhost reads back as events and startMark. The events field holds
     * the eventLog list itself, not a copy. The name is filled only when the player is logged in.
     */
    public final RaceSnapshot buildSnapshot() {
        RaceSnapshot snapshot = new RaceSnapshot();
        snapshot.variant = player.getBikeVariant();
        snapshot.bikeModel = player.getBikeModel();
        snapshot.bikeType = player.getBikeType();
        snapshot.startMark = startMark;
        snapshot.skinIndex = player.getSkinIndex();
        snapshot.events = eventLog;
        snapshot.aux1 = player.getAux1();
        snapshot.aux2 = player.getAux2();
        snapshot.aux3 = player.getAux3();
        snapshot.aux4 = player.getAux4();
        snapshot.time = player.getTime();
        snapshot.tuningData = player.getTuningData();
        if (PlayerProfile.isLoggedIn()) {
            snapshot.playerName = PlayerProfile.getName();
        }
        snapshot.model = player.getModel();
        return snapshot;
    }

    @Override
    public void hide() {
    }

    /**
     * Back leaves the race: sounds stop, the screen unloads and goes back, the exit is reported as
     * left, a bet counts as lost through logRaceResult, and an event tournament records progress.
     * Both cars then release their effect groups and are set to null before dispose and
     * clearBikes, so player and opponent are null on this screen afterwards.
     */
    @Override
    public boolean keyDown(int keycode) {
        boolean consumed = true;
        // 4: back, 131: escape
        if (keycode == 4 || keycode == 131) {
            messages.stopAll();
            if (GameSettings.soundEnabled) {
                ServiceLocator.get(SoundManager.class).adjustVolume(-100);
            }
            ScreenManager.get().unload(ScreenDescriptor.RACING_SCREEN);
            OffersManager ofrMgr = ServiceLocator.get(OffersManager.class);
            ofrMgr.onRaceEnd();
            ScreenManager.get().back();
            RaceParams params = AppState.get().getRaceParams();

            RaceMode mode = params.getMode();
            // Leaving a face to face race with no friend id reports a leave.
            if (mode == RaceMode.FACE_TO_FACE && friendId == -1l) {
                RaceEvents.onLeave(0);
            }
            messages.post(1, new BackPressedMessage(true));

            if (mode != null) {

                HashMap<String, String> parametres = new HashMap<String, String>(2);
                parametres.put("result", "left");
                parametres.put("use nitro", String.valueOf(playerUsedNitro));
                SwrveApi swrve = ServiceLocator.get(SwrveApi.class);
                swrve.customEvent("Race " + mode.toString(), parametres);
            }
            if (mode == RaceMode.BET_AND_RACE) {
                logRaceResult(params, null);
            }

            if (mode == RaceMode.TOURNAMENT && params.getRaceEvent() != Event.NO_EVENT) {
                ServiceLocator.get(StatsTracker.class).recordEventProgress(true);
            }

            // Effect groups are released only when the player has one; both references are set to
            // null either way.
            if (player.effectsGroup != null) {
                player.effectsGroup.release();
                player.effectsGroup.clear();
                player.clear();

                opponent.effectsGroup.release();
                opponent.effectsGroup.clear();
                opponent.clear();
            }

            opponent.effectsGroup = null;
            opponent = null;
            player.effectsGroup = null;
            player = null;
            this.dispose();
            AppState.get().getRaceParams().clearBikes();
        } else if (debugMode) {
            // 47: S, 21/22/20/19: left/right/down/up
            if (keycode == 47) {
                paused = !paused;
            } else if (keycode == 21) {
                player.debugOffsetX--;
                debugOffsetX--;
                placeCars(1.0f, false);
            } else if (keycode == 22) {
                player.debugOffsetX++;
                debugOffsetX++;
                placeCars(1.0f, false);
            } else if (keycode == 20) {
                player.debugOffsetY--;
                debugOffsetY--;
                placeCars(1.0f, false);
            } else if (keycode == 19) {
                player.debugOffsetY++;
                debugOffsetY++;
                placeCars(1.0f, false);
            } else {
                consumed = false;
            }
        } else {
            consumed = false;
        }

        return consumed;
    }

    /**
     * Space fires nitro, but only while racing in phase 3.
     */
    @Override
    public boolean keyTyped(char param) {
        boolean consumed = false;
        if ((param == ' ') && (phase == 3)) {
            triggerNitro();
            consumed = true;
        }
        return consumed;
    }

    @Override
    public void show() {
    }
}
