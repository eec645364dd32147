/*
 * Concrete messenger that holds the state of one connection while delegating I/O, queries, type
 * hashing and teardown to its MessengerImpl manager. It keeps the map from type hash to message
 * class, one handler per message class and pending queries by id. It also holds a request id
 * counter, listeners, attributes, the executor, error and connection holders, and the default
 * timeout. run is the receiver loop: startReceiver launches it on a new named thread, and it calls
 * receiveMessage repeatedly until receiverThread becomes null. Any exception clears
 * receiverThread, marks the messenger disconnected and records the error.
 */
package lorvario.util.messaging.impl;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import lorvario.util.io.ByteArrayInputStreamEx;
import lorvario.util.io.ByteArrayOutputStreamEx;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.Holder;
import lorvario.util.lang.HolderView;
import lorvario.util.lang.Listeners;
import lorvario.util.lang.attributes.Attributes;
import lorvario.util.lang.attributes.impl.DefaultAttributes;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.messaging.Message;
import lorvario.util.messaging.MessageHandler;
import lorvario.util.messaging.MessageListener;
import lorvario.util.messaging.Messenger;
import lorvario.util.messaging.Request;
import lorvario.util.messaging.RequestTimeoutException;
import lorvario.util.messaging.Response;

/**
 * <p>
 * Implementation of Messenger interface.
 * </p>
 * 
 * @see Messenger
 * @see MessageHandler
 */
public class MessengerImpl extends GenericBean implements Runnable, Messenger {
	/**
	 * Only read in this class, where it is returned by getId and toString.
	 */
	String id;
	DataInputStream is;
	ByteArrayInputStreamEx isBuffer;
	DataInputStream isBufferData;
	/**
	 * Every receive, send, query, type hash and destroy call goes through this manager, so it must
	 * be set before any of them.
	 */
	MessengerManagerImpl manager;
	DataOutputStream os;
	ByteArrayOutputStreamEx osBuffer;
	DataOutputStream osBufferData;

	/**
	 * Also serves as the loop flag: run continues while this is non-null, and startReceiver
	 * refuses to start while it is set.
	 */
	Thread receiverThread;

	// === SOCKET ===
	Socket socket;

	// === STATE ===
	/**
	 * Connection state.
     */
	Holder<Boolean> connected = new Holder.Impl<Boolean>();

    final DefaultAttributes attrs = new DefaultAttributes();
    // === MESSAGING INTERNALS START ===
	final Map<String, QueryImpl> queries = new Hashtable<String, QueryImpl>();
	/**
	 * Maps the manager's hash of each registered class back to that class; registering the same
	 * class again, or another class with an equal hash, keeps only the last put.
	 */
	final Map<Integer, Class<? extends Message>> messageTypeMap = new HashMap<Integer, Class<? extends Message>>();
	/**
	 * Holds one handler per message class; adding another handler for the same class replaces the
	 * earlier one.
	 */
	final Map<Class<?>, MessageHandler<?>> handlers = new HashMap<Class<?>, MessageHandler<?>>();
	/**
	 * Hands out 0, 1, 2 and so on, and wraps from Integer.MAX_VALUE to Integer.MIN_VALUE.
	 */
	AtomicInteger requestIdSeq = new AtomicInteger();
	final Listeners<MessageListener> messageListeners = new Listeners<MessageListener>();
	// === CONFIGURATION START ===
	final Holder<Executor> executor = new Holder.Impl<Executor>();
	// === CONFIGURATION END ===
	
	// === ERROR ===
	final Holder<Throwable> error = new Holder.Impl<Throwable>();

    // === TIMEOUT ===
    /**
	 * default timeout is 1e5 ms = 100 sec
	 */
	long timeout = 100000L;

	@SuppressWarnings("unchecked")
	@Override
	public <T extends Message> void addHandler(MessageHandler<T> handler) {
		// The handler's type is registered first, so any class that has a handler can also be
		// resolved from its hash.
		Class<T> messageType = handler.getMessageType();
		registerMessageType(messageType);
		handlers.put(messageType, handler);
	}

	@Override
	public Attributes attrs() {
		return attrs;
	}

	@Override public boolean checkMessage() throws IOException {
		return manager.checkMessage(this);
	}

	@Override
	public HolderView<Boolean> connected() {
		return connected;
	}

    @Override
    public void destroy() {
		manager.destroyMessenger(this);
	}

	@Override
	public HolderView<Throwable> error() {
		return error;
	}
	@Override
	public Holder<Executor> executor() {
		return executor;
	}

	@Override public String getId() {
		return id;
	}

	@Override
	public long getTimeout() {
		return timeout;
	}

	@Override
	public boolean isConnected() {
		return connected.get();
	}

	@Override
	public Listeners<MessageListener> messageListeners() {
		return messageListeners;
	}

	public int nextRequestId() {
		return requestIdSeq.getAndIncrement();
	}

	@Override public <RQ extends Request, RS extends Response> RS query(RQ request) throws IOException,
			RequestTimeoutException {
		return manager.query(this, request, timeout, null);
	}

	/**
	 * The timeout parameter shadows the field, so this call uses the given value instead of the
	 * default.
	 */
	@Override public <RQ extends Request, RS extends Response> RS query(final RQ request, final long timeout)
			throws IOException, RequestTimeoutException {
		return manager.query(this, request, timeout, null);
	}

	@Override public <RQ extends Request, RS extends Response> void queryAsync(RQ request,
			Callable.CP<RS> responseHandler) throws IOException {
		// Passes a timeout of 0 together with the response callback; nothing is returned to the
		// caller here.
		manager.query(this, request, 0, responseHandler);
	}

	@Override public <T extends Message> T receiveMessage() throws IOException {
		return manager.receiveMessage(this);
	}
	
	// === MESSAGE TYPE REGISTRY ===

	@Override public void registerMessageType(Class<? extends Message> messageType) {
		Integer hash = manager.getMessageTypeHash(messageType);
		messageTypeMap.put(hash, messageType);
	}

	@Override public void run() {
		while (receiverThread != null) {
			try {
				receiveMessage();
            } catch (IOException e) {
                // Logs and records only a failure that happens while the loop is still active; if
                // receiverThread was already null, the loop just marks the messenger disconnected
                // and exits.
                if (receiverThread != null) {
					log.error("Message receive failed", e);
					receiverThread = null;
					error.set(e);
					receiverThread = null;
                }
				this.connected.set(false);
            } catch (Throwable e) {
				this.connected.set(false);
				receiverThread = null;
				log.error("Failed to receive message", e);
				error.set(e);
            }
        }
    }

	@Override public <T extends Message> void sendMessage(T message) throws IOException {
		manager.sendMessage(this, message);
    }

	@Override
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}
	@Override
	public void startReceiver() {
        startReceiver(null);
    }
	@Override
	public void startReceiver(String id) {
		// Once a failure has ended the loop, receiverThread is null again, so the receiver can be
		// started anew.
		if (receiverThread != null)
			throw new IllegalStateException("startReceiver() already called");
		receiverThread = new Thread(this);
		// Without an id, the thread is named receiver- followed by this object's hashCode, for
		// example receiver-12345.
		String threadId = id == null ? ("receiver-" + this.hashCode()) : id;
		receiverThread.setName(threadId);
		receiverThread.start();
	}
	@Override public String toString() {
		return id;
	}
}
