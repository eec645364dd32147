/*
 * Abstract default for Flurry analytics and offers in which every method only writes to the log;
 * nothing is sent anywhere. logError writes unconditionally, while event, timed event, offer and
 * onError calls log only when their level is enabled.
 */
package lorvario.common.gdx.vendor.impl;

import java.util.List;
import java.util.Map;

import lorvario.common.gdx.api.AbstractGdxApi;
import lorvario.common.gdx.vendor.FlurryApi;
import lorvario.util.lang.StringHelper;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public abstract class FlurryApiImpl extends AbstractGdxApi implements FlurryApi {

	private static final Log LOG = LogFactory.getLog(FlurryApiImpl.class);

	@Override
	public void acceptOffer(FlurryOffer offer, String category, int index) {
		// offer.name is read only when debug logging is on, so a null offer fails only in that
		// case.
		if (LOG.isDebugEnabled()) LOG.debug("Accept offer: %s", offer.name);
	}

	public void endTimedEvent(String eventId) {
		if (LOG.isDebugEnabled()) LOG.debug(String.format("End Timed Event: %s", eventId));
	}

	public void endTimedEvent(String eventId, String... keyValuePairs) {
		// keyValuePairs are joined by StringHelper.join into one string for the message.
		if (LOG.isDebugEnabled()) LOG.debug(String.format("End Timed Event: %s, %s", eventId, StringHelper.join(keyValuePairs)));
	}

	@Override
	public List<FlurryOffer> getOffers(String category) {
		if (LOG.isDebugEnabled()) LOG.debug("Get offers with hookName: %s", category);
		// No offers are ever available here; callers receive null, not an empty list.
		return null;
	}

	@Override
	public void logError(String message) {
		LOG.error(message);
	}

	@Override
	public void logError(Throwable e) {
		LOG.error(e.getMessage(), e);
	}

	@Override
	public void logEvent(String eventId) {
		if (LOG.isDebugEnabled()) LOG.debug("Log event: %s", eventId);
	}

	public void logEvent(String eventId, Map<String, String> params) {
		if (LOG.isDebugEnabled()) {
			LOG.debug(eventId);
			// The params map is iterated only when debug logging is on, giving one line per entry
			// after the event id.
			for (Map.Entry<String, String> entry : params.entrySet())
				LOG.debug(String.format("\tparams: %s-%s", entry.getKey(), entry.getValue()));

		}
	}

	public void logEvent(String eventId, Map<String, String> params, boolean timed) {
		if (LOG.isDebugEnabled()) LOG.debug(String.format("Log timed event: %s", eventId));
	}

	@Override
	public void logEvent(String eventId, boolean timed) {
		if (LOG.isDebugEnabled()) LOG.debug(String.format("End timed event: %s", eventId));
	}

	@Override
	public void onError(String errorId, String message, String errorClass) {
		if (LOG.isInfoEnabled()) LOG.error("On Flurry Error", errorId, message, errorClass);
	}

	public void onError(String errorId, String message, Throwable e) {
		if (LOG.isInfoEnabled()) LOG.debug("On Flurry Error", errorId, message, e);
	}

}
