/*
 * Holds the ad unit id taken from the server parameter map under the key "adunitid". The nested
 * builder copies the value when it is constructed. build() throws InvalidConfigurationException
 * when the value is missing or empty, so every built config carries a non-empty id.
 */
package com.privito.sdk.mediation.mopub;

import android.text.TextUtils;

import com.belleria.sdk.mediation.InvalidConfigurationException;

import java.util.Map;

final class AdUnitConfig {

    final String adUnitId;

    private AdUnitConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    static final class AdUnitConfigBuilder {

        private String adUnitId;

        AdUnitConfigBuilder(Map<String, String> serverParameters) {
            this.adUnitId = serverParameters.get("adunitid");
        }

        final AdUnitConfig build() throws InvalidConfigurationException {
            if (TextUtils.isEmpty(adUnitId)) {
                throw new InvalidConfigurationException(String.format("Illegal parameter value %s=[%s]", "adunitid", adUnitId));
            }
            return new AdUnitConfig(adUnitId);
        }

    }

}
