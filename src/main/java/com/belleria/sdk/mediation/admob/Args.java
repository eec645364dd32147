/*
 * Holds the values needed to request an AdMob ad and turns them into an AdRequest. An Args joins
 * two parts: ServerArgs, which carries the ad unit id read from the placement's server parameters,
 * and LocalArgs, which carries test device ids, location, birthday and gender set by the app or
 * the placement. Each part has its own builder. Args.Builder substitutes empty builders for
 * missing parts before building both, so a missing or empty ad unit id fails there with
 * InvalidConfigurationException. buildAdRequest then copies every test device and each non-null
 * targeting value into a new request, logging each targeting value it sets.
 */
package com.belleria.sdk.mediation.admob;

import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.belleria.sdk.mediation.Gender;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.belleria.sdk.mediation.MediationLogger;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

final class Args {

    final String adUnitId;
    /**
     * Taken from LocalArgs, so it is the unmodifiable, never-null set built there.
     */
    final Set<String> testDeviceIds;
    final Location location;
    final Date birthday;
    /**
     * One of the AdRequest gender constants, or null when no gender was given.
     */
    final Integer gender;

    Args(ServerArgs serverArgs, LocalArgs localArgs) {
        this.adUnitId = serverArgs.adUnitId;
        this.testDeviceIds = localArgs.testDeviceIds;
        this.location = localArgs.location;
        this.birthday = localArgs.birthday;
        this.gender = localArgs.gender;
    }

    final static class Builder {

        private ServerArgs.Builder serverArgs;
        private LocalArgs.Builder localArgs;

        public final Builder setServerArgs(ServerArgs.Builder serverArgs) {
            this.serverArgs = serverArgs;
            return this;
        }

        public final Builder setLocalArgs(LocalArgs.Builder localArgs) {
            this.localArgs = localArgs;
            return this;
        }

        /**
         * A missing part becomes an empty builder; an empty ServerArgs builder has no ad unit id,
         * so building it throws.
         */
        final Args build() throws InvalidConfigurationException {
            if (serverArgs == null) {
                serverArgs = new ServerArgs.Builder();
            }
            if (localArgs == null) {
                localArgs = new LocalArgs.Builder();
            }
            return new Args(serverArgs.build(), localArgs.build());
        }
    }

    final static class ServerArgs {
        final String adUnitId;

        private ServerArgs(final String adUnitId) {
            this.adUnitId = adUnitId;
        }

        final static class Builder {

            private String adUnitId;

            public Builder() {
                // instantiable
            }

            Builder(final Map<String, String> serverSideParameters) {
                // The key is lowercase "adunitid"; an absent key leaves adUnitId null, which build
                // rejects.
                adUnitId = serverSideParameters.get("adunitid");
            }

            final ServerArgs build() throws InvalidConfigurationException {
                // TextUtils.isEmpty is true for both null and "", so either case throws, for
                // example with the message "Illegal parameter value adunitid=[null]".
                if (TextUtils.isEmpty(adUnitId))
                    throw new InvalidConfigurationException(String.format("Illegal parameter value %s=[%s]", "adunitid", adUnitId));
                return new ServerArgs(adUnitId);
            }
        }
    }

    final static class LocalArgs {

        final Set<String> testDeviceIds;
        final Location location;
        final Date birthday;
        final Integer gender;

        private LocalArgs(Set<String> testDeviceIds, Location location,
                          Date birthday, Integer gender) {
            // Exposed only through an unmodifiable view, so holders of LocalArgs cannot change the
            // set.
            this.testDeviceIds = Collections.unmodifiableSet(testDeviceIds);
            this.location = location;
            this.birthday = birthday;
            this.gender = gender;
        }

        final static class Builder {

            private Set<String> testDeviceIds;
            private Location location;
            private Date birthday;
            private Integer gender;

            public Builder() {

            }

            /**
             * Parses "testDeviceIds" as a JSON array of strings, so "[\"a\",\"b\"]" yields {a, b}
             * and "[]" an empty set. A missing key returns early and malformed JSON is caught; in
             * both cases testDeviceIds stays null, which build turns into an empty set.
             */
            Builder(final Map<String, String> localSideParameters) {
                try {
                    Set<String> temp = new HashSet<String>();
                    String value = localSideParameters.get("testDeviceIds");
                    if (value == null) {
                        return;
                    }
                    JSONArray jsonArray = new JSONArray(value);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            temp.add(jsonArray.getString(i));
                        }
                    }
                    testDeviceIds = temp;
                } catch (JSONException e) {
                }
            }

            public Builder(LocalArgs localArgs) {
                // Copied into a new HashSet so addTestDevice on this builder does not touch the
                // source LocalArgs.
                this.testDeviceIds = new HashSet<String>(localArgs.testDeviceIds);
                this.location = localArgs.location;
                this.birthday = localArgs.birthday;
                this.gender = localArgs.gender;
            }

            public final Builder setLocation(Location location) {
                this.location = location;
                return this;
            }

            public final Builder setBirthday(Date birthday) {
                this.birthday = birthday;
                return this;
            }

            /**
             * Null leaves any earlier gender in place; OTHER maps to GENDER_UNKNOWN.
             */
            public final Builder setGender(Gender gender) {
                if (gender != null) {
                    switch (gender) {
                        case MALE:
                            this.gender = AdRequest.GENDER_MALE;
                            break;
                        case FEMALE:
                            this.gender = AdRequest.GENDER_FEMALE;
                            break;
                        case OTHER:
                            this.gender = AdRequest.GENDER_UNKNOWN;
                    }
                }
                return this;
            }

            /**
             * The set is created on first use because the no-argument builder starts without one.
             */
            public final Builder addTestDevice(String testDeviceId) {
                if (testDeviceIds == null) {
                    testDeviceIds = new HashSet<String>();
                }
                testDeviceIds.add(testDeviceId);
                return this;
            }

            final LocalArgs build() {
                if (testDeviceIds == null) {
                    // An unset set becomes empty, so buildAdRequest can iterate it without a null
                    // check.
                    testDeviceIds = Collections.emptySet();
                }
                return new LocalArgs(testDeviceIds, location, birthday, gender);
            }
        }
    }

    /**
     * Each call builds a new AdRequest; the standard adapter calls it every time setListener
     * starts a load.
     */
    final AdRequest buildAdRequest(MediationLogger logger) {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        for (String testDeviceId : testDeviceIds) {
            adRequestBuilder.addTestDevice(testDeviceId);
        }
        if (location != null) {
            adRequestBuilder.setLocation(location);
            logger.debug("This location setted in AdMob: " + location);
        }

        if (birthday != null) {
            adRequestBuilder.setBirthday(birthday);
            logger.debug("This user birthday setted in AdMob from Birthday field: " + birthday);
        }
        if (gender != null) {
            adRequestBuilder.setGender(gender);
            logger.debug("This user GENDER setted in AdMob: " + gender);
        }
        AdRequest temp = adRequestBuilder.build();
        return temp;
    }

}
