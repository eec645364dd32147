/*
 * Connects the ApplifierApi contract to the Applifier Impact Android SDK. init builds the SDK's
 * static instance on the activity's UI thread, registers the inner Adapter as its listener, and
 * hooks activity resume and destroy so the SDK is re-attached or stopped. Commands that drive the
 * SDK (show, hide, set reward key) first call the base implementation, then post the SDK call to
 * the UI thread. Queries read the static instance on the caller's thread and guard against null.
 * Adapter turns SDK callbacks into ApplifierApi events through fireEvent.
 */
package lorvario.common.gdx.api.impl;

import com.applifier.impact.android.ApplifierImpact;
import com.applifier.impact.android.IApplifierImpactListener;

import java.util.Map;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.common.gdx.android.GdxContextGameActivity.Listener;
import lorvario.common.gdx.api.ApplifierApi;
import lorvario.context.impl.annotations.Autowired;

public class AndroidApplifierApiImpl extends ApplifierApiImpl {

    /**
     * Must be set before init runs, because init dereferences it at once to post the setup
     * runnable.
     */
    @Autowired
    public GdxContextGameActivity activity;

    public AndroidApplifierApiImpl() {
    }

    /**
     * Sets the activity and runs init immediately, so init must not be called again. A second call
     * would build another SDK instance and add a second lifecycle listener.
     */
    public AndroidApplifierApiImpl(GdxContextGameActivity activity) {
        this.activity = activity;
        init();
    }

    @Override
    public void init() {
        super.init();
        // ApplifierImpact.instance only exists once this runnable has run on the UI thread. Until
        // then isImpactReady gives false and getRewardItemKey ""; the other calls are posted after it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This constructor is what fills the static ApplifierImpact.instance that every
                // other method uses. The app id is read from the applifierAppId system property
                // when the runnable runs.
                new ApplifierImpact(activity, System.getProperty("applifierAppId"));
                ApplifierImpact.instance.setImpactListener(new Adapter());
                ApplifierImpact.instance.changeActivity(activity);
                // Re-binds the SDK to this activity on each resume and stops all SDK work when the
                // activity is destroyed.
                activity.listeners().add(new Listener.Adapter() {
                    @Override
                    public void onResume() {
                        super.onResume();
                        ApplifierImpact.instance.changeActivity(activity);
                    }

                    @Override
                    public void onDestroy() {
                        super.onDestroy();
                        ApplifierImpact.instance.stopAll();
                    }
                });
            }
        });
    }

    @Override
    public boolean isImpactReady() {
        // The base result is discarded. The answer comes only from the SDK and is false while the
        // instance is still null.
        super.isImpactReady();

        return ApplifierImpact.instance != null && ApplifierImpact.instance.canShowImpact();
    }

    @Override
    public void showImpact() {
        super.showImpact();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The instance is dereferenced with no null check, so this assumes the setup
                // runnable has already run on the UI thread.
                ApplifierImpact.instance.showImpact();
            }
        });
    }

    @Override
    public void showImpact(final Map<String, Object> map) {
        super.showImpact(map);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // map is final so the runnable can capture it, and it is handed to the SDK
                // unchanged.
                ApplifierImpact.instance.showImpact(map);
            }
        });
    }

    @Override
    public void hideImpact() {
        super.hideImpact();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ApplifierImpact.instance.hideImpact();
            }
        });
    }

    @Override
    public String getRewardItemKey() {
        // The base result is discarded. Before setup has run, this returns an empty string instead
        // of reaching the SDK.
        super.getRewardItemKey();
        return ApplifierImpact.instance != null ? ApplifierImpact.instance.getCurrentRewardItemKey() : "";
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


    /**
     * Receives SDK callbacks on the SDK's terms and republishes the ones that matter as
     * ApplifierApi events. Open and video-start callbacks only log at debug level.
     */
    class Adapter implements IApplifierImpactListener {

        private void debug(String method, String message) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("%s: %s", method, message);
            }
        }

        @Override
        public void onCampaignsAvailable() {
            debug("onCampaignsAvailable", ApplifierImpact.instance.getCurrentRewardItemKey() +
                    " defaulKey: " + ApplifierImpact.instance.getDefaultRewardItemKey());
            // The event carries the SDK's current reward item key, read at the moment the callback
            // arrives.
            fireEvent(ApplifierApi.EVENT_APPLIFIER_CAMPAIGNS_AVAILABLE, ApplifierImpact.instance.getCurrentRewardItemKey());
        }

        @Override
        public void onCampaignsFetchFailed() {
            debug("onCampaignsFetchFailed", ApplifierImpact.instance.getCurrentRewardItemKey() +
                    " defaulKey: " + ApplifierImpact.instance.getDefaultRewardItemKey());
            // Failure carries no payload; only the event id is fired.
            fireEvent(ApplifierApi.EVENT_APPLIFIER_FETCH_FAILED);
        }

        @Override
        public void onImpactClose() {
            debug("onImpactClose", ApplifierImpact.instance.getCurrentRewardItemKey());
            fireEvent(ApplifierApi.EVENT_APPLIFIER_IMPACT_CLOSED);
        }

        @Override
        public void onImpactOpen() {
            debug("onImpactOpen", ApplifierImpact.instance.getCurrentRewardItemKey());
        }

        @Override
        public void onVideoStarted() {
            debug("onVideoStarted", ApplifierImpact.instance.getCurrentRewardItemKey());
        }

        @Override
        public void onVideoCompleted(String rewardItemKey,
                                     boolean skipped) {
            debug("onVideoCompleted", rewardItemKey);
            // Fires only when skipped is false. The amount is parsed from the key itself.
            if (!skipped) {
                // The event carries both the key reported by the callback and the amount derived
                // from it.
                fireEvent(ApplifierApi.EVENT_APPLIFIER_VIDEO_COMPLETED, rewardItemKey, parseRewardAmount(rewardItemKey));
            }
        }

    }
}
