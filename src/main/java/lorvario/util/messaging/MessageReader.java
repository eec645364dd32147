/*
 * Decodes one message of the given class from a messenger's data input stream.
 */
package lorvario.util.messaging;

import java.io.DataInputStream;
import java.io.IOException;

public interface MessageReader<T> {
	T readMessage(Messenger messenger, DataInputStream is, Class<T> messageType) throws IOException;
}
