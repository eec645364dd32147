package com.ironsource.sdk.controller;

import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;

import com.ironsource.environment.DeviceUtils;
import com.ironsource.sdk.utils.Logger;
import com.ironsource.sdk.utils.SdkUtils;

/**
 * This is a custom implementation of onTouchListener for the controllerWebView.
 * We use it in order to check user's interaction with the closeButton on the controllerWebView.
 */
final class CloseButtonTouchListener implements View.OnTouchListener {
	
	/** The web view. */
	final IronSourceWebView webView;
	
	/**
	 * Instantiates a new ironSource on touch listener.
	 *
	 * @param webView the web view
	 */
	CloseButtonTouchListener(IronSourceWebView webView) {
		this.webView = webView;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Always returns false, so the touch is not consumed here.
		switch (event.getAction()) {
		// if event is touchUp
		case MotionEvent.ACTION_UP:
			// check the hit area
			float x = event.getX();
			float y = event.getY();
			Logger.log(webView.logTag,"X:" + (int)x + " Y:" +(int)y);
			// check for close button tap
			int width = DeviceUtils.getDeviceWidth();
			int height = DeviceUtils.getDeviceHeight();
			Logger.log(webView.logTag,"Width:"+width + " Height:"+ height);
			// Each region value is the tap's distance from the configured corner, in pixels. For
			// example, at top-right with width 1080, a tap at x=1000, y=50 gives 80 by 50. That
			// counts as a hit only if the close area converts to at least 80 by 50 px.
			int closeRegionWidth = 0;
			int closeRegionHeight = 0;
			int closeAreaWidth = SdkUtils.convertDpToPx((long) webView.closeButtonWidth);
			int closeAreaHeight = SdkUtils.convertDpToPx((long) webView.closeButtonHeight);
			if("top-right".equalsIgnoreCase(webView.closeButtonPosition)){
				//top-right
				closeRegionWidth = width - (int)x ;
				closeRegionHeight = (int)y;
			}
			else if("top-left".equalsIgnoreCase(webView.closeButtonPosition)){
				//top-left
				closeRegionWidth = (int)x ;
				closeRegionHeight = (int)y;
			}
			else if("bottom-right".equalsIgnoreCase(webView.closeButtonPosition)){
				//bottom-right
				closeRegionWidth = width - (int)x ;
				closeRegionHeight = height - (int)y;
			}
			else if("bottom-left".equalsIgnoreCase(webView.closeButtonPosition)){
				//bottom-left
				closeRegionWidth = (int)x ;
				closeRegionHeight = height - (int)y;
			}
			if(closeRegionHeight <= closeAreaHeight && closeRegionWidth <= closeAreaWidth){
				// Each hit clears the handled flag and starts a 2-second timer that ticks every
				// 500 ms for logging only. If nothing sets closeEventHandled before it finishes,
				// "forceClose" is triggered.
				webView.closeEventHandled = false;
				// every tap on the close area restarts the timer that forces the close
				if(null != webView.closeEventTimer){
					webView.closeEventTimer.cancel();
				}
				webView.closeEventTimer = new CountDownTimer(2000, 500) {

					@Override
					public final void onTick(long millisUntilFinished) {				
						Logger.log(webView.logTag,"Close Event Timer Tick " + millisUntilFinished);

					}

					@Override
					public final void onFinish() {
						Logger.log(webView.logTag,"Close Event Timer Finish");
						if(webView.closeEventHandled){
							// The handled flag is consumed, so the next tap starts from a cleared
							// state.
							webView.closeEventHandled = false;
						}
						else{
							webView.triggerEvent("forceClose");
						}
					}
				};

				webView.closeEventTimer.start();
			}
			break;
		default:
			break;
		}

		return false;
	}
}
