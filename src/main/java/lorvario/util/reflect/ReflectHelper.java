package lorvario.util.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

import lorvario.util.lang.Filter;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.ToString;
import lorvario.xstream.BasicConverter;

/**
 * Java reflection helper methods.
 */
public final class ReflectHelper {

	/*
	 * Primitives mapping.
	 */
	static final Map<Class<?>, Class<?>> PRIMITIVE_OBJECT_MAP = new HashMap<Class<?>, Class<?>>();
	static {
		PRIMITIVE_OBJECT_MAP.put(boolean.class, Boolean.class);
		PRIMITIVE_OBJECT_MAP.put(byte.class, Byte.class);
		PRIMITIVE_OBJECT_MAP.put(char.class, Character.class);
		PRIMITIVE_OBJECT_MAP.put(double.class, Double.class);
		PRIMITIVE_OBJECT_MAP.put(float.class, Float.class);
		PRIMITIVE_OBJECT_MAP.put(int.class, Integer.class);
		PRIMITIVE_OBJECT_MAP.put(long.class, Long.class);
		PRIMITIVE_OBJECT_MAP.put(short.class, Short.class);
	}

	private static final ReflectionCache CACHE = new ReflectionCache();

	/**
	 * This must stay below CACHE, since static initializers run in textual order and findMethod
	 * reads CACHE; moved above it, the lookup would run while CACHE is still null.
	 */
	public static final Method METHOD_EQUALS = findMethod(Object.class, "equals", Object.class);

	public static final Method METHOD_TO_STRING = findMethod(Object.class, "toString");

	/**
	 * Cache of class hierarchies.
	 */
	final static Map<Class<?>, List<Class<?>>> classHierarchyCache = new HashMap<Class<?>, List<Class<?>>>();

	/**
	 * Compares {@link Field} objects by name in ascending order.
	 */
	public static final Comparator<Field> FIELD_COMPARATOR_BY_NAME = new Comparator<Field>() {

		public final int compare(Field o1, Field o2) {
			// Fields with the same name from different classes compare as equal.
			return o1.getName().compareTo(o2.getName());
		}

	};

	/**
	 * Copy properties.
	 * 
	 * @param source
	 *            The source object.
	 * @param target
	 *            The target object.
	 * @param filter
	 *            Field filter. Field objects will be provided as source object
	 *            argument.
	 */
	public static void copyFields(final Object source, Object target, Filter<Field> filter) {

		Class<?> sourceType = source.getClass();
		Class<?> targetType = target.getClass();

		Collection<Field> sourceFields = getFields(sourceType);
		Collection<Field> targetFields = getFields(targetType);

		Field targetField;
		try {

			for (Field sourceField : sourceFields) {
				// Check for the filter failing condition.
				if ((filter != null) && (!filter.accept(sourceField))) {
					continue;
				}

				targetField = findField(sourceField.getName(), targetFields);

				if (targetField == null) {
					continue;
				}

				if (!Modifier.isPublic(targetField.getModifiers())) {
					continue;
				}

				// A source int may go to an Integer target and vice versa, because Field.get boxes
				// the value and Field.set unboxes it.
				if (!isAssignable(targetField.getType(), sourceField.getType())) {
					continue;
				}

				Object value = getFieldValue(sourceField, source);

				// Field.set rejects null for a primitive field, so a null source value leaves the
				// primitive target unchanged.
				if (value == null && targetField.getType().isPrimitive()) {
					continue;
				}

				setFieldValue(targetField, value, target);
			}
		} catch (Exception e) {
			LangHelper.handleRuntime(e);
		}

	}

