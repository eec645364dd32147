package com.privito.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belleria.sdk.mediation.Gender;
import com.privito.sdk.mediation.MediationAdapterRegistry;
import com.privito.sdk.mediation.MediationConfig;
import com.privito.sdk.mraid.internal.MRAIDLog;
import com.privito.sdk.user.UserDataStorage;
import com.privito.sdk.utils.PrivitoLogger;
import com.privito.sdk.vast.util.VASTLog;

import java.util.Collection;
import java.util.Date;

/**
 * {@link Privito} is responsible for setting global SDK configuration.
 */
public final class Privito {

    /**
     * Shared prefix string; no use of it appears in this class.
     */
    public static final String THREAD_PREFIX = "Privito";

    /**
     * Holds only static methods and is never instantiated.
     */
    private Privito() {
    }

    /**
     * Returns the version of PRIVITO SDK.
     *
     * @return sdk version
     */
     public static String sdkVersion() {
        return "3.1.0";
    }

    /**
     * Enables or disables debug mode of the SDK loggers.
     *
     * @param isDebug indicates whether DEBUG mode is enabled or not.
     */
    public static void setDebugMode(final boolean isDebug) {
        // The flag goes to all three loggers so general, MRAID and VAST output switch together; a
        // logger left out here keeps its previous mode.
        PrivitoLogger.setDebugMode(isDebug);
        MRAIDLog.setDebugMode(isDebug);
        VASTLog.setDebugMode(isDebug);
    }

    /**
     * Stores the user's birthday.
     *
     * @param birthday birthday value.
     */
    public static void setUserBirthday(@Nullable final Date birthday) {
        // Null is passed through to the shared storage unchanged.
        UserDataStorage.getInstance().setUserBirthday(birthday);
    }

    /**
     * Stores the user's gender.
     *
     * @param gender gender value.
     */
    public static void setUserGender(@Nullable final Gender gender) {
        UserDataStorage.getInstance().setUserGender(gender);
    }

    /**
     * Stores the user's interests.
     *
     * @param interests collection of interests
     */
    public static void setUserInterests(@Nullable final Collection<String> interests) {
        UserDataStorage.getInstance().setUserInterests(interests);
    }

    /**
     * Adds mediation adapter.
     *
     * @param adapterConfig mediation adapter which will be requested to load the ad.
     * @see MediationConfig
     */
    public static void addMediationAdapter(@NonNull final MediationConfig adapterConfig) {
        // The adapter is added to a process-wide registry, not to any single ad instance.
        MediationAdapterRegistry.add(adapterConfig);
    }

}
