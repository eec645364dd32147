/*
 * Static helpers over Java arrays and lists: membership tests, counting, searching, copying,
 * merging, resizing, remapping values through parallel arrays, building filtered arrays and
 * in-place edits such as null compaction and shifting removal. Search and count methods take an
 * ICompareDIfferent that receives a container element and a probe value. Others take an
 * IEachElementAction whose boolean result only one forEach overload reads as a stop signal; copy,
 * count and the filtered newArray overloads read it as an accept flag. Filtered construction runs
 * in two passes: collectFilterData records one flag per source item, count(boolean[]) sizes the
 * result, and accepted items are then linked in order. As2DArray maps flat indices to grid
 * coordinates and neighbours; randomness comes from CalcUtils.
 */
package lorvario.util.array;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;
import lorvario.util.math.CalcUtils;
import lorvario.util.reflect.ReflectHelper;

/**
 * Helpers for arrays and lists: contains, indexOf, count, copy, merge, remap etc.
 */
public class ArrayUtils {
	/**
	 * Zero-length arrays have no slots to write, so one instance of each type can be handed out
	 * wherever an empty result of that type is needed.
	 */
	public static final int[] EMPTY_INT_ARRAY = {};
	
	public static final byte[] EMPTY_BYTE_ARRAY = {};
	
	public static final float[] EMPTY_FLOAT_ARRAY = {};	
	
	public static final short[] EMPTY_SHORT_ARRAY = {};
	
	public static final long[] EMPTY_LONG_ARRAY = {};
	
	public static final Object[] EMPTY_OBJECT_ARRAY = {};
	
	/**
	 * Builds a new array with component type cl, holding mas followed by items. With null or no
	 * items, mas itself (possibly null) is returned. A null mas counts as length 0. Example: mas
	 * of 2 and 3 items give length 5, with mas in slots 0–1 and items in slots 2–4.
	 */
	public static <T> T[] add(Class<T> cl, T[] mas, T... items) {
		if (items == null || items.length == 0) {
			return mas;
		}
		int length = items.length + (mas == null ? 0 : mas.length);
		T[] newMas = (T[]) Array.newInstance(cl, length);
		if (mas != null && mas.length > 0) {
			System.arraycopy(mas, 0, newMas, 0, mas.length);
		}
		System.arraycopy(items, 0, newMas, newMas.length - items.length, items.length);
		return newMas;
	}
	
	/**
	 * Appends every element of items to list in array order; a null or empty array adds nothing.
	 */
	public static <T> void addAll(List<T> list, T[] items) {
		if (items == null || items.length == 0) {
			return;
		}
		for (T item : items) {
			list.add(item);
		}
	}
	/**
	 * Adds the leading elements of items, starting at index 0, with from clamped to items.length.
	 * A from of 0 or below adds nothing. Example: 5 items and from 3 add items[0..2]; from 9 is
	 * clamped to 5 and adds all of them.
	 */
	public static <T> void addAll(List<T> list, T[] items, int from) {
		if (from == 0 || items == null || items.length == 0) {
			return;
		}
		from = from >= items.length ? items.length : from;
		for (int a = 0; a < from; a++) {
			list.add(items[a]);
		}
	}
	
	/** Convert varargs to array. */
	public static <V> V[] array(V... array) {
		// The varargs parameter already is an array, so it is returned as is; passing an existing
		// array returns that same array.
		return array;
	}
	
	/**
	 * A value fits in a byte exactly when casting it to byte and back leaves it unchanged; 200
	 * becomes -56 and fails. The whole result is null if any element lies outside -128..127, and
	 * conversion starts only after the full scan passes.
	 */
	public static byte[] asByteArray(int[] mas) {
		for (int i : mas) {
			if ((byte) i != i) {
				return null;
			}
		}
		byte[] result = new byte[mas.length];
		for (int i = 0, len = mas.length; i < len; i++) {
			result[i] = (byte) mas[i];
		}
		return result;
	}
	
	/**
	 * Each byte is widened with sign extension, so -1 stays -1 rather than becoming 255.
	 */
	public static int[] asIntArray(byte[] mas) {
		int[] result = new int[mas.length];
		for (int i = 0, len = mas.length; i < len; i++) {
			result[i] = mas[i];
		}
		return result;
	}
	
	public static int[] asIntArray(short[] mas) {
		int[] result = new int[mas.length];
		for (int i = 0, len = mas.length; i < len; i++) {
			result[i] = mas[i];
		}
		return result;
	}
	
	/** Make mutable list from varargs. */
	public static <T> List<T> asList(T... array) {
		// Returns a fresh ArrayList sized to the varargs, so unlike Arrays.asList the caller may
		// add or remove items.
		List<T> list = new ArrayList<T>(array.length);
		for (T item : array) {
			list.add(item);
		}
		return list;
	}
	
	/**
	 * Same all-or-nothing check as asByteArray, using a short cast: a value such as 40000 makes
	 * the result null.
	 */
	public static short[] asShortArray(int[] mas) {
		for (int i : mas) {
			if ((short) i != i) {
				return null;
			}
		}
		short[] result = new short[mas.length];
		for (int i = 0, len = mas.length; i < len; i++) {
			result[i] = (short) mas[i];
		}
		return result;
	}
	
	/**
	 * Repeats full passes over adjacent pairs until a pass makes no swap. Only a strictly positive
	 * comparison swaps, so equal elements keep their relative order. Sorting happens in place
	 * through get and set. A list of 0 or 1 items finishes after one empty pass, and unsorted
	 * input costs time that grows with the square of the size.
	 */
	public static <T> void bubbleSort(List<T> list, Comparator<T> comparator) {
		int lastIndex = list.size() - 1;
		boolean replaced;
		do {
			replaced = false;
			for (int i = 0; i < lastIndex; i++) {
				T x = list.get(i);
				T y = list.get(i + 1);
				if (comparator.compare(x, y) > 0) {
					list.set(i, y);
					list.set(i + 1, x);
					replaced = true;
				}
			}
		} while (replaced);
	}
	
	/**
	 * Array form of the list bubbleSort, with the same stopping rule and the same order kept for
	 * equal elements.
	 */
	public static <T> void bubbleSort(T[] mas, Comparator<T> comparator) {
		int lastIndex = mas.length - 1;
		boolean replaced;
		do {
			replaced = false;
			for (int i = 0; i < lastIndex; i++) {
				T x = mas[i];
				T y = mas[i + 1];
				if (comparator.compare(x, y) > 0) {
					mas[i] = y;
					mas[i + 1] = x;
					replaced = true;
				}
			}
		} while (replaced);
	}
	
	/**
	 * Null entries among lists are skipped; the varargs array itself must not be null.
	 */
	public static void clear(List<?>... lists) {
		for (List<?> list : lists) {
			if (list != null) {
				list.clear();
			}
		}
	}
	
	/**
	 * Every slot becomes null; the length is kept.
	 */
	public static void clearArray(Object[] mas) {
		for (int i = 0, length = mas.length; i < length; i++) {
			mas[i] = null;
		}
	}
	
	/**
	 * Moves at most one element: it finds the first null slot directly followed by a non-null one,
	 * shifts that element left by one and stops. Example: [A, null, B, null, C] becomes [A, B,
	 * null, null, C]; later gaps stay until further calls.
	 */
	public static void collapsItems(Object[] array) {
		for (int a = 0, length = array.length - 1; a < length; a++) {
			if (array[a] == null) {
				if (array[a + 1] != null) {
					array[a] = array[a + 1];
					array[a + 1] = null;
					break;
				}
			}
		}
	}
	