	/**
	 * Copy public fields from source to target.
	 * 
	 * @param source
	 *            The source object.
	 * @param target
	 *            The target object.
	 */
	public static void copyPublicFields(Object source, Object target) {

		Class sourceType = source.getClass();
		Class targetType = target.getClass();

		Collection<Field> sourceFields = getFields(sourceType);
		Collection<Field> targetFields = getFields(targetType);

		try {

			Field targetField;

			for (Field sourceField : sourceFields) {
				// Only public source fields are copied.
				if (!Modifier.isPublic(sourceField.getModifiers())) {
					continue;
				}

				targetField = findField(sourceField.getName(), targetFields);

				if (targetField == null) {
					continue;
				}

				if (!Modifier.isPublic(targetField.getModifiers())) {
					continue;
				}

				if (!isAssignable(targetField.getType(), sourceField.getType())) {
					continue;
				}

				Object value = getFieldValue(sourceField, source);

				if (value == null && targetField.getType().isPrimitive()) {
					continue;
				}

				setFieldValue(targetField, value, target);
			}
		} catch (Exception e) {
			LangHelper.handleRuntime(e);
		}

	}

	/**
	 * Create array of specified type. Array elements will be <code>null</code>
	 * .
	 * 
	 * @param <T>
	 *            The element type.
	 * @param elementType
	 *            The element type.
	 * @param size
	 *            The size to create.
	 * @return Array.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] createArray(Class<T> elementType, int size) {
		return createArray(elementType, size, false);
	}

	/**
	 * Create array of specified type.
	 * 
	 * @param <T>
	 *            The element type.
	 * @param elementType
	 *            The element type.
	 * @param size
	 *            The size to create.
	 * @param newInstances
	 *            <code>true</code> if array elements should be non-null instances
	 *            of the element type.
	 * @return Array.
	 */
	public static <T> T[] createArray(Class<T> elementType, int size, boolean newInstances) {

		T[] array = (T[]) Array.newInstance(elementType, size);

		if (newInstances) {
			for (int i = 0; i < size; i++) {
				// Each element comes from the public no-argument constructor of elementType.
				array[i] = newInstance(elementType);
			}
		}

		return array;

	}

	/**
	 * Convert fields of specified object to properties string.
	 * 
	 * @param target
	 *            The target object.
	 * @param lineEnd
	 *            Line ending string.
	 * @return Formatted properties string.
	 */
	public static String fieldsAsProperties(Object target, String lineEnd) {

		StringBuilder s = new StringBuilder();

		// Only fields declared on the object's own class are listed; inherited fields are not.
		for (Field f : getDeclaredFields(target.getClass())) {

			ToString ts = getAnnotation(f, ToString.class);

			if ((ts != null) && ts.skip()) {
				continue;
			}

			if (!Modifier.isPublic(f.getModifiers())) {
				continue;
			}

			s.append(f.getName());
			s.append('=');
			s.append((Object) getFieldValue(f, target));

			// The separator follows every entry, including the last: "a=1\r\nb=x\r\n". With a null
			// lineEnd, entries run together.
			if (lineEnd != null) {
				s.append(lineEnd);
			}
		}

		return s.toString();

	}

	/**
	 * Find {@link Annotation} in class hierarchy. The annotation is looked up
	 * on the type and in case of failure the super type is inspected and the
	 * operation is restarted.
	 * 
	 * @param <A>
	 *            The annotation type.
	 * @param type
	 *            Annotation type.
	 * @param annotatedType
	 *            Annotated object type.
	 * @return Annotation or <code>null</code> if not found.
	 */
	public static <A extends Annotation> A findAnnotationInHierarchy(Class<A> type, Class<?> annotatedType) {

		A annotation = getAnnotation(annotatedType, type);

		// Only the superclass chain is searched; interfaces are not inspected.
		if ((annotation == null) && (annotatedType.getSuperclass() != null)) {
			annotation = findAnnotationInHierarchy(type, annotatedType.getSuperclass());
		}

		return annotation;

	}

	/**
	 * Find {@link Field} in specified type.
	 * 
	 * @param fieldType
	 *            Field type.
	 * @param fieldName
	 *            Field name.
	 * @return {@link Field} object or <code>null</code> if not found.
	 */
	public static Field findField(Class<?> fieldType, String fieldName) {
		return CACHE.getField(fieldType, fieldName);
	}

