/*
 * Client side of a socket connection that keeps local copies of server data in sync. connect
 * builds a socket messenger whose initializer first runs the caller's optional hook and attaches
 * statistics when they are configured. It then gives the messenger a new single-thread executor,
 * registers both data-sync message classes and their handlers, and starts the receiver thread. A
 * state message creates one ClientData per class, stored under the hash of the class name and in a
 * registry keyed by type. A change message looks that ClientData up by hash and applies its
 * changes. RMI-style clients are built on the current messenger, and disconnect, reconnect and
 * destroy tear it down.
 */
package lorvario.util.messaging.impl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lorvario.common.api.datasync.client.ClientData;
import lorvario.common.api.datasync.client.DataSyncClientApi;
import lorvario.common.api.datasync.impl.client.DataSyncClientApiImpl;
import lorvario.common.api.datasync.messages.DataSyncChangeMessage;
import lorvario.common.api.datasync.messages.DataSyncStateMessage;
import lorvario.context.impl.annotations.Configured;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Callable;
import lorvario.util.lang.EnumException;
import lorvario.util.lang.Holder;
import lorvario.util.lang.Holder;
import lorvario.util.lang.HolderView;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.registry.RegistryMap;
import lorvario.util.lang.registry.RegistryMapView;
import lorvario.util.lang.registry.RegistryMapImpl;
import lorvario.util.messaging.MessageHandler;
import lorvario.util.messaging.Messenger;
import lorvario.util.messaging.MessengerManager;
import lorvario.util.messaging.impl.debug.MessagingStatistics;
import lorvario.util.messaging.rmi.RmiClientFactory;
import lorvario.util.reflect.ReflectHelper;

public class MessagingClient extends GenericBean {
    String host;

	@Configured public MessagingStatistics messagingStatistics;

    Messenger messenger;
	ExecutorService messengerExecutor;
	Callable.CP<Messenger> messengerInitializer;

    int port;

	MessengerManager messengerManager = new MessengerManagerImpl();
	RmiClientFactory rmiClientFactory = new RmiClientFactory();
	DataSyncClientApi dataSyncClientApi = new DataSyncClientApiImpl();
	/**
	 * Keyed by the String hashCode of the class name; change messages carry the same int as
	 * classHash, and a hash with no entry here fails the lookup.
	 */
	final Map<Integer, ClientData<?>> clientDataMap = new HashMap<Integer, ClientData<?>>();

	/**
	 * Holds at most one ClientData per type, because each state message removes the old entry
	 * before adding the new one.
	 */
	RegistryMap<ClientData<Object>, Class<Object>> clientDataRegistry = new RegistryMapImpl<ClientData<Object>, Class<Object>>();

	final MessageHandler<DataSyncStateMessage> dataSyncStateMessageHandler = new MessageHandler<DataSyncStateMessage>() {
		public Class<DataSyncStateMessage> getMessageType() {
			return DataSyncStateMessage.class;
		}

		// Synchronized on this anonymous handler only; the change handler locks a different
		// object, so the two handlers can run concurrently.
		@Override
		public synchronized void handleMessage(Messenger messenger, DataSyncStateMessage message) {
            Class messageClass = ReflectHelper.getClass(message.className);
            ClientData data = dataSyncClientApi.createClient(messageClass, message.data);
			// For example, a class named a.B is stored under "a.B".hashCode(), and a later state
			// message for a.B overwrites that map entry.
			Integer hash = messageClass.getName().hashCode();
			clientDataMap.put(hash, data);
            ClientData<Object> typedData = cast(data);
            if (clientDataRegistry.containsKey(typedData.getType()))
                clientDataRegistry.removeKey(typedData.getType());

			clientDataRegistry.add(typedData);
		}
	};

	MessageHandler<DataSyncChangeMessage> dataSyncChangeMessageHandler = new MessageHandler<DataSyncChangeMessage>() {
		public Class<DataSyncChangeMessage> getMessageType() {
			return DataSyncChangeMessage.class;
		}

		@Override
		public synchronized void handleMessage(Messenger messenger, DataSyncChangeMessage message) {
            ClientData data = clientDataMap.get(message.classHash);
            // Covers the case where a change arrives for a class that has had no state message
            // yet; it is reported through throwNPE rather than passing null to readChanges.
            if (data == null)
                throwNPE("Client data not found for hash %d", message.classHash);
            dataSyncClientApi.readChanges(data, message.data);
		}
	};
    /**
     * Wraps any value in an EnumException, using the constructor that matches it: enum constants
     * first, then throwables, then any other object. The value must be non-null, because getClass
     * is called on it first.
     */
    Callable.CRP<EnumException, Object> exceptionTranscoder = new Callable.CRP<EnumException, Object>() {
        @Override public EnumException call(Object value) {
            EnumException result;

            if (value.getClass().isEnum()) {
                Enum enu = cast(value);
                result = new EnumException(enu);
            } else if (value instanceof Throwable) {
                result = new EnumException((Throwable) value);
            } else {
                result = new EnumException(value);
            }
            return result;
        }
    };

