package com.telrilin.bikes.jobs;

import static com.telrilin.bikes.GameRun.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cm.common.gdx.api.audio.AudioApi;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telrilin.bikes.GameRun;
import com.telrilin.bikes.api.CareerApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.SettingsApi.GameSettings;
import com.telrilin.bikes.api.TermsApi;
import com.telrilin.bikes.api.TrophiesApi;
import com.telrilin.bikes.api.TutorialApi;
import com.telrilin.bikes.model.career.CareerStage.CareerStageState;
import com.telrilin.bikes.model.stats.GeneralStatsItem;
import com.telrilin.bikes.screen.AwardsScreen;
import com.telrilin.bikes.screen.BikeGarageScreen;
import com.telrilin.bikes.screen.GarageScreen;
import com.telrilin.bikes.screen.ProfileScreen;
import com.telrilin.bikes.screen.StatsScreen;
import com.telrilin.bikes.screen.UpgradeScreen;
import com.telrilin.bikes.screen.popup.GarageTabPopup;
import com.telrilin.bikes.screen.popup.PolicyPopup;
import com.telrilin.bikes.screen.popup.RiderNamePopup;
import com.telrilin.bikes.screen.popup.TrademarkPopup;
import com.telrilin.bikes.screen.popup.WelcomePopup;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.UnitConverter;
import com.telrilin.bikes.ui.components.menu.CounterBar;
import com.telrilin.bikes.ui.components.menu.SettingToggle;
import com.telrilin.bikes.ui.components.stats.GeneralStatCell;
import com.telrilin.bikes.ui.components.trophy.TrophyCounter;
import com.telrilin.device.DeviceStandIn;
import com.telrilin.device.ShadowAndroidGraphics;
import com.telrilin.device.ShadowCPUinfo;
import com.telrilin.terms.standin.TermsHostStandIn;

import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Profile, stats, trophies, rename; settings; tutorial and popups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = DeviceStandIn.QUALIFIERS, shadows = {ShadowAndroidGraphics.class, ShadowCPUinfo.class})
public class ProfileJobsTest {

    @Test
    public void profileStatsTrophiesAndRenamePlayer() throws Exception {
        try (GameRun run = GameRun.start()) {
            PlayerApi player = run.service(PlayerApi.class);
            run.tap(MenuButtonType.PROFILE_SCREEN);
            run.waitForScreen(ProfileScreen.class);
            // the player's name and career progress (done stages of all)
            assertNotNull(label(run, player.getPlayerName()));
            CareerApi career = run.service(CareerApi.class);
            String progress = career.countStagesWithState(CareerStageState.DONE) + "/"
                    + career.countStagesWithState((CareerStageState) null);
            assertNotNull(inside(run.find(CounterBar.class, c -> true), Label.class, l -> progress.equals(text(l))));
            // the best speed is given in the speed unit
            String speed = " " + UnitConverter.getSpeedUnit() + " - ";
            run.find(Label.class, l -> text(l).endsWith(speed));

            run.tap(MenuButtonType.MY_STATUS);
            run.waitForScreen(StatsScreen.class);
            assertEquals(GeneralStatsItem.values().length, run.findAll(GeneralStatCell.class, c -> true).size());
            run.device.key("BACK");
            run.waitForScreen(ProfileScreen.class);

            tapShown(run, MenuButtonType.TROPHIES);
            run.waitForScreen(AwardsScreen.class);
            TrophiesApi trophies = run.service(TrophiesApi.class);
            String counted = trophies.getCompletedTrophiesCount() + "/" + trophies.getTotalTrophiesCount();
            assertNotNull(inside(run.find(TrophyCounter.class, c -> true), Label.class, l -> counted.equals(text(l))));
            run.device.key("BACK");
            run.waitForScreen(ProfileScreen.class);

            // rename: the popup, a new name typed, OK; the server stand-in holds it, the screen shows it
            tapShown(run, MenuButtonType.RENAME_PLAYER);
            RiderNamePopup popup = await(run, RiderNamePopup.class);
            String name = "rider" + (System.nanoTime() % 100000);
            typeReplacing(run, name);
            run.tap((Actor) field(popup, "okButton"));
            String password = player.getRaceTitle();
            assertTrue("the server stand-in holds " + name, run.frameUntil(
                    () -> name.equals(run.server.getState().getUserName(password)) && name.equals(player.getPlayerName()), GameRun.WAIT_FRAMES));
            assertTrue(run.frameUntil(() -> !run.findAll(Label.class, l -> name.equals(text(l))).isEmpty(), 60));
        }
    }

