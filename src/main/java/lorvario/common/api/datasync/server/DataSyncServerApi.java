/*
 * Server side of data synchronization. A ServerData is created for a root object and a ClientState
 * for each client, and then either full state or pending changes are encoded for each client into
 * a stream or a byte array. Encoders can be set per class, and a debug page can be mounted at a
 * URL path.
 */
package lorvario.common.api.datasync.server;

import java.io.IOException;
import java.io.OutputStream;

import lorvario.util.api.Api;
import lorvario.util.lang.Callable;
import lorvario.util.lang.value.Mutable$MInt;

public interface DataSyncServerApi extends Api {

	<T> void setEncoder(ServerData<?> data, Class<T> clazz, Callable.CP2<T, OutputStream> encoder);	
	
	<T> ServerData<T> createServer(Class<T> clazz, T rootObject);
	
	<T> void addDebugServerPage(ServerData<T> data, String urlPath);
	
	<T> void writeState(ClientState<T> state, OutputStream os) throws IOException;
	<T> byte[] writeState(ClientState<T> state);
	
	<T> int writeChanges(ClientState<T> state, OutputStream os) throws IOException;
	<T> byte[] writeChanges(ClientState<T> state);
	<T> byte[] writeChanges(ClientState<T> state, Mutable$MInt changeCount);

	<T> ClientState<T> createClientState(ServerData<T> data);
	
}
