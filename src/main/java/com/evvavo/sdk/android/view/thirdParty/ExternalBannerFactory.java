/*
 * Builds an ad-network controller for an ExternalBannerInfo. It maps the network name, ignoring
 * case, to a class name and calls that class's public two-argument constructor through reflection.
 * Banner and fullscreen creation recognise only "admob"; video recognises "applifier", "vungle"
 * and "adcolony". Any failure, including an unknown network, is logged and yields null, so callers
 * must handle null. For AdColony the existing static instance is returned first, updated with the
 * new info.
 */
package com.evvavo.sdk.android.view.thirdParty;

import android.app.Activity;

import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.datasource.dataobjects.ExternalBannerInfo;
import com.evvavo.sdk.android.view.BaseBannerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class ExternalBannerFactory {

	public static ExternalBannerController createBannerController(
			BaseBannerView adView, ExternalBannerInfo externalBannerInfo) {

		// An unknown network leaves the empty name; Class.forName("") then throws, which is caught
		// below and gives null.
		String className = "";
		if("admob".equalsIgnoreCase(externalBannerInfo.getNetwork())){
			className = "com.evvavo.sdk.android.view.thirdParty.AdmobBannerController";
		}
		 ExternalBannerController externalBannerController = null;
		 try {
			Class<?> aClass = Class.forName(className);
			// getConstructor finds only public constructors, so the target needs a public
			// (BaseBannerView, ExternalBannerInfo) one.
			Constructor<?> constructor = aClass.getConstructor(BaseBannerView.class, ExternalBannerInfo.class);
			externalBannerController = (ExternalBannerController) constructor.newInstance(adView, externalBannerInfo);
		} catch (Exception e) {
			AdsLogger.error("Can't create external banner controller: "+className, e);
		}
		return externalBannerController;
	}

	public static ExternalFullscreenBannerController createFullScreenBannerController(
			Activity activity, ExternalBannerInfo externalBannerInfo) {
		String className = "";
		if("admob".equalsIgnoreCase(externalBannerInfo.getNetwork())){
			 className = "com.evvavo.sdk.android.view.thirdParty.AdmobFullscreenBannerController";
		}
		 ExternalFullscreenBannerController externalFullscreenBannerController = null;
		 try {
			Class<?> aClass = Class.forName(className);
			// Fullscreen controllers must expose a public (Activity, ExternalBannerInfo)
			// constructor.
			Constructor<?> constructor = aClass.getConstructor(Activity.class, ExternalBannerInfo.class);
			externalFullscreenBannerController = (ExternalFullscreenBannerController) constructor.newInstance(activity, externalBannerInfo);
		} catch (Exception e) {
			AdsLogger.error("Can't create external fullscreen banner controller: "+className, e);
		}
		return externalFullscreenBannerController;
	}

	public static ExternalVideoBannerController createVideoBannerController(
			Activity activity, ExternalBannerInfo externalBannerInfo) {
		String className = "";
		if("applifier".equalsIgnoreCase(externalBannerInfo.getNetwork())){
			 className = "com.evvavo.sdk.android.view.thirdParty.ApplifierBannerController";
		}
		else if("vungle".equalsIgnoreCase(externalBannerInfo.getNetwork())){
			 className = "com.evvavo.sdk.android.view.thirdParty.VungleBannerController";
		}else if("adcolony".equalsIgnoreCase(externalBannerInfo.getNetwork())){
			 // AdColony is a singleton: reuse the existing instance if there is one
			 try {
				 Class<?> aClass = Class.forName("com.evvavo.sdk.android.view.thirdParty.AdColonyBannerController");
				 Field declaredField = aClass.getField("instance");
				 // The field is static, so get takes null as its target.
				 Object c = declaredField.get(null);
			    	// Reuse path: the new info replaces the old so showBanner reads the new zone
			    	// id, and no second construction happens.
			    	if(c!=null){
			    		((AdColonyBannerController)c).setExternalBannerInfo(externalBannerInfo);
			    		return (ExternalVideoBannerController) c;
			    	}
				} catch (Exception e) {
					// A reflection failure here falls through to building a new controller below.
					AdsLogger.error("Can't create external video banner controller: "+"com.evvavo.sdk.android.view.thirdParty.AdColonyBannerController", e);
				}
			 // Reached when no instance exists yet or the lookup failed.
			 className = "com.evvavo.sdk.android.view.thirdParty.AdColonyBannerController";
		}
		 ExternalVideoBannerController externalVideoBannerController = null;
		 try {
			
			 Class<?> aClass = Class.forName(className);
			// All three video controllers share the (Activity, ExternalBannerInfo) constructor
			// shape.
			Constructor<?> constructor = aClass.getConstructor(Activity.class, ExternalBannerInfo.class);
			externalVideoBannerController = (ExternalVideoBannerController) constructor.newInstance(activity, externalBannerInfo);
		} catch (Exception e) {
			AdsLogger.error("Can't create external video banner controller: "+className, e);
		}
		return externalVideoBannerController;
	}

}
