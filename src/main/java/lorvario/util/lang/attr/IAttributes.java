/*
 * Declares a store of values keyed by name, whose names can also be read by index, with a count of
 * stored names.
 */
package lorvario.util.lang.attr;

public interface IAttributes {
    void setAttribute(String name, Object value);

    boolean hasAttribute(String name);

    Object getAttribute(String name);

    /**
     * returns attributeCount which were set
     */
    int getAttributeCount();

    void removeAttribute(String name);

    String getAttributeNameAt(int index);

    void clearAttributes();
}
