/*
 * Base class for serializable entities that can walk their public fields and call assertState on
 * nested entities, including entities held in Iterable fields. Its toString can be routed through
 * one process-wide callback. That callback is created once, at class initialization, from a class
 * name given in a system property. When the callback is absent or fails, the superclass string
 * form is used instead.
 */
package lorvario.util.lang;

import java.io.Serializable;
import java.lang.reflect.Field;

import lorvario.util.reflect.ReflectHelper;

/**
 * <p/>
 * Basis for entity
 */
public abstract class AbstractEntity extends ReflectionXmlStringViewAdapter implements Serializable {
	/**
	 * Callback toString() replacement for logging speed up
	 */
	public static transient Callable.CRP<String, Object> toStringCallback;
	public static final String KEY_TO_STRING_CALLBACK_CLASS = "AbstractEntity.toStringCallbackClass";

	static {
		// Read once when the class is initialized, so the property must be set before any entity
		// class is first used; if it is absent, the callback stays null.
		final String callbackClass = System.getProperty(KEY_TO_STRING_CALLBACK_CLASS);
		if (callbackClass != null) {
			toStringCallback = ReflectHelper.newInstance(callbackClass);
		}
	}

	private static final long serialVersionUID = 4887575599140209999L;

	/**
	 * Recursively asserts entity state
	 */
	public boolean assertState() {
		// getFields returns only public fields, inherited ones included, so non-public fields are
		// never visited.
		for (Field f : getClass().getFields()) {
			if (AbstractEntity.class.isAssignableFrom(f.getType())) {
				final AbstractEntity child = (AbstractEntity) ReflectHelper.getFieldValue(f, this);
				if (child != null) {
					child.assertState();
				}
			} else if (Iterable.class.isAssignableFrom(f.getType())) {
				final Iterable list = (Iterable) ReflectHelper.getFieldValue(f, this);
				if (list != null) {
					for (Object o : list) {
						if (o == null) {
							continue;
						}
						// The check uses the element's runtime class, so entities stored in a
						// collection of a broader element type are still visited, and other
						// elements are skipped.
						if (AbstractEntity.class.isAssignableFrom(o.getClass())) {
							((AbstractEntity) o).assertState();
						}
					}
				}
			}
		}
		// Always true, because the results of the nested calls are ignored.
		return true;
    }

    protected <T> T cast(Object o) {
        return LangHelper.cast(o);
	}

	/**
	 * Uses toStringCallback if set, falling back to the default implementation
	 * when it is not set or fails
	 */
	@Override
	public String toString() {
		String s;
		if (toStringCallback != null) {
			try {
				s = toStringCallback.call(this);
			} catch (Throwable e) {
				e.printStackTrace();
				s = super.toString();
			}
		} else {
			s = super.toString();
		}
		return s;
	}
}
