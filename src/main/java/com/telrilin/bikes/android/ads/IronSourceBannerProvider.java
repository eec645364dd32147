/*
 * Shows IronSource banner ads in a layout laid over the libGDX view, behind the game's BannerAd
 * interface. createBanner inflates the container, scales it to the screen, creates and loads the
 * IronSource banner and leaves it hidden; showBanner and hideBanner then only toggle the
 * container's visibility. All view work is posted to the UI thread, so bannerView and banner are
 * filled in later and stay null if the layout lacks the container. The constructor also ties
 * IronSource's pause and resume to the activity lifecycle.
 */
package com.telrilin.bikes.android.ads;

import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import cm.common.gdx.android.GdxAppActivity;
import cm.common.gdx.android.ActivityLifecycleAdapter;
import cm.common.gdx.api.screen.ViewportConfig;

import com.telrilin.bikes.api.ads.BannerAd;
import com.telrilin.dragracingbe.R;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public final class IronSourceBannerProvider extends BannerAd implements BannerListener {
    GdxAppActivity activity;
    /**
     * Container found in the inflated layout; null until createBanner's UI runnable has run.
     */
    RelativeLayout bannerView;
    /**
     * Set only after the container is found, which is what isBannerCreated reports.
     */
    IronSourceBannerLayout banner;

    public IronSourceBannerProvider(final GdxAppActivity activity) {
        this.activity = activity;
        IronSource.init(activity, activity.getString(R.string.ironSourceBannerId), IronSource.AD_UNIT.BANNER);
        // IronSource gets pause and resume calls matching the activity's through the activity's
        // listener list.
        this.activity.listeners().add(new ActivityLifecycleAdapter() {
            @Override
            public final void onPause() {
                IronSource.onPause(activity);
            }

            @Override
            public final void onResume() {
                IronSource.onResume(activity);
            }
        });
    }

    @Override
    public final void createBanner() {
        Log.d("IronSource", "createBanner");
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                View bannerView = View.inflate(activity, R.layout.activity_banner, null);
                // Added on top of the existing content with full-size params, so the game view
                // stays beneath the banner layer.
                activity.addContentView(bannerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                IronSourceBannerProvider.this.bannerView = (RelativeLayout) activity.findViewById(R.id.banner_view_standard);
                if (IronSourceBannerProvider.this.bannerView != null) {
                    // scale the banner container relative to the screen height in dp
                    DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                    float screenHeightDp = displayMetrics.heightPixels / displayMetrics.density;
                    float standardHeight = 50.0f;
                    // Example: a screen 1920 px high at density 3 is 640 dp; 640 / 50 = 12.8, and
                    // / 10 = 1.28, so the container is drawn 28% larger.
                    float scale = (screenHeightDp / standardHeight) / 10.0f;
                    Log.d("IronSource", "createBanner scale  = " + scale);
                    if (Build.VERSION.SDK_INT >= 11) {
                        IronSourceBannerProvider.this.bannerView.setScaleX(scale);
                        IronSourceBannerProvider.this.bannerView.setScaleY(scale);
                        // View pivots are in pixels, so the container scales about a point at its
                        // top-left corner.
                        IronSourceBannerProvider.this.bannerView.setPivotX(1f);
                        IronSourceBannerProvider.this.bannerView.setPivotY(0.5f);
                        // The horizontal offset is 76 units of the game's portrait viewport width,
                        // converted to screen pixels.
                        IronSourceBannerProvider.this.bannerView.setX(displayMetrics.widthPixels * 76.0f / ViewportConfig.portraitWidth);

                    } else {
                        // Before API 11 there is no setScaleX/Y, so a scale animation with
                        // fillAfter keeps the scaled size after it ends; it pivots at the
                        // horizontal centre and the top edge.
                        ScaleAnimation anim = new ScaleAnimation(1, scale, 1, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.ABSOLUTE, 0);
                        anim.setFillAfter(true);
                        IronSourceBannerProvider.this.bannerView.clearAnimation();
                        IronSourceBannerProvider.this.bannerView.startAnimation(anim);
                    }
                    IronSourceBannerProvider.this.banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
                    IronSourceBannerProvider.this.banner.setBannerListener(IronSourceBannerProvider.this);
                    // Loading starts before the banner is attached; results arrive on this class's
                    // BannerListener methods, which only log.
                    IronSource.loadBanner(IronSourceBannerProvider.this.banner);
                    // Add to the layout and make sure to give it the appropriate layout width and height to show the entire banner
                    RelativeLayout.LayoutParams adsParams =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                    IronSourceBannerProvider.this.bannerView.addView(IronSourceBannerProvider.this.banner, adsParams);
                    // New banners start hidden until the game calls showBanner.
                    IronSourceBannerProvider.this.hideBanner();
                }
            }
        });
        // Runs on the calling thread straight after the runnable is posted, so it may execute
        // before the layout above exists.
        com.ironsource.mediationsdk.c.a.a(activity);
    }

    @Override
    public final void onBannerAdLoadFailed(IronSourceError b) {
        Log.d("IronSource", "onBannerAdLoadFailed" + b.b());
    }

    @Override
    public final boolean isBannerCreated() {
        // False until the UI thread has run createBanner's runnable, and also false if the
        // container was not found.
        return banner != null;
    }

    @Override
    public final void showBanner() {
        Log.d("IronSource", "showBanner");
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (IronSourceBannerProvider.this.bannerView != null) {
                    IronSourceBannerProvider.this.bannerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public final void hideBanner() {
        Log.d("IronSource", "hideBanner");
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (IronSourceBannerProvider.this.bannerView != null) {
                    // INVISIBLE keeps the container's space in the layout, unlike GONE.
                    IronSourceBannerProvider.this.bannerView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public final void stopBannerDownloading() {
        Log.d("IronSource", "stopBannerDownloading");
    }

    @Override
    public final void onBannerAdLoaded() {
        Log.d("IronSource", "onBannerAdLoaded");
    }

    @Override
    public final void onBannerAdClicked() {
        Log.d("IronSource", "onBannerAdClicked");
    }
}
