/*
 * Client-side DataImpl holding the root class, a map from integer keys to reference targets, and
 * the index of the last change read, which starts at -1.
 */
package lorvario.common.api.datasync.impl.client;

import java.util.HashMap;
import java.util.Map;

import lorvario.common.api.datasync.client.ClientData;
import lorvario.common.api.datasync.impl.DataImpl;

/**
 * Data at client
 *
 * @param <T>
 *          root data
 */
class ClientDataImpl<T> extends DataImpl<T> implements ClientData<T> {

  private static final long serialVersionUID = -7369197896904305802L;

  Class<?> type;

  final Map<Integer, Object> refTargetMap = new HashMap<>();

  int lastReadChangeIndex = -1;
}
