/*
 * Callback that performs an action given a V and a T.
 */
package cm.common.util.link;

public interface Binding<V, T> {

	void perform(V v, T t);
}
