/*
 * Static helpers for null-safe checks, array and list lookups, weighted and uniform random picks,
 * exception wrapping and conversions between arrays, lists, maps and strings. Most methods stand
 * alone, but a few delegate. contains goes through indexOf, removeValues through findKeys, and
 * newInstance and toMap through handleRuntime. Static state is fixed when the class loads:
 * assertMode and assertionsOff reflect whether assertions are enabled for this class, and
 * unmodifiableList behaves differently depending on that. Every random helper draws from
 * Math.random.
 */
package lorvario.util.lang;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lorvario.util.reflect.ReflectHelper;

@SuppressWarnings("unchecked")
public class LangHelper {

	/**
	 * True when the JVM runs this class without assertions. The static block and unmodifiableList
	 * read it, and it never changes after class load.
	 */
	private static final boolean assertionsOff = !LangHelper.class.desiredAssertionStatus();

	/**
	 * Natural ascending order of Integer values; a null argument throws NullPointerException from
	 * compareTo.
	 */
	public static final Comparator<Integer> INTEGER_COMPARATOR = new Comparator<Integer>() {
		@Override
		public final int compare(final Integer o1, final Integer o2) {
			return o1.compareTo(o2);
		}
	};

	/**
	 * Public and mutable, so any caller can replace it; it starts as the loader of ReflectHelper.
	 */
	public static ClassLoader classLoader = ReflectHelper.class.getClassLoader();

	private static boolean assertMode = false;

	static { 
		if (!assertionsOff) {
			assertMode = true;
		}
	}

	/**
	 * Both bounds are inclusive, so assertBetween(5, 1, 5) passes and assertBetween(6, 1, 5)
	 * throws. It checks whether or not JVM assertions are enabled.
	 */
	public static void assertBetween(int value, int min, int max) {
		if (value < min || value > max) {
			throw new IllegalArgumentException("Assertion failed: " + min + " <= " + value + " <= " + max);
		}
	}

	/**
	 * Unchecked cast: a wrong target type shows up later as ClassCastException where the caller
	 * uses the result, not here.
	 */
	public static <T> T cast(Object o) {
		return (T) o;
	}

	/**
	 * Compares with equals through indexOf, so a null element or a null array yields false.
	 */
	public static <T> boolean contains(T[] array, T element) {
		int index = indexOf(array, element);
		return (index != -1);
	}

	public static <T> int countNulls (T[] array) {
		int count = 0;
		for (int i = array.length - 1; i >= 0; i--) {
			if (array[i] == null) {
				count++;
			}
		}
		return count;
	}

	public static boolean equals(Object o1, Object o2) {
		// The identity test also covers two nulls and skips calling equals on the same instance.
		if (o1 == null && o2 == null || o1 == o2) {
			return true;
		} else if (o1 != null && o2 != null) {
			return o1.equals(o2);
		}
		return false;
	}
	
	/**
	 * Walks from the end so that removing index i does not shift elements still to be visited.
	 * Elements for which crp returns false are removed in place; a null Boolean result throws when
	 * unboxed.
	 */
	public static <E> void filter(List<E> list, Callable.CRP<Boolean, E> crp) {
		for (int i = list.size() - 1; i >= 0; i--) {
			E e = list.get(i);
			if (!crp.call(e)) {
				list.remove(i);
			}
		}
	}

	/**
	 * Starts from error's cause, so error itself is never matched; a subtype of causeType also
	 * matches. For a RuntimeException wrapping an IOException, findCause(IOException.class,
	 * wrapper) returns the IOException.
	 */
	public static <T extends Throwable> T findCause(Class<T> causeType, Throwable error) {
		Throwable cause = error;
		for (;;) {
			cause = cause.getCause();
			if (cause == null) {
				return null;
			}
			if (causeType.isAssignableFrom(cause.getClass())) {
				return (T) cause;
			}
		}
	}

	public static <K, V> List<K> findKeys(Map<K, V> map, V value) {
		return findKeys(map, value, null);
	}

