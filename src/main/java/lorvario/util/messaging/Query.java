/*
 * One request/response exchange: its messenger, request, response or error, request and response
 * times, timeout, optional callback and a three-step state.
 */
package lorvario.util.messaging;

import lorvario.util.lang.Callable;
import lorvario.util.lang.IdAware;

public interface Query extends IdAware<String> {
	Exception getError();

	Messenger getMessenger();

	Request getRequest();

	long getRequestTime();

	Response getResponse();

	Callable.CP<Response> getResponseHandler();

	long getResponseTime();

	State getState();

	long getTimeout();

	enum State {
		BEGIN, WAIT, END,
	}
}
