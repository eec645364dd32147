/*
 * Mirrors a server-side object graph as a tree of DataNode objects and serializes it to binary
 * streams for clients, then emits incremental change records as the graph's registries and holders
 * change. createServer checks the root type, builds the tree through createNode, and attaches
 * listeners to the registries and holders that createNode reaches. It also primes a private change
 * client by writing the full state once. Each listener callback updates the affected node, writes
 * one change record into the server's shared change buffer (createChange, then a payload, then
 * submitChange), and queues that record on clients that have already received state. writeState
 * sends the type table and the node tree, and writeChanges drains a client's queued records.
 */
package lorvario.common.api.datasync.impl.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import lorvario.common.api.datasync.impl.AbstractDataSync;
import lorvario.common.api.datasync.impl.ChangeType;
import lorvario.common.api.datasync.impl.DataImpl;
import lorvario.common.api.datasync.impl.PropertyInfo;
import lorvario.common.api.datasync.impl.SimpleType;
import lorvario.common.api.datasync.impl.TypeClassifier;
import lorvario.common.api.datasync.impl.TypeInfo;
import lorvario.common.api.datasync.server.ClientState;
import lorvario.common.api.datasync.server.DataSyncServerApi;
import lorvario.common.api.datasync.server.ServerData;
import lorvario.util.lang.Callable.CP2;
import lorvario.util.lang.HolderView;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.registry.RegistryListener;
import lorvario.util.lang.registry.RegistryView;
import lorvario.util.lang.value.Mutable.MInt;
import lorvario.util.net.http.HttpServer;

public class DataSyncServerApiImpl extends AbstractDataSync implements DataSyncServerApi {

    /**
     * Throws a NullPointerException whose message names the property and its owning type when the
     * target is null; otherwise it does nothing.
     */
    private void checkRequiredProperty(Object target, PropertyInfo property, TypeInfo type) {
        if (target == null) {
            throw new NullPointerException(
                    String.format("Property '%s' of '%s' must not be null", property.name, type.type));
        }
    }

    /**
     * Builds the node for target and, recursively, its children. lookup holds the nodes on the
     * current path from the root. If an entry on it has the same target and the same PropertyInfo,
     * both compared by identity, that in-progress node is returned, so a reference back to an
     * ancestor reuses the ancestor's node instead of recursing without end.
     */
    final DataNode createNode(final ServerDataImpl<?> server, PropertyInfo pi, Object target, Stack<DataNode> lookup) {

        // Searches from the top of the stack, so the nearest ancestor is found first.
        for (int i = lookup.size() - 1; i >= 0; i--) {
            DataNode n = lookup.get(i);
            if (n.target == target && n.propertyInfo == pi) {
                return n;
            }
        }

        TypeInfo typeInfo;
        // A null PropertyInfo means no static type is known. The type is resolved from the runtime
        // class, and a synthetic PropertyInfo carries it.
        if (pi == null) {
            typeInfo = checkType(server, target.getClass());
            pi = new PropertyInfo();
            pi.typeInfo = typeInfo;
        } else {
            typeInfo = pi.typeInfo;
        }

        DataNode n = new DataNode();
        // The node is pushed before its children are built so that descendants can find it. The
        // pop in finally keeps the stack balanced even if building a child throws.
        lookup.push(n);
        try {
            n.target = target;
            n.propertyInfo = pi;

            switch (typeInfo.classifier) {
                case SIMPLE:
                    // nothing
                    break;
                case COMPLEX:
                    // One child is added per non-null property value, in the order of
                    // typeInfo.properties. Null properties get no child, which is why writeNode
                    // writes an explicit property index before each complex child.
                    n.children = new ArrayList<DataNode>(typeInfo.properties.size());
                    for (PropertyInfo propertyInfo : typeInfo.properties) {
                        Object targetValue = getPropertyValue(propertyInfo, target);
                        if (targetValue != null) {
                            DataNode childNode = createNode(server, propertyInfo, targetValue, lookup);
                            n.children.add(childNode);
                        }
                    }
                    break;
                case ARRAY:
                    // All elements share one PropertyInfo built from the array's component type.
                    PropertyInfo piComponent = new PropertyInfo();
                    piComponent.typeInfo = checkType(server, typeInfo.type.getComponentType());

                    int len = Array.getLength(target);
                    n.children = new ArrayList<DataNode>(len);

                    for (int i = 0; i < len; i++) {
                        Object elem = Array.get(target, i);
                        DataNode childNode;
                        // A null element still gets a placeholder node with no target, so child i
                        // always matches array index i. writeNode encodes it as the -128 marker.
                        if (elem == null) {
                            childNode = new DataNode();
                            childNode.propertyInfo = piComponent;
                        } else {
                            childNode = createNode(server, piComponent, elem, lookup);
                        }
                        n.children.add(childNode);
                    }
                    break;
                case REGISTRY:
                    RegistryView<Object> rv = cast(target);

                    checkRequiredProperty(target, pi, typeInfo);

                    // Only the first node built for a given registry attaches the listener,
                    // records itself in registryMap and gets children. A later node for the same
                    // registry keeps null children.
                    if (!server.registryMap.containsKey(target)) {
                        rv.addListener(server.registryListener);
                        server.registryMap.put(rv, n);

                        n.children = new ArrayList<DataNode>(rv.size());

                        PropertyInfo genericProp;
                        // Without generic type info, a null PropertyInfo is passed, so each
                        // element's type comes from its runtime class.
                        if (pi.genericTypeInfo != null) {
                            genericProp = new PropertyInfo();
                            genericProp.typeInfo = pi.genericTypeInfo;
                        } else
                            genericProp = null;

                        for (Object elem : rv) {
                            DataNode elemNode = createNode(server, genericProp, elem, lookup);
                            n.children.add(elemNode);
                        }
                    }
                    break;

                case HOLDER:
                    HolderView<Object> hv = cast(target);
                    checkRequiredProperty(target, pi, typeInfo);

                    // Holders follow the same first-encounter rule as registries, with at most one
                    // child. An empty holder leaves an empty child list.
                    if (!server.holderMap.containsKey(target)) {
                        hv.listeners().add(server.holderListener);
                        server.holderMap.put(hv, n);

                        n.children = new ArrayList<DataNode>(1);

                        Object elem = hv.get();
                        if (elem != null) {

                            PropertyInfo genericProp = new PropertyInfo();
                            genericProp.typeInfo = pi.genericTypeInfo;

                            DataNode elemNode = createNode(server, genericProp, elem, lookup);
                            n.children.add(elemNode);
                        }
                    }
                    break;
            }
        } finally {
            lookup.pop();
        }

        return n;
    }

