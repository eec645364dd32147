/*
 * Keeps one video ad loading for the game from construction on. The constructor registers a
 * listener forwarding pause, resume and dispose to the ad, then creates the ad on the UI thread
 * and starts its first load. Each finished load fires AdApi's video-loaded notice, and each
 * completed view reports to AdApi and requests the next ad. load() and show() post to the UI
 * thread and do nothing until the ad exists.
 */
package com.telrilin.bikes.android.ads;

import cm.common.gdx.app.CoreApp;
import cm.common.gdx.android.GdxAppActivity;

import com.privito.sdk.banner.VideoAd;
import com.badlogic.gdx.g;
import com.telrilin.bikes.api.ads.AdApi;
import com.telrilin.bikes.api.ads.VideoAdProvider;

public final class VideoAdImpl extends VideoAdProvider {
    private final GdxAppActivity activity;
    private VideoAd videoAd;

    public VideoAdImpl(GdxAppActivity activity) {
        this.activity = activity;
        // Registered before the ad exists, so each callback checks for null.
        this.activity.addLifecycleListener(new g() {
            @Override
            public final void pause() {
                if (videoAd != null) {
                    videoAd.onActivityPaused();
                }
            }

            @Override
            public final void resume() {
                if (videoAd != null) {
                    videoAd.onActivityResumed();
                }
            }

            @Override
            public final void dispose() {
                if (videoAd != null) {
                    videoAd.onActivityDestroyed();
                }
            }
        });

        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                videoAd = new VideoAd(VideoAdImpl.this.activity, "VIDEO_AD_UNIT_ID", new BaseAdListener() {
                    @Override
                    public void onAdCompleted() {
                        super.onAdCompleted();
                        // Reports the finished video to the game, then starts loading the next
                        // one.
                        AdApi.onVideoCompleted();
                        videoAd.loadAd();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        CoreApp.getService(AdApi.class).fireNotice(AdApi.VIDEO_LOADED_NOTICE);
                    }
                });
                videoAd.onActivityResumed();
                videoAd.loadAd();
            }
        });
    }

    @Override
    public final void load() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (videoAd != null) {
                    videoAd.loadAd();
                }
            }
        });
    }

    @Override
    public final boolean isLoaded() {
        // Unlike load() and show(), this reads the field on the calling thread, so it is false
        // until the UI-thread task has created the ad and the ad reports ready.
        return (videoAd != null) && videoAd.isReady();
    }

    @Override
    public final void show() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (videoAd != null) {
                    videoAd.showAd();
                }
            }
        });
    }
}