	/**
	 * Values are matched with the null-safe equals, so a null value finds keys mapped to null.
	 * Matches are appended to keys when it is given; when keys is null and nothing matches, the
	 * result is null, not an empty list.
	 */
	public static <K, V> List<K> findKeys(Map<K, V> map, V value, List<K> keys) {
		List<K> sharedPoints = keys;
		for (K key : map.keySet()) {
			Object mapValue = map.get(key);
			if (equals(value, mapValue)) {
				if (sharedPoints == null) {
					sharedPoints = new LinkedList<K>();
				}
				sharedPoints.add(key);
			}
		}
		return sharedPoints;
	}


	/**
	 * Returns the element offset positions away from the first occurrence of o, or null when o is
	 * absent or the target index falls outside the list. With circular the index wraps: size 5, o
	 * at 1 and offset -3 give -2, then (-2 % 5 + 5) % 5 = 3.
	 */
	public static <T> T getElement(List<T> curvePoints, T o, int offset, boolean circular) {
		Object returnObject = null;
		int index = curvePoints.indexOf(o);
		if (index != -1) {
			T ob = null;
			int nextIndex = index + offset;
			int total = curvePoints.size();
			if (circular) {
				if (nextIndex < 0) {
					nextIndex = (nextIndex % total + total) % total;
					if (nextIndex < 0) {
						nextIndex *= -1;
					}
				} else {
					nextIndex = nextIndex % total;
				}
			}
			if (nextIndex >= 0 && nextIndex < total) {
				ob = curvePoints.get(nextIndex);
				returnObject = ob;
			}
		}
		return (T) returnObject;
	}

	public static <E> E getFirstElement(List<E> list) {
		return isEmpty(list) ? null : list.get(0);
	}

	public static Class<?> getGenericType(final Object genericInstance) {
		return getGenericType(genericInstance, 0);
	}

	public static Class<?> getGenericType(final Object genericInstance, int parameterIndex) {
		return ReflectHelper.getGenericType(genericInstance, parameterIndex);
	}

	public static <E> E getLastElement(List<E> list) {
		return isEmpty(list) ? null : list.get(list.size() - 1);
	}

	/**
	 * Indexes the current thread's stack trace; on common JVMs index 0 is getStackTrace, 1 this
	 * method and 2 its caller. A depth beyond the stack throws ArrayIndexOutOfBoundsException.
	 */
	public static String getMethodName(int depth) {
		return Thread.currentThread().getStackTrace()[depth].getMethodName();
	}

	/**
	 * Sums the values in order until the sum exceeds one draw from [0, 1). For {0.2, 0.5, 0.3} and
	 * a draw of 0.6, the sum goes 0.2 then 0.7, so index 1 is returned. If the sum never passes
	 * the draw, it throws.
	 */
	public static int getRandom(float[] values) {
		float rnd = (float) Math.random();
		float prob = 0f;
		int valuesLen = values.length;
		for (int i = 0; i < valuesLen; i++) {
			prob += values[i];
			if (rnd < prob) {
				return i;
			}
		}
		throw new IllegalArgumentException("Sum of probability values seems to be < 1");
	}

	public static <T> T getRandom(T[] elements, float[] values) {
		// Checked only with assertions enabled; without them an index past the end of elements
		// throws ArrayIndexOutOfBoundsException.
		assert elements.length >= values.length;
		return elements[getRandom(values)];
	}

	/**
	 * Follows getCause until it is null, so a throwable without a cause is its own root.
	 */
	public static Throwable getRootCause(Throwable exception) {
		Throwable root = exception;
		while (root.getCause() != null) {
			root = root.getCause();
		}
		return root;
	}

	/**
	 * Never returns. Runtime exceptions are rethrown unchanged, and checked ones are wrapped with
	 * the original as cause.
	 */
	public static void handleRuntime(final Exception e) {
		if (e instanceof RuntimeException) {
			throw (RuntimeException) e;
		}

		throw new RuntimeException(e);
	}

	/**
	 * Same rule for any Throwable; an Error is wrapped too, since it is not a RuntimeException.
	 */
	public static void handleRuntime(final Throwable e) {
		if (e instanceof RuntimeException) {
			throw (RuntimeException) e;
		}

		throw new RuntimeException(e);
	}

	public static <T> int indexOf(T[] array, final T element) {
		return indexOf(array, element, false);
	}

