/*
 * Passes analytics, error and offer calls to the Flurry SDK's static methods. Most overrides first
 * call the superclass method and then forward the same data. init reads the key from the
 * FLURRY_KEY system property, which it needs before it can start the SDK. The activity is injected
 * through @Autowired and is used by init, the lifecycle callbacks and acceptOffer.
 */
package lorvario.common.gdx.vendor.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.flurry.android.b;
import com.flurry.android.f;
import com.flurry.android.i;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;

public class AndroidFlurryApiImpl extends FlurryApiImpl {

	@Autowired
	public GdxContextGameActivity activity;

	public static final int PARAM_MAX_LENGTH = 255;
	public static final int PARAM_MAX_COUNT = 10;
	public static final String ERROR_EVENT_ID = "error";
	public static final String ERROR_PARAM_PREFIX = "p";

	/**
	 * Set only in init, and only when FLURRY_KEY is present; nothing resets it to false.
	 */
	private boolean available = false;

	@Override
	public void acceptOffer(FlurryOffer offer, String uid, int reward) {
		// Calls the SDK with the reward turned into a string and with the uid, and only then calls
		// it with the offer id; the offer id comes from an offer that getOffers built.
		f.b();
		f.a("reward", String.valueOf(reward));
		f.a("uid", uid);
		b.a(activity, offer.id);
	}
	
	@Override
	public boolean available() {
		return available;
	}

	@Override
	public void endTimedEvent(String eventId) {
		super.endTimedEvent(eventId);
		f.b(eventId);
	}

	@Override
	public void endTimedEvent(String eventId, String... eventParamKeyPairs) {
		super.endTimedEvent(eventId, eventParamKeyPairs);
		// The key/value pairs reach only the superclass; the SDK receives just the event id.
		f.b(eventId);
	}

	@Override
	public List<FlurryOffer> getOffers(String spaceSection) {
		f.b();
		List<i> src = b.a(spaceSection);
		// Returns null rather than an empty list when the SDK has no entries, so callers must
		// check for null.
		if (src.isEmpty()) {
			return null;
		}
		List<FlurryOffer> lst = new ArrayList<FlurryOffer>();
		for (int i = 0, c = src.size(); i < c; i++) {
			FlurryOffer offer = new FlurryOffer();
			i fo = src.get(i);
			offer.id = fo.a();
			offer.description = fo.c();
			offer.name = fo.b();
			offer.price = fo.d();
			offer.imageData = fo.e().a();
			lst.add(offer);
		}
		return lst;
	}

	@Override
	public void init() {
		super.init();
		// Without this property, available() stays false and no lifecycle listener is registered.
		final String property = System.getProperty("FLURRY_KEY");
		if (property != null) {
			f.a(activity, property);
			available = true;
			
			// Every resume repeats the start call with the same key, and every pause makes the
			// pause call with the activity; dispose does nothing.
			Gdx.app.addLifecycleListener(new LifecycleListener() {
				
				@Override
				public void resume() {
					f.a(activity, property);
				}
				
				@Override
				public void pause() {
					f.a(activity);
				}
				
				@Override
				public void dispose() {
				}
			});
		}
	}

	@Override
	public void logError(String err) {
		super.logError(err);
		// split the message into up to PARAM_MAX_COUNT chunks of PARAM_MAX_LENGTH chars
		Map<String, String> errorParams = new HashMap<String, String>(16);
		// Example: a 600-char message gives p0 = [0,255), p1 = [255,510) and p2 = [510,600), then
		// stops. Anything past 10 × 255 = 2550 chars is dropped. An empty message gives a single
		// empty p0.
		for (int i = 0; i < PARAM_MAX_COUNT; i++) {
			int startIndex = i * PARAM_MAX_LENGTH;
			int endIndex = (i + 1) * PARAM_MAX_LENGTH;
			if (endIndex > err.length()) {
				endIndex = err.length();
			}
			errorParams.put(ERROR_PARAM_PREFIX + i, err.substring(startIndex, endIndex));
			if (endIndex == err.length()) {
				break;
			}

		}
		f.a(ERROR_EVENT_ID, errorParams);
	}

	@Override
	public void logError(Throwable e) {
		// Only the root cause's stack trace is logged, and it goes through the same chunking, so
		// at most its first 2550 chars reach the event.
		logError(StringHelper.getStackTrace(LangHelper.getRootCause(e)));
	}

	@Override
	public void logEvent(String eventId) {
		super.logEvent(eventId);
		f.b(eventId);
	}

	@Override
	public void logEvent(String eventId, Map<String, String> parameters) {
		super.logEvent(eventId, parameters);
		f.a(eventId, parameters);
	}

	@Override
	public void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
		super.logEvent(eventId, parameters, timed);
		f.a(eventId, parameters, timed);
	}

	@Override
	public void logEvent(String eventId, boolean timed) {
		super.logEvent(eventId, timed);
		f.a(eventId, timed);
	}

	@Override
	public void onError(String errorId, String message, String errorClass) {
		super.onError(errorId, message, errorClass);
		f.a(errorId, message, errorClass);
	}
}
