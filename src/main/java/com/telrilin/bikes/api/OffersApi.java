/*
 * Downloads an offers index, caches it in the local downloads folder and parses it into Offer
 * objects. update() loads a save store, then posts a task that compares the server's version
 * string with the one saved under "id" and downloads the index again when they differ or the cache
 * is missing. The task reads the index, writes each offer's image to its own file, collects the
 * offers and keeps popup offers whose links match no excluded word. Excluded words are read during
 * that parse and cleared afterwards, so they must be added before it runs.
 */
package com.telrilin.bikes.api;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.AppLifecycle;
import cm.common.gdx.app.Updatable;
import cm.common.serial.StringKeyStorable;
import cm.common.util.lang.Dumper;
import lorvario.util.io.IOHelper;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Server offers API
 */
public class OffersApi extends AppLifecycle implements Updatable {
    private final static String SAVE_KEY = "SAVE_KEY_PLACEHOLDER";
    private final static String INDEX_FILE = "mgd78.bin";
    /**
     * Default base for the version and index files, replaced by the offers.url property; file
     * names are appended directly, so either base needs a trailing slash.
     */
    private final static String FILES_URL = "http://offers.example/";
    /** System property naming another offers server (runs and tests point it at a local one). */
    public static final String OFFERS_URL_PROPERTY = "offers.url";

    StringKeyStorable storage;
    // excluded words processing
    protected List<String> excludedWords = new ArrayList<>();

    /**
     * Returns true when the lowercased link contains any excluded word; words are compared as
     * stored, so a link ending "/Promo" becomes "/promo" and matches the word "promo". Inputs that
     * Dumper.isEmpty rejects give false.
     */
    final boolean matchesExcludedWord(String s) {
        if (Dumper.isEmpty((CharSequence) s)) {
            return false;
        }
        s = s.toLowerCase(Locale.ENGLISH);
        for (String word : excludedWords) {
            if (s.contains(word)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Resolves both paths canonically and requires the target to sit strictly below the folder:
     * "a.png" passes, while "../a.png" or "." resolves outside or to the folder itself and fails;
     * null, empty names and IOException give false.
     */
    private static boolean isInsideFolder(String folder, String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        try {
            File base = new File(folder).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the version file body decoded as UTF-8, or null on a non-200 reply, a missing
     * Content-Length or any exception.
     */
    static String fetchVersion() {
        String resultString = null;
        try {
            URL url = new URL(System.getProperty(OFFERS_URL_PROPERTY, FILES_URL) + "version.bin");
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            if (urlConnection.getResponseCode() == 200) {

                InputStream s = urlConnection.getInputStream();
                try {
                // --- get content ---------------------
                int length = urlConnection.getContentLength();
                if (length < 0) {
                    return null;
                }

                byte[] bytes = new byte[length];
                int total = 0;
                int read;
                // Reads until the buffer fills: the next read then asks for zero bytes, returns 0
                // and ends the loop.
                do {
                    read = s.read(bytes, total, length - total);
                    total += read;
                } while (read > 0);

                resultString = new String(bytes, "UTF-8");
                } finally {
                    s.close();
                    urlConnection.disconnect();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultString;
    }

    List<Offer> offers = new ArrayList<Offer>(4);
    List<Offer> popupOffers = new ArrayList<Offer>(4);

    @Override
    public void update() {
        storage = AppCore.getService(StorageManager.class).register(new StringKeyStorable("f9.save", SAVE_KEY));
        storage.load();

        AppCore.postNow(new Runnable() {
            @Override
            public void run() {
                try {
                    String versionNow = fetchVersion();
                    String version = storage.getString("id", null);
                    FileHandle file;
                    // Same version as last saved: reuse the cached index, downloading it only if
                    // the file is gone.
                    if (version != null && version.equals(versionNow)) {
                        file = Gdx.files.local("downloads/" + INDEX_FILE);
                        if (!file.exists()) {
                            file.write(IOHelper.getUrlStream(System.getProperty(OFFERS_URL_PROPERTY, FILES_URL) + "78.bin"), false);
                        }
                    } else {
                        // New or unknown version: always download again, saving the version only
                        // after the file exists.
                        file = Gdx.files.local("downloads/" + INDEX_FILE);
                        file.write(IOHelper.getUrlStream(System.getProperty(OFFERS_URL_PROPERTY, FILES_URL) + "78.bin"), false);
                        if (file.exists()) {
                            storage.put("id", versionNow);
                            storage.save();
                        }
                    }

                    if (file.exists()) {
                        // Index layout: an int offer count, then per offer an int field count
                        // followed by that many fields, each an int byte length and the bytes.
                        DataInputStream stream = new DataInputStream(file.read());
                        try {
                            int offersCount = stream.readInt();
                            for (int i = 0; i < offersCount; i++) {
                                Offer offer = new Offer();
                                int keyValueLength = stream.readInt();
                                String[] keyValue = new String[keyValueLength];
                                for (int v = 0; v < keyValueLength; v++) {
                                    int valueLength = stream.readInt();
                                    byte[] value = new byte[valueLength];
                                    stream.read(value);
                                    // Field 4 holds image bytes, written to downloads/<field 0>
                                    // and left null in keyValue; field 0 is already read by then,
                                    // and the name must resolve inside downloads or no image is
                                    // attached.
                                    if (v == 4) {
                                        // covert value to image
                                        if (isInsideFolder("downloads", keyValue[0])) {
                                            final FileHandle image = Gdx.files.local("downloads/" + keyValue[0]);
                                            image.writeBytes(value, false);
                                            offer.image = image;
                                        }
                                    } else {
                                        keyValue[v] = new String(value, "UTF-8");
                                    }
                                }
                                // Fields map as 0 id, 1 title, 2 mode, 3 description, 5 and 6
                                // links, 7 to 9 numbers; a record with fewer than ten fields
                                // throws and the catch below ends parsing.
                                offer.id = keyValue[0];
                                offer.title = keyValue[1];
                                offer.mode = keyValue[2];
                                offer.description = keyValue[3];
                                offer.link2Market = keyValue[5];
                                offer.link2Advert = keyValue[6];
                                if (keyValue[7].length() > 0) {
                                    offer.prize = Integer.valueOf(keyValue[7]);
                                }
                                if (keyValue[8].length() > 0) {
                                    offer.condition = Integer.valueOf(keyValue[8]);
                                }
                                if (keyValue[9].length() > 0) {
                                    offer.conditionalValue = Integer.valueOf(keyValue[9]);
                                }

                                offers.add(offer);

                                // is popup offer
                                if ("popup".equals(offer.mode)) {
                                    // skip offers whose links contain an excluded word
                                    boolean add = true;
                                    if (matchesExcludedWord(offer.link2Market) || matchesExcludedWord(offer.link2Advert)) {
                                        add = false;
                                    }
                                    if (add) {
                                        popupOffers.add(offer);
                                    }
                                }
                            }
                        } finally {
                            stream.close();
                            // The excluded words are dropped once the index has been read, even on
                            // failure, so later parses filter nothing unless words are added
                            // again.
                            excludedWords.clear();
                        }
                    }
                } catch (Exception e) {
                    return;
                }

            }
        });
    }

    /**
     * Returns the live list the posted task fills, not a copy.
     */
    public final List<Offer> getOffers() {
        return offers;
    }
}
