package lorvario.util.messaging.impl;

import lorvario.util.messaging.Response;

/**
 * <p>
 * Base class for all response implementations.
 * </p>
 * <p>
 * Message id is copy of originating {@link lorvario.util.messaging.Request} identifier.
 * </p>
 */
public abstract class AbstractResponse extends AbstractIdMessage implements Response {
	private static final long serialVersionUID = 6149233430786971920L;

	/**
	 * error raised while handling the request, if any
	 */
	public Object error;
}
