package com.telrilin.bikes.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telrilin.bikes.GameRun;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.components.color.ShadePicker;
import com.telrilin.bikes.api.TuneApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.screen.popup.BuyModsPopup;
import com.telrilin.bikes.screen.popup.ModInstallPopup;
import com.telrilin.bikes.ui.components.upgrades.pages.ModSlotPanel;
import com.telrilin.bikes.screen.BikePaintScreen;
import com.telrilin.bikes.screen.TuneScreen;
import com.telrilin.bikes.screen.UpgradeScreen;
import com.telrilin.bikes.screen.tune.AutoTuneMenuScreen;
import com.telrilin.bikes.screen.tune.BuyTuneScreen;
import com.telrilin.bikes.screen.tune.DeleteTuneScreen;
import com.telrilin.bikes.screen.tune.RenameTuneScreen;
import com.telrilin.bikes.screen.tune.TuneInfoScreen;
import com.telrilin.bikes.screen.tune.TunesListScreen;
import com.telrilin.bikes.ui.components.tune.SavedTuneRow;
import com.telrilin.bikes.ui.components.upgrades.UpgradeSlotView;
import com.telrilin.bikes.ui.components.garage.UpgradeStatsPanel;
import com.telrilin.bikes.ui.components.tune.TuneSliderWithEdit;
import com.telrilin.bikes.ui.components.upgrades.UpgradeStats;
import com.telrilin.bikes.ui.components.upgrades.pages.UpgradeInfoPanel;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.PaymentApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.model.bank.BankCategory;
import com.telrilin.bikes.screen.BankScreen;
import com.telrilin.bikes.ui.components.bank.ResourceButton;
import com.telrilin.bikes.ui.components.bank.items.BankItemView;
import com.telrilin.bikes.ui.components.garage.BikeShowcase;
import com.android.vending.standin.PlayStoreStandIn;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.api.ads.BankApi;
import com.telrilin.bikes.screen.DealerScreen;
import com.telrilin.bikes.screen.GarageScreen;
import com.telrilin.bikes.screen.popup.NotEnoughResourcePopup;
import com.telrilin.bikes.screen.race.RaceScreen;
import com.telrilin.bikes.screen.popup.ExitGamePopup;
import com.telrilin.bikes.screen.popup.RenameBikePopup;
import com.telrilin.bikes.screen.popup.SellPlayerBikePopup;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.TextFrameComponent;
import com.telrilin.bikes.ui.components.bikes.BikeParametersInfoPanel;
import com.telrilin.bikes.ui.components.garage.ModelCard;
import com.telrilin.device.DeviceStandIn;
import com.telrilin.device.ShadowAndroidGraphics;
import com.telrilin.device.ShadowCPUinfo;

import java.lang.reflect.Field;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 13: the garage, dealer, upgrade, tune and paint jobs, played from the start by taps. */
@Ignore("written against a start without the tutorial; not yet run through the real start")
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = DeviceStandIn.QUALIFIERS, shadows = {ShadowAndroidGraphics.class, ShadowCPUinfo.class})
public class GarageJobsTest {

    /** List, select, sell, rename; back asks to exit. */
    @Test
    public void garage() throws Exception {
        try (GameRun run = GameRun.start()) {
            PlayerApi player = run.service(PlayerApi.class);
            // a second bike, so that one may be picked and sold (the last bike can't be sold)
            final Bike second = player.addBike(run.service(BikeApi.class).getAvailableBikes().get(1).bikeInfo);

            // the list of the player's bikes; picking the second shows its stats
            run.tap(MenuButtonType.GARAGE_PLAYER_BIKES_LIST);
            assertEquals(2, run.findAll(ModelCard.class, c -> c.getModel() instanceof Bike).size());
            run.tap(run.find(ModelCard.class, c -> c.getModel() == second));
            assertTrue(run.frameUntil(() -> player.getSelectedBike() == second, 60));
            assertEquals(second, run.find(BikeParametersInfoPanel.class, p -> true).getModel());

            // rename: a name too short keeps the button off; a new name is taken
            run.tap(run.find(com.telrilin.bikes.ui.components.bikes.BikeNameComponent.class, c -> c.getModel() == second));
            RenameBikePopup rename = run.find(RenameBikePopup.class, p -> true);
            TextFrameComponent text = run.find(TextFrameComponent.class, t -> true);
            String name = second.getName();
            run.tap(text);
            run.device.key("MOVE_END");
            for (int i = 0; i < 20; i++) {
                run.device.key("DEL");
            }
            run.tap((Actor) field(rename, "renameBtn"));
            assertEquals("an empty name is refused", name, second.getName());
            for (String key : new String[] {"F", "U", "R", "Y"}) {
                run.device.key(key);
            }
            run.tap((Actor) field(rename, "renameBtn"));
            assertTrue(run.frameUntil(() -> run.findAll(RenameBikePopup.class, p -> true).isEmpty(), 60));
            assertEquals("FURY", second.getName().toUpperCase());

            // sell: the popup asks, yes pays the sell price
            int credits = player.getResource(ResourceType.CREDITS);
            ResourceValue price = PlayerApi.getSellValue(second);
            run.tap(MenuButtonType.SELL_PLAYER_BIKE_POPUP);
            SellPlayerBikePopup sell = run.find(SellPlayerBikePopup.class, p -> true);
            run.tap((Actor) field(sell, "buttonYes"));
            assertTrue(run.frameUntil(() -> player.getBikes().size() == 1, 60));
            assertEquals(credits + price.amount.getValue(), player.getResource(ResourceType.CREDITS));

            // back asks to exit
            run.device.key("BACK");
            run.find(ExitGamePopup.class, p -> true);
        }
    }

