/*
 * Records each enum type's constant names in a storable file the first time the type is seen.
 * Later calls are compared against that record, asserting that no constant was removed or renamed.
 * Appended constants are accepted and saved as the new record. The method returns true so calls
 * can sit inside assert statements.
 */
package cm.common.serialize;

import java.util.Arrays;

public class EnumModificationAssertHelper {
	private StringKeyArrayMapStorable storable;
	private static EnumModificationAssertHelper instance;

	private EnumModificationAssertHelper() {
		storable = new StringKeyArrayMapStorable("EnumModificationAssertHelper.bin");
		storable.load();
	}

	@SuppressWarnings("unchecked")
	public static <T extends Enum<?>> boolean assertModification(final T e) {
		if (instance == null) {
			instance = new EnumModificationAssertHelper();
		}
		final EnumModificationAssertHelper h = instance;

		final Class<T> classKey = (Class<T>) e.getDeclaringClass();
		final T[] consts = classKey.getEnumConstants();
		final String[] value = new String[consts.length];
		int i = 0;
		for (final T tt : consts) {
			value[i++] = tt.name();
		}

		// The key is the class of the constant passed in. For a constant with its own class body,
		// that class differs from the declaring class whose names are recorded.
		final String key = e.getClass().toString();
		final String[] props = h.storable.getValue(key, String[].class);
		if (props == null) {
			h.storable.putValue(key, value);
			h.storable.flush();
		} else {
			assert props.length <= value.length : "Enum modifyed, some constant(s) removed in class " + key + "\nnow:\n" + Arrays.toString(value) + "\nbefore:\n" + Arrays.toString(props);

			if (!Arrays.equals(value, props)) {
				i = 0;
				while (i < props.length) {
					assert value[i].equals(props[i]) : "Constant id: " + i + " name: " + value[i] + " renamed to: " + props[i];
					i++;
				}

				h.storable.putValue(key, value);
				h.storable.flush();
			}
		}

		return true;
	}
}
