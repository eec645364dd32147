package com.telrilin.device;

import android.app.Activity;

import com.android.vending.standin.PlayStoreStandIn;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.cm.purchase.check.standin.PurchaseCheckServerStandIn;
import com.ironsource.mediationsdk.IronSource;
import com.telrilin.drbikes.server.standin.GameServerStandIn;
import com.telrilin.offers.standin.OffersServerStandIn;
import com.telrilin.terms.standin.TermsHostStandIn;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The program's start on this machine: Android (Robolectric) starts the game's Activity,
 * AndroidLauncher, with the stand-ins for what is not here (the game server, the receipt check,
 * the offers server and the terms host on loopback, the Play store, the ad network, the device), and the device plays the commands of
 * the file that the system property device.commands names ("-" for standard input, which surefire
 * does not forward; see DeviceStandIn for the commands):
 *
 *   mvn -q test -Dtest=StartGame -Ddevice.commands=cmds.txt
 *
 * With -Ddrbikes.server.url=URL it plays against that game server (a GameServerStandIn started on
 * its own, so that several starts meet there) instead of starting its own; with -Dads.video it arms
 * one rewarded video in the ad network stand-in, which plays to its end when the game shows it.
 *
 * It is no test: surefire's default includes don't name it, and without device.commands it skips.
 * AndroidLauncher is loaded by its name, so that this class compiles before the game does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = DeviceStandIn.QUALIFIERS, shadows = {ShadowAndroidGraphics.class, ShadowCPUinfo.class})
public class StartGame {
    public static final String COMMANDS_PROPERTY = "device.commands";
    static final String LAUNCHER = "com.telrilin.bikes.android.AndroidLauncher";
    /** ApiClient.SERVER_URL_PROPERTY: the game client's base URL. */
    static final String SERVER_URL_PROPERTY = "drbikes.server.url";
    /** Given, the ad network has one rewarded video ready. */
    static final String AD_PROPERTY = "ads.video";

    @Test
    public void start() throws Exception {
        String commands = System.getProperty(COMMANDS_PROPERTY);
        Assume.assumeTrue("the start runs with -D" + COMMANDS_PROPERTY + "=FILE", commands != null && !commands.isEmpty());

        String url = System.getProperty(SERVER_URL_PROPERTY);
        GameServerStandIn server = url == null || url.isEmpty() ? GameServerStandIn.start(0) : null;
        PurchaseCheckServerStandIn receipts = PurchaseCheckServerStandIn.start();
        if (server != null) {
            System.setProperty(SERVER_URL_PROPERTY, server.getUrl());
        }
        PlayStoreStandIn.install(RuntimeEnvironment.getApplication());
        try (OffersServerStandIn offers = OffersServerStandIn.start();
                TermsHostStandIn terms = TermsHostStandIn.start();
                Reader in = commands.equals("-")
                ? new InputStreamReader(System.in, StandardCharsets.UTF_8)
                : Files.newBufferedReader(Paths.get(commands), StandardCharsets.UTF_8)) {
            Class<? extends Activity> launcher = Class.forName(LAUNCHER).asSubclass(Activity.class);
            AndroidApplication game = (AndroidApplication) Robolectric.buildActivity(launcher).setup().get();
            if (System.getProperty(AD_PROPERTY) != null) {
                IronSource.armRewardedVideo("video", 1);
            }
            DeviceStandIn.start(game).run(in, System.out);
        } finally {
            receipts.stop();
            if (server != null) {
                System.clearProperty(SERVER_URL_PROPERTY);
                server.stop();
            }
        }
    }
}
