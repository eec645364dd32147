/*
 * Memoizes reflective lookups per class under the instance lock, since every public method is
 * synchronized. getPublicFields scans a class's public fields once and keeps the result in
 * publicFields and fieldSets; findMethod keys each lookup by a string built from class, method and
 * argument type names, storing hits in methodCache and misses in missingMethods so neither is
 * looked up again.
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
 * Caches reflective lookups of fields and methods.
 */
final class ReflectionCache {

    private final Map<AnnotatedElement, Map<Class<? extends Annotation>, Annotation>> annotations = new HashMap<>();

    private final Map<AnnotatedElement, Map<Class<? extends Annotation>, Annotation>> declaredAnnotations = new HashMap<>();

    private final Map<Class<?>, Map<String, Field>> publicFields = new HashMap<>();
    private final Map<Class<?>, Map<String, Field>> declaredFields = new HashMap<>();

    private final Map<String, Method> methodCache = new HashMap<>();
    private final HashSet<String> missingMethods = new HashSet<>();

    private final Map<Class<?>, Method[]> allMethods = new HashMap<>();

    private final Map<Class<?>, Set<Field>> fieldSets = new HashMap<>();
    private final Map<Class<?>, Set<Field>> declaredFieldSets = new HashMap<>();

    /**
     * Returns the field set, which holds every public field including one hidden by a same-named
     * subclass field; the per-name map is read here only to see whether owner was already scanned.
     */
    public final synchronized Collection<Field> getPublicFields(final Class<?> owner) {
        Map<String, Field> m = publicFields.get(owner);
        if (m == null) {
            Field[] declaredFields = owner.getFields();
            {
                Set<Field> fieldSet = fieldSets.get(owner);
                if (fieldSet == null) {
                    fieldSet = new HashSet<>(declaredFields == null ? 0 : declaredFields.length);
                }
                if (declaredFields != null && declaredFields.length > 0) {
                    m = new HashMap<>(declaredFields.length);
                    for (Field f : declaredFields) {
                        fieldSet.add(f);
                        Field cached = m.get(f.getName());
                        if (cached == null) {
                            m.put(f.getName(), f);
                        }
                        else {
                            // Replaces the entry when the new field's class is a subclass of the
                            // cached one's, so with B extends A both declaring x the map keeps
                            // B.x.
                            boolean assignableFrom = cached.getDeclaringClass().isAssignableFrom(f.getDeclaringClass());
                            if (assignableFrom) {
                                m.put(f.getName(), f);
                            }
                        }
                    }
                }
                else {
                    // An empty map still counts as scanned, so a class without public fields is
                    // not scanned again.
                    m = Collections.emptyMap();
                }
                this.publicFields.put(owner, m);
                this.fieldSets.put(owner, fieldSet);
            }
        }
        return fieldSets.get(owner);
    }

    /**
     * Both overloads build the same key, such as "java.lang.Object:equals:java.lang.Object", so
     * they share entries; a null methodArgs adds no type names and getMethod treats it as no
     * parameters.
     */
    public final synchronized Method findMethod(Class<?> clazz, final String methodName, final Class<?>... methodArgs) {
        // the key holds class name, method name and the argument types
        StringBuilder keyBuilder = new StringBuilder(256).append(clazz.getName()).append(':').append(methodName);
        if (methodArgs != null) {
            for (Class<?> arg : methodArgs) {
                keyBuilder.append(':').append(arg == null ? null : arg.getName());
            }
        }
        String key = keyBuilder.toString();
        Method method = methodCache.get(key);
        if (method == null) {
            // Known misses return null without calling getMethod again.
            if (missingMethods.contains(key)) {
                method = null;
            }
            else {
                try {
                    // getMethod finds public methods only, inherited ones included.
                    method = clazz.getMethod(methodName, methodArgs);
                }
                catch (NoSuchMethodException e) {
                    method = null;
                }
                cacheMethod(key, method);
            }
        }
        return method;
    }

    /**
     * methodArg must not be null, since its name goes into the key.
     */
    public final synchronized Method findMethod(final Class<?> clazz, final String methodName, final Class<?> methodArg) {
        String key = new StringBuilder(128).append(clazz.getName()).append(':').append(methodName).append(':')
                .append(methodArg.getName()).toString();
        Method method = methodCache.get(key);
        if (method == null) {
            if (missingMethods.contains(key)) {
                method = null;
            }
            else {
                try {
                    method = clazz.getMethod(methodName, methodArg);
                }
                catch (NoSuchMethodException e) {
                    method = null;
                }
                cacheMethod(key, method);
            }
        }
        return method;
    }

    /**
     * Only called from the synchronized finders, so it runs under their lock.
     */
    private void cacheMethod(final String key, final Method m) {
        if (m == null) {
            missingMethods.add(key);
        }
        else {
            methodCache.put(key, m);
        }
    }
}