	/**
	 * The first field with this name in iteration order wins; a shadowed field of the same name
	 * further on is never returned.
	 */
	public static Field findField(final String name, Iterable<Field> target) {

		for (Field f : target) {

			if (name.equals(f.getName())) {
				return f;
			}

		}

		return null;
	}

	/**
	 * Find a method on the given class with the given name and number of
	 * parameters.
	 * 
	 * @param type
	 *            The class.
	 * @param name
	 *            Method name.
	 * @param numParams
	 *            Method parameters count.
	 * @return The method or <code>null</code> if not found.
	 */
	public static Method findMethod(Class<?> type, String name, int numParams) {
		return CACHE.findMethod(type, name, numParams);
	}

	/**
	 * Find {@link Method} with single parameter.
	 * 
	 * @param type
	 *            Method type.
	 * @param name
	 *            Method name.
	 * @param parameterType
	 *            Parameter type.
	 * @return The method or <code>null</code> if not found.
	 */
	public static Method findMethod(Class<?> type, String name, Class<?> parameterType) {
		return CACHE.findMethod(type, name, parameterType);
	}

	public static Method findMethod(Class<?> type, String name, Class<?>... parameterTypes) {
		return CACHE.findMethodVarargs(type, name, parameterTypes);
	}

	public static Method findMethod(Object target, String name, Class<?>... parameterTypes) {
		// The lookup uses the runtime class of target, so a Class passed here is searched as an
		// instance of java.lang.Class.
		return findMethod(target.getClass(), name, parameterTypes);
	}

	/**
	 * Find {@link Annotation} of specified <code>annotationType</code> on
	 * <code>annotatedElement</code>.
	 * 
	 * @param <A>
	 *            The component type.
	 * @param annotatedElement
	 *            Annotated element.
	 * @param annotationType
	 *            Annotation type.
	 * @return {@link Annotation} or <code>null</code> if none could be found.
	 */
	public static <A extends Annotation> A getAnnotation(AnnotatedElement annotatedElement, Class<A> annotationType) {
		return CACHE.getAnnotation(annotatedElement, annotationType);
	}

	/**
	 * Returns {@link Collection} of {@link Annotation}.
	 * 
	 * @param annotatedElement
	 *            The {@link AnnotatedElement}.
	 * @return The {@link Annotation}s.
	 */
	public static Collection<Annotation> getAnnotations(AnnotatedElement annotatedElement) {
		return CACHE.getAnnotations(annotatedElement);
	}

	/**
	 * Get class for name.
	 * 
	 * @param <T>
	 *            The return type.
	 * @param baseClass
	 *            The expected class. The argument is used to enforce type
	 *            boundaries.
	 * @param name
	 *            The name of the class.
	 * @return The class or <code>null</code> if class load operation fails.
	 */
	@SuppressWarnings("unchecked")
	public static <T> Class<T> getClass(Class<T> baseClass, String name) {

		Class<T> clazz = null;

		try {
			clazz = (Class<T>) Class.forName(name, true, LangHelper.classLoader);

			if (!baseClass.isAssignableFrom(clazz)) {
				throw new IllegalArgumentException(baseClass + " is not assignable from " + clazz);
			}
		} catch (Exception e) {
			LangHelper.handleRuntime(e);
			// Ensures null is returned whenever loading or the assignability check fails and
			// handleRuntime returns.
			clazz = null;
		}

		return clazz;
	}

	/**
	 * Get class for name.
	 * 
	 * @param <T>
	 *            The return type.
	 * @param name
	 *            The name of the class.
	 * @return The class or <code>null</code> if class load operation fails.
	 */
	@SuppressWarnings("unchecked")
	public static <T> Class<T> getClass(String name) {

		Class<T> clazz = null;

		try {
			clazz = (Class<T>) Class.forName(name, true, LangHelper.classLoader);
		} catch (Throwable e) {
			LangHelper.throwRuntime("Class retrieval failed for name: " + name, e);
		}

		return clazz;

	}