	/** Returns array of boolean flags for corresponding items in given list. 
	 */
	private static <V> boolean[] collectFilterData(IEachElementAction<V> action, List<V> list) {
		// The action's result is stored as an accept flag for each position, and every item is
		// visited whatever the results are; the returned flags line up index for index with list.
		boolean[] data = new boolean[list.size()];  
		for (int a = 0, size = list.size(); a < size; a++) {
			V item = list.get(a);
			data[a] = action.run(item, a);
		}
		
		return data;
	}
	/**
	 * Varargs form: one flag per array element, in order.
	 */
	private static <V> boolean[] collectFilterData(IEachElementAction<V> action, V... array) {
		boolean[] data = new boolean[array.length];  
		for (int a = 0, size = array.length; a < size; a++) {
			V item = array[a];
			data[a] = action.run(item, a);
		}
		
		return data;
	}
	
	/**
	 * Linear scan that stops at the first match; an empty array gives false.
	 */
	public static boolean contains(byte b, byte[] array) {
		boolean contains = false;
		for (byte c : array) {
			if (b == c) {
				contains = true;
				break;
			}
		}
		return contains; 
	}
	/**
	 * Uses ==, so NaN never matches anything, while 0.0f and -0.0f match each other.
	 */
	public static boolean contains(float b, float[] array) {
		boolean contains = false;
		for (float c : array) {
			if (b == c) {
				contains = true;
				break;
			}
		}
		return contains; 
	}
	public static boolean contains(int b, int[] array) {
		boolean contains = false;
		for (int part : array) {
			if (b == part) {
				contains = true;
				break;
			}
		}
		return contains; 
	}
	public static boolean contains(long b, long[] array) {
		boolean contains = false;
		for (long c : array) {
			if (b == c) {
				contains = true;
				break;
			}
		}
		return contains; 
	}
	/** 
	 * @param item
	 *  must not be array, use specific logic for arrrays 
	 * @param array */
	public static boolean contains(Object item, Object... array) {
		// item.equals is called with each element, so item must be non-null. When assertions are
		// enabled, array items are rejected here because arrays keep Object's identity equals.
		assert !item.getClass().isArray();
		boolean contains = false;
		for (Object c: array) {
			if (item.equals(c)) {
				contains = true;
				break;
			}
		}
		return contains; 
	}
	public static boolean contains(short b, short[] array) {
		boolean contains = false;
		for (short c : array) {
			if (b == c) {
				contains = true;
				break;
			}
		}
		return contains; 
	}
	/**
	 * The container element goes to compare first and the probe second. contains, containsAll,
	 * count and find all use this order.
	 */
	public static <T, S> boolean contains(T[] array, S item, ICompareDIfferent<T, S> compare) {
		boolean contains = false;
		for (T part : array) {
			if (compare.compare(part, item)) {
				contains = true;
				break;
			}
		}
		return contains; 
	}
	/** Whether all items exist in list.
	 */
	public static <T, S> boolean containsAll(List<T> list, List<S> items,	ICompareDIfferent<T, S> compare) {
		// Each probe is checked against the whole list with compare, and the first probe without a
		// match ends the scan with false. The size test comes first, so a longer items list gives
		// false even if every probe could match one shared element. An empty items list gives
		// true. testContainsAll shows the array form: [A,B] holds [A], but [A] cannot hold [A,B].
		final int length = items.size();
		boolean contains = false;
		if (list.size() >= length) {
			contains = true;
			int size = list.size();
			for(int a = 0; a < length; a++) {
				S item = items.get(a);
				// replace loop with binary search if performance problem happens
				boolean containsSingle = false; 
				for(int i = 0; i < size; i++) {
					if (compare.compare(list.get(i), item)) {
						containsSingle = true;	
						break;
					}
				}
				if (!containsSingle) {
					contains = false;
					break;
				}
			}
		}
		return contains;
	}
	/**
	 * List-and-array variant with the same size precondition and linear search per probe.
	 */
	public static <T, S> boolean containsAll(List<T> list, S[] items,	ICompareDIfferent<T, S> compare) {
		final int length = items.length;
		boolean contains = false;
		int size = list.size();
		if (size >= length) {
			contains = true;
			for (S item : items) {
				// replace loop with binary search if performance problem happens
				boolean containsSingle = false; 
				for(int i = 0; i < size; i++) {
					if (compare.compare(list.get(i), item)) {
						containsSingle = true;	
						break;
					}
				}
				if (!containsSingle) {
					contains = false;
					break;
				}
			}
		}
		return contains;
	}
	/**
	 * @param items
	 *  items to check against
	 */
	public static <T, S> boolean containsAll(T[] list, S[] items,	ICompareDIfferent<T, S> compare) {
		// Array variant; testContainsAll below exercises its outcomes.
		final int length = items.length;
		boolean contains = false;
		if (list.length >= length) {
			contains = true;
			int size = list.length;
			for (S item : items) {
				// replace loop with binary search if performance problem happens
				boolean containsSingle = false; 
				for(int i = 0; i < size; i++) {
					if (compare.compare(list[i], item)) {
						containsSingle = true;	
						break;
					}
				}
				if (!containsSingle) {
					contains = false;
					break;
				}
			}
		}
		return contains;
	}
	public static <T> List<T> copy(List<T> from, ArrayList<T> to) {
		// Existing contents of to stay in front of the appended items; to itself is returned.
		to.addAll(from);
		return to;
	}
	
	public static <T, S> List<T> copy(List<T> src, List<T> dst, IEachElementAction<T> action) {
		// The action receives each item with its position, and its result decides whether the item
		// is appended to dst; a false result does not stop the scan. Here i always equals a. dst
		// itself is returned.
		int i = 0;
		for (int a = 0, size = src.size(); a < size; a++) {
			T item = src.get(a);
			boolean accepted = action.run(item, i++);
			if (accepted) {
				dst.add(item);
			}
		}
		return dst;
	}
	/** Creates new list and copies elements that was accepted by action. 
	 */
	public static <T, S> List<T> copy(List<T> src, IEachElementAction<T> action) {
		return copy(src, new ArrayList<T>(), action);
	}
	/** Copy min(from.len, to.len) items. 
	 */
	public static <T> void copy(T[] from, T[] to) {
		// to is required; a null from leaves to untouched. Only the head of to is overwritten, so
		// the remaining slots of a longer to keep their old values.
		assert to != null;
		if (from == null) {
			return;
		}
		int minLength = Math.min(from.length, to.length);
		if (minLength > 0) {
			System.arraycopy(from, 0, to, 0, minLength);
		}
	}
	/** Copy min(from.len, to.len) items. 
	 */
	public static byte[] copy(byte[] from, byte[] to) {
		// Same truncating copy as the generic overload, but to is returned, including when from is
		// null.
		if (from == null) {
			return to;
		}
		int minLength = Math.min(from.length, to.length);
		if (minLength > 0) {
			System.arraycopy(from, 0, to, 0, minLength);
		}
		return to;
	}
	public static float[] copy(final float[] from) {
		// Null input gives null; otherwise a new array of equal length holds the same values.
		float[] to = from == null ? null : new float[from.length];
		if (to != null)  {
			int len = from.length;
			if (len > 0) {
				System.arraycopy(from, 0, to, 0, len);
			}
		}
		return to;
	}
	public static int[] copy(final int[] from) {
		// Same null-preserving full copy as the float version.
		int[] to = from == null ? null : new int[from.length];
		if (to != null)  {
			int len = from.length;
			if (len > 0) {
				System.arraycopy(from, 0, to, 0, len);
			}
		}
		return to;
	}
	/** Copy min(from.len, to.len) items. 
	 */
	public static int[] copy(int[] from, int[] to) {
		// Returns to so that callers such as copyWithExactSize can use the result directly.
		if (from == null) {
			return to;
		}
		int minLength = Math.min(from.length, to.length);
		if (minLength > 0) {
			System.arraycopy(from, 0, to, 0, minLength);
		}
		return to;
	}
	/** Copy min(from.len, to.len) items. 
	 */
	public static int[] copy(Integer[] from, int[] to) {
		if (from == null) {
			return to;
		}
		int minLength = Math.min(from.length, to.length);
		if (minLength > 0) {
			for (int a = 0; a < minLength; a++) {
				// A null Integer becomes 0 instead of being unboxed.
				to[a] = from[a] == null ? 0 : from[a];
			}
		}
		return to;
	}
	/** Copy min(from.len, to.len) items. 
	 */
	public static Integer[] copy(int[] from, Integer[] to) {
		if (from == null) {
			return to;
		}
		int minLength = Math.min(from.length, to.length);
		if (minLength > 0) {
			for (int a = 0; a < minLength; a++) {
				to[a] = from[a];
			}
		}
		return to;
	}
	/** Copy entire array of items into new array of given item class. 
	 */
	public static <T> T[] copy(T[] from, Class<T> cl) {
		// The copy's component type comes from cl through ReflectHelper and can differ from from's
		// own array type. Each element must be an instance of cl, or System.arraycopy throws
		// ArrayStoreException.
		T[] to = from == null ? null : ReflectHelper.createArray(cl, from.length);
		if (to != null)  {
			int len = from.length;
			if (len > 0) {
				System.arraycopy(from, 0, to, 0, len);
			}
		}
		return to;
	}
	
