/*
 * Declares operations to show, hide and check readiness of a rewarded impact and to set its reward
 * item key. Its constants hold the app id key, option keys for showImpact(Map), and event names
 * built from a class-derived prefix.
 */
package lorvario.common.gdx.api;

import lorvario.util.api.Api;
import java.util.Map;

import lorvario.util.lang.event.EventHelper;

public interface ApplifierApi extends Api{

	public String getRewardItemKey();

	public boolean isImpactReady();

	public void setRewardItemKey(String placementRewardItem);

	public void showImpact();

	public void showImpact(Map<String, Object> options);

	public void hideImpact();
	
	static final String APPLIFIER_APP_ID = "applifierAppId";
	/**
	 * Keys for the options map passed to showImpact(Map).
	 */
	static final String APPLIFIER_IMPACT_OPTION_OPENANIMATED_KEY = "openAnimated";
	static final String APPLIFIER_IMPACT_OPTION_NOOFFERSCREEN_KEY = "noOfferScreen";
	static final String APPLIFIER_IMPACT_OPTION_GAMERSID_KEY = "sid";
	static final String APPLIFIER_IMPACT_OPTION_MUTE_VIDEO_SOUNDS = "muteVideoSounds";	
	
	static final String EVENT_PREFIX = EventHelper.getEventPrefix(ApplifierApi.class);
	
	static final String EVENT_APPLIFIER_VIDEO_COMPLETED = EVENT_PREFIX + "_VIDEO_COMPLETED";
	
	static final String EVENT_APPLIFIER_IMPACT_CLOSED = EVENT_PREFIX + "_IMPACT_CLOSED";
	
	static final String EVENT_APPLIFIER_CAMPAIGNS_AVAILABLE = EVENT_PREFIX + "_CAMPAIGNS_AVAILABLE";
	
	static final String EVENT_APPLIFIER_FETCH_FAILED = EVENT_PREFIX + "_FETCH_FAILED";

	/**
	 * Unlike the names above, this suffix has no leading underscore, so the name is the prefix
	 * followed directly by this text.
	 */
	static final String EVENT_APPLIFIER_SHOW_IMPACT = EVENT_PREFIX + "EVENT_APPLIFIER_SHOW_IMPACT";
	
}
