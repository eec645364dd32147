package lorvario.util.messaging;

/**
 * <p>
 * Base interface for all requests.
 * </p>
 * <p>
 * Only specializations of this interface may be used in query() operation.
 * </p>
 */
public interface Request extends IdMessage {

}
