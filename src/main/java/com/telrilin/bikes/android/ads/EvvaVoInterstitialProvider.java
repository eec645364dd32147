/*
 * Creates, loads and shows a belleria InterstitialAd on the UI thread. cacheInterstitial builds
 * the ad the first time, registers a lifecycle listener only once, and calls loadAd on every call.
 * That listener forwards resume and pause to the ad; on destroy it destroys the ad and clears the
 * field, so the next cacheInterstitial builds a new one. showInterstitial shows the ad only when
 * interstitialLoaded reports that the ad is ready.
 */
package com.telrilin.bikes.android.ads;

import android.os.Build;

import cm.common.gdx.android.GdxAppActivity;

import com.telrilin.bikes.Log;
import com.telrilin.bikes.api.ads.AbstractInterstitialProvider;
import com.belleria.sdk.banner.InterstitialAd;

/**
 * Loads and shows EvvaVo interstitials. One ad object is reused across loads until the activity
 * is destroyed.
 */
public final class EvvaVoInterstitialProvider extends AbstractInterstitialProvider {
    private GdxAppActivity activity;
    private InterstitialAd interstitialAd;
    /**
     * Kept apart from the null check on the ad because the ad can be rebuilt after onDestroy while
     * the listener remains registered.
     */
    private boolean lifecycleListenerAdded;

    public EvvaVoInterstitialProvider(GdxAppActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            this.activity = activity;
        }
    }

    @Override
    public void cacheInterstitial() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The lifecycle listener is registered once, and the ad is created only when no
                    // ad exists. Repeat calls just reload.
                    if (interstitialAd == null) {
                        if (!lifecycleListenerAdded) {
                        lifecycleListenerAdded = true;
                        activity.listeners().add(new cm.common.gdx.android.ActivityLifecycleAdapter() {
                            @Override
                            public void onResume() {
                                if (interstitialAd != null) {
                                    interstitialAd.onResume();
                                }
                                super.onResume();
                            }

                            @Override
                            public void onPause() {
                                if (interstitialAd != null) {
                                    interstitialAd.onPause();
                                }
                                super.onPause();
                            }

                            @Override
                            public void onDestroy() {
                                if (interstitialAd != null) {
                                    interstitialAd.onDestroy();
                                    // Clearing the reference makes the next cacheInterstitial
                                    // build a new ad; this listener stays registered.
                                    interstitialAd = null;
                                }
                                super.onDestroy();
                            }
                        });
                        }

                        interstitialAd = new InterstitialAd(activity, System.getProperty("evvaVoInterstitialId"), new EvvaVoAdCallback() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                // Adds only a verbose log line; all other callback handling is
                                // inherited from EvvaVoAdCallback.
                                Log.verbose("evvavo interstitial loaded");
                            }
                        });
                    }
                    interstitialAd.loadAd();
                }
            });
        }
    }

    @Override
    public boolean interstitialLoaded() {
        // Reads the field on the calling thread. Returns false on older platforms, before the
        // first cacheInterstitial runnable has run, after onDestroy, or while the ad reports not
        // ready.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void showInterstitial() {
        if (interstitialLoaded()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The field is read once into a local because onDestroy can null it between
                    // the readiness check on the calling thread and this runnable.
                    InterstitialAd ad = interstitialAd;
                    if (ad != null) {
                        ad.showAd();
                    }
                }
            });
        }
    }
}
