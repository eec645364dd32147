/*
 * Places a 320x50 banner from the belleria SDK over the libGDX activity and keeps it in step with
 * the app. createBanner registers a lifecycle listener once, then on the UI thread inflates the
 * banner layout, scales and positions it, creates and loads the StandardAd and hides it.
 * showBanner and hideBanner also run on the UI thread and resume or pause the ad along with the
 * view's visibility. The view and ad fields are written on the UI thread and read from other
 * threads, so bannerReady stays false until that runnable has assigned the ad.
 */
package com.telrilin.bikes.android.ads;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import cm.common.gdx.android.GdxAppActivity;
import cm.common.gdx.api.screen.ScreenHelper;

import com.telrilin.bikes.Log;
import com.telrilin.bikes.api.ads.AbstractBannerProvider;
import com.telrilin.dragracingbe.R;
import com.belleria.sdk.banner.StandardAd;
import com.belleria.sdk.mediation.BannerSize;
import com.belleria.sdk.utils.BelleriaLogger;

/**
 * Shows a EvvaVo 320x50 banner in a layout added over the game view. The banner starts hidden
 * and only toggles visibility afterwards.
 */
public final class EvvaVoBannerProvider extends AbstractBannerProvider {
    private GdxAppActivity activity;
    private RelativeLayout bannerView;
    private StandardAd standardAd;
    /**
     * Keeps repeat createBanner calls from adding a second lifecycle listener.
     */
    private boolean lifecycleListenerAdded;

    public EvvaVoBannerProvider(GdxAppActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            this.activity = activity;
        }
        // SDK debug logging follows the game's debug log level as it stands at construction time.
        BelleriaLogger.setDebugMode(Log.isDebugEnabled());
    }

    @Override
    public void createBanner() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // This listener is added once, before the ad exists, because the ad is created later on
            // the UI thread. That is why each callback checks for null.
            if (!lifecycleListenerAdded) {
            lifecycleListenerAdded = true;
            activity.listeners().add(new cm.common.gdx.android.ActivityLifecycleAdapter() {
                @Override
                public void onResume() {
                    if (standardAd != null) {
                        standardAd.onResume();
                    }
                }

                @Override
                public void onPause() {
                    if (standardAd != null) {
                        standardAd.onPause();
                    }
                }

                @Override
                public void onDestroy() {
                    if (standardAd != null) {
                        standardAd.onDestroy();
                    }
                }
            });
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View mtView = View.inflate(activity, R.layout.activity_banner, null);
                    // The layout fills the whole content area (-1 is MATCH_PARENT) and is added on
                    // top of the views already there.
                    activity.addContentView(mtView, new RelativeLayout.LayoutParams(-1, -1));

                    bannerView = (RelativeLayout) activity.findViewById(R.id.banner_view_standard);
                    // If the layout has no view with this id, no ad is created and bannerReady
                    // stays false.
                    if (bannerView != null) {
                        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                        // banner is 320x50
                        float scaleFactor = metrics.heightPixels / metrics.density / 50.0f / 9.0f;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            bannerView.setScaleX(scaleFactor);
                            bannerView.setScaleY(scaleFactor);
                            bannerView.setPivotX(1f);
                            bannerView.setPivotY(0.5f);
                            // Pivot values are in pixels. The x position is 76 units of the
                            // ScreenHelper.SCREEN_WIDTH range, converted to the real screen width
                            // in pixels.
                            bannerView.setX(76.0f * metrics.widthPixels / ScreenHelper.SCREEN_WIDTH);
                        } else {
                            // Older platforms lack setScaleX and setScaleY, so an animation does
                            // the scaling instead, around the horizontal centre and the top edge.
                            // setFillAfter keeps the scaled size after the animation ends.
                            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, scaleFactor, 1.0f, scaleFactor, Animation.RELATIVE_TO_SELF, 0.5f, Animation.ABSOLUTE, 0.0f);
                            scaleAnimation.setFillAfter(true);
                            bannerView.clearAnimation();
                            bannerView.startAnimation(scaleAnimation);
                        }

                        standardAd = new StandardAd(activity, bannerView, System.getProperty("evvaVoBannerId"), BannerSize.BANNER_SIZE_320x50, new EvvaVoAdCallback() {
                        });
                        standardAd.loadAd();

                        // hide it initially
                        hideBanner();
                    }
                }
            });
        }
    }

    @Override
    public boolean bannerReady() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && standardAd != null;
    }

    @Override
    public void showBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (standardAd != null) {
                    standardAd.onResume();
                }
                if (bannerView != null) {
                    bannerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void hideBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (standardAd != null) {
                    standardAd.onPause();
                }
                if (bannerView != null) {
                    bannerView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
