/*
 * Handles one request type and sends back a reply. handleMessage creates a response and copies the
 * request id into it so the reply can be matched to the request. It then runs the subclass's
 * handleRequest and routes any exception through handleError. A non-null response is sent on the
 * same messenger and then passed to releaseResponse. Subclasses supply the request and response
 * classes, the response factory and the processing logic.
 */
package lorvario.util.messaging.impl;

import java.io.IOException;

import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.messaging.MessageHandler;
import lorvario.util.messaging.Messenger;
import lorvario.util.messaging.MessengerManager;

public abstract class AbstractRequestHandler<RQ extends AbstractRequest, RS extends AbstractResponse> extends GenericBean implements MessageHandler<RQ> {
	RequestProcessingErrorHandler<RQ, RS> errorHandler;

	public RequestProcessingErrorHandler<RQ, RS> getErrorHandler() {
		return errorHandler;
	}

	@Override public Class<RQ> getMessageType() {
		return getRequestType();
	}

	protected abstract Class<RQ> getRequestType();

	protected abstract Class<RS> getResponseType();

    /**
     * With an error handler set, the handler alone fills the response; otherwise the exception is
     * stored in response.error, so the peer still gets a reply carrying the failure.
     */
    protected RS handleError(Messenger messenger, RQ request, RS response, Exception e) {
        if (errorHandler != null) {
            errorHandler.handleError(messenger, request, response, e);
        } else {
            response.error = e;
        }
        return response;
    }

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Messenger messenger, RQ request) {
		RS response = newResponse();
		response.id = request.id;

		try {
			handleRequest(messenger, request, response);
		} catch (Exception e) {
			response = handleError(messenger, request, response, e);
		}

		// Only an overridden handleError can make this null, and in that case no reply is sent.
		if (response != null) {
			try {
				messenger.sendMessage(response);
			} catch (IOException e) {
				handle(e);
			}
		}

		// Runs whether or not the send succeeded, and also when the response is null, so overrides
		// must accept null.
		releaseResponse(response);
	}

	protected abstract void handleRequest(Messenger messenger, RQ request, RS response) throws Exception;

	protected abstract RS newResponse();

	protected void onBind(MessengerManager manager) {

	}

	protected void onUnbind(MessengerManager manager) {

	}

	protected void releaseResponse(RS response) {

	}

	public void setErrorHandler(RequestProcessingErrorHandler<RQ, RS> errorHandler) {
		this.errorHandler = errorHandler;
	}
}
