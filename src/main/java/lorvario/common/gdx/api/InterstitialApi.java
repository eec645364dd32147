/*
 * Api contract to cache interstitials, check whether one is ready, and show one, each in a
 * no-argument form and a form taking a String.
 */
package lorvario.common.gdx.api;

import lorvario.util.api.Api;

public interface InterstitialApi extends Api {

    void cacheInterstitial();

    void cacheInterstitial(String placementId);

    boolean interstitialReady();

    boolean interstitialReady(String app);

    void showInterstitial();

    void showInterstitial(String app);
}
