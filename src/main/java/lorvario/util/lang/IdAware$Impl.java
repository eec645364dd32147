package lorvario.util.lang;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdAware$Impl<T> implements IdAware<T> {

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

	/**
	 * Fills result, or a new HashMap sized to about 1.3 times the item count (10 items give 13).
	 * Keys already in a supplied result count as duplicates too.
	 */
	public static <K, V extends IdAware<K>> Map<K, V> map(List<V> items,
			boolean allowDuplicates, boolean replace, Map<K, V> result) {
		if (result == null) {
			result = new HashMap<K, V>((int) (items.size() * 1.3f));
		}

		if (allowDuplicates && replace) {
			// Last item with a key wins, and no duplicate check is done.
			for (V i : items) {
				result.put(i.getId(), i);
			}
		} else {
			for (V i : items) {
				K key = i.getId();
				if (result.containsKey(key)) {
					if (!allowDuplicates) {
						throw new RuntimeException("Duplicate key: "
								+ i.getId());
					}
					// duplicates allowed but not replaced: keep the first one
					if (!replace) {
						continue;
					}
				}
				result.put(key, i);
			}

		}

		return result;
	}

	/**
	 * Any duplicate id throws.
	 */
	public static <K, V extends IdAware<K>> Map<K, V> map(List<V> items) {
		return map(items, false, false, null);
	}

}
