/*
 * Manages messengers that exchange typed messages over a pair of streams, framing each message as
 * a 4-byte payload size, a 4-byte hash of the message class name, and then the payload.
 * createMessenger wraps the streams and registers the messenger. sendMessage serializes into the
 * messenger's output buffer with a per-class or default writer and then writes the frame;
 * receiveMessage reads a frame, maps the hash back to a class through the messenger's
 * messageTypeMap, and deserializes it. Each received message goes to the listeners and then to
 * handleMessage, which completes pending queries by id before calling the per-class handler.
 */
package lorvario.util.messaging.impl;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lorvario.common.api.io.impl.JavaSerializeBeanIO;
import lorvario.util.concurrent.PrefixedThreadFactory;
import lorvario.util.io.ByteArrayInputStreamEx;
import lorvario.util.io.ByteArrayOutputStreamEx;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.registry.RegistryMapView;
import lorvario.util.lang.registry.RegistryMapImpl;
import lorvario.util.messaging.Message;
import lorvario.util.messaging.MessageHandler;
import lorvario.util.messaging.MessageReader;
import lorvario.util.messaging.MessageWriter;
import lorvario.util.messaging.Messenger;
import lorvario.util.messaging.MessengerManager;
import lorvario.util.messaging.Query.State;
import lorvario.util.messaging.Request;
import lorvario.util.messaging.RequestTimeoutException;
import lorvario.util.messaging.Response;

public class MessengerManagerImpl extends GenericBean implements MessengerManager {

    /**
     * Width in bytes of each of the two header ints written with DataOutputStream.writeInt.
     */
    final static int INT_LENGTH = 4;

    /**
     * Static, so the messengers of every manager share this one cached pool, whose threads take
     * the message-handler- prefix.
     */
    final static ExecutorService executor =
            Executors.newCachedThreadPool(new PrefixedThreadFactory("message-handler-"));

    /**
     * Live messengers: added in createMessenger, removed in destroyMessenger.
     */
    final RegistryMapImpl<MessengerImpl, String> messengers = new RegistryMapImpl<MessengerImpl, String>();

    /**
     * One serializer instance backs both the default writer and the default reader, so unless
     * either holder is replaced, both directions use the same format.
     */
    BeanIOMessageSerializer<?> defaultMessageSerializer =
            new BeanIOMessageSerializer<>(new JavaSerializeBeanIO());

    final Holder<MessageWriter<?>> defaultWriter = new lorvario.util.lang.Holder.Impl<MessageWriter<?>>(defaultMessageSerializer);

    final Holder<MessageReader<?>> defaultReader = new lorvario.util.lang.Holder.Impl<MessageReader<?>>(defaultMessageSerializer);

    /**
     * Looked up by the exact runtime class, so a subclass does not inherit its superclass's entry
     * and falls back to the default writer.
     */
    final Map<Class<?>, MessageWriter<?>> writers = new HashMap<Class<?>, MessageWriter<?>>();

    final Map<Class<?>, MessageReader<?>> readers = new HashMap<Class<?>, MessageReader<?>>();

    /**
     * Starting capacity in bytes of each messenger's input and output buffers; the input buffer is
     * grown per frame with ensureCapacity.
     */
    int defaultMessageSize = 8192;

    /**
     * Largest payload allowed in either direction, 1048576 bytes, not counting the 8 header bytes.
     */
    int maxMessageSize = 1024 * 1024;

    private void validateConnected(MessengerImpl messenger) {
        validate(messenger.connected.get(), "Messenger is not connected: %s", messenger);
    }

    /**
     * Checks both sizes read from the wire and serialized outgoing payloads; an oversized outgoing
     * payload is rejected before any header byte is written.
     */
    private void validateMessageSize(int messageSize) {
        if (messageSize > maxMessageSize) {
            throw new IllegalArgumentException("Message too big (" + messageSize + "), max=" + maxMessageSize);
        }
    }

    /**
     * Peeks at the size field without consuming it and reports whether a whole frame is already
     * available. For example, with 50 bytes available and a size of 40, the frame needs 48 bytes,
     * so it returns true; with a size of 46 it needs 54 and returns false. Holding the stream lock
     * keeps receiveMessage from reading between mark and reset.
     */
    boolean checkMessage(MessengerImpl messenger) throws IOException {
        boolean result = false;
        DataInputStream is = messenger.is;
        synchronized (is) {

            int availableBytes = is.available();
            // message size, then message type hash
            if (availableBytes >= INT_LENGTH) {

                //we have 4+ byte at the input stream
                is.mark(INT_LENGTH);

                int messageSize = is.readInt();
                validateMessageSize(messageSize);

                // Payload plus the size field and the type-hash field.
                int packetSize = messageSize + 2 * INT_LENGTH;
                if (availableBytes >= packetSize) {
                    result = true;
                }

                // Rewinds to the mark so the size field stays unread for receiveMessage, whether
                // or not the frame is complete.
                is.reset();
            }
        }
        return result;
    }

	@Override
    public Messenger createMessenger(InputStream is, OutputStream os) throws IOException {
        return createMessenger(is, os, null);
    }

