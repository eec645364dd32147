/*
 * Consumer for one message class: it declares that class and processes each received instance
 * along with the messenger it came through.
 */
package lorvario.util.messaging;

public interface MessageHandler<T> {
	Class<T> getMessageType();
	void handleMessage(Messenger messenger, T message);
}
