/*
 * Callback contract for video ad events: availability, fetch failure, start, and completion or
 * skip, the last two reported with a placement string.
 */
package lorvario.common.gdx.api;

import lorvario.util.api.Api;

public interface VideoAdsListener extends Api {

    public void onVideoAdsAvailable();

    public void onVideoAdsFetchFailed();

    public void onVideoCompleted(String placement);

    public void onVideoSkipped(String placement);

    public void onVideoStarted();
}
