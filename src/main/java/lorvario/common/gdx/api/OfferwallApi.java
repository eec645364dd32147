/*
 * Api contract to load offers and to show or hide an offerwall; the no-argument show is deprecated
 * in favour of the form taking fullscreen and a placement name.
 */
package lorvario.common.gdx.api;

import lorvario.util.api.Api;

public interface OfferwallApi extends Api {

    public void hideOfferwall();

    void loadOffers();

    /**
     * @see #showOfferwall(boolean, String)
     */
    @Deprecated
    public void showOfferwall();

    public void showOfferwall(boolean fullscreen, String placementName);

}
