/*
 * Shows a standard banner ad over the game's view. load() registers, once, a listener that
 * forwards the activity's pause, resume and destroy to the ad. It then, on the UI thread, inflates
 * the banner layout, scales and places it, creates and loads the ad, and hides it. show() and
 * hide() post to the UI thread, pairing visibility with resuming or pausing the ad.
 */
package com.telrilin.bikes.android.ads;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import cm.common.gdx.android.GdxAppActivity;
import cm.common.gdx.api.screen.ViewportSize;

import com.privito.sdk.banner.StandardAd;
import com.privito.sdk.mediation.BannerSize;
import com.privito.sdk.utils.PrivitoLogger;
import com.telrilin.bikes.api.ads.BannerAdProvider;
import com.telrilin.dragracingbe.R;

public final class BannerAdImpl extends BannerAdProvider {

    private StandardAd standardAd;
    private RelativeLayout bannerLayout;
    /**
     * Left null below API level 9, so load() and isLoaded() check the version before relying on
     * it.
     */
    private GdxAppActivity activity;
    private boolean lifecycleListenerAdded;

    public BannerAdImpl(GdxAppActivity activity) {
        if (Build.VERSION.SDK_INT >= 9) this.activity = activity;
        PrivitoLogger.setDebugMode(true);
    }

    @Override
    public final void load() {
        if (Build.VERSION.SDK_INT >= 9) {
            // Lifecycle forwarding is added once, before the ad exists, so each callback checks for
            // null until the UI-thread task creates it.
            if (!lifecycleListenerAdded) {
            lifecycleListenerAdded = true;
            activity.listeners().add(new cm.common.gdx.android.ActivityLifecycleAdapter() {
                @Override
                public void onDestroy2() {
                    if (standardAd != null) standardAd.onActivityDestroyed();
                }

                @Override
                public void onPause() {
                    if (standardAd != null) standardAd.onActivityPaused();
                }

                @Override
                public void onResume() {
                    if (standardAd != null) standardAd.onActivityResumed();
                }
            });
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    final View mtView = View.inflate(activity, R.layout.activity_banner, null);
                    activity.addContentView(mtView, new RelativeLayout.LayoutParams(-1, -1));
                    // If the inflated layout has no view with this id, no ad is created and
                    // isLoaded() keeps returning false.
                    bannerLayout = (RelativeLayout) activity.findViewById(R.id.banner_view_standard);
                    if (bannerLayout != null) {
                        Resources resources = activity.getResources();
                        DisplayMetrics metrics = resources.getDisplayMetrics();
                        // Scales the banner so a 50-dp tall strip spans one tenth of the screen
                        // height in dp: a 1080-pixel screen at density 2.0 is 540 dp, 540 / 50 =
                        // 10.8, and 10.8 / 10 gives a scale of 1.08.
                        float scale = ((float) metrics.heightPixels / metrics.density) / 50 / 10;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            bannerLayout.setScaleX(scale);
                            bannerLayout.setScaleY(scale);
                            bannerLayout.setPivotX(1);
                            bannerLayout.setPivotY(0.5f);
                            // Converts an x of 76 in landscape viewport units to pixels; with a
                            // 1920-pixel wide screen and a viewport width of 1280, for example,
                            // the left edge lands at 114 pixels.
                            bannerLayout.setX(76.0f * metrics.widthPixels / ViewportSize.landscapeWidth);
                        } else {
                            // View scale properties arrive at Honeycomb, so older devices get a
                            // scale animation whose fill-after keeps the end scale applied.
                            ScaleAnimation animation = new ScaleAnimation(1, scale, 1, scale,
                                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.ABSOLUTE, 0);
                            animation.setFillAfter(true);
                            bannerLayout.clearAnimation();
                            bannerLayout.startAnimation(animation);
                        }

                        BannerSize bannerSize = BannerSize.BANNER_SIZE_320x50;

                        standardAd = new StandardAd(activity,
                                bannerLayout,
                                System.getProperty("evvaVoBannerId"),
                                bannerSize,
                                new BaseAdListener() {}
                        );
                        standardAd.onActivityResumed();
                        standardAd.loadAd();
                        // This task already runs on the UI thread, so hide() takes effect at once
                        // and the banner starts invisible with the ad paused until show() is
                        // called.
                        hide();
                    }
                }
            });
        }
    }

    @Override
    public final boolean isLoaded() {
        // True as soon as the ad object exists, not when an ad has actually arrived.
        return Build.VERSION.SDK_INT >= 9 && standardAd != null;
    }

    @Override
    public final void show() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (standardAd != null) standardAd.onActivityResumed();
                if (bannerLayout != null) bannerLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public final void hide() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (standardAd != null) standardAd.onActivityPaused();
                if (bannerLayout != null) bannerLayout.setVisibility(View.INVISIBLE);
            }
        });
    }
}
