/*
 * Bridges the game to the ChartBoost SDK on Android, posting each caching, showing and setup call
 * to the activity's UI thread with runOnUiThread. init stores the SDK object in the volatile
 * chartBoost field and registers an Adapter that turns SDK callbacks into owner events and log
 * lines. It also hooks the game lifecycle so that pause, resume, back presses and dispose reach
 * the SDK. The ready checks read chartBoost on the caller's thread and answer false until that
 * UI-thread setup has run. Each override calls into the superclass before it touches the SDK.
 */
package lorvario.common.gdx.vendor.impl;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.chartboost.sdk.a_2;
import com.chartboost.sdk.f;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.common.gdx.vendor.ChartBoostApi;
import lorvario.context.impl.annotations.Autowired;

public class AndroidChartBoostApiImpl extends ChartBoostApiImpl {

	/**
	 * Written once on the UI thread inside init's runnable and read from other threads, so it is
	 * volatile to make that write visible; it stays null until the runnable has run, which is why
	 * the ready checks test for null.
	 */
	volatile a_2 chartBoost;

	/**
	 * Must be set before init runs, because every UI-thread post in this class, setup included,
	 * goes through its runOnUiThread.
	 */
	@Autowired
	public GdxContextGameActivity activity;

	public AndroidChartBoostApiImpl() {
	}

	/**
	 * activity is assigned before init is called, because init dereferences it at once to post the
	 * setup.
	 */
	public AndroidChartBoostApiImpl(GdxContextGameActivity activity) {
		this.activity = activity;
		init();
	}

    @Override
    public void cacheInterstitial() {
        super.cacheInterstitial();
        // chartBoost must already be set when this runs; when both this and init are posted from a
        // non-UI thread, the UI queue keeps posting order, so this runs after the setup.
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
                // This per-location call is the same one that didDismissInterstitial and the
                // failed-load retry make.
                chartBoost.a(location);
            }
        });
    }

	@Override
	public void init() {
		super.init();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Setup happens only here, on the UI thread, so chartBoost is null until this
				// runnable has run.
				chartBoost = a_2.a();

				// The app id and signature come from JVM system properties read at this moment, so
				// they must be set before the runnable executes.
				String appId = System.getProperty("CHARTBOOST_APP_ID");
				String appSignature = System.getProperty("CHARTBOOST_APP_SIGNATURE");

                // The anonymous subclass keeps the Adapter's events and logging and adds SDK
                // follow-ups: after an interstitial is dismissed it repeats the call
                // cacheInterstitial(location) makes, and after More Apps is dismissed it calls
                // chartBoost.f().
                chartBoost.a(activity, appId, appSignature, new Adapter(AndroidChartBoostApiImpl.this) {
                    @Override
                    public void didDismissInterstitial(String location) {
                        super.didDismissInterstitial(location);
                        chartBoost.a(location);
                    }

                    @Override
                    public void didDismissMoreApps() {
                        super.didDismissMoreApps();
                        chartBoost.f();
                    }

                    @Override
                    public void didFailToLoadInterstitial(final String location) {
                        super.didFailToLoadInterstitial(location);
                        // retry caching after a delay
                        activity.findViewById(android.R.id.content).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread 45 * 1000 = 45000 ms (45 s) after the
                                // failure, through postDelayed on the content view; if this
                                // attempt fails too and the SDK reports it here again, another
                                // retry is scheduled.
                                chartBoost.a(location);
                            }
                        }, 45 * 1000);
                    }
                });

                chartBoost.b();
                // resume in the listener below repeats this same call with the activity.
                chartBoost.a(activity);

                // forward activity lifecycle to chartBoost
				Gdx.app.addLifecycleListener(new GdxContextGameActivity.Listener() {

					// The listener maps dispose to chartBoost.m() and pause to chartBoost.k();
					// activity results and new intents are ignored.
					@Override
					public void dispose() {
						chartBoost.m();
					}

					@Override
					public void onActivityResult(int requestCode, int resultCode, Intent data) {}

					@Override
					public boolean onBackPressed() {
						// The back-press answer is whatever chartBoost.l() reports.
						if (chartBoost.l()) {
							return true;
						}
						return false;
					}

					@Override
					public void onNewIntent(Intent intent) {
					}

					@Override
					public void pause() {
						chartBoost.k();
					}

					@Override
					public void resume() {
						chartBoost.a(activity);
					}
				});
			}
		});
	}

    @Override
    public boolean interstitialReady() {
        super.interstitialReady();
        // The volatile field is read once, so the null check and the SDK call use the same
        // reference.
        final a_2 cb = chartBoost;
        if (cb == null) {
            return false;
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("INTERSTITIAL_READY(): " + cb.e());
        }
        // With debug logging on, cb.e() is queried twice, once for the message and once for the
        // result.
        return cb.e();
    }

    @Override
    public boolean interstitialReady(String location) {
        super.interstitialReady();
        // The same single read and null guard as the no-argument check, here for one location.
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
	public void showInterstitial() {
        super.showInterstitial();
		final a_2 cb = chartBoost;
		// Readiness is checked on the caller's thread and only then is the show posted; if nothing
		// is ready, only the superclass part runs.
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
	 * Receives SDK callbacks through f: load failures and shows fire events on owner, and the
	 * other did* callbacks are only logged at debug level.
	 */
	class Adapter implements f {

		final AndroidChartBoostApiImpl owner;

		Adapter(AndroidChartBoostApiImpl owner) {
			this.owner = owner;
		}

		private void debug(String name, String msg) {
			// The level is checked first, so the logger is not called when debug output is off.
			if (LOG.isDebugEnabled()) {
				LOG.debug("%s: %s", name, msg);
			}
		}

		private void error(String name, String msg) {
			LOG.error("%s: %s", name, msg);
		}

		private void log(String message) {
			debug(message, "");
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
			// The event is fired before the error is logged and carries the location, so listeners
			// can tell which placement failed.
			owner.fireEvent(ChartBoostApi.EVENT_CHART_BOOST_ADV_LOAD_FAILED, location);
			error("didFailToLoadInterstitial", location);

		}

		@Override
		public void didFailToLoadMoreApps() {
			owner.fireEvent(ChartBoostApi.EVENT_CHART_BOOST_MORE_APPS_LOAD_FAILED);
			error("didFailToLoadMoreApps", "");
		}

		public void didShowInterstitial(String location) {
			owner.fireEvent(ChartBoostApi.EVENT_CHART_BOOST_ADV_SHOWN, location);
			debug("didShowInterstitial", location);
		}

		public void didShowMoreApps() {
			owner.fireEvent(ChartBoostApi.EVENT_CHART_BOOST_MORE_APPS_SHOWN);
			debug("didShowMoreApps", "");
		}

		@Override
		public boolean shouldDisplayInterstitial(String location) {
			// The should* answers are fixed: everything is allowed except requesting interstitials
			// in the first session, which answers false below.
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
