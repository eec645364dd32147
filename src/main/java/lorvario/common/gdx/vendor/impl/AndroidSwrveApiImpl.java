/*
 * Forwards game analytics and remote-resource requests to the Swrve SDK on Android, always running
 * the inherited handling of each call first. init configures and starts a Swrve session from
 * system properties, then registers a libGDX lifecycle listener so that later pauses and resumes
 * end and restart the session. Resource requests are answered asynchronously through Swrve
 * listeners, which pass the outcome on as events through fireEvent. Every Swrve call is gated on
 * API level 10 or higher, so on older devices only the superclass part runs.
 */
package lorvario.common.gdx.vendor.impl;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.swrve.sdk.ISwrveUserResourcesDiffListener;
import com.swrve.sdk.ISwrveUserResourcesListener;
import com.swrve.sdk.SwrveInstance;
import com.swrve.sdk.config.SwrveConfig;

import java.util.Currency;
import java.util.Locale;
import java.util.Map;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.common.gdx.vendor.SwrveApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.StringHelper;

public class AndroidSwrveApiImpl extends SwrveApiImpl {
	/**
	 * Fixed currency code that buyInEvent sends to Swrve with every buy-in.
	 */
	private final String currencyCode = "USD";

	@Autowired
	public GdxContextGameActivity activity;

	/**
	 * Leaves activity unset for injection; init must not run before activity is set, because it
	 * reads the application context from it.
	 */
	public AndroidSwrveApiImpl() {
	}

	/**
	 * Sets the activity and starts Swrve at once, so no separate init call is needed after this
	 * constructor.
	 */
	public AndroidSwrveApiImpl(GdxContextGameActivity activity) {
		this.activity = activity;
		init();
	}

	private String getCurrencyCode() {
		String currencyCode = "UNKNOWN";
		try {
			TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			if (manager != null) {
				String iso = manager.getSimCountryIso();
				if (!StringHelper.isEmpty(iso)) {
					currencyCode = Currency.getInstance(new Locale(Locale.getDefault().getLanguage(), iso)).getCurrencyCode();
				} else {
					iso = manager.getNetworkCountryIso();
					if ((manager != null) && (manager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) && !StringHelper.isEmpty(iso))
						currencyCode = Currency.getInstance(new Locale(Locale.getDefault().getLanguage(), iso)).getCurrencyCode();
					else
						currencyCode = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
				}
			} else
				currencyCode = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
		} catch (Exception ignore) {
		}
		return currencyCode;
	}

	@Override
	public void buyInEvent(String game, int price, float quantity, String gameSection) {
		super.buyInEvent(game, price, quantity, gameSection);
		// The superclass handling above always runs; only the Swrve call depends on the API level,
		// and every override below follows the same pattern.
		if (Build.VERSION.SDK_INT >= 10)
			SwrveInstance.buyIn(game, price, quantity, currencyCode, gameSection);
	}

	@Override
	public void currencyGivenEvent(String currency, float quantity) {
		super.currencyGivenEvent(currency, quantity);
		if (Build.VERSION.SDK_INT >= 10)
			SwrveInstance.currencyGiven(currency, quantity);
	}

	@Override
	public void customEvent(String event, Map<String, String> map) {
		super.customEvent(event, map);
		if (Build.VERSION.SDK_INT >= 10)
			SwrveInstance.sendEvent(event, map);
	}

	@Override
	public void init() {
		super.init();
		if (Build.VERSION.SDK_INT >= 10) {
			SwrveConfig config = new SwrveConfig();
			config.setIdentifierRules(7);
			// Both properties must be set before init; a missing or non-numeric swrveGameId makes
			// Integer.valueOf throw, so init stops before the SDK starts.
			Integer gameId = Integer.valueOf(System.getProperty("swrveGameId"));
			String apiKey = System.getProperty("swrveApiKey");
			SwrveInstance.init(activity.getApplicationContext(), gameId, apiKey, null, config);
			// Resume followed by session start matches the listener's resume, so the first session
			// begins the same way as one after a pause.
			SwrveInstance.onResume();
			SwrveInstance.sessionStart();

			LifecycleListener lifecycleListener = new LifecycleListener() {

				@Override
				public void dispose() {
					SwrveInstance.onDestroy();
					if (LOG.isDebugEnabled()) LOG.debug("SwrveApi onDestroy");

				}

				@Override
				public void pause() {
					// The session is ended before the SDK is paused, the reverse of the order used
					// on resume.
					SwrveInstance.sessionEnd();
					SwrveInstance.onPause();
					if (LOG.isDebugEnabled()) LOG.debug("SwrveApi onPause");

				}

				@Override
				public void resume() {
					SwrveInstance.onResume();
					SwrveInstance.sessionStart();
					if (LOG.isDebugEnabled()) LOG.debug("SwrveApi onResume");

				}
			};
			// Each init call registers a further listener.
			Gdx.app.addLifecycleListener(lifecycleListener);
		}
	}

