/*
 * Observer told of each message a messenger receives or sends, with the message's class, the
 * message itself and an int hash.
 */
package lorvario.util.messaging;

public interface MessageListener {
	<T extends Message> void messageReceived(Messenger messenger, Class<T> messageType, T message, int hash);
	<T extends Message> void messageSent(Messenger messenger, Class<T> messageType, T message, int hash);
}
