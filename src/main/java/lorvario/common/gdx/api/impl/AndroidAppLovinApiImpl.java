/*
 * Shows AppLovin interstitials and turns their callbacks into events. A failure fires
 * APPLOVIN_FAILED_TO_RECEIVE_AD and sets isDisabled, so interstitialReady reports false. 45
 * seconds later, a runnable posted on the content view caches again and clears the flag. A
 * received ad fires APPLOVIN_AD_RECEIVED and caches the next one at once.
 */
package lorvario.common.gdx.api.impl;

import com.applovin.sdk.a;
import com.applovin.sdk.d;
import com.applovin.sdk.f;
import com.applovin.sdk.k;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.context.impl.annotations.Autowired;

public class AndroidAppLovinApiImpl extends AppLovinApiImpl {

	/**
	 * Set on failure and cleared by the delayed retry; interstitialReady needs it false.
	 */
	boolean isDisabled = false;
	@Autowired
	public GdxContextGameActivity activity;

	public AndroidAppLovinApiImpl() {
		
	}
	
	public AndroidAppLovinApiImpl(GdxContextGameActivity activity) {
		this.activity = activity;
		init();
		
		k.a(activity);
	}

	
	
	@Override
	public void showInterstitial() {
		super.showInterstitial();
		k.b(activity).d().a(f.c, new d(){

			@Override
			public void failedToReceiveAd(int errorCode) {
				isDisabled = true;
				System.out.println("failedToReceiveAd " + errorCode);
				fireEvent(AppLovinApiImpl.APPLOVIN_FAILED_TO_RECEIVE_AD);
				activity.findViewById(android.R.id.content).postDelayed(new Runnable() {
					@Override
					public void run() {
						cacheInterstitial();
						isDisabled = false;
					}
				}, 45000L);
			}

			@Override
			public void adReceived(a ad) {
				System.out.println("adReceived " + ad);
				fireEvent(AppLovinApiImpl.APPLOVIN_AD_RECEIVED);
				cacheInterstitial();
			}
		});
	}

	@Override
	public boolean interstitialReady() {
		super.interstitialReady();
		return k.b(activity).d().b(f.c)
			&& !isDisabled;
	}

	@Override
	public void cacheInterstitial() {
		super.cacheInterstitial();
		k.b(activity).d().a(f.c);
	}

	@Override
	public void cacheInterstitial(String zone) {
		super.cacheInterstitial(zone);
		// The zone goes only to super, and caching here ignores it.
		cacheInterstitial();
	}
	
	
	
	
	

}