	@Override
    public Messenger createMessenger(InputStream is, OutputStream os, Callable.CP<Messenger> initializer) throws IOException {
        MessengerImpl messenger = new MessengerImpl();

        messenger.executor.set(executor);
        messenger.connected.set(true);
        messenger.id = String.valueOf(messenger.hashCode());
        messenger.manager = this;

        // checkMessage depends on mark and reset, so an input stream without mark support is
        // wrapped in a BufferedInputStream.
        messenger.is = new DataInputStream(is.markSupported() ? is : new BufferedInputStream(is));
        messenger.isBuffer = new ByteArrayInputStreamEx(defaultMessageSize);
        messenger.isBufferData = new DataInputStream(messenger.isBuffer);

        messenger.os = new DataOutputStream(os);
        messenger.osBuffer = new ByteArrayOutputStreamEx(defaultMessageSize);
        messenger.osBufferData = new DataOutputStream(messenger.osBuffer);

        messengers.add(messenger);

        if (initializer != null) {
            initializer.call(messenger);
        }

        return messenger;
    }

	@Override
    public Messenger createSocketMessenger(String hostname, int port) throws IOException {
        return createSocketMessenger(hostname, port, null);
    }

	@Override
    public Messenger createSocketMessenger(String hostname, int port, Callable.CP<Messenger> initializer) throws IOException {
        // The constructor connects at once; the messenger keeps the socket, and destroyMessenger
        // closes it.
        Socket socket = new Socket(hostname, port);

        MessengerImpl messenger =
                (MessengerImpl) createMessenger(socket.getInputStream(), socket.getOutputStream(), initializer);

        messenger.socket = socket;

        return messenger;
    }

	@Override
    public Holder<MessageWriter<?>> defaultWriter() {
        return defaultWriter;
    }

    /**
     * Marks the messenger disconnected first, so validateConnected rejects later sends and
     * receives. It then unregisters it, interrupts the receiver thread without joining it, and
     * closes the socket and both streams, passing each close's IOException to handle. Afterwards
     * the socket, is and os fields are null.
     */
    void destroyMessenger(MessengerImpl messenger) {
        assert messengers.contains(messenger);

        messenger.connected.set(false);
        messengers.remove(messenger);

        if (messenger.receiverThread != null) {
            messenger.receiverThread.interrupt();
            // no needs to wait
            messenger.receiverThread = null;
        }

        if (messenger.socket != null) {
            try {
                messenger.socket.close();
            } catch (IOException e) {
                handle(e);
            }
            messenger.socket = null;
        }

        try {
            messenger.is.close();
        } catch (IOException e) {
            handle(e);
        }
        messenger.is = null;

        try {
            messenger.os.close();
        } catch (IOException e) {
            handle(e);
        }
        messenger.os = null;
    }

    <T extends Message> int getMessageTypeHash(Class<T> type) {
        String className = type.getName();
        return className.hashCode();
    }

    <T extends Message> void handleMessage(MessengerImpl messenger, Class<T> type, T message) {

        if (message instanceof Response) {
            @SuppressWarnings("unchecked")
            Response response = cast(message);

            String id = response.getId();
            synchronized (messenger.queries) {
                QueryImpl query = messenger.queries.get(id);

                if (query != null) {
                    // Stored before notify so the woken query thread finds a non-null response.
                    query.response = response;
                    query.responseTime = systime();

                    if (query.responseHandler != null) {
                        messenger.queries.remove(id);
                        query.responseHandler.call(response);
                    } else {
                        synchronized (query) {
                            query.notify();
                        }
                    }
                }
            }
        }

        // The handler is looked up by exact class; without one, the message is dropped after the
        // listeners have seen it.
        MessageHandler<T> messageHandler = cast(messenger.handlers.get(type));
        if (messageHandler != null) {
            messageHandler.handleMessage(messenger, message);
        }
    }

	@Override
    public RegistryMapView<Messenger, String> messengers() {
        return cast(messengers);
    }

    <RQ extends Request, RS extends Response> RS query(final MessengerImpl messenger,
            RQ request, long timeout,
            Callable.CP<RS> responseHandler) throws IOException,
            RequestTimeoutException {

        RS response = null;
        if (Thread.currentThread() == messenger.receiverThread) {
            throw new IllegalStateException("Do not query in a receiver thread!");
        }

        String requestId = request.getId();
        assert requestId != null;
        QueryImpl query = new QueryImpl();

        query.state = State.BEGIN;
        query.request = request;
        query.timeout = timeout;
        query.requestTime = systime();
        query.responseHandler = cast(responseHandler);

        assert !messenger.queries.containsKey(requestId);
        messenger.queries.put(query.getId(), query);

        synchronized (query) {
            try {
                // send request message
                sendMessage(messenger, request);

                // response handled in the receiver thread, see handleMessage
                // if no handler specified, then simply wait for amount of milliseconds
                if (responseHandler == null) {
                    try {
                        // Returns on notify, timeout or interrupt. In each case the finally block
                        // removes the query and turns a missing response into
                        // RequestTimeoutException. A timeout of 0 waits without limit, as
                        // Object.wait defines.
                        query.wait(timeout);
                    } catch (InterruptedException interrupted) {
                        // interrupted, the response is checked below
                    } finally {
                        assert messenger.queries.containsKey(requestId);
                        messenger.queries.remove(requestId);

                        if (query.response == null) {
                            throw new RequestTimeoutException();
                        }
                        response = cast(query.response);
                    }
                }
            } catch (Exception e) {
                // Records any failure, including the timeout thrown from the finally block, then
                // rethrows checked exceptions as their declared types; anything else goes to
                // LangHelper.handleRuntime.
                query.error = e;
                if (e instanceof RequestTimeoutException) {
                    throw (RequestTimeoutException) e;
                }
                if (e instanceof IOException) {
                    throw (IOException) e;
                }
                LangHelper.handleRuntime(e);

            }
        }
        return response;
    }