    private boolean debugWrite(Class<?> type, String name, Object value) {
        return debugWrite(type, name, value, "");
    }

    /**
     * Always returns true so it can run inside an assert. It logs only when assertions are enabled
     * and debug logging is on.
     */
    private boolean debugWrite(Class<?> type, String name, Object value, Object value2) {
        if (log.isDebugEnabled()) {
            log.debug("> %s=%s (%s) [%s]", name, value, type, value2);
        }

        return true;
    }

    /**
     * Writes one node. A null target becomes the single byte -128. A non-simple object already
     * sent to this client becomes -127 followed by its int ref. Otherwise the output is the type
     * index byte, the ref (non-simple only), then the body. Example: a complex object with two
     * non-null properties writes typeIndex, ref, the byte 2, and then for each child its property
     * index byte followed by the child's own encoding.
     */
    final void writeNode(ClientStateImpl<?> client, DataNode n, DataOutputStream dos) throws IOException {
        TypeInfo typeInfo = n.propertyInfo.typeInfo;

        // -128 marks a null value
        if (n.target == null) {
            dos.writeByte(-128);
            assert debugWrite(byte.class, "NULL_VALUE", (byte) -128, typeInfo.type);
            return;
        }

        // The reference id is the target's hashCode, the same value createChange uses to address a
        // node in change records.
        final int ref = n.target.hashCode();

        // write ref to object for linking (-127 marks an already written object)
        if (!typeInfo.isSimple()) {
            boolean alreadyWritten = client.writtenObjects.containsKey(n.target);

            if (alreadyWritten) {
                dos.writeByte(-127);
                assert debugWrite(byte.class, "REF_VALUE", (byte) -127);

                dos.writeInt(ref);
                assert debugWrite(int.class, "ref", ref);
                return;
            }

            // The object is recorded before its children are written, so a cycle leading back to
            // it produces a -127 reference instead of infinite recursion.
            client.writtenObjects.put(n.target, n.target);
        }

        dos.writeByte(typeInfo.index);
        assert debugWrite(byte.class, "typeIndex", typeInfo.index, typeInfo.type);

        // Simple values carry no ref because they are never linked to.
        if (typeInfo.classifier != TypeClassifier.SIMPLE) {
            dos.writeInt(ref);
            assert debugWrite(int.class, "ref", ref);
        }

        // A registered encoder replaces the structural encoding entirely, and no children are
        // written for the node.
        if (typeInfo.encoder != null) {
            typeInfo.encoder.call(n.target, dos);
        } else {
            switch (typeInfo.classifier) {
                case ARRAY:
                case REGISTRY:
                    // Arrays and registries write their child count as a short and then each child
                    // in position order, with no per-child index.
                    assert n.children.size() < Short.MAX_VALUE;

                    int size = n.children.size();
                    dos.writeShort(size);
                    assert debugWrite(short.class, "childrenSize", n.children.size(), typeInfo.type);

                    for (int i = 0; i < size; i++) {
                        DataNode child = n.children.get(i);
                        writeNode(client, child, dos);
                    }
                    break;

                case HOLDER:
                    writeHolderValue(client, n, dos);
                    break;

                case COMPLEX:
                    // The complex child count must fit in a byte.
                    assert n.children.size() < Byte.MAX_VALUE;
                    dos.writeByte(n.children.size());
                    assert debugWrite(byte.class, "childrenSize", n.children.size(), typeInfo.type);

                    for (int i = 0; i < n.children.size(); i++) {
                        DataNode child = n.children.get(i);

                        PropertyInfo p = child.propertyInfo;
                        dos.writeByte(p.index);
                        assert debugWrite(byte.class, "propertyIndex", p.index, p.name);

                        writeNode(client, child, dos);
                    }
                    break;

                // A simple value is written by its SimpleType, with no child count.
                case SIMPLE:
                    assert SimpleType.isSimpleType(n.target.getClass());

                    SimpleType simpleType = typeInfo.simpleType;
                    assert simpleType != null;

                    simpleType.write(n.target, dos);
                    assert debugWrite(simpleType.type, "simple", n.target);
                    break;
            }
        }
    }

