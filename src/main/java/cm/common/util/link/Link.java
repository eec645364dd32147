/*
 * Callback contract that binds one value of type T into the implementer.
 */
package cm.common.util.link;

public interface Link<T> {

    void link(T value);
}
