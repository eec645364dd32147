/*
 * Builds the interstitial variant of the Chartboost adapter. The constructor hands the shared base
 * a delegate bound to the config's location and using the same listener and logger. The only
 * behaviour it adds is the standard network timeout, which the base passes to the listener when
 * loading starts.
 */
package com.privito.sdk.mediation.chartboost;

import android.app.Activity;

import com.privito.sdk.mediation.FullscreenMediationAdapter;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.privito.sdk.mediation.MediationListener;
import com.privito.sdk.mediation.MediationLogger;
import com.privito.sdk.mediation.NetworkTimeout;

final class ChartboostFullscreenAdapter extends ChartboostMediationAdapter implements FullscreenMediationAdapter {

    ChartboostFullscreenAdapter(final Activity activity,
                                final ChartboostConfig config,
                                final MediationListener listener,
                                final MediationLogger logger)
            throws InvalidConfigurationException {
        // The delegate is created in the super call itself, so the base constructor stores it
        // before starting the SDK.
        super(activity, config, new FullscreenDelegate(config.location, listener, logger), listener, logger);
    }

    @Override
    protected final NetworkTimeout getNetworkTimeout() {
        return NetworkTimeout.STANDARD;
    }


    /**
     * Inherits every callback unchanged, so a close reports only onBannerClose, without the video
     * completion event of the video delegate.
     */
    private static final class FullscreenDelegate extends ChartboostMediationAdapter.BaseChartboostDelegate {

        private FullscreenDelegate(final String location,
                                   final MediationListener listener,
                                   final MediationLogger logger) {
            super(location, listener, logger);
        }
    }
}
