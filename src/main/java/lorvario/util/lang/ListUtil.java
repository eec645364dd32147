/*
 * Holds shared comparators, a class loader reference and a list helper whose wrapping depends on
 * whether assertions are enabled for this class.
 */
package lorvario.util.lang;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lorvario.util.reflect.Reflections;

public class ListUtil {

	public static final Comparator<Integer> INTEGER_COMPARATOR = new Comparator<Integer>() {
		public int compare(final Integer o1, final Integer o2) {
			return o1.compareTo(o2);
		}
	};

	public static final Comparator<? super Class<?>> CLASS_NAME_COMPARATOR = new Comparator<Class<?>>() {
		public int compare(final Class<?> o1, final Class<?> o2) {
			int c;
			// Nulls sort before any class, and two nulls compare as equal.
			if (o1 == null && o2 == null) {
				c = 0;
			} else if (o1 == null && o2 != null) {
				c = -1;
			} else if (o1 != null && o2 == null) {
				c = +1;
			} else {
				c = o1.getName().compareTo(o2.getName());
			}
			return c;
		}
	};

	/**
	 * The loader that loaded Reflections.
	 */
	public static ClassLoader classLoader = Reflections.class.getClassLoader();

	private static boolean assertionsEnabled = false;
	static {
		// The assignment runs only when assertions are on, so the flag records that setting once,
		// at class load.
		assert assertionsEnabled=true;
	}

	/**
	 * Wraps the list as unmodifiable when assertions are enabled, otherwise returns it unchanged.
	 */
	public static <T> List<T> unmodifiableList(List<T> list) {
		if (assertionsEnabled) {
			final List<T> result = Collections.unmodifiableList(list);
			if (result == null) {
				throw new AssertionError();
			}
			list = result;
		}
		return list;
	}

}
