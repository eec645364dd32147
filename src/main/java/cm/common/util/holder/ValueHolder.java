/*
 * Holds one int that callers read and replace through getValue and setValue.
 */
package cm.common.util.holder;

public interface ValueHolder {
    public int getValue();

    public void setValue(final int value);
}
