/*
 * Analytics tracker that keeps the LoggingAnalyticsApi behaviour and, on API level 10 or higher,
 * also forwards each call to the Swrve SDK. init configures and starts the SDK from the
 * swrveGameId and swrveApiKey system properties and registers a SwrveActivityListener, so activity
 * must be set before init runs. The second constructor sets it and calls init itself, while the
 * no-argument one depends on the @Autowired field. Every override calls super before the SDK, so
 * the parent still receives events on older devices.
 */
package com.telrilin.dragracing.api;

import android.os.Build;

import com.swrve.sdk.SwrveInstance;
import com.swrve.sdk.config.SwrveConfig;

import java.util.Map;

import lorvario.common.gdx.android.util.GdxContextGameActivity;
import lorvario.context.impl.annotations.Autowired;

public final class SwrveTracker extends LoggingAnalyticsApi {

    @Autowired
    public GdxContextGameActivity activity;

	public SwrveTracker() {
	}

	public SwrveTracker(GdxContextGameActivity activity) {
		super();
		this.activity = activity;
		init();
	}

	@Override
	public final void init() {
		super.init();
        if (Build.VERSION.SDK_INT >= 10) {
            SwrveConfig config = new SwrveConfig();
            config.setIdentifierRules(7);
            // Integer.valueOf throws NumberFormatException when swrveGameId is missing or not a
            // number, which stops init before the SDK starts.
            Integer swrveGameId = Integer.valueOf(System.getProperty("swrveGameId"));
            String apiKey = System.getProperty("swrveApiKey");
            SwrveInstance.init(activity.getApplicationContext(), swrveGameId, apiKey, null, config);
            SwrveInstance.onResume();
            SwrveInstance.sessionStart();
			activity.listeners().add(new SwrveActivityListener(this));
        }
	}

	@Override
	public final void setUserId(String uid) {
		super.setUserId(uid);
        if (Build.VERSION.SDK_INT >= 10) {
            SwrveInstance.setPendingUserId(uid);
        }
	}

	@Override
	public final void sendQueuedEvents() {
		super.sendQueuedEvents();
        if (Build.VERSION.SDK_INT >= 10) {
            SwrveInstance.sendQueuedEvents();
        }
	}

	@Override
	public final void trackCustomEvent(String eventName, Map<String, String> attributes) {
		super.trackCustomEvent(eventName, attributes);
        if (Build.VERSION.SDK_INT >= 10) {
            SwrveInstance.sendEvent(eventName, attributes);
        }
	}

	@Override
	public final void trackPurchase(String eventName, int valueGiven, String currency, int price) {
		super.trackPurchase(eventName, valueGiven, currency, price);
        if (Build.VERSION.SDK_INT >= 10) {
            // Arguments go out in a different order than they came in: name, currency, price, then
            // valueGiven.
            SwrveInstance.purchase(eventName, currency, price, valueGiven);
        }
	}

    private final String currency = "USD";
	@Override
	public final void trackCurrencyGiven(String currencyName, float amount) {
		super.trackCurrencyGiven(currencyName, amount);
        if (Build.VERSION.SDK_INT >= 10) {
            SwrveInstance.currencyGiven(currencyName, amount);
        }
	}

	@Override
	public final void trackUserUpdate(Map<String, String> attributes) {
		super.trackUserUpdate(attributes);
        if (Build.VERSION.SDK_INT >= 10) {
            SwrveInstance.userUpdate(attributes);
        }
	}

	@Override
	public final void trackBuyIn(String itemName, int quantity, float price, String currency) {
		super.trackBuyIn(itemName, quantity, price, currency);
        if (Build.VERSION.SDK_INT >= 10) {
            // The literal "USD" is passed ahead of the caller's currency argument.
            SwrveInstance.buyIn(itemName, quantity, price, "USD", currency);
        }
	}

	@Override
	public final void requestUserResources() {
		super.requestUserResources();
        if (Build.VERSION.SDK_INT >= 10) {
            // Resources arrive through the SwrveUserResourcesListener that wraps this tracker, not
            // as a return value.
            SwrveInstance.getUserResources(new SwrveUserResourcesListener(this));
        }
	}
}
