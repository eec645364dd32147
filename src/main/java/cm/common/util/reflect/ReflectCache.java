/*
 * Memoizes reflective lookups of public fields and public methods per class, so repeated callers
 * skip the JVM search. getFields builds a name-to-field map and a field set on the first call for
 * a class, then returns that set. The two findMethod overloads build a string key from the class
 * name, method name and parameter type names. They record failed lookups separately, so each
 * missing method is searched for only once.
 */
package cm.common.util.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps reflection results in plain HashMaps, guarded by the instance lock. Entries are never removed once
 * added.
 */
final class ReflectCache {
	
	private final Map<AnnotatedElement, Map<Class<? extends Annotation>, Annotation>> annotationCache = new HashMap<AnnotatedElement, Map<Class<? extends Annotation>, Annotation>>();
	private final Map<AnnotatedElement, Map<Class<? extends Annotation>, Annotation>> declaredAnnotationCache = new HashMap<AnnotatedElement, Map<Class<? extends Annotation>, Annotation>>();
	private final Map<Class<?>, Map<String, Field>> fieldCache = new HashMap<Class<?>, Map<String, Field>>();
	private final Map<Class<?>, Map<String, Field>> declaredFieldCache = new HashMap<Class<?>, Map<String, Field>>();
	/**
	 * Keyed by "className:methodName[:paramTypeName...]"; putToCache places each key in exactly
	 * one of methodCache or missingMethodCache.
	 */
	private final Map<String, Method> methodCache = new HashMap<String, Method>();
	private final HashSet<String> missingMethodCache = new HashSet<String>();
	private final Map<Class<?>, Method[]> methodsCache = new HashMap<Class<?>, Method[]>();
	private final Map<Class<?>, Set<Field>> classToFieldsMap = new HashMap<Class<?>, Set<Field>>();
	private final Map<Class<?>, Set<Field>> classToDeclaredFieldsMap = new HashMap<Class<?>, Set<Field>>();

	/**
	 * The first call for a class fills both fieldCache and classToFieldsMap. The cached set itself
	 * is returned, so a caller that changes it changes what later calls see.
	 */
	public final synchronized Collection<Field> getFields(final Class<?> clazz) {
		if (fieldCache.get(clazz) == null) {
			final Field[] fields = clazz.getFields();
			Set<Field> declaredFieldsSet = classToFieldsMap.get(clazz);
			if (declaredFieldsSet == null) {
				// Sized to the number of public fields found, so the set does not resize while
				// being filled.
				declaredFieldsSet = new HashSet<Field>(fields == null ? 0 : fields.length); 
			}

			Map<String, Field> fieldMap;
			if (fields == null || fields.length <= 0) {
				// A class with no public fields still gets a non-null empty map, so the fieldCache
				// check above skips the work on later calls.
				fieldMap = Collections.emptyMap();
			} else {
				fieldMap = new HashMap<String, Field>(fields.length);
				for(Field f : fields) {
					declaredFieldsSet.add(f);
					final Field old = fieldMap.get(f.getName());
					// When two public fields share a name, keep the one from the more derived
					// class. For example, if A declares public x and B extends A also declares x,
					// getFields(B) yields both: B.x replaces A.x because A is assignable from B,
					// while A.x never replaces B.x, whatever the order.
					if (old == null || old.getDeclaringClass().isAssignableFrom(f.getDeclaringClass())) {
						fieldMap.put(f.getName(), f);
					}
				}
			}

			fieldCache.put(clazz, fieldMap);
			classToFieldsMap.put(clazz, declaredFieldsSet);
		}

		return classToFieldsMap.get(clazz);
	}
	
	/**
	 * For example, no parameters give the key "java.lang.Object:toString", and (int, String)
	 * appends ":int:java.lang.String". A null array means no parameters, and a null element writes
	 * "null" into the key.
	 */
	public final synchronized Method findMethod(final Class<?> type, final String methodName, final Class<?>... parameterTypes) {
		final StringBuilder keyBuilder = new StringBuilder(256).append(type.getName()).append(':').append(methodName);
		// parameter types are part of the key so that overloads are cached separately
		if (parameterTypes != null) {
			for (Class<?> parameterType : parameterTypes) {
				keyBuilder.append(':').append(parameterType == null ? null : parameterType.getName());
			}
		}
		final String key = keyBuilder.toString();
		Method m = methodCache.get(key);
		if (m == null) {
			// A key already known to be missing returns null without calling getMethod again.
			if (missingMethodCache.contains(key)) {
				m = null;
			} else {
				try {
					// getMethod searches public methods, inherited ones included;
					// NoSuchMethodException leaves m null, which putToCache records as missing.
					m = type.getMethod(methodName, parameterTypes);
				} catch (NoSuchMethodException e) {
				}

				putToCache(key, m);
			}
		}
		return m;
	}

	/**
	 * Java picks this overload when exactly one Class is passed. Its key matches the varargs form
	 * with one parameter, so both share cache entries. parameterTypes must not be null here.
	 */
	public final synchronized Method findMethod(final Class<?> type, final String methodName, final Class<?> parameterTypes) {
		final String key = new StringBuilder(128).append(type.getName()).append(':').append(methodName).append(':').append(parameterTypes.getName()).toString();
		Method m = methodCache.get(key);
		if (m == null) {
			if (missingMethodCache.contains(key)) {
				m = null;
			} else {
				try {
					m = type.getMethod(methodName, parameterTypes);
				} catch (NoSuchMethodException e) {
				}

				putToCache(key, m);
			}
		}
		return m;
	}

	/**
	 * Called only from the synchronized findMethod overloads, so the caller already holds the
	 * instance lock.
	 */
	private void putToCache(final String key, final Method m) {
		if (m == null) {
			missingMethodCache.add(key);
		} else {
			methodCache.put(key, m);
		}
	}

}
