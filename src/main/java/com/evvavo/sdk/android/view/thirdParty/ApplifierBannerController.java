/*
 * Connects the Unity Ads SDK to ExternalVideoBannerController. loadBanner initialises UnityAds
 * with the "gameid" network setting and an IUnityAdsListener. That listener forwards fetch
 * results, show, hide and video start and finish to the given ExternalVideoAdListener. showBanner
 * plays an ad only when UnityAds.canShowAds() is true.
 */
package com.evvavo.sdk.android.view.thirdParty;

import android.app.Activity;

import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.datasource.dataobjects.ExternalBannerInfo;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.util.HashMap;
import java.util.Map;

public class ApplifierBannerController extends ExternalVideoBannerController {
	Activity activity;
	ExternalBannerInfo externalBannerInfo;
	ExternalVideoAdListener adListener;

	public ApplifierBannerController(Activity activity, ExternalBannerInfo externalBannerInfo) {
		this.activity = activity;
		this.externalBannerInfo = externalBannerInfo;
	}

	@Override
	public void loadBanner(final ExternalVideoAdListener adListenerNew) {
		// The field is stored, but the callbacks below use the captured parameter.
		adListener = adListenerNew;
		UnityAds.init(activity, (String) externalBannerInfo
				.getNetworkSettings().get("gameid"), new IUnityAdsListener() {

			@Override
			public void onFetchCompleted() {
				adListenerNew.onReceiveAd(ApplifierBannerController.this);
			}

			@Override
			public void onFetchFailed() {
				adListenerNew.onFailedToReceiveAd(ApplifierBannerController.this);
			}

			@Override
			public void onHide() {
				adListenerNew.onClose(ApplifierBannerController.this);
			}

			@Override
			public void onShow() {
				adListenerNew.onShow(ApplifierBannerController.this);
			}

			@Override
			public void onVideoCompleted(String arg0, boolean arg1) {
				adListenerNew.onVideoFinished(ApplifierBannerController.this);
			}

			@Override
			public void onVideoStarted() {
				adListenerNew.onVideoStarted(ApplifierBannerController.this);
			}

		});
	}

	@Override
	public void showBanner() {
		if (UnityAds.canShowAds()) {
			Map<String, Object> options = new HashMap<String, Object>();
			// Passes false for the device-orientation option on each show.
			options.put("useDeviceOrientationForVideo", Boolean.valueOf(false));
			UnityAds.show(options);

		} else {
			// When nothing is ready the call only logs; the listener gets no callback.
			AdsLogger.Log("Applifier banner: nothing to show");
		}
	}

}