	/**
	 * Get class hierarchy for <code>instance</code>.
	 * 
	 * @param instance
	 *            The object.
	 * @return List of classes in hierarchy.
	 */
	public static List<Class<?>> getClassHierarchy(Object instance) {
		return getClassHierarchy(instance.getClass());
	}

	/**
	 * Get class hierarchy under this class.
	 * 
	 * @param type
	 *            The type.
	 * @return List of classes.
	 */
	public static List<Class<?>> getClassHierarchy(Class<?> type) {

		// The cached list itself is returned, so every caller shares one instance and must not
		// modify it.
		List<Class<?>> list = classHierarchyCache.get(type);

		if (list == null) {
			list = new ArrayList<Class<?>>(8);
			classHierarchyCache.put(type, list);

			// Walks up the superclass chain, ending with Object; for ArrayList this gives
			// ArrayList, AbstractList, AbstractCollection, Object. An interface yields a
			// one-element list.
			while (type != null) {
				list.add(type);
				type = type.getSuperclass();
			}
		}

		return list;
	}

	/**
	 * Get declared {@link Field}.
	 * 
	 * @param declaredType
	 *            Type that declares the field.
	 * @param name
	 *            The field name.
	 * @return {@link Field}.
	 */
	public static Field getDeclaredField(Class<?> declaredType, final String name) {
		return CACHE.getDeclaredField(declaredType, name);
	}

	/**
	 * Get declared {@link Field}s of given type.
	 * 
	 * @param declaredType
	 *            Type that declares the fields.
	 * @return {@link Field} collection.
	 */
	public static Collection<Field> getDeclaredFields(Class<?> declaredType) {
		return CACHE.getDeclaredFields(declaredType);
	}

	/**
	 * Get value of <code>field</code> on <code>target</code>.
	 * 
	 * @param field
	 *            Field.
	 * @param target
	 *            Target object.
	 * @return Field value.
	 */
	public static <T> T getFieldValue(Field field, Object target) {

		// Accessibility is forced on for the read and always reset to false in finally, whatever
		// the field's prior state and even if the read fails.
		field.setAccessible(true);

		try {
			return (T) field.get(target);
		} catch (Exception e) {
			LangHelper.throwRuntime("Failed to retrieve value of field " + field + " on target " + target, e);
			return null;
		} finally {
			field.setAccessible(false);
		}

	}

	/**
	 * Get hierarchy fields for type.
	 * 
	 * @param type
	 *            The type.
	 * @return Fields collection.
	 */
	public static Collection<Field> getFields(Class<?> type) {
		return CACHE.getFields(type);
	}

	/**
	 * Get the generic type of component <code>0</code> of the object's
	 * generic superclass.
	 * 
	 * @param <T>
	 *            The return type.
	 * @param obj
	 *            The object.
	 * @return Class or <code>null</code> if no generic information is found.
	 */
	public static <T> Class<T> getGenericType(Object obj) {
		return getGenericType(obj, 0);
	}

	public static <T> Class<T> getGenericType(Object obj, int index) {
		Type type = obj.getClass().getGenericSuperclass();
		return getGenericType(type, index);
	}

	public static <T> Class<T> getGenericType(Field field) {
		return getGenericType(field.getGenericType(), 0);
	}

	public static <T> Class<T> getGenericType(Field field, int index) {
		return getGenericType(field.getGenericType(), index);
	}

