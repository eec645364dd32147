/*
 * Adapts the VunglePub SDK singleton to ExternalVideoBannerController. The constructor reads the
 * "app_id" setting. loadBanner initialises the SDK, posts a callback at once saying whether a
 * cached ad is ready, and then installs an EventListener that maps start and video-view events
 * onto the ExternalVideoAdListener. showBanner plays an ad, and onPause and onResume forward to
 * the SDK.
 */
package com.evvavo.sdk.android.view.thirdParty;

import android.app.Activity;
import android.os.Handler;

import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.datasource.dataobjects.ExternalBannerInfo;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public class VungleBannerController extends ExternalVideoBannerController {
	Activity activity;
	Handler handler;
	ExternalBannerInfo externalBannerInfo;
	String vungleId;
	VunglePub vunglePub;
	boolean available;
	public VungleBannerController(Activity activity, ExternalBannerInfo externalBannerInfo) {
		this.activity = activity;
		this.externalBannerInfo = externalBannerInfo;
		vunglePub = VunglePub.getInstance();
		vungleId = (String) externalBannerInfo
				.getNetworkSettings().get("app_id");
		// Handler on the constructing thread's Looper; the load callbacks run there.
		handler = new Handler();
	}

	@Override
	public void loadBanner(final ExternalVideoAdListener externalFullscreenAdListener) {
		vunglePub.init(activity, vungleId);
		// Availability is a snapshot taken right after init; an ad cached later is not reported by
		// this call.
		available = vunglePub.isCachedAdAvailable();
		
		if(vunglePub.isCachedAdAvailable()){
			// Posting delivers the result after loadBanner returns, when the caller is done with
			// its own setup.
			handler.post(new Runnable() {
				@Override
				public void run() {
					externalFullscreenAdListener.onReceiveAd(VungleBannerController.this);
				}
			});
			AdsLogger.Log("Vungle Available ");
		}else{
			handler.post(new Runnable() {
				@Override
				public void run() {
					externalFullscreenAdListener.onFailedToReceiveAd(VungleBannerController.this);
				}
			});
			AdsLogger.Log("Vungle banner: nothing to show");
		}
		// Installed on each load; onAdUnavailable and onAdEnd only log.
		vunglePub.setEventListener(new EventListener() {
			
			@Override
			public void onVideoView(boolean arg0, int arg1, int arg2) {
				// A true first argument is reported as onVideoFinished and false as
				// onVideoStarted; the two ints are ignored.
				if(arg0){
					externalFullscreenAdListener.onVideoFinished(VungleBannerController.this);
				}else{
					externalFullscreenAdListener.onVideoStarted(VungleBannerController.this);
				}
			}
			
			@Override
			public void onAdUnavailable(String arg0) {
				AdsLogger.Log("Vungle event listener 1 "+arg0);
			}
			
			@Override
			public void onAdStart() {
				externalFullscreenAdListener.onShow(VungleBannerController.this);
			}
			
			@Override
			public void onAdEnd(boolean arg0, boolean arg1) {
				AdsLogger.Log("Vungle event listener 3");
			}
		});
		
	}

	@Override
	public void showBanner() {
	// Plays without checking availability, so callers rely on the onReceiveAd reported by
	// loadBanner.
	vunglePub.playAd();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	    vunglePub.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	    vunglePub.onResume();
	}

}