    @Override
    public <T> void addDebugServerPage(ServerData<T> serverData, String contextPath) {
        // The page is registered only when the debug API has an HTTP server; otherwise the call
        // does nothing.
        HttpServer httpServer = debugApi.getHttpServer();
        if (httpServer != null) {
            ServerDataHtmlAdapter adapter = context.getBean(ServerDataHtmlAdapter.class);
            adapter.bind((ServerDataImpl<?>) serverData);

            httpServer.addHandler(adapter, contextPath);
        }
    }

    /**
     * Starts a change record by writing its header into the shared change buffer: the int change
     * index, the byte ordinal of the change type and the int ref of the node's target. The buffer
     * must be empty, so only one record can be in progress. The caller appends the payload and
     * then calls submitChange. Indices come from getAndIncrement, so records are numbered
     * consecutively.
     */
    Change createChange(ServerDataImpl<?> server, DataNode n, ChangeType type) throws IOException {
        assert server.changeBuffer.size() == 0;

        Change c = new Change();
        c.index = server.changeIndexSeq.getAndIncrement();

        server.changeDos.writeInt(c.index);
        server.changeDos.writeByte(type.ordinal());
        assert debugWrite(byte.class, "changeType", type);

        int ref = n.target.hashCode();
        server.changeDos.writeInt(ref);
        assert debugWrite(int.class, "ref", ref);

        return c;
    }

    @Override
    public <T> ClientState<T> createClientState(ServerData<T> serverData) {
        ServerDataImpl<T> server = cast(serverData);

        ClientStateImpl<T> client = new ClientStateImpl<T>();
        client.server = server;

        server.clients.add(client);

        return client;
    }

