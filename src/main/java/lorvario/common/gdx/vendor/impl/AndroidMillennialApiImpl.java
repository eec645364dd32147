/*
 * Shows Millennial Media banner and interstitial ads in the game's Android activity and reports
 * their state through fireEvent. Every view change is posted to the UI thread. The banner is found
 * again through its fixed view id, so show, hide, alignment and dimension calls do nothing until
 * createBanner has run. SDK callbacks and UI runnables write the flag fields, and the ready
 * queries read them. A self-rescheduling runnable reloads the banner every 30 s, and the
 * interstitial is fetched again 45 s after a failed cache or a successful display.
 */
package lorvario.common.gdx.vendor.impl;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.millennialmedia.android.MMAdView;

import java.util.Hashtable;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.common.gdx.android.util.LayoutHelper;
import lorvario.common.gdx.vendor.MillennialApi;
import lorvario.context.impl.annotations.Autowired;

public class AndroidMillennialApiImpl extends MillennialApiImpl {
	@Autowired
	public GdxContextGameActivity activity;
	MMAdView interAdView;
	/**
	 * Starts as true, so interstitialReady reports true before any caching result. It is cleared
	 * when the ad is shown and set again by the caching callback.
	 */
	boolean interstitialLoaded = true;
	boolean bannerLoaded;
	/**
	 * While this is true, the banner reload loop only postpones itself and never requests an ad.
	 */
	boolean stopLoading;
	/**
	 * Alignment codes passed to LayoutHelper; createBanner sets the default, and
	 * setBannerAlignment replaces it once the banner exists.
	 */
	Pair<Integer, Integer> align;
	/**
	 * The pair that ensureViewSize returns and that onTouchEvent uses to reject touches. It is
	 * null until createBanner sizes the view.
	 */
	Pair<Float, Float> scale;

	public AndroidMillennialApiImpl() {
	}

	/**
	 * Calls init right away; the no-arg constructor relies on injection followed by a separate
	 * init call.
	 */
	public AndroidMillennialApiImpl(GdxContextGameActivity activity) {
		this.activity = activity;
		this.init();
	}

	/**
	 * Width and height of the view's layout params, used as ad meta values
	 */
	final Hashtable<String, String> getDimensionData(View view) {
		Hashtable<String, String> dims = new Hashtable<String, String>(2);
		dims.put("width", String.valueOf(view.getLayoutParams().width));
		dims.put("height", String.valueOf(view.getLayoutParams().height));
		return dims;
	}

	/**
	 * Banner visibility is switched on this parent container, not on the ad view itself.
	 */
	final View getParent(View view) {
		return (View) view.getParent();
	}

	final Runnable refetchAction = new Runnable() {
		@Override
		public void run() {
			interAdView.fetch();
		}
	};

	/**
	 * Each call queues one more delayed fetch, 45000 ms later, on the view's handler.
	 */
	final void refetch() {
		interAdView.postDelayed(refetchAction, 45000L);
	}

	@Override
	public boolean bannerReady() {
		// The superclass result is discarded; the answer comes from the listener-maintained flag.
		super.bannerReady();
		return bannerLoaded;
	}