	public static String[] copy(final String[] from) {
		String[] to = from == null ? null : new String[from.length];
		if (to != null)  {
			int len = from.length;
			if (len > 0) {
				System.arraycopy(from, 0, to, 0, len);
			}
		}
		return to;
	}
	/** Copy min(from.len, to.len) items. 
	 */
	public static String[] copy(String[] from, String[] to) {
		if (from == null) {
			return to;
		}
		int minLength = Math.min(from.length, to.length);
		if (minLength > 0) {
			System.arraycopy(from, 0, to, 0, minLength);
		}
		return to;
	}
	
	/** Copies origin into toDirty if it has the same length, otherwise into a new array. */

	public static int[] copyWithExactSize(int[] from, int[] toDirty) {
		// Null or empty input is returned itself. Otherwise toDirty is overwritten in full when
		// the lengths match, for example 4 and 4, and a new array is allocated when they don't, so
		// callers must use the returned reference.
		if (from == null || from.length == 0) {
			return from;
		}

		return toDirty != null && toDirty.length == from.length ? copy(from, toDirty) : copy(from);
	}
	
	/** Copies origin into toDirty if it has the same length, otherwise into a new array. */

	public static String[] copyWithExactSize(String[] from, String[] toDirty) {
		if (from == null || from.length == 0) {
			return from;
		}

		return toDirty != null && toDirty.length == from.length ? copy(from, toDirty) : copy(from);
	}
	
	/** Counts how much times a character occurs.
	 */
	public static int count(CharSequence src, char item) {
		// A null sequence counts as zero occurrences.
		int count = 0;
		if(src != null) {
			for (int i = 0, l = src.length(); i < l; i++) {
				if (src.charAt(i) == item) {
					count++;
				}
			}
		}
		return count;
	}
	
	public static <T, S> int count(List<T> list, S item, ICompareDIfferent<T, S> compare) {
		int count = 0;
		// Counts the elements for which compare(element, item) is true.
		for (int a = 0, size = list.size(); a < size; a++) {
			T listItem = list.get(a);
			if (compare.compare(listItem, item)) {
				count++;
			}
		}
		return count;
	}
	public static <T, S> int count(List<T> list, IEachElementAction<T> action) {
		int count = 0;
		// Every element is visited; the action's result counts as a match flag, not a stop signal.
		for (int a = 0, size = list.size(); a < size; a++) {
			T listItem = list.get(a);
			if (action.run(listItem, a)) {
				count++;
			}
		}
		return count;
	}
	public static int count(int[] array, int item) {
		int count = 0;
		// A null array counts as zero occurrences.
		if(array != null) {
			for (int i : array) {
				if (i == item) {
					count++;
				}
			}
		}
		return count;
	}
	/** Returns count of items that compare matches with given item.
	 */
	public static <T, S> int count(T[] mas, S item, ICompareDIfferent<T, S> compare) {
		int count = 0;
		for (T mItem : mas) {
			if (compare.compare(mItem, item)) {
				count++;
			}
		}
		return count;
	}
	/** Returns count of items accepted by given action.
	 */
	public static <T, S> int count(T[] array, IEachElementAction<T> action) {
		int count = 0;
		for (int a = 0, length = array.length; a < length; a++) {
			T item = array[a];
			if (action.run(item, a)) {
				count++;
			}
		}
		return count;
	}
	/** Returns items count with true flag in given array. 
	 */
	public static int count(boolean[] array) {
		// The newArray overloads use this to size their result from the flags made by
		// collectFilterData.
		int count = 0;
		for (int a = 0, length = array.length; a < length; a++) {
			final boolean flag = array[a];
			if (flag) {
				count++;
			}
		}
		return count;
	}
	public static int countEquals(Object item, List<?> list) {
		int count = 0;
		// item.equals is called on each element, so item must be non-null, as the assert states.
		assert item != null;
		for (int a = 0, size = list.size(); a < size; a++) {
			if (item.equals(list.get(a))) {
				count++;
			}
		}
		return count;
	}
	/** Counts all items matching given instance
	 */
	public static int countInstance(Object item, List<?> list) {
		// Identity test with ==, so equal but distinct objects are not counted; a null item counts
		// the null entries.
		int count = 0;
		for (int a = 0, size = list.size(); a < size; a++) {
			if (list.get(a) == item) {
				count++;
			}
		}
		return count;
	}
	
	public static void fill(byte[] dst, int dstFrom, byte[] src, int srcFrom,
			int len) {
		// Wrapper over System.arraycopy with the destination first in the parameter list; overlap
		// and bounds follow arraycopy's rules.
		System.arraycopy(src, srcFrom, dst, dstFrom, len);
	}
	public static <T, S> T find(List<T> list, S item, ICompareDIfferent<T, S> compare) {
		// Returns the first element accepted by compare, or null when none matches; a matching
		// null element cannot be told apart from no match.
		T foundItem = null;
		for (int a = 0, size = list.size(); a < size; a++) {
			T listItem = list.get(a);
			if (compare.compare(listItem, item)) {
				foundItem = listItem;
				break;
			}
		}
		return foundItem;
	}
	/** Searches by given rule to find first item. */
	public static <T, S> T find(T[] mas, S item, ICompareDIfferent<T, S> compare) {
		T foundItem = null;
		for (int a = 0, len = mas.length; a < len; a++) {
			T listItem = mas[a];
			if (compare.compare(listItem, item)) {
				foundItem = listItem;
				break;
			}
		}
		return foundItem;
	}
	/** Returns the item placed shift positions after the one equal to lastItem.
	 * If lastItem isn't found or there is no such position, firstItem is returned.
	 */
	public static <T, V> V findAndShift(T lastItem, int shift, V firstItem, Object[] items) {
		// Finds lastItem with lastItem.equals through indexOfEquals, then steps shift positions. A
		// missing item and an index outside the array both fall back to firstItem. Example: items
		// [A,B,C], lastItem B and shift 1 give C; lastItem C lands on index 3, out of range, so
		// firstItem; shift -1 from A lands on -1 and also falls back. The cast to V is unchecked.
		V value = firstItem;
		int last = ArrayUtils.indexOfEquals(items, lastItem);
		if (last >= 0) {
			last += shift;
			if (isValidIndex(items, last)) {
				value = (V) items[last];
			}
		}
		return value;
	}
	