	/**
	 * Resolve the generic type argument at <code>index</code>, walking up the
	 * superclass chain until a parameterized type is found.
	 * 
	 * @param <T>
	 *            The component type.
	 * @param type
	 *            Type to iterate.
	 * @param index
	 *            Component index.
	 * @return The generic type or <code>null</code> if no generic information
	 *         is found.
	 */
	@SuppressWarnings("unchecked")
    public static <T> Class<T> getGenericType(Type type, int index) {

		Class<T> result = null;

		try {

			// A Class is replaced by its generic superclass until a parameterized type appears.
			// For "class Foo extends Base<String>", index 0 resolves to String; for a field typed
			// List<Map<K, V>>, it resolves to Map.
			do {

				if (type instanceof ParameterizedType) {

					ParameterizedType pt = (ParameterizedType) type;
					// An index beyond the number of type arguments throws
					// ArrayIndexOutOfBoundsException, which is not caught here.
					Type actualType = pt.getActualTypeArguments()[index];

					if (actualType instanceof Class<?>) {
						result = (Class<T>) actualType;
					} else if (actualType instanceof ParameterizedType) {
						ParameterizedType aT = (ParameterizedType) actualType;
						if (aT.getRawType() instanceof Class<?>) {
							result = (Class<T>) aT.getRawType();
						}
					} else {
						// A type variable or wildcard argument cannot be resolved to a class, so
						// the search ends and null is returned.
						type = null;
					}

				} else if (type instanceof Class<?>) {
				    type = ((Class<?>) type).getGenericSuperclass();
				} else {
					type = null;
				}

				// No more generic information to inspect.
				if (type == null) {
					// This returns null rather than throwing; the NullPointerException below is
					// reached only if reloading in the catch leaves no result.
					return null;
				}
			} while (result == null);
		} catch (TypeNotPresentException e) {
			// The class named in the generic signature could not be loaded; its name is taken from
			// the cause's message and loaded again through LangHelper.classLoader.
			String name = ((ClassNotFoundException) e.getCause()).getMessage();

			try {
				result = (Class<T>) Class.forName(name, true, LangHelper.classLoader);
			} catch (Exception e1) {
				LangHelper.handleRuntime(e1);
			}
		}

		if (result == null) {
			throw new NullPointerException("Unable to resolve generic type for '" + type + "' at index '" + index + "'");
		}

		return result;

	}

	/**
	 * Find a method on the given class with the given name.
	 * 
	 * @param target
	 *            The class or object on which the method must be called.
	 * @param name
	 *            The method name.
	 * @return The method.
	 * @throws NullPointerException
	 *             if the method is not found.
	 */
	public static Method getMethod(Object target, String name) {
		// null is passed as the parameter-type array itself, not as a one-element array holding
		// null.
		return getMethod(target, name, null);
	}

	public static Method getMethod(Object target, String name, Class<?>... parameterTypes) {

		Method m = findMethod(target, name, parameterTypes);

		if (m == null) {
			throw new NullPointerException("Method '" + name + "' not found on target '" + target + "'");
		}

		return m;
	}

	/**
	 * Get {@link Runnable} which simply invokes provided method and parameter
	 * values on target instance.
	 * 
	 * @param target
	 *            Target.
	 * @param method
	 *            The method.
	 * @param paramValues
	 *            Parameter values.
	 * @return {@link Runnable}.
	 */
	public static Runnable getRunnable(final Object target, final Method method, final Object[] paramValues) {

		return new Runnable() {
			public final void run() {
				try {
					// The paramValues array is captured by reference; changes to it before run()
					// are seen by the call.
					method.invoke(target, paramValues);
				} catch (Exception e) {
					LangHelper.handleRuntime(e);
				}
			}
		};

	}

	public static void injectFields(Object target, Properties p) {
		injectFields(target, p, null);
	}

