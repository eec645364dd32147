/*
 * Holds the server-side state of one synchronized data object: its node tree, the clients
 * following it, lookups from observed holders and registries to tree nodes, and a shared buffer
 * for encoding changes.
 */
package lorvario.common.api.datasync.impl.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import lorvario.common.api.datasync.impl.DataImpl;
import lorvario.common.api.datasync.server.ServerData;
import lorvario.util.lang.HolderView;
import lorvario.util.lang.HolderView;
import lorvario.util.lang.registry.RegistryListener;
import lorvario.util.lang.registry.RegistryView;

class ServerDataImpl<T> extends DataImpl<T> implements ServerData<T> {
	private static final long serialVersionUID = 3814650190614850625L;

	ClientStateImpl<T> changeClient;
	HolderView.Listener<Object> holderListener;
	RegistryListener<Object> registryListener;
	
	final List<ClientStateImpl<T>> clients = new ArrayList<ClientStateImpl<T>>();

	/**
	 * Weak keys let an entry drop once its holder is no longer strongly referenced elsewhere, so
	 * this map does not keep views alive.
	 */
	public final WeakHashMap<HolderView<?>, DataNode> holderMap = new WeakHashMap<HolderView<?>, DataNode>();
	public final WeakHashMap<RegistryView<?>, DataNode> registryMap = new WeakHashMap<RegistryView<?>, DataNode>();
	
	DataNode rootNode;

	final ByteArrayOutputStream changeBuffer = new ByteArrayOutputStream();
	/**
	 * Everything written through changeDos collects in changeBuffer.
	 */
	final DataOutputStream changeDos = new DataOutputStream(changeBuffer);
	final AtomicInteger changeIndexSeq = new AtomicInteger(0);

}
