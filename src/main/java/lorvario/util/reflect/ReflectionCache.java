package lorvario.util.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Memoizes reflective lookups in plain HashMaps. Failed lookups are remembered too, so each key
 * reaches reflection at most once.
 */
final class ReflectionCache {

	private final Map<AnnotatedElement, Map<Class<? extends Annotation>, Annotation>> annotationCache
			= new HashMap<AnnotatedElement, Map<Class<? extends Annotation>, Annotation>>();
	private final Map<AnnotatedElement, Map<Class<? extends Annotation>, Annotation>> declaredAnnotationCache
			= new HashMap<AnnotatedElement, Map<Class<? extends Annotation>, Annotation>>();
	private final Map<Class<?>, Map<String, Field>> fieldCache = new HashMap<Class<?>, Map<String, Field>>();
	private final Map<Class<?>, Map<String, Field>> declaredFieldCache = new HashMap<Class<?>, Map<String, Field>>();
	private final Map<String, Method> methodCache = new HashMap<String, Method>();
	private final HashSet<String> missingMethods = new HashSet<String>();
	private final Map<Class<?>, Method[]> methodsByClass = new HashMap<Class<?>, Method[]>();
	private final Map<Class<?>, Set<Field>> fieldSetCache = new HashMap<Class<?>, Set<Field>>();
	private final Map<Class<?>, Set<Field>> declaredFieldSetCache = new HashMap<Class<?>, Set<Field>>();

	/**
	 * A null result is recorded only in missingMethods, so methodCache never holds null values.
	 */
	private void cacheMethod(String key, Method m) {
		if (m == null) {
			missingMethods.add(key);
		} else {
			methodCache.put(key, m);
		}
	}

	public final Method findMethod(Class<?> clazz, String name, Class<?> parameterType) {
		StringBuilder sb = new StringBuilder(128);
		// Key example: "java.lang.Object:equals:java.lang.Object".
		sb.append(clazz.getName()).append(':').append(name).append(':').append(parameterType.getName());
		String key = sb.toString();
		Method m = methodCache.get(key);
		if (m == null) {
			// This is a known miss, so null is returned without repeating reflection.
			if (missingMethods.contains(key)) {
				m = null;
			} else {
				try {
					// getMethod finds public methods only, including inherited ones.
					m = clazz.getMethod(name, parameterType);
				} catch (NoSuchMethodException e) {
					//ok
				}
				cacheMethod(key, m);
			}
		}
		return m;
	}

	public final Method findMethodVarargs(Class<?> clazz, String name, Class<?>... parameterType) {
		StringBuilder sb = new StringBuilder(256);
		// The key omits parameter types, so the first lookup under a name decides the result for
		// later calls with other types.
		sb.append(clazz.getName()).append(':').append(name);
		String key = sb.toString();
		Method m = methodCache.get(key);
		if (m == null) {
			if (missingMethods.contains(key)) {
				m = null;
			} else {
				try {
					m = clazz.getMethod(name, parameterType);
				} catch (NoSuchMethodException e) {
					//ok
				}
				cacheMethod(key, m);
			}
		}
		return m;
	}
}