	@Override
	public void cacheInterstitial() {
		super.cacheInterstitial();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The view, its listener and its lifecycle listener are created only on the first
				// call; later calls only fetch again.
				if (interAdView == null) {
					interAdView = new MMAdView(activity, System.getProperty("millennialInterstitialId"),
							"MMFullScreenAdTransition", true, null);
					// This id differs from the banner id, so the banner lookups by id never return
					// the interstitial.
					interAdView.setId(1897808290);

					interAdView.setListener(new Adapter() {
						@Override
						public void MMAdCachingCompleted(MMAdView adView, boolean success) {
							super.MMAdCachingCompleted(adView, success);
							interstitialLoaded = success;
							// A failed cache schedules another fetch in 45 s; a successful one
							// only records the flag.
							if (!success) {
								refetch();
							}
							fireEvent(MillennialApi.EVENT_MILLENNIAL_CACHING_COMPLETED, success);
						}

						@Override
						public void MMAdRequestIsCaching(MMAdView adView) {
							super.MMAdRequestIsCaching(adView);
							fireEvent(MillennialApi.EVENT_MILLENNIAL_CACHING_REQUEST);
						}
					});
					
					Gdx.app.addLifecycleListener(new LifecycleListener() {
						@Override
						public void resume() {
						}
						
						@Override
						public void pause() {
						}
						
						@Override
						public void dispose() {
							// Cancels a pending refetch so it does not run after the app is
							// disposed.
							interAdView.removeCallbacks(refetchAction);
						}
					});
				}
				interAdView.fetch();
			}
		});
	}

	@Override
	public void createBanner() {
		super.createBanner();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// This id lookup makes createBanner run once: a second call adds no view and no
				// listeners.
				if (activity.findViewById(1897808289) != null) {
					// exists already
					return;
				}

				// align gets its value here before the banner can be found by id, so
				// setBannerDimension, which reads align only after finding the banner, never sees
				// it null.
				align = new Pair<Integer, Integer>(8, 2);

				final MMAdView adView = new MMAdView(activity, System.getProperty("millennialBannerId"),
						"MMBannerAdTop", -1) {
					@Override
					public boolean onTouchEvent(MotionEvent event) {
						if (scale != null) {
							// A touch outside the scaled ad area on either axis returns false and
							// is not passed on. Touches are not filtered while scale is still
							// null.
							if (LayoutHelper.touchMissed(align.first, getWidth(), scale.first, event.getX())
									|| LayoutHelper.touchMissed(align.second, getHeight(), scale.second, event.getY())) {
								return false;
							}
						}
						// Fires one click event per press, and only for touches inside the ad
						// area.
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							fireEvent(MillennialApi.EVENT_MILLENNIAL_BANNER_CLICKED);
						}
						return super.onTouchEvent(event);
					}
				};

				adView.setId(1897808289);

				final Runnable getAdAction = new Runnable() {
					@Override
					public void run() {
						boolean visible = getParent(adView).getVisibility() == View.VISIBLE;
						// && binds tighter than ||. When loading is stopped, or when an ad is
						// already loaded and its container is not visible, the request waits
						// another 30 s. A hidden banner with no ad loaded still requests one.
						if (stopLoading || bannerLoaded && !visible) {
							adView.postDelayed(this, 30000L);
						} else {
							adView.callForAd();
						}
					}
				};

				// Both outcomes re-post getAdAction 30 s later, which keeps the reload loop going.
				adView.setListener(new Adapter() {
					@Override
					public void MMAdFailed(MMAdView view) {
						super.MMAdFailed(view);
						bannerLoaded = false;
						adView.postDelayed(getAdAction, 30000L);
						fireEvent(MillennialApi.EVENT_MILLENNIAL_AD, false);
					}

					@Override
					public void MMAdReturned(MMAdView view) {
						super.MMAdReturned(view);
						bannerLoaded = true;
						adView.postDelayed(getAdAction, 30000L);
						fireEvent(MillennialApi.EVENT_MILLENNIAL_AD, true);
					}
				});

				// Added with 480×75 layout params, then resized to 320×53 with the same alignment;
				// the returned scale is kept for touch filtering.
				LayoutHelper.addView(adView,
						LayoutHelper.getLayoutParams(activity, 480, 75, align.first, align.second), activity);
				// ensure right size
				scale = LayoutHelper.ensureViewSize(adView, 320, 53, align.first, align.second);
				// Set after resizing so the meta values carry the final layout width and height.
				adView.setMetaValues(getDimensionData(adView));
				adView.callForAd();
				
				Gdx.app.addLifecycleListener(new LifecycleListener() {
					
					@Override
					public void resume() {
						// Removing before posting leaves a single pending reload; pause and
						// dispose remove it so no reload is queued.
						adView.removeCallbacks(getAdAction);
						adView.postDelayed(getAdAction, 30000L);
					}
					
					@Override
					public void pause() {
						adView.removeCallbacks(getAdAction);
					}
					
					@Override
					public void dispose() {
						adView.removeCallbacks(getAdAction);
					}
				});
			}
		});
	}

	@Override
	public void hideBanner() {
		super.hideBanner();
		activity.runOnUiThread(hideBannerAction);
	}

	@Override
	public void init() {
		super.init();
	}

	@Override
	public boolean interstitialReady() {
		super.interstitialReady();
		return interstitialLoaded;
	}

	final Runnable showBannerAction = new Runnable() {
		@Override
		public void run() {
			View bannerView = activity.findViewById(1897808289);
			if (bannerView != null) {
				getParent(bannerView).setVisibility(View.VISIBLE);
			}
		}
	};

	final Runnable hideBannerAction = new Runnable() {
		@Override
		public void run() {
			View bannerView = activity.findViewById(1897808289);
			if (bannerView != null) {
				// GONE also frees the container's layout space; with no banner created, this does
				// nothing.
				getParent(bannerView).setVisibility(View.GONE);
			}
		}
	};

	@Override
	public void setBannerAlignment(final int horAlign, final int verAlign) {
		super.setBannerAlignment(horAlign, verAlign);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				View bannerView = activity.findViewById(1897808289);
				// Before createBanner the new alignment is dropped, and createBanner later applies
				// its own default.
				if (bannerView != null) {
					LayoutHelper.setViewAlignment(bannerView, horAlign, verAlign);
					// ensure right size
					scale = LayoutHelper.ensureViewSize(bannerView, 320, 53, horAlign, verAlign);
					align = new Pair<Integer, Integer>(horAlign, verAlign);
				}
			}
		});
	}

	@Override
	public void setBannerDimension(final int width, final int height) {
		super.setBannerDimension(width, height);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Cast to MMAdView so that setMetaValues can refresh the reported size after the
				// resize.
				MMAdView bannerView = (MMAdView) activity.findViewById(1897808289);
				if (bannerView != null) {
					LayoutHelper.setViewDimension(activity, bannerView, width, height);
					// ensure right size
					scale = LayoutHelper.ensureViewSize(bannerView, 320, 53, align.first, align.second);
					bannerView.setMetaValues(getDimensionData(bannerView));
				}
			}
		});
	}

	@Override
	public void showBanner() {
		super.showBanner();
		activity.runOnUiThread(showBannerAction);
	}

	@Override
	public void showInterstitial() {
		super.showInterstitial();
		// Does nothing until cacheInterstitial has created the view.
		if (interAdView != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The flag is cleared before display, so interstitialReady stays false until
					// the next caching callback. A successful display schedules a fetch 45 s
					// later.
					interstitialLoaded = false;
					boolean success = interAdView.display();
					if (success) {
						refetch();
						fireEvent(MillennialApi.EVENT_MILLENNIAL_INTERSTITIAL_LAUNCHED);
					}
				}
			});
		}
	}

	@Override
	public void stopBannerDownloading(boolean stop) {
		super.stopBannerDownloading(stop);
		// Takes effect on the next getAdAction run; a request already in progress is not affected.
		stopLoading = stop;
	}

	/**
	 * Base listener that logs each SDK callback at debug level through the superclass's LOG. The
	 * anonymous subclasses call super so their callbacks are still logged.
	 */
	class Adapter implements MMAdView.MMAdListener {

		private void debug(String method, String message) {
			if (LOG.isDebugEnabled()) {
				LOG.debug("%s: %s", method, message);
			}
		}

		@Override
		public void MMAdCachingCompleted(MMAdView view, boolean success) {
			debug("MMAdCachingCompleted", "success: " + success);
		}

		@Override
		public void MMAdClickedToOverlay(MMAdView adView) {
			debug("MMAdClickedToOverlay", adView.toString());
		}

		@Override
		public void MMAdFailed(MMAdView adView) {
			debug("MMAdFailed", adView.toString());
		}

		@Override
		public void MMAdOverlayLaunched(MMAdView adView) {
			debug("MMAdOverlayLaunched", adView.toString());
		}

		@Override
		public void MMAdRequestIsCaching(MMAdView adView) {
			debug("MMAdRequestIsCaching", adView.toString());
		}

		@Override
		public void MMAdReturned(MMAdView adView) {
			debug("MMAdReturned", adView.toString());
		}
	}
}