	/**
	 * Inject specified object properties. This is simple injector designed for properties that hold simple value.
	 * 
	 * @param target
	 *            The target object.
	 * @param p
	 *            Properties.
	 * @param prefix
	 *            Optional prefix.
	 */
	public static void injectFields(Object target, Properties p, String prefix) {

		BasicConverter c = new BasicConverter();

		for (Field f : getFields(target.getClass())) {

			// We must filter non-public properties.
			if (!isPropertyField(f)) {
				continue;
			}

            final String name;
            
            if( prefix == null ) {
                name = f.getName();
            } else {
                // With prefix "db." the field url is read from key "db.url".
                name = prefix + f.getName();
            }

			// containsKey sees only this table, while getProperty also consults defaults, so a key
			// present only in the defaults is skipped.
			if (!p.containsKey(name)) {
				continue;
			}

			String valueText = p.getProperty(name);

			Object value;

			// Only fields declared exactly as List are split into tokens; each token is converted
			// to the list's generic element type.
			if (List.class.equals(f.getType())) {
				// The list type.
				Class<?> listType = getGenericType(f);

				// Split value text into tokens.
				String[] values = StringHelper.tokens(valueText);

				List<Object> list = new ArrayList<Object>();
				for (String s : values) {
					list.add(c.getValue(s, listType));
				}
				value = list;

			} else {
				value = c.getValue(valueText, f.getType());
			}

			setFieldValue(f, value, target);
		}
	}

	public static void invokeCli(Class<?> cliType, String[] args) {
		try {
			// args[0] names the method and the remaining arguments are passed as String
			// parameters; with args {"copy", "a", "b"} the lookup is for copy(String, String).
			String methodName = args[0];

			int numParams = args.length - 1;

			Class<?>[] paramTypes = new Class<?>[numParams];
			Object[] paramValues = new Object[numParams];
			for (int i = 0; i < numParams; i++) {
				paramTypes[i] = String.class;
				paramValues[i] = args[i + 1];
			}

			System.out.println("Invoking method " + methodName + " on type " + cliType + " with parameters:");

			for (Object o : paramValues)
				System.out.println(o);

			Method m = findMethod(cliType, methodName, paramTypes);

			if (m == null) {
				throw new RuntimeException("Method '" + methodName + "' with " + numParams + " string parameters not found");
			}

			// The target is null, so the method found must be static.
			m.invoke(null, paramValues);
		} catch (Exception e) {
			LangHelper.handleRuntime(e);
		}
	}

	/**
	 * Execute non-void method.
	 * 
	 * @param <T>
	 *            The result type.
	 * @param type
	 *            Type.
	 * @param target
	 *            Target.
	 * @param name
	 *            Method name.
	 * @return Result.
	 */
	public static <T> T invokeMethod(Class<?> type, Object target, String name) {
		return invokeMethod(type, target, name, null, null);
	}

	public static <T> T invokeMethod(Class<?> type, Object target, String name, Class<?>[] parameterTypes, Object[] parameterValues) {
		Method m = findMethod(type, name, parameterTypes);

		if (m == null) {
			throw new NullPointerException(String.format("No such method (%s) for %s", name, type));
		}

		return (T) invokeQuiet(m, target, parameterValues);
	}

	/**
	 * Execute non-void method.
	 * 
	 * @param <T>
	 *            The result type.
	 * @param type
	 *            Type.
	 * @param name
	 *            Method name.
	 * @return Result.
	 */
	public static <T> T invokeMethod(Class<?> type, String name) {
		// A null target means the named method is invoked as a static method.
		return invokeMethod(type, null, name, null, null);
	}

	/**
	 * Execute non-void method.
	 * 
	 * @param <T>
	 *            The result type.
	 * @param target
	 *            Target.
	 * @param name
	 *            Method name.
	 * @return Result.
	 */
	public static <T> T invokeMethod(Object target, String name) {
		return (T) invokeMethod(target.getClass(), target, name);
	}

	/**
	 * Invoke a method with no parameters on the given target.
	 * 
	 * @param method
	 *            The method to invoke.
	 * @param target
	 *            The target.
	 * @return The result the invocation or <code>null</code> if the operation
	 *         could not be completed.
	 */
	public static Object invokeQuiet(Method method, Object target) {
		return invokeQuiet(method, target, null);
	}

