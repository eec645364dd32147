/*
 * Wraps a full-screen interstitial ad that the game can load and show. load() does its work on the
 * UI thread: the first call registers a lifecycle listener and creates the ad, and every call then
 * asks it to load. After an ad completes, the next one is requested at once, and destroying the
 * activity drops the ad so a later load() builds a new one. show() only posts the display when
 * isLoaded() reports the ad ready.
 */
package com.telrilin.bikes.android.ads;

import android.os.Build;

import cm.common.gdx.android.GdxAppActivity;

import com.privito.sdk.banner.InterstitialAd;
import com.privito.sdk.utils.PrivitoLogger;
import com.telrilin.bikes.api.ads.InterstitialAdProvider;

public final class InterstitialAdImpl extends InterstitialAdProvider {

    private InterstitialAd interstitialAd;
    private GdxAppActivity activity;
    private boolean lifecycleListenerAdded;

    public InterstitialAdImpl(GdxAppActivity activity) {
        if (Build.VERSION.SDK_INT >= 9) this.activity = activity;
        PrivitoLogger.setDebugMode(true);
    }

    @Override
    public final void load() {
        if (Build.VERSION.SDK_INT >= 9) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (interstitialAd == null) {
                        // Unlike the banner, this flag is read and set only on the UI thread,
                        // inside this task.
                        if (!lifecycleListenerAdded) {
                        lifecycleListenerAdded = true;
                        activity.listeners().add(new cm.common.gdx.android.ActivityLifecycleAdapter() {
                            @Override
                            public void onDestroy2() {
                                if (interstitialAd != null) {
                                    interstitialAd.onActivityDestroyed();
                                    // Cleared on destroy, so the next load() builds a fresh ad;
                                    // this listener stays and serves it.
                                    interstitialAd = null;
                                }
                                super.onDestroy2();
                            }

                            @Override
                            public void onPause() {
                                if (interstitialAd != null) interstitialAd.onActivityPaused();
                                super.onPause();
                            }

                            @Override
                            public void onResume() {
                                if (interstitialAd != null) interstitialAd.onActivityResumed();
                                super.onResume();
                            }
                        });
                        }

                        interstitialAd = new InterstitialAd(activity, System.getProperty("evvaVoInterstitialId"), new BaseAdListener() {
                            @Override
                            public void onAdCompleted() {
                                super.onAdCompleted();
                                // Starts loading the next interstitial as soon as one finishes, so
                                // isLoaded() can turn true again without another load() call.
                                interstitialAd.loadAd();
                            }
                        });
                        interstitialAd.onActivityResumed();
                    }
                    // Runs on every call, including when the ad already existed.
                    interstitialAd.loadAd();
                }
            });
        }
    }

    @Override
    public final boolean isLoaded() {
        // Needs the SDK to report the ad ready, not just that the object exists.
        return Build.VERSION.SDK_INT >= 9 && interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public final void show() {
        if (isLoaded()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Checked again on the UI thread because onDestroy2 may clear the field after
                    // isLoaded() passed.
                    if (interstitialAd != null) interstitialAd.showAd();
                }
            });
        }
    }
}