    /** Buy a bike for gold; too little gold opens the not-enough popup, whose bank button tops it up. */
    @Test
    public void dealer() throws Exception {
        try (GameRun run = GameRun.start()) {
            PlayerApi player = run.service(PlayerApi.class);
            run.tap(MenuButtonType.DEALER_SCREEN);
            run.waitForScreen(DealerScreen.class);
            final Bike shown = ((BikeShowcase) field(run.screen(), "bikeList")).getSelected();
            int goldPrice = run.service(BankApi.class).getPrice(BikeApi.BikeNameId.get(shown.bikeInfo.id).goldpack).amount.getValue();
            assertTrue("a new player's gold is short", player.getResource(ResourceType.GOLD) < goldPrice);

            // too little gold: the not-enough popup, whose button leads to the bank's gold, bought in the store
            run.tap(MenuButtonType.COLLECT_FOR_GOLD);
            assertTrue(run.frameUntil(() -> !run.findAll(NotEnoughResourcePopup.class, p -> true).isEmpty(), GameRun.WAIT_FRAMES));
            run.tap((Actor) field(run.find(NotEnoughResourcePopup.class, p -> true), "addResource"));
            run.waitForScreen(BankScreen.class);
            PlayStoreStandIn store = field(field(run.service(PaymentApi.class).getBilling(), "billingHelper"), "service");
            store.setPurchase(PaymentApi.PaymentItem.GOLD_1.sku);
            run.device.frames(60);
            run.tap(run.findAll(ResourceButton.class, b -> b.getParent() instanceof BankItemView
                    && ((BankItemView) b.getParent()).getModel().category == BankCategory.GOLD).get(0));
            assertTrue(store.completePurchase(run.launcher));
            assertTrue(run.frameUntil(() -> player.getResource(ResourceType.GOLD) >= goldPrice, GameRun.WAIT_FRAMES));
            run.device.key("BACK");
            run.waitForScreen(DealerScreen.class);

            // buy for gold: the bike is the player's, the gold is paid, the dealer goes back to the garage
            int gold = player.getResource(ResourceType.GOLD);
            run.tap(MenuButtonType.COLLECT_FOR_GOLD);
            run.waitForScreen(GarageScreen.class);
            assertEquals(2, player.getBikes().size());
            assertTrue(player.getBikes().stream().anyMatch(b -> b.bikeInfo == shown.bikeInfo));
            assertEquals(gold - goldPrice, player.getResource(ResourceType.GOLD));
        }
    }

    /** Install an upgrade, disable and enable it; the bike's stats change. */
    @Test
    public void upgrade() throws Exception {
        try (GameRun run = GameRun.start()) {
            PlayerApi player = run.service(PlayerApi.class);
            Bike bike = player.getSelectedBike();
            run.tap(MenuButtonType.UPGRADE_PLAYER_BIKE_SCREEN);
            run.waitForScreen(UpgradeScreen.class);
            UpgradeInfoPanel info = field(run.screen(), "infoPanel");
            UpgradeStatsPanel stats = field(run.screen(), "actionButton");
            final Upgrade upgrade = info.getModel2();
            assertEquals(Upgrade.UpgradeState.UNLOCKED, upgrade.state);
            int credits = player.getResource(ResourceType.CREDITS);
            int price = UpgradeApi.getUpgradePrice(bike, upgrade).amount.getValue();
            int power = ((UpgradeStats) field(stats, "statsView")).weight;

            run.tap(MenuButtonType.INSTALL_UPGRADE);
            assertTrue(run.frameUntil(() -> upgrade.state == Upgrade.UpgradeState.ACTIVE, 120));
            assertEquals(credits - price, player.getResource(ResourceType.CREDITS));
            assertNotEquals(power, ((UpgradeStats) field(stats, "statsView")).weight);

            // the screen moves on to the next upgrade; the installed one is picked again on its slot
            run.tap(run.find(UpgradeSlotView.class, v -> v.getModel() == upgrade));
            run.tap(MenuButtonType.DISABLE_UPGRADE);
            assertTrue(run.frameUntil(() -> upgrade.state == Upgrade.UpgradeState.INACTIVE, 120));
            run.tap(MenuButtonType.ENABLE_UPGRADE);
            assertTrue(run.frameUntil(() -> upgrade.state == Upgrade.UpgradeState.ACTIVE, 120));
        }
    }

