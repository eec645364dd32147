package lorvario.util.messaging;

import java.io.Serializable;

/**
 * <p>
 * Base interface for all messages.
 * </p>
 */
public interface Message extends Serializable {

}
