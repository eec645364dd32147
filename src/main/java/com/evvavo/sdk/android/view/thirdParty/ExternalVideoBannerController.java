/*
 * Contract for video ad controllers: loadBanner with a listener, then showBanner; pause and resume
 * hooks default to nothing.
 */
package com.evvavo.sdk.android.view.thirdParty;

public abstract class ExternalVideoBannerController {

	public abstract void loadBanner(ExternalVideoAdListener externalVideoAdListener);

	public abstract void showBanner();
	public void onPause() {
		
	
	}
	
	public void onResume() {
		
		
	}
}
