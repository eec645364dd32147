/*
 * Loads and shows full-screen video ads through external ad networks, with the server choosing
 * which networks to try. loadBanner asks the server for a banner list, and onResponse builds a
 * controller for the first external entry; that controller then calls back through the
 * ExternalVideoAdListener methods. A failure moves on to the next entry, while a success sets
 * ready so showBanner can play the ad once. Show, start and finish events are reported to the
 * server and passed to the IVideoBannerListener, and onResume and onPause forward lifecycle events
 * to the current controller.
 */
package com.evvavo.sdk.android.view;

import android.app.Activity;

import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.IVideoBannerListener;
import com.evvavo.sdk.android.datasource.AsyncCall;
import com.evvavo.sdk.android.datasource.ICallbackResponse;
import com.evvavo.sdk.android.datasource.responce.BannerResponse;
import com.evvavo.sdk.android.datasource.responce.BaseResponse;
import com.evvavo.sdk.android.datasource.server.ExternalBannerStatus;
import com.evvavo.sdk.android.view.thirdParty.ExternalBannerFactory;
import com.evvavo.sdk.android.view.thirdParty.ExternalVideoAdListener;
import com.evvavo.sdk.android.view.thirdParty.ExternalVideoBannerController;
import com.unity3d.ads.android.UnityAds;

public class VideoBanner implements ICallbackResponse, ExternalVideoAdListener {

	Activity mActivity;
	/**
	 * Count of getBanner requests still unanswered; onResponse uses it to act only on the latest
	 * one.
	 */
	int numberOfRequests;
	/**
	 * Index into the current response's externalBannerInfo of the network being tried; every
	 * report uses the network at this index.
	 */
	int currentAdIndex;
	protected boolean ready;
	protected BannerConfiguration bannerConfiguration;
	/**
	 * Most recent processed response, of any status; the listener callbacks cast it to
	 * BannerResponse.
	 */
	BaseResponse response;
	protected BannerResponse lastBannerResponse;
	private ExternalVideoBannerController externalVideoBannerController;
	
	private IVideoBannerListener videoAdListener;
	
	/**
	 * The configuration is fixed to a full-screen video banner; setPlaceId sets which placement is
	 * requested before loadBanner.
	 */
	public VideoBanner(Activity activity) {
		mActivity = activity;
		bannerConfiguration = new BannerConfiguration();
		bannerConfiguration.setBannerSize(BannerSize.BANNER_SIZE_FULLSCREEN);
		bannerConfiguration.setBannerType(BannerType.VIDEO);
	}
	
	public boolean isReady(){
		return ready;
	}
	
	public void setVideoBannerListener(IVideoBannerListener listener) {
		this.videoAdListener = listener;
	}
	
	public void setPlaceId(String placeId){
        bannerConfiguration.setBannerId(placeId);
	}
	
	/**
	 * Loads video from external network.
	 */
	public void loadBanner(){
		numberOfRequests++;
		
		bannerConfiguration.update(mActivity);
		AsyncCall.instance.getBanner(bannerConfiguration, mActivity, this);
		
		// Cleared so that an ad loaded earlier cannot be shown while this request is pending.
		ready = false;
	}
	
	@Override
	public void onResponse(BaseResponse response) {
		// Only the response to the last request is handled. For example, two loadBanner calls
		// raise the count to 2; the first response drops it to 1 and is skipped, and the second
		// drops it to 0 and is processed.
		if(--numberOfRequests > 0){
			AdsLogger.Log("Fullscreen request cancelled: another request in queue");
			return;
		}
		
		this.response = response;
		currentAdIndex = 0;
		
		if(response.responseStatus.equals("OK") && response instanceof BannerResponse){
        	lastBannerResponse = (BannerResponse) response; 
        	// The token is kept in the configuration, which every later request and report in this
        	// class is sent with.
        	bannerConfiguration.setToken(lastBannerResponse.token);
        	
            // An OK response without external entries starts no controller and notifies no
            // listener, so ready stays false.
            if(((BannerResponse) response).externalBannerInfo != null && ((BannerResponse) response).externalBannerInfo.length > 0){
            		externalVideoBannerController = ExternalBannerFactory.createVideoBannerController(mActivity, ((BannerResponse) response).externalBannerInfo[currentAdIndex]);
                	if(externalVideoBannerController == null){
                		AdsLogger.Log("BannerFactory returned null.");
                		// A null controller is treated as a failed network, which reports the
                		// failure and moves on to the next entry.
                		onFailedToReceiveAd(null);
            		}
            		else{
            			externalVideoBannerController.loadBanner(this);
            		}
            }
        }else{
        		if(videoAdListener != null)
        			videoAdListener.onBannerLoadError(response);
        }
	}

