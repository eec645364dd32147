package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

/**
 * STAND-IN for the ironSource SDK's rewarded video listener: the callbacks the game implements.
 * Two no-argument callbacks (among opened/closed/started/ended) can't be told apart from the
 * game's code, so they keep the shrunk build's letters {@code c()} and {@code c_()}.
 */
public interface RewardedVideoListener {
    void onRewardedVideoAdShowFailed(IronSourceError error);

    void onRewardedVideoAvailabilityChanged(boolean available);

    void onRewardedVideoAdRewarded(Placement placement);

    void onRewardedVideoAdClicked(Placement placement);

    void c();

    void c_();
}
