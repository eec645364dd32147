package lorvario.util.messaging;

/**
 * <p>
 * Response is an answer for request. It contains id of request and additional data.
 * </p>
 *
 */
public interface Response extends IdMessage {

}
