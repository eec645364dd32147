package lorvario.util.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import lorvario.util.lang.LangHelper;

/**
 * Reads and writes a bean property given by a path such as "a" or "a.b.c". Each step uses the
 * getter (get/is prefix) and setter (set prefix) of the property, or else a field of that name.
 * Accessors are cached per type and path.
 */
public class PropertyAccessor {

	public static final char PROPERTY_SEPARATOR = '.';
	private static final String GET_PREFIX = "get";
	private static final String SET_PREFIX = "set";
	private static final String IS_PREFIX = "is";

	/**
	 * Concurrent map shared by all users.
	 */
	static final Map<String, PropertyAccessor> cache = new ConcurrentHashMap<String, PropertyAccessor>();

	/**
	 * Thrown when a step of the path names no property of its type.
	 */
	public static class ResolutionException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public ResolutionException(String message) {
			super(message);
		}
	}

	/**
	 * One step of the path.
	 */
	static final class Step {
		final String name;
		final Class<?> type;
		Method getter;
		Method setter;
		Field field;

		Step(Class<?> owner, String name) {
			this.name = name;
			String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
			for (Method m : owner.getMethods()) {
				if (Modifier.isStatic(m.getModifiers())) {
					continue;
				}
				String n = m.getName();
				if (m.getParameterTypes().length == 0 && m.getReturnType() != void.class
						&& (n.equals(GET_PREFIX + suffix) || n.equals(IS_PREFIX + suffix))) {
					getter = m;
				}
			}
			for (Method m : owner.getMethods()) {
				if (!Modifier.isStatic(m.getModifiers()) && m.getName().equals(SET_PREFIX + suffix)
						&& m.getParameterTypes().length == 1
						&& (getter == null || m.getParameterTypes()[0].isAssignableFrom(getter.getReturnType()))) {
					setter = m;
				}
			}
			if (getter == null || setter == null) {
				Field f = ReflectHelper.findField(owner, name);
				if (f != null && !Modifier.isStatic(f.getModifiers())) {
					field = f;
					f.setAccessible(true);
				}
			}
			if (getter == null && setter == null && field == null) {
				throw new ResolutionException("No property '" + name + "' in " + owner.getName());
			}
			type = getter != null ? getter.getReturnType() : setter != null ? setter.getParameterTypes()[0] : field.getType();
		}

		Object get(Object target) throws Exception {
			return getter != null ? getter.invoke(target) : field.get(target);
		}

		void set(Object target, Object value) throws Exception {
			if (setter != null) {
				setter.invoke(target, value);
			} else {
				field.set(target, value);
			}
		}

		boolean canGet() {
			return getter != null || field != null;
		}

		boolean canSet() {
			return setter != null || (field != null && !Modifier.isFinal(field.getModifiers()));
		}
	}

	private final String path;
	private final Class<?> type;
	private final Step[] steps;

	protected PropertyAccessor(Class<?> type, String path) {
		this.type = type;
		this.path = path;
		String[] names = path.split("\\" + PROPERTY_SEPARATOR);
		steps = new Step[names.length];
		Class<?> owner = type;
		for (int i = 0; i < names.length; i++) {
			steps[i] = new Step(owner, names[i]);
			owner = steps[i].type;
		}
	}

	/**
	 * The accessor for the path on the given type, or on the class of the given object.
	 * 
	 * @throws ResolutionException
	 *             if a step of the path names no property
	 */
	public static PropertyAccessor $(Object typeOrTarget, String path) {
		if (path == null || path.length() == 0) {
			throw new ResolutionException("Empty property path on " + typeOrTarget);
		}
		Class<?> type = typeOrTarget instanceof Class ? (Class<?>) typeOrTarget : typeOrTarget.getClass();
		String key = type.getName() + ':' + path;
		PropertyAccessor accessor = cache.get(key);
		if (accessor == null) {
			accessor = new PropertyAccessor(type, path);
			cache.put(key, accessor);
		}
		return accessor;
	}

	public String getPath() {
		return path;
	}

	public boolean canGetProperty() {
		for (Step s : steps) {
			if (!s.canGet()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Every step but the last is read, the last one written.
	 */
	public boolean canSetProperty() {
		for (int i = 0; i < steps.length - 1; i++) {
			if (!steps[i].canGet()) {
				return false;
			}
		}
		return steps[steps.length - 1].canSet();
	}

	/**
	 * The declared class of the property.
	 */
	public Class<?> getPropertyClass() {
		return steps[steps.length - 1].type;
	}

	/**
	 * The declared class of the property on the given type, which may be a subclass of the type this
	 * accessor was made for.
	 */
	public Class<?> getPropertyClass(Class<?> targetType) {
		return targetType == null || targetType == type ? getPropertyClass() : $(targetType, path).getPropertyClass();
	}

	/**
	 * The value at the end of the path; null when a step on the way is null.
	 */
	public Object getProperty(Object target) {
		Object value = target;
		try {
			for (int i = 0; i < steps.length && value != null; i++) {
				value = steps[i].get(value);
			}
		} catch (Exception e) {
			LangHelper.throwRuntime("Failed to get property '" + path + "' of " + target, e);
		}
		return value;
	}

	public void setProperty(Object target, Object value) {
		Object owner = target;
		try {
			for (int i = 0; i < steps.length - 1; i++) {
				owner = steps[i].get(owner);
			}
			steps[steps.length - 1].set(owner, value);
		} catch (Exception e) {
			LangHelper.throwRuntime("Failed to set property '" + path + "' of " + target + " to " + value, e);
		}
	}

	@Override
	public String toString() {
		return type.getName() + PROPERTY_SEPARATOR + path;
	}
}