	public void showBanner(){
		// Does nothing unless an ad has loaded; clearing ready afterwards means each loaded ad is
		// shown at most once, and loadBanner must run again for the next one.
		if(ready){
			if(externalVideoBannerController != null){
    			externalVideoBannerController.showBanner();
    		}
			else{
				AdsLogger.Log("Cannot show ad. No suitable controller");
			}

			
			bannerConfiguration.update(mActivity);
			ready = false;
			return;
		}
	}

	public void onResume() {
        if(externalVideoBannerController != null){
        	externalVideoBannerController.onResume();
        }
        
    	// Tells Unity Ads which activity is current, even when no controller exists.
    	UnityAds.changeActivity(mActivity);
	}

	public void onPause() {
        if(externalVideoBannerController != null){
        	externalVideoBannerController.onPause();
        }
	}

	@Override
	public void onClose(ExternalVideoBannerController controller) {
		if(videoAdListener != null)
			videoAdListener.onBannerClose();
	}

	@Override
	public void onFailedToReceiveAd(ExternalVideoBannerController controller) {
		bannerConfiguration.update(mActivity);
		// Reports this network's failure to the server; the reply is ignored.
		AsyncCall.instance.externalReport(((BannerResponse) response).externalBannerInfo[currentAdIndex].getNetwork(), ExternalBannerStatus.ERROR, bannerConfiguration, mActivity, new ICallbackResponse(){
			@Override
			public void onResponse(BaseResponse response) {}
		});

		// The listener hears a load error for each failed network, not only once every entry has
		// failed.
		if(videoAdListener != null)
			videoAdListener.onBannerLoadError(response);
		
		// Moves on through the list, and nothing more is tried after the last entry. For example,
		// with three entries and failures at 0 and 1, entry 2 is loaded next, and a failure there
		// ends the attempts.
		currentAdIndex++;
		if(currentAdIndex < ((BannerResponse) response).externalBannerInfo.length){
    		externalVideoBannerController = ExternalBannerFactory.createVideoBannerController(mActivity, ((BannerResponse) response).externalBannerInfo[currentAdIndex]);
        	if(externalVideoBannerController == null){
        		AdsLogger.Log("BannerFactory returned null.");
        		onFailedToReceiveAd(null);
    		}
    		else{
    			externalVideoBannerController.loadBanner(this);
    		}
		}

	}

	@Override
	public void onReceiveAd(ExternalVideoBannerController controller) {
		
		ready = true;
		
		bannerConfiguration.update(mActivity);
		// Success is reported for the network at currentAdIndex, the one whose controller just
		// loaded.
		AsyncCall.instance.externalReport(((BannerResponse) response).externalBannerInfo[currentAdIndex].getNetwork(), ExternalBannerStatus.OK, bannerConfiguration, mActivity, new ICallbackResponse(){
			@Override
			public void onResponse(BaseResponse response) {}
		});

		if(videoAdListener != null)
			videoAdListener.onBannerLoaded();
	
	}

	@Override
	public void onShow(ExternalVideoBannerController controller) {
		if(videoAdListener != null)
			videoAdListener.onBannerOpen();
		
		bannerConfiguration.update(mActivity);
		// The show is reported to the server as an impression.
		AsyncCall.instance.impression(((BannerResponse) response).externalBannerInfo[currentAdIndex].getNetwork(), bannerConfiguration, mActivity, new ICallbackResponse(){
			@Override
			public void onResponse(BaseResponse response) {}});
	}

	@Override
	public void onVideoStarted(ExternalVideoBannerController controller) {
		if(videoAdListener != null)
			videoAdListener.onVideoStarted();
		
		bannerConfiguration.update(mActivity);
		// A video start is reported through the click call.
		AsyncCall.instance.click(((BannerResponse) response).externalBannerInfo[currentAdIndex].getNetwork(), bannerConfiguration, mActivity, new ICallbackResponse(){
			@Override
			public void onResponse(BaseResponse response) {}});
		
	
	}

	@Override
	public void onVideoFinished(ExternalVideoBannerController controller) {
		if(videoAdListener != null)
			videoAdListener.onVideoCompleted();
		
		bannerConfiguration.update(mActivity);
		// Completion is reported with videoReport; as with the other reports, the reply is
		// ignored.
		AsyncCall.instance.videoReport(((BannerResponse) response).externalBannerInfo[currentAdIndex].getNetwork(), bannerConfiguration, mActivity, new ICallbackResponse(){
			@Override
			public void onResponse(BaseResponse response) {}});
	}

}
