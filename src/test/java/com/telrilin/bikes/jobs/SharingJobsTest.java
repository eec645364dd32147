package com.telrilin.bikes.jobs;

import static com.telrilin.bikes.GameRun.field;
import static com.telrilin.bikes.jobs.ProfileJobsTest.assertGone;
import static com.telrilin.bikes.jobs.ProfileJobsTest.await;
import static com.telrilin.bikes.jobs.ProfileJobsTest.inside;
import static com.telrilin.bikes.jobs.ProfileJobsTest.tapShown;
import static com.telrilin.bikes.jobs.ProfileJobsTest.text;
import static com.telrilin.bikes.jobs.ProfileJobsTest.typeReplacing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telrilin.bikes.GameRun;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.api.OffersApi;
import com.telrilin.bikes.screen.ProfileScreen;
import com.telrilin.bikes.screen.popup.ExitGamePopup;
import com.telrilin.bikes.screen.dialog.ChoiceScreen;
import com.telrilin.bikes.screen.dialog.ConfirmTransferScreen;
import com.telrilin.bikes.screen.popup.OffersPopup;
import com.telrilin.bikes.screen.popup.transfer.DataTransferPopup;
import com.telrilin.bikes.screen.popup.transfer.InvalidCodeRestoreDataPopup;
import com.telrilin.bikes.screen.popup.transfer.SuccessRestoreDataPopup;
import com.telrilin.bikes.screen.popup.transfer.TransferRestoreDataPopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.menu.MainMenuPanel;
import com.telrilin.bikes.ui.components.promos.PromoCard;
import com.telrilin.device.DeviceStandIn;
import com.telrilin.device.ShadowAndroidGraphics;
import com.telrilin.device.ShadowCPUinfo;
import com.telrilin.device.StartGame;
import com.telrilin.offers.standin.OffersServerStandIn;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** More games and offers, share screenshot, account transfer and restore. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = DeviceStandIn.QUALIFIERS, shadows = {ShadowAndroidGraphics.class, ShadowCPUinfo.class})
public class SharingJobsTest {

    @Test
    public void moreGamesAndOffers() throws Exception {
        try (OffersServerStandIn server = OffersServerStandIn.start()) {
            server.add("racer.png", "Racer", "a racing game", StartGame.placeholderImage(), "market://details?id=example.racer");
            server.add("puzzle.png", "Puzzle", "a puzzle game", StartGame.placeholderImage(), "market://details?id=example.puzzle");
            try (GameRun run = GameRun.start()) {
                tapShown(run, MenuButtonType.MORE_GAMES);
                OffersPopup popup = await(run, OffersPopup.class);
                // a card for each offer OffersApi read from the server, with its title and description
                assertEquals(2, run.service(OffersApi.class).getOffers().size());
                assertEquals(2, run.findAll(PromoCard.class, c -> true).size());
                run.find(Label.class, l -> "Racer".equals(text(l)) && l.getParent() instanceof PromoCard);
                PromoCard puzzle = run.find(PromoCard.class, c -> inside(c, Label.class, l -> "a puzzle game".equals(text(l))) != null);
                // its button opens the offer's market page
                tapShown(run, inside(puzzle, MenuButton.class, b -> true));
                Intent intent = shadowOf(run.launcher).getNextStartedActivity();
                assertNotNull("an Activity for the market page", intent);
                assertEquals("market://details?id=example.puzzle", String.valueOf(intent.getData()));
                run.tap((Actor) field(popup, "closeButton"));
                assertGone(run, OffersPopup.class);
            }
        }
    }

    @Test
    public void shareScreenshot() throws Exception {
        try (GameRun run = GameRun.start()) {
            run.tap(MenuButtonType.PROFILE_SCREEN);
            run.waitForScreen(ProfileScreen.class);
            run.tap(MenuButtonType.SHARE);
            Intent chooser = shadowOf(run.launcher).getNextStartedActivity();
            assertNotNull("the share chooser", chooser);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("image/jpeg", share.getType());
            Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
            File file = new File(stream.getPath());
            assertTrue("the screenshot " + file, file.isFile() && file.length() > 0);
        }
    }

    @Test
    public void accountTransferAndRestore() throws Exception {
        try (GameRun run = GameRun.start()) {
            PlayerApi player = run.service(PlayerApi.class);
            String name = player.getPlayerName();
            String account = player.getRaceTitle();
            int credits = player.getResource(ResourceType.CREDITS);
            int gold = player.getResource(ResourceType.GOLD);
            List<Long> bikes = uids(player);
            run.tap(MenuButtonType.SETTINGS_POPUP);
            run.tap(await(run, MainMenuPanel.class).transfer);
            run.tap((Actor) field(await(run, ChoiceScreen.class), "leftButton"));
            ConfirmTransferScreen confirm = await(run, ConfirmTransferScreen.class);
            typeReplacing(run, "transfer");
            run.tap((Actor) field(confirm, "confirmButton"));
            DataTransferPopup popup = await(run, DataTransferPopup.class);
            String code = text((Label) field(popup, "codeLbl"));
            assertTrue("the server stand-in keeps a backup under " + code, run.server.getState().hasBackup(code));
            run.tap((Actor) field(popup, "exitGame"));
            run.tap((Actor) field(await(run, ExitGamePopup.class), "buttonYes"));

            // a fresh start is a new player; a wrong code shows the game's error, the code brings the data back
            run.restart();
            assertNotEquals(account, run.service(PlayerApi.class).getRaceTitle());
            restore(run, "ABCD-EFGH-JKLMN");
            run.tap((Actor) field(await(run, InvalidCodeRestoreDataPopup.class), "okBtn"));
            assertGone(run, InvalidCodeRestoreDataPopup.class);
            restore(run, code);
            SuccessRestoreDataPopup success = await(run, SuccessRestoreDataPopup.class);
            // back leaves it shown: exiting, to load the restored data, is its only way out
            run.device.key("BACK");
            assertFalse("back closed the success popup", run.frameUntil(() -> run.findAll(SuccessRestoreDataPopup.class, p -> true).isEmpty(), 60));
            run.tap((Actor) field(success, "restartBtn"));
            run.restart();
            player = run.service(PlayerApi.class);
            assertEquals(account, player.getRaceTitle());
            assertEquals(name, player.getPlayerName());
            assertEquals(credits, player.getResource(ResourceType.CREDITS));
            assertEquals(gold, player.getResource(ResourceType.GOLD));
            assertEquals(bikes, uids(player));
        }
    }

    /** Settings, transfer, the restore choice, the code typed, apply. */
    private static void restore(GameRun run, String code) throws ReflectiveOperationException {
        run.tap(MenuButtonType.SETTINGS_POPUP);
        run.tap(await(run, MainMenuPanel.class).transfer);
        run.tap((Actor) field(await(run, ChoiceScreen.class), "rightButton"));
        TransferRestoreDataPopup popup = await(run, TransferRestoreDataPopup.class);
        typeReplacing(run, code);
        run.device.frames(5);
        run.tap((Actor) field(popup, "applyBtn"));
    }

    private static List<Long> uids(PlayerApi player) {
        List<Long> uids = new ArrayList<Long>();
        for (Bike bike : player.getBikes()) {
            uids.add(bike.uid);
        }
        return uids;
    }
}