    @SuppressWarnings("unchecked")
    <T extends Message> T receiveMessage(final MessengerImpl messenger) throws IOException {
        validateConnected(messenger);

        if (log.isDebugEnabled()) {
            log.debug("receiveMessage (begin), messenger=%s", messenger);
        }

        DataInputStream is = messenger.is;

        Class<T> type;
        int size;
        T message;

        synchronized (messenger.isBufferData) {
            synchronized (is) {

                size = is.readInt();
                validateMessageSize(size);

                int typeHashCode = is.readInt();
                type = cast(messenger.messageTypeMap.get(typeHashCode));
                if (type == null) {
                    throw new IOException("Unexpected hash of message type:" + typeHashCode);
                }

                // reading message packet
                messenger.isBuffer.ensureCapacity(size);
                // The payload is read straight into the buffer's backing array; the reader
                // consumes it through isBufferData, and the buffer is reset once the reader
                // returns.
                byte[] data = messenger.isBuffer.getBuffer();
                assert data.length >= size;
                is.readFully(data, 0, size);
            }

            // create message object
            MessageReader<T> messageReader = cast(readers.get(type));
            if (messageReader == null) {
                messageReader = (MessageReader<T>) defaultReader.get();
            }
            message = messageReader.readMessage(messenger, messenger.isBufferData, type);
            messenger.isBuffer.reset();

            if (log.isDebugEnabled()) {
                log.debug("receiveMessage (end), messenger=%s, message=%s, type=%s", messenger, message, type.getSimpleName());
            }
        }

        // notify listeners
        int n = messenger.messageListeners.size();
        if (n > 0) {
            // Listeners run from last to first after the buffer locks are released and receive the
            // payload size, which excludes the 8 header bytes.
            for (int i = n - 1; i >= 0; i--) {
                messenger.messageListeners.get(i).messageReceived(messenger, type, message, size);
            }
        }

        // if executor is null, then handle message in receiver thread
        final Executor handlingExecutor = messenger.executor.get();
        if (handlingExecutor == null) {
            handleMessage(messenger, type, message);
        } else {
            // Final copies let the anonymous Runnable capture the type and the message.
            final Class<T> _type = type;
            final T _message = message;
            handlingExecutor.execute(
                    new Runnable() {
						@Override
                        public void run() {
                            handleMessage(messenger, _type, _message);
                        }
                    });
        }
        return message;
    }

    <T extends Message> void sendMessage(MessengerImpl messenger, T message) throws IOException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) message.getClass();

        sendMessage(messenger, message, type);
    }

    @SuppressWarnings("unchecked")
    <T extends Message> void sendMessage(MessengerImpl messenger, T message, Class<T> type) throws IOException {
        if (log.isDebugEnabled()) {
            log.debug("sendMessage, messenger=%s, message=%s, type=%s", messenger, message, type.getSimpleName());
        }

        validateConnected(messenger);

        MessageWriter<T> messageWriter = (MessageWriter<T>) writers.get(type);
        if (messageWriter == null) {
            messageWriter = (MessageWriter<T>) defaultWriter.get();
        }

        // packing message
        synchronized (messenger.osBufferData) {

            // create message payload and write it (in memory), then copy to
            // socket DataOutput as: (1) message size (2) message type hash (3) message payload
            messenger.osBuffer.reset();
            messageWriter.writeMessage(messenger, messenger.osBufferData, message, type);

            DataOutputStream os = messenger.os;
            synchronized (os) {
                int size = messenger.osBuffer.size();

                String className = type.getName();
                // Must match the hash the receiving side has registered in its messageTypeMap, or
                // receiveMessage there rejects the frame.
                int typeHashCode = className.hashCode();

                byte[] data = messenger.osBuffer.getBuffer();

                validateMessageSize(size);

                os.writeInt(size);
                os.writeInt(typeHashCode);
                os.write(data, 0, size);
                messenger.osBuffer.reset();
                messenger.os.flush();

                int n = messenger.messageListeners.size();
                if (n > 0) {
                    for (int i = n - 1; i >= 0; i--) {
                        // Listeners run from last to first while both locks are still held, so
                        // another thread's send on this messenger waits until they return.
                        messenger.messageListeners.get(i).messageSent(messenger, type, message, size);
                    }
                }
            }
        }
    }
}
