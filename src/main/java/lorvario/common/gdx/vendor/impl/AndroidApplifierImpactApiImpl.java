/*
 * Deprecated Android bridge to the Applifier Impact video SDK. init creates the SDK singleton on
 * the UI thread, registers adapter as its listener and hooks it into the game lifecycle. adapter
 * turns SDK callbacks into events through fireEvent where one exists, then calls each entry of
 * impactListeners. Show, hide and reward-key calls are posted to the UI thread and use
 * ApplifierImpact.instance there, while isImpactReady and getRewardItemKey read it directly and
 * fall back to false or "" while it is null.
 */
package lorvario.common.gdx.vendor.impl;

import com.applifier.impact.android.ApplifierImpact;
import com.applifier.impact.android.IApplifierImpactListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;

import java.util.Map;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.Listeners;

@Deprecated
public class AndroidApplifierImpactApiImpl extends ApplifierImpactApiImpl {

	/**
	 * Built with the object, before activity is set, but only used once init's runnable registers
	 * it with the SDK.
	 */
	final IApplifierImpactListener adapter = new IApplifierImpactListener() {

		private void debug(String method, String rewardItemKey) {
			if (LOG.isDebugEnabled()) {
				LOG.debug("%s: %s", method, rewardItemKey);
			}
		}

		@Override
		public void onCampaignsAvailable() {
			// The log line also shows the default key; the event carries only the current key.
			debug("onCampaignsAvailable", ApplifierImpact.instance.getCurrentRewardItemKey() + " defaulKey: " + ApplifierImpact.instance.getDefaultRewardItemKey());
			fireEvent(EVENT_APPLIFIER_CAMPAIGNS_AVAILABLE, ApplifierImpact.instance.getCurrentRewardItemKey());

			// Counts down from the last index to 0, calling each listener once; with no listeners
			// the body never runs.
			for (int i = impactListeners.size(); i-- > 0;) {
				impactListeners.get(i).onCampaignsAvailable();
			}
		}

		@Override
		public void onCampaignsFetchFailed() {
			debug("onCampaignsFetchFailed", ApplifierImpact.instance.getCurrentRewardItemKey() + " defaulKey: " + ApplifierImpact.instance.getDefaultRewardItemKey());
			fireEvent(EVENT_APPLIFIER_FETCH_FAILED);

			for (int i = impactListeners.size(); i-- > 0;) {
				impactListeners.get(i).onCampaignsFetchFailed();
			}
		}

		@Override
		public void onImpactClose() {
			debug("onImpactClose", ApplifierImpact.instance.getCurrentRewardItemKey());
			fireEvent(EVENT_APPLIFIER_IMPACT_CLOSED);

			for (int i = impactListeners.size(); i-- > 0;) {
				impactListeners.get(i).onImpactClose();
			}
		}

		@Override
		public void onImpactOpen() {
			// Opening fires no event and only reaches the listeners; onVideoStarted works the same
			// way.
			debug("onImpactOpen", ApplifierImpact.instance.getCurrentRewardItemKey());

			for (int i = impactListeners.size(); i-- > 0;) {
				impactListeners.get(i).onImpactOpen();
			}
		}

		@Override
		public void onVideoCompleted(String rewardItemKey, boolean skipped) {
			// The event fires only when skipped is false; it carries the key and the amount parsed
			// from it. The listeners get skipped as well.
			debug("onVideoCompleted", rewardItemKey);
			if (!skipped) {
				fireEvent(EVENT_APPLIFIER_VIDEO_COMPLETED, rewardItemKey, parseRewardAmount(rewardItemKey));
			}

			for (int i = impactListeners.size(); i-- > 0;) {
				impactListeners.get(i).onVideoCompleted(rewardItemKey, skipped);
			}
		}

		@Override
		public void onVideoStarted() {
			debug("onVideoStarted", ApplifierImpact.instance.getCurrentRewardItemKey());
			for (int i = impactListeners.size(); i-- > 0;) {
				impactListeners.get(i).onVideoStarted();
			}
		}

	};

	@Autowired
	public GdxContextGameActivity activity;

	public AndroidApplifierImpactApiImpl() {
		super();
	}

	public AndroidApplifierImpactApiImpl(GdxContextGameActivity activity) {
		super();
		this.activity = activity;
		init();
	}

	// -------------------- Listeners
	final Listeners<IApplifierImpactListener> impactListeners = new Listeners<IApplifierImpactListener>();

	@Override
	public String getRewardItemKey() {
		// The base call runs first and its result is discarded; the value comes from the SDK.
		super.getRewardItemKey();
		return ApplifierImpact.instance != null ? ApplifierImpact.instance.getCurrentRewardItemKey() : "";
	}

	@Override
	public void hideImpact() {
		super.hideImpact();
		// Called off the UI thread, runOnUiThread queues this after init's runnable, so instance
		// is set by the time it runs.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ApplifierImpact.instance.hideImpact();
			}
		});
	}

	/**
	 * Returns the live list that adapter reads at each callback, so listeners added here receive
	 * later callbacks.
	 */
	public Listeners<IApplifierImpactListener> impactListeners() {
		return impactListeners;
	}

	/**
	 * ApplifierImpact.instance exists only after this runnable runs on the UI thread. Until then
	 * getRewardItemKey gives "" and isImpactReady false; setRewardItemKey is posted after it.
	 */
	@Override
	public void init() {
		super.init();
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The new object is not kept; the lines below rely on the constructor having set
				// ApplifierImpact.instance.
				new ApplifierImpact(activity, System.getProperty("applifierAppId"));
				ApplifierImpact.instance.setImpactListener(adapter);
				ApplifierImpact.instance.changeActivity(activity);

				Gdx.app.addLifecycleListener(new LifecycleListener() {

					@Override
					public void dispose() {
						// Dispose stops all SDK work, while pause does nothing.
						ApplifierImpact.instance.stopAll();
					}

					@Override
					public void pause() {
					}

					@Override
					public void resume() {
						// Rebinding on resume keeps the SDK pointed at the activity after it comes
						// back.
						ApplifierImpact.instance.changeActivity(activity);
					}
				});
			}
		});
	}

	@Override
	public boolean isImpactReady() {
		super.isImpactReady();
		// The null check covers calls made before init's runnable has created the singleton.
		return ApplifierImpact.instance != null && ApplifierImpact.instance.canShowImpact();
	}

	@Override
	public void setRewardItemKey(final String rewardItemKey) {
		super.setRewardItemKey(rewardItemKey);
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ApplifierImpact.instance.setRewardItemKey(rewardItemKey);
			}
		});
	}

	@Override
	public void showImpact() {
		super.showImpact();
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ApplifierImpact.instance.showImpact();
			}
		});
	}

	@Override
	public void showImpact(final Map<String, Object> options) {
		super.showImpact(options);
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ApplifierImpact.instance.showImpact(options);
			}
		});
	}

}
