/*
 * Talks to an offers server over HTTPS. makeOffersRequest POSTs a raw byte body to a task-specific
 * URL and returns the response body, or an empty array on any failure. The user id lives in a
 * preferences entry, and register fetches and stores one when none is present. tryToGetAccruals
 * runs an accruals request on the context's scheduled executor. Because the instance consumes its
 * own events, each "not received" event schedules a retry with a growing delay until the retry
 * limit is reached.
 */
package lorvario.common.gdx.api.impl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lorvario.common.gdx.vendor.OfferRequestApi;
import lorvario.common.gdx.api.preferences.PreferencesApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.event.Event;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public class OfferRequestApiImpl extends AbstractApi implements OfferRequestApi {
    private static final String OFFER_TARGET_HOST = "offers.example";
    private static final int RETRY_COUNT = 3;
    protected static final Log LOG = LogFactory.getLog(OfferRequestApiImpl.class);
    private static final byte[] emptyData = {};
    private int attempt;
    @Autowired
    public PreferencesApi preferenceApi;
    PreferencesApi.Entry<String> userId;

    @Override
    public void init() {
        super.init();
        userId = preferenceApi.getEntry(PreferencesApi.Entry.Type.STRING, "uid");
        // Registers itself so that consumeEvent sees the accrual events fired by the runnable and
        // can schedule retries.
        addEventConsumer(this);
    }

    @Override
    public String getUserId() {
        return userId.getValue();
    }

    @Override
    public byte[] makeOffersRequest(byte[] body, String task, String...params) {
        // A null body is sent as zero bytes. The result stays empty unless a 200 response is read.
        body = body == null ? emptyData : body;
        byte[] result = emptyData;

        HttpURLConnection con = null;
        try {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append("https://").append(OFFER_TARGET_HOST).append("/?").append("task=").append(task);
            for(String s:params) {
                if(s.length() > 0) {
                    urlBuilder.append('&').append(s);
                }
            }
            if (LOG.isDebugEnabled())
                LOG.debug("makeOffersRequest url: %s", urlBuilder.toString());

            con = (HttpURLConnection) new URL(urlBuilder.toString()).openConnection();
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/octet-stream");
            con.setRequestProperty("Content-Length", String.valueOf(body.length));
            con.setRequestMethod("POST");
            con.connect();

            OutputStream out = con.getOutputStream();
            out.write(body);

            // Reading the response code completes the request before the output stream is closed.
            int code = con.getResponseCode();
            IOHelper.safeClose(out);
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream in = con.getInputStream();
                int size = con.getContentLength();
                int readed;
                int offset = 0;
                // With no Content-Length, the body is collected in 4096-byte chunks until read
                // returns nothing. With one, bytes go into a buffer of exactly that size until it
                // is full or read stops returning data.
                if (size < 0) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    while ((readed = in.read(chunk)) > 0) {
                        buffer.write(chunk, 0, readed);
                    }
                    result = buffer.toByteArray();
                } else {
                    result = new byte[size];
                    do {
                        readed = in.read(result, offset, result.length - offset);
                        offset += readed;
                    } while (readed > 0 && result.length - offset > 0);
                }
                IOHelper.safeClose(in);
            } else {
                LOG.error("makeOffersRequest failed with code:" + code);
            }

        } catch (Exception e) {
            // Failures are only logged; the caller gets the empty array.
            LOG.error(e.toString());
        } finally {
            try {
                if (con != null) {
                    con.disconnect();
                }
            } catch (Exception ignore) {
            }
        }
        return result;
    }

    @Override
    public void tryToGetAccruals() {
        if(!StringHelper.isEmpty(getUserId())) {
            // Resets the retry count for a new round. Nothing is requested while no user id is
            // stored.
            attempt = 0;
            context.getBean(ScheduledExecutorService.class).execute(sponsorAccrualsRequestRunnable);
        }
    }

    private Runnable sponsorAccrualsRequestRunnable = new Runnable() {
        @Override
        public void run() {
            byte[] result = makeOffersRequest(null, "getAccruals", "uid=" + userId.getValue());
            if (result != null) {
                String s = new String(result);
                if (LOG.isDebugEnabled())
                    LOG.debug("sponsor accruals received: %s", s);

                // An empty body or "0" counts as no accruals; any other text is passed along with
                // the received event.
                fireEvent(StringHelper.isEmpty(s) || s.equals("0") ? EVENT_ACCRUALS_NOT_RECEIVED : EVENT_ACCRUALS_RECEIVED, s);
            } else {
                fireEvent(EVENT_ACCRUALS_NOT_RECEIVED);
            }
        }
    };

    @Override
    public void consumeEvent(Event event) {
        super.consumeEvent(event);
        if (event.is(EVENT_ACCRUALS_NOT_RECEIVED)) {
            attempt++;
            if (attempt < RETRY_COUNT) {
                ScheduledExecutorService service = context.getBean(ScheduledExecutorService.class);
                // The first failure waits 10000 ms and the second 20000 ms. After the third
                // failure, attempt reaches 3 and no more requests are scheduled, so a round makes
                // at most three requests.
                int delay = attempt * 10 * 1000;
                service.schedule(sponsorAccrualsRequestRunnable, delay, TimeUnit.MILLISECONDS);
            }
        }
    }

    @Override
    public String register() {
        if (StringHelper.isEmpty(userId.getValue())) {
            byte[] result = makeOffersRequest(null, "register");
            // Only a non-empty response is stored, so a failed request leaves the id empty and a
            // later call tries again.
            if (result.length > 0) {
                userId.setValue(new String(result));
            }
        }
        return userId.getValue();
    }
}