    /** Change a setting and save the tune under a typed name (paid in credits). */
    @Test
    public void tune() throws Exception {
        try (GameRun run = GameRun.start()) {
            PlayerApi player = run.service(PlayerApi.class);
            TuneApi tunes = run.service(TuneApi.class);
            Bike bike = player.getSelectedBike();
            run.tap(MenuButtonType.TUNE_PLAYER_BIKE_SCREEN);
            run.waitForScreen(TuneScreen.class);
            TuneData before = new TuneData((TuneData) field(run.screen(), "currentTune"));
            TuneSliderWithEdit slider = run.findAll(TuneSliderWithEdit.class, t -> true).get(0);
            Vector2 p = slider.valueSlider.localToStageCoordinates(new Vector2(slider.valueSlider.getWidth() * 0.3f, slider.valueSlider.getHeight() / 2));
            slider.getStage().stageToScreenCoordinates(p);
            run.device.tap(p.x, p.y);
            run.device.frames(10);
            assertNotEquals(before, field(run.screen(), "currentTune"));

            // save under a name: the popup proposes one, the player types another
            int saved = tunes.getTunes(bike).size();
            run.tap(MenuButtonType.SAVE_TUNE);
            BuyTuneScreen save = run.find(BuyTuneScreen.class, t -> true);
            run.tap(save.textField);
            run.device.key("MOVE_END");
            for (int i = 0; i < 20; i++) {
                run.device.key("DEL");
            }
            for (String key : new String[] {"F", "A", "S", "T", "1"}) {
                run.device.key(key);
            }
            run.tap(MenuButtonType.BUY_TUNE);
            assertTrue(run.frameUntil(() -> tunes.getTunes(bike).size() == saved + 1, 120));
            assertEquals("fast1", bike.tuneData.name);
        }
    }

    /** Choose a colour; the bike keeps it after leaving and coming back. */
    @Test
    public void paint() throws Exception {
        try (GameRun run = GameRun.start()) {
            PlayerApi player = run.service(PlayerApi.class);
            Bike bike = player.getSelectedBike();
            int color = bike.getColor();
            run.tap(MenuButtonType.PAINT_PLAYER_BIKE_SCREEN);
            run.waitForScreen(BikePaintScreen.class);
            run.tap(MenuButtonType.RANDOM_PAINT);
            ShadePicker pad = run.find(ShadePicker.class, t -> true);
            Vector2 p = pad.localToStageCoordinates(new Vector2(pad.getWidth() * 0.8f, pad.getHeight() * 0.7f));
            pad.getStage().stageToScreenCoordinates(p);
            run.device.tap(p.x, p.y);
            run.device.frames(10);
            // the apply button lies partly beyond the right edge of the 800x480 screen: its visible part is tapped
            tapOnScreen(run, run.menuButton(MenuButtonType.APPLY_PAINT));
            run.waitForScreen(GarageScreen.class);
            assertNotEquals(color, bike.getColor());
            int painted = bike.getColor();
            run.tap(MenuButtonType.PAINT_PLAYER_BIKE_SCREEN);
            run.waitForScreen(BikePaintScreen.class);
            run.device.key("BACK");
            run.waitForScreen(GarageScreen.class);
            assertEquals(painted, player.getSelectedBike().getColor());
        }
    }

    /** Taps the middle of the part of the actor that lies on the screen. */
    static void tapOnScreen(GameRun run, Actor actor) {
        Vector2 a = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(0, 0)));
        Vector2 b = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth(), actor.getHeight())));
        float x1 = Math.max(0, Math.min(a.x, b.x)), x2 = Math.min(run.device.getWidth(), Math.max(a.x, b.x));
        float y1 = Math.max(0, Math.min(a.y, b.y)), y2 = Math.min(run.device.getHeight(), Math.max(a.y, b.y));
        run.device.tap((x1 + x2) / 2, (y1 + y2) / 2);
        run.device.frames(10);
    }

    static <T> T fieldOrFail(Object owner, String name) {
        try {
            return field(owner, name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // the field is the superclass's
            }
        }
        throw new NoSuchFieldException(name);
    }
}
