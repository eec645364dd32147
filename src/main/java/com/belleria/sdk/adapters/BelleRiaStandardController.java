/*
 * Renders a ShowAdCommand's HTML creative as an inline MRAIDView placed in the host ViewGroup, and
 * reports its events to the mediation listener. loadAd creates the view and reports the start of
 * loading. When the view reports that it is loaded, it replaces the group's children and the
 * listener hears "loaded" and "shown" together, which is why showAd has nothing to do. Every
 * resize request gets false, expand is ignored, and close and the first browser opening become
 * listener calls.
 */
package com.belleria.sdk.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.belleria.sdk.banner.MediationAdapterController;
import com.belleria.sdk.banner.ShowAdCommand;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.belleria.sdk.mediation.MediationAdapter;
import com.belleria.sdk.mediation.NetworkTimeout;
import com.belleria.sdk.mediation.ResponseStatus;
import com.belleria.sdk.utils.WebViewPopup;
import com.belleria.sdk.utils.mraid.MRAIDNativeFeatureListener;
import com.belleria.sdk.utils.mraid.MRAIDView;
import com.belleria.sdk.utils.mraid.MRAIDViewListener;

public final class BelleRiaStandardController implements MediationAdapter, MRAIDNativeFeatureListener,
        MRAIDViewListener {

    private final ViewGroup viewGroup;

    private final ShowAdCommand mediationCommand;
    private final MediationAdapterController.Listener mediationListener;
    private MRAIDView mraidView;

    private boolean clicked;

    public BelleRiaStandardController(ViewGroup view, ShowAdCommand creative, MediationAdapterController.Listener mediationListener) throws InvalidConfigurationException {
        this.viewGroup = view;

        this.mediationCommand = creative;
        // Rejects null or empty HTML up front, so the MRAIDView is never built without markup.
        if (mediationCommand.getHtml() == null || mediationCommand.getHtml().isEmpty()) {
            throw new InvalidConfigurationException("MRAID controller received illegal one or more parameters");
        }
        this.mediationListener = mediationListener;
    }

    @Override
    public void onActivityResumed() {
        if (mraidView != null) {
            mraidView.onResume();
        }
    }

    @Override
    public void onActivityPaused() {
        if (mraidView != null) {
            mraidView.onPause();
        }
    }

    @Override
    public void onActivityDestroyed() {
        if (mraidView != null) {
            mraidView.destroy();
        }
    }

    @Override
    public void interruptLoadAd(ResponseStatus reason) {
        // The view is destroyed, so a load that finishes late reports nothing after the failure.
        if (mraidView != null) {
            mraidView.destroy();
            mraidView = null;
        }
        mediationListener.onFailedToLoad(mediationCommand, reason);
    }

    @Override
    public void showAd() {
        // do nothing
    }

    @Override
    public void loadAd() {
        // The view takes its context from the host group. null, the empty array and false are
        // passed as given, and this controller serves as both the view listener and the
        // native-feature listener.
        mraidView = new MRAIDView(viewGroup.getContext(), null, mediationCommand.getHtml(), new String[]{}, this, this, false);
        mediationListener.onStartLoad(mediationCommand, NetworkTimeout.STANDARD);
    }

    @Override
    public void mraidViewLoaded(MRAIDView view) {
        // If the group is INVISIBLE or GONE at this moment, it gets no child and neither "loaded"
        // nor "shown" is reported. This method then tells the listener nothing, neither success
        // nor failure.
        if (viewGroup.getVisibility() == View.VISIBLE) {
            viewGroup.removeAllViews();
            viewGroup.addView(view);
            mediationListener.onBannerLoaded(mediationCommand);
            mediationListener.onBannerShow(mediationCommand);
        }
    }

    @Override
    public boolean mraidViewResize(MRAIDView view, int width, int height, int offsetX, int offsetY) {
        // Returns false for every resize request, whatever the size or offset.
        return false;
    }

    @Override
    public void mraidViewExpand(MRAIDView view) {
        //do nothing
    }

    @Override
    public void mraidViewClose(MRAIDView view) {
        mediationListener.onBannerClose(mediationCommand);
    }

    @Override
    public void mraidNativeFeatureOpenBrowser(String url) {
        WebViewPopup.showWebViewPopup(url, viewGroup.getContext());
        // Only the first browser opening counts as a click; the popup itself opens each time.
        if (!clicked) {
            clicked = true;
            mediationListener.onBannerClicked(mediationCommand);
        }
    }
}
