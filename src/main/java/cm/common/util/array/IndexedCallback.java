package cm.common.util.array;

/**
 * Callback that receives the index of an item.
 */
public interface IndexedCallback {

    void onIndex(int i);

    final class IndexedCallbacks {
        /** Invoke callbacks with incremental index. */
        public static void invokeAll(IndexedCallback... items) {
            // Indexes start at zero in argument order; a null item throws when reached.
            int i = 0;
            for (IndexedCallback c : items) {
                c.onIndex(i++);
            }
        }
    }
}