	/**
	 * Scans from the end, so the last match wins: for {a, b, a} the index of a is 2. With
	 * identity, references are compared with ==; otherwise element.equals is used. A null element
	 * or a null array gives -1.
	 */
	public static <T> int indexOf(T[] array, final T element, boolean identity) {
		if (element != null && array != null) {
			for (int i = array.length - 1; i >= 0; i--) {
				if (identity ? element == array[i] : element.equals(array[i])) {
					return i;
				}
			}
		}
		return -1;
	}

	public static boolean instanceOf(Class<?> cl, Object o) {
		return o != null && cl.isAssignableFrom(o.getClass());
	}

	/**
	 * An empty argument list gives false.
	 */
	public static boolean isAnyTrue(boolean... value) {
		boolean result = false;
		for (int i = 0, length = value.length; i < length; i++) {
			if (value[i]) {
				result = true;
				break;
			}
		}
		return result;
	}

	public static boolean isAssert() {
		return assertMode;
	}

	public static boolean isEmpty(List<?> list) {
		return list == null || list.size() == 0;
	}

	public static boolean isEmpty(Map<?, ?> map) {
		return map == null || map.size() == 0;
	}

	public static boolean isEmpty(byte[] bytes) {
		return bytes == null || bytes.length == 0;
	}

	public static boolean isEmpty(int[] ints) {
		return ints == null || ints.length == 0;
	}

	public static boolean isEmpty(Object[] arr) {
		return arr == null || arr.length == 0;
	}

	public static boolean isEmpty(short[] shorts) {
		return shorts == null || shorts.length == 0;
	}

	public static boolean isTrue(final Boolean b) {
		return b != null && b;
	}

	public static <T> Comparator<T> listOrderComparator(final List<T> sourceList) {
		// Orders elements by their position in sourceList, looked up with indexOf on every
		// comparison. An element missing from it gets -1 and sorts before all present ones.
		return new Comparator() {
			@Override
			public final int compare(final Object o1, final Object o2) {
				return sourceList.indexOf(o1) - sourceList.indexOf(o2);
			}
		};
	}

	public static <T> T newInstance(Class<T> cl) {
		try {
			// handleRuntime always throws, so the return after the catch is never reached. Checked
			// reflection failures reach the caller wrapped in RuntimeException.
			return cl.newInstance();
		} catch (final Exception e) {
			handleRuntime(e);
		}
		return null;
	}

	public static <T> T notNull(final T o, final String msg, final Object... params) {
		if (o == null) {
			String message = msg;
			// The message is formatted only when params are given, so without params a msg
			// containing % passes through unchanged.
			if (!isEmpty(params)) {
				message = String.format(message, params);
			}
			throw new NullPointerException(message);
		} else {
			return o;
		}
	}

	/**
	 * For null it returns the shared immutable empty list, so callers must not add to the result
	 * in that case.
	 */
	public static <T> List<T> nullSafe(List<T> list) {
		return list == null ? Collections.EMPTY_LIST : list;
	}

	public static float nvl(Float e) {
		return nvl(e, 0f);
	}

	public static float nvl(Float e, float ifNull) {
		return e != null ? e.floatValue() : ifNull;
	}

	/**
	 * Returns the first non-null argument, or null when all are null or the array itself is null.
	 */
	public static <T> T nvl(T... els) {
		T ee = null;
		for (int i = 0; ee == null && els != null && i < els.length; i++) {
			ee = els[i];
		}
		return ee;
	}

	public static boolean nvl(final Boolean e, boolean ifNull) {
		return e != null ? e : ifNull;
	}

	/**
	 * Bounds given in reverse are swapped first. The result is at least the smaller bound and
	 * below the larger one.
	 */
	public static float random(float min, float max) {
		float min2 = min;
		float max2 = max;
		if (max < min) {
			float m = min;
			min2 = max;
			max2 = m;
		}
		float d = max2 - min2;
		return (float) (d * Math.random() + min2);
	}

	/**
	 * Same cumulative choice as getRandom, but made by subtracting each interval from the draw.
	 * When the intervals together do not cover the draw, it returns -1 instead of throwing.
	 */
	public static int randomIndex(float[] intervals) {
		double r = Math.random();
		int index;
		for (index = 0; index < intervals.length; index++) {
			if (r < intervals[index]) {
				return index;
			}
			r -= intervals[index];
		}
		index = -1;
		return index;
	}

