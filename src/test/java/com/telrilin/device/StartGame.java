package com.telrilin.device;

import android.app.Activity;

import com.android.vending.standin.PlayStoreStandIn;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.cm.purchase.check.standin.PurchaseCheckServerStandIn;
import com.ironsource.mediationsdk.IronSource;
import com.telrilin.drbikes.server.standin.GameServerStandIn;
import com.telrilin.offers.standin.OffersServerStandIn;
import com.telrilin.terms.standin.TermsHostStandIn;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.Iterator;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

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
 * With -Dterms.dir=DIR the terms host serves each folder and file below DIR under its path there
 * (a folder's ending in '/'), with its modified time (DIR/2024-05-01/en_US_tos.txt is a terms
 * folder); with -Doffers.file=FILE the offers server holds an offer for each line
 * id|title|description|market link of FILE, each with a placeholder image.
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
    /** A folder of terms files that the terms host serves. */
    static final String TERMS_PROPERTY = "terms.dir";
    /** A text file of offers, one a line, that the offers server holds. */
    static final String OFFERS_PROPERTY = "offers.file";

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
            String termsDir = System.getProperty(TERMS_PROPERTY);
            if (termsDir != null && !termsDir.isEmpty()) {
                putTerms(terms, Paths.get(termsDir));
            }
            String offersFile = System.getProperty(OFFERS_PROPERTY);
            if (offersFile != null && !offersFile.isEmpty()) {
                addOffers(offers, Paths.get(offersFile));
            }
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

    /** Puts each folder and file below root into the terms host under its path there, with its modified time. */
    private static void putTerms(TermsHostStandIn terms, Path root) throws IOException {
        try (Stream<Path> paths = Files.walk(root)) {
            Iterator<Path> below = paths.skip(1).iterator();
            while (below.hasNext()) {
                Path path = below.next();
                String key = root.relativize(path).toString().replace(File.separatorChar, '/');
                Date modified = new Date(Files.getLastModifiedTime(path).toMillis());
                if (Files.isDirectory(path)) {
                    terms.put(key + "/", "", modified);
                } else {
                    terms.put(key, new String(Files.readAllBytes(path), StandardCharsets.UTF_8), modified);
                }
            }
        }
    }

    /** Adds an offer for each line id|title|description|market link of the file (blank lines skipped). */
    private static void addOffers(OffersServerStandIn offers, Path file) throws IOException {
        byte[] image = placeholderImage();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] fields = line.split("\\|", -1);
            if (fields.length != 4) {
                throw new IllegalArgumentException(file + ": not id|title|description|market link: " + line);
            }
            offers.add(fields[0], fields[1], fields[2], image, fields[3]);
        }
    }

    /** An offer's image: one solid colour, as PNG bytes (the start's offers and SharingJobsTest's). */
    public static byte[] placeholderImage() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }
}