	/** Returns the item following the one equal to lastItem.
	 * If lastItem isn't found or it is the last one, firstItem is returned.
	 */
	public static <T, V> V findAndShift(T lastItem, V firstItem, Object[] items) {
		return findAndShift(lastItem, 1, firstItem, items);
	}
	
	/** Returns the item following the one equal to lastItem.
	 * If lastItem isn't found or it is the last one, null is returned.
	 */
	public static <T, V> V findAndShift(T lastItem, Object[] items) {
		return (V) findAndShift(lastItem, null, items);
	}
	
	/** @return first duplicate found */
	public static <T> T findNotUnique(List<T> list) {
		// Compares each element with every later one and returns the earlier element of the first
		// equal pair in that scan order, or null if all differ. Equality is bItem.equals(aItem).
		// Example: [x, y, x, y] returns x, because the pair at indices 0 and 2 is found before y's
		// pair.
		int size_1 = list.size();
		for (int a = 0; a < size_1; a++) {
			T aItem = list.get(a);
			for (int b = a + 1; b < size_1; b++) {
				T bItem = list.get(b);
				if (bItem.equals(aItem)) {
					return aItem;
				}
			}
		}
		return null;
	}
	
	/** @return first and not unique item  */
	public static <T> T findNotUnique(List<T> list, ICompareDIfferent<T, T> compare) {
		// Same pair scan, with compare(earlier, later) deciding equality.
		int size_1 = list.size();
		for (int a = 0; a < size_1; a++) {
			T aItem = list.get(a);
			for (int b = a + 1; b < size_1; b++) {
				T bItem = list.get(b);
				if (compare.compare(aItem, bItem)) {
					return aItem;
				}
			}
		}
		return null;
	}
	
	public static <T> T findNotUnique(T[] mas) {
		// Array form of the same pair scan.
		int size_1 = mas.length;
		for (int a = 0; a < size_1; a++) {
			T aItem = mas[a];
			for (int b = a + 1; b < size_1; b++) {
				T bItem = mas[b];
				if (bItem.equals(aItem)) {
					return aItem;
				}
			}
		}
		return null;
	}
	
	public static <T> T first(List<T> array) {
		// An empty list gives null, as does a null first element.
		return array.size() > 0 ? array.get(0) : null;
	}
	public static <T> T first(T[] array) {
		return array.length > 0 ? array[0] : null;
	}
	/** Enumerate all items in collection, finding all that are equals by specified comparison rule, starting from first item. */
	public static <T, S> T forEach(List<T> list, S item, 
			ICompareDIfferent<T, S> compare, IEachElementAction<T> action) {
		// Walks the whole list. Each element accepted by compare goes to action together with i,
		// the number of earlier matches, and a false result stops the walk. The return value is
		// the last element visited: the match that stopped the walk, otherwise the list's final
		// element whether or not it matched, and null for an empty list. Example: [a,b,c] where
		// only a matches and action returns true gives c.
		int i = 0;
		T result = null;
		for (int a = 0, size = list.size(); a < size; a++) {
			result = list.get(a);
			if (compare.compare(result, item)) {
				if (!action.run(result, i++)) {
					break;
				}
			}
		}
		return result;
	}
	/** Simple enumeration all over items in container. Action evaluation result is ignored, no early termination.
	 */
	public static <T, S> void forEach(List<T> list, IEachElementAction<T> action) {
		for (int a = 0, size = list.size(); a < size; a++) {
			action.run(list.get(a), a);
		}
	}
	/** If container is array, run action on each item. */
	public static boolean forEach(Object container, IEachElementAction<Object> action) {
		boolean is = false;
		// Reflection makes this work for any array type; primitive elements arrive boxed. The
		// result only tells whether container was an array, and action's result is ignored.
		if(container != null && container.getClass().isArray()) {
			is = true;
			for (int i = 0, l = Array.getLength(container); i < l; i++) {
				action.run(Array.get(container, i), i);
			}
		}
		return is;
	}
	/** If container is array, call cp with each item. */
	public static boolean forEach(Object container, Callable.CP<Object> cp) {
		// Same reflective walk as the action variant, handing each element to cp.call.
		boolean is = false;
		if(container != null && container.getClass().isArray()) {
			is = true;
			for (int i = 0, l = Array.getLength(container); i < l; i++) {
				cp.call(Array.get(container, i));
			}
		}
		return is;
	}
	
	
	public static int getItemsCount(Object[] mas) {
		// Counts the non-null slots.
		int itemsCount = 0;
		for (Object item : mas) {
			if (item != null) {
				itemsCount++;
			}
		}
		return itemsCount;
	}
	/**
	 * Returns random item from specified array
	 */
	public static <T> T getRandom(T[] mas) {
		// An empty array gives null and a single element is returned without a draw; otherwise
		// nextInt(len) picks an index in 0..len-1 from the Random that CalcUtils supplies.
		int len = mas.length;
		if (len == 0) {
			return null;
		}
		if (len == 1) {
			return mas[0];
		}
		int id = CalcUtils.random().nextInt(len);
		return mas[id];
	}
	
	
	public static int indexOf(int item, int... items) {
		// index counts the skipped elements. For items {4, 7, 9} and item 9 it is incremented
		// twice, so 2 is returned; no match gives -1.
		int index = 0;
		boolean found = false;
		for(int i : items) {
			if(i == item) {
				found = true;
				break;
			}
			index++;
		}
		if(!found) {
			index = -1;
		}
		return index;
	}
	/** Uses given comparator to detect item equality; falls back to list.indexOf() if comparator is null. */
	public static <T> int indexOf(Comparator<T> c, T item, List<T> list) {
		// The probe is the first argument to c.compare, and a result of 0 means equal; with a null
		// c the list's own indexOf applies, which relies on equals.
		if (c != null) {
			for (int a = 0, x = list.size(); a < x; a++) {
				int rel = c.compare(item, list.get(a));
				if (rel == 0) {
					return a;
				}
			}
			return -1;
		}
		return list.indexOf(item);
	}
	public static int indexOfEquals(List list, Object equalTo) {
		// equalTo.equals is called on each element, so equalTo must be non-null.
		int index = -1;
		for (int a = 0, size = list.size(); a < size; a++) {
			if (equalTo.equals(list.get(a))) {
				index = a;
				break;
			}
		}
		return index;
	}
	
	public static int indexOfEquals(Object[] mas, Object equalTo) {
		return indexOfEquals(mas, equalTo, 0);
	}
	
	public static int indexOfEquals(Object[] mas, Object equalTo, int startIndex) {
		int index = -1;
		// The scan starts at startIndex; a startIndex at or past the end gives -1 without any
		// comparison.
		for (int a = startIndex, l = mas.length; a < l; a++) {
			if (equalTo.equals(mas[a])) {
				index = a;
				break;
			}
		}
		return index;
	}
	public static int indexOfInstance(Object[] mas, Object instance) {
		return indexOfInstance(mas, instance, 0);
	}
	
