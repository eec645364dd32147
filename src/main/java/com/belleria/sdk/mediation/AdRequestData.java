/*
 * Immutable bundle of the user profile, location, banner size and server parameters that the
 * registry passes to a mediation config when it builds an adapter. Both nested builders fill in
 * empty defaults for missing collections. The outer build() returns null rather than throwing when
 * no banner size was set, and the registry treats that null as an invalid configuration. Interests
 * are exposed only through a read-only view, while the parameter map is stored as given.
 */
package com.belleria.sdk.mediation;

import android.location.Location;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;

public class AdRequestData {

    public static class UserProfile {
        public static class Builder {
            private Date birthday;
            private Gender gender;
            private Set<String> interests;

            public Builder() {
            }

            public Builder setBirthday(Date birthday) {
                this.birthday = birthday;
                return this;
            }

            public Builder setGender(Gender gender) {
                this.gender = gender;
                return this;
            }

            public Builder setInterests(Set<String> interests) {
                this.interests = interests;
                return this;
            }

            /**
             * Substitutes an empty set for unset interests, so the constructor's
             * Collections.unmodifiableSet call always gets a non-null set.
             */
            public UserProfile build() {
                if (interests == null) {
                    interests = Collections.emptySet();
                }
                return new UserProfile(birthday, gender, interests);
            }
        }

        public final Date birthday;
        public final Gender gender;
        public final Set<String> interests;

        /**
         * Public, so callers can skip the builder, but a null interests set here makes
         * Collections.unmodifiableSet throw NullPointerException.
         */
        public UserProfile(Date birthday, Gender gender, Set<String> interests) {
            this.birthday = birthday;
            this.gender = gender;
            this.interests = Collections.unmodifiableSet(interests);
        }
    }

    public static class Builder {

        /**
         * Holds a profile builder rather than a built profile; it is built only inside build(),
         * after a default has been supplied.
         */
        private UserProfile.Builder userProfile;
        private Location location;
        private Map<String, String> serverParameters;
        private BannerSize bannerSize;

        public Builder setUserProfile(UserProfile.Builder userProfile) {
            this.userProfile = userProfile;
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder setBannerSize(BannerSize bannerSize) {
            this.bannerSize = bannerSize;
            return this;
        }

        public Builder setServerParameters(Map<String, String> serverParameters) {
            this.serverParameters = serverParameters;
            return this;
        }

        /**
         * Defaults to an empty profile and an empty parameter map, while location may stay null. A
         * missing banner size yields null instead of an object, e.g. a request built without
         * setBannerSize makes the registry throw InvalidConfigurationException.
         */
        public AdRequestData build() {
            if (userProfile == null) {
                userProfile = new UserProfile.Builder();
            }
            if (serverParameters == null) {
                serverParameters = Collections.emptyMap();
            }
            return bannerSize == null
                    ? null
                    : new AdRequestData(
                    userProfile.build(), location, bannerSize, serverParameters);
        }
    }

    public final UserProfile userProfile;
    public final Location location;
    public final BannerSize bannerSize;
    public final Map<String, String> serverParameters;

    private AdRequestData(
            UserProfile userProfile,
            Location location,
            BannerSize bannerSize,
            Map<String, String> serverParameters) {
        this.userProfile = userProfile;
        this.location = location;
        this.bannerSize = bannerSize;
        this.serverParameters = serverParameters;
    }
}
