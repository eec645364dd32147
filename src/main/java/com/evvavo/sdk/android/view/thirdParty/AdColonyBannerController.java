/*
 * Adapts the AdColony video SDK to ExternalVideoBannerController and reports its events to an
 * ExternalVideoAdListener. The first loadBanner call configures the SDK with the "appid" and
 * "zoneid" network settings and registers for availability changes. The first change to available
 * then posts onReceiveAd. Later loadBanner calls answer from the cached adAvailable flag by
 * posting either showBanner or onFailedToReceiveAd on the handler. The static instance keeps the
 * first controller constructed, and any later construction leaves its own fields unset.
 */
package com.evvavo.sdk.android.view.thirdParty;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.evvavo.sdk.android.datasource.dataobjects.ExternalBannerInfo;

public class AdColonyBannerController extends ExternalVideoBannerController implements AdColonyAdAvailabilityListener, AdColonyAdListener{
	/**
	 * Holds the first controller constructed; ExternalBannerFactory reads it through reflection so
	 * every AdColony request reuses this one object.
	 */
	public static AdColonyBannerController instance;
	AdColonyV4VCAd v4VCAd;
	AdColonyVideoAd videoAd;
	Activity activity;
	ExternalBannerInfo externalBannerInfo;
	/**
	 * Mirrors the last availability AdColony reported; loadBanner reads it only after
	 * configuration.
	 */
	boolean adAvailable =false;
	boolean configured = false;
	/**
	 * Cleared once the first onReceiveAd has been delivered, so later availability changes never
	 * report a new ad.
	 */
	boolean firstRun = true;
	ExternalVideoAdListener adListener;
	Handler handler;
	
	public AdColonyBannerController(Activity activity, ExternalBannerInfo externalBannerInfo){
		// Only the first construction assigns fields; a second object built while instance is set
		// keeps activity, info and handler null.
		if(instance ==null){
		this.activity=activity;
		this.externalBannerInfo = externalBannerInfo;
		handler = new Handler();
		instance =this;
		}
	}
	
	@Override
	public void loadBanner(ExternalVideoAdListener adListenerNew) {
		adListener = adListenerNew;
		if(!configured){
			// Fallback used when the package lookup below fails.
			String versionName = "1.0";
			
			try {
				 PackageInfo pInfo = activity.getPackageManager().getPackageInfo( activity.getPackageName(), 0);
				  versionName= pInfo.versionName;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			
			// With versionName "2.3" the options string is "version:2.3,store:google"; configure
			// runs once because configured is set just after.
			AdColony.configure(activity, "version:"+versionName+",store:google", (String) externalBannerInfo
					.getNetworkSettings().get("appid"),
					((String) externalBannerInfo
					.getNetworkSettings().get("zoneid")));
			AdColony.addAdAvailabilityListener(this);
			configured = true; 
		}else{
			// Only reached on second and later calls; on the first call the result comes from
			// onAdColonyAdAvailabilityChange instead.
			if(adAvailable){
				handler.post(new Runnable() {
					@Override
					public void run() {
						showBanner();
					}
				});
			}else{
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						if(adListener!=null){
							adListener.onFailedToReceiveAd(AdColonyBannerController.this);
						}
					}
				});
			}
		}
	}

	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		if(ad.shown()&&adListener!=null){
			adListener.onVideoFinished(AdColonyBannerController.this);
		}
		
		// Both noFill and notShown map to onFailedToReceiveAd, and the canceled and skipped
		// branches below both map to onClose.
		if((ad.noFill()||ad.notShown())&&adListener!=null){
			adListener.onFailedToReceiveAd(AdColonyBannerController.this);
		}
		if(ad.canceled()&&adListener!=null){
			adListener.onClose(AdColonyBannerController.this);
		}
		if(ad.skipped()&&adListener!=null){
			adListener.onClose(AdColonyBannerController.this);
		}
	}

	public void onAdColonyAdAvailabilityChange(boolean avail, String zone_id) {
		adAvailable=avail;
		// firstRun is cleared inside the posted Runnable even when no listener is set, so the
		// first availability is consumed either way.
		if(firstRun&avail){
			handler.post(new Runnable() {
				@Override
				public void run() {
					if(adListener!=null){
						adListener.onReceiveAd(AdColonyBannerController.this);
					}
						firstRun=false;
				}
			});
		}
	}

	public void onAdColonyAdStarted(AdColonyAd ad) {
		if(adListener!=null){
			// A start is reported twice, as onShow and then onVideoStarted.
			adListener.onShow(AdColonyBannerController.this);
			adListener.onVideoStarted(AdColonyBannerController.this);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
	    AdColony.pause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	    AdColony.resume(activity);
	}

	@Override
	public void showBanner() {
		// Zone id is read on each show, so info replaced through setExternalBannerInfo takes
		// effect here.
		String zoneId = ((String) externalBannerInfo
				.getNetworkSettings().get("zoneid"));
		// V4VC zones use AdColonyV4VCAd, others AdColonyVideoAd; if the ad is not ready, nothing
		// is shown and the listener gets no callback.
		if(AdColony.isZoneV4VC(zoneId)){
			v4VCAd = new AdColonyV4VCAd(zoneId).withListener(AdColonyBannerController.this);
			if(v4VCAd.isReady()){
			v4VCAd.show();
			}
		}else{
			videoAd = new AdColonyVideoAd(zoneId).withListener(AdColonyBannerController.this);
			if(videoAd.isReady()){
			videoAd.show();
			}
		}
	}

	public void setExternalBannerInfo(ExternalBannerInfo externalBannerInfo2) {
		externalBannerInfo = externalBannerInfo2;
	}

}
