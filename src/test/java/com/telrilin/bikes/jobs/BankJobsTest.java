package com.telrilin.bikes.jobs;

import static com.telrilin.bikes.GameRun.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cm.common.gdx.api.common.AnalyticsEventMapper.Check;

import com.android.vending.standin.PlayStoreStandIn;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ironsource.mediationsdk.IronSource;
import com.telrilin.bikes.GameRun;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.ChallengeManager;
import com.telrilin.bikes.api.CollectibleApi;
import com.telrilin.bikes.api.PaymentApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.ads.BankApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.model.bank.BankCategory;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.model.bank.OfferBankItem.OfferPurchasePack;
import com.telrilin.bikes.model.challenges.Challenge;
import com.telrilin.bikes.model.challenges.ChallengeDifficulty;
import com.telrilin.bikes.model.collectible.CollectibleBike;
import com.telrilin.bikes.model.collectible.CollectibleItem;
import com.telrilin.bikes.screen.BankScreen;
import com.telrilin.bikes.screen.ChallengesScreen;
import com.telrilin.bikes.screen.CollectiblesScreen;
import com.telrilin.bikes.screen.RaceSelectScreen;
import com.telrilin.bikes.screen.SpinScreen;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.bank.CategoryPager;
import com.telrilin.bikes.ui.components.bank.CategoryTab;
import com.telrilin.bikes.ui.components.bank.ResourceButton;
import com.telrilin.bikes.ui.components.bank.items.BankItemView;
import com.telrilin.bikes.ui.components.challenge.ChallengeView;
import com.telrilin.bikes.ui.components.collectibles.SectorWheel;
import com.telrilin.bikes.ui.components.garage.BikeShowcase;
import com.telrilin.bikes.ui.components.race2.ModeButton;
import com.telrilin.device.DeviceStandIn;
import com.telrilin.device.ShadowAndroidGraphics;
import com.telrilin.device.ShadowCPUinfo;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;

import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The bank, challenges, the prize wheel and collectibles, played from the start through the
 * device stand-in: real money goes to the Play store stand-in (unpaid unless the test sets a
 * purchase), gold purchases to the game server stand-in, videos to the ad network stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = DeviceStandIn.QUALIFIERS, shadows = {ShadowAndroidGraphics.class, ShadowCPUinfo.class})
public class BankJobsTest {

    @Before
    public void noAdArmed() {
        IronSource.reset();
    }

    @Test
    public void bankEveryCategoryOpens() throws Exception {
        try (GameRun run = GameRun.start()) {
            bankEveryCategoryOpens(run);
        }
    }

    static void bankEveryCategoryOpens(GameRun run) throws Exception {
        openBank(run);
        // the tab strip is wider than the screen: the pager's right arrow turns the pages
        Actor next = (Actor) field(run.find(CategoryPager.class, p -> true), "rightArrow");
        for (final BankCategory category : BankScreen.BANK_CATEGORIES) {
            assertTrue(category + " page not shown:\n" + run.device.show(),
                    run.frameUntil(() -> !itemViews(run, category).isEmpty(), 120));
            run.tap(next);
        }
    }

    @Test
    public void bankRealMoneyPurchaseIsUnpaidAndGrantsNothing() throws Exception {
        try (GameRun run = GameRun.start()) {
            bankRealMoneyPurchaseIsUnpaidAndGrantsNothing(run);
        }
    }

    static void bankRealMoneyPurchaseIsUnpaidAndGrantsNothing(GameRun run) throws Exception {
        PlayerApi player = run.service(PlayerApi.class);
        openBank(run);
        int gold = player.getResource(ResourceType.GOLD);
        int credits = player.getResource(ResourceType.CREDITS);
        showCategory(run, BankCategory.CREDITS);
        tapBuy(run, BankCategory.CREDITS, 0);
        tapBuy(run, BankCategory.GOLD, 0);
        run.device.frames(60);
        assertEquals(0, store(run).ownedCount());
        assertEquals(gold, player.getResource(ResourceType.GOLD));
        assertEquals(credits, player.getResource(ResourceType.CREDITS));
    }

