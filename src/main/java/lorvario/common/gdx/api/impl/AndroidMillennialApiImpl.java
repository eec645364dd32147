/*
 * Drives a banner and a full-screen interstitial through the MMAdView SDK on Android, doing all
 * view work on the activity's UI thread via runOnUiThread. createBanner builds the banner once,
 * later calls find it by its view id, and a runnable posted on the view reloads it every 30
 * seconds. The fields bannerLoaded, bannerRequesting, stopLoading, align and scale are shared
 * between the public calls and the SDK and lifecycle callbacks. cacheInterstitial must run before
 * showInterstitial, which does nothing while interAdView is null.
 */
package lorvario.common.gdx.api.impl;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.millennialmedia.android.MMAdView;

import java.util.Hashtable;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.common.gdx.android.util.LayoutHelper;
import lorvario.common.gdx.vendor.MillennialApi;
import lorvario.context.impl.annotations.Autowired;

public class AndroidMillennialApiImpl extends MillennialApiImpl {

    @Autowired
    public GdxContextGameActivity activity;
    /**
     * Set true when the last banner request returned an ad and false when it failed; bannerReady
     * returns it directly.
     */
    boolean bannerLoaded;
    MMAdView interAdView;
    /**
     * Horizontal and vertical alignment codes given to LayoutHelper; the touch filter reads them
     * too.
     */
    Pair<Integer, Integer> align;
    /**
     * Scale pair returned by ensureViewSize; while it is null, no touches are filtered.
     */
    Pair<Float, Float> scale;
    /**
     * Set by stopBannerDownloading; while true, getAdAction only reschedules itself.
     */
    boolean stopLoading;
    /**
     * True from callForAd until the listener reports success or failure; onResume checks it so it
     * does not queue a reload while a request is pending.
     */
    boolean bannerRequesting;
    /**
     * Starts true, is cleared when an interstitial is displayed, and is then set to each caching
     * result.
     */
    boolean interstitialLoaded = true;

    /**
     * Posted 45 seconds after a display or a failed caching, by refetch, to cache the next
     * interstitial.
     */
    Runnable refetchAction = new Runnable() {
        @Override
        public void run() {
            interAdView.fetch();
        }
    };

    /**
     * Changes the banner's parent, the same view whose visibility getAdAction checks; does nothing
     * before createBanner has added the banner.
     */
    Runnable showBannerAction = new Runnable() {
        @Override
        public void run() {
            View view = activity.findViewById(R.id.mmadView);
            if (view != null) {
                getParent(view).setVisibility(View.VISIBLE);
            }
        }
    };

    Runnable hideBannerAction = new Runnable() {
        @Override
        public void run() {
            View view = activity.findViewById(R.id.mmadView);
            if (view != null) {
                getParent(view).setVisibility(View.GONE);
            }
        }
    };

    public AndroidMillennialApiImpl() {
    }