    @Test
    public void settingsChangeWhatTheySay() throws Exception {
        try (GameRun run = GameRun.start()) {
            run.tap(MenuButtonType.SETTINGS_POPUP);
            await(run, GarageTabPopup.class);
            assertNotNull("the manifest's version shows", label(run, "v.1.0-"));
            List<SettingToggle> toggles = run.findAll(SettingToggle.class, t -> true);
            assertEquals(GameSettings.values().length, toggles.size());
            Object audio = run.service(AudioApi.class).getSettings();
            for (SettingToggle toggle : toggles) {
                GameSettings setting = (GameSettings) toggle.getModel();
                boolean before = setting.isEnabled();
                assertEquals(before, toggle.isSelected());
                tapShown(run, toggle);
                assertEquals(setting + " flips", !before, setting.isEnabled());
                assertEquals(!before, toggle.isSelected());
                if (setting == GameSettings.SOUNDS) {
                    assertEquals(before ? 0f : 1f, (Float) field(audio, "soundVolume"), 0f);
                } else if (setting == GameSettings.MUSIC) {
                    assertEquals(before ? 0f : 0.5f, (Float) field(audio, "musicVolume"), 0f);
                }
            }
            // kept after a restart: the new start reads every flipped value back, and the volumes follow them
            run.restart();
            for (SettingToggle toggle : toggles) {
                GameSettings setting = (GameSettings) toggle.getModel();
                assertEquals(setting + " kept", toggle.isSelected(), setting.isEnabled());
            }
            audio = run.service(AudioApi.class).getSettings();
            assertEquals(GameSettings.SOUNDS.isEnabled() ? 1f : 0f, (Float) field(audio, "soundVolume"), 0f);
            assertEquals(GameSettings.MUSIC.isEnabled() ? 0.5f : 0f, (Float) field(audio, "musicVolume"), 0f);
        }
    }

    @Test
    public void tutorialWelcomePolicyAndTrademarkPopups() throws Exception {
        try (TermsHostStandIn host = TermsHostStandIn.start()) {
            // the terms host holds a terms folder (the newest one counts) with the English terms
            host.put("2020-01-01/", "", new Date(1577880000000L));
            host.put("2024-05-01/", "", new Date(1714564800000L));
            host.put("2024-05-01/en_US_tos.txt", "terms 2024\nsecond line", new Date(1714564800000L));
            try (GameRun run = GameRun.start()) {
                // a new player: start() played the tutorial race and closed the welcome popup by its OK
                TermsApi terms = run.service(TermsApi.class);
                assertTrue("tutorial done", run.service(TutorialApi.class).isEnabled());
                assertTrue(run.screen() instanceof GarageScreen);
                assertNull(run.popup(WelcomePopup.class));

                run.tap(MenuButtonType.SETTINGS_POPUP);
                await(run, GarageTabPopup.class);
                tapShown(run, MenuButtonType.TRADE_MARK_NOTICE);
                TrademarkPopup trademark = await(run, TrademarkPopup.class);
                run.tap((Actor) field(trademark, "closeButton"));
                assertGone(run, TrademarkPopup.class);

                // the privacy policy button opens the policy page in the browser
                tapShown(run, MenuButtonType.PRIVACY_POLICY);
                Intent intent = shadowOf(run.launcher).getNextStartedActivity();
                assertNotNull("an Activity for the policy page", intent);
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertTrue(String.valueOf(intent.getData()).contains("privacy-policy"));
                run.tap((Actor) field(run.find(GarageTabPopup.class, p -> true), "closeButton"));
                assertGone(run, GarageTabPopup.class);

                // the terms have loaded; only BikeGarageScreen opens the policy popup: garage, upgrade, back
                assertTrue("the terms load", run.frameUntil(terms::isTermsLoaded, GameRun.WAIT_FRAMES));
                assertNull(run.popup(PolicyPopup.class));
                run.tap(MenuButtonType.UPGRADE_PLAYER_BIKE_SCREEN);
                run.waitForScreen(UpgradeScreen.class);
                run.device.key("BACK");
                run.waitForScreen(BikeGarageScreen.class);
                PolicyPopup policy = await(run, PolicyPopup.class);
                assertNotNull(label(run, "second line"));
                run.tap((Actor) field(policy, "okButton"));
                assertGone(run, PolicyPopup.class);
                assertTrue("accepted", (Boolean) field(terms, "accepted"));
            }
        }
    }