	public static int randomInt(int max) {
		return randomInt(0, max);
	}

	/**
	 * Both bounds are inclusive. For randomInt(2, 5), r is 4, so r times a draw in [0, 1) plus 2
	 * lies in [2, 6), and truncation gives 2 to 5. randomInt(max) therefore ranges over 0 to max.
	 */
	public static int randomInt(int min, int max) {
		int min2 = min;
		int max2 = max;
		if (max < min) {
			int m = min;
			min2 = max;
			max2 = m;
		}
		int r = max2 - min2 + 1;
		return (int) (r * Math.random() + min2);
	}

	/**
	 * Uniform pick; an empty array throws ArrayIndexOutOfBoundsException.
	 */
	public static float randomValue(float[] values) {
		return values[(int) (values.length * Math.random())];
	}

	public static int randomValue(int[] values) {
		return values[(int) (values.length * Math.random())];
	}

	public static <T extends Enum<T>> T randomValue(Class<T> enumType) {
		T[] els = enumType.getEnumConstants();
		return randomValue(els);
	}

	public static <T> T randomValue(List<T> list) {
		return randomValue(list, false);
	}

	/**
	 * A null or empty list gives null. With remove, the chosen element is taken out of the list,
	 * so repeated calls draw without replacement.
	 */
	public static <T> T randomValue(List<T> list, boolean remove) {
		T ret = null;
		if (list != null) {
			int size = list.size();
			if (size == 0) {
				return null;
			}
			int index;
			if (size == 1) {
				index = 0;
			} else {
				index = (int) (size * Math.random());
			}
			if (remove) {
				ret = list.remove(index);
			} else {
				ret = list.get(index);
			}
		}
		return ret;
	}

	public static <T> T randomValue(T[] values) {
		return values[(int) (values.length * Math.random())];
	}

	public static short randomValue(short[] values) {
		return values[(short) (values.length * Math.random())];
	}

	/**
	 * Keys are collected first and removed afterwards, so the map is not changed while its key set
	 * is being iterated.
	 */
	public static <K, V> void removeValues(Map<K, V> map, V value) {
		List<K> keys = findKeys(map, value);
		if (keys != null) {
			for (K key : keys) {
				map.remove(key);
			}
		}
	}

