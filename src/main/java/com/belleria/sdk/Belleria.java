/*
 * Exposes the SDK's static entry points: a fixed version string, plus setters that forward debug
 * mode to BelleriaLogger, user birthday, gender and interests to the UserDataStorage singleton,
 * and mediation configs to MediationAdapterRegistry. The private constructor keeps the class from
 * being instantiated.
 */
package com.belleria.sdk;

import com.belleria.sdk.mediation.Gender;
import com.belleria.sdk.mediation.MediationAdapterRegistry;
import com.belleria.sdk.mediation.MediationConfig;
import com.belleria.sdk.user.UserDataStorage;
import com.belleria.sdk.utils.BelleriaLogger;

import java.util.Collection;
import java.util.Date;

public final class Belleria {
    /**
     * Prefix for thread names; ServerAdMediationAdapter builds its Loader's name from it.
     */
    public static final String THREAD_PREFIX = "BelleRia-";

    private Belleria() {
    }

    public static String sdkVersion() {
        return "2.1.1";
    }

    public static void setDebugMode(boolean isDebug) {
        BelleriaLogger.setDebugMode(isDebug);
    }

    public static void setUserBirthday(Date date) {
        UserDataStorage.getInstance().setUserBirthday(date);
    }
    public static void setUserGender(Gender gender) {
        UserDataStorage.getInstance().setUserGender(gender);
    }
    public static void setUserInterests(Collection<String> interests) {
        UserDataStorage.getInstance().setUserInterests(interests);
    }

    public static void addMediationAdapter(MediationConfig mediationConfig) {
        MediationAdapterRegistry.add(mediationConfig);
    }
}