	public static int indexOfInstance(Object[] mas, Object instance, int startIndex) {
		int index = -1;
		// Identity test; a null instance finds the first null slot.
		for (int a = startIndex, l = mas.length; a < l; a++) {
			if (mas[a] == instance) {
				index = a;
				break;
			}
		}
		return index;
	}
	/** Whether list has no equal elements. */
	public static boolean	isElementsUnique(List list) {
		// Delegates to findNotUnique, so the list counts as unique when no pair of elements passes
		// equals; an empty list is unique.
		return findNotUnique(list) == null;
	}
	public static <T> boolean	isElementsUnique(List<T> list, ICompareDIfferent<T, T> compare) {
		return findNotUnique(list, compare) == null;
	}
	/** Whether array has no equal elements. */
	public static <T> boolean	isElementsUnique(T[] mas) {
		return findNotUnique(mas) == null;
	}
	
	public static boolean isEmpty(Object[] mas) {
		// True for length 0 and when every slot is null.
		boolean isEmpty = true;
		for (Object item : mas) {
			if (item != null) {
				isEmpty = false;
				break;
			}
		}
		return isEmpty;
	}
	
	
	public static boolean isLastIndex(List<?> array, int index) {
		// For an empty list this compares against -1, so index -1 reports true.
		return index == array.size() - 1;
	}
	
	public static boolean isLastIndex(Object[] array, int index) {
		return index == array.length - 1;
	}
	
	public static boolean isValidIndex(List list, int index) {
		// A null list or an index outside 0..size-1 gives false. remap, safeGet and findAndShift
		// rely on this to turn a -1 search result into their fallback.
		return list != null && index >= 0 && index < list.size();
	}
	
	public static boolean isValidIndex(byte[] array, int index) {
		return array != null && index >= 0 && index < array.length;
	}
	
	public static boolean isValidIndex(float[] array, int index) {
		return array != null && index >= 0 && index < array.length;
	}
	
	public static boolean isValidIndex(int[] array, int index) {
		return array != null && index >= 0 && index < array.length;
	}
	
	public static boolean isValidIndex(Object[] array, int index) {
		return array != null && index >= 0 && index < array.length;
	}	

	public static boolean isValidIndex(short[] array, int index) {
		return array != null && index >= 0 && index < array.length;
	}
	
	/** Ensures that each element of given list isn't listed more than once */
	public static void keepUnique(List list) {
		// The outer bound is read again on each pass because removals shrink the list. The inner
		// loop runs backwards from the end, so removing index j never shifts an element still to
		// be checked. The first occurrence of each value is kept: [a,b,a,c,b] becomes [a,b,c].
		// Equality uses o.equals, so elements must be non-null.
		for (int i = 0; i < list.size(); i++) {
			Object o = list.get(i);
			for (int j = list.size() - 1; j > i; j--) {
				if (o.equals(list.get(j))) {
					list.remove(j);
				}
			}
		}
		// Checked through the array overload of isElementsUnique when assertions are enabled.
		assert isElementsUnique(list.toArray());
	}
	
	/**
	 * Unlike last(List), an empty array throws ArrayIndexOutOfBoundsException instead of giving
	 * null.
	 */
	public static float last(float[] mas) { return mas[mas.length-1]; }
	
	public static <T> T last(List<T> list) {
		int size = list.size();
		return size > 0 ? list.get(size-1) : null;
		}
	public static <T> T last(T[] mas) { return mas[mas.length-1]; }
	
	/** Remove tail items till list.size() <= newSize. */
	public static <T> List<T> limit(List<T> list, int newSize) {
		// a starts at the size and counts down; each pass removes index a-1 while a is at least
		// newSize+1. Example: size 5 and newSize 3 remove indices 4 and 3, leaving 3 items; a list
		// already at or below newSize is untouched.
		for (int a = list.size(), i = newSize + 1; i <= a; ) {
			list.remove(--a);
		} 
		
		return list;
	}
	/** Remove leastCount head items, then tail items till list.size() <= newSize. */
	public static <T> List<T> limit(List<T> list, int leastCount, int newSize) {
		// remove head
		for (int a = leastCount; a > 0; a--) list.remove(0);

		// shrink to suitable size
		for (int a = list.size(), i = newSize + 1; i <= a; ) {
			// The head loop removes index 0 leastCount times, so the list must hold at least
			// leastCount items; the tail is then trimmed as in limit. Example: size 6, leastCount
			// 1 and newSize 3 keep the original items 1 to 3.
			list.remove(--a);
		}

		return list;
	}
	public static <T> List<T> limitStart(List<T> list, int newSize) {
		// Here a stays fixed and i rises, so a list longer than newSize loses exactly size-newSize
		// items from the head. Example: size 5 and newSize 3 let i take 4 and 5, two removals that
		// keep the last 3 items.
		for (int a = list.size(), i = newSize + 1; i <= a; i++) {
			list.remove(0);
		} 
		
		return list;
	}
	public static byte[] merge(byte[] mas1, byte[] mas2) {
		// Both arrays must be non-null here, unlike the int overload; the result holds mas1 then
		// mas2.
		int byteLen = mas1.length + mas2.length;
		byte[] mas = new byte[byteLen]; 
		System.arraycopy(mas1, 0, mas, 0, mas1.length);
		System.arraycopy(mas2, 0, mas, mas1.length, mas2.length);
		return mas;
	}
	
	public static byte[] merge(byte[]... masList) {
		// The first pass sums the lengths so the result is allocated once; the second copies each
		// array at the running offset i. Example: lengths 2, 0 and 3 give 5 slots, copied at
		// offsets 0, 2 and 2.
		int sum = 0;
		for (byte[] mas : masList) {
			sum += mas.length;
		}
		byte[] mas = new byte[sum];
		for (int i = 0, a = 0; a < masList.length; ) {
			byte[] mas2 = masList[a];
			System.arraycopy(mas2, 0, mas, i, mas2.length);
			i += mas2.length;
			a++;
		}
		return mas;
	}
	
	public static int[] merge(int[] mas1, int[] mas2) {
		// A null argument makes the other argument itself the result, without copying; both null
		// gives null.
		if(mas1 == null) {
			return mas2;
		} 
		if(mas2 == null) {
			return mas1;
		} 
		int[] mas = new int[mas1.length + mas2.length]; 
		System.arraycopy(mas1, 0, mas, 0, mas1.length);
		System.arraycopy(mas2, 0, mas, mas1.length, mas2.length);
		return mas;
	}
	
	public static <T> T[] merge(Class<T> cl, T[] mas1, T... mas2) {
		if(mas1 == null) {
			return mas2;
		} 
		if(mas2 == null) {
			return mas1;
		} 
		T[] mas = ReflectHelper.createArray(cl, mas1.length + mas2.length); 
		System.arraycopy(mas1, 0, mas, 0, mas1.length);
		System.arraycopy(mas2, 0, mas, mas1.length, mas2.length);
		return mas;
	}
	
