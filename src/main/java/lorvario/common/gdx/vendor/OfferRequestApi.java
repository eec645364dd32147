/*
 * Declares an offer service that registers a user, sends challenge-based offer requests to a list
 * of host names and fetches accruals, with received and not-received event names built from a
 * class-derived prefix.
 */
package lorvario.common.gdx.vendor;

import lorvario.util.api.Api;
import lorvario.util.lang.event.EventHelper;

public interface OfferRequestApi extends Api {

	int MAX_ATTEMPTS = 3;
	int NEXT_ATTEMPT_DELAY = 10;

	String EVENT_PREFIX = EventHelper.getEventPrefix(OfferRequestApi.class);

	String EVENT_ACCRUALS_RECEIVED = EVENT_PREFIX + "_ACCRUALS_RECEIVED";
	String EVENT_ACCRUALS_NOT_RECEIVED = EVENT_PREFIX + "_ACCRUALS_NOT_RECEIVED";

	String getUserId();

	byte[] makeOffersRequest(final byte[] challenge, final String userId, final String... hostNames);

	String register();

	void tryToGetAccruals();
}
