/*
 * Holds state for one client: a link back to its server data, a list of changes, and a change
 * count exposed only through the HolderView type.
 */
package lorvario.common.api.datasync.impl.server;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import lorvario.common.api.datasync.server.ClientState;
import lorvario.common.api.datasync.server.ServerData;
import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.Holder;
import lorvario.util.lang.HolderView;

class ClientStateImpl<T> extends AbstractEntity implements ClientState<T> {
    private static final long serialVersionUID = -5708531468344048244L;

    ServerDataImpl<T> server;

    boolean stateWritten;

    /**
     * Weak keys let an entry drop once its key object is no longer strongly reachable elsewhere.
     */
    final WeakHashMap<Object, Object> writtenObjects = new WeakHashMap<Object, Object>();

    /**
     * Starts at -1, below any valid list index.
     */
    int lastWrittenChangeIndex = -1;

    final List<Change> changes = new ArrayList<Change>();

    final Holder<Integer> changeCount = new Holder.Impl<Integer>(0);

    @Override
    public HolderView<Integer> changeCount() {
        return changeCount;
    }

    @Override
    public ServerData<T> getServerData() {
        return server;
    }

}