	/**
	 * The callback runs first, then the default handler that was installed before this call, or a
	 * stack trace when there was none.
	 */
	public static void setUncaughtExceptionCallable(final Callable.CP<Throwable> cp) {
		// Captured once at install time. Installing again chains the new handler in front of the
		// previous one, so every registered callback runs.
		final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public final void uncaughtException(final Thread t, final Throwable e) {
				cp.call(e);
				if (previousHandler != null) {
					previousHandler.uncaughtException(t, e);
				} else {
					System.err.print("Exception in thread \"" + t.getName() + "\" ");
					e.printStackTrace(System.err);
				}
			}
		});
	}

	/**
	 * An interrupt ends the sleep early and the method returns normally; the InterruptedException
	 * is not passed on.
	 */
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	public static void throwNotAllowed() {
		throw new RuntimeException("Not allowed");
	}

	public static void throwNotImplemented() {
		LangHelper.throwRuntime("Not implemented");
	}

	public static void throwRuntime(final String msg) {
		throw new RuntimeException(msg);
	}

	public static void throwRuntime(final String msg, final Throwable e) {
		throw new RuntimeException(msg, e);
	}

	/**
	 * msg is a String.format pattern; a mismatch between pattern and params throws from format
	 * before the runtime exception is built.
	 */
	public static void throwRuntime(final String msg, final Object... params) {
		throwRuntime(String.format(msg, params));
	}

	/**
	 * A null list gives null, not an empty array. cl sets the runtime component type, so the
	 * result really is a T[].
	 */
	public static <T> T[] toArray(Class<T> cl, List<T> list) {
		T[] result;
		if (list == null) {
			result = null;
		} else {
			int size = list.size();
			result = (T[]) Array.newInstance(cl, size);
			for (int i = 0; i < size; i++) {
				result[i] = list.get(i);
			}
		}
		return result;
	}

	/**
	 * A null list gives null. Array.set checks each element against type and throws
	 * IllegalArgumentException on a mismatch.
	 */
	public static <T> T[] toArray(List<?> list, Class<T> type) {
		Object array = null;
		if (list != null) {
			array = Array.newInstance(type, list.size());
			for (int i = 0; i < list.size(); i++) {
				Array.set(array, i, list.get(i));
			}
		}
		return cast(array);
	}

	/**
	 * Returns the varargs array itself, not a copy.
	 */
	public static <T> T[] toArray(T... values) {
		return values;
	}

	public static <T> ArrayList<T> toList(T... array) {
		ArrayList<T> list = new ArrayList<T>(array.length);
		for (int i = 0; i < array.length; i++) {
			list.add(array[i]);
		}
		return list;
	}

	/**
	 * Keys each element by the result of its public no-argument getter; when two elements yield
	 * equal keys, the later one replaces the earlier. A null element or any reflection failure
	 * stops the loop and is rethrown as a runtime exception.
	 */
	public static Map<?, ?> toMap(List<?> list, String properyGetterMethodName) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		if (list != null) {
			try {
				for (int i = 0; i < list.size(); i++) {
					Object o = list.get(i);
					Method method = o.getClass().getMethod(properyGetterMethodName);
					Object value = method.invoke(o);
					map.put(value, o);
				}
			} catch (Exception e) {
				handleRuntime(e);
			}
		}

		return map;
	}

	/**
	 * Arguments alternate key and value, so toMap("a", 1, "b", 2) gives {a=1, b=2}. An odd count
	 * throws ArrayIndexOutOfBoundsException when the value for the last key is read.
	 */
	public static <K, V> Map<K, V> toMap(Object... keyValue) {
		Map<K, V> result = new HashMap<K, V>(keyValue.length * 2);
		for (int i = 0; i < keyValue.length; i += 2) {
			K key = (K) keyValue[i];
			V value = (V) keyValue[i + 1];
			result.put(key, value);
		}
		return cast(result);
	}

	/**
	 * Each entry is preceded by nl and numbered from 0, so [x, y] with a newline gives a leading
	 * newline, then "0. x", a newline and "1. y". A null collection throws NullPointerException.
	 */
	public static String toString(Collection<?> collection, String nl) {
		StringBuilder sb = new StringBuilder();
		int k = 0;
		Iterator<?> iter = collection.iterator();
		while (iter != null && iter.hasNext()) {
			sb.append(nl);
			sb.append(k + ". ");
			sb.append(iter.next());
			k++;
		}
		return sb.toString();
	}

	/**
	 * Same format as the collection version; a null array gives the text null.
	 */
	public static String toString(Object[] arr, String nl) {
		String s;
		if (arr != null) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < arr.length; i++) {
				sb.append(nl);
				sb.append(i + ". ");
				sb.append(arr[i]);
			}
			s = sb.toString();
		} else {
			s = "null";
		}
		return s;
	}

	/**
	 * With assertions enabled it returns an unmodifiable view, so writes through it throw
	 * UnsupportedOperationException. Without assertions the same list comes back unchanged.
	 */
	public static <T> List<T> unmodifiableList(List<T> list) {
		if (!assertionsOff) {
			list = Collections.unmodifiableList(list);
			assert list != null;
		}
		return list;
	}

	/**
	 * Blocks until another thread calls notify or notifyAll on mutex; an interrupt also ends the
	 * wait and is not passed on.
	 */
	public static void wait(Object mutex) {
		synchronized (mutex) {
			try {
				mutex.wait();
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Always throws a RuntimeException with error as its cause and a message such as "Call failed:
	 * obj.method(1, x)". Depth 3 skips the frames for getStackTrace, getMethodName and wrap, and
	 * so names the method that called wrap.
	 */
	public static void wrap(Throwable error, Object thisObject, Object... args) {
		String methodName = getMethodName(3);
		StringBuilder argsDesc = new StringBuilder();
		argsDesc.append("Call failed: ").append(thisObject).append('.').append(methodName).append('(');

		boolean first = true;
		if (args != null) {
			for (Object object : args) {
				if (first) {
					first = false;
				} else {
					argsDesc.append(',').append(' ');
				}
				argsDesc.append(object);
			}
		}
		argsDesc.append(')');
		throw new RuntimeException(argsDesc.toString(), error);
	}


}
