/*
 * Declares SponsorPay operations and a refresh event id built from a class-derived prefix, so it
 * is distinct per API; offers can be read as the current list, loaded with a string argument, or
 * shown through the offer wall or store.
 */
package lorvario.common.gdx.api;

import lorvario.util.api.Api;
import java.util.List;

import lorvario.common.gdx.api.impl.SponsorPayOffer;
import lorvario.util.lang.event.EventHelper;

public interface SponsorPayApi extends Api {
	public static final String EVENT_PREFIX = EventHelper.getEventPrefix(SponsorPayApi.class);

	public static final String EVENT_REFRESH_SP_OFFERS = EVENT_PREFIX + "_EVENT_SP_OFFERS_REFRESHED";

	public String start(String paramString);

	public void onSposorPayLaunched();

	public void openOfferWall(boolean paramBoolean, String paramString);

	public void openStore(String paramString);

	public List<SponsorPayOffer> getSponsorPayOffers();

	public List<SponsorPayOffer> loadSponsorOffers(String paramString);
}
