/*
 * Wraps a Google Mobile Ads interstitial so the mediation layer can load, show and cancel it
 * through MediationAdapter. The constructor binds the ad to the activity and to the ad unit id
 * from Args. loadAd builds an AdRequest from the same Args, attaches the inner listener, starts
 * the load and reports the standard timeout. Load success and failure come back through the inner
 * AdListener and are reposted through a Handler, while open, close and the first leave-app event
 * are forwarded directly. interruptLoadAd and onActivityDestroyed detach that listener so later
 * network callbacks no longer reach the mediation listener.
 */
package com.belleria.sdk.mediation.admob;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belleria.sdk.mediation.MediationAdapter;
import com.belleria.sdk.mediation.MediationListener;
import com.belleria.sdk.mediation.MediationLogger;
import com.belleria.sdk.mediation.NetworkTimeout;
import com.belleria.sdk.mediation.ResponseStatus;

public class AdMobInterstitialMediationAdapter implements MediationAdapter {

    private final Activity activity;
    private final Args args;
    private final MediationListener mediationListener;
    private final MediationLogger mediationLogger;
    private final InterstitialAd interstitialAd;
    /**
     * Set on the first leave-application event and never reset, so onBannerClicked is reported at
     * most once per adapter instance.
     */
    private boolean isClicked;

    public AdMobInterstitialMediationAdapter(Args args, Activity activity, MediationListener listener, MediationLogger mediationLogger) {
        this.activity = activity;
        this.args = args;
        this.mediationListener = listener;
        this.mediationLogger = mediationLogger;
        this.interstitialAd = new InterstitialAd(activity);
        this.interstitialAd.setAdUnitId(this.args.adUnitId);
    }

    @Override
    public void onActivityPaused() {

    }

    @Override
    public void onActivityResumed() {

    }

    @Override
    public void onActivityDestroyed() {
        interstitialAd.setAdListener(null);
    }

    @Override
    public void showAd() {
        interstitialAd.show();
    }

    @Override
    public void loadAd() {
        AdRequest adRequest = args.buildAdRequest(mediationLogger);
        // The listener is attached before the load starts, so no load callback can arrive while it
        // is unset.
        interstitialAd.setAdListener(myAdListener);
        interstitialAd.loadAd(adRequest);
        // Reported after the request is issued, with the standard network timeout window.
        mediationListener.onStartLoad(NetworkTimeout.STANDARD);
    }

    @Override
    public void interruptLoadAd(ResponseStatus responseStatus) {
        mediationLogger.debug("Fail loading Interstitial AdMob ");
        // The listener removal and the report run together on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd.setAdListener(null);
                mediationListener.onFailedToLoad(responseStatus);
            }
        });
    }

    private final AdListener myAdListener = new AdListener() {
        // Created by the no-argument constructor during adapter construction, so it binds to the
        // looper of the thread that builds the adapter, and load results are delivered on that
        // thread.
        private Handler eventHandler = new Handler();

        @Override
        public final void onAdLoaded() {
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    mediationListener.onBannerLoaded();
                }
            });

        }

        @Override
        public final void onAdFailedToLoad(int errorCode) {
            mediationLogger.debug("Admob fullscreen banner failed: " + errorCode);
            eventHandler.post(new Runnable() {
                @Override
                public void run() {

                    // Every AdMob error code becomes ResponseStatus.ERROR; the numeric code is
                    // only logged.
                    mediationListener.onFailedToLoad(ResponseStatus.ERROR);
                }
            });

        }

        @Override
        public final void onAdOpened() {
            mediationListener.onBannerShow();
        }

        @Override
        public final void onAdClosed() {
            mediationListener.onBannerClose();
        }

        @Override
        public final void onAdLeftApplication() {
            // Leaving the application is counted as the click here, and the flag stops repeat
            // reports.
            if (!isClicked) {
                mediationListener.onBannerClicked();
                isClicked = true;
            }
        }
    };
}
