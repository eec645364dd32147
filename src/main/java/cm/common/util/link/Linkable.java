/*
 * Something that can be linked to a single value of type T.
 */
package cm.common.util.link;

public interface Linkable<T> extends Link<T> {

    void link(T value);

}
