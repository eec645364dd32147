/*
 * Interstitial contract with the configuration key for the Renlanix ad unit id.
 */
package lorvario.common.gdx.vendor;

import lorvario.common.gdx.api.InterstitialApi;

public interface RenlanixApi extends InterstitialApi {

	String RENLANIX_UNIT_ID = "renlanixAdUnitId";
}