	/**
	 * Invoke a method with the given parameters on the target.
	 * 
	 * @param method
	 *            The method to invoke.
	 * @param target
	 *            The target.
	 * @param parameters
	 *            The parameters.
	 * @return The result the invocation or <code>null</code> if the operation
	 *         could not be completed.
	 */
	public static Object invokeQuiet(Method method, Object target, Object... parameters) {
		try {
			// An exception thrown by the invoked method arrives wrapped in
			// InvocationTargetException.
			return method.invoke(target, parameters);
		} catch (Exception e) {
			LangHelper.handleRuntime(e);
			return null;
		}
	}

    public static boolean isAbstract(Class<?> type) {
        return Modifier.isAbstract(type.getModifiers());
    }

	/**
	 * Check if class <code>value</code> can be assigned to field of specified
	 * <code>fieldType</code>. This method also supports primitive values.
	 * 
	 * @param toType
	 *            Field type.
	 * @param fromType
	 *            The object to check for assignability.
	 * @return <code>true</code> if assignable.
	 */
	public static boolean isAssignable(Class<?> toType, Class<?> fromType) {

		assert (toType != null);
		assert (fromType != null);

		// Simple case 1: The same type.
		if (toType.equals(fromType)) {
			return true;
		}

		// Simple case 2: fieldType is assignable from value.
		if (toType.isAssignableFrom(fromType)) {
			return true;
		}

		// Case: primitives.
		if (fromType.isPrimitive() ^ toType.isPrimitive()) {

			// Make fromType the primitive one...
			if (!fromType.isPrimitive()) {
			    Class<?> p = toType;
			    toType = fromType;
				fromType = p;
			}

			// After the swap fromType is the primitive side, so int/Integer matches in either
			// direction. There is no widening: int to Long or long to Integer gives false.
			return PRIMITIVE_OBJECT_MAP.get(fromType).equals(toType);
		}

		return false;
	}

	/**
	 * A property field is public and non-static; injectFields and reflectEquals both rely on this
	 * rule.
	 */
	public static boolean isPropertyField(Field field) {
		int m = field.getModifiers();
		return (Modifier.isPublic(m) && !Modifier.isStatic(m));
	}

	public static boolean isStatic(Method method) {
		return Modifier.isStatic(method.getModifiers());
	}

	public static <T> T newInstance(Class<T> type) {
		return newInstance(type, null, null, null);
	}

	/**
	 * Create new instance.
	 * 
	 * @param <T>
	 *            The class type.
	 * @param baseClass
	 *            The base class.
	 * @param className
	 *            The class name.
	 * @return New instance or <code>null</code> operation fails.
	 */
	public static <T> T newInstance(Class<T> baseClass, String className) {
		return newInstance(baseClass, className, null, null);
	}

	/**
	 * Create new instance.
	 * 
	 * @param <T>
	 *            Return type.
	 * @param baseClass
	 *            The class used when no class name is given.
	 * @param className
	 *            Class name.
	 * @param paramTypes
	 *            Parameter types.
	 * @param paramValues
	 *            Parameter values.
	 * @return New instance or <code>null</code> operation fails.
	 */
	public static <T> T newInstance(Class<T> baseClass, String className, Class<?>[] paramTypes, Object[] paramValues) {

		Object o = null;

		try {

			Class<T> type;

			// baseClass is used only when className is null; a class loaded by name is not checked
			// against baseClass.
			if (className != null) {
				type = getClass(className);
			} else {
				type = baseClass;
			}

			// With null paramTypes and paramValues, this selects and calls the public no-argument
			// constructor.
			o = type.getConstructor(paramTypes).newInstance(paramValues);
		} catch (Exception e) {
			LangHelper.handleRuntime(e);
		}

		return (T) o;
	}

	/**
     * Create instance for specified class name.
     * @param <T> The result type.
     * @param className Class name.
     * @return the instance.
     */
    public static <T> T newInstance(String className) {
        // baseClass is null here, so className must not be null.
        return newInstance(null, className, null, null);
    }