    @Override
    public <T> ServerData<T> createServer(Class<T> type, final T target) {
        final ServerDataImpl<T> server = new ServerDataImpl<T>();
        server.target = target;

        server.typeInfo = checkType(server, type);
        if (server.typeInfo.classifier != TypeClassifier.COMPLEX) {
            throw new IllegalArgumentException(
                    String.format("Complex type required, actual %s for %s", server.typeInfo.classifier, type));
        }

        if (!type.isAssignableFrom(target.getClass())) {
            throw new IllegalArgumentException(String.format("%s is not assignable from %s", type, target));
        }

        server.holderListener = new HolderView.Listener.Adapter<Object>() {
            @Override
            public void afterSet(HolderView<Object> holder, Object value) {
                // Locking on server serializes all listener callbacks, which share the change
                // buffer and the changeClient.
                synchronized (server) {
                    DataNode holderNode = server.holderMap.get(holder);

                    // The holder's old subtree is discarded and rebuilt from holder.get() with a
                    // fresh lookup stack. The value argument is overwritten by this read.
                    holderNode.children.clear();

                    value = holder.get();
                    if (value != null) {

                        PropertyInfo genericProp = new PropertyInfo();
                        genericProp.typeInfo = holderNode.propertyInfo.genericTypeInfo;

                        Stack<DataNode> stack = new Stack<DataNode>();

                        DataNode valueNode = createNode(server, genericProp, value, stack);
                        holderNode.children.add(valueNode);
                    }

                    try {
                        Change change = createChange(server, holderNode, ChangeType.HOLDER);
                        // The payload is the holder's size byte followed by its value node. It is
                        // written for changeClient, whose writtenObjects persists across changes,
                        // so objects it has already sent are encoded as -127 references.
                        DataSyncServerApiImpl.this.writeHolderValue(server.changeClient, holderNode, server.changeDos);
                        submitChange(server, change);
                    } catch (Exception e) {
                        LangHelper.handleRuntime(e);
                    }
                }
            }
        };

        server.registryListener = new RegistryListener.Adapter<Object>() {
            @Override
            public void afterAdd(RegistryView<Object> registry, Object element, int index) {
                synchronized (server) {
                    DataNode registryNode = server.registryMap.get(registry);

                    PropertyInfo genericProp;
                    // As in createNode, a missing generic type makes the element's type come from
                    // its runtime class.
                    if (registryNode.propertyInfo.genericTypeInfo != null) {
                        genericProp = new PropertyInfo();
                        genericProp.typeInfo = registryNode.propertyInfo.genericTypeInfo;
                    } else
                        genericProp = null;

                    Stack<DataNode> stack = new Stack<DataNode>();

                    DataNode elementNode = createNode(server, genericProp, element, stack);
                    // Inserting at the registry's index keeps the children in the same order as
                    // the registry.
                    registryNode.children.add(index, elementNode);

                    try {
                        // The payload is the short insertion index followed by the new element's
                        // node.
                        Change change = createChange(server, registryNode, ChangeType.REGISTRY_ADD);
                        server.changeDos.writeShort(index);
                        writeNode(server.changeClient, elementNode, server.changeDos);

                        submitChange(server, change);
                    } catch (Exception e) {
                        LangHelper.handleRuntime(e);
                    }
                }
            }

            @Override
            public void afterRemove(RegistryView<Object> registry, Object element, int index) {
                synchronized (server) {
                    DataNode registryNode = server.registryMap.get(registry);
                    // The node at the same index is removed, and the payload is only the short
                    // index.
                    registryNode.children.remove(index);

                    try {
                        Change change = createChange(server, registryNode, ChangeType.REGISTRY_REMOVE);
                        server.changeDos.writeShort(index);

                        submitChange(server, change);
                    } catch (Exception e) {
                        LangHelper.handleRuntime(e);
                    }
                }
            }
        };

        server.runtime = true;

        {
            PropertyInfo pi = new PropertyInfo();
            pi.typeInfo = server.typeInfo;

            Stack<DataNode> lookup = new Stack<DataNode>();
            server.rootNode = createNode(server, pi, server.target, lookup);

            // changeClient is a private client that is not in server.clients. Writing the full
            // state to a discarded buffer fills its writtenObjects with the non-simple objects of
            // the initial tree, so later change payloads refer to them by ref.
            ClientStateImpl<T> client = new ClientStateImpl<T>();
            server.changeClient = client;
            client.server = server;

            try {
                writeState(client, new ByteArrayOutputStream());
            } catch (IOException e) {
                LangHelper.handleRuntime(e);
            }
        }

        return server;
    }

    @Override
    public <T> void setEncoder(ServerData<?> serverData, Class<T> type, CP2<T, OutputStream> encoder) {
        assert encoder != null;

        DataImpl<?> server = cast(serverData);

        server.encoders.put(type, encoder);
        for (TypeInfo ti : server.typeList) {
            if (type.isAssignableFrom(ti.type)) {
                // noinspection unchecked
                ti.encoder = LangHelper.cast(encoder);
            }
        }
    }

    <T> void submitChange(ServerDataImpl<T> server, Change change) throws IOException {
        assert server.changeBuffer.size() > 0;

        // Flushing first ensures all written bytes reach the buffer. The reset then leaves the
        // buffer empty for the next createChange.
        server.changeDos.flush();
        change.data = server.changeBuffer.toByteArray();
        server.changeBuffer.reset();

        List<ClientStateImpl<T>> clients = server.clients;
        // The same Change object is shared by every client. It is queued only on clients whose
        // state has been written, but changeCount is incremented for all of them.
        for (int i = clients.size() - 1; i >= 0; i--) {
            ClientStateImpl<T> c = clients.get(i);
            synchronized (c) {
                if (c.stateWritten) {
                    c.changes.add(change);
                }
                int v = c.changeCount.get();
                c.changeCount.set(v + 1);
            }
        }
    }

