/*
 * Builds messengers either over a pair of streams or over a socket to a host and port. Each create
 * method can also run an initializer on the new messenger. The manager also holds the default
 * message writer and exposes the messengers it created through a registry view.
 */
package lorvario.util.messaging;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.registry.RegistryMapView;

public interface MessengerManager {
	Messenger createMessenger(InputStream is, OutputStream os) throws IOException;

	Messenger createMessenger(InputStream is, OutputStream os, Callable.CP<Messenger> messengerInitializer)
			throws IOException;

	Messenger createSocketMessenger(String host, int port) throws IOException;

	Messenger createSocketMessenger(String host, int port, Callable.CP<Messenger> messengerInitializer)
			throws IOException;

	Holder<MessageWriter<?>> defaultWriter();

	RegistryMapView<Messenger, String> messengers();
}