	/**
	 * Starts false and is passed to Holder.Impl.sync together with the messenger's connection flag
	 * after each successful connect.
	 */
	final Holder<Boolean> connected = new Holder.Impl<Boolean>(false);

	/**
	 * Reads a resource whose text has the form host:port; for example, the text host:9000 gives
	 * host "host" and port 9000.
	 */
	public void connect(final String cpr) {

        String cpr2 = null;
        try {
            cpr2 = IOHelper.getResourceString(cpr);
        } catch (IOException e) {
            handle(e);
        }
        // Tokens after the port are ignored, and text without a colon makes the second nextToken
        // throw NoSuchElementException.
        StringTokenizer st = new StringTokenizer(cpr2, ":");
        String ip = st.nextToken();
        String p = st.nextToken();
        connect(ip, Integer.valueOf(p));
    }

	public void connect(final String host, final int port) {
		// The order inside the initializer matters: the executor, the message types and the
		// handlers are all set before startReceiver, so the receiver thread finds them for the
		// first message it reads.
		Callable.CP<Messenger> initializer = new Callable.CP<Messenger>() {
			@Override public void call(Messenger newMessenger) {
				Messenger messenger = newMessenger;
                if (messengerInitializer != null)
				    messengerInitializer.call(messenger);

				if (messagingStatistics != null) {
					messenger.messageListeners().add(messagingStatistics);
				}

				// Each connect creates a new executor; the previous one is shut down only by
				// disconnect or destroy, which reconnect calls first.
				ExecutorService newExecutor = Executors.newSingleThreadExecutor();
				messengerExecutor = newExecutor;
				messenger.executor().set(newExecutor);
				messenger.registerMessageType(DataSyncStateMessage.class);
				messenger.addHandler(dataSyncChangeMessageHandler);
				messenger.addHandler(dataSyncStateMessageHandler);
				messenger.registerMessageType(DataSyncChangeMessage.class);
				messenger.startReceiver("receiver-" + messenger.getId());
			}
		};
        try {
            // host and port are recorded only after createSocketMessenger returns, so reconnect
            // targets the last endpoint that connected successfully.
            messenger = messengerManager.createSocketMessenger(host, port, initializer);
			this.host = host;
			this.port = port;
			Holder.Impl.sync(messenger.connected(), connected);
        } catch (IOException e) {
            handle(e);
        }
	}

	public HolderView<Boolean> connected() {
		return connected;
	}

	/**
	 * Uses the current messenger field, which is null before the first connect and after
	 * disconnect or destroy.
	 */
	public <T> T createRmiClient(Class<T> type) {
		return rmiClientFactory.createClient(type, messenger);
	}

	/**
	 * Null checks skip any step already done by disconnect, so calling destroy after disconnect
	 * only finishes the bean teardown.
	 */
	@Override
	public void destroy() {
		if (messenger != null) {
			messenger.destroy();
			messenger = null;
		}
		shutdownExecutor();
		super.destroy();
	}

	/**
	 * The finally block clears the field and stops the executor even if messenger.destroy throws.
	 */
	public void disconnect() {
		try {
			if (messenger != null)
				messenger.destroy();
		} finally {
			messenger = null;
			shutdownExecutor();
		}
	}

	private void shutdownExecutor() {
		if (messengerExecutor != null) {
			// shutdown lets tasks already submitted finish but rejects new ones; the field is
			// cleared so the next connect installs a new executor.
			messengerExecutor.shutdown();
			messengerExecutor = null;
		}
	}

	public RegistryMapView<ClientData<Object>, Class<Object>> getClientDataRegistry() {
		return clientDataRegistry;
	}

	public RmiClientFactory getRmiClientFactory() {
		return rmiClientFactory;
	}

	/**
	 * Reuses the host and port from the last successful connect(host, port); before any connect
	 * they are null and 0.
	 */
	public void reconnect() {
		disconnect();
		connect(host, port);
	}

}
