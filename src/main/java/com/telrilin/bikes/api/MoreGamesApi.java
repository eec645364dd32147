/*
 * Downloads a bundle of game offers in the background, caches it on local storage and parses it
 * into Offer objects. setup first loads persistent storage, then an async task asks the server for
 * a version id. If the id matches the stored one it reuses the cached bundle; otherwise it
 * downloads again and stores the new id. The bundle holds length-prefixed fields per offer, one of
 * them an image written into the downloads folder. Every parsed offer is added to offers, and
 * popup-mode offers whose links match no installed-app entry are also added to popups. Any failure
 * in the task is swallowed, leaving the lists empty or partly filled.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.common.PersistenceApi;
import cm.common.gdx.app.App;
import cm.common.gdx.app.SetupListener;
import cm.common.serialize.StringKeyArrayMapStorable;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.StringHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MoreGamesApi implements SetupListener {
    /**
     * Persists the last downloaded version id under the key "id".
     */
    private StringKeyArrayMapStorable storage;
    /**
     * Entries are matched as substrings of a lowercased offer link, so they must be lowercase to
     * ever match; the list is cleared after each parse.
     */
    protected List<String> installedApps = new ArrayList<String>();
    /**
     * Every parsed offer in bundle order; getOffers exposes this same list while the background
     * task appends to it.
     */
    private List<Offer> offers = new ArrayList<Offer>(4);
    /**
     * Subset of offers with mode "popup" whose market and advert links match no installed-app
     * entry.
     */
    private List<Offer> popups = new ArrayList<Offer>(4);

    public MoreGamesApi() {
    }

    public final List<Offer> getOffers() {
        return offers;
    }

    @Override
    public void setup() {
        // create storage with the local file
        storage = App.get(PersistenceApi.class).register(new StringKeyArrayMapStorable("f9.save", "sdk290d9djs3c"));
        storage.load();

        App.runAsync(new Runnable() { public void run() {
            try {
                final String idKey = "id";
                // Is null when the version request fails, so the comparison below fails and the
                // bundle is downloaded again.
                final String newId = getMoreGamesID();

                FileHandle file;
                final String lastId = storage.getString(idKey, null);
                // With an unchanged version the cached bundle is reused and fetched only if the
                // file has gone missing.
                if (lastId != null && lastId.equals(newId)) {
                    file = Gdx.files.local("downloads/mgd78.bin");
                    if (!file.exists()) {
                        file.write(IOHelper.getUrlStream("http://more-games.example/78.bin"), false);
                    }
                } else {
                    file = Gdx.files.local("downloads/mgd78.bin");
                    // Writing with append false replaces any older bundle. The id is stored only
                    // after the file exists, so a download that throws leaves the old id in place
                    // and the next launch tries again.
                    file.write(IOHelper.getUrlStream("http://more-games.example/78.bin"), false);
                    if (file.exists()) {
                        // new update, save this info
                        storage.putValue(idKey, newId);
                        storage.flush();
                    }
                }

                if (file.exists()) {
                    final DataInputStream stream = new DataInputStream(file.read());
                    try {
                        // Bundle layout: an int offer count, then for each offer an int field
                        // count, then each field as an int byte length followed by that many
                        // bytes.
                        final int n = stream.readInt();
                        for (int i = 0; i < n; i++) {
                            final Offer offer = new Offer();
                            final int m = stream.readInt();
                            final String[] data = new String[m];
                            for (int j = 0; j < m; j++) {
                                final byte[] dataB = new byte[stream.readInt()];
                                stream.read(dataB);
                                // The image is written under the name in field 0, so the id must
                                // come before the image in each offer.
                                if (j != 4) { // index 4 holds the image
                                    data[j] = new String(dataB, "UTF-8");
                                } else {
                                    final FileHandle imageFile = Gdx.files.local("downloads/" + data[0]);
                                    // A name whose canonical path leaves the downloads folder (for
                                    // example "../x") is not written, and offer.image stays null.
                                    if (isInsideFolder(Gdx.files.local("downloads"), imageFile)) {
                                        imageFile.writeBytes(dataB, false);
                                        offer.image = imageFile;
                                    }
                                }
                            }
                            // Field mapping: 0 id, 1 title, 2 mode, 3 description, 5 market link,
                            // 6 advert link, 7 prize, 8 condition, 9 conditional value. Empty
                            // numeric fields leave 0, and a non-numeric one throws and ends
                            // parsing, keeping the offers already added.
                            offer.id = data[0];
                            offer.title = data[1];
                            offer.mode = data[2];
                            if (data[8].length() > 0)
                                offer.condition = Integer.valueOf(data[8]);
                            if (data[9].length() > 0)
                                offer.conditional_value = Integer.valueOf(data[9]);
                            offer.description = data[3];
                            offer.link2Market = data[5];
                            offer.link2Advert = data[6];
                            if (data[7].length() > 0)
                                offer.prize = Integer.valueOf(data[7]);
                            offers.add(offer);

                            if ("popup".equals(offer.mode)) {
                                if (!isAppInstalled(offer.link2Market) && !isAppInstalled(offer.link2Advert)) {
                                    popups.add(offer);
                                }
                            }
                        }

                    } finally {
                        // Runs even when parsing throws, so the stream is closed and installedApps
                        // cleared either way.
                        stream.close();
                        installedApps.clear();
                    }
                }
            } catch (Exception ignored) {
            }
        }});
    }

    /**
     * Fetches the version id with an HTTP request, reads exactly Content-Length bytes and decodes
     * them as UTF-8. It returns null on a non-200 response, an unknown length, or any exception.
     */
    private static String getMoreGamesID() {
        String result = null;

        HttpURLConnection connection = null;
        InputStream inputStream = null;
        final String address = "http://more-games.example/version.bin";
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.connect();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                int loadedAllBytes = 0;
                int dataLength = connection.getContentLength();
                // A length of -1 means the server sent none, and the id stays null.
                if (dataLength >= 0) {
                    final byte[] reply = new byte[dataLength];
                    int someBytes;
                    // With length 8, reads might return 5 and then 3; the next read asks for 0
                    // bytes, returns 0 and ends the loop.
                    do {
                        someBytes = inputStream.read(reply, loadedAllBytes, dataLength - loadedAllBytes);
                        loadedAllBytes += someBytes;
                    } while (someBytes > 0);
                    connection.disconnect();
                    result = new String(reply, "UTF-8");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOHelper.safeClose(inputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The appended separator stops a sibling such
     * as "downloads2/x" from counting as inside "downloads".
     */
    private static boolean isInsideFolder(FileHandle folder, FileHandle child) throws IOException {
        final String folderPath = folder.file().getCanonicalPath() + File.separator;
        return child.file().getCanonicalPath().startsWith(folderPath);
    }

    /**
     * A null or empty pointer is never installed. Otherwise the pointer is lowercased in English
     * locale and checked for containing any installedApps entry.
     */
    private boolean isAppInstalled(String appPointer) {
        if (!StringHelper.isEmpty(appPointer)) {
            appPointer = appPointer.toLowerCase(Locale.ENGLISH);
            for (String installedApp : installedApps) {
                if (appPointer.contains(installedApp)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Plain holder filled by the parser; numeric fields stay 0 and image stays null when the
     * bundle leaves them empty or unusable.
     */
    public static final class Offer {
        public String id;
        public String title;
        public String link2Market;
        public String link2Advert;
        public String description;
        public int prize;
        public String mode;

        public int condition;
        public int conditional_value;
        public FileHandle image;

        @Override
        public final String toString() {
            return "Offer [id=" + id + ", title=" + title + ", link2Market=" + link2Market + ", link2Advert="
                    + link2Advert + ", description=" + description + ", prize=" + prize + ", mode=" + mode + ", condition="
                    + condition + ", conditional_value=" + conditional_value + ", image=" + image + "]";
        }
    }
}
