/*
 * Marker type pairing two type parameters; it declares no methods.
 */
package cm.common.util.link;

public interface LinkTo<V, T> {
}
