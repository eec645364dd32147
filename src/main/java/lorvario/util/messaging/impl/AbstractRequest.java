/*
 * Base for concrete requests; it adds the Request marker to id-carrying messages.
 */
package lorvario.util.messaging.impl;

import lorvario.util.messaging.Request;

public abstract class AbstractRequest extends AbstractIdMessage implements Request {
	private static final long serialVersionUID = -8094823997467413352L;
}
