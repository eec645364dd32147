package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * STAND-IN for the ironSource mediation SDK's static facade (com.ironsource.mediationsdk.IronSource),
 * which no registry serves. It has only the members the game calls, under the SDK's public names.
 * No ad is ever ready unless a test's own call arms one ({@link #armRewardedVideo},
 * {@link #armInterstitial}); nothing goes over the network.
 */
public final class IronSource {

    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static Placement armedVideo;
    private static boolean armedInterstitial;
    private static int interstitialsShown;
    private static int rewardsDelivered;

    private IronSource() {
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return armedVideo != null;
    }

    /**
     * An armed video plays to its end: the listener is told the reward once and the video is used
     * up. Without one the show fails, as the SDK reports it.
     */
    public static void showRewardedVideo() {
        RewardedVideoListener listener = rewardedVideoListener;
        Placement placement = armedVideo;
        armedVideo = null;
        if (listener == null) {
            return;
        }
        if (placement == null) {
            listener.onRewardedVideoAdShowFailed(new IronSourceError(509, "Show Fail - No ads to show"));
            return;
        }
        listener.onRewardedVideoAvailabilityChanged(false);
        rewardsDelivered++;
        listener.onRewardedVideoAdRewarded(placement);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
    }

    public static boolean isInterstitialReady() {
        return armedInterstitial;
    }

    public static void showInterstitial() {
        if (armedInterstitial) {
            armedInterstitial = false;
            interstitialsShown++;
        }
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /** A stand-in banner never loads: its listener is never told "loaded". */
    public static void loadBanner(IronSourceBannerLayout banner) {
    }

    // ---- test controls (not SDK API) ----

    /** Makes one rewarded video ready; the listener is told it became available. */
    public static void armRewardedVideo(String rewardName, int rewardAmount) {
        armedVideo = new Placement(0, "DefaultRewardedVideo", rewardName, rewardAmount);
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        }
    }

    /** Makes one interstitial ready. */
    public static void armInterstitial() {
        armedInterstitial = true;
    }

    /** How many armed interstitials were shown since the last {@link #reset()}. */
    public static int interstitialsShown() {
        return interstitialsShown;
    }

    /** How many rewards the listener was told of since the last {@link #reset()}. */
    public static int rewardsDelivered() {
        return rewardsDelivered;
    }

    /** Forgets listeners and armed ads. */
    public static void reset() {
        rewardedVideoListener = null;
        interstitialListener = null;
        armedVideo = null;
        armedInterstitial = false;
        interstitialsShown = 0;
        rewardsDelivered = 0;
    }
}
