/*
 * Maps ad network names to mediation configs and builds the adapter that carries out one mediation
 * command. A static initializer loads optional config classes by reflection and registers each one
 * under every name it reports, and add() can register more at any time. create() branches on the
 * command type. Client-ad commands go to the config registered for the command's network id,
 * together with request data built from the user data and a listener that tags each event with the
 * command. Show-ad and server-ad commands get built-in controllers chosen by banner type, and any
 * unmatched combination throws InvalidConfigurationException.
 */
package com.belleria.sdk.mediation;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.view.ViewGroup;

import com.belleria.sdk.adapters.BelleRiaBuilder;
import com.belleria.sdk.adapters.BelleRiaInterstitialController;
import com.belleria.sdk.adapters.BelleRiaStandardController;
import com.belleria.sdk.adapters.BelleRiaVideoController;
import com.belleria.sdk.adapters.ServerAdInterstitialMediationAdapter;
import com.belleria.sdk.adapters.ServerAdStandardMediationAdapter;
import com.belleria.sdk.adapters.ServerAdVideoMediationAdapter;
import com.belleria.sdk.banner.BannerConfig;
import com.belleria.sdk.banner.CommandType;
import com.belleria.sdk.banner.GetClientAdCommand;
import com.belleria.sdk.banner.GetServerAdCommand;
import com.belleria.sdk.banner.MediationAdapterController;
import com.belleria.sdk.banner.MediationCommand;
import com.belleria.sdk.banner.ShowAdCommand;
import com.belleria.sdk.consts.BannerType;
import com.belleria.sdk.user.UserDataInterface;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MediationAdapterRegistry {

    /**
     * Fully qualified class names loaded reflectively; a class absent at runtime is simply never
     * registered.
     */
    private static final List<String> CONFIGS = Collections.unmodifiableList(
            Arrays.asList(
                    "com.belleria.sdk.mediation.adcolony.AdColonyMediation",
                    "com.belleria.sdk.mediation.admob.AdMobMediation",
                    "com.belleria.sdk.mediation.applifier.ApplifierMediation",
                    "com.belleria.sdk.mediation.chartboost.ChartboostMediation",
                    "com.belleria.sdk.mediation.nativex.NativeXMediation",
                    "com.belleria.sdk.mediation.vungle.VungleMediation"
            )
    );

    /**
     * Keyed by every name from each config's names(); written by the static initializer and add(),
     * read by create() and getAvailableAdapters().
     */
    private static final Map<String, MediationConfig> adapters = new HashMap<>(8);

    // Registers every optional mediation config whose class is present at runtime
    static {
        for (String className : CONFIGS) {
            // Class.forName fails for an absent class, asSubclass fails for a class that is not a
            // MediationConfig, and getDeclaredConstructor fails without a no-argument constructor.
            // setAccessible lets non-public constructors be used. Every such failure is caught and
            // ignored, so that network just stays unregistered.
            try {
                Class<MediationConfig> cls = (Class<MediationConfig>) Class.forName(className)
                        .asSubclass(MediationConfig.class);
                Constructor<MediationConfig> constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                add(constructor.newInstance());
            } catch (Exception ignored) {
            }
        }
    }

    private MediationAdapterRegistry() {
    }

    /**
     * A later config registered under an existing name replaces the earlier one; a config whose
     * names() is empty registers nothing.
     */
    public static void add(MediationConfig config) {
        for (String name : config.names()) {
            adapters.put(name, config);
        }
    }

    public static MediationAdapter create(Activity activity,
                                          final MediationCommand mediationCommand,
                                          BannerConfig bannerConfig,
                                          UserDataInterface userData,
                                          Location location,
                                          ViewGroup contentLayout,
                                          final MediationAdapterController.Listener mediationListener)
            throws InvalidConfigurationException {
        CommandType commandType = mediationCommand.getType();
        // Any type other than SHOW_AD or GET_SERVER_AD enters this branch, and only GET_CLIENT_AD
        // gets past the next check.
        if (commandType != CommandType.SHOW_AD && commandType != CommandType.GET_SERVER_AD) {
            if (mediationCommand.getType() != CommandType.GET_CLIENT_AD) {
                throw getInvalidConfigurationException();
            }
            GetClientAdCommand getClientAdCommand = (GetClientAdCommand) mediationCommand;
            // Banner size comes from the banner config; if it is null, build() returns null and
            // the check below throws.
            AdRequestData adRequestData = new AdRequestData.Builder()
                    .setUserProfile(
                            new AdRequestData.UserProfile.Builder()
                                    .setBirthday(userData.getBirthday())
                                    .setGender(userData.getGender())
                                    .setInterests(userData.getInterests())
                    )
                    .setServerParameters(getClientAdCommand.getAdNetworkSettings())
                    .setBannerSize(bannerConfig.getSize())
                    .setLocation(location)
                    .build();
            // An unknown network id and a missing banner size both end in the same exception.
            MediationConfig mediationConfig = adapters.get(getClientAdCommand.getAdNetworkId());
            if (mediationConfig == null || adRequestData == null) {
                throw getInvalidConfigurationException();
            }
            MediationLogger mediationLogger = new BelleriaMediationLogger();
            BannerType bannerType = bannerConfig.getType();
            // Adapts the network-neutral MediationListener to the controller's listener by adding
            // mediationCommand to every call, which is why that parameter is final.
            MediationListener listener = new MediationListener() {
                public void onStartLoad(NetworkTimeout timeout) {
                    mediationListener.onStartLoad(mediationCommand, timeout);
                }

                public void onBannerLoaded() {
                    mediationListener.onBannerLoaded(mediationCommand);
                }

                public void onBannerShow() {
                    mediationListener.onBannerShow(mediationCommand);
                }

                public void onBannerClose() {
                    mediationListener.onBannerClose(mediationCommand);
                }

                public void onVideoComplete() {
                    mediationListener.onVideoComplete(mediationCommand);
                }

                public void onBannerClicked() {
                    mediationListener.onBannerClicked(mediationCommand);
                }

                public void onFailedToLoad(ResponseStatus status) {
                    mediationListener.onFailedToLoad(mediationCommand, status);
                }
            };
            // A STANDARD banner with a null contentLayout matches none of these checks and reaches
            // the throw, e.g. STANDARD plus null layout gives InvalidConfigurationException.
            if (bannerType == BannerType.STANDARD && contentLayout != null) {
                return mediationConfig
                        .buildStandardAdAdapter(activity, contentLayout, adRequestData, listener,
                                                mediationLogger);
            }
            if (bannerType == BannerType.FULLSCREEN) {
                return mediationConfig
                        .buildFullscreenAdAdapter(activity, adRequestData, listener, mediationLogger);
            }
            if (bannerType == BannerType.VIDEO) {
                return mediationConfig
                        .buildVideoAdAdapter(activity, adRequestData, listener, mediationLogger);
            }
            throw getInvalidConfigurationException();
        }
        new BelleRiaBuilder();
        // Holds the same value as commandType; this path is reached only for SHOW_AD and
        // GET_SERVER_AD.
        CommandType commandType1 = mediationCommand.getType();
        BannerType bannerType1 = bannerConfig.getType();
        // The casts assume a SHOW_AD command is a ShowAdCommand; any other subclass would raise
        // ClassCastException.
        if (commandType1 == CommandType.SHOW_AD) {
            if (bannerType1 == BannerType.STANDARD && contentLayout != null) {
                return new BelleRiaStandardController(
                        contentLayout, (ShowAdCommand) mediationCommand, mediationListener);
            }
            if (bannerType1 == BannerType.FULLSCREEN) {
                return new BelleRiaInterstitialController(
                        activity, (ShowAdCommand) mediationCommand, mediationListener);
            }
            if (bannerType1 == BannerType.VIDEO) {
                return new BelleRiaVideoController(
                        activity, (ShowAdCommand) mediationCommand, mediationListener);
            }
        }
        // The standard server adapter takes the listener before bannerConfig, while the fullscreen
        // and video ones take it after, so keep argument order per constructor.
        if (commandType1 == CommandType.GET_SERVER_AD) {
            if (bannerType1 == BannerType.STANDARD && contentLayout != null) {
                return new ServerAdStandardMediationAdapter(contentLayout,
                        (GetServerAdCommand) mediationCommand, mediationListener,
                        bannerConfig);
            }
            if (bannerType1 == BannerType.FULLSCREEN) {
                return new ServerAdInterstitialMediationAdapter(activity,
                        (GetServerAdCommand) mediationCommand,
                        bannerConfig,
                        mediationListener);
            }
            if (bannerType1 == BannerType.VIDEO) {
                return new ServerAdVideoMediationAdapter(activity,
                        (GetServerAdCommand) mediationCommand,
                        bannerConfig,
                        mediationListener);
            }
        }
        // Reached when the banner type is not one of the three handled types, or when it is
        // STANDARD with no content layout.
        throw getInvalidConfigurationException();
    }

    /**
     * Lists every name of each registered config that reports itself available for this context. A
     * config registered under several names is visited once per name, and the set removes the
     * duplicates. The result is a read-only snapshot, unaffected by later add() calls.
     */
    public static Set<String> getAvailableAdapters(Context context) {
        MediationLogger mediationLogger = new BelleriaMediationLogger();
        Set<String> availableNames = new HashSet<>(adapters.size());
        for (MediationConfig mediationConfig : adapters.values()) {
            if (mediationConfig != null && mediationConfig.available(context, mediationLogger)) {
                availableNames.addAll(mediationConfig.names());
            }
        }
        return Collections.unmodifiableSet(availableNames);
    }

    /**
     * Builds a new exception on each call, with a fixed message and no cause.
     */
    private static InvalidConfigurationException getInvalidConfigurationException() {
        return new InvalidConfigurationException("Can't create external banner controller");
    }
}
