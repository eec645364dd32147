package com.telrilin.bikes.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import cm.common.gdx.api.common.PersistenceApi;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;

import com.android.vending.standin.PlayStoreStandIn;
import com.cm.purchase.check.standin.PurchaseCheckServerStandIn;
import com.telrilin.bikes.android.AndroidLauncher;
import com.telrilin.bikes.api.ads.BankApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier2;
import com.telrilin.bikes.logic.upgrade.UpgradeType;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.model.upgrade.UpgradeNameId;
import com.telrilin.bikes.screen.LoadingScreen;
import com.telrilin.bikes.screen.race.RaceScreen;
import com.telrilin.bikes.GameRun;
import com.telrilin.bikes.model.career.CareerLocationStage.MapLocation;
import com.telrilin.bikes.model.career.CareerStage;
import com.telrilin.bikes.model.challenges.Challenge;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.model.trophy.Trophy;
import com.telrilin.bikes.model.career.CareerStage.CareerStageState;
import com.telrilin.dragracingtrucks.game.RacingPhysics;
import com.telrilin.device.DeviceStandIn;
import com.telrilin.device.NoOpGL;
import com.telrilin.device.ShadowAndroidGraphics;
import com.telrilin.device.ShadowCPUinfo;
import com.telrilin.dragracingtrucks.game.BikeRaceData;
import com.telrilin.dragracingtrucks.game.PhysicsHelper;
import com.telrilin.drbikes.api.ApiClient;
import com.telrilin.drbikes.server.protocol.race.RaceResult;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;
import com.telrilin.drbikes.server.standin.GameServerStandIn;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The rules the jobs rest on, through the services the program registers (BikesGame),
 * called as the screens call them: the dealer and the sell popups (PlayerApi), the upgrade screen
 * (UpgradeApi), the tune screen (TuneApi), the career (CareerApi via RaceResultApi) and the
 * storages (StorageManager/PersistenceApi with the data migrator) over a restart of the Activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = DeviceStandIn.QUALIFIERS, shadows = {ShadowAndroidGraphics.class, ShadowCPUinfo.class})
public class GameRulesTest {
    private static final int WAIT_FRAMES = 1200;

    private GameServerStandIn server;
    private PurchaseCheckServerStandIn receipts;
    private Launch game;

