package com.telrilin.bikes.jobs;

import static com.telrilin.bikes.GameRun.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telrilin.bikes.GameRun;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.components.color.HuePicker;
import com.badlogic.gdx.scenes.scene2d.components.color.ShadePicker;
import com.telrilin.bikes.ui.components.paint.ColorPicker;
import com.telrilin.bikes.api.TuneApi;
import com.telrilin.bikes.api.ChallengeManager;
import com.telrilin.bikes.model.challenges.Challenge;
import com.telrilin.bikes.model.trophy.Trophy;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.UpgradeType;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.logic.upgrade.ModAction;
import com.telrilin.bikes.logic.upgrade.ModType;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier2;
import com.telrilin.bikes.ui.components.UnitConverter;
import com.telrilin.bikes.ui.components.upgrades.UpgradeValueRow;
import com.telrilin.bikes.ui.components.upgrades.UpgradeCategoryTab;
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
import com.telrilin.bikes.screen.tune.TunesListScreen;
import com.telrilin.bikes.model.tune.TuneCategory;
import com.telrilin.bikes.ui.components.tune.SavedTuneRow;
import com.telrilin.bikes.ui.components.tune.TuneCategoryMenu;
import com.telrilin.bikes.ui.components.tune.TuneCategoryTab;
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
import com.telrilin.bikes.ui.components.bank.CategoryTab;
import com.telrilin.bikes.model.bank.ModsBankItem;
import com.telrilin.bikes.ui.components.bank.items.BankItemView;
import com.telrilin.bikes.ui.components.garage.BikeShowcase;
import com.android.vending.standin.PlayStoreStandIn;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.screen.DealerScreen;
import com.telrilin.bikes.screen.GarageScreen;
import com.telrilin.bikes.screen.popup.NotEnoughResourcePopup;
import com.telrilin.bikes.screen.race.RaceScreen;
import com.telrilin.bikes.screen.popup.ExitGamePopup;
import com.telrilin.bikes.screen.popup.RenameBikePopup;
import com.telrilin.bikes.screen.popup.SellPlayerBikePopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.TextFrameComponent;
import com.telrilin.bikes.ui.components.bikes.BikeParametersInfoPanel;
import com.telrilin.bikes.ui.components.garage.ModelCard;
import com.telrilin.bikes.ui.components.garage.BookmarkItem;
import com.telrilin.bikes.screen.popup.BikeSelectPopup;
import com.telrilin.bikes.screen.popup.GarageTabPopup;
import cm.common.gdx.api.screen.Popup;
import com.telrilin.device.DeviceStandIn;
import com.telrilin.device.ShadowAndroidGraphics;
import com.telrilin.device.ShadowCPUinfo;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The garage, dealer, upgrade, tune and paint jobs, played from the start by taps. */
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

            // rename: an empty name is refused; a new name is taken
            run.tap(run.find(com.telrilin.bikes.ui.components.bikes.BikeNameComponent.class, c -> c.getModel() == second));
            RenameBikePopup rename = run.find(RenameBikePopup.class, p -> true);
            TextFrameComponent text = run.find(TextFrameComponent.class, t -> true);
            String name = second.getName();
            typeInto(run, text, "");
            run.tap((Actor) field(rename, "renameBtn"));
            assertEquals("an empty name is refused", name, second.getName());
            typeInto(run, text, "FURY");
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

    /** Buy a bike for credits, then for gold the one shown and one browsed to (too little gold: the not-enough popup, the bank tops it up); test drive. */
    @Test
    public void dealer() throws Exception {
        try (GameRun run = GameRun.start()) {
            PlayerApi player = run.service(PlayerApi.class);

            // buy for credits: the bike shown first (1000 credits, a new player has them); the dealer goes back to the garage
            run.tap(MenuButtonType.DEALER_SCREEN);
            run.waitForScreen(DealerScreen.class);
            final Bike shown = ((BikeShowcase) field(run.screen(), "bikeList")).getSelected();
            int credits = player.getResource(ResourceType.CREDITS);
            run.tap(MenuButtonType.BUY_BIKE_FOR_CREDITS);
            run.waitForScreen(GarageScreen.class);
            assertEquals(credits - shown.bikeInfo.credits.getValue(), player.getResource(ResourceType.CREDITS));

            // buy for gold the bike shown on entering: the gold its button shows (the server's price) is paid
            run.tap(MenuButtonType.DEALER_SCREEN);
            run.waitForScreen(DealerScreen.class);
            int entered = player.getResource(ResourceType.GOLD);
            int enteredPrice = run.menuButton(MenuButtonType.COLLECT_FOR_GOLD).getValue().amount.getValue();
            run.tap(MenuButtonType.COLLECT_FOR_GOLD);
            run.waitForScreen(GarageScreen.class);
            assertEquals("the gold shown is paid", entered - enteredPrice, player.getResource(ResourceType.GOLD));

            // too little gold for a level-5 bike browsed to in the list: the not-enough popup, whose button leads to
            // the bank's gold, bought in the store
            run.tap(MenuButtonType.DEALER_SCREEN);
            run.waitForScreen(DealerScreen.class);
            run.tap(MenuButtonType.DEALER_BIKES_LIST);
            run.tap(run.find(BookmarkItem.class, b -> Integer.valueOf(5).equals(b.getModel())));
            run.device.frames(30);
            Popup list = run.popup(BikeSelectPopup.class);
            run.tap(run.findAll(ModelCard.class, c -> c.isDescendantOf(list) && ((Bike) c.getModel()).bikeInfo.level == 5).get(0));
            assertTrue(run.frameUntil(() -> run.popup(BikeSelectPopup.class) == null, GameRun.WAIT_FRAMES));
            int goldPrice = run.menuButton(MenuButtonType.COLLECT_FOR_GOLD).getValue().amount.getValue();
            assertTrue("the player's gold is short", player.getResource(ResourceType.GOLD) < goldPrice);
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

            // buy it for gold: the gold shown is paid, the dealer goes back to the garage, whose list holds the four bikes
            int gold = player.getResource(ResourceType.GOLD);
            assertEquals(goldPrice, run.menuButton(MenuButtonType.COLLECT_FOR_GOLD).getValue().amount.getValue());
            run.tap(MenuButtonType.COLLECT_FOR_GOLD);
            run.waitForScreen(GarageScreen.class);
            assertEquals("the gold shown is paid", gold - goldPrice, player.getResource(ResourceType.GOLD));
            run.tap(MenuButtonType.GARAGE_PLAYER_BIKES_LIST);
            assertEquals(4, run.findAll(ModelCard.class, c -> c.getModel() instanceof Bike).size());
            run.tap(run.find(ModelCard.class, c -> c.getModel() == player.getBikes().get(3)));

            // test drive: a race starts
            run.tap(MenuButtonType.DEALER_SCREEN);
            run.waitForScreen(DealerScreen.class);
            // the button lies half below the screen's edge (the placeholder bottom bar is 20 high) and the
            // showcase's podium covers most of the rest: its uncovered part is tapped
            tapUncovered(run, run.menuButton(MenuButtonType.TEST_DRIVE));
            assertTrue(run.frameUntil(() -> run.screen() instanceof RaceScreen, GameRun.WAIT_FRAMES));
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

            // a mod pack: the mod popup leads to the bank's mods; credits are bought in the store first (a new
            // player's credits vary with the start's challenge rewards), then the pack takes its price
            run.tap(run.find(UpgradeSlotView.class, v -> v.getModel() == upgrade));
            run.tap(MenuButtonType.MOD_UPGRADE);
            run.tap(MenuButtonType.MOD_INFO_BANK_SCREEN_MODES);
            run.waitForScreen(BankScreen.class);
            PlayStoreStandIn store = field(field(run.service(PaymentApi.class).getBilling(), "billingHelper"), "service");
            store.setPurchase(PaymentApi.PaymentItem.CREDITS_1.sku);
            run.tap(run.find(CategoryTab.class, t -> t.getModel() == BankCategory.CREDITS));
            run.device.frames(60);
            run.tap(bankButton(run, i -> i.category == BankCategory.CREDITS));
            assertTrue(store.completePurchase(run.launcher));
            assertTrue(run.frameUntil(() -> player.getResource(ResourceType.CREDITS) > 45000, GameRun.WAIT_FRAMES));
            run.tap(run.find(CategoryTab.class, t -> t.getModel() == BankCategory.MODS));
            run.device.frames(60);
            final int before = player.getResource(ResourceType.CREDITS);
            ResourceButton buy = bankButton(run, i -> i instanceof ModsBankItem && i.getPurchasePack() == ModsBankItem.ModsPack.PACK_MODS_2);
            int packPrice = ((BankItemView) buy.getParent()).getModel().price.amount.getValue();
            run.tap(buy);
            assertTrue(run.frameUntil(() -> !run.findAll(BuyModsPopup.class, p -> true).isEmpty(), 120));
            assertEquals(before - packPrice, player.getResource(ResourceType.CREDITS));
            // the pack's mods are of random types; some types have no upgrade of this level on the bike
            final UpgradeModifier mod = java.util.Arrays.stream(UpgradeType.values())
                    .flatMap(t -> player.getModsByLevelAndType(upgrade.info.level, t).stream())
                    .filter(m -> m.type != upgrade.type && java.util.Arrays.stream(bike.upgrades).anyMatch(u -> hasUpgrade(u, m))).findFirst().get();

            // install the mod (of a random type) on its type's upgrade of its level, installed first where it isn't
            run.tap(MenuButtonType.UPGRADE_PLAYER_BIKE_SCREEN);
            run.waitForScreen(UpgradeScreen.class);
            // the mod popup left for the bank is still open (as it was, without the new mod): back closes it
            run.device.key("BACK");
            assertTrue(run.frameUntil(() -> run.findAll(ModInstallPopup.class, p -> true).isEmpty(), 120));
            run.tap(run.find(UpgradeCategoryTab.class, t -> t.getModel().type1 == mod.type || t.getModel().type2 == mod.type));
            final Upgrade target = run.find(UpgradeSlotView.class, v -> v.getModel().type == mod.type && v.getModel().info.level == mod.level).getModel();
            run.tap(run.find(UpgradeSlotView.class, v -> v.getModel() == target));
            if (target.state == Upgrade.UpgradeState.UNLOCKED) {
                run.tap(MenuButtonType.INSTALL_UPGRADE);
                assertTrue(run.frameUntil(() -> target.state == Upgrade.UpgradeState.ACTIVE, 120));
                run.tap(run.find(UpgradeSlotView.class, v -> v.getModel() == target));
            }
            run.tap(MenuButtonType.MOD_UPGRADE);
            run.tap(run.find(ModSlotPanel.class, v -> v.getModel() == mod && !(v.getParent() instanceof ModInstallPopup)));
            run.device.frames(60);
            run.tap(MenuButtonType.INSTALL_MODE);
            assertTrue(run.frameUntil(() -> target.modifier == mod, 120));

            // the delete cross takes the mod off; it is the player's again: the reopened popup offers it (beside equal mods)
            int stock = player.getModsByLevelAndType(mod.level, mod.type).size();
            run.tap(run.find(UpgradeSlotView.class, v -> v.getModel() == target));
            run.tap(MenuButtonType.MOD_UPGRADE);
            run.tap((Actor) field(run.popup(ModInstallPopup.class), "deleteButton"));
            assertTrue(run.frameUntil(() -> target.modifier != mod, 60));
            run.device.key("BACK");
            assertTrue(run.frameUntil(() -> run.popup(ModInstallPopup.class) == null, 120));
            run.tap(run.find(UpgradeSlotView.class, v -> v.getModel() == target));
            run.tap(MenuButtonType.MOD_UPGRADE);
            assertEquals(stock + 1, ((java.util.List<?>) field(run.popup(ModInstallPopup.class), "installable")).size());

            // a pack bought through the popup's bank button; back, the screen selects its first category's upgrade,
            // the popup is still on target: INSTALL fits the mod to target at the price it shows
            final ModInstallPopup popup = (ModInstallPopup) run.popup(ModInstallPopup.class);
            run.tap(MenuButtonType.MOD_INFO_BANK_SCREEN_MODES);
            run.waitForScreen(BankScreen.class);
            run.device.frames(60);
            run.tap(bankButton(run, i -> i instanceof ModsBankItem && i.getPurchasePack() == ModsBankItem.ModsPack.PACK_MODS_1));
            assertTrue(run.frameUntil(() -> !run.findAll(BuyModsPopup.class, p -> true).isEmpty(), 120));
            run.tap(MenuButtonType.UPGRADE_PLAYER_BIKE_SCREEN);
            run.waitForScreen(UpgradeScreen.class);
            assertEquals(popup, run.popup(ModInstallPopup.class));
            assertNotEquals(target, ((UpgradeInfoPanel) field(run.screen(), "infoPanel")).getModel2());
            run.tap(run.find(ModSlotPanel.class, v -> mod.equals(v.getModel()) && !(v.getParent() instanceof ModInstallPopup)));
            run.device.frames(60);
            int shown = ((MenuButton) field(popup, "installButton")).getValue().amount.getValue();
            int beforeInstall = player.getResource(ResourceType.CREDITS);
            run.tap(MenuButtonType.INSTALL_MODE);
            assertTrue(run.frameUntil(() -> mod.equals(target.modifier), 120));
            assertEquals(beforeInstall - shown, player.getResource(ResourceType.CREDITS));
        }
    }

    /** The buy button of the bank's first item that passes the filter. */
    static ResourceButton bankButton(GameRun run, java.util.function.Predicate<com.telrilin.bikes.model.bank.BankItem> filter) {
        return run.findAll(ResourceButton.class, b -> b.getParent() instanceof BankItemView
                && filter.test(((BankItemView) b.getParent()).getModel())).get(0);
    }

    /** Change a setting, save it under a typed name, rename it, load it over the stock tune, delete it; auto-tune, saved and test driven; a save pays what it shows. */
    @Test
    public void tune() throws Exception {
        try (GameRun run = GameRun.start()) {
            PlayerApi player = run.service(PlayerApi.class);
            TuneApi tunes = run.service(TuneApi.class);
            Bike bike = player.getSelectedBike();
            run.tap(MenuButtonType.TUNE_PLAYER_BIKE_SCREEN);
            run.waitForScreen(TuneScreen.class);
            // the tabs switch by taps at the centres the screen shows, and along their lowest pixels
            TuneCategoryMenu tabs = field(run.screen(), "categoryTabs");
            for (TuneCategory category : new TuneCategory[] {TuneCategory.GEARBOX, TuneCategory.BASIC}) {
                RaceJobsTest.tapShown(run, run.find(TuneCategoryTab.class, tab -> tab.getModel() == category));
                assertEquals(category + ":\n" + run.device.show(), category, tabs.getSelectedCategory());
            }
            for (TuneCategory category : new TuneCategory[] {TuneCategory.GEARBOX, TuneCategory.BASIC}) {
                TuneCategoryTab tab = run.find(TuneCategoryTab.class, t -> t.getModel() == category);
                Vector2 low = tab.getStage().stageToScreenCoordinates(tab.localToStageCoordinates(new Vector2(tab.getWidth() / 2, 1)));
                run.device.tap(low.x, low.y);
                run.device.frames(10);
                assertEquals(category + " at " + low + ":\n" + run.device.show(), category, tabs.getSelectedCategory());
            }
            TuneData before = new TuneData((TuneData) field(run.screen(), "currentTune"));
            TuneSliderWithEdit slider = run.findAll(TuneSliderWithEdit.class, t -> true).get(0);
            Vector2 p = slider.valueSlider.localToStageCoordinates(new Vector2(slider.valueSlider.getWidth() * 0.3f, slider.valueSlider.getHeight() / 2));
            slider.getStage().stageToScreenCoordinates(p);
            run.device.tap(p.x, p.y);
            run.device.frames(10);
            assertNotEquals(before, field(run.screen(), "currentTune"));

            // save under a name: the popup proposes one, the player types another; the credits its button shows are
            // paid (a first saved tune may win a trophy or a challenge, which pay their credits)
            run.tap(MenuButtonType.SAVE_TUNE);
            typeInto(run, run.find(BuyTuneScreen.class, t -> true).textField, "FAST1");
            int credits = player.getResource(ResourceType.CREDITS);
            int shown = run.menuButton(MenuButtonType.BUY_TUNE).getValue().amount.getValue();
            assertTrue("a tune has a price", shown > 0);
            List<Trophy> trophies = Arrays.stream(Trophy.values()).filter(t -> !t.completed()).collect(Collectors.toList());
            List<Challenge> challenges = run.service(ChallengeManager.class).getCurrentChallenges().stream().filter(c -> !c.completed()).collect(Collectors.toList());
            run.tap(MenuButtonType.BUY_TUNE);
            assertTrue(run.frameUntil(() -> tunes.getTunes(bike).size() == 1, 120));
            assertEquals("fast1", bike.tuneData.name);
            int won = trophies.stream().filter(t -> t.completed() && t.reward.type == ResourceType.CREDITS).mapToInt(t -> t.reward.amount.getValue()).sum()
                    + challenges.stream().filter(Challenge::completed).mapToInt(c -> c.difficulty.creditsReward.amount.getValue()).sum();
            assertEquals("the credits shown are paid", credits - shown + won, player.getResource(ResourceType.CREDITS));
            final TuneData saved = tunes.getTunes(bike).get(0);

            // rename
            run.tap(MenuButtonType.EDIT_TUNE_NAME);
            typeInto(run, run.find(RenameTuneScreen.class, t -> true).textField, "SLOW");
            run.tap(MenuButtonType.RENAME_TUNE);
            assertTrue(run.frameUntil(() -> "slow".equals(tunes.getTunes(bike).get(0).name), 120));

            // stock, then load the saved tune from the list
            run.tap(MenuButtonType.STOCK_TUNE);
            assertEquals(new TuneData(bike.bikeInfo.physicsInfo), field(run.screen(), "currentTune"));
            run.tap(MenuButtonType.LOAD_TUNE);
            run.tap(run.find(SavedTuneRow.class, r -> r.getModel() == tunes.getTunes(bike).get(0)));
            assertTrue(run.frameUntil(() -> saved.equals(fieldOrFail(run.screen(), "currentTune")), 120));
            run.device.key("BACK");
            assertTrue(run.frameUntil(() -> run.findAll(TunesListScreen.class, t -> true).isEmpty(), 120));

            // auto-tune: the search runs, its menu saves the tune for the gold its button shows
            run.tap(MenuButtonType.AUTO_TUNE);
            assertTrue(run.frameUntil(() -> !run.findAll(AutoTuneMenuScreen.class, t -> true).isEmpty(), GameRun.WAIT_FRAMES));
            int gold = player.getResource(ResourceType.GOLD);
            int shownGold = run.menuButton(MenuButtonType.AUTO_TUNE_SAVE_TUNE).getValue().amount.getValue();
            assertTrue("an auto-tune has a price", shownGold > 0);
            run.tap(MenuButtonType.AUTO_TUNE_SAVE_TUNE);
            assertTrue(run.frameUntil(() -> tunes.getTunes(bike).size() == 2 && run.findAll(AutoTuneMenuScreen.class, t -> true).isEmpty(), GameRun.WAIT_FRAMES));
            assertEquals("the gold shown is paid", gold - shownGold, player.getResource(ResourceType.GOLD));

            // the saved tune again, then delete one: the list asks, yes deletes
            run.tap(MenuButtonType.LOAD_TUNE);
            run.tap(run.find(SavedTuneRow.class, r -> r.getModel() == tunes.getTunes(bike).get(0)));
            assertTrue(run.frameUntil(() -> saved.equals(fieldOrFail(run.screen(), "currentTune")), 120));
            run.tap(MenuButtonType.DELETE_TUNE);
            run.tap((Actor) field(run.find(DeleteTuneScreen.class, t -> true), "confirmButton"));
            assertTrue(run.frameUntil(() -> tunes.getTunes(bike).size() == 1, 120));

            // auto-tune from the saved tune: its menu offers a test drive, which starts a race
            run.tap(MenuButtonType.AUTO_TUNE);
            assertTrue(run.frameUntil(() -> !run.findAll(AutoTuneMenuScreen.class, t -> true).isEmpty(), GameRun.WAIT_FRAMES));
            run.tap(MenuButtonType.AUTO_TUNE_TEST_DRIVE);
            assertTrue(run.frameUntil(() -> run.screen() instanceof RaceScreen, GameRun.WAIT_FRAMES));
        }
    }

    /** Clears the text field by keys and types the text. */
    static void typeInto(GameRun run, Actor textField, String text) {
        run.tap(textField);
        run.device.key("MOVE_END");
        for (int i = 0; i < 30; i++) {
            run.device.key("DEL");
        }
        for (char c : text.toCharArray()) {
            run.device.key(String.valueOf(c));
        }
    }

    /** Choose a colour; the bike keeps it after leaving and coming back. */
    @Test
    public void paint() throws Exception {
        try (GameRun run = GameRun.start()) {
            PlayerApi player = run.service(PlayerApi.class);
            Bike bike = player.getSelectedBike();
            // the starter bike's colour is random; a red one keeps the hue bar's centre (cyan) a new pick
            bike.setColor(0xcc3333ff);
            int color = bike.getColor();
            run.tap(MenuButtonType.PAINT_PLAYER_BIKE_SCREEN);
            run.waitForScreen(BikePaintScreen.class);
            // a plain tap on the shade pad, then on the hue bar, at the centres the screen shows picks a colour
            ColorPicker picker = field(run.screen(), "bikeColorPicker");
            int picked = picker.getSaturation();
            for (Actor control : new Actor[] {run.find(ShadePicker.class, t -> true), run.find(HuePicker.class, t -> true)}) {
                RaceJobsTest.tapShown(run, control);
                int now = picker.getSaturation();
                assertNotEquals(control.getClass().getSimpleName() + " picks:\n" + run.device.show(), picked, now);
                picked = now;
            }
            assertNotEquals(0, run.menuButton(MenuButtonType.APPLY_PAINT).getValue().amount.getValue());
            run.tap(MenuButtonType.APPLY_PAINT);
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

    /** A mod's effect row (as the mod popup lists them) for an absolute weight change carries the mass unit, not the speed unit. */
    @Test
    public void weightEffectRowShowsTheMassUnit() throws Exception {
        try (GameRun run = GameRun.start()) {
            UpgradeValueRow row = new UpgradeValueRow();
            row.link(new UpgradeModifier2(ModType.WEIGHT, ModAction.APPEND, -2));
            com.badlogic.gdx.scenes.scene2d.ui.Label value = fieldOrFail(row, "valueLabel");
            assertEquals("-2 " + UnitConverter.getMassUnit(), value.getText().toString());
        }
    }

    /** A garage button linked to another type and back: one tap opens its own popup once, and not the other type's. */
    @Test
    public void relinkedButton() throws Exception {
        try (GameRun run = GameRun.start()) {
            MenuButton settings = run.menuButton(MenuButtonType.SETTINGS_POPUP);
            settings.link(MenuButtonType.GARAGE_PLAYER_BIKES_LIST);
            settings.link(MenuButtonType.SETTINGS_POPUP);
            run.tap(settings);
            run.device.frames(30);
            assertEquals(1, run.findAll(GarageTabPopup.class, p -> true).size());
            assertEquals(0, run.findAll(BikeSelectPopup.class, p -> true).size());
        }
    }

    /** Taps the first point of a 20x20 grid over the actor that lies on the screen and hits the actor itself. */
    static void tapUncovered(GameRun run, Actor actor) {
        for (int i = 0; i < 400; i++) {
            Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() * (i % 20 + 0.5f) / 20, actor.getHeight() * (i / 20 + 0.5f) / 20));
            Actor hit = actor.getStage().hit(p.x, p.y, true);
            if (hit != null && hit.isDescendantOf(actor) && p.x >= 0 && p.y >= 0
                    && p.x <= actor.getStage().getWidth() && p.y <= actor.getStage().getHeight()) {
                actor.getStage().stageToScreenCoordinates(p);
                run.device.tap(p.x, p.y);
                run.device.frames(10);
                return;
            }
        }
        throw new AssertionError("no uncovered point on " + actor);
    }

    static <T> T fieldOrFail(Object owner, String name) {
        try {
            return field(owner, name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean hasUpgrade(Upgrade upgrade, UpgradeModifier mod) {
        return upgrade.type == mod.type && upgrade.info.level == mod.level
                || java.util.Arrays.stream(upgrade.children).anyMatch(child -> hasUpgrade(child, mod));
    }
}
