/*
 * Extends the interstitial contract with a more-apps screen, and with event names built from a
 * class-derived prefix that report shown and load-failed outcomes for both ads and more apps.
 */
package lorvario.common.gdx.vendor;

import lorvario.common.gdx.api.InterstitialApi;
import lorvario.util.lang.event.EventHelper;

public interface ChartBoostApi extends InterstitialApi {

	String EVENT_PREFIX = EventHelper.getEventPrefix(ChartBoostApi.class);

	String EVENT_CHART_BOOST_ADV_SHOWN = EVENT_PREFIX + "_ADV_SHOWN";
	String EVENT_CHART_BOOST_ADV_LOAD_FAILED = EVENT_PREFIX + "_ADV_LOAD_FAILED";
	String EVENT_CHART_BOOST_MORE_APPS_SHOWN = EVENT_PREFIX + "_MORE_APPS_SHOWN";
	String EVENT_CHART_BOOST_MORE_APPS_LOAD_FAILED = EVENT_PREFIX + "_MORE_APPS_LOAD_FAILED";

	void showMoreApps();
}
