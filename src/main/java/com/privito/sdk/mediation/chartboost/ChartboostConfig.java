/*
 * Reads the three Chartboost credentials (app_id, location and signature) from a string map and
 * turns them into an immutable config. ConfigParser copies the values when it is constructed, and
 * build() checks them. The ChartboostConfig constructor is private, so a config only comes into
 * being through build(), with all three values non-empty.
 */
package com.privito.sdk.mediation.chartboost;

import android.text.TextUtils;

import com.belleria.sdk.mediation.InvalidConfigurationException;

import java.util.Map;

final class ChartboostConfig {
    final String appId;
    final String location;
    final String appSignature;

    private ChartboostConfig(final String appId,
                             final String location,
                             final String appSignature) {
        this.appId = appId;
        this.location = location;
        this.appSignature = appSignature;
    }

    static final class ConfigParser {
        private final String appId;
        private final String location;
        private final String signature;

        /**
         * A missing key leaves its field null here; rejection waits until build().
         */
        ConfigParser(final Map<String, String> params) {
            appId = params.get("app_id");
            location = params.get("location");
            signature = params.get("signature");
        }

        /**
         * Checks run in the order app_id, location, signature, so only the first bad value is
         * reported. For example, a missing app_id gives the message "Illegal parameter value
         * app_id=[null]".
         */
        final ChartboostConfig build() throws InvalidConfigurationException {
            if (TextUtils.isEmpty(appId)) {
                throw new InvalidConfigurationException(String.format("Illegal parameter value %s=[%s]",
                        "app_id",
                        appId));
            }
            if (TextUtils.isEmpty(location)) {
                throw new InvalidConfigurationException(String.format("Illegal parameter value %s=[%s]",
                        "location",
                        location));
            }
            if (TextUtils.isEmpty(signature)) {
                throw new InvalidConfigurationException(String.format("Illegal parameter value %s=[%s]",
                        "signature",
                        signature));
            }

            return new ChartboostConfig(appId, location, signature);
        }
    }
}
