/*
 * Receives a position, supplied in sequence by IndexCallbacks.forEachIndex.
 */
package cm.common.util.array;

public interface IndexCallback {
    void accept(final int index);
}
