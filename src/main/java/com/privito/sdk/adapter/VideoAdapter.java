/*
 * Plays a video ad through one of two players chosen at construction. A VASTPlayer is used when
 * the command carries VAST XML, and a DirectDealsPlayer when it carries a video URL and HTML.
 * loadAd and showAd forward to the chosen Playback's load and play, and VastListener turns the
 * player's callbacks into mediation listener calls. Activity lifecycle and invalidateAd calls do
 * nothing here, and interrupting a load only reports the status.
 */
package com.privito.sdk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.privito.sdk.banner.MediationChain.MediationListener2;
import com.privito.sdk.banner.MediationCommand;
import com.privito.sdk.banner.NativeAdView;
import com.privito.sdk.banner.ShowAdCommand;
import com.privito.sdk.mediation.AdapterStatus;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.privito.sdk.mediation.VideoMediationAdapter;
import com.privito.sdk.vast.DirectDealsPlayer;
import com.privito.sdk.vast.VASTPlayer;

import java.util.Collections;

public final class VideoAdapter implements VideoMediationAdapter {

    private final MediationCommand mediationCommand;
    private final MediationListener2 mediationListener;
    /**
     * Fixed at construction; nothing here checks that loading finished before showAd forwards
     * play.
     */
    private final Playback playback;


    public VideoAdapter(final Context context, final ShowAdCommand mediationCommand, final MediationListener2 mediationListener) throws InvalidConfigurationException {
        // VAST text selects VastPlayback even if a video URL and HTML are also set. With no VAST,
        // a URL with empty HTML throws IllegalArgumentException, since direct deals need both.
        final VastListener vastListener = new VastListener(mediationCommand, mediationListener);
        if (!TextUtils.isEmpty(mediationCommand.getVast())) {
            playback = new VastPlayback(context, mediationCommand.getVast(), vastListener);
        } else if (!TextUtils.isEmpty(mediationCommand.getVideoUrl()) && !TextUtils.isEmpty(mediationCommand.getHtml())) {
            playback = new DirectDealsPlayback(context, mediationCommand.getVideoUrl(), mediationCommand.getHtml(), vastListener);
        } else {
            throw new IllegalArgumentException("Received wrong video url or html for server video controller");
        }
        this.mediationCommand = mediationCommand;
        this.mediationListener = mediationListener;
    }

    @Override
    public final void onActivityPaused() {
        // Do nothing
    }

    @Override
    public final void onActivityResumed() {
        // Do nothing
    }

    @Override
    public final void onActivityDestroyed() {
        // Do nothing
    }

    @Override
    public final void loadAd() {
        playback.load();
    }

    /**
     * Only reports the status; the player is not stopped or released.
     */
    @Override
    public final void interruptLoadAd(@NonNull final AdapterStatus adapterStatus) {
        mediationListener.onAdFailed(mediationCommand, adapterStatus);
    }

    @Override
    public final void showAd() {
        playback.play();
    }

    @Override
    public final void renderAdView(@NonNull NativeAdView nativeAdView) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void invalidateAd() {
        // Do nothing
    }

    /**
     * Hides which player is in use, so the adapter calls load and play the same way for both.
     */
    private interface Playback {
        void play();

        void load();
    }

    /**
     * Keeps the XML until load passes it to the player.
     */
    private static final class VastPlayback implements Playback {

        private final String xml;
        private final VASTPlayer vastPlayer;

        public VastPlayback(final Context context, final String xml, final VASTPlayer.VASTPlayerListener listener) throws InvalidConfigurationException {
            this.xml = xml;
            this.vastPlayer = new VASTPlayer(context, listener);
        }

        @Override
        public final void play() {
            vastPlayer.play();
        }

        @Override
        public final void load() {
            vastPlayer.loadVideo(xml);
        }

    }

    /**
     * Keeps the URL and HTML until load passes both to the player.
     */
    private static final class DirectDealsPlayback implements Playback {

        private final String url;
        private final String html;
        private final DirectDealsPlayer directDealsPlayer;

        public DirectDealsPlayback(final Context context, final String url, final String html, final VASTPlayer.VASTPlayerListener listener) throws InvalidConfigurationException {
            this.url = url;
            this.html = html;
            this.directDealsPlayer = new DirectDealsPlayer(context, listener);
        }

        @Override
        public final void play() {
            directDealsPlayer.play();
        }

        @Override
        public final void load() {
            directDealsPlayer.loadVideo(url, html);
        }

    }

    /**
     * Shared by both playbacks, since DirectDealsPlayer also takes a VASTPlayerListener. Each
     * callback except vastDismiss maps to one listener call.
     */
    private static final class VastListener implements VASTPlayer.VASTPlayerListener {

        private final ShowAdCommand mediationCommand;
        private final MediationListener2 mediationListener;

        public VastListener(final ShowAdCommand mediationCommand, final MediationListener2 mediationListener) {
            this.mediationCommand = mediationCommand;
            this.mediationListener = mediationListener;
        }

        @Override
        public final void vastReady() {
            mediationListener.onAdLoaded(mediationCommand);
        }

        @Override
        public final void vastError(final int errorId) {
            // Every error id is reported as ERROR; the id itself is not passed on.
            mediationListener.onAdFailed(mediationCommand, AdapterStatus.ERROR);
        }

        @Override
        public final void vastShow() {
            mediationListener.onAdShown(mediationCommand, Collections.<String>emptyList());
        }

        @Override
        public final void vastClick() {
            mediationListener.onAdClicked(mediationCommand, Collections.<String>emptyList());
        }

        @Override
        public final void vastComplete() {
            mediationListener.onAdCompleted(mediationCommand);
        }

        /**
         * Dismiss is not reported; only vastClose reports closed.
         */
        @Override
        public final void vastDismiss() {
            // Do nothing
        }

        @Override
        public final void vastClose() {
            mediationListener.onAdClosed(mediationCommand);
        }

    }

}
