/*
 * Forwards analytics events, timed events, errors and offer operations to static calls on f and b,
 * each after the superclass version has run. init passes the activity and the FLURRY_KEY system
 * property to f.a, and registers an activity listener that repeats that call on every start and
 * calls f.a(activity) on every stop. Error stack traces are split into numbered parameters of a
 * single "error" event.
 */
package lorvario.common.gdx.api.impl;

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
    
    public static final int PARAM_MAX_COUNT = 10;
    public static final int PARAM_MAX_LENGTH = 255;
    public static final String ERROR_EVENT_ID = "error";
    public static final String ERROR_PARAM_PREFIX = "p";
    
    @Autowired
    public GdxContextGameActivity activity; 
                    
    @Override
    public void init() {
        super.init();
        // The key is read from the system properties on each call; if it is unset, null is passed.
        f.a(activity, System.getProperty("FLURRY_KEY"));
        
        activity.listeners().add(new GdxContextGameActivity.Listener.Adapter() {
            @Override
            public void onStart() {
                super.onStart();
                f.a(activity, System.getProperty("FLURRY_KEY"));
            }
            
            @Override
            public void onStop() {
                super.onStop();
                f.a(activity);
            }
            
            
        });
    }   
    
    @Override
    public void logEvent(String eventId) {
        super.logEvent(eventId);
        f.b(eventId);
    }

    @Override
    public void logEvent(String eventId, Map<String, String> params) {
        super.logEvent(eventId, params);
        f.a(eventId, params);
    }

    @Override
    public void logEvent(String eventId, boolean isEventTimed) {
        super.logEvent(eventId, isEventTimed);
        f.a(eventId, isEventTimed);
    }

    @Override
    public void logEvent(String eventId, Map<String, String> params, boolean isEventTimed) {
        super.logEvent(eventId, params, isEventTimed);
        f.a(eventId, params, isEventTimed);
    }

    @Override
    public void endTimedEvent(String eventId) {
        super.endTimedEvent(eventId);
        f.b(eventId);
    }

    @Override
    public void onError(String errorId, String message, String errorClass) {
        super.onError(errorId, message, errorClass);
        f.a(errorId, message, errorClass);
    }

    @Override
    public void logError(Throwable e) {
        Throwable r = LangHelper.getRootCause(e);                                
        // Only the root cause's stack trace is logged; the traces of the wrapping exceptions are
        // dropped.
        logError(StringHelper.getStackTrace(r));
    }
    
    @Override
    public void logError(String stack) {
        super.logError(stack);
                        
        // split the stack trace into at most PARAM_MAX_COUNT chunks of PARAM_MAX_LENGTH chars
        Map<String, String> params = new HashMap<String, String>(16);
        // Example: a 600-character stack gives p0 = chars 0–255, p1 = 255–510 and p2 = 510–600,
        // then the loop breaks. At most 10 × 255 = 2550 characters are kept. An empty stack yields
        // a single empty p0.
        for (int i = 0; i < PARAM_MAX_COUNT; i++) {
            int li = i * PARAM_MAX_LENGTH;
            int ri = (i + 1) * PARAM_MAX_LENGTH;
            if (ri > stack.length()) {
                ri = stack.length();
            }
            params.put(ERROR_PARAM_PREFIX + i, stack.substring(li, ri));
            if (ri == stack.length()) {
                break;
            }
        }
        
        f.a(ERROR_EVENT_ID, params);
    }
    
    @Override
    public List<FlurryOffer> getOffers(String adSpace) {
        f.b();
        List<i> l = b.a(adSpace);
        // Stays null when there are no offers, so callers get null rather than an empty list.
        List<FlurryOffer> list = null;
        if (!l.isEmpty()) {
            list = new ArrayList<FlurryOffer>();
            int s = l.size();
            for (int i = 0; i < s; i++) {
                FlurryOffer o = new FlurryOffer();
                i k = l.get(i);
                o.id = k.a();
                o.description = k.c();
                o.name = k.b();
                o.price = k.d();
                o.imageData = k.e().a();
                list.add(o);
            }
        }
        
        return list;
    }
    
    @Override
    public void acceptOffer(FlurryOffer offer, String uid, int reward) {
        f.b();
        // The reward and uid are each passed to f.a as name/value pairs before b.a is called with
        // the offer id, so offer must not be null.
        f.a("reward", String.valueOf(reward));
        f.a("uid", uid);
        b.a(activity, offer.id);
    }
}
