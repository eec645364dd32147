/*
 * Talks to the SponsorPay offer service from Android. loadSponsorOffers builds a query of device
 * ids and timestamps, signs it with SHA-1 over the query plus the API key, downloads the JSON feed
 * and parses it into SponsorPayOffer objects that are stored in spOffers for getSponsorPayOffers.
 * openStore sets refreshOffers, and the resume listener added in init turns that flag into one
 * refresh event when the user comes back. onSposorPayLaunched sends an install ping, and
 * showOfferwall launches the SDK's offer wall activity.
 */
package lorvario.common.gdx.vendor.impl;

import lorvario.common.gdx.api.impl.SponsorPayOffer;
import android.content.Intent;
import android.os.SystemClock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.sponsorpay.sdk.android.d;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lorvario.common.android.AndroidHelper;
import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.common.gdx.vendor.SponsorPayApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.StringHelper;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class AndroidSponsorPayApiImpl extends SponsorPayApiImpl {

    /**
     * The bytes are taken as ISO-8859-1, which has one byte per char, so text.length() equals the
     * byte count for characters in that set; the digest is 20 bytes, giving 40 lowercase hex
     * characters.
     */
    private static String SHA1 (String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md;
        md = MessageDigest.getInstance("SHA-1");
        md.update(text.getBytes("iso-8859-1"), 0, text.length());
        byte[] sha1hash = md.digest();
        return convertToHex(sha1hash);
    }

    public AndroidSponsorPayApiImpl() {
    }

    /**
     * This constructor does not call init, so the lifecycle listener still has to be set up by the
     * caller or the context.
     */
    public AndroidSponsorPayApiImpl(final GdxContextGameActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning null when both ids are empty tells the caller to skip the request; otherwise appid
     * always comes first, for example "…/installs?" becomes
     * "…/installs?appid=T&device_id=D&android_id=A" with UTF-8 form encoding.
     */
    private String addLocationToUrl (String url, String appId, String deviceId, String androidId) {
        if (StringHelper.isEmpty(deviceId) && StringHelper.isEmpty(androidId)) {
            return null;
        }

        List<NameValuePair> qparams = new LinkedList<NameValuePair>();
        qparams.add(new BasicNameValuePair("appid", appId));
        if (!StringHelper.isEmpty(deviceId))
            qparams.add(new BasicNameValuePair("device_id", deviceId));
        if (!StringHelper.isEmpty(androidId))
            qparams.add(new BasicNameValuePair("android_id", androidId));
        if (!url.endsWith("?"))
            url += "?";

        url += URLEncodedUtils.format(qparams, "utf-8");
        return url;
    }

    /**
     * Each byte becomes two characters, high nibble first: for 0x3F the first pass writes '3' and
     * the second pass writes 'f'. The do-while runs exactly twice because two_halfs goes from 0 to
     * 1.
     */
    private static String convertToHex (byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // The & 0x0F mask is needed because a negative byte is sign-extended to an int before
            // the shift.
            int halfbyte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9))
                    buf.append((char) ('0' + halfbyte));
                else
                    buf.append((char) ('a' + (halfbyte - 10)));
                halfbyte = data[i] & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    /**
     * Returns null for an empty offers array or for JSON that fails before the list is created.
     * Any exception is only logged, so an error partway through the array returns the offers
     * parsed so far. Every field except required_action is mandatory for each offer.
     */
    private List<SponsorPayOffer> parseSponsorPay (String jsonData) {
        List<SponsorPayOffer> offers = null;
        try {
            JSONObject json = new JSONObject(jsonData);
            JSONArray jOffers = json.getJSONArray("offers");
            if (jOffers != null && jOffers.length() > 0) {
                offers = new ArrayList<SponsorPayOffer>();

                for (int i = 0; i < jOffers.length(); i++) {
                    SponsorPayOffer sOffer = new SponsorPayOffer();
                    sOffer.title = jOffers.getJSONObject(i).getString("title");
                    sOffer.link = jOffers.getJSONObject(i).getString("link");
                    sOffer.teaser = jOffers.getJSONObject(i).getString("teaser");
                    sOffer.thumbnailUrlLow = jOffers.getJSONObject(i).getJSONObject("thumbnail").getString("lowres");
                    // required_action may be absent or JSON null; in that case action keeps its
                    // default value.
                    if (!jOffers.getJSONObject(i).isNull("required_action")) {
                        sOffer.action = jOffers.getJSONObject(i).getString("required_action");
                    }
                    sOffer.payout = jOffers.getJSONObject(i).getDouble("payout");
                    sOffer.payoutDelay = jOffers.getJSONObject(i).getJSONObject("time_to_payout").getLong("amount");
                    sOffer.payoutDelayReadable = jOffers.getJSONObject(i).getJSONObject("time_to_payout").getString("readable");
                    offers.add(sOffer);
                }
                if (LOG.isDebugEnabled())
                    LOG.debug("Sponsor pay parsing done");
            }
        } catch (Exception e) {
            LOG.error(e.toString());
        }
        return offers;
    }

    @Autowired
    public GdxContextGameActivity activity;

    @Override
    public List<SponsorPayOffer> getSponsorPayOffers () {
        return spOffers;
    }

    @Override
    public void hideOfferwall () {
        // not used for android
    }

    /**
     * Set by openStore and cleared on the next resume, so each store visit causes at most one
     * refresh event.
     */
    boolean refreshOffers;

    @Override
    public void init () {
        System.out.println("AndroidSponsorPayApiImpl INIT");
        super.init();

        Gdx.app.addLifecycleListener(new LifecycleListener() {
            @Override
            public void resume () {
                // Firing only after a store visit lets the offer list be reloaded once the user
                // comes back from the app they may have installed.
                if (refreshOffers) {
                    fireEvent(SponsorPayApi.EVENT_REFRESH_SP_OFFERS);
                    refreshOffers = false;
                }
            }

            @Override
            public void pause () {
            }

            @Override
            public void dispose () {
            }
        });
    }

    /**
     * Performs blocking network I/O on the calling thread. It returns null, and leaves spOffers
     * unchanged, on a hashing error, a non-200 status or an I/O failure.
     */
    @Override
    public List<SponsorPayOffer> loadSponsorOffers (String spayUID) {
        List<SponsorPayOffer> res;

        String spayAppID = System.getProperty("SPONSORPAY_APP_ID");
        String spayAPIKey = System.getProperty("SPONSORPAY_API_KEY");

        String deviseId = AndroidHelper.getAndroidDeviceId(activity.getApplicationContext());
        String ps_time = String.valueOf(SystemClock.elapsedRealtime() / 1000);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        String secure_android_id = AndroidHelper.getSecureAndroidId(activity.getApplicationContext());

        // Keys are in alphabetical order, and this exact string is both sent as the query and
        // hashed, so the hashkey covers exactly the parameters in the URL.
        String sigParams =
                "android_id=" + secure_android_id + '&' + // secure android id
                        "appid" + '=' + spayAppID + '&' + // Application id
                        "device_id" + '=' + deviseId + '&' + // Android device id
                        "format" + '=' + "json" + '&' + // Response format
                        "locale" + '=' + "EN" + '&' + // Locale
                        "ps_time" + '=' + ps_time + '&' + // Seconds since device boot
                        "timestamp" + '=' + timestamp + '&' + // Current UNIX system time in seconds
                        "uid" + '=' + spayUID; // Unique user identifier

        if (LOG.isDebugEnabled())
            LOG.debug("sponsor pay params: %s", sigParams);

        String hashkey = null;
        try {
            // The API key is appended only to the hashed text and never put into the URL itself.
            hashkey = SHA1(sigParams + "&" + spayAPIKey);
        } catch (Exception e) {
            LOG.error(e.getMessage());
            return null;
        }

        StringBuilder fullUrl = new StringBuilder();
        fullUrl.append("https://api.sponsorpay.com/feed/v1/offers.json?").append(sigParams);
        fullUrl.append("&hashkey=").append(hashkey);

        if (LOG.isDebugEnabled())
            LOG.debug("sponsor pay fullUrl: %s", fullUrl.toString());

        HttpURLConnection urlConnection = null;
        try {

            URL url = new URL(fullUrl.toString());
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // The response is read the same way whatever this header asks for; the format=json
            // parameter in the query selects the feed format.
            urlConnection.setRequestProperty("Accept", "application/xml");
            urlConnection.connect();

            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {

                InputStream is = urlConnection.getInputStream();

                // Each chunk is filled completely unless the stream ends; a chunk that comes back
                // short ends the outer loop. For example, 2500 bytes are read as chunks of 1024,
                // 1024 and 452, and the last chunk stops the loop.
                final int byte_buf_len = 1024;
                int bytesRead = 0;
                List<byte[]> chunks = new ArrayList<byte[]>();
                byte[] byteBuffer;
                int currentBytesRead;
                // read the response in 1024 byte chunks until a chunk is not filled
                do {
                    currentBytesRead = 0;
                    byteBuffer = new byte[byte_buf_len];
                    int read;
                    do {
                        read = is.read(byteBuffer, currentBytesRead, byteBuffer.length - currentBytesRead);
                        if (read > 0) {
                            currentBytesRead += read;
                        }
                    } while (currentBytesRead != byteBuffer.length && read > 0);
                    bytesRead += currentBytesRead;
                    // For a body that is an exact multiple of 1024 bytes, the last pass reads 0
                    // bytes, so no empty chunk is added and the loop still ends.
                    if (currentBytesRead > 0) {
                        chunks.add(byteBuffer);
                    }
                } while (currentBytesRead >= byteBuffer.length);

                byte[] jsonData = new byte[bytesRead];

                for (int i = 0; i < chunks.size(); i++) {
                    byte[] nextChunkData = chunks.get(i);
                    int len = byte_buf_len;
                    // Only the last chunk is shortened: with 2500 bytes, i=2 copies 2500-2048=452
                    // bytes to offset 2048.
                    if (byte_buf_len > bytesRead - (i * byte_buf_len))
                        len = bytesRead - (i * byte_buf_len);
                    System.arraycopy(nextChunkData, 0, jsonData, i * byte_buf_len, len);
                }

                // The bytes are decoded with the platform default charset.
                res = parseSponsorPay(new String(jsonData, 0, bytesRead));
                // spOffers is replaced even when parsing returned null, so a bad feed clears the
                // cached offers.
                this.spOffers = res;
            } else {
                res = null;
                LOG.error("Sponsor pay request failed with code %d", responseCode);
            }
        } catch (MalformedURLException e) {
            res = null;
            LOG.error(e);
        } catch (IOException e) {
            res = null;
            LOG.error(e);
        } finally {
            // Disconnecting in finally releases the connection on every path, including errors.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return res;
    }

    @Override
    public void onSposorPayLaunched () {

        // Uses the traffic id as the appid of the install ping; the response is ignored and
        // failures are only printed.
        String spayTrafficId = System.getProperty("SPONSORPAY_TRAFFIC_ID");

        String deviseId = AndroidHelper.getAndroidDeviceId(activity.getApplicationContext());
        String secureAndroidId = AndroidHelper.getSecureAndroidId(activity.getApplicationContext());
        String urlT = addLocationToUrl("https://service.sponsorpay.com/installs?", spayTrafficId, deviseId, secureAndroidId);
        if (urlT == null)
            return;

        HttpClient client = new DefaultHttpClient();
        try {
            client.execute(new HttpGet(urlT));
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Shutting down the connection manager in finally frees the client's connections
            // whether or not the request succeeded.
            client.getConnectionManager().shutdown();
        }
    }

    @Override
    public void openStore (String url) {
        super.openStore(url);
        // The refresh itself happens later in the resume listener, once control comes back from
        // the opened URL.
        refreshOffers = true;
        if (LOG.isDebugEnabled())
            LOG.debug("Open stor url : %s", url);
        AndroidHelper.openFile(activity, url);
    }

    @Override
    @Deprecated
    public void showOfferwall () {
        // not used for android
    }

    @Override
    public void showOfferwall (boolean fullscreen, String spayUID) {
        Intent i = SponsorPayPublisher.a(activity.getApplicationContext(),
                Boolean.valueOf(fullscreen), spayUID, null);
        // 255 is the request code that this activity's result callback receives when the offer
        // wall closes.
        activity.startActivityForResult(i, 255);
    }

    @Override
    public String start (String spayUID) {
        if (LOG.isDebugEnabled())
            LOG.debug("SponsorPay started: " +
                    "SPONSORPAY_APP_ID: " + System.getProperty("SPONSORPAY_APP_ID") +
                    " UserID: " + spayUID
                    )
            ;

        // The app id and security token come from system properties, so both must be set before
        // start is called.
        return d.b(System.getProperty("SPONSORPAY_APP_ID"), spayUID,
                System.getProperty("SPONSORPAY_SECURITY_TOKEN"), activity.getApplicationContext());
    }

}
