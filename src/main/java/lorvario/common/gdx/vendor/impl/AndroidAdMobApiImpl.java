/*
 * Android banner backed by an AdView, which every public method reaches through
 * activity.runOnUiThread because Android views may only be touched on that thread. createBanner
 * builds the view once, adds it to the activity layout and sends a first request. After that, each
 * load or failure callback clears adRequestSent and schedules getAdAction 45 seconds later, and
 * getAdAction sends again only while the banner's parent is visible and stopLoading is false.
 * adReady, set by the callbacks, feeds bannerReady, while align and scale feed the touch filter.
 */
package lorvario.common.gdx.vendor.impl;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.common.gdx.android.util.LayoutHelper;
import lorvario.context.impl.annotations.Autowired;

public class AndroidAdMobApiImpl extends AdMobApiImpl {

	/**
	 * Handles the outer instance's ad callbacks: logs each one, updates adReady and fires the
	 * matching event; on load or failure it also clears adRequestSent.
	 */
	static class AdAdapter extends a_2 {

		final AndroidAdMobApiImpl impl;

		AdAdapter(AndroidAdMobApiImpl impl) {
			super();
			this.impl = impl;
		}

		private void debug(String method) {
			if (impl.log.isDebugEnabled()) {
				impl.log.debug("%s()", method);
			}
		}

		private void debug(String method, Object a0) {
			if (impl.log.isDebugEnabled()) {
				impl.log.debug("%s(%s)", method, a0.toString());
			}
		}

		@Override
		public void onAdClosed() {
			debug("onDismissScreen");
			impl.fireEvent(EVENT_ADMOB_ON_DISMISS_SCREEN);
		}

		@Override
		public void onAdFailedToLoad(int arg0) {
			debug("onAdFailedToLoad", arg0);
			// adReady changes before the event fires, so a listener that calls bannerReady already
			// sees false.
			impl.adReady = false;
			impl.fireEvent(EVENT_ADMOB_AD, Boolean.FALSE);
			// Cleared after the event; until then getAdAction treats a request as pending and does
			// nothing.
			impl.adRequestSent = false;
		}

		@Override
		public void onAdLeftApplication() {
			debug("onAdLeftApplication");
			// Leaving the app clears adReady but not adRequestSent, so the retry loop is left as
			// it was.
			impl.adReady = false;
			impl.fireEvent(EVENT_ADMOB_ON_LEAVE_APP);
		}

		@Override
		public void onAdLoaded() {
			debug("onAdLoaded");
			// Set before the event so listeners that call bannerReady see true.
			impl.adReady = true;
			impl.fireEvent(EVENT_ADMOB_AD, Boolean.TRUE);
			impl.adRequestSent = false;
		}

		@Override
		public void onAdOpened() {
			debug("onAdOpened");
			impl.fireEvent(EVENT_ADMOB_ON_PRESENT_SCREEN);
		}

	}

	public static final boolean DEBUG = false;

	@Autowired
	public GdxContextGameActivity activity;

	/**
	 * adReady is written only by the callbacks; adRequestSent stops getAdAction from sending a
	 * second request while one is outstanding.
	 */
	boolean adReady;
	boolean adRequestSent;
	AdView adView;

	/**
	 * Alignment codes handed to LayoutHelper; the touch filter reads first for x and second for y.
	 */
	Pair<Integer, Integer> align;

	Runnable hideBannerAction = new Runnable() {

		@Override
		public void run() {
			// hideBanner may arrive before createBanner or after dispose has nulled the view.
			if (adView != null) {
				// The parent is hidden rather than the AdView, and getAdAction reads the parent's
				// visibility, so hiding also holds back new requests.
				getParent(adView).setVisibility(View.GONE);
			}
		}
	};

	Runnable showBannerAction = new Runnable() {

		@Override
		public void run() {
			if (adView != null) {
				getParent(adView).setVisibility(View.VISIBLE);
				// Showing clears any earlier stopBannerDownloading(true).
				stopLoading = false;
			}
		}
	};

	/**
	 * Null until createBannerImpl runs; while null the touch filter lets every touch through.
	 */
	Pair<Float, Float> scale;

	/**
	 * Written on the caller's thread by stopBannerDownloading and read by getAdAction on the UI
	 * thread at its next run.
	 */
	boolean stopLoading;

	public AndroidAdMobApiImpl() {
		super();
	}

	public AndroidAdMobApiImpl(GdxContextGameActivity activity) {
		super();
		this.activity = activity;
		init();
	}

