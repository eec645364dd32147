/*
 * Static helpers for arrays and lists: searching, duplicate checks and removal, filtering through
 * Predicate and PairPredicate, bubble sorting, copying, resizing and concatenation, and formatting
 * arrays into a StringBuilder. Several methods build on each other. elementAfter uses allNull,
 * appendValue, the private indexOfByEquals and isValidIndex. toArray, copyRange, filterArray and
 * toArray2 create their typed results through newArray2, and the getOr methods use isValidIndex.
 * Nothing here keeps state between calls apart from the shared constants and comparators.
 */
package cm.common.util.array;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ArrayUtils {
    /**
     * Shared zero-length arrays; having no elements, their contents can never change, so one
     * instance can be handed out everywhere.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final float[] EMPTY_FLOATS = new float[0];
    public static final short[] EMPTY_SHORTS = new short[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    /**
     * The same instance compares 0. Otherwise the hash codes are compared, so distinct
     * objects with equal hash codes also compare 0.
     */
    public static Comparator<Object> HASH_COMPARATOR = new Comparator<Object>() {
        @Override
        public int compare(Object o1, Object o2) {
            // Two nulls return 0 through the identity check, while a single null throws
            // NullPointerException from hashCode.
            return (o1 == o2) ? 0 : Integer.compare(o1.hashCode(), o2.hashCode());
        }
    };
    /**
     * Stateless, so one instance serves every caller.
     */
    public static final EnumOrdinalComparator ENUM_ORDINAL_COMPARATOR = new EnumOrdinalComparator();

    public static <T> boolean hasNoDuplicates(T[] array) {
        return findDuplicate(array) == null;
    }

    /**
     * Pairwise O(n²) scan that returns the earliest element having an equal later element, so {a,
     * b, a} gives a. Equality is tested as element2.equals(element1), so element1 may be null, and
     * null only matches another null.
     */
    public static <T> T findDuplicate(T[] array) {
        final int length = array.length;
        for (int i = 0; i < length; i++) {
            T element1 = array[i];
            for (int j = i + 1; j < length; j++) {
                T element2 = array[j];
                if (element2 == null) {
                    if (element2 == element1) {
                        return element1;
                    }
                } else if (element2.equals(element1)) {
                    return element1;
                }
            }
        }
        return null;
    }

    public static <T> ArrayList<T> listOf(T... elements) {
        // The capacity is set to the exact element count, so adding them never grows the list.
        ArrayList<T> array = new ArrayList<T>(elements.length);
        for (T e : elements) {
            array.add(e);
        }
        return array;
    }

    public static <T> T[] arrayOf(T... args) {
        return args;
    }

    /**
     * Keeps the first occurrence of each value: [a, b, a, c, b] becomes [a, b, c]. The list must
     * support remove(int).
     */
    public static void removeDuplicates(List list) {
        for (int i = 0; i < list.size(); i++) {
            Object itemA = list.get(i);
            // Walking backwards means removing index j never shifts an index not yet visited, and
            // the outer loop re-reads size() after each round of removals.
            for (int j = list.size() - 1; j > i; j--) {
                Object itemB = list.get(j);
                if (itemA == null ? itemA == itemB : itemA.equals(itemB)) {
                    list.remove(j);
                }
            }
        }
        assert ArrayUtils.hasNoDuplicates(list.toArray());
    }

    /**
     * An empty array has no non-null element and so returns true.
     */
    public static boolean allNull(Object[] array) {
        boolean allNull = true;
        for (Object o : array) {
            if (o != null) {
                allNull = false;
                break;
            }
        }
        return allNull;
    }

    /**
     * Counts '\n' characters only, so "a\nb" gives 1, a final line without a newline is not
     * counted, and null gives 0.
     */
    public static int countLines(CharSequence text) {
        int count = 0;
        if (text != null) {
            int length = text.length();
            for (int i = 0; i < length; i++) {
                if (text.charAt(i) == '\n') {
                    count++;
                }
            }
        }
        return count;
    }

    public static boolean isNullOrEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * item must be non-null because the search calls item.equals.
     */
    public static int indexOfByEquals(List<?> list, Object item) {
        for (int i = 0, size = list.size(); i < size; i++)
            if (item.equals(list.get(i))) {
                return i;
            }
        return -1;
    }

    public static int indexOfByIdentity(Object[] array, Object item) {
        for (int i = 0, size = array.length; i < size; i++) {
            if (array[i] == item) {
                return i;
            }
        }
        return -1;
    }

    public static <T extends Enum<T>> T randomEnumConstant(Class<T> clazz) {
        T[] constants = clazz.getEnumConstants();
        // Math.random() lies in [0, 1), so the product floors to 0 through length - 1. An enum
        // with no constants gives index 0 on an empty array and throws
        // ArrayIndexOutOfBoundsException.
        int index = (int) (Math.random() * constants.length);
        return constants[index];
    }

    /**
     * Arrays are written as "[a,b]" and an empty array as "[]". Anything else, null included, goes
     * through StringBuilder.append(Object), so null prints as "null". Returns the same builder so
     * calls can be chained.
     */
    public static StringBuilder appendValue(StringBuilder builder, Object value) {
        if (value != null && value.getClass().isArray()) {
            builder.append('[');
            int length = Array.getLength(value);
            // Only an exact String[] gets quoted elements, e.g. ["x","y"]. Other arrays are boxed
            // by Array.get and printed through their string form, so nested arrays are not
            // expanded.
            if (value.getClass() == String[].class) {
                for (int i = 0; i < length; i++) {
                    builder.append('"').append(Array.get(value, i)).append('"').append(',');
                }
            } else {
                for (int i = 0; i < length; i++) {
                    builder.append(Array.get(value, i)).append(',');
                }
            }
            // drop the trailing comma
            if (length > 0) {
                builder.setLength(builder.length() - 1);
            }
            builder.append(']');
        } else {
            builder.append(value);
        }
        return builder;
    }

    public static <T, S> List<T> filter(List<T> array, Predicate<T> filter) {
        return filterInto(array, new ArrayList<T>(), filter);
    }

    /**
     * Appends the matching elements to into in list order and returns that same into list.
     */
    public static <T> List<T> filterInto(List<T> array, List<T> into, Predicate<T> filter) {
        for (int i = 0, size = array.size(); i < size; i++) {
            T maybe = array.get(i);
            if (filter.test(maybe)) {
                into.add(maybe);
            }
        }
        return into;
    }

    @SuppressWarnings("unchecked")
    public static <T, V> V elementAfter(final T e, final Object[] array) {
        boolean assertionsEnabled = false;
        // The assignment inside the assert runs only when assertions are enabled, which is how the
        // flag learns whether they are on.
        assert assertionsEnabled = true;
        // with assertions on, the array must hold at least one element of the searched type
        if (assertionsEnabled && e != null && !allNull(array)) {
            Class<?> type = e.getClass();
            boolean typeFound = false;
            for (Object item : array) {
                if (item != null && item.getClass() == type) {
                    typeFound = true;
                    break;
                }
            }
            if (!typeFound) {
                throw new AssertionError("Check if you search in correct array " + e + " values: "
                        + appendValue(new StringBuilder(), array));
            }
        }
        // array is Object[], so this calls the private overload. A null e throws
        // NullPointerException here because item1.equals is called.
        final int index = indexOfByEquals(array, e);

        // Returns the element right after the first equal match, e.g. {A, 1, B, 2} with e = A
        // gives 1. It gives null when e is absent or is the last element. The cast to V is
        // unchecked.
        if (index >= 0 && isValidIndex(array, index + 1)) {
            return (V) array[index + 1];
        }

        return null;
    }

    /**
     * A null result means either no match or a matching element that is itself null.
     */
    public static <T, S> T findFirstInList(List<T> array, S extra, PairPredicate<T, S> pre) {
        for (int i = 0, size = array.size(); i < size; i++) {
            T e = array.get(i);
            if (pre.test(e, extra)) {
                return e;
            }
        }
        return null;
    }

    public static <T, S> T findFirst(T[] array, S extra, PairPredicate<T, S> pre) {
        for (T e : array) {
            if (pre.test(e, extra)) {
                return e;
            }
        }
        return null;
    }

    public enum FilterMode {
        Set,
        And,
        Or
    }

    public static <T> T last(final T[] array) {
        // An empty array throws ArrayIndexOutOfBoundsException.
        return array[array.length - 1];
    }

    public static <T> T getAt(int index, T... array) {
        // Catches a List passed as the only vararg, which would otherwise be searched as a
        // one-element array.
        assert (!(array.length == 1 && array[0] instanceof List));

        // Out-of-range indexes and a null array give null instead of throwing.
        return isValidIndex(array, index) ? array[index] : null;
    }

    public static <T> T first(List<T> list) {
        return getOrDefault(list, 0, null);
    }

    public static <T> T getOrDefault(List<T> list, int index, T defValue) {
        // A null list or an out-of-range index yields defValue.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : defValue;
    }

    public static <T> T getOrNull(T[] array, int index) {
        return getOrDefault(array, index, null);
    }

    public static <T> T getOrDefault(T[] array, int index, T defValue) {
        return isValidIndex(array, index) ? array[index] : defValue;
    }

    public static <T> void fillWith(T value, T[] array) {
        for (int i = 0, length = array.length; i < length; i++) {
            array[i] = value;
        }
    }

    public static void fillTrue(boolean[] array) {
        for (int i = 0, length = array.length; i < length; i++) {
            array[i] = true;
        }
    }

    public static <T> boolean contains(T element, T... array) {
        // These asserts reject a container passed as the element, which would be compared as a
        // single value against the array's elements.
        assert (element == null || !(element.getClass().isArray()));
        assert (element == null || !(element instanceof List));
        assert (element == null || !(element instanceof Iterable));

        // A null element with a null array counts as contained. A null array otherwise gives
        // false, and a null element is matched by identity.
        if (element == null && array == null) {
            return true;
        }
        if (array == null) {
            return false;
        }
        if (element == null) {
            for (T elementInArray : array) {
                if (element == elementInArray) {
                    return true;
                }
            }
        } else {
            for (T elementInArray : array) {
                if (element.equals(elementInArray)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static <T, S> boolean anyMatch(List<T> array, S item, PairPredicate<T, S> match) {
        for (T e : array) {
            if (match.test(e, item)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidIndex(final float[] array, int index) {
        return array != null && index >= 0 && index < array.length;
    }

    public static boolean isValidIndex(final int[] array, int index) {
        return array != null && index >= 0 && index < array.length;
    }

    public static boolean isValidIndex(final Object[] array, int index) {
        return array != null && index >= 0 && index < array.length;
    }

    public static <T> T first(T[] array) {
        // An empty array gives null, and a null array throws NullPointerException.
        return array.length > 0 ? array[0] : null;
    }

    public static boolean isUnique(List array) {
        for (int i = 0, size = array.size(); i < size; i++) {
            Object e1 = array.get(i);
            for (int j = i + 1; j < size; j++) {
                Object e2 = array.get(j);
                // Pairs are tested as e2.equals(e1) with e2 non-null, so repeated nulls are not
                // reported. On the first equal pair the result is e1 == null, which is false
                // whenever e1 is non-null.
                if (e2 != null && e2.equals(e1)) {
                    return e1 == null;
                }
            }
        }
        return true;
    }

    public static <T> boolean isEmpty(List<T> array) {
        return array == null || array.size() == 0;
    }

    public static <T> T[] reverse(final T[] array) {
        final int N = array.length;
        final int last = N - 1;
        // Swaps mirrored pairs in place and returns the same array. For length 5, N >> 1 is 2, so
        // (0,4) and (1,3) are swapped and the middle element stays put.
        for (int j = N >> 1, i = 0; i < j; i++) {
            T e = array[last - i];
            array[last - i] = array[i];
            array[i] = e;
        }
        return array;
    }

    public static int[] reverse(final int[] array) {
        final int N = array.length;
        final int last = N - 1;
        for (int j = N >> 1, i = 0; i < j; i++) {
            int temp = array[last - i];
            array[last - i] = array[i];
            array[i] = temp;
        }
        return array;
    }

    public static void clearAll(Object[] array) {
        for (int i = 0, length = array.length; i < length; i++) {
            array[i] = null;
        }
    }

    public static <T> void bubbleSort(T[] array, Comparator<? super T> comparator) {
        int i, length = array.length;
        boolean swapped;
        int max = length - 1;
        // Each pass scans the whole range, and sorting ends after a pass with no swap. Swapping
        // only when compare > 0 keeps equal elements in their original order, and an empty array
        // gives max = -1 and one empty pass.
        do {
            swapped = false;
            for (i = 0; i < max; i++) {
                T element1 = array[i];
                T element2 = array[i + 1];
                if (comparator.compare(element1, element2) > 0) {
                    array[i] = element2;
                    array[i + 1] = element1;
                    swapped = true;
                }
            }
        } while (swapped);
    }

    public static <T> void bubbleSortList(List<T> array, Comparator<? super T> comparator) {
        // A null list is ignored. Elements are read and written through get and set, so the list
        // must support set.
        if (array != null) {
            int i, length = array.size();
            boolean swapped;
            int max = length - 1;
            do {
                swapped = false;
                for (i = 0; i < max; i++) {
                    T element1 = array.get(i);
                    T element2 = array.get(i + 1);
                    if (comparator.compare(element1, element2) > 0) {
                        array.set(i, element2);
                        array.set(i + 1, element1);
                        swapped = true;
                    }
                }
            } while (swapped);
        }
    }

    public static <T> T[] toArray(Class<T> type, List<T> list) {
        T[] array = newArray2(type, list.size());
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    /**
     * The component type comes from the runtime class of array[0], not from the array's own type.
     * An empty array or a null first element throws, and later elements of a different class cause
     * an ArrayStoreException in arraycopy.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] copyRange(T[] array, int offset, int size) {
        return copyRange((Class<T>) array[0].getClass(), array, offset, size);
    }

    public static <T> T[] copyRange(Class<T> type, T[] array, int offset, int size) {
        assert (size >= 0) : "invalid size " + size;

        T[] newArray = newArray2(type, size);
        // Throws IndexOutOfBoundsException when offset + size exceeds the source length.
        System.arraycopy(array, offset, newArray, 0, size);
        return newArray;
    }

    public static <T> T[] filterArray(Class<T> type, T[] array, Predicate<T> pre) {
        // The mask is indexed once per element below, so it must hold at least array.length
        // entries, in the same order as the array.
        boolean[] mask = cm.common.util.link.Linkables.filterMask(pre, array);
        int filteredSize = 0;
        for (boolean v : mask) {
            if (v) {
                filteredSize++;
            }
        }

        // When every element passes, the input array itself is returned, not a copy. For example,
        // mask {t, f, t, t} gives a new array of 3.
        if (filteredSize != array.length) {
            T[] filtered = newArray2(type, filteredSize);

            int i = 0;
            for (int j = 0, length = array.length; j < length; j++) {
                if (mask[j]) {
                    filtered[i++] = array[j];
                }
            }
            array = filtered;
        }
        return array;
    }

    public static <T> T[] concatArrays(Class<T> type, T[] ar1, T[] ar2) {
        // If only one array is non-null that same instance is returned, and both null gives null.
        // Only when both are present is a new array of len1 + len2 built.
        if (ar1 != null) {
            if (ar2 == null) {
                ar2 = ar1;
            } else {
                int len1 = ar1.length;
                int len2 = ar2.length;
                final T[] arr = cm.common.util.reflect.ReflectionUtil.newArray(type, len1 + len2);
                System.arraycopy(ar1, 0, arr, 0, len1);
                System.arraycopy(ar2, 0, arr, len1, len2);
                ar2 = arr;
            }
        }
        return ar2;
    }

    /**
     * Inserts before the first element that compares strictly greater, so equal elements keep e
     * after them: inserting 3 into [1, 3, 3, 5] puts it at index 3. The list stays sorted only if
     * it was already sorted.
     */
    public static <T> void insertSorted(T e, List<T> list, Comparator<? super T> comp) {
        int i = 0;
        for (T elementInList : list) {
            if (comp.compare(elementInList, e) > 0) {
                break;
            }
            i++;
        }
        list.add(i, e);
    }

    public static <T> void removeDuplicatesSorted(List<T> list, Comparator<? super T> comp) {
        for (int i = 0; i < list.size(); i++) {
            final T item1 = list.get(i);
            // Every later element is compared, not just neighbours, and the first occurrence is
            // kept. Walking backwards keeps the remaining indexes valid while removing.
            for (int j = list.size() - 1; j > i; j--) {
                final T item2 = list.get(j);
                if (comp.compare(item1, item2) == 0) {
                    list.remove(j);
                }
            }
        }
        assert ArrayUtils.hasNoDuplicates(list.toArray());
    }

    public static <T> boolean removeMatching(List<T> list, Predicate<T> pre) {
        boolean removed = false;
        // The loop runs back to front so that removing index i does not shift any element still to
        // be tested.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (pre.test(list.get(i))) {
                list.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    public static <T> boolean containsItem(List<T> list, T item) {
        return list != null && list.contains(item);
    }

    public static <T> void addAll(List<T> list, T... items) {
        for (T item : items) {
            list.add(item);
        }
    }

    public static <T> void copyInto(T[] source, T[] target) {
        if (source != null) {
            // Copies only the overlapping prefix, leaves the rest of target untouched, and does
            // nothing when source is null.
            int count = Math.min(source.length, target.length);
            if (count > 0) {
                System.arraycopy(source, 0, target, 0, count);
            }
        }
    }

    public static int[] resize(final int[] array, int size) {
        assert (size > 0);
        // An equal length returns the same array. Shrinking truncates and growing pads with zeros,
        // so {1, 2, 3} resized to 5 gives {1, 2, 3, 0, 0}.
        if (array.length != size) {
            int[] newArray = new int[size];
            System.arraycopy(array, 0, newArray, 0, Math.min(array.length, size));
            return newArray;
        } else {
            return array;
        }
    }

    public static <K> K[] resize(K[] array, Class<K> clazz, int size) {
        assert (size > 0);

        // As with the int version, but padding slots are null.
        if (array.length != size) {
            K[] newArray = (K[]) Array.newInstance(clazz, size);
            System.arraycopy(array, 0, newArray, 0, Math.min(array.length, size));
            return newArray;
        } else {
            return array;
        }
    }

    public static float[] copyOf(final float[] original) {
        final float[] copy;
        if (original == null) {
            copy = null;
        } else {
            final int length = original.length;
            copy = new float[length];
            if (length > 0) {
                System.arraycopy(original, 0, copy, 0, length);
            }
        }
        return copy;
    }

    /**
     * Two passes: the first sums the lengths to size the result, the second copies each array at
     * its running offset. A null entry throws NullPointerException.
     */
    public static byte[] concat(byte[]... arrays) {
        int size = 0;
        for (byte[] array : arrays) {
            size += array.length;
        }

        final byte[] result = new byte[size];
        int destPos = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, destPos, array.length);
            destPos += array.length;
        }

        return result;
    }

    public static <T> T[] newArray(Class<T> type, int length) {
        final T[] newInstance = (T[]) Array.newInstance(type, length);
        for (int i = 0; i < length; i++) {
            try {
                // Needs an accessible no-argument constructor. On InstantiationException or
                // IllegalAccessException the stack trace is printed and the slot stays null, while
                // other exceptions propagate.
                newInstance[i] = type.newInstance();
            } catch (InstantiationException ie) {
                ie.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return newInstance;
    }

    public static <T, S> int countMatches(List<T> array, S item, PairPredicate<T, S> match) {
        int count = 0;
        for (int i = 0, size = array.size(); i < size; i++) {
            T itemInArray = array.get(i);
            if (match.test(itemInArray, item)) {
                count++;
            }
        }
        return count;
    }

    public static <T, S> int count(List<T> array, S item, CompareDifferent<T, S> compare) {
        int count = 0;
        for (int i = 0, size = array.size(); i < size; i++) {
            if (compare.compare(array.get(i), item)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The result is always a new Object[], not T[], when array is non-null. A null array returns
     * the items array itself.
     */
    public static <T> Object[] append(T[] array, T... items) {
        if (array != null) {
            int oldLength = array.length;
            Object[] newArray = new Object[oldLength + items.length];
            System.arraycopy(array, 0, newArray, 0, oldLength);
            System.arraycopy(items, 0, newArray, oldLength, items.length);
            return newArray;
        }
        return items;
    }

    private static int indexOfByEquals(Object[] array, Object item1) {
        for (int i = 0, size = array.length; i < size; i++)
            if (item1.equals(array[i])) {
                return i;
            }
        return -1;
    }

    public static <T> T[] toArray2(Class<T> type, List<T> list) {
        T[] arr;
        if (isEmpty(list)) {
            // A null or empty list still yields a typed zero-length array, never null.
            arr = newArray2(type, 0);
        } else {
            arr = newArray2(type, list.size());
            // arr is sized exactly to the list, so toArray fills it in place rather than
            // allocating another array.
            list.toArray(arr);
        }
        return arr;
    }

    public static <T> T[] newArray2(Class<T> type, int length) {
        // Every slot starts as null.
        return (T[]) Array.newInstance(type, length);
    }

    /**
     * The constant whose ordinal is id.
     */
    public static <T extends Enum<T>> T getEnumById(Class<T> clazz, int id) {
        return clazz.getEnumConstants()[id];
    }

    /**
     * Same size and every pair at the same index compares as 0.
     */
    public static <T> boolean equals(List<T> list1, List<T> list2, Comparator comparator) {
        if (list1.size() != list2.size()) {
            return false;
        }
        for (int i = 0, size = list1.size(); i < size; i++) {
            if (comparator.compare(list1.get(i), list2.get(i)) != 0) {
                return false;
            }
        }
        return true;
    }
}