	public static <T> T[] merge(T[] mas, T item) {
		// The result's component type is item's runtime class. item must be non-null, and every
		// element of mas must be an instance of that class, or arraycopy throws
		// ArrayStoreException; an Object[] of Strings merged with an Integer fails this way.
		T[] newMas = (T[]) ReflectHelper.createArray(item.getClass(), mas.length + 1); 
		System.arraycopy(mas, 0, newMas, 0, mas.length);
		newMas[newMas.length - 1] = item;
		return newMas;
	}
	public static <T> T[] merge(T[] mas1, T[] mas2, Class<T> cl) {
		if(mas1 == null) {
			return mas2;
		} 
		if(mas2 == null) {
			return mas1;
		} 
		T[] mas = ReflectHelper.createArray(cl, mas1.length + mas2.length); 
		System.arraycopy(mas1, 0, mas, 0, mas1.length);
		System.arraycopy(mas2, 0, mas, mas1.length, mas2.length);
		return mas;
	}
	/**
	 * With both inputs non-null the result is a plain Object[]; with one null the other is
	 * returned itself, keeping its own array type.
	 */
	public static <T> Object[] mergeObj(T[] mas1, T... mas2) {
		if(mas1 == null) {
			return mas2;
		} 
		if(mas2 == null) {
			return mas1;
		} 
		Object[] mas = new Object[mas1.length + mas2.length]; 
		System.arraycopy(mas1, 0, mas, 0, mas1.length);
		System.arraycopy(mas2, 0, mas, mas1.length, mas2.length);
		return mas;
	}
	