	/**
	 * Runs on the UI thread; createBanner calls it only while adView is null, so it runs once per
	 * view.
	 */
	final void createBannerImpl() {
		align = new Pair<Integer, Integer>(8, 2);
		adView = new AdView(activity);
		adView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// touches outside the scaled banner area are consumed
				if (scale != null) {
					if (LayoutHelper.touchMissed(align.first, adView.getWidth(), scale.first, event.getX())) {
						return true;
					}
					if (LayoutHelper.touchMissed(align.second, adView.getHeight(), scale.second, event.getY())) {
						return true;
					}
				}
				// Touches inside the scaled area on both axes reach the AdView as usual.
				return false;
			}
		});
		// The id is read from a JVM system property, which must be set before createBanner.
		adView.a(System.getProperty("adMobPublisherId"));
		adView.a(d.a);

		LayoutHelper.addView(adView, LayoutHelper.getLayoutParams(activity, 480, 75, align.first, align.second), activity);

		// scale is computed with the same alignment pair the touch filter later reads.
		scale = LayoutHelper.ensureViewSize(adView, 320, 53, align.first, align.second);

		final c_2 builder = new c_2();

		final Runnable getAdAction = new Runnable() {

			@Override
			public void run() {
				// Visibility is read at each run, so hiding or showing takes effect at the next
				// attempt.
				boolean visible = getParent(adView).getVisibility() == View.VISIBLE;

				// If a request is pending the runnable neither sends nor reschedules; the
				// callbacks restart the loop.
				if (!adRequestSent) {
					if (!stopLoading && visible) {
						adRequestSent = true;
						adView.a(builder.a());
					} else {
						// Stopped or hidden: poll again in 45 seconds instead of sending.
						postDelayed(adView, this);
					}
				}
			}
		};

		// Rescheduling comes after the base handling, so adRequestSent is already false when
		// getAdAction next runs.
		adView.a(new AdAdapter(this) {

			@Override
			public void onAdFailedToLoad(int arg0) {
				super.onAdFailedToLoad(arg0);
				impl.postDelayed(impl.adView, getAdAction);
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				impl.postDelayed(impl.adView, getAdAction);
			}
		});

		// Marked before the first request so a getAdAction posted by resume in the meantime does
		// not send a duplicate.
		adRequestSent = true;
		adView.a(builder.a());
		Gdx.app.addLifecycleListener(new LifecycleListener() {

			@Override
			public void dispose() {
				// The pending retry is removed before adView is nulled, since getAdAction reads
				// the field.
				adView.removeCallbacks(getAdAction);
				adView.a();
				adView = null;
				adReady = false;
			}

			@Override
			public void pause() {
				// Pausing drops the pending retry; resume posts getAdAction at once rather than
				// after 45 seconds.
				adView.removeCallbacks(getAdAction);
				adView.b();
			}

			@Override
			public void resume() {
				adView.c();
				// Removing first keeps at most one copy of getAdAction queued.
				adView.removeCallbacks(getAdAction);
				adView.post(getAdAction);
			}
		});
	}

	final View getParent(View v) {
		return (View) v.getParent();
	}

	final void postDelayed(AdView adView, Runnable runnable) {
		// 45000 ms means one attempt every 45 seconds.
		adView.postDelayed(runnable, 45000L);
	}

	@Override
	public boolean bannerReady() {
		// adView is null before creation and after dispose, and adReady alone can be stale then.
		return adView != null && adReady;
	}

	@Override
	public void createBanner() {
		super.createBanner();
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The check runs on the UI thread, so repeated createBanner calls build only one
				// view.
				if (adView == null) {
					createBannerImpl();
				}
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
	public void setBannerAlignment(final int horAlign, final int verAlign) {
		super.setBannerAlignment(horAlign, verAlign);
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Ignored before createBanner, and the pair is not kept: createBannerImpl starts
				// from its own default alignment.
				if (adView != null) {
					LayoutHelper.setViewAlignment(adView, horAlign, verAlign);
					scale = LayoutHelper.ensureViewSize(adView, 320, 53, horAlign, verAlign);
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
				if (adView != null) {
					LayoutHelper.setViewDimension(activity, adView, width, height);
					// A size change reuses the stored alignment when recomputing scale.
					scale = LayoutHelper.ensureViewSize(adView, 320, 53, align.first, align.second);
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
	public void stopBannerDownloading(boolean stopLoading) {
		super.stopBannerDownloading(stopLoading);
		// Not posted to the UI thread; getAdAction picks the new value up at its next run.
		this.stopLoading = stopLoading;
	}

}