    @Test
    public void bankBuyForGoldMovesGoldAndGrantsTheItem() throws Exception {
        try (GameRun run = GameRun.start()) {
            bankBuyForGoldMovesGoldAndGrantsTheItem(run);
        }
    }

    static void bankBuyForGoldMovesGoldAndGrantsTheItem(GameRun run) throws Exception {
        PlayerApi player = run.service(PlayerApi.class);
        openBank(run);
        showCategory(run, BankCategory.NITRO);
        BankItem pack3 = itemView(run, BankCategory.NITRO, GoldPack.BUY_NITRO_PACK_3).getModel();
        int gold = player.getResource(ResourceType.GOLD);
        int nitro = player.getResource(ResourceType.NITRO);
        assertEquals(ResourceType.GOLD, pack3.price.type);
        assertTrue("a new player can pay " + pack3.price, gold >= pack3.price.amount.getValue());
        run.tap(buyButton(itemView(run, BankCategory.NITRO, GoldPack.BUY_NITRO_PACK_3)));
        int granted = pack3.offer.amount.getValue() + pack3.offerBonus.amount.getValue();
        assertTrue("nitro " + player.getResource(ResourceType.NITRO), run.frameUntil(
                () -> player.getResource(ResourceType.NITRO) == nitro + granted, GameRun.WAIT_FRAMES));
        run.device.frames(30);
        assertEquals(nitro + granted, player.getResource(ResourceType.NITRO));
        // the server's answer sets the gold: the server's price of the pack is taken off
        assertEquals(gold - pack3.price.amount.getValue(), player.getResource(ResourceType.GOLD));
    }

    @Test
    public void bankWatchVideoGrantsOnceAndNothingWithoutAVideo() throws Exception {
        try (GameRun run = GameRun.start()) {
            bankWatchVideoGrantsOnceAndNothingWithoutAVideo(run);
        }
    }

    static void bankWatchVideoGrantsOnceAndNothingWithoutAVideo(GameRun run) throws Exception {
        PlayerApi player = run.service(PlayerApi.class);
        openBank(run);
        showCategory(run, BankCategory.NITRO);
        BankItemView video = itemViews(run, BankCategory.NITRO).get(0);
        int reward = video.getModel().offer.amount.getValue();
        int nitro = player.getResource(ResourceType.NITRO);

        // no video ready: nothing is shown and nothing granted
        run.tap(buyButton(video));
        run.device.frames(60);
        assertEquals(nitro, player.getResource(ResourceType.NITRO));

        IronSource.armRewardedVideo("nitro", reward);
        run.tap(buyButton(video));
        assertTrue(run.frameUntil(() -> player.getResource(ResourceType.NITRO) == nitro + reward, GameRun.WAIT_FRAMES));
        // the video is used up: a second tap grants nothing more
        run.tap(buyButton(video));
        run.device.frames(60);
        assertEquals(nitro + reward, player.getResource(ResourceType.NITRO));
        assertEquals(1, IronSource.rewardsDelivered());

        // the offers' gold video: the server grants the 10 gold its card and toast name
        showCategory(run, BankCategory.OFFERS);
        BankItemView goldVideo = run.find(BankItemView.class, v -> v.getModel() != null
                && v.getModel().getPurchasePack() == OfferPurchasePack.PACK_OFFER_2 && onScreen(run, v));
        int gold = player.getResource(ResourceType.GOLD);
        IronSource.armRewardedVideo("gold", 1);
        run.tap(buyButton(goldVideo));
        assertTrue(run.frameUntil(() -> player.getResource(ResourceType.GOLD) != gold, GameRun.WAIT_FRAMES));
        run.device.frames(30);
        assertEquals(gold + 10, player.getResource(ResourceType.GOLD));
    }

    @Test
    public void bankPaidGoldArrivesOnlyWhenTheServerAcceptsTheReceipt() throws Exception {
        try (GameRun run = GameRun.start()) {
            bankPaidGoldArrivesOnlyWhenTheServerAcceptsTheReceipt(run);
        }
    }

