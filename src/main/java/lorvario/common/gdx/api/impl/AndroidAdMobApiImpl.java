/*
 * Shows an AdMob banner on Android: the AdView is built once on the UI thread and tied into the
 * activity lifecycle. After each received or failed ad, a 45 second timer runs getAdAction. It
 * requests a new ad unless loading is stopped, or a ready banner is hidden, in which case it waits
 * again. Show, hide, size and alignment calls are posted to the UI thread and do nothing before
 * createBanner has built the view. The fields align and scale feed the touch filter.
 */
package lorvario.common.gdx.api.impl;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.common.gdx.android.util.LayoutHelper;
import lorvario.common.gdx.api.AdMobApi;
import lorvario.context.impl.annotations.Autowired;

public class AndroidAdMobApiImpl extends AdMobApiImpl {
	/**
	 * Null until createBanner's UI task runs, and null again after the activity's onDestroy.
	 */
	AdView adView;
	Pair<Integer, Integer> align;
	Pair<Float, Float> scale;
	/**
	 * Written by stopBannerDownloading and read at getAdAction's next run.
	 */
	boolean stopLoading;

	Runnable hideBannerAction = new Runnable() {
		@Override
		public void run() {
			if (adView != null) {
				// Visibility is set on the banner's parent, which is also where getAdAction reads
				// it.
				getParent(adView).setVisibility(View.GONE);
			}
		}
	};

	Runnable showBannerAction = new Runnable() {
		@Override
		public void run() {
			if (adView != null) {
				getParent(adView).setVisibility(View.VISIBLE);
			}
		}
	};

	@Autowired
	public GdxContextGameActivity activity;

	public AndroidAdMobApiImpl() {
	}

	public AndroidAdMobApiImpl(GdxContextGameActivity activity1) {
		activity = activity1;
		init();
	}

	@Override
	public void init() {
		super.init();
	}

