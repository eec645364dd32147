/*
 * Plays a video creative from a ShowAdCommand through one of two players behind the private
 * VideoPlayer interface: a VASTPlayer fed VAST XML, or a DirectDealsPlayer fed a video URL plus
 * HTML. The constructor picks the player once, and loadAd and showAd just forward to it. Both
 * players share one VASTPlayerListenerImpl, which turns every player callback into the matching
 * mediation listener call for the creative, failures included. Activity lifecycle calls are
 * accepted but ignored.
 */
package com.belleria.sdk.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.belleria.sdk.banner.MediationAdapterController;
import com.belleria.sdk.banner.MediationCommand;
import com.belleria.sdk.banner.ShowAdCommand;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.belleria.sdk.mediation.MediationAdapter;
import com.belleria.sdk.mediation.ResponseStatus;
import com.belleria.sdk.utils.DirectDealsPlayer;
import com.belleria.sdk.utils.vast.VASTPlayer;

public final class BelleRiaVideoController implements MediationAdapter {

    /**
     * Fixed at construction; which implementation it holds decides how loadVideo and play behave.
     */
    private final VideoPlayer player;

    private final MediationCommand mediationCommand;
    private final MediationAdapterController.Listener mediationListener;

    public BelleRiaVideoController(Context context, final ShowAdCommand creative, MediationAdapterController.Listener mediationListener) throws InvalidConfigurationException {
        VASTPlayerListenerImpl listener = new VASTPlayerListenerImpl(creative, mediationListener);
        // VAST takes precedence when present: a command with VAST XML, a video URL and HTML gets
        // the VAST player. Without VAST, both URL and HTML must be non-empty; for example, a URL
        // with null HTML throws IllegalArgumentException here.
        if (!TextUtils.isEmpty(creative.getVast())) {
            player = new VASTPlayerPlayerWrapper(context, creative.getVast(), listener);
        } else if (!TextUtils.isEmpty(creative.getVideoUrl()) && !TextUtils.isEmpty(creative.getHtml())) {
            player = new DirectDealsPlayerWrapper(context, creative.getVideoUrl(), creative.getHtml(), listener);
        } else {
            throw new IllegalArgumentException("Received wrong video url or html for server video controller");
        }
        mediationCommand = creative;
        this.mediationListener = mediationListener;
    }

    @Override
    public void showAd() {
        player.play();
    }

    @Override
    public void loadAd() {
        player.loadVideo();
    }

    @Override
    public void onActivityPaused() {
        // do nothing
    }

    @Override
    public void onActivityResumed() {
        // do nothing
    }

    @Override
    public void onActivityDestroyed() {
        // do nothing
    }

    @Override
    public void interruptLoadAd(ResponseStatus reason) {
        // Reports the reason to the listener without calling into the player.
        mediationListener.onFailedToLoad(mediationCommand, reason);
    }

    /**
     * Narrows both players to the two calls this controller makes, so showAd and loadAd need not
     * know which player they hold.
     */
    private interface VideoPlayer {
        void play();

        void loadVideo();
    }

    private static final class VASTPlayerPlayerWrapper implements VideoPlayer {
        private final VASTPlayer player;
        /**
         * The VAST XML is held until loadVideo, because the VASTPlayer is built without it.
         */
        private final String xml;

        public VASTPlayerPlayerWrapper(Context context, String xml,
                                       VASTPlayer.VASTPlayerListener listener) throws InvalidConfigurationException {
            this.xml = xml;
            player = new VASTPlayer(context, listener);
        }
        @Override
        public void play() {
            player.play();
        }

        @Override
        public void loadVideo() {
            player.loadVideo(xml);
        }
    }

    private static final class DirectDealsPlayerWrapper implements VideoPlayer {
        private final DirectDealsPlayer player;
        private final String url;
        /**
         * URL and HTML are kept together and handed over only when loadVideo runs.
         */
        private final String html;

        public DirectDealsPlayerWrapper(Context context, String url, String html,
                                        VASTPlayer.VASTPlayerListener listener) throws InvalidConfigurationException {
            this.url = url;
            this.html = html;
            player = new DirectDealsPlayer(context, listener);
        }
        @Override
        public void play() {
            player.play();
        }

        @Override
        public void loadVideo() {
            player.loadVideo(url, html);
        }
    }

    /**
     * Binds one creative and one listener, so each player callback becomes a listener call for
     * that creative. vastError reports ResponseStatus.ERROR every time.
     */
    private static final class VASTPlayerListenerImpl implements VASTPlayer.VASTPlayerListener {
        private final ShowAdCommand mediationCommand;
        private final MediationAdapterController.Listener mediationListener;

        public VASTPlayerListenerImpl(ShowAdCommand mediationCommand, MediationAdapterController.Listener mediationListener) {
            this.mediationCommand = mediationCommand;
            this.mediationListener = mediationListener;
        }

        @Override
        public void vastReady() {
            mediationListener.onBannerLoaded(mediationCommand);
        }

        @Override
        public void vastError() {
            mediationListener.onFailedToLoad(mediationCommand, ResponseStatus.ERROR);
        }

        @Override
        public void vastShow() {
            mediationListener.onBannerShow(mediationCommand);
        }

        @Override
        public void vastClick() {
            mediationListener.onBannerClicked(mediationCommand);
        }

        @Override
        public void vastComplete() {
            mediationListener.onVideoComplete(mediationCommand);
        }

        @Override
        public void vastClose() {
            mediationListener.onBannerClose(mediationCommand);
        }
    }
}