	public static <T> T[] newArray(Class<T> elClass, int length) { 
		// Creates length new instances through elClass's no-argument constructor. An
		// InstantiationException or IllegalAccessException prints its stack trace and leaves that
		// slot null instead of propagating.
		T[] mas = (T[]) Array.newInstance(elClass, length);
		for (int a = 0; a < length; a++) {
			try {
				mas[a] = elClass.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return mas;
	}
	public static <V, T> T[] newArray(Class<T> elClass, ILink.Link2<T, V> link, List<V> data) {
		// Allocates one instance per data item and passes the array, data and link to ILink.link,
		// whose result is returned.
		return ILink.link(newArray(elClass, data.size()), data, link);
	}
	
	/** Create array and only fill items that are accepted by given action. */
	public static <V, T> T[] newArray(Class<T> elClass, ILink.Link2<T, V> link, IEachElementAction<V> action, List<V> data) {
		// collect data
		boolean[] filterData = collectFilterData(action, data);
		// Only accepted items get an instance, so the array length equals the number of true
		// flags. a walks data while i walks the result, pairing the i-th instance with the i-th
		// accepted item. Example: flags [true, false, true] give length 2, linking mas[0] to
		// data[0] and mas[1] to data[2].
		int length = count(filterData);
		T[] mas = newArray(elClass, length);
		for (int a = 0, i = 0, size = data.size(); a < size; a++) {
			if (!filterData[a]) {
				continue;
			}
			T t = mas[i++];
			V v = data.get(a);
			link.link(t, v);
		}
		return mas;
		
	}
	public static <V, T> T[] newArray(Class<T> elClass, ILink.Link2<T, V> link, IEachElementAction<V> action, V... data) {
		// Varargs form of the same two-pass build.
		boolean[] filterData = collectFilterData(action, data);
		int length = count(filterData);
		T[] mas = newArray(elClass, length);
		for (int a = 0, i = 0, size = data.length; a < size; a++) {
			if (!filterData[a]) {
				continue;
			}
			T t = mas[i++];
			V v = data[a];
			link.link(t, v);
		}
		return mas;
		
	}
	
	public static <V, T> T[] newArray(Class<T> elClass, ILink.Link2<T, V> link, V... data) {
		return ILink.link(newArray(elClass, data.length), data, link);
	}
	
	public static <V, T> T[] newArray(Class<T> elClass, ILink.LinkId<T> link, int length) {
		// A fresh array of length instances is handed with link to ILink.link.
		return ILink.link(newArray(elClass, length), link);
	}
	public static <T> T[] newArray(Class<T> elClass, Callable.CR<T> link, int length) {
		// Each slot receives the result of its own call to link, so elClass needs no no-argument
		// constructor here.
		T[] mas = (T[]) Array.newInstance(elClass, length);
		for (int a = 0; a < length; a++) {
			mas[a] = link.call();
		}
		return mas;
	}
	
	public static <V, T> T[] newArray(Class<T> elClass, Callable.CR<T> call, ILink.Link2<T, V> link, IEachElementAction<V> action, V... data) {
		// Instances come from call instead of a constructor; filtering follows the other
		// overloads, with a as the read position and i as the write position.
		boolean[] filterData = collectFilterData(action, data);
		Object[] result = newArray(elClass, call, count(filterData));
		for (int a = 0, size = data.length, i = 0; a < size; a++) {
			if (!filterData[a]) {
				continue;
			}
			Object c = result[i++];
			link.link((T) c, data[a]);
		}
		return (T[]) result;
		
	}
	public static <T> T[] newArray(Class<T> elClass, Class<? extends T>... clList) {
		int length = clList.length;
		T[] mas = (T[]) Array.newInstance(elClass, length);
		for (int a = 0; a < length; a++) {
			// One element per class in clList, created through LangHelper.newInstance; elClass
			// fixes the array type, so every class must be a subtype of it.
			mas[a] = LangHelper.newInstance(clList[a]);
		}
		return mas;
	}
	/** Creates array of links, each one linked to corresponding data item.
	 */
	public static <V, T extends ILink.Link<V>> T[] newArray(Class<T> linkCl, List<V> data) {
		return ILink.link(newArray(linkCl, data.size()), data);
	}
	
	public static <V, T extends ILink.Link<V>> T[] newArray(Class<T> linkCl, IEachElementAction<V> action, List<V> data) {
		// Same filtering as the Link2 overloads, except each created element receives its item
		// through its own link method.
		boolean[] filterData = collectFilterData(action, data);
		ILink.Link[] array = newArray(linkCl, count(filterData));
		// run over indexes in variable array
		for (int a = 0, i = 0, size = data.size(); a < size; a++) {
			if (!filterData[a]) {
				continue;
			}
			ILink.Link<V> t = array[i++];
			V v = data.get(a);
			t.link(v);
		}
		return (T[]) array;
	}
	public static <V, T extends ILink.Link<V>> T[] newArray(Class<T> linkCl, V... data) {
		return ILink.link(newArray(linkCl, data.length), data);
	}
	public static int randomId(List list) {
		return CalcUtils.random(0, list.size());
	}
	public static int randomId(Object[] mas) {
		return CalcUtils.random(0, mas.length);
	}
	/** return default value if incoming value is unknown. */
	public static int remap(int value, int defaultValue, int[] from, int... to) {
		// from and to are parallel: the first position of value in from selects the result in to.
		// A miss gives -1, which isValidIndex rejects, as it does a position past the end of to.
		// Example: from {10,20,30} and to {1,2} map 20 to 2, while 30 and 40 give defaultValue.
		int index = indexOf(value, from);
		return isValidIndex(to, index) ? to[index] : defaultValue;
	}
	
	/** @return null where given value not found mapping. */
	public static <T extends Enum<T>, V> V remap(T value, Class<T> enumClass, V... to) {
		// Positions come from getEnumConstants, which follows declaration order, so to[k] belongs
		// to the k-th constant; when to is shorter, the later constants map to null.
		int index = indexOfEquals(enumClass.getEnumConstants(), value);
		return isValidIndex(to, index) ? to[index] : null;
	}
	/** return default value if incoming value is unknown. */
	public static <T, V> V remap(T value, V defaultValue, List<T> from, List<V> to) {
		// value.equals is called through indexOfEquals, so value must be non-null.
		int index = indexOfEquals(from, value);
		return isValidIndex(to, index) ? to.get(index) : defaultValue;
	}
	
	/** return default value if incoming value is unknown. */
	public static <T, V> V remap(T value, V defaultValue, T[] from, V... to) {
		int index = indexOfEquals(from, value);
		return isValidIndex(to, index) ? to[index] : defaultValue;
	}
	
	/** @return null where given value not found mapping. */
	public static <T, V> V remap(T value, List<T> from, List<V> to) {
		return remap(value, null, from, to); 
	}
	
	public static <T, V> V remap(T value, T[] from, V... to) {
		return remap(value, null, from, to); 
	}
	public static short remap(int value, short defaultValue, int[] from, short... to) {
		// Short-valued form of the int remap, with the same miss and range rules.
		int index = indexOf(value, from);
		return isValidIndex(to, index) ? to[index] : defaultValue;
	}
	public static <T> T[] remove(Class<T> cl, T[] mas, T... items) {
		// A null or empty mas is returned itself. Each entry of items removes at most one element,
		// the first equal one, so repeating a value in items removes repeats from mas. The result
		// array is typed by cl.
		if (mas == null || mas.length == 0) {
			return mas;
		}
		List<T> list = new ArrayList<T>(Arrays.asList(mas));
		for (T item : items) {
			list.remove(item);
		}
		return list.toArray((T[]) Array.newInstance(cl, list.size()));
	}

	/** Remove first item equal to given one, shifting the rest of the data. */
	public static void removeEqualsWithShift(Object[] list, Object item) {
		
		// On a match, the following elements move left one slot. If a null is copied in, shifting
		// stops there, so elements beyond that null stay where they are; otherwise the last slot
		// becomes null. Example: removing A from [A,B,null,C] gives [B,null,null,C]. item must be
		// non-null.
		for (int a = 0, length = list.length; a < length; a++) {
			if(item.equals(list[a])) {
				for(int l = a; l < length - 1; l++) {
					list[l] = list[l + 1];
					if (list[l+1] == null) { // special - get out 
						return;
					}
				}
				list[length-1] = null;
				return;
			}
		}
		
	}
	
	public static void removeInstance(Object[] list, Object item) {
		
		// The first slot holding the same instance becomes null; nothing shifts, so a gap remains.
		for (int a = 0, length = list.length; a < length; a++) {
			if(list[a] == item) {
				list[a] = null;
				break;
			}
		}
		
	}
	/** Remove first instance of given item, shifting the rest of the data. 
	 */
	public static void removeInstanceWithShift(Object[] list, Object item) {
		
		// Identity-based form of removeEqualsWithShift, with the same early stop at the first null
		// moved in.
		for (int a = 0, length = list.length; a < length; a++) {
			if(list[a] == item) {
				for(int l = a; l < length - 1; l++) {
					list[l] = list[l + 1];
					if (list[l + 1] == null) { // special - get out 
						return;
					}
				}
				list[length - 1] = null;
				return;
			}
		}
	}
	/** Delete all null elements from list */
	public static <T> List<T> removeNullElements(List<T> list) {
		if (list != null) {
			// Runs from the end so that removals never shift indices still to be visited; a null
			// list is returned as null.
			for (int a = list.size()-1; a >=0; a--) {
				if (list.get(a) == null) {
					list.remove(a);
				}
			}
		}
		return list;
	}
	/**
	 * @param mas
	 * @param item
	 * @return whether replace was succesfull; 
	 */
	public static boolean replaceFirstNull(Object[] mas, Object item) {
		// Returns false when no slot is null, and mas is then unchanged.
		boolean result = false;
		for(int a = 0, l = mas.length; a < l; a++) {
			if(mas[a] == null) {
				mas[a] = item;
				result = true;
				break;
			}
		}
		return result;
	}
	/** Increase or decrease array size and copy old data. */
	public static byte[] resize(byte[] src, int newSize) {
		
		// The same length returns src itself, not a copy. Otherwise min(old, new) values are
		// copied and growth leaves zeros: length 3 resized to 5 gains two trailing zeros, and to 2
		// drops the last value.
		assert newSize > 0;
		
		if(src.length == newSize) {
			return src;
		} else {
			byte[] buffer = new byte[newSize];
			System.arraycopy(src, 0, buffer, 0, Math.min(src.length, newSize));
			return buffer;
		}
		
	}
	/** Increase or decrease array size and copy old data. */
	public static float[] resize(float[] src, int newSize) {
		
		// Same rules as the byte resize.
		assert newSize > 0;
		
		if(src.length == newSize) {
			return src;
		} else {
			float[] buffer = new float[newSize];
			System.arraycopy(src, 0, buffer, 0, Math.min(src.length, newSize));
			return buffer;
		}
		
	}
	/** Increase or decrease array size and copy old data. */
	public static int[] resize(int[] src, int newSize) {
		
		assert newSize > 0;
		
		if(src.length == newSize) {
			return src;
		} else {
			int[] buffer = new int[newSize];
			System.arraycopy(src, 0, buffer, 0, Math.min(src.length, newSize));
			return buffer;
		}
		
	}
	/** Increase or decrease array size and copy old data. */
	public static long[] resize(long[] src, int newSize) {
		
		assert newSize > 0;
		
		if(src.length == newSize) {
			return src;
		} else {
			long[] buffer = new long[newSize];
			System.arraycopy(src, 0, buffer, 0, Math.min(src.length, newSize));
			return buffer;
		}
		
	}
	
	/** Increase or decrease array size and copy old data. */
	public static <K> K[] resize(K[] mas, Class<K> cl, int newSize) {
		
		// Same rules, with cl giving the component type and growth leaving null slots.
		assert newSize > 0;
		
		if(mas.length == newSize) {
			return mas;
		} else {
			K[] buffer = (K[]) Array.newInstance(cl, newSize);
			System.arraycopy(mas, 0, buffer, 0, Math.min(mas.length, newSize));
			return buffer;
		}
		
	}
	/** Increase or decrease array size and copy old data. */
	public static short[] resize(short[] src, int newSize) {
		
		assert newSize > 0;
		
		if(src.length == newSize) {
			return src;
		} else {
			short[] buffer = new short[newSize];
			System.arraycopy(src, 0, buffer, 0, Math.min(src.length, newSize));
			return buffer;
		}
		
	}
	/** Reverses order of elements in given array. */
	public static int[] reverse(int[] to) {
		int length = to.length;
		// Swaps mirrored pairs across the first half, leaving the middle of an odd length in
		// place. Length 5 performs 2 swaps, 0↔4 and 1↔3. The same array is changed and returned.
		for (int a = 0, b = length - 1; a < (length >> 1); a++, b--) {
			int temp = to[b];
			to[b] = to[a];
			to[a] = temp;
		}
		return to;
	}
	/** Reverses order of elements in given array. */
	public static Object[] reverse(Object[] to) {
		int length = to.length;
		for (int a = 0, b = length - 1; a < (length >> 1); a++, b--) {
			Object temp = to[b];
			to[b] = to[a];
			to[a] = temp;
		}
		return to;
	}
	public static <T> T safeGet(int index, T... array) {
		// Varargs form with the index first; a null array or an out-of-range index gives null.
		return isValidIndex(array, index) ? array[index] : null;
	}
	public static <T> T safeGet(List<T> list, int index) {
		return safeGet(list, index, null);
	}
	public static <T> T safeGet(List<T> list, int index, T defaultItem) {
		// A null list or an out-of-range index gives defaultItem.
		return isValidIndex(list, index) ? list.get(index) : defaultItem;
	}
	public static <T> T safeGet(T[] mas, int index) {
		return safeGet(mas, index, null); 
	}
	
	public static <T> T safeGet(T[] mas, int index, T defaultValue) {
		return isValidIndex(mas, index) ? mas[index] : defaultValue;
	}
	
	/** Fill array by given value. */
	public static void set(int value, int[] array) {
		for (int a = 0, l = array.length; a < l; a++) {
			array[a] = value;
		}
	}
	/** Shuffles array (swaps elements randomly). */
	public static void shuffle(int[] to) {
		// Each position a is swapped with an index drawn from the whole range 0..l-1; a draw equal
		// to a leaves it in place. An empty array makes no draws.
		Random r = CalcUtils.random();
		for (int a = 0, l = to.length; a < l; a++) {
			int b = r.nextInt(l);
			if (a != b) {
				int temp = to[a];
				to[a] = to[b];
				to[b] = temp;
			}
		}
	}
	/** Shuffles array (swaps elements randomly). */
	public static void shuffle(Object[] to) {
		// Same swapping rule as the int shuffle.
		Random r = CalcUtils.random();
		for (int a = 0, l = to.length; a < l; a++) {
			int b = r.nextInt(l);
			if (a != b) {
				Object temp = to[a];
				to[a] = to[b];
				to[b] = temp;
			}
		}
	}
	public static byte[] subArray(byte[] mas, int start, int length) {
		// Copies length items from start into a new array. The assert needs length > 0 when
		// assertions are enabled, and start+length past the end makes arraycopy throw.
		assert length > 0;
		byte[] result = new byte[length];  
		System.arraycopy(mas, start, result, 0, length);
		return result;
	}
	
	public static float[] subArray(float[] mas, int start, int length) {
		assert length > 0;
		float[] result = new float[length];  
		System.arraycopy(mas, start, result, 0, length);
		return result;
	}
	
	public static int[] subArray(int[] mas, int start, int length) {
		assert length > 0;
		int[] result = new int[length];  
		System.arraycopy(mas, start, result, 0, length);
		return result;
	}
	
	public static <T> T[] subArray(Class<T> cl, T[] mas, int start, int length) {
		assert length > 0;
		// newArray first constructs length instances of cl, which arraycopy then overwrites; a
		// failed construction prints a stack trace and leaves a null before the overwrite.
		T[] result = ArrayUtils.newArray(cl, length);  
		System.arraycopy(mas, start, result, 0, length);
		return result;
	}
	public static <T> T[] subArray(T[] mas, int start, int length) {
		// The component type is the runtime class of mas[0], so mas must be non-empty with a
		// non-null first element, and every copied element must be an instance of that class.
		return subArray((Class<T>) mas[0].getClass(), mas, start, length);
	}
	
	/**
	 * Private self-check of the array containsAll; its assert statements only take effect when
	 * assertions are enabled.
	 */
	private static final void testContainsAll() {
		ICompareDIfferent<String, String> c = new ICompareDIfferent<String, String>() {
			@Override
			public final boolean compare(String target, String item) {
				return target.equals(item);
			}
		};
		String[] abcd = {"A", "B", "C", "D"};
		String[] ab = {"A", "B"};
		String[] acd = {"A", "C", "D"};
		
		// abcd holds ab; ab is too short for abcd; ab and acd each lack an element of the other; a
		// one-item array is too short for ab, while ab holds A.
		assert containsAll(abcd, ab, c);
		assert !containsAll(ab, abcd, c);
		assert !containsAll(ab, acd, c);
		assert !containsAll(acd, ab, c);
		
		assert !containsAll(new String[]{"A"}, ab, c);
		assert containsAll(ab, new String[]{"A"}, c);
	}
	
	public static String toString(Object mas) {
		
		return toString(new StringBuilder(), mas).toString();
		
	}
	
	public static StringBuilder toString(StringBuilder buffer, Object mas) {

		// null and non-array values are appended with StringBuilder.append, which writes "null"
		// for null.
		if(mas == null || !mas.getClass().isArray()) {
			return buffer.append(mas);
		}
		
		buffer.append('[');
		
		// specific quotes case
		
		if(mas.getClass() == String[].class) {
			// Only an exact String[] gets quoted elements. Other arrays, including primitive ones
			// read boxed through Array.get, append each element's string form, and nested arrays
			// are not expanded.
			for (int a = 0, l = Array.getLength(mas); a < l; a++) {
				Object item = Array.get(mas, a);
				buffer.append('"').append(item).append('"').append(',');
			}
		} else {			
			for (int a = 0, l = Array.getLength(mas); a < l; a++) {
				Object item = Array.get(mas, a);
				buffer.append(item).append(',');
			}
		}
		
		// Drops the trailing separator. For an empty array the last character is the '[' just
		// appended, so the output is "[]"; String[]{"a","b"} gives ["a","b"].
		if(buffer.charAt(buffer.length() - 1) == ',') {				
			buffer.setLength(buffer.length() - 1);
		}
		
		buffer.append(']');

		return buffer;
	}
	
	/** Maps linear index onto 2D grid of sizeX * sizeY, 0-based coordinates. Neighbour methods return -1 if out of grid. */
	public static class As2DArray {
		
		/**
		 * A linear index is y * sizeX + x; sizeY only bounds indices in the asserts, right and up.
		 */
		public final int sizeX; 
		public final int sizeY;
		
		public As2DArray(int sizeX, int sizeY) {
			this.sizeX = sizeX;
			this.sizeY = sizeY;
		}
		
		/**
		 * Example for sizeX 4 and sizeY 3: index 5 gives x 1 and y 1.
		 */
		public int asX(int index) {
			assert index < sizeX*sizeY;
			return index % sizeX;
		}
		
		public int asY(int index) {
			assert index < sizeX*sizeY;
			return index / sizeX;
		}

		/** side items can be accessed directly by index: e.g. left is just index-1, right is index+1, down is (index-sizeX) */
		public int down(int index) {
			// down moves to the previous row; in a 4×3 grid down(5) is 1 and down(2) is -1. The
			// upper bound is not checked here.
			int down = index - sizeX;
			return down < 0 ? -1 : down;
		}
		
		public int downLeft(int index) {
			// Diagonals chain two steps and pass -1 through when the first step leaves the grid.
			int down = down(index);
			return down >= 0 ? left(down) : down;
		}
		
		public int downRight(int index) {
			int down = down(index);
			return down >= 0 ? right(down) : down;
		}
		
		public int left(int index) {
			// Column 0 has no left neighbour, so left(4) in a 4-wide grid is -1 instead of
			// wrapping to 3.
			return asX(index) > 0 ? index - 1 : -1;
		}
		
		public boolean positionIs(int index, int x, int y) {
			return asX(index) == x && asY(index) == y;
		}

		public int right(int index) {
			// Both the total size and the column are checked, so right(7) in a 4×3 grid is -1
			// because column 3 is the last one.
			return index + 1 < sizeX*sizeY && asX(index) + 1 < sizeX ? index + 1 : -1;
		}
		
		public int up(int index) {
			// up moves to the next row; up(9) in a 4×3 grid would be 13, past index 11, so -1.
			int up = sizeX +  index;
			return up >= sizeX*sizeY ? -1 : up;
		}
		
		public int upLeft(int index) {
			int up = up(index);
			return up >= 0 ? left(up) : up;
		}
		
		public int upRight(int index) {
			int up = up(index);
			return up >= 0 ? right(up) : up;
		}

	}
	
	/**
	 * Lets the element and probe types differ. contains, containsAll, count, find and forEach pass
	 * the container element as target and the searched value as item, while findNotUnique passes
	 * the earlier and the later element.
	 */
	public interface ICompareDIfferent<T, S> {
		boolean compare(T target, S item);
	}
	
	/** Processes each element in container and decides whether to stop enumeration.
	 */
	public interface IEachElementAction<T> {

		/**
		 * @param item
		 *  element
		 * @param n
		 *  element position since first element
		 * @return true - continue, false - abort enumeration
		 */
		boolean run(T item, int n);
	}

}
