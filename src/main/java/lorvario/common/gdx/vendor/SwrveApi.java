/*
 * Declares Swrve analytics and remote resource calls: purchase, buy-in, currency, custom and user
 * update events, sending queued events, setting the user id, and requesting full or differential
 * user resources. It also declares one event name, built from a class-derived prefix, for each
 * kind of resources received.
 */
package lorvario.common.gdx.vendor;

import java.util.Map;

import lorvario.util.api.Api;
import lorvario.util.lang.event.EventHelper;

public interface SwrveApi extends Api {
	String EVENT_PREFIX = EventHelper.getEventPrefix(SwrveApi.class);

	String EVENT_RESOURCES_RECEIVED = EVENT_PREFIX + "_RESOURCES_RECEIVED";
	String EVENT_RESOURCES_DIFF_RECEIVED = EVENT_PREFIX + "_RESOURCES_DIFF_RECEIVED";

	void buyInEvent(String item, int cost, float currencyGiven, String currencyType);

	void currencyGivenEvent(String currencyGiven, float amount);

	/**
	 * @param description
	 *            - description for event
	 * @param arguments
	 *            - event arguments
	 */
	void customEvent(String description, Map<String, String> arguments);

	void purchaseEvent(String item, int cost, String currency, int quantity);

	/** Creates Swrve UserResources request */
	void requestUserResources();

	void requestUserResourcesDiff();

	void sendQueuedEvents();

	void setUserId(String userId);

	void userUpdateEvent(Map<String, String> parameters);

}
