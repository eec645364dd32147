/*
 * Puts an AdMob fullscreen ad behind ExternalFullscreenBannerController. The constructor builds
 * the SDK object for the activity and passes it the "adunitid" setting. loadBanner installs a
 * callback object that maps closed, failed, left application, loaded and opened onto the
 * listener's onClose, onFailedToReceiveAd, onClick, onReceiveAd and onShow. It then submits a
 * request through a posted Runnable.
 */
package com.evvavo.sdk.android.view.thirdParty;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.e;
import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.datasource.dataobjects.ExternalBannerInfo;

public class AdmobFullscreenBannerController extends
		ExternalFullscreenBannerController {
	Activity activity;
	ExternalBannerInfo externalBannerInfo;
	e interstitialAd;

	public AdmobFullscreenBannerController(Activity activity,
			ExternalBannerInfo externalBannerInfo) {
		this.activity = activity;
		this.externalBannerInfo = externalBannerInfo;
		interstitialAd = new e(activity);
		interstitialAd.a(((String) externalBannerInfo.getNetworkSettings()
				.get("adunitid")));

	}

	@Override
	public void loadBanner(final ExternalFullscreenAdListener listener) {
		// The request is built now but submitted only from the Runnable below, after the callbacks
		// are installed.
		final b_2 adRequest = new c_2().a();
		// Each callback runs its super method first, then the captured listener, so the listener
		// passed in must not be null.
		interstitialAd.a(new a_2() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				listener.onClose(AdmobFullscreenBannerController.this);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// The error code is only logged; the listener receives no code.
				AdsLogger.Log("Admob fullscreen banner failed: " + errorCode);
				listener.onFailedToReceiveAd(AdmobFullscreenBannerController.this);
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				// Leaving the application is reported as a click.
				listener.onClick(AdmobFullscreenBannerController.this);
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				listener.onReceiveAd(AdmobFullscreenBannerController.this);
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				listener.onShow(AdmobFullscreenBannerController.this);
			}

		});
		// new Handler() binds to the calling thread's Looper; exceptions from the load call are
		// logged and no listener callback follows.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				try {
					interstitialAd.a(adRequest);
				} catch (Exception e) {
					AdsLogger.error("Fail loading FullscreenAdMob ", e);
				}
			}
		});
	}

	@Override
	public void showBanner() {
		interstitialAd.a();
	}

}