    @Before
    public void startServers() throws Exception {
        server = GameServerStandIn.start(0);
        receipts = PurchaseCheckServerStandIn.start();
        System.setProperty(ApiClient.SERVER_URL_PROPERTY, server.getUrl());
        PlayStoreStandIn.install(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServers() {
        System.clearProperty(ApiClient.SERVER_URL_PROPERTY);
        receipts.stop();
        server.stop();
    }

    // ------------------------------------------------------------------ the dealer and selling

    /** DealerScreen's "buy for credits" and GarageScreen's SellPlayerBikePopup. */
    @Test
    public void buyingABikeForCreditsAndSellingItMovesCredits() {
        game = Launch.start();
        PlayerApi player = App.get(PlayerApi.class);
        Bike offered = cheapestNotOwned(player);
        int price = offered.bikeInfo.credits.getValue();
        assertTrue("the starter credits buy the cheapest bike (" + price + ")", price > 0 && price <= player.getResource(ResourceType.CREDITS));
        int credits = player.getResource(ResourceType.CREDITS);
        int owned = player.getBikes().size();

        player.buyBike(offered);

        assertEquals("credits - the bike's price from bikes2.bin", credits - price, player.getResource(ResourceType.CREDITS));
        assertEquals(owned + 1, player.getBikes().size());
        Bike bought = player.getSelectedBike();
        assertEquals("the new bike is selected", offered.bikeInfo.id, bought.bikeInfo.id);
        assertNotSame("a fresh bike of the model, not the dealer's", offered, bought);

        // SellPlayerBikePopup: the price shown is getSellValue; yes removes the bike and pays it
        ResourceValue sellValue = PlayerApi.getSellValue(bought);
        assertEquals("half the price", price / 2, sellValue.amount.getValue());
        player.removeBike(bought);
        player.gainResource(sellValue);

        assertEquals(credits - price + price / 2, player.getResource(ResourceType.CREDITS));
        assertEquals(owned, player.getBikes().size());
        assertFalse(player.containsBike(bought));
    }

    /** A dealer bike's credits price above the player's credits: nothing moves. */
    @Test
    public void buyingABikeWithTooFewCreditsChangesNothing() {
        game = Launch.start();
        PlayerApi player = App.get(PlayerApi.class);
        Bike dearest = null;
        for (Bike bike : App.get(BikeApi.class).getAvailableBikes()) {
            if (dearest == null || bike.bikeInfo.credits.getValue() > dearest.bikeInfo.credits.getValue()) dearest = bike;
        }
        int credits = player.getResource(ResourceType.CREDITS);
        assertTrue(dearest.bikeInfo.credits.getValue() > credits);
        int owned = player.getBikes().size();

        player.buyBike(dearest);

        assertEquals(credits, player.getResource(ResourceType.CREDITS));
        assertEquals(owned, player.getBikes().size());
    }

    /** DealerScreen's "collect for gold": the server charges the bike's gold pack, then the bike is added. */
    @Test
    public void buyingABikeForGoldMovesGold() throws Exception {
        game = Launch.start();
        final PlayerApi player = App.get(PlayerApi.class);
        Bike offered = cheapestNotOwned(player);
        GoldPack pack = BikeApi.BikeNameId.get(offered.bikeInfo.id).goldpack;
        ResourceValue packPrice = App.get(BankApi.class).getPrice(pack);
        assertNotNull("the server's price list names the bike's gold pack " + pack, packPrice);
        int price = packPrice.amount.getValue();
        // the account on the server holds the price and 40 gold more
        setServerGold(player, price + 40);
        final int owned = player.getBikes().size();

        player.buyBikeByGoldPack(offered);

        assertTrue("the bike is added once the server confirms", game.frameUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return player.getBikes().size() == owned + 1;
            }
        }, WAIT_FRAMES));
        assertEquals("gold - the pack's price", 40, player.getResource(ResourceType.GOLD));
        assertEquals(offered.bikeInfo.id, player.getSelectedBike().bikeInfo.id);
    }

    // ------------------------------------------------------------------ upgrades

    /** UpgradeScreen/InstallModPopup: installing an upgrade charges its price and changes the bike's physics. */
    @Test
    public void anUpgradeChangesTheBikesPhysics() {
        game = Launch.start();
        PlayerApi player = App.get(PlayerApi.class);
        UpgradeApi upgrades = App.get(UpgradeApi.class);
        Bike bike = player.getSelectedBike();
        List<ModInfo> before = raceMods(bike);
        float[] physicsBefore = physics(bike, before);

        Upgrade upgrade = bike.getUpgrade(UpgradeType.ENGINE).children[0];
        assertEquals(Upgrade.UpgradeState.UNLOCKED, upgrade.state);
        ResourceValue price = UpgradeApi.getUpgradePrice(bike, upgrade);
        // bike's upgrade price (bikes2.bin) x the upgrade's price x its rarity's coefficient
        assertEquals((int) (bike.bikeInfo.upgradePrice.getValue() * UpgradeNameId.get(upgrade.info.id).price * upgrade.modifier.rarity.priceCoeff),
                price.amount.getValue());
        int credits = player.getResource(ResourceType.CREDITS);
        assertTrue("the starter credits pay the first engine upgrade (" + price + ")", price.amount.getValue() <= credits);

        upgrades.installUpgrade(bike, upgrade);

        assertEquals(credits - price.amount.getValue(), player.getResource(ResourceType.CREDITS));
        assertEquals(Upgrade.UpgradeState.ACTIVE, upgrade.state);
        List<ModInfo> after = raceMods(bike);
        for (UpgradeModifier2 param : upgrade.params) {
            assertTrue("the race gets the upgrade's " + param, containsMod(after, param));
        }
        assertFalse("physics values before " + Arrays.toString(physicsBefore) + " and after the upgrade",
                Arrays.equals(physicsBefore, physics(bike, after)));
    }

    // ------------------------------------------------------------------ tunes

    /** TuneScreen: save a tune (bought for credits unless it is the stock tune), load another, load it back. */
    @Test
    public void aSavedTuneLoadsBack() {
        game = Launch.start();
        PlayerApi player = App.get(PlayerApi.class);
        TuneApi tunes = App.get(TuneApi.class);
        Bike bike = player.getSelectedBike();
        TuneData stock = new TuneData(bike.bikeInfo.physicsInfo);
        TuneData mine = new TuneData(bike.tuneData);
        mine.name = "rule tune";
        mine.frontSprocket = stock.frontSprocket == 19 ? 18 : stock.frontSprocket + 1;
        mine.nitroPowerCoef = 1.2f;
        mine.transmissions[0] = Math.max(0.4f, mine.transmissions[0] - 0.1f);
        int credits = player.getResource(ResourceType.CREDITS);
        // the credits price: the gold price of the bike's upgrade pack on the server's list / 100
        ResourceValue packPrice = App.get(BankApi.class).getPrice(BikeApi.BikeNameId.get(bike.bikeInfo.id).upgradeCoef);
        int cost = TuneApi.getCreditsReward(bike).amount.getValue();
        assertEquals(packPrice == null ? bike.bikeInfo.upgradePrice.getValue() / 100 : packPrice.amount.getValue() / 100, cost);
        List<Challenge> open = openChallenges();
        List<Trophy> notYet = trophiesNotYet();

        assertTrue(tunes.purchaseTune(bike, mine));

        // a bought tune counts for the tuner challenges; one it completes pays its credits
        int challengeRewards = 0;
        for (Challenge challenge : open) {
            if (challenge.completed()) challengeRewards += challenge.difficulty.creditsReward.amount.getValue();
        }
        // and for the pro tuner trophies; one it wins pays its reward
        for (Trophy trophy : notYet) {
            if (trophy.completed() && trophy.reward.type == ResourceType.CREDITS) challengeRewards += trophy.reward.amount.getValue();
        }
        assertEquals("a saved tune costs its credits", credits - cost + challengeRewards, player.getResource(ResourceType.CREDITS));
        assertTrue(tunes.hasTuneNamed(bike, "rule tune"));
        float[] physicsMine = tunePhysics(bike);

        // the stock tune (TuneScreen: LOAD_STOCK_TUNE, then applied)
        tunes.applyTune(bike, stock);
        assertEquals(stock.frontSprocket, bike.tuneData.frontSprocket, 0f);
        assertFalse("the race physics of the stock and the saved tune", Arrays.equals(physicsMine, tunePhysics(bike)));

        // LoadTunePopup: the list's tune is applied
        TuneData saved = null;
        for (TuneData tune : tunes.getTunes(bike)) {
            if ("rule tune".equals(tune.name)) saved = tune;
        }
        assertNotNull(saved);
        tunes.applyTune(bike, saved);
        assertEquals(mine, bike.tuneData);
        assertEquals("rule tune", bike.tuneData.name);
        assertTrue(Arrays.equals(physicsMine, tunePhysics(bike)));
    }

    // ------------------------------------------------------------------ career

    /**
     * CareerLocationScreen starts a stage (CareerApi.startRace); the race screen's controls drive it
     * by taps (GameRun: the gas held through the lights, shifts, nitro); RaceResultApi pays the win
     * and marks the stage done, which unlocks the stages after it. The player plays the tutorial
     * first (a new player's start, whose tutorial race holds the race loader until it is played)
     * and installs the bike's first nitrous upgrade, since the stage's AI rider has the starter
     * bike.
     */
    @Test
    public void wonCareerRaceProgressesTheCareer() throws Exception {
        try (GameRun run = GameRun.start()) {
            CareerApi career = App.get(CareerApi.class);
            RacingApi racing = App.get(RacingApi.class);
            PlayerApi player = App.get(PlayerApi.class);
            CareerStage first = career.getLocationStage(MapLocation.NEW_YORK).stages[0];
            assertEquals("a new career opens New York's first stage", CareerStageState.UNLOCKED, first.state);
            Bike bike = player.getSelectedBike();
            App.get(UpgradeApi.class).installUpgrade(bike, bike.getUpgrade(UpgradeType.NITROUS).children[0]);
            int credits = player.getResource(ResourceType.CREDITS);

            career.startRace(MapLocation.NEW_YORK, first);
            assertTrue("the race loads:\n" + run.device.show(), run.frameUntil(() -> run.screen() instanceof RaceScreen, WAIT_FRAMES));
            run.waitForScreen(RaceScreen.class);
            run.launch();
            run.playRace();
            RacingPhysics physics = racing.getPlayerPhysics();
            assertTrue("won: " + physics.getRaceTime() + " ms against " + racing.getOpponentTime() + " ms",
                    racing.getOpponentTime() > physics.getRaceTime());

            assertEquals(CareerStageState.DONE, first.state);
            for (CareerStage next : first.nextStages) {
                if (next != null) assertEquals("stage " + next.stageNumber + " after the won stage", CareerStageState.UNLOCKED, career.getLocationStage(MapLocation.NEW_YORK).stages[indexOf(career, next)].state);
            }
            assertEquals("the stage after it", CareerStageState.UNLOCKED, career.getLocationStage(MapLocation.NEW_YORK).stages[1].state);
            int reward = first.reward != null && first.reward.type == ResourceType.CREDITS ? first.reward.amount.getValue() : 0;
            assertTrue("the win pays the stage's reward and the race reward", player.getResource(ResourceType.CREDITS) > credits + reward);
        }
    }

    /**
     * A face-to-face race, then RaceResultApi's reward notice with that race's holders, as the
     * game fires it after a face-to-face result: a loss, then wins; the fifth win in a row earns
     * Hot Streak II ("Win 5 Face to Face races in a row"), the fourth not yet.
     */
    @Test
    public void fiveFaceToFaceWinsInARowEarnHotStreakII() throws Exception {
        try (GameRun run = GameRun.start()) {
            run.openMode(GameMode.FACE_TO_FACE);
            run.drive(GameMode.FACE_TO_FACE);
            RaceResultApi results = App.get(RaceResultApi.class);
            for (RaceResult result : new RaceResult[] {RaceResult.LOSE, RaceResult.WIN, RaceResult.WIN, RaceResult.WIN, RaceResult.WIN}) {
                results.resultHolder.result = result;
                results.fireNotice(RaceResultApi.EVENT_REWARD_CALCULATED, results.resultHolder, results.resultHolder.distance, results.rewardHolder);
            }
            assertEquals(4, Trophy.HOT_STREAK_II.getValue());
            assertFalse("four wins in a row", Trophy.HOT_STREAK_II.completed());
            results.fireNotice(RaceResultApi.EVENT_REWARD_CALCULATED, results.resultHolder, results.resultHolder.distance, results.rewardHolder);
            assertTrue("five wins in a row", Trophy.HOT_STREAK_II.completed());
        }
    }

    private static List<Challenge> openChallenges() {
        List<Challenge> open = new ArrayList<Challenge>();
        for (Challenge challenge : Challenge.values()) {
            if (!challenge.completed()) open.add(challenge);
        }
        return open;
    }

    private static List<Trophy> trophiesNotYet() {
        List<Trophy> notYet = new ArrayList<Trophy>();
        for (Trophy trophy : Trophy.values()) {
            if (!trophy.completed()) notYet.add(trophy);
        }
        return notYet;
    }

    private static int indexOf(CareerApi career, CareerStage stage) {
        CareerStage[] stages = career.getLocationStage(MapLocation.NEW_YORK).stages;
        for (int i = 0; i < stages.length; i++) {
            if (stages[i] != null && stages[i].stageNumber == stage.stageNumber) return i;
        }
        throw new AssertionError("stage " + stage.stageNumber + " is not in New York");
    }

    // ------------------------------------------------------------------ persistence

    /** What the player had is there again after the Activity is destroyed and started again. */
    @Test
    public void persistenceSurvivesARestart() {
        game = Launch.start();
        PlayerApi player = App.get(PlayerApi.class);
        TuneApi tunes = App.get(TuneApi.class);
        assertTrue("first start: the data migrator ran", player.getBikes().size() == 1);
        player.buyBike(cheapestNotOwned(player));
        Bike bike = player.getSelectedBike();
        TuneData stock = new TuneData(bike.bikeInfo.physicsInfo);
        stock.name = "kept tune";
        tunes.applyTune(bike, stock);
        tunes.saveTune(bike, stock);
        int credits = player.getResource(ResourceType.CREDITS);
        int gold = player.getResource(ResourceType.GOLD);
        String pass = player.getRaceTitle();
        List<Long> uids = uids(player.getBikes());
        long selected = bike.uid;
        game.device.frames(5);

        game = game.restart();

        assertNotSame("the services of a new start", player, App.get(PlayerApi.class));
        player = App.get(PlayerApi.class);
        assertFalse("the storages know it is no first start", App.get(StorageManager.class).isReady());
        assertFalse(App.get(PersistenceApi.class).isFirstLaunch());
        assertEquals(pass, player.getRaceTitle());
        assertEquals(credits, player.getResource(ResourceType.CREDITS));
        assertEquals(gold, player.getResource(ResourceType.GOLD));
        assertEquals(uids, uids(player.getBikes()));
        assertEquals(selected, player.getSelectedBike().uid);
        List<TuneData> kept = App.get(TuneApi.class).getTunes(player.getSelectedBike());
        assertEquals(1, kept.size());
        assertEquals("kept tune", kept.get(0).name);
        assertEquals(stock, kept.get(0));
    }

    // ------------------------------------------------------------------ helpers

    private static Bike cheapestNotOwned(PlayerApi player) {
        Bike cheapest = null;
        for (Bike bike : App.get(BikeApi.class).getAvailableBikes()) {
            boolean owned = false;
            for (Bike mine : player.getBikes()) owned |= mine.bikeInfo.id == bike.bikeInfo.id;
            if (!owned && (cheapest == null || bike.bikeInfo.credits.getValue() < cheapest.bikeInfo.credits.getValue())) cheapest = bike;
        }
        assertNotNull("the dealer offers a bike the player has not got", cheapest);
        return cheapest;
    }

    private static List<Long> uids(List<Bike> bikes) {
        List<Long> uids = new ArrayList<Long>();
        for (Bike bike : bikes) uids.add(bike.uid);
        return uids;
    }

    /** The mods a race gets for the bike (RacingApi.prepareRace): its upgrades' and its tune's. */
    private static List<ModInfo> raceMods(Bike bike) {
        List<ModInfo> mods = new ArrayList<ModInfo>();
        UpgradeHelper.getInstance().getUpgradeMods(bike, mods);
        UpgradeHelper.getTuneMods(bike, mods);
        return mods;
    }

    private static boolean containsMod(List<ModInfo> mods, UpgradeModifier2 param) {
        for (ModInfo mod : mods) {
            if (mod.type == param.modType && mod.action == param.action && mod.value == param.value.getValue()) return true;
        }
        return false;
    }

    /** The values the race physics takes from the bike (BikeRaceData) and the power the garage shows. */
    private static float[] physics(Bike bike, List<ModInfo> mods) {
        BikeRaceData data = new BikeRaceData(bike.bikeInfo, mods);
        return new float[] {PhysicsHelper.getMaxPower(bike.bikeInfo, mods), data.getWeight(), data.getGripValue(),
                data.getTorqueUpgradeEffectMultiplier(), data.getEngineEfficiency(), data.getNitroDuration(),
                data.getGearShiftTimeEffect(), PhysicsHelper.getFinalDrive(bike.bikeInfo, mods)};
    }

    /** What a tune changes in the race physics: the gear ratios and the nitro's duration. */
    private static float[] tunePhysics(Bike bike) {
        BikeRaceData data = new BikeRaceData(bike.bikeInfo, raceMods(bike));
        float[] gears = data.getTransmissionNumbers();
        float[] values = Arrays.copyOf(gears, gears.length + 2);
        values[gears.length] = data.getNitroDuration();
        values[gears.length + 1] = PhysicsHelper.getFinalDrive(bike.bikeInfo, raceMods(bike));
        return values;
    }

    /** The stand-in server's account of this player holds the given gold. */
    private void setServerGold(PlayerApi player, int gold) throws Exception {
        Object state = server.getState();
        Method user = state.getClass().getDeclaredMethod("user", String.class);
        user.setAccessible(true);
        Object account = user.invoke(state, player.getRaceTitle());
        Field field = account.getClass().getDeclaredField("gold");
        field.setAccessible(true);
        synchronized (state) {
            field.setInt(account, gold);
        }
    }

    /**
     * The program as Android starts it, kept with its ActivityController so that a test can end
     * it the way Android does. Ready once the loading screen is over and the services' setup
     * (App.setup: PlayerApi's storages, the migrator on a first start) has run, and the player is
     * registered with the server.
     */
    static final class Launch {
        final ActivityController<AndroidLauncher> controller;
        final AndroidLauncher launcher;
        final DeviceStandIn device;

        private Launch() {
            controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
            launcher = controller.get();
            device = DeviceStandIn.start(launcher);
        }

        static Launch start() {
            Launch launch = new Launch();
            assertTrue("the game is not ready:\n" + launch.device.show(), launch.frameUntil(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    try {
                        PlayerApi player = App.get(PlayerApi.class);
                        return !(App.get(ScreenApi.class).getCurrentScreen() instanceof LoadingScreen)
                                && player.getSelectedBike() != null && player.getRaceTitle() != null
                                && player.getResource(ResourceType.GOLD) > 0 && !App.get(BikeApi.class).getInfos().isEmpty();
                    } catch (RuntimeException notYet) {
                        return false;
                    }
                }
            }, WAIT_FRAMES));
            launch.device.frames(10);
            return launch;
        }

        boolean frameUntil(BooleanSupplier condition, int maxFrames) {
            for (int i = 0; i < maxFrames; i++) {
                if (condition.getAsBoolean()) return true;
                device.frame();
            }
            return condition.getAsBoolean();
        }

        /**
         * Android ends the Activity (finish, pause, stop, destroy) while its GL thread runs the
         * frames that carry the pause and the dispose to the game; then it starts AndroidLauncher
         * again on the same app files.
         */
        Launch restart() {
            final AndroidGraphics graphics = (AndroidGraphics) launcher.getGraphics();
            final GL10 gl = NoOpGL.newGL10();
            final AtomicBoolean stop = new AtomicBoolean();
            Thread glThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!stop.get()) {
                        graphics.onDrawFrame(gl);
                        try {
                            Thread.sleep(2);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }, "GLThread stand-in");
            glThread.start();
            launcher.finish();
            controller.pause().stop().destroy();
            stop.set(true);
            try {
                glThread.join(10000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return start();
        }
    }
}
