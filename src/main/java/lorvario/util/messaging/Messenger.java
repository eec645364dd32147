/*
 * Contract for one endpoint that exchanges Message objects over a connection. Message classes are
 * registered and handlers are attached per class, after which messages can be sent and received.
 * Requests can be queried synchronously, with the default or a given timeout, or asynchronously
 * through a callback. Connection state, the last error, an executor holder, listeners and
 * attributes are exposed as holders or views that callers can observe. A receiver thread,
 * optionally given a name, can be started to pull messages continuously.
 */
package lorvario.util.messaging;

import java.io.IOException;
import java.util.concurrent.Executor;

import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.HolderView;
import lorvario.util.lang.IdAware;
import lorvario.util.lang.Listeners;
import lorvario.util.lang.attributes.Attributes;

public interface Messenger extends IdAware<String> {
	<T extends Message> void addHandler(MessageHandler<T> handler);

	Attributes attrs();

	boolean checkMessage() throws IOException;

	HolderView<Boolean> connected();

	void destroy();

	HolderView<Throwable> error();

	Holder<Executor> executor();
	
	long getTimeout();
	
	boolean isConnected();
	
	Listeners<MessageListener> messageListeners();

	int nextRequestId();

	<RQ extends Request, RS extends Response> RS query(RQ request) throws IOException, RequestTimeoutException;

	<RQ extends Request, RS extends Response> RS query(RQ request, long timeout) throws IOException, RequestTimeoutException;

	<RQ extends Request, RS extends Response> void queryAsync(RQ request, Callable.CP<RS> responseHandler) throws IOException;

	<T extends Message> T receiveMessage() throws IOException;

	// === MESSAGE TYPE REGISTRATION ===

	void registerMessageType(Class<? extends Message> messageType);

	// === MESSAGE I/O ===

	<T extends Message> void sendMessage(T message) throws IOException;

	void setTimeout(long timeout);

	// === MESSAGE RECEIVING THREAD ===

	void startReceiver();

	void startReceiver(String receiverId);
}
