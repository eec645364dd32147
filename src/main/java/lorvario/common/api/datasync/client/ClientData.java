/*
 * Marker subtype of Data for the client side of synchronisation; adds no members.
 */
package lorvario.common.api.datasync.client;

import lorvario.common.api.datasync.Data;

public interface ClientData<T> extends Data<T>
{

}
