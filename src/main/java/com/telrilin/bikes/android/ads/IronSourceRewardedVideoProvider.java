/*
 * Adapts IronSource rewarded videos to the game's VideoAd interface. The constructor initializes
 * the rewarded-video unit and registers this object as the SDK listener. show and isReady go
 * straight to the SDK, which later reports back through the listener methods. Only the rewarded
 * callback acts, by calling AdManager.showRewardedVideo, so the game learns of a reward through
 * AdManager, not through show.
 */
package com.telrilin.bikes.android.ads;

import android.util.Log;

import cm.common.gdx.android.GdxAppActivity;

import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.api.ads.VideoAd;
import com.telrilin.dragracingbe.R;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class IronSourceRewardedVideoProvider extends VideoAd implements RewardedVideoListener {
    GdxAppActivity activity;
    private boolean rewardGranted = false;

    public IronSourceRewardedVideoProvider(final GdxAppActivity activity) {
        Log.d("IronSource", "IronSourceVideoRewardProvider");
        this.activity = activity;

        IronSource.init(activity, activity.getString(R.string.ironSourceBannerId), IronSource.AD_UNIT.REWARDED_VIDEO);

        IronSource.setRewardedVideoListener(this);
    }

    @Override
    public final void onRewardedVideoAdShowFailed(IronSourceError b) {
        // Show failures are only logged and are not passed on to AdManager.
        Log.d("ISVideoRewarded", "fail: " + b.b());

    }

    @Override
    public final void onRewardedVideoAvailabilityChanged(boolean b) {

    }

    @Override
    public final void onRewardedVideoAdRewarded(Placement l) {
        // Called by the SDK when the user earns the reward; this is the only path from the video
        // back into the game.
        AdManager.showRewardedVideo();
    }

    @Override
    public final void onRewardedVideoAdClicked(Placement l) {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void c_() {
    }

    @Override
    public final void show() {
        rewardGranted = false;
        IronSource.showRewardedVideo();
    }

    @Override
    public final boolean isReady() {
        // Availability is queried from the SDK on each call, not cached from the availability
        // callback above.
        return IronSource.isRewardedVideoAvailable();
    }
}
