/*
 * Walks a server-sent list of mediation commands one position at a time, with one adapter per
 * position. The constructor checks the index, takes the command at that index and asks
 * MediationAdapterRegistry for an adapter built from it and the shared activity, view, config,
 * user data, location and listener. To move on, a new controller is built for the next index. The
 * load, show, interrupt and lifecycle calls all go to the current adapter.
 */
package com.belleria.sdk.banner;

import android.app.Activity;
import android.location.Location;
import android.view.ViewGroup;

import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.belleria.sdk.mediation.MediationAdapter;
import com.belleria.sdk.mediation.MediationAdapterRegistry;
import com.belleria.sdk.mediation.NetworkTimeout;
import com.belleria.sdk.mediation.ResponseStatus;
import com.belleria.sdk.user.UserDataInterface;

import java.util.List;

/**
 * This class is used to control mediation adapters for ads networks.
 */
public final class MediationAdapterController {

    private final int index;
    private final List<MediationCommand> mediationCommands;
    private final Listener listener;
    private final Activity activity;
    private final ViewGroup viewGroup;
    private final BannerConfig bannerConfig;
    private final UserDataInterface userData;
    private final Location location;
    private final MediationAdapter adapter;

    public interface Listener {

        void onBannerLoaded(MediationCommand command);

        void onBannerShow(MediationCommand command);

        void onVideoComplete(MediationCommand command);

        void onBannerClicked(MediationCommand command);

        void onStartLoad(MediationCommand command, NetworkTimeout timeout);

        void onFailedToLoad(MediationCommand command, ResponseStatus status);

        void onBannerClose(MediationCommand command);

    }

    public MediationAdapterController(int index,
                               List<MediationCommand> mediationCommands,
                               Listener listener,
                               Activity activity,
                               ViewGroup viewGroup,
                               BannerConfig bannerConfig,
                               UserDataInterface userData,
                               Location location) throws InvalidConfigurationException {

        this.index = index;
        this.mediationCommands = mediationCommands;
        this.listener = listener;
        this.activity = activity;
        this.viewGroup = viewGroup;
        this.bannerConfig = bannerConfig;
        this.userData = userData;
        this.location = location;

        // Only the upper bound is checked here; a negative index reaches List.get, which throws
        // IndexOutOfBoundsException.
        if (index >= mediationCommands.size()) {
            throw new InvalidConfigurationException("Command index [" + index +
                    "] out of bounds, total [" + mediationCommands.size() + "]");
        }

        MediationCommand mediationCommand = mediationCommands.get(index);

        if (mediationCommand == null) {
            throw new InvalidConfigurationException("Empty command at [" + index +
                    "], total [" + mediationCommands.size() + "]");
        }

        // The listener is handed to the registry along with the command; the controller itself
        // never calls it.
        this.adapter = MediationAdapterRegistry.create(activity, mediationCommand, bannerConfig, userData, location, viewGroup, listener);
    }

    /**
     * @return mediation adapter controller with next mediation command, if it there are
     * @throws InvalidConfigurationException
     */
    public final MediationAdapterController nextMediationCommand() throws InvalidConfigurationException {
        // Reuses every argument except the index; past the end of the list the constructor throws,
        // so callers check hasNextMediationCommand first.
        return new MediationAdapterController(index + 1, mediationCommands, listener, activity, viewGroup, bannerConfig, userData, location);
    }

    /**
     * @return true if there is next mediation command, false otherwise
     */
    public final boolean hasNextMediationCommand() {
        // With three commands, index 0 and index 1 return true and index 2 returns false.
        return (index + 1) < mediationCommands.size();
    }

    public final void loadAd() {
        adapter.loadAd();
    }

    public final void showAd() {
        adapter.showAd();
    }

    public final void interruptLoadAd() {
        // The reason passed for the interrupted load is always ERROR.
        adapter.interruptLoadAd(ResponseStatus.ERROR);
    }

    public final void onActivityResumed() {
        adapter.onActivityResumed();
    }

    public final void onActivityPaused() {
        adapter.onActivityPaused();
    }

    public final void onActivityDestroyed() {
        adapter.onActivityDestroyed();
    }

}
