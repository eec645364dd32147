/*
 * Declares the Flurry analytics calls: plain, timed and parameterized event logging, ending timed
 * events, error reporting, and reading and accepting offers, with available() reporting whether
 * the service can be used.
 */
package lorvario.common.gdx.vendor;

import java.util.List;
import java.util.Map;

import lorvario.common.gdx.vendor.impl.FlurryOffer;

public interface FlurryApi {
	
	boolean available();
	
	void acceptOffer(FlurryOffer offer, String offerProvider, int userCurrencyAwarded);
	
	void endTimedEvent(String eventId);
	
	void endTimedEvent(String eventId, String... parameters);
	
	List<FlurryOffer> getOffers(String offerProvider);
	
	void logError(String str);

	void logError(Throwable throwable);
	
	void logEvent(String eventId);
	
	void logEvent(String str, boolean timed);

	/**
	 * FlurryConsumer calls this overload only with a fresh copy of a non-empty parameter map.
	 */
	void logEvent(String eventId, Map<String, String> parameters);

	void logEvent(String eventId, Map<String, String> parameters, boolean timed);

	void onError(String str, String errorMsg, String errorClass);

	void onError(String str, String errorMsg, Throwable t);
}