	@Override
	public void purchaseEvent(String item, int quantity, String cost, int costQuantity) {
		super.purchaseEvent(item, quantity, cost, costQuantity);
		// Swrve takes the cost currency and amount before the item quantity, so the arguments are
		// reordered from this method's signature.
		if (Build.VERSION.SDK_INT >= 10)
			SwrveInstance.purchase(item, cost, costQuantity, quantity);
	}

	@Override
	public void requestUserResources() {
		super.requestUserResources();
		if (Build.VERSION.SDK_INT >= 10)
			SwrveInstance.getUserResources(new ISwrveUserResourcesListener() {

				@Override
				public void onUserResourcesError(Exception ex) {
					if (LOG.isDebugEnabled()) LOG.debug("onUserResourcesError: ex: " + ex);
					// On failure the event carries false and a null map, so listeners must check
					// the flag before reading the map.
					fireEvent(SwrveApi.EVENT_RESOURCES_RECEIVED, false, null);
				}

				@Override
				public void onUserResourcesSuccess(Map<String, Map<String, String>> resources, String resourcesAsJSON) {
					if (LOG.isDebugEnabled())
						LOG.debug("onUserResourcesSuccess: resources: " + resources + " resourcesAsJSON: " + resourcesAsJSON);
					fireEvent(SwrveApi.EVENT_RESOURCES_RECEIVED, true, resources);
				}

			});
	}

	@Override
	public void requestUserResourcesDiff() {
		super.requestUserResourcesDiff();
		if (Build.VERSION.SDK_INT >= 10)
			SwrveInstance.getUserResourcesDiff(new ISwrveUserResourcesDiffListener() {

				@Override
				public void onUserResourcesDiffError(Exception ex) {
					if (LOG.isDebugEnabled()) LOG.debug("onUserResourcesDiffError: ex: " + ex);
					// The diff event carries a success flag followed by the old and new value
					// maps, both null on error.
					fireEvent(SwrveApi.EVENT_RESOURCES_DIFF_RECEIVED, false, null, null);
				}

				@Override
				public void onUserResourcesDiffSuccess(Map<String, Map<String, String>> oldResourcesValues, Map<String, Map<String, String>> newResourcesValues, String resourcesAsJSON) {
					if (LOG.isDebugEnabled())
						LOG.debug("onUserResourcesDiffSuccess: oldResourcesValues: " + oldResourcesValues + " newResourcesValues: " + newResourcesValues + " resourcesAsJSON: "
								+ resourcesAsJSON);
					fireEvent(SwrveApi.EVENT_RESOURCES_DIFF_RECEIVED, true, oldResourcesValues, newResourcesValues);
				}
			});
	}

	@Override
	public void sendQueuedEvents() {
		super.sendQueuedEvents();
		if (Build.VERSION.SDK_INT >= 10)
			SwrveInstance.sendQueuedEvents();
	}

	@Override
	public void setUserId(String myUserId) {
		super.setUserId(myUserId);
		// Swrve records the id as pending here, after the inherited handling has run.
		if (Build.VERSION.SDK_INT >= 10)
			SwrveInstance.setPendingUserId(myUserId);
	}

	@Override
	public void userUpdateEvent(Map<String, String> attributes) {
		super.userUpdateEvent(attributes);
		if (Build.VERSION.SDK_INT >= 10)
			SwrveInstance.userUpdate(attributes);
	}
}
