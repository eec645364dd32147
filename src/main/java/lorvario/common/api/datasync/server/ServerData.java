/*
 * Marker type for data objects owned by the synchronizing server.
 */
package lorvario.common.api.datasync.server;

import lorvario.common.api.datasync.Data;

public interface ServerData<T> extends Data<T> {
}
