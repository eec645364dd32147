/*
 * Adapts ChartBoostApi to the Chartboost Android SDK. init obtains the SDK object on the UI thread
 * and stores it in the volatile chartBoost field. It then registers a subclass of the inner
 * Adapter for callbacks and adds an activity listener that forwards start, stop, back-press and
 * destroy to the SDK object. Readiness queries read the field on the caller's thread and return
 * false until setup has run. Show calls check readiness first and then post to the UI thread;
 * cache and more-apps calls post without that check. Adapter reports load failures and shows as
 * ChartBoostApi events and only logs the rest.
 */
package lorvario.common.gdx.api.impl;

import com.chartboost.sdk.a_2;
import com.chartboost.sdk.f;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.common.gdx.android.GdxContextGameActivity.Listener;
import lorvario.common.gdx.vendor.ChartBoostApi;
import lorvario.context.impl.annotations.Autowired;

public class AndroidChartBoostApiImpl extends ChartBoostApiImpl {

    /**
     * Written by the setup runnable on the UI thread and read from other threads, hence volatile.
     * It stays null until that runnable has run.
     */
    volatile a_2 chartBoost;

    @Autowired
    public GdxContextGameActivity activity;

    public AndroidChartBoostApiImpl() {
    }

    /**
     * Sets the activity and calls init directly, so init must not be invoked again or a second
     * callback adapter and activity listener would be registered.
     */
    public AndroidChartBoostApiImpl(GdxContextGameActivity activity) {
        this.activity = activity;
        init();
    }