    /** Clears the focused text field with the delete key and types the text on the device's keys. */
    static void typeReplacing(GameRun run, String text) {
        for (int i = 0; i < 20; i++) {
            run.device.key("DEL");
        }
        for (char c : text.toCharArray()) {
            run.device.key(c == '-' ? "MINUS" : String.valueOf(c).toUpperCase());
        }
    }

    static String text(Label label) {
        return String.valueOf(label.getText());
    }

    static Label label(GameRun run, String text) {
        return run.find(Label.class, l -> text.equals(text(l)));
    }

    /** The first visible actor of the type under root (depth first). */
    static <A extends Actor> A inside(Actor root, Class<A> type, Predicate<A> filter) {
        if (!root.isVisible()) {
            return null;
        }
        if (type.isInstance(root) && filter.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof Group) {
            for (Actor child : ((Group) root).getChildren()) {
                A found = inside(child, type, filter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the actor where it shows (a point whose hit is the actor or inside it), as a player would. */
    static void tapShown(GameRun run, Actor actor) {
        // menus slide their buttons in: wait until the actor stands still
        for (int i = 0; i < 40; i++) {
            com.badlogic.gdx.math.Vector2 before = actor.localToStageCoordinates(new com.badlogic.gdx.math.Vector2());
            run.device.frames(3);
            if (before.epsilonEquals(actor.localToStageCoordinates(new com.badlogic.gdx.math.Vector2()), 0.5f)) {
                break;
            }
        }
        com.badlogic.gdx.scenes.scene2d.Stage stage = actor.getStage();
        float[] parts = {0.5f, 0.4f, 0.6f, 0.3f, 0.7f, 0.2f, 0.8f, 0.1f, 0.9f};
        for (float fy : parts) {
            for (float fx : parts) {
                com.badlogic.gdx.math.Vector2 point = actor.localToStageCoordinates(
                        new com.badlogic.gdx.math.Vector2(actor.getWidth() * fx, actor.getHeight() * fy));
                Actor hit = stage.hit(point.x, point.y, true);
                stage.stageToScreenCoordinates(point);
                if (hit != null && hit.isDescendantOf(actor) && point.x >= 0 && point.x < run.device.getWidth()
                        && point.y >= 0 && point.y < run.device.getHeight()) {
                    run.device.tap(point.x, point.y);
                    run.device.frames(10);
                    return;
                }
            }
        }
        com.badlogic.gdx.math.Vector2 middle = stage.stageToScreenCoordinates(actor.localToStageCoordinates(
                new com.badlogic.gdx.math.Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        throw new AssertionError("no shown point of " + actor + " on the " + run.device.getWidth() + "x"
                + run.device.getHeight() + " screen (its middle is at " + middle + ")\n" + run.device.show());
    }

    static void tapShown(GameRun run, MenuButtonType type) {
        tapShown(run, run.menuButton(type));
    }

    /** Waits for the popup (or actor) to show and its fade-in to end. */
    static <A extends Actor> A await(GameRun run, Class<A> type) {
        assertTrue("no " + type.getSimpleName() + ":\n" + run.device.show(),
                run.frameUntil(() -> !run.findAll(type, a -> true).isEmpty(), GameRun.WAIT_FRAMES));
        run.device.frames(20);
        return run.find(type, a -> true);
    }

    static void assertGone(GameRun run, Class<? extends Actor> popup) {
        assertTrue(popup.getSimpleName() + " still shown", run.frameUntil(() -> run.findAll(popup, p -> true).isEmpty(), 60));
    }
}
