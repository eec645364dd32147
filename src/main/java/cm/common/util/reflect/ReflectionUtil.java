/*
 * Static helpers for reflective creation, class loading, arrays and filling an object's public
 * fields from system properties, all sharing one ReflectionCache created in the static block.
 * Failures are handed to Exceptions.rethrow or Exceptions.fail rather than declared. The static
 * block also resolves Object's equals and toString once through that cache, which must exist
 * before those lookups run.
 */
package cm.common.util.reflect;

import cm.common.util.lang.Exceptions;
import cm.common.util.lang.Dumper;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * <b>1. OVERVIEW</b><br/>
 * This is a utility class for common reflection scenarios
 * <br/><b>2. USAGE</b><br/>
 * <b>simple method name: </b> ReflectionUtil.newInstance(clazz)
 */
public final class ReflectionUtil {

    /**
     * Creates new instance of the class specified.
     * @return the new instance, or null if it could not be created. check logs for more information.
     */
    public static final <T> T newInstance(final Class<T> clazz) {
        T t;
        try {
            // Needs an accessible no-argument constructor; t stays null only if Exceptions.rethrow
            // returns.
            t = clazz.newInstance();
        }
        catch (Exception e) {
            t = null;
            Exceptions.rethrow(e);
        }
        return t;
    }

    public static final <T> Class<T> loadClass(final String className) {
        Class<T> clazz;
        try {
            // Initializes the class and uses the loader that loaded ReflectionUtil, not the
            // thread's context loader.
            clazz = (Class<T>) Class.forName(className, true, ReflectionUtil.class.getClassLoader());
        }
        catch (Throwable e) {
            clazz = null;
            Exceptions.fail("Class retrieval failed for name: " + className, e);
        }
        return clazz;
    }

    public static <T> T[] newArray(final Class<T> clazz, final int size) {
        return (T[]) Array.newInstance(clazz, size);
    }

    /** @return t, with its public non-final fields set from the system properties of the same name */
    public static final <T> T applySystemProperties(final T t) {
        Properties systemProperties = System.getProperties();
        Class<?> clazz = t.getClass();
        Collection<Field> publicFields = reflectionCache.getPublicFields(clazz);
        // Fields come from the cache, so inherited and static public fields are included; a static
        // one is set for the class, not just for t.
        for (Field field : publicFields) {
            int modifiers = field.getModifiers();
            boolean accessible = Modifier.isPublic(modifiers) && !Modifier.isFinal(modifiers);
            if (accessible) {
                String fieldName = field.getName();
                // With -Dport=8080 an int field port receives Integer 8080 from
                // PropertyConverter.convert.
                String fieldValueFromSystemProperties = systemProperties.getProperty(fieldName);
                if (!Dumper.isEmpty(fieldValueFromSystemProperties)) {
                    Object newValue = PropertyConverter.convert(systemProperties.getProperty(fieldName), field.getType());
                    assert !Modifier.isFinal(field.getModifiers()) : "Must not set assign final field value: " + field;
                    field.setAccessible(true);
                    try {
                        field.set(t, newValue);
                    }
                    catch (Exception e) {
                        Exceptions.fail("Failed to set value of field " + field + " on target " + t, e);
                    }
                    finally {
                        field.setAccessible(false);
                    }
                }
            }
        }
        return t;
    }

    /**
     * Maps each primitive class to its wrapper, e.g. int.class to Integer.class.
     */
    final static Map<Class<?>, Class<?>> wrapperTypes = new HashMap<>();
    private final static ReflectionCache reflectionCache;
    public final static Method equalsMethod;
    public final static Method toStringMethod;

    static {
        wrapperTypes.put(Boolean.TYPE, Boolean.class);
        wrapperTypes.put(Byte.TYPE, Byte.class);
        wrapperTypes.put(Character.TYPE, Character.class);
        wrapperTypes.put(Double.TYPE, Double.class);
        wrapperTypes.put(Float.TYPE, Float.class);
        wrapperTypes.put(Integer.TYPE, Integer.class);
        wrapperTypes.put(Long.TYPE, Long.class);
        wrapperTypes.put(Short.TYPE, Short.class);
        Class<Object> objectClass;
        objectClass = Object.class;
        reflectionCache = new ReflectionCache();
        // Picks the single-argument overload of findMethod; the toString call below has no
        // argument and takes the varargs one.
        equalsMethod = reflectionCache.findMethod(objectClass, "equals", Object.class);
        toStringMethod = reflectionCache.findMethod(objectClass, "toString");
    }

    final static Map<Class<?>, List<Class<?>>> hierarchy;
    static {
        hierarchy = new HashMap<Class<?>, List<Class<?>>>();
    }

    public final static Comparator<Field> fieldNameComparator;
    static {
        // Orders by String.compareTo on field names, which is case-sensitive: "Zeta" sorts before
        // "alpha".
        fieldNameComparator = new Comparator() {
            @Override
            public final int compare(final Object o1, final Object o2) {
                Field m1 = (Field) o1;
                Field m2 = (Field) o2;
                return m1.getName().compareTo(m2.getName());
            }
        };
    }
}
