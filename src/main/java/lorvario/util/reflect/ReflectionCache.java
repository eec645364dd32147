/*
 * Memoizes reflective lookups of methods, fields and annotations so that repeated queries skip the
 * reflection calls. Each lookup builds its map or array the first time a class or element is seen,
 * then serves later calls from it. Lookups by exact signature also remember misses. The maps are
 * filled lazily and never cleared, and callers receive the cached collections themselves.
 */
package lorvario.util.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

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
	 * A null method is stored as a miss, so later lookups for the same key return null without
	 * calling getMethod again.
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
		// For Object.equals(Object) the key is "java.lang.Object:equals:java.lang.Object". A null
		// class or parameterType throws NullPointerException here.
		sb.append(clazz.getName()).append(':').append(name).append(':').append(parameterType.getName());
		String key = sb.toString();
		Method m = methodCache.get(key);
		// A null from methodCache means either not yet looked up or known missing; missingMethods
		// tells the two apart.
		if (m == null) {
			if (missingMethods.contains(key)) {
				m = null;
			} else {
				try {
					// getMethod sees only public methods, including inherited ones.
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
		// The key includes the parameter types, so lookups under one name with other types are
		// cached separately.
		sb.append(clazz.getName()).append(':').append(name).append(':').append(Arrays.toString(parameterType));
		// With no parameter types the key ends in ":[]", as in "java.lang.Object:toString:[]".
		// Since Arrays.toString prints "class ..." entries in brackets, these keys never match
		// those built by the single-type findMethod.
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

	public final Method findMethod(Class<?> clazz, String name, int numParams) {
		// The whole public method array is cached per class, but this lookup caches no result and
		// scans the array on every call.
		Method[] methods = methodsByClass.get(clazz);
		if (methods == null) {
			methods = clazz.getMethods();
			methodsByClass.put(clazz, methods);
		}
		// The first public method with this name and parameter count wins.
		for (Method m : methods) {
			if (m.getName().equals(name) && m.getParameterTypes().length == numParams) {
				return m;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public final <A extends Annotation> A getAnnotation(AnnotatedElement element, Class<A> annotationType) {
		// Null when the element has no annotation of that type.
		return (A) annotations(element).get(annotationType);
	}

	public final Collection<Annotation> getAnnotations(AnnotatedElement element) {
		// The returned view is backed by the cached map.
		return annotations(element).values();
	}

	private Map<Class<? extends Annotation>, Annotation> annotations(AnnotatedElement element) {
		Map<Class<? extends Annotation>, Annotation> m = annotationCache.get(element);
		if (m == null) {
			m = new HashMap<Class<? extends Annotation>, Annotation>();
			// getAnnotations also includes annotations inherited through @Inherited; the map keeps
			// one entry per annotation type.
			for (Annotation a : element.getAnnotations()) {
				m.put(a.annotationType(), a);
			}
			annotationCache.put(element, m);
		}
		return m;
	}

	/**
	 * A field of the type or of one of its superclasses; a subclass field hides one of the same
	 * name further up.
	 */
	public final Field getField(Class<?> type, String name) {
		Map<String, Field> m = fieldCache.get(type);
		if (m == null) {
			m = new HashMap<String, Field>();
			// Walks only the superclass chain, so interface constants are not found; private
			// fields of superclasses are included.
			for (Class<?> c = type; c != null; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (!m.containsKey(f.getName())) {
						m.put(f.getName(), f);
					}
				}
			}
			fieldCache.put(type, m);
		}
		// Null when no class in the chain declares the name.
		return m.get(name);
	}

	public final Field getDeclaredField(Class<?> type, String name) {
		Map<String, Field> m = declaredFieldCache.get(type);
		if (m == null) {
			m = new HashMap<String, Field>();
			// Only this type's own fields, of any access, without superclass fields.
			for (Field f : type.getDeclaredFields()) {
				m.put(f.getName(), f);
			}
			declaredFieldCache.put(type, m);
		}
		return m.get(name);
	}

	/**
	 * The fields declared by the type and all its superclasses.
	 */
	public final Collection<Field> getFields(Class<?> type) {
		Set<Field> fields = fieldSetCache.get(type);
		if (fields == null) {
			// Insertion order puts the type's own fields first, then each superclass's in turn.
			// Same-named fields from different classes are distinct Field objects and are all
			// kept.
			fields = new LinkedHashSet<Field>();
			for (Class<?> c = type; c != null; c = c.getSuperclass()) {
				fields.addAll(Arrays.asList(c.getDeclaredFields()));
			}
			fieldSetCache.put(type, fields);
		}
		// The cached set itself is returned, shared by every caller for this type.
		return fields;
	}

	public final Collection<Field> getDeclaredFields(Class<?> type) {
		Set<Field> fields = declaredFieldSetCache.get(type);
		if (fields == null) {
			fields = new LinkedHashSet<Field>(Arrays.asList(type.getDeclaredFields()));
			declaredFieldSetCache.put(type, fields);
		}
		return fields;
	}
}
