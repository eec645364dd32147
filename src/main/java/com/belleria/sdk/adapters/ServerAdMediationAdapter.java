/*
 * Provides the shared server-fetch step for the ServerAd adapters. The constructor builds one
 * GetAdLoadable from the placement config, mediation token and request data, and loadAd runs it on
 * a Loader created on first use. The Loader calls back into this class: a completed load stores
 * the parsed ShowAdCommand for subclasses to render, while a cancel or error becomes an ERROR
 * failure on the listener. Subclasses that override onLoadCompleted call super first, so
 * showAdCommand is set before they read it.
 */
package com.belleria.sdk.adapters;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.belleria.sdk.Belleria;
import com.belleria.sdk.banner.BannerConfig;
import com.belleria.sdk.banner.GetServerAdCommand;
import com.belleria.sdk.banner.MediationAdapterController;
import com.belleria.sdk.banner.ShowAdCommand;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.belleria.sdk.mediation.MediationAdapter;
import com.belleria.sdk.mediation.ResponseStatus;
import com.belleria.sdk.network.GetAdLoadable;
import com.belleria.sdk.network.Loader;

public abstract class ServerAdMediationAdapter implements MediationAdapter, Loader.Callback {

    protected final Context context;

    private final Loader.Loadable loadable;
    protected final GetServerAdCommand mediationCommand;
    protected final BannerConfig adPlaceConfig;
    protected final MediationAdapterController.Listener mediationListener;

    /**
     * Null until a load completes; subclasses treat a null result as a failed load.
     */
    protected ShowAdCommand showAdCommand;

    private Loader loader;

    public ServerAdMediationAdapter(Context context, GetServerAdCommand mediationCommand, BannerConfig adPlaceConfig, MediationAdapterController.Listener mediationListener) throws InvalidConfigurationException {
        // Null or empty request data is rejected before any field is set, so no adapter exists
        // without it.
        if (TextUtils.isEmpty(mediationCommand.getRequestData())) {
            throw new InvalidConfigurationException("Not all mandatory parameters are present");
        }
        this.context = context;
        this.mediationCommand = mediationCommand;
        this.adPlaceConfig = adPlaceConfig;
        this.mediationListener = mediationListener;
        this.loadable = new GetAdLoadable(context, this.adPlaceConfig, mediationCommand.getMediationToken(), mediationCommand.getRequestData());
    }

    @Override
    public void onActivityDestroyed() {
        if (loader != null) {
            // The reference is cleared so that a later loadAd builds a fresh Loader instead of
            // reusing the released one.
            loader.release();
            loader = null;
        }
    }

    @Override
    public void loadAd() {
        if (loader == null) {
            // For example, the name is "BelleRia-Loader:" followed by the mediation token.
            loader = new Loader(Belleria.THREAD_PREFIX + "Loader:" + mediationCommand.getMediationToken());
        }
        // Loading has to be started from a thread with a looper
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException();
        }
        // The same loadable instance is passed on every call.
        loader.startLoading(looper, loadable, this);
    }

    @Override
    public void interruptLoadAd(ResponseStatus reason) {
        mediationListener.onFailedToLoad(mediationCommand, reason);
    }

    @Override
    public void onLoadCompleted(Loader.Loadable loadableAd) {
        // The cast holds because the only loadable this class starts is the GetAdLoadable built in
        // the constructor.
        showAdCommand = ((GetAdLoadable)loadableAd).getResult();
    }

    @Override
    public final void onLoadCanceled() {
        mediationListener.onFailedToLoad(mediationCommand, ResponseStatus.ERROR);
    }

    @Override
    public final void onLoadError() {
        mediationListener.onFailedToLoad(mediationCommand, ResponseStatus.ERROR);
    }
}
