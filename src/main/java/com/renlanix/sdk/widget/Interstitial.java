/*
 * Drives a full-screen ad. startLoading requests the creative through a WebEngine without a
 * beacon; on success the WebClient callback parses the creative config and lets InterstitialView
 * prepare, and only then does the state become LOADED and the listener hear about it. show()
 * displays a loaded ad and fires the show beacon, a click moves it to FORWARDING, and onDone hides
 * it and clears the state. One InterstitialState object gates every step, so show must follow
 * onLoadingAdFinished. After dispose the engine is null, so later calls that use it fail.
 */
package com.renlanix.sdk.widget;

import android.app.Activity;

import com.renlanix.sdk.Log;
import com.renlanix.sdk.Renlanix;
import com.renlanix.sdk.R$drawable;

import org.json.JSONException;

/**
 * Call instances should watch carefully for the callbacks from listener
 * and react accordingly
 *
 */
public final class Interstitial {
	
	public static final String TAG = Interstitial.class.getSimpleName();

	WebEngine web;
	InterstitialEventListener interstitialEventListener;
	InterstitialView interstView;
	InterstitialConf config;
	InterstitialState state = new InterstitialState();
	
	private Activity ctx;
	
	public Interstitial(Activity activity, InterstitialEventListener listener) {
		// The layout argument of -1 is stored as the frame resource, and the close image is the
		// default ad_close drawable.
		this(activity, -1, R$drawable.ad_close, listener);
	}
	
	public Interstitial(Activity activity, int interstitialLayout, int closeImage, InterstitialEventListener listener) {
		this(listener, activity);
		config.setFrameRes(interstitialLayout);
		// A close image of -1 also selects ad_close, so callers can pass -1 to keep the default.
		config.setButtonDrawable(closeImage == -1 ? R$drawable.ad_close : closeImage);
	}

	/**
	 * The order matters: config must exist before InterstitialView, which receives it, and web
	 * must exist before the WebClient that is attached to it.
	 */
	private Interstitial(InterstitialEventListener listener, Activity activity) {
		this.ctx = activity;
		interstitialEventListener = listener;
		config = new InterstitialConf(activity);
		web = new WebEngine(activity, listener);
		interstView = new InterstitialView(this, config, web);
		
		WebEventListener webEvtListener = new WebEventListener() {

			@Override
			public void onForwarded() {
				Log.d(TAG, "onForwarded");
				showForwardingState();
			}

			@Override
			public void onError() {
				Log.e(TAG, "onError");
				onLoadingAdFailed();
			}

			@Override
			public void onDone() {
				Log.d(TAG, "onDone");
				state.clear();
				interstView.hide();
				interstitialEventListener.onUserClickedAd();
			}

			@Override
			public void onNoAdAvailable() {
				Log.d(TAG, "onNoAdAvailble");
				state.clear();
				interstitialEventListener.onNoAdAvailable();
			}

			@Override
			public void onFinishedLoading() {
				try {
					// setRawCreativeConfig throws JSONException when width or height is missing;
					// the catch below turns that into a failed load.
					config.setRawCreativeConfig(web.getJsEngine().getCreativeConfig());
					// LOADED is set only when this callback runs, not when the page finishes, so
					// isLoaded stays false while the view prepares.
					interstView.prepareForShow(new Runnable() {
						@Override
						public void run() {
							onLoadingAdFinished();
						}
					});
				} catch (JSONException e) {
					onLoadingAdFailed();
				}
			}
		};
		WebClient wc = new WebClient(web, webEvtListener);
		
		web.setWebViewClient(wc);
	}
	
	public final Interstitial startLoading() {
		// Calls during LOADING or SHOWING are ignored; from NONE, LOADED or FORWARDING a new
		// request starts.
		if (!state.loading() && !state.showing()) {
			if (config.getAdUnitId() != InterstitialConf.AD_UNIT_ID_NOT_SPECIFIED) {
				state.setLoading();
				Log.d(TAG, "startLoading");
				// For example, id 400802 with no targeting gives the base URL plus "400802"; after
				// improveTargeting an "&apps=..." suffix follows.
				String url = Renlanix.URL + config.getAdUnitId() + config.getTargeting();
				web.loadNoBeacon(url);
			} else {
				Log.e(TAG, "You must provide ad unit id");
				onLoadingAdFailed();
			}
		} else {
			Log.d(TAG, "interstital is already being loaded");
		}		
		return this;
	}
	
	public final Interstitial setAdUnitId(int uintId) {
		config.setAdUnitId(uintId);
		return this;
	}
	
	public final void show() {
		if (isLoaded()) {
			interstView.show();
			
			state.setShowing();
			interstitialEventListener.onInterstitialShown();
			
			// The show beacon fires only after the view is visible and the listener has been told.
			web.getJsEngine().onShow(web.getBeacon());
		} else {
			Log.d(TAG, "ad content not loaded yet. use OnInterstitialEventListener.onLoadingAdFinished to get informed about when it's safe to call show.");
		}
	}
	
	public final void hide() {		
		Log.d(TAG, "hide: current state " + state.is);
		// Valid from SHOWING or FORWARDING; it returns to LOADED, so the same ad can be shown
		// again without reloading.
		if (state.showing() || state.fowarding()) {
			interstView.hide();
			state.setLoaded();
			
			web.getJsEngine().onClose(null);
			interstitialEventListener.onInterstitialClosed();
		}
	}
	
	public final void dispose() {
		Log.d("dispose");
		// hide runs first so listeners still get onInterstitialClosed while the engine exists.
		hide();
		web.destroy();
		web = null;
	}
	
	public final Interstitial stopLoading() {
		web.stopLoading();
		state.clear();
		return this;
	}
	
	/**
	 * Changes only the stored suffix, so it must be called before startLoading to affect the
	 * request.
	 */
	public final Interstitial improveTargeting() {
		try {
			config.setTargeting(UtilTargeting.getAppsParam(ctx));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	public final boolean isLoaded() {
		return state.loaded();
	}
	
	public final boolean isLoading() {
		return state.loading();
	}
	
	public final boolean isShowing() {
		return state.showing();
	}
	
	public final int getAdUnitId() {
		return config.getAdUnitId();
	}

	final void showForwardingState() {
		Log.d(TAG, "forwarding");
		// Forwarding is entered only from SHOWING; a forward event in any other state is ignored.
		if (isShowing()) {
			interstView.showForwardingState();
			state.setForwarding();
		}
	}
	
	/**
	 * Used both for web errors and for a missing ad unit id; the state is cleared so startLoading
	 * can be called again.
	 */
	final void onLoadingAdFailed() {
		Log.d(TAG, "loading ad failed");
		state.clear();
		interstitialEventListener.onLoadingAdFailed();
	}
		
	final void onLoadingAdFinished() {
		Log.d(TAG, "loading ad finished");
		state.setLoaded();
		interstitialEventListener.onLoadingAdFinished(this);
	}

	final Interstitial setUrl(String url) {
		config.setUrl(url);
		return this;
	}
	
	final WebEngine getWebEngine() {
		return web;
	}
}
