/*
 * Collects AdMob request settings from two sources and turns them into an AdRequest. Server
 * settings hold the ad unit id, read from the "adunitid" map key, which must be non-empty. Local
 * settings hold test device ids, location, birthday and a gender code. MediationArgsBuilder
 * combines one builder of each kind, substituting empty builders when none was set, and validates
 * before constructing MediationArgs. createAdRequest may then be called any number of times, and
 * each call produces a new request.
 */
package com.privito.sdk.mediation.admob;

import android.location.Location;
import android.text.TextUtils;

import com.belleria.sdk.mediation.Gender;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.privito.sdk.mediation.MediationLogger;
import com.google.android.gms.ads.AdRequest;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

final class MediationArgs {

    final String adUnitId;
    final Set<String> testDeviceIds;
    final Location location;
    final Date birthday;
    final Integer gender;

    MediationArgs(ServerArgs serverArgs, LocalArgs localArgs) {
        this.adUnitId = serverArgs.adUnitId;
        this.testDeviceIds = localArgs.testDeviceIds;
        this.location = localArgs.location;
        this.birthday = localArgs.birthday;
        this.gender = localArgs.gender;
    }

    /**
     * Copies only the targeting fields that are set into a fresh builder: each test device id goes
     * through b(), and location, birthday and gender are set and logged only when non-null.
     */
    final AdRequest createAdRequest(final MediationLogger mediationLogger) {
        final AdRequest.Builder adRequest = new AdRequest.Builder();

        for (String testDeviceId : testDeviceIds) {
            adRequest.b(testDeviceId);
        }

        if (location != null) {
            adRequest.setLocation(location);
            mediationLogger.debug("This location setted in AdMob: " + location);
        }

        if (birthday != null) {
            adRequest.setBirthday(birthday);
            mediationLogger.debug("This user birthday setted in AdMob from Birthday field: " + birthday);
        }

        if (gender != null) {
            adRequest.setGender(gender.intValue());
            mediationLogger.debug("This user GENDER setted in AdMob: " + gender);
        }

        return adRequest.a();
    }

    static final class ServerArgs {

        final String adUnitId;

        private ServerArgs(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        static final class ServerArgsBuilder {

            private String adUnitId;

            public ServerArgsBuilder() {
            }

            ServerArgsBuilder(Map<String, String> info) {
                // Only this key is read; a map without it leaves adUnitId null, which build
                // rejects.
                this.adUnitId = info.get("adunitid");
            }

            final ServerArgs build() throws InvalidConfigurationException {
                // Null and empty ids both fail here; for example, a missing key gives the message
                // Illegal parameter value adunitid=[null].
                if (TextUtils.isEmpty(adUnitId)) {
                    throw new InvalidConfigurationException(String.format("Illegal parameter value %s=[%s]", "adunitid", adUnitId));
                }
                return new ServerArgs(adUnitId);
            }
        }
    }
    static final class MediationArgsBuilder {

        private LocalArgs.LocalArgsBuilder localArgsBuilder;
        private ServerArgs.ServerArgsBuilder serverArgsBuilder;

        public final MediationArgsBuilder setServerArgs(ServerArgs.ServerArgsBuilder serverArgsBuilder) {
            this.serverArgsBuilder = serverArgsBuilder;
            return this;
        }

        public final MediationArgsBuilder setLocalArgs(LocalArgs.LocalArgsBuilder localArgsBuilder) {
            this.localArgsBuilder = localArgsBuilder;
            return this;
        }

        final MediationArgs build() throws InvalidConfigurationException {
            // With no server builder set, the default builder has no id, so build always throws
            // InvalidConfigurationException; local args alone are never enough.
            if (serverArgsBuilder == null) {
                serverArgsBuilder = new ServerArgs.ServerArgsBuilder();
            }
            // A missing local builder just means no targeting and no test devices.
            if (localArgsBuilder == null) {
                localArgsBuilder = new LocalArgs.LocalArgsBuilder();
            }

            return new MediationArgs(serverArgsBuilder.build(), localArgsBuilder.build());
        }
    }

    static final class LocalArgs {
        final Set<String> testDeviceIds;
        final Location location;
        final Date birthday;
        final Integer gender;

        private LocalArgs(Set<String> testDeviceIds, Location location, Date birthday, Integer gender) {
            // Wrapped so the set cannot be changed through LocalArgs; the builder's build ensures
            // it is never null.
            this.testDeviceIds = Collections.unmodifiableSet(testDeviceIds);
            this.location = location;
            this.birthday = birthday;
            this.gender = gender;
        }

        static final
        class LocalArgsBuilder {

            private Set<String> testDeviceIds;
            private Location location;
            private Date birthday;
            private Integer gender;

            LocalArgsBuilder(Map<String, String> info) {
                // Only test device ids are read from the map; location, birthday and gender stay
                // null here.
                if (info.get("testDeviceIds") == null) {
                    return;
                }
                try {
                    Set<String> testDeviceIdSet = new HashSet<>();
                    // The value must be a JSON array; for example, ["a","b","a"] gives the set {a,
                    // b}, because duplicates collapse.
                    JSONArray array = new JSONArray(info.get("testDeviceIds"));
                    if (array.length() > 0) {
                        for (int idx = 0; idx < array.length(); idx++) {
                            testDeviceIdSet.add(array.getString(idx));
                        }
                    }

                    // Assigned only after the whole array is parsed, so a JSONException anywhere
                    // leaves testDeviceIds null, and build later turns that into an empty set.
                    this.testDeviceIds = testDeviceIdSet;
                } catch (JSONException e) {

                }
            }

            public LocalArgsBuilder() {
            }

            public LocalArgsBuilder(LocalArgs oldArgs) {
                // Copies into a mutable set so that more ids can be added.
                this.testDeviceIds = new HashSet<>(oldArgs.testDeviceIds);
                this.location = oldArgs.location;
                this.birthday = oldArgs.birthday;
                this.gender = oldArgs.gender;
            }

            public final LocalArgsBuilder setLocation(Location location) {
                this.location = location;
                return this;
            }

            public final LocalArgsBuilder setBirthday(Date birthday) {
                this.birthday = birthday;
                return this;
            }

            public final LocalArgsBuilder setGender(Gender gender) {
                // A null gender keeps any earlier value; the stored codes are MALE 1, FEMALE 2 and
                // OTHER 0, and createAdRequest passes them unchanged to setGender.
                if (gender != null) {
                    switch (gender) {
                        case MALE:
                            this.gender = 1;
                            break;
                        case FEMALE:
                            this.gender = 2;
                            break;
                        case OTHER:
                            this.gender = 0;
                            break;
                    }
                }
                return this;
            }

            public final LocalArgsBuilder addTestDeviceId(String testDeviceId) {
                // Created lazily, so a builder made without a map or old args starts with no set.
                if (testDeviceIds == null) {
                    testDeviceIds = new HashSet<>();
                }
                testDeviceIds.add(testDeviceId);
                return this;
            }

            final LocalArgs build() {
                // A builder that never received ids yields an empty set, which createAdRequest
                // loops over without adding anything.
                if (testDeviceIds == null) {
                    testDeviceIds = Collections.emptySet();
                }
                return new LocalArgs(testDeviceIds, location, birthday, gender);
            }
        }
    }

}
