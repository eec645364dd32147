/*
 * Variant of Link that takes any number of values in one call.
 */
package cm.common.util.link;

public interface LinkMultiple<T> {

    void link(T... value);
}