    /**
	 * Create dynamic proxy of the <code>targetType</code> with the
	 * <code>handler</code>.
	 * 
	 * @param <T>
	 *            The result type.
	 * @param targetType
	 *            Target type.
	 * @param handler
	 *            The {@link InvocationHandler}.
	 * @return The result object.
	 */
	public static <T> T newProxy(Class<?> targetType, InvocationHandler handler) {
		// Proxy requires targetType to be an interface visible from the system class loader.
		return (T) Proxy.newProxyInstance(ClassLoader.getSystemClassLoader(), new Class[] { targetType }, handler);
	}

	/**
	 * Reflectively check objects structures for equality. The <code>null</code>
	 * objects and the objects of the different types are not equal. The
	 * object's property values must be equal in terms of the object's equal
	 * method or {@link #reflectEquals(Object, Object)}.
	 * 
	 * {@link List} object value size and content comparison is also supported.
	 * 
	 * @param o1
	 *            First object.
	 * @param o2
	 *            Second object.
	 * @return <code>true</code> if total object structure is equal to other.
	 */
	public static boolean reflectEquals(Object o1, Object o2) {

		boolean result = false;

		if ((o1 == null) && (o2 == null)) {
			result = true;
		} else if ((o1 != null) && (o2 != null) && (o1.getClass().equals(o2.getClass()))) {

			if (
			// Supported test types.
			o1 instanceof Boolean ||
					o1 instanceof Byte ||
					o1 instanceof Character ||
					o1 instanceof Double ||
					o1 instanceof Float ||
					o1 instanceof Integer ||
					o1 instanceof Long ||
					o1 instanceof Short ||
					o1 instanceof String) {
				// Wrapper equality follows equals, so Double NaN equals NaN while 0.0 differs from
				// -0.0.
				result = o1.equals(o2);
			} else {

				if (o1 instanceof List<?>) {

					List<?> list1 = (List<?>) o1;
					List<?> list2 = (List<?>) o2;

					if (list2.size() != list1.size()) {
						// result is still false at this point.
						return result;
					}

					// Elements are compared pairwise by position, so the same elements in a
					// different order are not equal.
					for (int i = 0; i < list1.size(); i++) {

						if (!reflectEquals(list1.get(i), list2.get(i))) {
							return result;
						}

					}

				} else {

					// Iterate fields and check for equality.
					boolean compared = false;
					for (Field f : getFields(o1.getClass())) {

						// Only public non-static fields take part; two same-class objects without
						// such fields (arrays, dates, maps) compare by their own equals, arrays by
						// content.
						if ( !isPropertyField(f) ) {
						    continue;
						}
						compared = true;

						Object value1 = getFieldValue(f, o1);
						Object value2 = getFieldValue(f, o2);

						if (!reflectEquals(value1, value2)) {
							return result;
						}
					}

					if (!compared && !Objects.deepEquals(o1, o2)) {
						return result;
					}

				}

				// Reached only when every element or property field matched, or objects without
				// property fields were equal.
				result = true;
			}
		}

		return result;
	}

	/**
	 * Assigns {@link Field} <code>value</code> on the <code>target</code>
	 * object. If field cannot be assigned an exception is thrown.
	 * 
	 * @param field
	 *            The {@link Field}.
	 * @param value
	 *            The value.
	 * @param target
	 *            The target object.
	 */
	public static void setFieldValue(Field field, Object value, Object target) {

		// Checked only when assertions are enabled.
		assert !Modifier.isFinal(field.getModifiers()) : "Must not set assign final field value: " + field;

		// Same pattern as getFieldValue: accessible only during the write and reset to false
		// afterwards.
		field.setAccessible(true);

		try {
			field.set(target, value);
		} catch (Exception e) {
			LangHelper.throwRuntime("Failed to set value of field " + field + " on target " + target, e);
		} finally {
			field.setAccessible(false);
		}

	}

	/**
	 * Represent fields as properties.
	 * 
	 * @param target
	 *            The target object.
	 * @return Format properties string.
	 */
	public static String toStringAsProperties(Object target) {
		return fieldsAsProperties(target, "\r\n");
	}

}
