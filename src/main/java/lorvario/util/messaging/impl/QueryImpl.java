/*
 * Holds the state of one request/response exchange: MessengerManagerImpl.query fills it in, and
 * handleMessage completes it when a matching Response arrives. Its id is the request's id, which
 * keys the messenger's pending-query map.
 */
package lorvario.util.messaging.impl;

import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.Callable;
import lorvario.util.messaging.Messenger;
import lorvario.util.messaging.Query;
import lorvario.util.messaging.Query.State;
import lorvario.util.messaging.Request;
import lorvario.util.messaging.Response;

class QueryImpl extends AbstractEntity implements Query {

    private static final long serialVersionUID = -5216012410144198904L;

    /**
     * Set by query when sending, waiting or the timeout fails.
     */
    Exception error;

    transient Messenger messenger;

    Request request;

    /**
     * Taken from systime() just before the request is sent; responseTime comes from the same clock
     * when the response arrives.
     */
    long requestTime;

    Response response;

    /**
     * When set, handleMessage passes the response here instead of notifying a waiting thread.
     */
    Callable.CP<Response> responseHandler;

    long responseTime;

    State state;

    long timeout;

	@Override
    public Exception getError() {
        return error;
    }

	@Override
    public String getId() {
        // Delegates to the request, so it works only once request has been set.
        return request.getId();
    }

	@Override
    public Messenger getMessenger() {
        return messenger;
    }

	@Override
    public Request getRequest() {
        return request;
    }

	@Override
    public long getRequestTime() {
        return requestTime;
    }

	@Override
    public Response getResponse() {
        return response;
    }

	@Override
    public Callable.CP<Response> getResponseHandler() {
        return responseHandler;
    }

	@Override
    public long getResponseTime() {
        return responseTime;
    }

	@Override
    public State getState() {
        return state;
    }

	@Override
    public long getTimeout() {
        return timeout;
    }

}
