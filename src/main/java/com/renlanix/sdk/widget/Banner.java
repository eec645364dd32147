/*
 * A WebView banner that reads its ad unit id from layout attributes, requests the ad as soon as it
 * is constructed and shows a "loading..." text overlay until the WebClient reports success, no ad
 * or an error. After an error it retries every ten seconds while a connection exists, stopping
 * once the error count reaches three. Without a connection it registers a connectivity broadcast
 * receiver and reloads when one returns. That receiver is unregistered either by itself after it
 * fires or when the view is detached.
 */
package com.renlanix.sdk.widget;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renlanix.sdk.Log;
import com.renlanix.sdk.R$styleable;

public class Banner extends WebEngine {

	protected static final String TAG = Banner.class.getSimpleName();
	private WebClient webClient;
	private View loadIndicator;
	private BroadcastReceiver connReceiver;
	/**
	 * Created inline so the constructor can set the ad unit id before startLoading builds the URL
	 * from it.
	 */
	private BannerConfig config = new BannerConfig();
	
	@SuppressLint("SetJavaScriptEnabled")	
	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.d(TAG, "creating banner...check load");
		
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R$styleable.Banner,
                0, 0);
        
        try {
        	// Falls back to 407379, the same value as Renlanix.Units.AD_UNIT_TEST_BANNER_WORKING,
        	// when the layout gives no ad unit attribute.
        	config.setAdUnitId(a.getInteger(0, 407379));
        } finally {
            a.recycle();
        }
    	getSettings().setJavaScriptEnabled(true);
    	
    	setScrollBarStyle(0);
    	getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setLoadsImagesAutomatically(true);
        
        WebEventListener listener = new WebEventListener() {
			@Override
			public void onNoAdAvailable() {
				Log.d(TAG, "no ad available");
				removeLoadIndicator();
			}
			
			@Override
			public void onError() {
				resolveError();
			}
			
			@Override
			public void onFinishedLoading() {
				// A successful load resets the retry budget, so a later error gets the full set of
				// retries again.
				errorCounter = 0;
				removeLoadIndicator();
			}

			@Override
			public void onForwarded() {
			}

			@Override
			public void onDone() {
			}
		};
		
		webClient = new WebClient(this, listener);
		setWebViewClient(webClient);
        // Loading starts inside the constructor, so the ad unit id must already be in config and
        // the WebViewClient already set.
        startLoading();
	}
    
    /**
     * Loads the ad for the configured ad unit.
     */
    public void startLoading() {
        loadUrl("https://ad.adserver.example/ma/1.0/arh?auid=" + config.getAdUnitId());
    }
    
    final void removeLoadIndicator() {
    	if (loadIndicator != null) {
    		Log.d(TAG, "removeLoadIndicator");
    		loadIndicator.setVisibility(View.GONE);
    		removeView(loadIndicator);
    		loadIndicator = null;
    	}
    }
    
    @Override
    public void loadUrl(String url) {
    	Log.d(TAG, "load url is called " + url);
    	// The overlay is added only for the exact ad request URL; any other URL passed here loads
    	// without an indicator.
    	if (url.equals("https://ad.adserver.example/ma/1.0/arh?auid=" + config.getAdUnitId())) {
        	TextView view = new TextView(getContext());
        	view.setText("loading...");
        	view.setGravity(Gravity.CENTER);
        	// -1 is MATCH_PARENT, so the text covers the whole banner and centres its label.
        	view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        	loadIndicator = view;
        	loadIndicator.setPadding(0, 0, 0, 0);
        	addView(loadIndicator);
    	}
    	super.loadUrl(url);
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    }
    
    @Override
    protected void onDetachedFromWindow() {
    	// Null means no receiver is waiting, either because none was registered or because it
    	// already unregistered itself after a reconnect.
    	if (connReceiver != null) {
    		getContext().unregisterReceiver(connReceiver);
    		connReceiver = null;
    	}
    	super.onDetachedFromWindow();
    }
    
    
    /* ERROR HANDLING */
    
    int errorCounter = 0;
    
    /**
     * Called from the WebClient error callback; it always drops the overlay, then either schedules
     * a retry or waits for connectivity when there is no network.
     */
    final void resolveError() {
    	Log.e(TAG, "onError");
    	removeLoadIndicator();
		if (UtilConn.hasConnection(getContext())) {
			++errorCounter;
			if (errorCounter < 3) {
				startLoadingDelayed();
			}
		} else {
			registerForConnUpdate();
		}	
    }
    
    private void startLoadingDelayed() {
        // The reload runs on the view's message queue 10 000 ms later, so it happens on the UI
        // thread.
        postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "start loading after error");
				startLoading();
			}
		}, 10 * 1000);
    }
    
    private void registerForConnUpdate() {
    	// Returns early so repeated offline errors never register a second receiver.
    	if (connReceiver != null) {
    		return;
    	}
    	BroadcastReceiver br = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Connectivity broadcasts also arrive for disconnects, so it reloads only when a
				// connection actually exists.
				if (UtilConn.hasConnection(context)) {
	    			startLoading();
					// Unregisters itself after the first reload, so later connectivity changes do
					// not trigger more loads.
					context.unregisterReceiver(this);
					connReceiver = null;
				}
			}
		};
		IntentFilter iF = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		getContext().registerReceiver(br, iF);
		connReceiver = br;
    }
        
}
