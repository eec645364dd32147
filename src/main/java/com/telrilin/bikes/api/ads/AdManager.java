/*
 * Coordinates banner, interstitial and video ads held in lists that addBanner, addInterstitial and
 * addVideo fill. update() either loads banners and interstitials or clears both lists, depending
 * on PlayerApi.hasAds(), and bannerHidden records which case applied for the show and hide
 * methods. showVideo stores a payload and shows the first ready video. showRewardedVideo later
 * reads that payload, fires videoCompletedEvent and grants the reward, either through a hashed
 * server request or directly through PlayerApi. Interstitials are limited to one every two
 * minutes.
 */
package com.telrilin.bikes.api.ads;

import com.telrilin.bikes.api.ToastApi;
import com.badlogic.gdx.utils.Array;
import com.telrilin.bikes.Logger;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.drbikes.server.protocol.resources.WatchAd;
import cm.common.gdx.AppFlags;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.DebugApp;
import cm.common.gdx.app.Updatable;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class AdManager extends DebugApp implements Updatable {
	 public static final String noticePrefix = getNoticePrefix(AdManager.class);
	    public static final String videoCompletedEvent = noticePrefix + "VIDEO_COMPLETED";
	    public static final String videoViewFailedEvent = noticePrefix + "EVENT_VIDEO_VIEW_FAILED";
	    public static final String videoLoadedEvent = noticePrefix + "EVENT_VIDEO_LOADED";
    /**
     * Evaluated once when the class loads, so later changes to the debug flag do not reach it.
     */
    public static final boolean testMode = AppFlags.isDebug();
    
    private Array<BannerAd> banners = new Array<BannerAd>(2);
    private Array<InterstitialAd> interstitials = new Array<InterstitialAd>(2);
    /**
     * videoAds and videoListeners receive the same object on each addVideo call.
     */
    private Array<VideoAd> videoAds = new Array<VideoAd>(2);
    private Array<VideoAd> videoListeners = new Array<VideoAd>(2);
    
    /**
     * Written by showVideo and read by showRewardedVideo, which casts it to ResourceValue; it
     * keeps the last payload until the next showVideo.
     */
    private Object pendingVideoPayload;

    /**
     * Epoch milliseconds of the last interstitial shown; starting at 0 lets the first request pass
     * the two-minute check.
     */
    private long lastInterstitialTime;
    /**
     * Recomputed by every update() from PlayerApi.hasAds() and also set by removeAds(); while
     * true, the banner and interstitial methods skip their work.
     */
    private boolean bannerHidden;
    private boolean bannerVisible;
    
    /**
     * When the payload's resource type has a WatchAd, a random UUID token and a SHA-1 hash go to
     * RaceRequestService.watchAd; otherwise PlayerApi.gainResource adds the payload at once and a
     * toast shows it. Nothing happens when no AdManager service is registered.
     */
    public static void showRewardedVideo() {
        AdManager adManager = AppCore.getService(AdManager.class);
        if (adManager != null) {
            ResourceValue pl = (ResourceValue) adManager.pendingVideoPayload;
            adManager.fireNotice(videoCompletedEvent, pl);

            WatchAd watchAd = pl.type.watchAd;
            if (watchAd != null) {
                String token = UUID.randomUUID().toString();
                // Given sha1Hex's argument order, the hashed text is the WatchAd name, the token,
                // an underscore, then the race title.
                String hash = sha1Hex(AppCore.getService(PlayerApi.class).getRaceTitle(),
                		watchAd.name() + token);
                AppCore.getService(RaceRequestService.class).watchAd(watchAd, token, hash, pl);
            } else {
            	AppCore.getService(PlayerApi.class).gainResource((ResourceValue) adManager.pendingVideoPayload);
            	AppCore.getService(ToastApi.class).showToast("%s received", adManager.pendingVideoPayload);
            }
        }
    }
    
    /**
     * Hashes token + "_" + name, so the second parameter comes first, and renders the digest as
     * lowercase hex through BigInteger, which drops leading zero digits, so the result can be
     * shorter than 40 characters. SHA-1 is a required MessageDigest algorithm on Java platforms,
     * so the catch only rethrows.
     */
    private static String sha1Hex(String name, String token) {
        MessageDigest crypt;
        try {
            crypt = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("should never happen", e);
        }
        byte[] digest = crypt.digest((token + "_" + name).getBytes());
        return new BigInteger(1, digest).toString(16);
    }

	@Override
	public final void update() {
		bannerHidden = AppCore.getService(PlayerApi.class).hasAds();
		if (!bannerHidden) {
			final int bannerCount = banners.size;
			for (int i = 0; i < bannerCount; i++) {
				banners.get(i).load();
			}
			final int interstitialCount = interstitials.size;
			for (int i = 0; i < interstitialCount; i++) {
				interstitials.get(i).load();
			}
		} else {
			// Video ads stay registered, so videos remain available after banners and
			// interstitials are dropped.
			banners.clear();
			interstitials.clear();
		}
	}
    
    public final void addBanner(BannerAd banner) {
        banners.add(banner);
    }

    public final void addInterstitial(InterstitialAd inter) {
        interstitials.add(inter);
    }

    public final void addVideo(VideoAd va) {
    	videoAds.add(va);
    	videoListeners.add(va);
    }

    /**
     * With no videos registered nothing changes; otherwise the payload is stored even if no ad is
     * ready, and only the first ready ad is shown.
     */
    public final void showVideo(Object payload) {
        if (videoAds.size > 0) {
            pendingVideoPayload = payload;
            final int videoCount = videoAds.size;
	        for (int i = 0; i < videoCount; i++) {
            	VideoAd ad = videoAds.get(i);
            	if(ad.isReady()){
            		ad.show();
            		break;
            	}
            }
		}
    }

    /**
     * hideBanner runs before bannerHidden is set, because hideBanner skips its work once the flag
     * is true.
     */
    public final void removeAds() {
        hideBanner();
        AppCore.getService(PlayerApi.class).enableAds();
        bannerHidden = true;
    }

    /**
     * Hides and refreshes every banner and marks none visible; when ads are hidden it does nothing
     * and bannerVisible keeps its value.
     */
    public final void hideBanner() {
    	Logger.log("hide banner");
        if (!bannerHidden) {
            bannerVisible = false;
            final int bannerCount = banners.size;
			for (int i = 0; i < bannerCount; i++) {
				BannerAd ad = banners.get(i);
				ad.hide();
				ad.refresh();
			}
		}
    }

    @Override
    public void dispose() {
        super.dispose();
        banners.clear();
        videoAds.clear();
        interstitials.clear();
    }

    public final boolean isAdsDisabled() {
        return bannerHidden;
    }

    /**
     * Shows and refreshes the first ready banner and hides and refreshes each other one, so at
     * most one is visible; if none is ready, all are hidden yet bannerVisible still becomes true.
     */
    public final void showBanner() {
    	Logger.log("show banner");
        if (!bannerHidden) {
            bannerVisible = true;
            if (bannerVisible) {
                // show only one banner
                boolean needShow = true;
				final int bannerCount = banners.size;
				for (int i = 0; i < bannerCount; i++) {
					BannerAd ad = banners.get(i);
					if (ad.isReady() && needShow) {
						ad.show();
						ad.refresh();
						needShow = false;
					} else {
						ad.hide();
						ad.refresh();
					}
				}
			}
        }
    }

    public final boolean isBannerShown() {
        return bannerVisible;
    }

    public final void showInterstitial() {
    	Logger.log("show insterstitial");
        // 120000 ms is two minutes: one shown at time t blocks the next until t + 120000.
        // Not-ready ads before the first ready one get load(), and the timestamp moves only when
        // one is shown, so a call with none ready can be repeated at once.
        if (!bannerHidden && System.currentTimeMillis() - lastInterstitialTime >= 120000L) {
            if (interstitials.size > 0) {
                final int interstitialCount = interstitials.size;
    			for (int i = 0; i < interstitialCount; i++) {
    				InterstitialAd ad = interstitials.get(i);
    				if(ad.isReady()){
    					lastInterstitialTime = System.currentTimeMillis();
                        ad.show();
                        break;
                    } else {
                    	ad.load();
                    }
    			}
            } 
        }
    }

    /**
     * Returns true at the first video reporting isReady(); false when none is ready or none is
     * registered.
     */
    public final boolean hasVideoReady() {
        boolean result = false;
        if (videoAds.size > 0) {
            final int videoCount = videoAds.size;
			for (int i = 0; i < videoCount; i++) {
				if(videoAds.get(i).isReady()){
					return true;
				}
			}
        }
        return result;
    }
}
