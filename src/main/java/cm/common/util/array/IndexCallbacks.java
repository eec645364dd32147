/*
 * Calls each callback once, in order, passing its position 0, 1, 2 and so on.
 */
package cm.common.util.array;

public final class IndexCallbacks {
    public static void forEachIndex(IndexCallback... callbacks) {
        int index = 0;
        for (IndexCallback callback : callbacks) {
            callback.accept(index++);
        }
    }
}
