/*
 * Declares SponsorPay offerwall operations: starting a session for a user id, loading and reading
 * offer lists, opening a store page, a launch callback and showing the offerwall, plus an event
 * name for refreshed offers.
 */
package lorvario.common.gdx.vendor;

import java.util.List;

import lorvario.util.api.Api;
import lorvario.common.gdx.api.OfferwallApi;
import lorvario.common.gdx.api.impl.SponsorPayOffer;
import lorvario.util.lang.event.EventHelper;

public interface SponsorPayApi extends Api, OfferwallApi {

	String EVENT_PREFIX = EventHelper.getEventPrefix(SponsorPayApi.class);
	String EVENT_REFRESH_SP_OFFERS = EVENT_PREFIX + "_EVENT_SP_OFFERS_REFRESHED";

	List<SponsorPayOffer> getSponsorPayOffers();

	List<SponsorPayOffer> loadSponsorOffers(String source);

	void onSposorPayLaunched();

	void openStore(String appId);

	/**
	 * Performs offerwall showing
	 */
	@Override
	void showOfferwall(boolean interruptible, String tag);

	String start(String userID);
}
