/*
 * Builds the video variant of the Chartboost adapter. It uses the video network timeout and turns
 * on video content prefetching once the base constructor has started the SDK. It also swaps in a
 * delegate that reports video completion when the ad closes.
 */
package com.privito.sdk.mediation.chartboost;

import android.app.Activity;

import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.privito.sdk.mediation.MediationListener;
import com.privito.sdk.mediation.MediationLogger;
import com.privito.sdk.mediation.NetworkTimeout;
import com.privito.sdk.mediation.VideoMediationAdapter;
import com.chartboost.sdk.Chartboost;

final class ChartboostVideoAdapter extends ChartboostMediationAdapter implements VideoMediationAdapter {

    ChartboostVideoAdapter(final Activity activity,
                           final ChartboostConfig config,
                           final MediationListener listener,
                           final MediationLogger logger)
            throws InvalidConfigurationException {
        super(activity, config, new VideoDelegate(config.location, listener, logger), listener, logger);
        // Runs after super, so the SDK has already been started with this config; like the base
        // settings, this is a static, SDK-wide call.
        Chartboost.setShouldPrefetchVideoContent(true);
    }

    @Override
    protected final NetworkTimeout getNetworkTimeout() {
        return NetworkTimeout.VIDEO;
    }


    private static final class VideoDelegate extends ChartboostMediationAdapter.BaseChartboostDelegate {

        private VideoDelegate(String location,
                              MediationListener listener,
                              MediationLogger logger) {
            super(location, listener, logger);
        }

        /**
         * Replaces the base close handler. Once past the location and destroyed guard, every close
         * counts as a completed video, so onVideoComplete is sent before onBannerClose. These log
         * lines omit the hash code used by the base delegate.
         */
        @Override
        public final void didCloseInterstitial(final String location) {
            logger.debug("Chartboost.didCloseInterstitial(" + location + ")");
            if (destroyed || !this.location.equals(location)) {
                logger.debug(String.format("Ad data not found for location: [%s] in [didCloseInterstitial]", location));
                return;
            }
            listener.onVideoComplete();
            listener.onBannerClose();
        }

        @Override
        public final void willDisplayVideo(String location) {
            logger.debug("Chartboost.willDisplayVideo(" + location + ")");
            if (destroyed || !this.location.equals(location)) {
                logger.debug(String.format("Ad data not found for location: [%s] in [willDisplayVideo]", location));
                return;
            }
            logger.debug("ChartBoost video is about to be displayed");
            super.willDisplayVideo(location);
        }
    }
}
