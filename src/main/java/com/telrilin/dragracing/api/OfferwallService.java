package com.telrilin.dragracing.api;

import lorvario.common.gdx.api.OfferwallApi;
import lorvario.util.lang.event.IEventConsumer;

/**
 * Offerwall API that also consumes events
 */
public interface OfferwallService extends OfferwallApi, IEventConsumer {
	/**
	 * @return true, if we know that offers are available
	 */
	boolean isReady();
}
