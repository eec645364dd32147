/*
 * Declares a deprecated contract for showing, hiding and checking Applifier Impact video ads, with
 * option keys for the showImpact map, a configuration key for the app id, and event names built
 * from a class-derived prefix.
 */
package lorvario.common.gdx.vendor;

import java.util.Map;

import lorvario.common.gdx.api.GdxApi;
import lorvario.util.lang.event.EventHelper;

@Deprecated
public interface ApplifierImpactApi extends GdxApi {
	
	/**
	 * Keys for the options map passed to showImpact(Map).
	 */
	String APPLIFIER_IMPACT_OPTION_GAMERSID_KEY = "sid";
	String APPLIFIER_IMPACT_OPTION_NOOFFERSCREEN_KEY = "noOfferScreen";
	String APPLIFIER_IMPACT_OPTION_OPENANIMATED_KEY = "openAnimated";
	String APPLIFIER_IMPACT_OPTION_MUTE_VIDEO_SOUNDS = "muteVideoSounds";

	String APPLIFIER_APP_ID = "applifierAppId";

	/**
	 * Each event name below is this prefix followed by a suffix.
	 */
	String EVENT_PREFIX = EventHelper.getEventPrefix(ApplifierImpactApi.class);
	/**
	 * Notifies when Applifier Impact video was successfully finished.
	 */
	String EVENT_APPLIFIER_VIDEO_COMPLETED = EVENT_PREFIX + "_VIDEO_COMPLETED";
	/**
	 * Notifies that advertisment window closed
	 */
	String EVENT_APPLIFIER_IMPACT_CLOSED = EVENT_PREFIX + "_IMPACT_CLOSED";
	
	String EVENT_APPLIFIER_CAMPAIGNS_AVAILABLE = EVENT_PREFIX + "_CAMPAIGNS_AVAILABLE";
	String EVENT_APPLIFIER_FETCH_FAILED = EVENT_PREFIX + "_FETCH_FAILED";
	String EVENT_APPLIFIER_SHOW_IMPACT = EVENT_PREFIX + "EVENT_APPLIFIER_SHOW_IMPACT";

	void hideImpact();
	boolean isImpactReady();

	void showImpact();
	void showImpact(Map<String, Object> options);

	String getRewardItemKey();
	void setRewardItemKey(String rewardItemKey);
}
