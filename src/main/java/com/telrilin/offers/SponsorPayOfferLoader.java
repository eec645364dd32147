/*
 * Gathers reward offers from SponsorPay and Flurry into the shared OfferManager and sends an
 * install ping. refreshOffers only schedules this object. run then pings when billing allows it,
 * fetches and parses SponsorPay offers through a SHA-1 signed request, and fetches Flurry offers.
 * The two offer lists act as caches: a non-empty list makes later runs skip that source, while a
 * null or empty one is tried again.
 */
package com.telrilin.offers;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import com.telrilin.dragracing.api.ApiContainer;
import com.telrilin.dragracing.api.BillingData;
import com.telrilin.dragracing.api.BillingData.BillingProvider;
import com.telrilin.dragracing.api.OfferRefresher;
import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.c.BikeNetwork;
import com.telrilin.dragracingbe.libgdx.Component;
import com.telrilin.dragracingbe.offers.Offer;
import com.telrilin.dragracingbe.offers.OfferListener;
import com.telrilin.dragracingbe.offers.OfferManager;
import com.flurry.android.f;
import com.flurry.android.i;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import lorvario.common.android.AndroidHelper;
import lorvario.common.gdx.android.util.GdxContextGameActivity;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public final class SponsorPayOfferLoader extends Component implements OfferRefresher, OfferListener, Runnable {
    /**
     * Supplies the application context for device ids and startActivity for link clicks.
     */
    private GdxContextGameActivity activity;

    public SponsorPayOfferLoader(GdxContextGameActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Null until a run fetches Flurry offers; once non-empty, no later run fetches them again.
     */
    private List<i> flurryOffers = null;
    /**
     * Set only by parseSponsorOffers, after a reply in which every offer parsed, so a failed or
     * empty fetch leaves it null and the next run retries.
     */
    private ArrayList<SponsorPayOffer> sponsorOffers = null;

    @Override
    public final void run() {
        if (isBillingAllowed()) {
            String trafficId = System.getProperty("SPONSORPAY_TRAFFIC_ID");
            String androidDeviceId = AndroidHelper.getAndroidDeviceId(activity.getApplicationContext());
            String androidId = AndroidHelper.getSecureAndroidId(activity.getApplicationContext());
            log("device_id: " + androidDeviceId);
            log("android_id: " + androidId);
            String sponsorpayTrafficApiUrl = "https://service.sponsorpay.com/installs?";
            String statsUrl = null;
            // A ping goes out only if at least one id is known; with an empty device id but an
            // android id, the query holds appid and android_id only.
            if (!StringHelper.isEmpty(androidDeviceId) || !StringHelper.isEmpty(androidId)) {
                List<NameValuePair> nvps = new LinkedList<NameValuePair>();
                nvps.add(new BasicNameValuePair("appid", trafficId));
                if (!StringHelper.isEmpty(androidDeviceId)) nvps.add(new BasicNameValuePair("device_id", androidDeviceId));
                if (!StringHelper.isEmpty(androidId)) nvps.add(new BasicNameValuePair("android_id", androidId));

                String url = sponsorpayTrafficApiUrl;
                // The base already ends with '?', so nothing is added now; the check keeps exactly
                // one separator before the encoded pairs.
                if (!url.endsWith("?")) url += "?";
                statsUrl = url
                        + URLEncodedUtils.format(nvps, "utf-8");
            }
                if (statsUrl != null) {
                    // Create a new HttpClient and do call
                    HttpClient httpclient = new DefaultHttpClient();

                    // A new client is made for each run, and the finally block shuts down its
                    // connection manager even if the request throws.
                    try {
                        HttpGet httpget = new HttpGet(statsUrl);
                        log("executing request " + httpget.getURI());

                        // Execute HTTP GET request
                        try {
                            // The response is ignored; protocol and IO errors are printed and
                            // swallowed, so run goes on to the offer fetches.
                            httpclient.execute(httpget);
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } finally {
                        httpclient.getConnectionManager().shutdown();
                    }
                }
            }

            // also attempt getting sponsorpay offers
        if (isBillingAllowed() && LangHelper.isEmpty(sponsorOffers)) {
            // Reached only when billing is allowed and no SponsorPay offers are cached yet.
            fetchSponsorOffers();
            // Called even after a failed fetch, in which case addSponsorOffers logs "null" and
            // adds nothing.
            addSponsorOffers();
        }

        // and fetch Flurry offers
        if (LangHelper.isEmpty(flurryOffers)) {
            // Flurry offers are fetched whatever the billing provider.
            f.b();
            // The result for "be_offerwall" is cached as returned; a null or empty result lets the
            // next run ask again.
            flurryOffers = com.flurry.android.b.a("be_offerwall");
            addFlurryOffers();
        }
    }

    @Override
    public final void refreshOffers() {
        // Fetches nothing itself; it passes this object and 30000L to DragRacingApp.scheduleTask,
        // which decides when run executes.
        DragRacingApp.scheduleTask(this, 30000L);
    }

    private static String describeSize(List<?> list) {
        return list == null ? "null" : String.valueOf(list.size());
    }

    @Override
    public final void onOfferClicked(Offer offer) {
        f.b();
        f.a("reward", String.valueOf(offer.getPayout()));
        f.a("uid", getUserId());
        com.flurry.android.b.a(activity, offer.getId());
    }

    @Override
    public final void onLinkClicked(String url) {
        // open the provided url
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // startActivity throws ActivityNotFoundException when nothing can view the URL, and
        // nothing here catches it.
        activity.startActivity(i);
    }

    /**
     * Every billing provider except AMAZON and FORTUMO is allowed; the install ping and the
     * SponsorPay fetch both depend on this check.
     */
    private static boolean isBillingAllowed() {
        BillingData req = DragRacingApp.getService(ApiContainer.class).getApi(BillingData.class);
        return !req.isProvider(BillingProvider.AMAZON) && !req.isProvider(BillingProvider.FORTUMO);
    }

    private void addSponsorOffers() {
        OfferManager offerManager = DragRacingApp.getService(OfferManager.class);
        log("addToOfferManagerSPOffers " + describeSize(sponsorOffers));
        if (!LangHelper.isEmpty(sponsorOffers)) {
            for (SponsorPayOffer offer : sponsorOffers) {
                log("SP offer mThumbnaiilUrlHi: " + offer.thumbnailUrl);

                // Only thumbnail, title, teaser, link and payout reach the Offer; requiredAction
                // and the payout time fields are not passed on.
                offerManager.addOffer(new Offer(offer.thumbnailUrl, offer.title, offer.teaser, offer.link, offer.payout));
            }
        }
    }

    private void addFlurryOffers() {
        OfferManager offerManager = DragRacingApp.getService(OfferManager.class);
        log("addToOfferManagerACOffers " + describeSize(flurryOffers));
        if (!LangHelper.isEmpty(flurryOffers)) {
            for (i offer : flurryOffers) {
                log("FLURRY OFFER: " + offer.b());
                offerManager.addOffer(new Offer(offer));
            }
        }
    }

    private void fetchSponsorOffers() {
        try {
            // The API key only feeds the signature and never appears in the request URL.
            String app_id = System.getProperty("SPONSORPAY_APP_ID");
            String api_key = System.getProperty("SPONSORPAY_API_KEY");

            String device_id = AndroidHelper.getAndroidDeviceId(activity.getApplicationContext());
            String language = Locale.getDefault().getLanguage();
            // The language is matched ignoring case and sent in upper case, so "de" becomes "DE",
            // while an unlisted language such as "ja" stays "EN".
            String[] supported_locales = {"EN", "DE", "ES", "FR", "RU", "NL", "PL", "PT"};
            // fall back to EN for unsupported languages
            String locale = "EN";
            for (String supported_locale : supported_locales) {
                if (language.equalsIgnoreCase(supported_locale)) {
                    locale = supported_locale;
                    break;
                }
            }
            // elapsedRealtime counts milliseconds since boot, so this gives whole seconds since
            // boot; timestamp is wall-clock Unix seconds.
            String ps_time = String.valueOf(SystemClock.elapsedRealtime() / 1000); // seconds - monotonic clock
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000); // seconds
            String uid = getUserId();
            String androidId = AndroidHelper.getSecureAndroidId(activity.getApplicationContext());
            // only numeric user ids are sent
            try {
                // A uid that is not an int, such as "abc", null or "3000000000", ends the fetch
                // before any request is made.
                Integer.parseInt(uid);
            } catch (Exception e) {
                return;
            }
            // Keys are appended in alphabetical order with values not URL-encoded; the hash covers
            // this exact string, so any change to order or content changes the hashkey.
            StringBuilder requestParams = new StringBuilder();
            requestParams.append("android_id").append('=').append(androidId);
            requestParams.append('&').append("appid").append('=').append(app_id);
            requestParams.append('&').append("device_id").append('=').append(device_id);
            requestParams.append('&').append("format").append('=').append("json");
            requestParams.append('&').append("locale").append('=').append(locale);
            requestParams.append('&').append("ps_time").append('=').append(ps_time);
            requestParams.append('&').append("timestamp").append('=').append(timestamp);
            requestParams.append('&').append("uid").append('=').append(uid);

            // The signed input is the query, then '&', then the API key; its 20-byte SHA-1 digest
            // becomes 40 hex characters sent as hashkey.
            String signatureBase = requestParams.toString() + "&" + api_key;

            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(signatureBase.getBytes("iso-8859-1"), 0, signatureBase.length());

            byte[] sha1hash = sha1.digest();
            String hex = toHex(sha1hash);

            String finalRequestString = "https://api.sponsorpay.com/feed/v1/offers.json?" + requestParams.toString() + "&hashkey=" + hex;
            log("URL " + finalRequestString);
            URL url = new URL(finalRequestString);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept", "application/xml");
            conn.connect();
            int responseCode = conn.getResponseCode();
            // Any status other than 200 is logged and parsing is skipped, so sponsorOffers keeps
            // its value.
            if (responseCode == 200) { // HTTP 200 OK
                InputStream is = conn.getInputStream();
                try {
                // The body is read in 1024-byte chunks, and the first chunk that comes back short
                // marks the end and triggers assembly.
                int readBytes = 0;
                int totalReadBytes = 0;
                List<byte[]> bufferList = new ArrayList<byte[]>();
                while (true) {
                    readBytes = 0;
                    byte[] buffer = new byte[1024];
                    int read;
                    // One read may return fewer bytes than asked, so reading continues until the
                    // chunk is full or read returns 0 or -1.
                    do {
                        read = is.read(buffer, readBytes, buffer.length - readBytes);
                        if (read > 0) {
                            readBytes += read;
                        }
                    } while (readBytes != buffer.length && read > 0);

                    totalReadBytes += readBytes;

                    // An empty final chunk is not stored; for a body of exactly 2048 bytes the
                    // third chunk reads 0 bytes, so two chunks hold all 2048.
                    if (readBytes > 0) {
                        bufferList.add(buffer);
                    }
                    if (readBytes < buffer.length) {
                        byte[] allBytes = new byte[totalReadBytes];
                        for (int i = 0; i < bufferList.size(); ++i) {
                            // Chunk i lands at offset i*1024 with length min(1024, remaining); a
                            // 2500-byte body copies 1024, 1024 and 452 bytes.
                            System.arraycopy(bufferList.get(i), 0, allBytes, i * 1024, 1024 > (totalReadBytes - i * 1024) ? (totalReadBytes - i * 1024) : 1024);
                        }
                        IOHelper.safeClose(is);
                        parseSponsorOffers(new String(allBytes, 0, totalReadBytes));
                        break;
                    }
                }
                } finally {
                    IOHelper.safeClose(is);
                }
            } else {
                f.c("SP request failed with code " + responseCode);
                log("SP Request failed with code " + responseCode);
            }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so run carries on with addSponsorOffers and
            // the Flurry fetch.
            e.printStackTrace();
        }
    }

    /**
     * Expects an "offers" array whose entries carry title, link, teaser, thumbnail.lowres, payout
     * and time_to_payout with amount and readable.
     */
    private void parseSponsorOffers(String json) {
        log("SP Parsing offers... " + json);
        try {
            log("SP JSON:\n" + json);
            JSONObject object = new JSONObject(json);
            JSONArray offers = object.getJSONArray("offers");
            if (offers != null && offers.length() != 0) {
                ArrayList<SponsorPayOffer> offersList = new ArrayList<SponsorPayOffer>(offers.length());
                for (int i = 0; i < offers.length(); ++i) {
                    SponsorPayOffer offer = new SponsorPayOffer();
                    final JSONObject jsonObject = offers.getJSONObject(i);
                    offer.title = jsonObject.getString("title");
                    offer.link = jsonObject.getString("link");
                    offer.teaser = jsonObject.getString("teaser");
                    offer.thumbnailUrl = jsonObject.getJSONObject("thumbnail").getString("lowres");
                    // required_action is the only optional key; any other missing key throws a
                    // JSONException, caught below, which drops the whole batch.
                    if (!jsonObject.isNull("required_action"))
                        offer.requiredAction = jsonObject.getString("required_action");
                    offer.payout = jsonObject.getDouble("payout");
                    offer.timeToPayout = jsonObject.getJSONObject("time_to_payout").getLong("amount");
                    offer.readableTime = jsonObject.getJSONObject("time_to_payout").getString("readable");
                    offersList.add(offer);
                }

                log("SP Done parsing, got " + describeSize(offersList));

                this.sponsorOffers = offersList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getUserId() {
       // Logged-in players send their BikeNetwork id; everyone else shares the fixed fallback,
       // which passes the int check in fetchSponsorOffers.
       return BikeNetwork.isLoggedIn() ? String.valueOf(BikeNetwork.getUserId()) : "464667";
    }

    /**
     * Writes each byte as two lowercase hex digits, high nibble first; the byte 0xAF gives "af"
     * and 0x05 gives "05".
     */
    private static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder();

        for (int iterator = 0; iterator < buffer.length; iterator++) {
            int twoHalfs = 0;

            // Runs twice per byte, with twoHalfs 0 for the high nibble and then 1 for the low one,
            // after which 1 < 1 ends the loop.
            do {
                // The 0x0F mask drops the sign bits a negative byte gains when widened, so -81
                // yields 10 and then 15.
                int current = (twoHalfs == 0 ? (buffer[iterator] >>> 4) : buffer[iterator]) & 0x0F;

                if (current >= 0 && current <= 9) {
                    sb.append((char) (current + '0')); // '0' .. '9'
                } else {
                    sb.append((char) ((current - 10) + 'a')); // 'a' .. 'f'
                }
            } while (twoHalfs++ < 1);
        }

        return sb.toString();
    }
}
