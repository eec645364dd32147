/*
 * Stands in for an analytics service: every event call is written to the log at debug level, every
 * error is logged at error level, and nothing is sent anywhere. A game listener forwards failures
 * during game initialisation and rendering to logError(Throwable). The listener is attached in
 * init and detached in destroy, so these errors are only routed while the API is live. Offer
 * lookups yield no offers.
 */
package lorvario.common.gdx.api.impl;

import java.util.List;
import java.util.Map;

import lorvario.common.gdx.GdxContextGame;
import lorvario.common.gdx.GdxContextGameListener;
import lorvario.common.gdx.api.flurry.FlurryApi;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public class FlurryApiImpl extends AbstractApi implements FlurryApi {
    private static final Log LOG = LogFactory.getLog(FlurryApiImpl.class);

	/**
	 * Only the init and render failure callbacks are overridden; the adapter leaves every other
	 * game notification untouched.
	 */
	private GdxContextGameListener gameListener = new GdxContextGameListener.Adapter() {
		@Override
		public void gdxGameInitFailed(GdxContextGame source, Throwable exception) {
			logError(exception);
		}

		@Override
		public void gdxGameRenderFailed(GdxContextGame source, Throwable exception) {
            logError(exception);
		}

	};

    @Override
    public void init() {
        super.init();
        // The listener is added after super.init() and removed before super.destroy(), so setup
        // and teardown mirror each other.
        game.addListener(gameListener);
    }

    @Override
	public void destroy() {
        game.removeListener(gameListener);
		super.destroy();
	}

	@Override
	public void logEvent(String eventName) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Log event: %s", eventName);
        }
	}

	@Override
	public void logEvent(String eventName, Map<String, String> parameters) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(eventName);
            // Each parameter is logged on its own line as key-value, and only while debug logging
            // is on, so the map is not walked otherwise.
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                LOG.debug(String.format("\tparams: %s-%s",entry.getKey(), entry.getValue()));
            }
        }
	}

	@Override
	public void logEvent(String eventName, boolean timed) {
        if (LOG.isDebugEnabled())
            LOG.debug(String.format("End timed event: %s", eventName));
	}

	@Override
	public void endTimedEvent(String eventName) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(String.format("End Timed Event: %s", eventName));
        }
	}

	@Override
	public void logEvent(String eventName, Map<String, String> parameters, boolean timed) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(String.format("Log timed event: %s", eventName));
        }
	}

    @Override
    public void onError(String errorId, String message, String errorClass) {
        LOG.error(errorId, message, errorClass);
    }

	@Override
	public void logError(Throwable throwable) {
        // The throwable's message becomes the log text and the throwable itself is passed along,
        // so its stack trace reaches the log as well.
        LOG.error(throwable.getMessage(), throwable);
	}

	@Override
	public void logError(String message) {
        LOG.error(message);
    }

	@Override
	public List<FlurryOffer> getOffers(String hookName) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Get offers with hookName: %s", hookName);
        }
        // Returns null rather than an empty list, so callers must check before iterating.
        return null;
    }

	@Override
	public void acceptOffer(FlurryOffer offer, String hookName, int index) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Accept offer: %s", offer.name);
        }
	}


}
