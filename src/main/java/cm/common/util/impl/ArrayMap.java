/*
 * An array-backed Map that keeps keys and values in two parallel arrays, filled from index 0 up to
 * size, and finds keys by linear scan with equals, so lookups cost time proportional to size.
 * Appends grow both arrays together. Removals either shift later entries down (ordered) or move
 * the last entry into the hole. The keySet, values and entrySet views are created once and read
 * and write the same arrays. Their iterators and entries compare modCount against a snapshot to
 * detect appends, growth and clear made outside them.
 */
package cm.common.util.impl;

import cm.common.util.array.ArrayUtils;
import cm.common.util.reflect.ReflectionUtil;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class ArrayMap<K, V> implements Serializable, Map<K, V> {

	private static final long serialVersionUID = 3510797518388222248L;

	/**
	 * Views are built on first request and then reused; being transient, they are null after
	 * deserialization and get built again on the next request.
	 */
	private transient ArrayMap<K, V>.KeySet keySetView;

	private transient ArrayMap<K, V>.EntrySet entrySetView;

	private transient ArrayMap<K, V>.ValuesView valuesView;

	/**
	 * Count of live entries: only slots 0 to size-1 of keys and values hold entries, and removeAt
	 * and clear null the slots they vacate.
	 */
	public int size;

	/**
	 * Bumped by appends, grow, clear and the bulk putAll copy, but not by in-place value
	 * replacement or by removeAt; iterators and Entry objects compare it with their snapshot.
	 */
	protected transient int modCount = 0;

	/**
	 * Runtime element types used to create the key and value arrays, so the arrays carry those
	 * component types rather than Object.
	 */
	public final Class<K> keysClass;

	public final Class<V> valuesClass;

	/**
	 * Chooses the removal strategy in removeAt: true keeps insertion order by shifting, false
	 * fills the hole with the last entry.
	 */
	public final boolean ordered;

	public K[] keys;

	public V[] values;

	/**
	 * initialSize may be 0; the first append then grows the arrays to 8 slots.
	 */
	public ArrayMap(final Class<K> keysClass, final Class<V> valuesClass, final boolean ordered, final int initialSize) {
		this.keysClass = keysClass;
		this.valuesClass = valuesClass;
		this.ordered = ordered;
		keys = ReflectionUtil.newArray(keysClass, initialSize);
		values = ReflectionUtil.newArray(valuesClass, initialSize);
	}

	public ArrayMap(final Class<K> keysClass, final Class<V> valuesClass) {
		this(keysClass, valuesClass, false, 16);
	}

	/**
	 * Builds an ordered map with 16 initial slots; the marker's value does not affect the result.
	 */
	public ArrayMap(final Class<K> keysClass, final Class<V> valuesClass, final byte marker) {
		this(keysClass, valuesClass, true, 16);
	}

	/**
	 * Writes the pair at index size with no duplicate check, growing first when full. The new
	 * capacity is max(8, size*1.75), so 16 full slots grow to 28. Returns whatever sat in the slot
	 * past the last entry before the write.
	 */
	private V appendEntry(final K key, final V value) {
		if (size == keys.length) {
			grow(Math.max(8, (int) (size * 1.75f)));
		}
		keys[size] = key;
		V oldValue = values[size];
		values[size++] = value;
		modCount++;
		return oldValue;
	}

	/**
	 * Appends without looking for an existing key. A duplicate key then exists twice: get and
	 * getValue scan from the end and see the newest pair, while indexOfKey, put and removeKey scan
	 * from the start and act on the oldest.
	 */
	public final void addEntry(final K key, final V value) {
		appendEntry(key, value);
	}

	@Override
	public V put(final K key, final V value) {
		// An existing key keeps its slot and only its value changes, so modCount stays the same
		// and open iterators keep working; only a new key is appended.
		int index = indexOfKey(key);
		V returnValue;
		if (index == -1) {
			returnValue = appendEntry(key, value);
		} else {
			returnValue = values[index];
			values[index] = value;
		}
		return returnValue;
	}

	@Override
	public V get(final Object key) {
		// Scans backward from the last entry; a null key matches a null stored key, otherwise
		// key.equals decides.
		final K[] keys = this.keys;
		int i = size - 1;
		if (key == null) {
			for (; i >= 0; i--) {
				if (keys[i] == null) {
					return values[i];
				}
			}
		} else {
			for (; i >= 0; i--) {
				if (key.equals(keys[i])) {
					return values[i];
				}
			}
		}
		return null;
	}

	public final V getValue(final K key) {
		final K[] keys = this.keys;
		int i = size - 1;
		if (key == null) {
			for (; i >= 0; i--) {
				if (keys[i] == key) {
					return values[i];
				}
			}
		} else {
			for (; i >= 0; i--) {
				if (key.equals(keys[i])) {
					return values[i];
				}
			}
		}
		return null;
	}

	/**
	 * Forward scan, so with duplicate keys the lowest index is returned; -1 means absent, which
	 * put uses to choose between append and replace.
	 */
	public final int indexOfKey(final K key) {
		final K[] keys = this.keys;
		int i, n;
		if (key == null) {
			for (i = 0, n = size; i < n; i++) {
				if (keys[i] == key) {
					return i;
				}
			}
		} else {
			for (i = 0, n = size; i < n; i++) {
				if (key.equals(keys[i])) {
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public boolean containsKey(final Object key) {
		final K[] keys = this.keys;
		int i = size - 1;

		for (; i >= 0; i--) {
			if (key == null ? keys[i] == null : key.equals(keys[i])) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Reads the value before removeAt, since removeAt overwrites or clears that slot; returns null
	 * both when the key is missing and when its value was null.
	 */
	public final V removeKey(final Object key) {
		K[] keys = this.keys;
		if (key == null) {
			for (int i = 0, n = size; i < n; i++) {
				if (keys[i] == key) {
					V oldValue = values[i];
					removeAt(i);
					return oldValue;
				}
			}
		} else {
			for (int i = 0, n = size; i < n; i++) {
				if (key.equals(keys[i])) {
					V oldValue = values[i];
					removeAt(i);
					return oldValue;
				}
			}
		}
		return null;
	}

	/**
	 * A negative index passes this check but fails at the array read below, before size changes.
	 */
	public final K removeAt(final int index) {
		if (index >= size) {
			throw new IndexOutOfBoundsException(String.valueOf(index));
		} else {
			K[] keys = this.keys;
			K oldKey = keys[index];
			size--;
			// With keys [a,b,c,d] and index 1, the ordered branch shifts to [a,c,d], while the
			// unordered branch copies d into the hole, giving [a,d,c].
			if (ordered) {
				System.arraycopy(keys, index + 1, keys, index, size - index);
				System.arraycopy(values, index + 1, values, index, size - index);
			} else {
				keys[index] = keys[size];
				values[index] = values[size];
			}
			// Clears the vacated last slot so it no longer holds references.
			keys[size] = null;
			values[size] = null;
			return oldKey;
		}
	}

	@Override
	public void clear() {
		// Only the live slots are cleared; capacity stays as it was.
		K[] keys = this.keys;
		V[] values = this.values;
		for (int i = 0, n = size; i < n; i++) {
			keys[i] = null;
			values[i] = null;
		}
		size = 0;
		modCount++;
	}

	/**
	 * Allocates new arrays of the runtime element types and copies the leading slots, so both
	 * arrays always change length together.
	 */
	private void grow(final int newSize) {
		K[] newK = (K[]) Array.newInstance(keysClass, newSize);
		System.arraycopy(keys, 0, newK, 0, Math.min(keys.length, newSize));
		keys = newK;
		V[] newValues = (V[]) Array.newInstance(valuesClass, newSize);
		System.arraycopy(values, 0, newValues, 0, Math.min(values.length, newSize));
		values = newValues;
		modCount++;
	}

	@Override
	public String toString() {
		String result;
		// Keys are appended by their string form and values through ArrayUtils.appendValue, giving
		// for example {a=1, b=2}.
		if (size == 0) {
			result = "{}";
		} else {
			final K[] keys = this.keys;
			final V[] values = this.values;
			StringBuilder buffer = new StringBuilder(32);
			buffer.append('{');
			buffer.append(keys[0]);
			buffer.append('=');
			ArrayUtils.appendValue(buffer, values[0]);
			for (int i = 1; i < this.size; i++) {
				buffer.append(", ");
				buffer.append(keys[i]);
				buffer.append('=');
				ArrayUtils.appendValue(buffer, values[i]);
			}
			buffer.append('}');
			result = buffer.toString();
		}
		return result;
	}

	@Override
	public int size() {
		return size;
	}

	@Override
	public boolean isEmpty() {
		return size == 0;
	}

	@Override
	public boolean containsValue(final Object value) {
		final V[] values = this.values;
		int i = this.size - 1;
		for (; i >= 0; i--) {
			if (value == null ? values[i] == null : value.equals(values[i])) {
				return true;
			}
		}
		return false;
	}

	@Override
	public V remove(final Object key) {
		return removeKey(key);
	}

	@Override
	public void putAll(final Map<? extends K, ? extends V> m) {
		// When this map is empty and the source is another ArrayMap, its live slots are copied in
		// bulk, skipping the per-key search. Otherwise each entry goes through put, so existing
		// keys are replaced.
		if (!m.isEmpty()) {
			if (m instanceof ArrayMap && this.size == 0) {
				ArrayMap<K, V> m1 = (ArrayMap<K, V>) m;
				int a1Len = m1.size;
				if (a1Len > m1.size) {
					throw new IllegalArgumentException("offset + length must be <= size: " + 0 + " + " + a1Len + " <= " + m1.size);
				}
				final int newSize = this.size + a1Len;
				// Grows when the copied entries would reach capacity; copying 16 entries into 16
				// slots grows the arrays to 28.
				if (newSize >= this.keys.length) {
					grow(Math.max(8, (int) (newSize * 1.75f)));
				}
				System.arraycopy(m1.keys, 0, this.keys, this.size, a1Len);
				System.arraycopy(m1.values, 0, this.values, this.size, a1Len);
				this.size += a1Len;
				modCount++;
			} else {
				for (Map.Entry<? extends K, ? extends V> e : m.entrySet()) {
					put(e.getKey(), e.getValue());
				}
			}
		}
	}

	@Override
	public Collection<V> values() {
		ValuesView v;
		if (valuesView != null) {
			v = valuesView;
		} else {
			valuesView = v = new ValuesView();
		}
		return v;
	}

	@Override
	public Set<java.util.Map.Entry<K, V>> entrySet() {
		EntrySet e;
		if (entrySetView != null) {
			e = entrySetView;
		} else {
			entrySetView = e = new EntrySet();
		}
		return e;
	}

	@Override
	public Set<K> keySet() {
		KeySet bs;
		if (keySetView != null) {
			bs = keySetView;
		} else {
			keySetView = bs = new KeySet();
		}
		return bs;
	}

	@Override
	public boolean equals(final Object o) {
		boolean result;
		if (o == this) {
			result = true;
		} else if (!(o instanceof Map)) {
			result = false;
		} else {
			// Equal sizes plus every own key mapping to an equal value in m is enough. containsKey
			// separates a key mapped to null from a missing key, since get returns null for both.
			Map<K, V> m = (Map<K, V>) o;
			result = m.size() == size();

			if (result) {
				for (int i = 0, n = this.size; i < n; i++) {
					K key = this.keys[i];
					V mine = this.values[i];
					V theirs = m.get(key);
					if (mine == null) {
						if (!(theirs == null && m.containsKey(key))) {
							return false;
						}
					} else if (!mine.equals(theirs)) {
						return false;
					}
				}
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Sums key hash XOR value hash over all entries, with null counting as 0, so the result
		// does not depend on slot order.
		int h = 0;
		for (int i = 0, n = this.size; i < n; i++) {
			h += (keys[i] == null ? 0 : keys[i].hashCode()) ^ (values[i] == null ? 0 : values[i].hashCode());
		}
		return h;
	}

	/**
	 * Live view of the values: it can remove entries from the map but not add to it, since a value
	 * alone has no key.
	 */
	private final class ValuesView implements Collection<V> {

		private ValuesView() {
		}

		@Override
		public final boolean contains(final Object o) {
			return containsValue(o);
		}

		@Override
		public final java.util.Iterator<V> iterator() {
			return new ValueIterator();
		}

		@Override
		public final Object[] toArray() {
			final V[] values = ArrayMap.this.values;
			// The array is created with the map's value class, so its runtime type is the value
			// array type, not Object[].
			Object[] array = (Object[]) Array.newInstance(valuesClass, ArrayMap.this.size);
			System.arraycopy(values, 0, array, 0, ArrayMap.this.size);
			return array;
		}

		@Override
		public final <T> T[] toArray(final T[] a) {
			// If a has at least size slots the values are copied into it; otherwise a new array of
			// a's component type, exactly size long, is allocated.
			int len = a.length;
			final V[] values = ArrayMap.this.values;

			if (len > ArrayMap.this.size) {
				len = ArrayMap.this.size;
			}
			final T[] r = len < ArrayMap.this.size ? (T[]) Array.newInstance(a.getClass().getComponentType(), ArrayMap.this.size) : a;
			System.arraycopy(values, 0, r, 0, ArrayMap.this.size);
			return r;
		}

		@Override
		public final boolean add(final V e) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final boolean addAll(final Collection<? extends V> c) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final boolean containsAll(final Collection<?> c) {
			for (java.util.Iterator<?> e = c.iterator(); e.hasNext();) {
				if (!containsValue(e.next())) {
					return false;
				}
			}
			return true;
		}

		@Override
		public final boolean removeAll(final Collection<?> c) {
			boolean modified = false;
			// Walking from the end means removeAt only moves entries from already-checked higher
			// indexes into the hole, whether it shifts or swaps, so each entry is tested once.
			for (int i = ArrayMap.this.size - 1; i >= 0; i--) {
				if (c.contains(ArrayMap.this.values[i])) {
					ArrayMap.this.removeAt(i);
					modified = true;
				};
			}
			return modified;
		}

		@Override
		public final boolean retainAll(final Collection<?> c) {
			boolean modified = false;
			// Same backward walk as removeAll, removing each entry whose value c does not contain.
			for (int i = ArrayMap.this.size - 1; i >= 0; i--) {
				if (!c.contains(ArrayMap.this.values[i])) {
					ArrayMap.this.removeAt(i);
					modified = true;
				}
			}
			return modified;
		}

		@Override
		public final int size() {
			return ArrayMap.this.size;
		}

		@Override
		public final boolean isEmpty() {
			return ArrayMap.this.size == 0;
		}

		@Override
		public final boolean remove(final Object o) {
			// Removes only the first entry whose value matches; the result comes from comparing
			// sizes.
			K key = null;
			final int oldSize = ArrayMap.this.size;
			final V[] values = ArrayMap.this.values;

			if (o == null) {
				for (int i = 0, size = ArrayMap.this.size; i < size; i++) {
					if (values[i] == o) {
						key = ArrayMap.this.keys[i];
						ArrayMap.this.removeAt(i);
						break;
					}
				}
			} else {
				for (int i = 0, size = ArrayMap.this.size; i < size; i++) {
					if (o.equals(values[i])) {
						key = ArrayMap.this.keys[i];
						ArrayMap.this.removeAt(i);
						break;
					}
				}
			}
			return ArrayMap.this.size != oldSize;
		}

		@Override
		public final void clear() {
			ArrayMap.this.clear();
		}
	}

	/**
	 * Walks values by index. cursor is the next slot to read, and lastReturned is the slot
	 * returned by next, or -1 after a remove. expectedMod is the modCount seen at creation or at
	 * the last remove.
	 */
	private final class ValueIterator implements java.util.Iterator<V> {

		int cursor = 0;

		int lastReturned = -1;

		int expectedMod = ArrayMap.this.modCount;

		@Override
		public final boolean hasNext() {
			return cursor != ArrayMap.this.size;
		}

		@Override
		public final V next() {
			if (ArrayMap.this.modCount != expectedMod) {
				throw new java.util.ConcurrentModificationException();
			} else {
				try {
					// Relies on the array bound check to end iteration past capacity, turning that
					// into NoSuchElementException, or ConcurrentModificationException if the map
					// changed.
					V next = ArrayMap.this.values[cursor];
					this.lastReturned = cursor++;
					return next;
				} catch (final IndexOutOfBoundsException e) {
					if (ArrayMap.this.modCount != expectedMod) {
						throw new java.util.ConcurrentModificationException();
					} else {
						throw new NoSuchElementException();
					}
				}
			}
		}

		@Override
		public final void remove() {
			if (lastReturned == -1) {
				throw new IllegalStateException();
			} else if (ArrayMap.this.modCount != expectedMod) {
				throw new java.util.ConcurrentModificationException();
			} else {
				try {
					ArrayMap.this.removeAt(lastReturned);
					// Steps back so the entry that removeAt moved into the freed slot is read
					// next. With [a,b,c], after next returned a, an unordered removal gives [c,b]
					// and next returns c; an ordered one gives [b,c] and next returns b.
					if (lastReturned < cursor) {
						cursor--;
					}
					lastReturned = -1;
					// Refreshes the snapshot so later next calls do not fail on this iterator's
					// own change.
					expectedMod = ArrayMap.this.modCount;
				} catch (final IndexOutOfBoundsException e) {
					throw new java.util.ConcurrentModificationException();
				}
			}
		}
	}

	/**
	 * Same index walk and removal rules as ValueIterator, applied to the keys array.
	 */
	private final class KeyIterator implements java.util.Iterator<K> {

		int cursor = 0;

		int lastReturned = -1;

		int expectedMod = ArrayMap.this.modCount;

		@Override
		public final boolean hasNext() {
			return cursor != ArrayMap.this.size;
		}

		@Override
		public final K next() {
			if (ArrayMap.this.modCount != expectedMod) {
				throw new java.util.ConcurrentModificationException();
			} else {
				try {
					K next = ArrayMap.this.keys[cursor];
					lastReturned = cursor++;
					return next;
				} catch (final IndexOutOfBoundsException e) {
					if (ArrayMap.this.modCount != expectedMod) {
						throw new java.util.ConcurrentModificationException();
					} else {
						throw new NoSuchElementException();
					}
				}
			}
		}

		@Override
		public final void remove() {
			if (lastReturned == -1) {
				throw new IllegalStateException();
			} else if (ArrayMap.this.modCount != expectedMod) {
				throw new java.util.ConcurrentModificationException();
			} else {
				try {
					ArrayMap.this.removeAt(lastReturned);
					if (lastReturned < cursor) {
						cursor--;
					}
					lastReturned = -1;
					expectedMod = ArrayMap.this.modCount;
				} catch (final IndexOutOfBoundsException e) {
					throw new java.util.ConcurrentModificationException();
				}
			}
		}
	}

	private final class KeySet extends AbstractSet<K> {

		private KeySet() {
		}

		@Override
		public final java.util.Iterator<K> iterator() {
			return new KeyIterator();
		}

		@Override
		public final int size() {
			return ArrayMap.this.size;
		}

		@Override
		public final boolean contains(final Object o) {
			return containsKey(o);
		}

		/**
		 * Compares sizes rather than the returned value, since a removed key may have mapped to
		 * null.
		 */
		@Override
		public final boolean remove(final Object o) {
			final int oldSize = ArrayMap.this.size;
			ArrayMap.this.remove(o);
			return ArrayMap.this.size != oldSize;
		}

		@Override
		public final void clear() {
			ArrayMap.this.clear();
		}
	}

	private final class EntrySet extends AbstractSet {

		private EntrySet() {
		}

		@Override
		public final boolean add(final Object o) {
			// Puts the pair, replacing any existing value, and returns false even when the map
			// changed.
			Map.Entry<K, V> e = (Map.Entry<K, V>) o;
			ArrayMap.this.put(e.getKey(), e.getValue());
			return false;
		}

		@Override
		public final java.util.Iterator<Map.Entry<K, V>> iterator() {
			return new EntryIterator();
		}

		@Override
		public final boolean contains(final Object o) {
			boolean result;
			if (!(o instanceof Map.Entry)) {
				result = false;
			} else {
				Map.Entry<K, V> e = (Map.Entry<K, V>) o;
				// An entry is contained only when its key is present and the stored value equals
				// its value, with null matching null.
				int index = indexOfKey(e.getKey());
				if (index < 0) {
					result = false;
				} else {
					V v1 = ArrayMap.this.values[index];
					V v2 = e.getValue();
					result = v2 == null ? v1 == null : v2.equals(v1);
				}
			}
			return result;
		}

		@Override
		public final boolean remove(final Object o) {
			// Checking contains first keeps a matching key that has a different value in the map.
			if (!contains(o)) {
				return false;
			}
			ArrayMap.this.removeKey(((Map.Entry<K, V>) o).getKey());
			return true;
		}

		@Override
		public final int size() {
			return ArrayMap.this.size;
		}

		@Override
		public final void clear() {
			ArrayMap.this.clear();
		}

		@Override
		public final boolean isEmpty() {
			return ArrayMap.this.size == 0;
		}
	}

	/**
	 * Unlike the other two iterators it checks cursor against size, so it never reads past the
	 * live entries; its remove works as in ValueIterator.
	 */
	private final class EntryIterator implements java.util.Iterator {

		int cursor = 0;

		int lastReturned = -1;

		int expectedMod = ArrayMap.this.modCount;

		@Override
		public final Object next() {
			if (ArrayMap.this.modCount != expectedMod) {
				throw new java.util.ConcurrentModificationException();
			} else if (cursor >= ArrayMap.this.size) {
				throw new NoSuchElementException();
			} else {
				// Returns a new Entry bound to this slot index rather than a copy of the pair.
				Entry entry = new Entry(cursor);
				lastReturned = cursor++;
				return entry;
			}
		}

		@Override
		public final boolean hasNext() {
			return cursor != ArrayMap.this.size;
		}

		@Override
		public final void remove() {
			if (lastReturned == -1) {
				throw new IllegalStateException();
			} else if (ArrayMap.this.modCount != expectedMod) {
				throw new java.util.ConcurrentModificationException();
			} else {
				try {
					ArrayMap.this.removeAt(lastReturned);
					if (lastReturned < cursor) {
						cursor--;
					}
					lastReturned = -1;
					expectedMod = ArrayMap.this.modCount;
				} catch (final IndexOutOfBoundsException e) {
					throw new java.util.ConcurrentModificationException();
				}
			}
		}
	}

	/**
	 * Reads and writes the map's arrays at a fixed index. Any append, growth, clear or bulk putAll
	 * after its creation makes every access throw. removeAt and put leave modCount unchanged, so
	 * after them the index can refer to a different pair.
	 */
	private final class Entry implements Map.Entry<K, V> {

		int index;

		int expectedMod = ArrayMap.this.modCount;

		public Entry(final int index) {
			this.index = index;
		}

		@Override
		public final K getKey() {
			K key;
			if (ArrayMap.this.modCount != expectedMod) {
				throw new java.util.ConcurrentModificationException();
			} else {
				key = ArrayMap.this.keys[index];
			}
			return key;
		}

		@Override
		public final V getValue() {
			V value;
			if (ArrayMap.this.modCount != expectedMod) {
				throw new java.util.ConcurrentModificationException();
			} else {
				value = ArrayMap.this.values[index];
			}
			return value;
		}

		@Override
		public final V setValue(final V value) {
			V oldValue;
			if (ArrayMap.this.modCount != expectedMod) {
				throw new java.util.ConcurrentModificationException();
			} else {
				oldValue = ArrayMap.this.values[index];
				ArrayMap.this.values[index] = value;
				// Replacing a value in place does not change modCount, as in put.
			}
			return oldValue;
		}

		@Override
		public final String toString() {
			// Uses ':' between key and value, unlike the '=' of the map's toString.
			return ArrayMap.this.keys[index] + ":" + ArrayMap.this.values[index];
		}
	}
}
