/*
 * Encodes one message of the given class onto a messenger's data output stream.
 */
package lorvario.util.messaging;

import java.io.DataOutputStream;
import java.io.IOException;

public interface MessageWriter<T> {
	void writeMessage(Messenger messenger, DataOutputStream os, T message, Class<T> messageType) throws IOException;
}