    public AndroidMillennialApiImpl(GdxContextGameActivity activity) {
        this.activity = activity;
        init();
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void createBanner() {
        super.createBanner();
        // The check on the view id inside makes repeated createBanner calls add only one banner.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.findViewById(R.id.mmadView) == null) {
                    // Starting alignment pair; setBannerAlignment replaces it later, and
                    // LayoutHelper interprets the codes.
                    align = Pair.create(8, 2);
                    final MMAdView adView = new MMAdView(
                            activity,
                            System.getProperty("millennialBannerId"),
                            "MMBannerAdTop",
                            /* refresh time, -1 == default */-1) {
                        // Touches outside the scaled area return false and stay unconsumed; a down
                        // event inside fires the click event before the SDK handles the touch.
                        @Override
                        public boolean onTouchEvent(MotionEvent event) {
                            // ignore touches outside the visible (scaled) banner area
                            if (scale != null
                                    && (LayoutHelper.touchMissed(align.first, getWidth(), scale.first, event.getX()) || LayoutHelper
                                            .touchMissed(align.second, getHeight(), scale.second, event.getY()))) {
                                return false;
                            }

                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                fireEvent(MillennialApi.EVENT_MILLENNIAL_BANNER_CLICKED);
                            }

                            return super.onTouchEvent(event);
                        }
                    };

                    adView.setId(R.id.mmadView);

                    // Requests a new banner only when loading is not stopped and either no banner
                    // is loaded or the banner is visible; otherwise it checks again 30 seconds
                    // later, so a hidden, loaded banner is not refreshed.
                    final Runnable getAdAction = new Runnable() {

                        @Override
                        public void run() {
                            boolean visible = getParent(adView).getVisibility() == View.VISIBLE;
                            if (!stopLoading && (!bannerLoaded || visible)) {
                                bannerRequesting = true;
                                adView.callForAd();
                            } else {
                                adView.postDelayed(this, 30000L);
                            }
                        }
                    };

                    // Both outcomes clear bannerRequesting and schedule getAdAction in 30 seconds,
                    // which keeps the reload cycle going; they differ only in bannerLoaded and the
                    // success flag of the event.
                    adView.setListener(new Adapter() {

                        @Override
                        public void MMAdFailed(MMAdView view) {
                            super.MMAdFailed(view);

                            bannerLoaded = false;
                            bannerRequesting = false;

                            adView.postDelayed(getAdAction, 30000L);

                            fireEvent(MillennialApi.EVENT_MILLENNIAL_AD, false);
                        }

                        @Override
                        public void MMAdReturned(MMAdView view) {
                            super.MMAdReturned(view);

                            bannerLoaded = true;
                            bannerRequesting = false;

                            adView.postDelayed(getAdAction, 30000L);

                            fireEvent(MillennialApi.EVENT_MILLENNIAL_AD, true);
                        }
                    });

                    // The view is added with layout params built for 480 by 75, then
                    // ensureViewSize is called with 320 by 53, and its returned pair is kept for
                    // the touch filter.
                    LayoutHelper.addView(adView,
                            LayoutHelper.getLayoutParams(activity, 480, 75, align.first, align.second), activity);

                    scale = LayoutHelper.ensureViewSize(adView, 320, 53, align.first, align.second);

                    // The SDK receives the current layout width and height; setBannerDimension
                    // sends them again after each resize.
                    adView.setMetaValues(getDimensionData(adView));
                    // Only the first request is made here; later ones come from getAdAction,
                    // scheduled by the listener.
                    bannerRequesting = true;
                    adView.callForAd();

                    // Pause drops the pending request. Resume removes it before posting, and does
                    // not post while a request is in flight, so at most one stays queued. Destroy
                    // removes it.
                    activity.listeners().add(new GdxContextGameActivity.Listener.Adapter() {
                        @Override
                        public void onDestroy() {
                            adView.removeCallbacks(getAdAction);
                            super.onDestroy();
                        }

                        @Override
                        public void onResume() {
                            super.onResume();
                            adView.removeCallbacks(getAdAction);
                            if (!bannerRequesting) {
                                adView.postDelayed(getAdAction, 30000L);
                            }
                        }

                        @Override
                        public void onPause() {
                            super.onPause();
                            adView.removeCallbacks(getAdAction);
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a two-entry table from the view's layout params, for example params of 480 by 75 give
     * width "480" and height "75".
     */
    final Hashtable<String, String> getDimensionData(View view) {
        Hashtable<String, String> data = new Hashtable<String, String>(2);
        data.put("width", String.valueOf(view.getLayoutParams().width));
        data.put("height", String.valueOf(view.getLayoutParams().height));
        return data;
    }

    @Override
    public void showBanner() {
        super.showBanner();
        activity.runOnUiThread(showBannerAction);
    }

    @Override
    public void hideBanner() {
        super.hideBanner();
        activity.runOnUiThread(hideBannerAction);
    }

    /**
     * The super call's result is ignored; readiness comes only from bannerLoaded.
     */
    @Override
    public boolean bannerReady() {
        super.bannerReady();
        return bannerLoaded;
    }

    /**
     * Blocks only new requests from getAdAction; a request already in flight still completes and
     * schedules the next check.
     */
    @Override
    public void stopBannerDownloading(boolean stop) {
        super.stopBannerDownloading(stop);
        stopLoading = stop;
    }

    /**
     * Does nothing before the banner exists; it recomputes scale with the current align so touch
     * filtering matches the new size.
     */
    @Override
    public void setBannerDimension(final int width, final int height) {
        super.setBannerDimension(width, height);

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                MMAdView view = (MMAdView) activity.findViewById(R.id.mmadView);
                if (view != null) {
                    LayoutHelper.setViewDimension(activity, view, width, height);
                    scale = LayoutHelper.ensureViewSize(view, 320, 53, align.first, align.second);
                    view.setMetaValues(getDimensionData(view));
                }
            }
        });
    }

    /**
     * align changes only when the banner exists; createBanner starts from its own pair.
     */
    @Override
    public void setBannerAlignment(final int horAlign, final int verAlign) {
        super.setBannerAlignment(horAlign, verAlign);

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                View view = activity
                        .findViewById(R.id.mmadView);
                if (view != null) {
                    LayoutHelper.setViewAlignment(view, horAlign, verAlign);
                    scale = LayoutHelper.ensureViewSize(view, 320, 53, horAlign, verAlign);
                    align = Pair.create(horAlign, verAlign);
                }
            }
        });
    }

    @Override
    public boolean interstitialReady() {
        super.interstitialReady();
        return interstitialLoaded;
    }

    /**
     * Creates the interstitial view once, with its listener and a destroy hook, then calls fetch
     * on every call.
     */
    @Override
    public void cacheInterstitial() {
        super.cacheInterstitial();

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (interAdView == null) {
                    interAdView = new MMAdView(
                            activity,
                            System.getProperty("millennialInterstitialId"),
                            "MMFullScreenAdTransition",
                            true, null);
                    interAdView.setId(R.id.mmInterAdView);

                    interAdView.setListener(new Adapter() {
                        // A failed caching marks the interstitial not loaded and schedules another
                        // fetch in 45 seconds.
                        @Override
                        public void MMAdCachingCompleted(MMAdView view, boolean success) {
                            super.MMAdCachingCompleted(view, success);
                            interstitialLoaded = success;
                            if (!success) {
                                refetch();
                            }
                            fireEvent(MillennialApi.EVENT_MILLENNIAL_CACHING_COMPLETED,
                                    success);
                        }

                        @Override
                        public void MMAdRequestIsCaching(MMAdView view) {
                            super.MMAdRequestIsCaching(view);
                            fireEvent(MillennialApi.EVENT_MILLENNIAL_CACHING_REQUEST);
                        }
                    });

                    // On destroy, removes refetchAction from the content view's queue.
                    activity.listeners().add(new GdxContextGameActivity.Listener.Adapter() {
                        @Override
                        public void onDestroy() {
                            activity.findViewById(android.R.id.content).removeCallbacks(refetchAction);
                            super.onDestroy();
                        }
                    });
                }

                interAdView.fetch();
            }
        });
    }

    /**
     * Ignored until cacheInterstitial has created the view; after a successful display, the next
     * fetch is scheduled in 45 seconds and the launch event fires.
     */
    @Override
    public void showInterstitial() {
        super.showInterstitial();
        if (interAdView != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    interstitialLoaded = false;
                    if (interAdView.display()) {
                        // refetch after play
                        refetch();

                        fireEvent(MillennialApi.EVENT_MILLENNIAL_INTERSTITIAL_LAUNCHED);
                    }
                }
            });
        }
    }

    /**
     * Posts on interAdView, so it may only be called once cacheInterstitial has created that view.
     */
    final void refetch() {
        interAdView.postDelayed(refetchAction, 45000L);
    }

    /**
     * Returns the banner's parent cast to View; showing, hiding and the reload check all use its
     * visibility.
     */
    final View getParent(View view) {
        return (View) (view.getParent());
    }

    /**
     * Base listener that logs each SDK callback at debug level; the banner and interstitial
     * listeners subclass it and call super before their own handling.
     */
    class Adapter implements com.millennialmedia.android.MMAdView.MMAdListener {

        Adapter() {
        }

        private void debug(String name, String s) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("%s: %s", name, s);
            }
        }

        @Override
        public void MMAdCachingCompleted(MMAdView view, boolean success) {
            debug("MMAdCachingCompleted", "success: " + success);
        }

        @Override
        public void MMAdClickedToOverlay(MMAdView view) {
            debug("MMAdClickedToOverlay", view.toString());
        }

        @Override
        public void MMAdFailed(MMAdView view) {
            debug("MMAdFailed", view.toString());
        }

        @Override
        public void MMAdOverlayLaunched(MMAdView view) {
            debug("MMAdOverlayLaunched", view.toString());
        }

        @Override
        public void MMAdRequestIsCaching(MMAdView view) {
            debug("MMAdRequestIsCaching", view.toString());
        }

        @Override
        public void MMAdReturned(MMAdView view) {
            debug("MMAdReturned", view.toString());
        }
    }
}