    @Override
    public <T> int writeChanges(ClientState<T> clientState, OutputStream os) throws IOException {

        ClientStateImpl<T> client = cast(clientState);
        int changeSize = 0;
        synchronized (client) {

            if (client.changes.size() != 0) {
                DataOutputStream dos = new DataOutputStream(os);

                changeSize = client.changes.size();
                dos.writeShort(changeSize);
                assert debugWrite(short.class, "changeCount", changeSize);

                for (int i = 0; i < changeSize; i++) {
                    Change change = client.changes.get(i);
                    // A value of -1 means no record has been written yet. After that, the assert
                    // checks that record indices have no gaps.
                    if (client.lastWrittenChangeIndex != -1) {
                        assert client.lastWrittenChangeIndex + 1 == change.index;
                    }
                    client.lastWrittenChangeIndex = change.index;

                    dos.write(change.data);
                    assert debugWrite(byte[].class, "changeData", change.data.length);
                }
                dos.flush();

                client.changes.clear();
                client.changeCount.set(0);
            }
        }
        return changeSize;
    }

    @Override
    public <T> byte[] writeChanges(ClientState<T> client) {
        return writeChanges(client, (MInt) null);
    }

    @Override
    public <T> byte[] writeChanges(ClientState<T> client, MInt updateSizeHolder) {
        ClientStateImpl<T> c = cast(client);
        synchronized (c) {
            if (c.changes.size() == 0) {
                return null;
            }
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            int count = writeChanges(client, bos);
            if (updateSizeHolder != null) {
                updateSizeHolder.value = count;
            }
        } catch (IOException e) {
            handle(e);
        }

        return bos.toByteArray();
    }

    /**
     * Writes the child count as a byte, which is 0 or 1, followed by the value node when present.
     */
    void writeHolderValue(ClientStateImpl<?> client, DataNode holderNode, DataOutputStream dos) throws IOException {
        int size = holderNode.children.size();
        assert size <= 1;

        dos.writeByte(size);
        assert debugWrite(byte.class, "holderSize", size);

        if (size == 1) {
            DataNode n = holderNode.children.get(0);
            writeNode(client, n, dos);
        }
    }

    @Override
    public <T> void writeState(ClientState<T> clientState, OutputStream os) throws IOException {
        ClientStateImpl<T> client = cast(clientState);
        ServerDataImpl<?> server = client.server;

        synchronized (client) {
            DataOutputStream dos = new DataOutputStream(os);

            List<TypeInfo> runtimeTypes = new ArrayList<TypeInfo>();
            List<TypeInfo> typeList = server.typeList;
            int typeSize = typeList.size();
            assert typeSize < Byte.MAX_VALUE;

            dos.writeByte(typeSize);
            assert debugWrite(byte.class, "typeCount", typeSize);

            // write all registered types
            for (TypeInfo info : typeList) {

                // Runtime types keep their table order, so a reader can match each class name to
                // its type index.
                if (info.runtime) {
                    runtimeTypes.add(info);
                }

                dos.writeInt(info.hash);
                assert debugWrite(int.class, "typeHash", info.hash, info.type);

                int propSize = info.properties == null ?
                        0 :
                        info.properties.size();

                assert propSize < Byte.MAX_VALUE;

                dos.writeByte(propSize);
                assert debugWrite(byte.class, "propCount", propSize);

                if (propSize > 0) {
                    for (PropertyInfo p : info.properties) {
                        dos.writeInt(p.hash);
                        assert debugWrite(int.class, "propHash", p.hash, p.name);
                    }
                }
            }

            int runtimeTypeSize = runtimeTypes.size();
            dos.writeByte(runtimeTypeSize);
            assert debugWrite(byte.class, "runtimeTypeCount", runtimeTypeSize);

            // write runtime types w/ matching index
            for (TypeInfo info : runtimeTypes) {
                dos.writeUTF(info.type.getName());
            }
            client.writtenObjects.clear();

            assert debugWrite(null, "-------------------", "");
            writeNode(client, server.rootNode, dos);
            assert debugWrite(null, "-------------------", "EOF");

            dos.flush();

            // After the snapshot is written, the client is marked as ready for changes, and
            // changes queued earlier are dropped. submitChange locks the same client, so each
            // record either lands before this point and is dropped, or after it and is kept.
            client.stateWritten = true;
            client.changes.clear();
            client.changeCount.set(0);
        }
    }

    @Override
    public <T> byte[] writeState(ClientState<T> client) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            writeState(client, bos);
        } catch (IOException e) {
            handle(e);
        }
        return bos.toByteArray();
    }
}
