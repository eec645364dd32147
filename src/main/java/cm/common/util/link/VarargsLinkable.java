/*
 * Declares a single link operation accepting any number of T sources.
 */
package cm.common.util.link;

public interface VarargsLinkable<T> extends LinkMultiple<T> {

    /**
     * Java varargs let callers pass none, several, or an array.
     */
    void link(T... source);

}
