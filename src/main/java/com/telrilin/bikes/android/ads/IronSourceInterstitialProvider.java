/*
 * Adapts IronSource interstitials to the game's InterstitialAd interface. The constructor
 * initializes the interstitial unit and registers this object as the SDK's interstitial listener.
 * load and show post their SDK calls to the UI thread, while isReady asks the SDK directly.
 * Callers must load before show, because show does nothing while no interstitial is ready.
 */
package com.telrilin.bikes.android.ads;

import android.util.Log;

import cm.common.gdx.android.GdxAppActivity;

import com.telrilin.bikes.api.ads.InterstitialAd;
import com.telrilin.dragracingbe.R;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSourceInterstitialProvider extends InterstitialAd implements InterstitialListener {
    private GdxAppActivity activity;

    public IronSourceInterstitialProvider(GdxAppActivity activity) {
        this.activity = activity;
        IronSource.init(activity, activity.getString(R.string.ironSourceBannerId), IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setInterstitialListener(this);
    }

    @Override
    public final void load() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                IronSource.loadInterstitial();
            }
        });
    }

    @Override
    public final boolean isReady() {
        return IronSource.isInterstitialReady();
    }

    @Override
    public final void show() {
        Log.d("IronSource", "showInterstitial");
        // Readiness is checked on the caller's thread before posting, so an ad that is not ready
        // is skipped without notice.
        if (IronSource.isInterstitialReady()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    IronSource.showInterstitial();
                }
            });
        }
    }

    public final void hide() {
    }
}