    static void bankPaidGoldArrivesOnlyWhenTheServerAcceptsTheReceipt(GameRun run) throws Exception {
        PlayerApi player = run.service(PlayerApi.class);
        openBank(run);
        int gold = player.getResource(ResourceType.GOLD);
        PaymentApi.PaymentItem item = PaymentApi.PaymentItem.GOLD_1;
        PlayStoreStandIn store = store(run);

        // a paid purchase whose receipt the game server refuses (the server checks it against
        // another key than the store's): the purchase is consumed in the store, nothing granted
        String storeKey = System.getProperty(PlayStoreStandIn.LICENCE_KEY_PROPERTY);
        KeyPairGenerator otherKeys = KeyPairGenerator.getInstance("RSA");
        otherKeys.initialize(2048);
        System.setProperty(PlayStoreStandIn.LICENCE_KEY_PROPERTY,
                Base64.getEncoder().encodeToString(otherKeys.generateKeyPair().getPublic().getEncoded()));
        try {
            store.setPurchase(item.sku);
            tapBuy(run, BankCategory.GOLD, 0);
            assertTrue(store.completePurchase(run.launcher));
            assertTrue(run.frameUntil(() -> store.consumedTokens().size() == 1, GameRun.WAIT_FRAMES));
            run.device.frames(300);
            assertEquals("refused: no gold", gold, player.getResource(ResourceType.GOLD));
        } finally {
            System.setProperty(PlayStoreStandIn.LICENCE_KEY_PROPERTY, storeKey);
        }

        // the same purchase again, the server accepts the receipt: its gold arrives, once
        store.setPurchase(item.sku);
        tapBuy(run, BankCategory.GOLD, 0);
        assertTrue(store.completePurchase(run.launcher));
        int granted = item.offer.amount.getValue() + item.bonus.amount.getValue();
        assertTrue("gold " + player.getResource(ResourceType.GOLD), run.frameUntil(
                () -> player.getResource(ResourceType.GOLD) >= gold + granted, GameRun.WAIT_FRAMES));
        run.device.frames(120);
        assertEquals(gold + granted, player.getResource(ResourceType.GOLD));
        assertEquals("consumed in the store", 2, store.consumedTokens().size());
    }

    @Test
    public void challengesProgressAndTryAnotherChallenge() throws Exception {
        try (GameRun run = GameRun.start()) {
            challengesProgressAndTryAnotherChallenge(run);
        }
    }

    static void challengesProgressAndTryAnotherChallenge(GameRun run) throws Exception {
        PlayerApi player = run.service(PlayerApi.class);
        ChallengeManager challenges = run.service(ChallengeManager.class);
        openChallenges(run);
        List<Challenge> current = new ArrayList<Challenge>(challenges.getCurrentChallenges());
        assertEquals(6, current.size());
        // the tutorial race has counted: a challenge is completed exactly when its counted value
        // meets its condition, and the completion counter holds the completed ones
        int completed = 0;
        for (ChallengeView view : run.findAll(ChallengeView.class, v -> true)) {
            Challenge challenge = (Challenge) view.getModel();
            assertTrue(current.contains(challenge));
            assertEquals(challenge.toString(), Check.intCheck(challenge.getValue(), challenge.conditionValue, challenge.check), challenge.completed());
            completed += challenge.completed() ? 1 : 0;
        }
        assertEquals(completed, challenges.getCompletedCount());
        // the easy one's button: "try another" (or "add extra" once completed) buys the pack on
        // the server for the gold it shows, and the slot gets another easy challenge
        final Challenge easy = current.get(0);
        assertEquals(ChallengeDifficulty.EASY, easy.difficulty);
        int gold = player.getResource(ResourceType.GOLD);
        ChallengeView view = run.find(ChallengeView.class, v -> v.getModel() == easy);
        MenuButton button = run.find(MenuButton.class, b -> b.getParent() == view);
        int shown = button.getValue().amount.getValue();
        assertTrue("the button shows a price", shown > 0);
        run.tap(button);
        assertTrue(run.frameUntil(() -> challenges.getCurrentChallenges().get(0) != easy, GameRun.WAIT_FRAMES));
        Challenge next = challenges.getCurrentChallenges().get(0);
        assertEquals(ChallengeDifficulty.EASY, next.difficulty);
        assertFalse(current.contains(next));
        assertEquals("the gold shown is paid", gold - shown, player.getResource(ResourceType.GOLD));
        assertEquals("a new challenge is no completion", completed, challenges.getCompletedCount());
    }

