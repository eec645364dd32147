package lorvario.util.messaging.impl;

import lorvario.util.messaging.Messenger;

/**
 * Note that {@code RQ} and {@code RS} use {@link AbstractRequest} and {@link AbstractResponse} as generic
 * parameters, not an actual types. Therefore, you could use the same handler for all thorough instances of
 * hierarchy of requests and responses (e.g. cleanup task).
 *
 */
public interface RequestProcessingErrorHandler<RQ extends AbstractRequest, RS extends AbstractResponse> {

    void handleError(Messenger messenger, RQ request, RS response, Throwable error);

}
