/*
 * One client's view of a server data object, with its change counter.
 */
package lorvario.common.api.datasync.server;

import lorvario.util.lang.HolderView;

public interface ClientState<T> {
	HolderView<Integer> changeCount();
	ServerData<T> getServerData();
}