    @Test
    public void prizeWheelSpinGrantsWhatItStopsOn() throws Exception {
        try (GameRun run = GameRun.start()) {
            prizeWheelSpinGrantsWhatItStopsOn(run);
        }
    }

    static void prizeWheelSpinGrantsWhatItStopsOn(GameRun run) throws Exception {
        PlayerApi player = run.service(PlayerApi.class);
        ChallengeManager challenges = run.service(ChallengeManager.class);
        CollectibleApi collectibles = run.service(CollectibleApi.class);
        openChallenges(run);
        // one spin earned (as ChallengeManager.incrementCompleted stores it)
        challenges.saveData.put("spin", 1);
        int nitro = player.getResource(ResourceType.NITRO);
        int credits = player.getResource(ResourceType.CREDITS);
        int items = collectibles.getCollectibleItems().size();
        run.tap((Actor) field(run.screen(), "wheelImage"));
        run.waitForScreen(SpinScreen.class);
        SectorWheel wheel = run.find(SectorWheel.class, w -> true);
        Vector2 c = GameRun.screenPoint(wheel);
        fling(run, c.x, c.y - 140, c.x, c.y + 140);
        assertEquals("the spin is used", 0, challenges.getSpinCount());
        assertTrue(run.frameUntil(() -> !wheel.isSpinning(), 60 * 20));
        int gotNitro = player.getResource(ResourceType.NITRO) - nitro;
        int gotCredits = player.getResource(ResourceType.CREDITS) - credits;
        int gotItems = collectibles.getCollectibleItems().size() - items;
        boolean resource = (gotNitro == 50 || gotNitro == 100) && gotCredits == 0 && gotItems == 0
                || (gotCredits == 10000 || gotCredits == 20000) && gotNitro == 0 && gotItems == 0;
        boolean part = gotItems == 1 && gotNitro == 0 && gotCredits == 0;
        assertTrue("nitro +" + gotNitro + ", credits +" + gotCredits + ", items +" + gotItems, resource || part);
        if (part) {
            run.waitForScreen(CollectiblesScreen.class);
        }
    }

    @Test
    public void collectiblesShowTheCollectionAndBuyTheMissingParts() throws Exception {
        try (GameRun run = GameRun.start()) {
            collectiblesShowTheCollectionAndBuyTheMissingParts(run);
        }
    }

    static void collectiblesShowTheCollectionAndBuyTheMissingParts(GameRun run) throws Exception {
        PlayerApi player = run.service(PlayerApi.class);
        CollectibleApi collectibles = run.service(CollectibleApi.class);
        // gold for the parts, bought in the store (the test's own purchase)
        openBank(run);
        PaymentApi.PaymentItem gold = PaymentApi.PaymentItem.GOLD_2;
        store(run).setPurchase(gold.sku);
        tapBuy(run, BankCategory.GOLD, 1);
        assertTrue(store(run).completePurchase(run.launcher));
        int paid = gold.offer.amount.getValue() + gold.bonus.amount.getValue();
        int before = player.getResource(ResourceType.GOLD);
        assertTrue(run.frameUntil(() -> player.getResource(ResourceType.GOLD) >= before + paid, GameRun.WAIT_FRAMES));

        run.device.key("BACK");
        openChallenges(run);
        run.tap(MenuButtonType.COLLECTIBLE_SCREEN);
        run.waitForScreen(CollectiblesScreen.class);
        BikeShowcase showcase = run.find(BikeShowcase.class, s -> s.getSelected() != null);
        List<Bike> collection = run.service(BikeApi.class).getPurchasedBikes();
        assertEquals(collection.get(0), showcase.getSelected());
        final Bike bike = showcase.getSelected();
        List<CollectibleItem> missing = collectibles.getIncompleteItems(bike);
        assertEquals(CollectibleBike.get(BikeApi.BikeNameId.get(bike.bikeInfo.id)).items.length, missing.size());

        int goldBefore = player.getResource(ResourceType.GOLD);
        GoldPack pack = BikeApi.BikeNameId.get(bike.bikeInfo.id).goldpack;
        run.tap(MenuButtonType.COLLECT_FOR_GOLD);
        assertTrue(run.frameUntil(() -> collectibles.isBikeItemsCollected(bike), GameRun.WAIT_FRAMES));
        run.device.frames(30);
        assertEquals(goldBefore - missing.size() * goldPrice(run, pack), player.getResource(ResourceType.GOLD));
        assertTrue(collectibles.getCollectibleItems().containsAll(missing));
        assertTrue("the collect button is offered", run.menuButton(MenuButtonType.COLLECT).isVisible());
    }