    @Override
    public void init() {
        super.init();

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                chartBoost = a_2.a();

                // Both credentials are read from system properties when the runnable executes, not
                // when init is called.
                String chartBoostAppId = System.getProperty("CHARTBOOST_APP_ID");
                String chartBoostSecret = System.getProperty("CHARTBOOST_APP_SIGNATURE");

                // The anonymous subclass keeps Adapter's logging and events by calling super
                // first, then adds follow-up calls on the SDK object for dismissals and load
                // failures.
                chartBoost.a(activity, chartBoostAppId, chartBoostSecret, new Adapter() {
                    @Override
                    public void didDismissInterstitial(String s) {
                        super.didDismissInterstitial(s);
                        chartBoost.a(s);
                    }

                    @Override
                    public void didDismissMoreApps() {
                        super.didDismissMoreApps();
                        chartBoost.f();
                    }

                    @Override
                    public void didFailToLoadInterstitial(final String location) {
                        super.didFailToLoadInterstitial(location);
                        // retry caching the interstitial after a delay
                        activity.findViewById(android.R.id.content).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chartBoost.a(location);

                            }
                        }, 45000);
                    }


                });

                chartBoost.b();
                chartBoost.a(activity);

                // Lifecycle hooks are registered only after the SDK object has been set up above,
                // so they never see a null field.
                activity.listeners().add(new Listener.Adapter() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        chartBoost.a(activity);
                    }

                    @Override
                    public void onStop() {
                        super.onStop();
                        chartBoost.k();
                    }

                    @Override
                    public boolean onBackPressed() {
                        // super is not called; whether the back press counts as handled is
                        // whatever the SDK object returns.
                        return chartBoost.l();
                    }


                    @Override
                    public void onDestroy() {
                        super.onDestroy();
                        chartBoost.m();
                    }
                });

            }
        });

    }

    @Override
    public boolean interstitialReady() {
        super.interstitialReady();
        // The volatile field is copied once so the null check and the later calls act on the same
        // object.
        final a_2 cb = chartBoost;
        if (cb == null) {
            return false;
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("INTERSTITIAL_READY(): " + cb.e());
        }
        return cb.e();
    }

    @Override
    public boolean interstitialReady(String location) {
        // The no-argument base check is called and its result ignored; the location-specific
        // answer comes only from cb.
        super.interstitialReady();
        final a_2 cb = chartBoost;
        if (cb == null) {
            return false;
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("INTERSTITIAL_READY(): " + cb.c(location) + " for LOCATION: " + location);
        }
        return cb.c(location);
    }


    @Override
    public void cacheInterstitial() {
        super.cacheInterstitial();
        // There is no null guard here. The runnable reads chartBoost on the UI thread and relies
        // on the setup runnable having run before it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chartBoost.c();
            }
        });
    }

    @Override
    public void cacheInterstitial(final String location) {
        super.cacheInterstitial(location);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chartBoost.a(location);
            }
        });
    }

    @Override
    public void showInterstitial() {
        super.showInterstitial();
        final a_2 cb = chartBoost;
        // Readiness is checked on the calling thread. Nothing is posted when the object is missing
        // or the check fails, and the posted runnable re-reads the field instead of using cb.
        if (cb != null && cb.e()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chartBoost.d();
                }
            });
        }
    }

    @Override
    public void showInterstitial(final String location) {
        super.showInterstitial(location);
        final a_2 cb = chartBoost;
        // Same pattern as the no-argument overload, but the readiness check and the show call both
        // take the given location.
        if (cb != null && cb.c(location)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chartBoost.b(location);
                }
            });
        }
    }

    @Override
    public void showMoreApps() {
        super.showMoreApps();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chartBoost.g();
            }
        });
    }

    /**
     * Callback implementation handed to the SDK. Load failures fire an event and are always logged
     * at error level; successful shows fire an event and log at debug level; every other callback
     * only logs at debug level.
     */
    class Adapter implements f {

        private void debug(String method, String message) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("%s: %s", method, message);
            }
        }

        private void log(String method) {
            debug(method, "");
        }

        private void error(String method, String message) {
            LOG.error("%s: %s", method, message);
        }

        @Override
        public void didCacheInterstitial(String location) {
            debug("didCacheInterstitial", location);
        }

        @Override
        public void didCacheMoreApps() {
            debug("didCacheMoreApps", "");
        }

        @Override
        public void didClickInterstitial(String location) {
            debug("didClickInterstitial", location);
        }

        @Override
        public void didClickMoreApps() {
            debug("didClickMoreApps", "");
        }

        @Override
        public void didCloseInterstitial(String location) {
            debug("didCloseInterstitial", location);
        }

        @Override
        public void didCloseMoreApps() {
            debug("didCloseMoreApps", "");
        }

        @Override
        public void didDismissInterstitial(String location) {
            debug("didDismissInterstitial", location);
        }

        @Override
        public void didDismissMoreApps() {
            debug("didDismissMoreApps", "");
        }

        @Override
        public void didFailToLoadInterstitial(String location) {
            // The event is fired before the error is logged. The anonymous subclass in init
            // reaches this through super before it schedules its retry.
            fireEvent(ChartBoostApi.EVENT_CHART_BOOST_ADV_LOAD_FAILED, location);
            error("didFailToLoadInterstitial", location);
        }

        @Override
        public void didFailToLoadMoreApps() {
            fireEvent(ChartBoostApi.EVENT_CHART_BOOST_MORE_APPS_LOAD_FAILED);
            error("didFailToLoadMoreApps", "");
        }

        public void didShowInterstitial(String location) {
            fireEvent(ChartBoostApi.EVENT_CHART_BOOST_ADV_SHOWN, location);
            debug("didShowInterstitial", location);
        }

        public void didShowMoreApps() {
            fireEvent(ChartBoostApi.EVENT_CHART_BOOST_MORE_APPS_SHOWN);
            debug("didShowMoreApps", "");
        }

        /**
         * Every should hook in this class answers true except
         * shouldRequestInterstitialsInFirstSession, which answers false.
         */
        @Override
        public boolean shouldDisplayInterstitial(String location) {
            return true;
        }

        @Override
        public boolean shouldDisplayLoadingViewForMoreApps() {
            return true;
        }

        @Override
        public boolean shouldDisplayMoreApps() {
            return true;
        }

        @Override
        public boolean shouldRequestInterstitial(String location) {
            return true;
        }

        @Override
        public boolean shouldRequestInterstitialsInFirstSession() {
            return false;
        }

        public boolean shouldRequestMoreApps() {
            return true;
        }

    }

}
