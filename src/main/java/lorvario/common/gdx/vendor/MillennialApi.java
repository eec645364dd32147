/*
 * Combines the banner and interstitial ad contracts for Millennial, with configuration keys for
 * the banner and interstitial ids and event names built from a class-derived prefix.
 */
package lorvario.common.gdx.vendor;

import lorvario.common.gdx.api.AdsApi;
import lorvario.common.gdx.api.InterstitialApi;
import lorvario.util.lang.event.EventHelper;

public interface MillennialApi extends AdsApi, InterstitialApi {

	String MILLENNIAL_BANNER_ID = "millennialBannerId";
	String MILLENNIAL_INTERSTITIAL_ID = "millennialInterstitialId";

	String EVENT_PREFIX = EventHelper.getEventPrefix(MillennialApi.class);
	String EVENT_MILLENNIAL_AD = EVENT_PREFIX + "_AD";

	/**
	 * The string values use OVERLAY wording for both the interstitial launch and the banner click.
	 */
	String EVENT_MILLENNIAL_INTERSTITIAL_LAUNCHED = EVENT_PREFIX + "_OVERLAY_LAUNCHED";
	String EVENT_MILLENNIAL_BANNER_CLICKED = EVENT_PREFIX + "_OVERLAY_CLICKED";
	String EVENT_MILLENNIAL_CACHING_COMPLETED = EVENT_PREFIX + "_CACHING_COMPLETED";
	String EVENT_MILLENNIAL_CACHING_REQUEST = EVENT_PREFIX + "_CACHING_REQUEST";

}