    // ---- helpers ----

    private static void openBank(GameRun run) {
        run.tap(MenuButtonType.BANK_SCREEN);
        run.waitForScreen(BankScreen.class);
    }

    private static void openChallenges(GameRun run) {
        run.tap(MenuButtonType.GAME_MODES_SCREEN);
        run.waitForScreen(RaceSelectScreen.class);
        // the first of the panel's four shortcut buttons: challenges, mods shop, ranking, garage
        run.tap(run.findAll(ModeButton.class, b -> true).get(0));
        run.waitForScreen(ChallengesScreen.class);
    }

    /** The price of a gold pack as the game has it from the server's price list. */
    private static int goldPrice(GameRun run, GoldPack pack) {
        return run.service(BankApi.class).getPrice(pack).amount.getValue();
    }

    /** The item views of the category's page that are on the screen. */
    private static List<BankItemView> itemViews(GameRun run, final BankCategory category) {
        return run.findAll(BankItemView.class, v -> v.getModel() != null && v.getModel().category == category && onScreen(run, v));
    }

    private static BankItemView itemView(GameRun run, final BankCategory category, final GoldPack pack) {
        return run.find(BankItemView.class, v -> v.getModel() != null && v.getModel().category == category
                && v.getModel().getGoldPack() == pack && onScreen(run, v));
    }

    private static ResourceButton buyButton(final BankItemView view) {
        for (Actor child : view.getChildren()) {
            if (child instanceof ResourceButton) {
                return (ResourceButton) child;
            }
        }
        throw new AssertionError("no buy button");
    }

    /** Taps the category's tab and waits until its page alone is on the screen. */
    private static void showCategory(GameRun run, final BankCategory category) {
        run.tap(run.find(CategoryTab.class, t -> t.getModel() == category));
        assertTrue(category + " page not shown:\n" + run.device.show(), run.frameUntil(() -> !itemViews(run, category).isEmpty()
                && run.findAll(BankItemView.class, v -> v.getModel() != null && v.getModel().category != category && onScreen(run, v)).isEmpty(), 240));
    }

    private static void tapBuy(GameRun run, BankCategory category, int index) {
        showCategory(run, category);
        run.tap(buyButton(itemViews(run, category).get(index)));
    }

    /**
     * A quick flick of a finger: down, ten moves 8 ms apart between two frames, up (the device's
     * drag moves once a frame, too slow for a fling on a loaded host).
     */
    private static void fling(GameRun run, float x1, float y1, float x2, float y2) throws InterruptedException {
        View view = ((AndroidGraphics) run.device.getApplication().getGraphics()).getView();
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x1, y1);
        run.device.frame();
        for (int i = 1; i <= 10; i++) {
            Thread.sleep(8);
            touch(view, down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        }
        touch(view, down, MotionEvent.ACTION_UP, x2, y2);
        run.device.frame();
    }

    private static void touch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static boolean onScreen(GameRun run, Actor actor) {
        Vector2 p = GameRun.screenPoint(actor);
        return p.x > 0 && p.x < run.device.getWidth() && p.y > 0 && p.y < run.device.getHeight();
    }

    /** The Play store stand-in the game's billing helper is bound to. */
    private static PlayStoreStandIn store(GameRun run) throws Exception {
        return (PlayStoreStandIn) field(field(run.service(PaymentApi.class).getBilling(), "billingHelper"), "service");
    }
}
