/*
 * Gives objects an identifier and builds maps keyed by it from lists. map walks the list in order,
 * and its two flags decide whether a repeated key throws, keeps the first entry or is replaced.
 */
package lorvario.util.lang;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IdAware<T> {

    T getId();

    class Impl<T> implements IdAware<T> {

        public static <K, V extends IdAware<K>> Map<K, V> map(List<V> list) {
            return map(list, false, false, null);
        }

        public static <K, V extends IdAware<K>> Map<K, V> map(List<V> list, boolean allowDupicates, boolean replaceIfExist, Map<K, V> root) {
            if (root == null) {
                // Initial capacity is 1.3 times the list size, so 10 items give 13.
                root = new HashMap<K, V>((int) (list.size() * 1.30F));
            }

            // With both flags true every value is put directly, so a later value replaces an
            // earlier one with the same key.
            boolean uncondAdd = allowDupicates && replaceIfExist;
            for (V value : list) {
                K key = value.getId();

                if (uncondAdd) {
                    root.put(key, value);
                } else {
                    boolean put = true;
                    // Keys already present in a supplied root map count as duplicates too.
                    if (root.containsKey(key)) {
                        if (allowDupicates) {
                            if (!replaceIfExist) {
                                // Duplicates allowed without replacement keep the first value
                                // seen.
                                put = false;
                            }
                        } else
                            throw new RuntimeException("Duplicate key: " + value.getId());
                    }
                    if (put) {
                        root.put(key, value);
                    }
                }
            }
            return root;
        }

        public T id;

        @Override
        public T getId() {
            return id;
        }

        public void setId(T id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return String.format("%s, id=%s", getClass().getSimpleName(), id);
        }
    }
}
