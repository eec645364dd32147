/*
 * Finds the newest terms-of-service folder in an S3-style bucket listing and, if the user has not
 * accepted it yet, downloads its terms text and fires TERMS_LOADED. update() loads a save store,
 * then posts a task that parses the listing, compares the newest folder's date with the saved
 * acceptance date, and fetches the text through fetchTermsFile, first for the device locale and
 * then for en_US. Callers poll isTermsLoaded() or listen for the notice, read getTerms(), and call
 * acceptTerms() to store the folder's date so the same terms are not offered again.
 */
package com.telrilin.bikes.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.Updatable;
import cm.common.gdx.notice.NoticeProducer;
import cm.common.serial.StringKeyStorable;

public class TermsApi extends NoticeProducer implements Updatable {
    public final static String PREFIX = getNoticePrefix(TermsApi.class);
    public final static String TERMS_LOADED = PREFIX + "TERMS_LOADED";
    /** System property naming another terms host (runs and tests point it at a local one). */
    public static final String TERMS_URL_PROPERTY = "terms.url";

    /**
     * Registered in update(); keeps lastAcceptTermsDate, the listing time in milliseconds of the
     * last accepted folder.
     */
    StringKeyStorable storage;
    String termsText;
    /**
     * Time of the newest folder found by update(); acceptTerms() saves it.
     */
    long termsDate;
    boolean accepted = false;
    boolean loaded = false;

    /**
     * Turns a listing timestamp of the form yyyy-MM-ddTHH:mm:ss into a Date by replacing the T
     * with a space; text after the seconds is ignored by the parser, and on a parse error the
     * current time is returned.
     */
    private static Date parseDate(String termsDate) {
        termsDate = termsDate.replace("T", " ");
        SimpleDateFormat stringToDateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = stringToDateParser.parse(termsDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * GETs the URL and returns the body with every line ending turned into "\n", decoded with the
     * platform default charset; a non-200 reply or any exception gives null, and the reader and
     * connection are closed either way.
     */
    private static String downloadText(String urlString) {
        String resultString = null;
        HttpURLConnection urlConnection = null;
        BufferedReader in = null;
        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            if (urlConnection.getResponseCode() == 200) {

                in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String inputLine;
                StringBuilder response = new StringBuilder();
                while ((inputLine = in.readLine()) != null)
                    response.append(inputLine + "\n");
                resultString = response.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return resultString;
    }

    /**
     * Posts the download of base + "/" + url and reports success as a non-null body, passing the
     * text or null to the callback; a null callback is skipped.
     */
    final void fetchTermsFile(final String url, final TermsCallback callback) {
        AppCore.postNow(new Runnable() {
            @Override
            public void run() {
                try {
                    String s = downloadText(System.getProperty(TERMS_URL_PROPERTY, "https://s3.amazonaws.com/example-gdpr") + "/" + url);
                    if (callback != null) {
                        callback.onResult(s != null, s);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void update() {
        storage = AppCore.getService(StorageManager.class).register(new StringKeyStorable("terms.save", "SAVE_KEY_PLACEHOLDER"));
        storage.load();
        AppCore.postNow(new Runnable() {
            @Override
            public void run() {
                try {
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    DocumentBuilder db;
                    Document doc;
                    try {
                        // keep external entities out of the parsed listing
                        dbf.setExpandEntityReferences(false);
                        try {
                            // A parser that lacks this feature only logs the error and still
                            // parses the listing.
                            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                        } catch (ParserConfigurationException unsupported) {
                            unsupported.printStackTrace();
                        }
                        db = dbf.newDocumentBuilder();
                        // The bucket base doubles as the listing address; file paths are later
                        // built as base + "/" + key + file name.
                        String url = System.getProperty(TERMS_URL_PROPERTY, "https://s3.amazonaws.com/example-gdpr");

                        doc = db.parse(url);
                        doc.getDocumentElement().normalize();

                        Date latestDate = null;
                        String latestUrl = "";
                        String key = "";

                        boolean isPath;
                        Date currentDate = null;
                        Node node;
                        Element e;

                        // Each Contents entry gives a Key and a LastModified time; only keys
                        // ending in "/" count as folders, and a folder replaces the current pick
                        // only when strictly newer, so on equal times the first one listed wins.
                        NodeList nList = doc.getElementsByTagName("Contents");

                        for (int i = 0; i < nList.getLength(); i++) {
                            isPath = false;
                            node = nList.item(i);
                            if (node.getNodeType() == Node.ELEMENT_NODE) {
                                e = (Element) node;
                                currentDate = parseDate(e.getElementsByTagName("LastModified").item(0).getTextContent());
                                key = e.getElementsByTagName("Key").item(0).getTextContent();
                                isPath = key.charAt(key.length() - 1) == '/';
                            }
                            if (isPath && (latestDate == null || latestDate.before(currentDate))) {
                                latestDate = currentDate;
                                latestUrl = key;
                            }
                        }
                        if (latestDate == null || latestUrl.isEmpty()) {
                            // no terms folder listed
                            return;
                        }
                        termsDate = latestDate.getTime();
                        // Equal or later saved acceptance means this folder was already accepted,
                        // so nothing is downloaded; the field is set through TermsApi.this because
                        // a local of the same name shadows it.
                        long accepted = storage.getLong("lastAcceptTermsDate");
                        System.out.println("lastAcceptTermsDate=" + accepted);
                        if (termsDate <= accepted) {
                            // already accepted terms - not need to show dialog
                            TermsApi.this.accepted = true;
                            return;
                        }

                        // Copied into a final local for the nested callback; for folder "tos/" on
                        // a German device the first request is "tos/de_DE_tos.txt", falling back
                        // to "tos/en_US_tos.txt".
                        final String latestUrlCopy = latestUrl;
                        TermsCallback second = new TermsCallback() {
                            @Override
                            public void onResult(boolean success, String text) {
                                if (success) {
                                    termsText = text;
                                    loaded = true;
                                    fireNotice(TERMS_LOADED);

                                } else {
                                    // If the fallback also fails, no notice is fired and loaded
                                    // stays false.
                                    TermsCallback third = new TermsCallback() {
                                        @Override
                                        public void onResult(boolean success, String text) {
                                            if (success) {
                                                termsText = text;
                                                loaded = true;
                                                fireNotice(TERMS_LOADED);
                                            }
                                        }
                                    };
                                    // try default locale - en_US
                                    fetchTermsFile(latestUrlCopy + "en_US_tos.txt", third);
                                }
                            }
                        };
                        // first try the device locale
                        fetchTermsFile(latestUrl + Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry() + "_tos.txt", second);

                    } catch (ParserConfigurationException e1) {
                        e1.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    return;
                }

            }
        });
    }

    /**
     * True only between a successful download and acceptTerms() or resetLoaded().
     */
    public final boolean isTermsLoaded() {
        return loaded;
    }

    /**
     * Saves termsDate as accepted, so the next update() finds termsDate no later than the saved
     * value and skips the download; clears loaded so the terms are not shown again.
     */
    public final void acceptTerms() {
        storage.put("lastAcceptTermsDate", termsDate);
        storage.save();
        loaded = false;
        accepted = true;
    }

    public final String getTerms() {
        return termsText;
    }

    /**
     * Hides the loaded terms without recording acceptance, so the next update() downloads them
     * again.
     */
    public final void resetLoaded() {
        loaded = false;
    }
}
