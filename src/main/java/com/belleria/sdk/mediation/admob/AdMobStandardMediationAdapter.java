/*
 * Shows an AdMob banner inside a container supplied by the caller. Unlike the interstitial, the
 * request starts in the constructor: setListener posts to the main thread, attaches the listener
 * and issues the request. loadAd therefore only reports the start, and showAd does nothing because
 * the view is added when the ad loads. A successful load replaces the container's children with
 * the AdView when the container is visible, reports loaded and shown, then pauses the view five
 * seconds later. Pause, resume and destroy follow the activity, and interruptLoadAd detaches the
 * listener through the same main-thread post before reporting the given status.
 */
package com.belleria.sdk.mediation.admob;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.belleria.sdk.mediation.BannerSize;
import com.belleria.sdk.mediation.MediationAdapter;
import com.belleria.sdk.mediation.MediationListener;
import com.belleria.sdk.mediation.MediationLogger;
import com.belleria.sdk.mediation.NetworkTimeout;
import com.belleria.sdk.mediation.ResponseStatus;

public class AdMobStandardMediationAdapter implements MediationAdapter {

    private AdView adView;
    private final Args args;
    private MediationListener mediationListener;
    private final MediationLogger mediationLogger;

    private ViewGroup viewGroup;

    public AdMobStandardMediationAdapter(Args args, BannerSize bannerSize,
                                         ViewGroup container, MediationListener listener,
                                         MediationLogger logger) {

        this.args = args;
        this.mediationListener = listener;
        this.mediationLogger = logger;
        this.viewGroup = container;
        AdSize adSize;
        // Only BANNER_SIZE_728x90 maps to the leaderboard size; every other size falls back to the
        // standard banner.
        switch (bannerSize) {
            case BANNER_SIZE_728x90:
                adSize = AdSize.LEADERBOARD;
                break;
            default: {
                adSize = AdSize.BANNER;
            }
        }
        if (adView == null) {
            // The view takes its context from the container it will be added to.
            adView = new AdView(container.getContext());
        }
        adView.setAdSize(adSize);
        adView.setAdUnitId(this.args.adUnitId);

        // Passing a non-null listener here also starts the ad request; see setListener.
        setListener(adListener);
    }

    @Override
    public void onActivityPaused() {
        adView.pause();
    }

    @Override
    public void onActivityResumed() {
        adView.resume();
    }

    @Override
    public void onActivityDestroyed() {
        viewGroup.removeView(adView);
        // Removed from the container before destroy so the destroyed view does not stay in the
        // layout.
        adView.destroy();
    }

    @Override
    public void showAd() {
        mediationLogger.debug("Standard banner will showAd automatically");
    }

    @Override
    public void loadAd() {
        // The request itself was already started by the constructor; this only opens the timeout
        // window.
        mediationListener.onStartLoad(NetworkTimeout.STANDARD);
    }

    @Override
    public void interruptLoadAd(ResponseStatus responseStatus) {
        // A null listener makes setListener detach without requesting another ad; the detach is
        // posted to the main thread, so it can run after the failure report below.
        setListener(null);
        mediationListener.onFailedToLoad(responseStatus);
        mediationLogger.debug("Fail loading standard AdMob ");
    }

    private AdListener adListener = new AdListener() {
        // One listener instance serves the whole adapter, so the click is reported at most once
        // per adapter.
        private boolean isClicked;

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // Children are cleared at once, and the posted task clears them again before adding
            // the view, so adView ends up as the only child.
            viewGroup.removeAllViews();
            Handler handlerUI = new Handler(Looper.getMainLooper());
            handlerUI.post(new Runnable() {
                @Override
                public void run() {
                    // When the container is not visible, the view is not added and neither loaded
                    // nor shown is reported.
                    if (viewGroup.getVisibility() == View.VISIBLE) {
                        viewGroup.removeAllViews();
                        viewGroup.addView(adView);
                        mediationListener.onBannerLoaded();
                        mediationListener.onBannerShow();
                    }
                }
            });
            Runnable pauseAdMob = new Runnable() {
                @Override
                public void run() {
                    adView.pause();
                }
            };
            // The view is paused 5000 ms after every load, whether or not it was added;
            // onActivityResumed resumes it.
            handlerUI.postDelayed(pauseAdMob, 5000L);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            mediationLogger.debug("Admob banner failed: " + errorCode);
            viewGroup.removeView(adView);
            // Unlike the interstitial, the failure is reported on the callback thread without a
            // Handler post, and every error code becomes ERROR.
            mediationListener.onFailedToLoad(ResponseStatus.ERROR);
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            mediationLogger.debug("Admob standard banner closed");
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            mediationLogger.debug("Admob standard banner opened");
            // Opening the ad is counted as the click for this banner.
            if (!isClicked) {
                mediationListener.onBannerClicked();
                isClicked = true;
            }
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }
    };

    /**
     * Each call posts to the main looper. With a listener, it attaches it and loads a fresh
     * AdRequest built from args; with null, it only detaches.
     */
    private void setListener(final AdListener adListener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                adView.setAdListener(adListener);
                if (adListener != null) {
                    AdRequest adRequest = args.buildAdRequest(mediationLogger);
                    adView.loadAd(adRequest);
                }
            }
        });

    }
}
