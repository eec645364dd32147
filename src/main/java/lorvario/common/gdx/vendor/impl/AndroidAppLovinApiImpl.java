/*
 * Android interstitial source. The constructor that takes the activity stores it, runs init and
 * starts the AppLovin SDK; showInterstitial logs through the base class, then shows an
 * interstitial over the activity.
 */
package lorvario.common.gdx.vendor.impl;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.context.impl.annotations.Autowired;

public class AndroidAppLovinApiImpl extends AppLovinApiImpl {

	@Autowired
	public GdxContextGameActivity activity;

	public AndroidAppLovinApiImpl() {
		super();
	}

	public AndroidAppLovinApiImpl(GdxContextGameActivity activity) {
		super();
		this.activity = activity;
		init();

		AppLovinSdk.initializeSdk(this.activity);
	}

	@Override
	public boolean interstitialReady() {
		System.out.println("APP LOVIN ready");
		super.interstitialReady();

		// Returns true whatever the base call gives, after printing to standard output.
		return true;
	}
	
	@Override
	public void showInterstitial() {
		super.showInterstitial();
		
		AppLovinInterstitialAd.show(activity);
	}
	
}