	@Override
	public void createBanner() {
		super.createBanner();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// This guard makes repeated createBanner calls build only one banner.
				if (adView == null) {
					align = new Pair<Integer, Integer>(8, 2);
					adView = new AdView(activity, AdSize.BANNER, System.getProperty("adMobPublisherId")) {
						@Override
						public boolean onInterceptTouchEvent(MotionEvent event) {
							// A touch that touchMissed reports on either axis is intercepted here,
							// so it never reaches the ad's child views. Until scale is set, every
							// touch passes through.
							if (scale != null
									&& (LayoutHelper.touchMissed(align.first, getWidth(), scale.first, event.getX())
									|| LayoutHelper.touchMissed(align.second, getHeight(), scale.second, event.getY()))) {
								return true;
							}
							return super.onInterceptTouchEvent(event);
						}
					};

					LayoutHelper.addView(adView, LayoutHelper.getLayoutParams(activity, 480, 75, align.first, align.second), activity);
					// The view is laid out with 480 by 75 parameters; ensureViewSize with 320 by
					// 53 then returns the scale pair that the touch filter uses.
					scale = LayoutHelper.ensureViewSize(adView, 320, 53, align.first, align.second);

					final AdRequest request = new AdRequest();
					final Runnable getAdAction = new Runnable() {
						@Override
						public void run() {
							boolean visible = getParent(adView).getVisibility() == View.VISIBLE;
							// This reads as stopLoading || (isReady && !visible). For example, a
							// ready banner whose parent is hidden is checked again 45 s later
							// without a request.
							if (stopLoading || adView.isReady() && !visible) {
								postDelayed(adView, this);
							} else {
								adView.loadAd(request);
							}
						}
					};

					// The base Adapter fires the events. These overrides also queue the next timed
					// fetch, so fetching goes on after both success and failure.
					adView.setAdListener(new Adapter(AndroidAdMobApiImpl.this) {
						@Override
						public void onReceiveAd(Ad ad) {
							super.onReceiveAd(ad);
							if (log.isDebugEnabled()) {
								log.debug("onReceiveAd");
							}
							postDelayed(adView, getAdAction);
						}

						@Override
						public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
							super.onFailedToReceiveAd(ad, errorCode);
							if (log.isDebugEnabled()) {
								log.debug("onFailedToReceiveAd");
							}
							postDelayed(adView, getAdAction);
						}
					});

					adView.loadAd(request);
					activity.listeners().add(new GdxContextGameActivity.Listener.Adapter() {
						@Override
						public void onDestroy() {
							if (log.isDebugEnabled()) {
								log.debug("onDestroy");
							}
							// The pending fetch is stopped and removed before destroy, so no
							// queued getAdAction runs on a destroyed view.
							adView.stopLoading();
							adView.removeCallbacks(getAdAction);
							adView.destroy();
							adView = null;
							super.onDestroy();
						}

						@Override
						public void onResume() {
							super.onResume();
							if (log.isDebugEnabled()) {
								log.debug("onResume");
							}
							// Removing first leaves a single queued fetch, which runs at once
							// rather than after 45 s.
							adView.removeCallbacks(getAdAction);
							adView.post(getAdAction);
						}

						@Override
						public void onPause() {
							super.onPause();
							if (log.isDebugEnabled()) {
								log.debug("onPause");
							}
							adView.stopLoading();
							adView.removeCallbacks(getAdAction);
						}
					});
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
	public void hideBanner() {
		super.hideBanner();
		activity.runOnUiThread(hideBannerAction);
	}

	@Override
	public void stopBannerDownloading(boolean stop) {
		super.stopBannerDownloading(stop);
		this.stopLoading = stop;
	}

	@Override
	public boolean bannerReady() {
		super.bannerReady();
		// The result of super is always false and is dropped. Readiness comes from the AdView, and
		// is false before the view exists.
		return adView != null ? adView.isReady() : false;
	}

	@Override
	public void setBannerDimension(final int width, final int height) {
		super.setBannerDimension(width, height);
		// Run on UI thread
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adView != null) {
					LayoutHelper.setViewDimension(activity, adView, width, height);
					scale = LayoutHelper.ensureViewSize(adView, 320, 53, align.first, align.second);
				}
			}
		});
	}

	@Override
	public void setBannerAlignment(final int horAlign, final int verAlign) {
		super.setBannerAlignment(horAlign, verAlign);
		// Run on UI thread
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adView != null) {
					// align is replaced only after the new values are applied, and later touch
					// tests and resizes read it.
					LayoutHelper.setViewAlignment(adView, horAlign, verAlign);
					scale = LayoutHelper.ensureViewSize(adView, 320, 53, horAlign, verAlign);
					align = new Pair<Integer, Integer>(horAlign, verAlign);
				}
			}
		});
	}

	final View getParent(View view) {
		return (View) view.getParent();
	}

	final void postDelayed(AdView view, Runnable runnable) {
		// The shared 45 second delay, in milliseconds, for every fetch retry.
		view.postDelayed(runnable, 45 * 1000);
	}

	/**
	 * Relays listener callbacks as events on owner. EVENT_ADMOB_AD carries TRUE on success and
	 * FALSE on failure; the screen callbacks fire their events with no argument.
	 */
	class Adapter implements AdListener {
		final AndroidAdMobApiImpl owner;

		Adapter(AndroidAdMobApiImpl owner) {
			this.owner = owner;
		}

		private void debug(String action1, String adView1) {
			if (log.isDebugEnabled()) {
				log.debug("%s: %s", action1, adView1);
			}
		}

		@Override
		public void onReceiveAd(Ad ad) {
			debug("onReceiveAd", ad.toString());
			owner.fireEvent(AdMobApi.EVENT_ADMOB_AD, Boolean.TRUE);
		}

		@Override
		public void onPresentScreen(Ad ad) {
			debug("onPresentScreen", ad.toString());
			owner.fireEvent(AdMobApi.EVENT_ADMOB_ON_PRESENT_SCREEN);
		}

		@Override
		public void onLeaveApplication(Ad ad) {
			debug("onLeaveApplication", ad.toString());
			owner.fireEvent(AdMobApi.EVENT_ADMOB_ON_LEAVE_APP);
		}

		@Override
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
			debug("onFailedToReceiveAd", errorCode.name());
			owner.fireEvent(AdMobApi.EVENT_ADMOB_AD, Boolean.FALSE);
		}

		@Override
		public void onDismissScreen(Ad ad) {
			debug("onDismissScreen", ad.toString());
			owner.fireEvent(AdMobApi.EVENT_ADMOB_ON_DISMISS_SCREEN);
		}
	}

}
