package lorvario.common.gdx.serialize;

import java.util.Arrays;

import lorvario.util.lang.LangHelper;

/**
 * Stores the constant names of enums and asserts that constants were not removed or renamed.
 */
public class EnumModificationAssertHelper {

	private static EnumModificationAssertHelper instance;

	/**
	 * Saved names persist in this file, so checks compare against earlier runs.
	 */
	private SerializableMapEntry storable = new SerializableMapEntry("EnumModificationAssertHelper.bin");

	private EnumModificationAssertHelper() {
	}

	@SuppressWarnings("boxing")
	private <T extends Enum<?>> boolean assertEnum(T enumValue) {
		String[] names = getAsStringArray(enumValue);
		String key = enumValue.getClass().toString();
		// The first time an enum class is seen, its names are stored as the baseline.
		String[] actual = storable.getValue(key, String[].class);
		if (actual == null) {
			storable.putValue(key, names);
			storable.flush();
		} else {
			// Constants may only be appended: fewer names, or a different name at an existing
			// index, fails.
			assert actual.length <= names.length : "Enum modifyed, some constant(s) removed in class " + key + "\nnow:\n"
					+ Arrays.toString(names) + "\nbefore:\n" + Arrays.toString(actual);
			if (!Arrays.equals(names, actual)) {
				for (int i = 0; i < actual.length; i++) {
					assert names[i].equals(actual[i]) : "Constant id: " + i + " name: " + names[i] + " renamed to: " + actual[i];
				}
				// Saves the longer list so appended constants join the baseline.
				storable.putValue(key, names);
				storable.flush();
			}
		}
		return true;
	}

	/**
	 * Asserts that the toString method of an enum constant is not overridden.
	 * 
	 * @param o
	 */
	public static boolean assertEnumToString(Object o) {
		if (o != null) {
			if (o.getClass().isEnum()) {
				Enum<?> enumConstant = (Enum<?>)o;
				assert enumConstant.name().equals(enumConstant.toString()) : "toString enum method overrided "
						+ o.getClass().toString();
			}
		}
		return true;
	}

	public static <T extends Enum<T>> boolean assertModification(Class<T> classEnum) {
		// Any constant works, since the names come from its declaring class.
		return assertModification(LangHelper.randomValue(classEnum));
	}

	/**
	 * Saves the constant names of the {@link Enum} and asserts that none were renamed or removed.
	 * 
	 * @param <T>
	 * @param enumValue
	 * @return
	 */
	public static <T extends Enum<?>> boolean assertModification(T enumValue) {
		if (instance == null) {
			instance = new EnumModificationAssertHelper();
		}
		return instance.assertEnum(enumValue);
	}

	private <T extends Enum<?>> String[] getAsStringArray(T enumValue) {
		@SuppressWarnings("unchecked")
		T[] enums = (T[])enumValue.getDeclaringClass().getEnumConstants();
		String[] names = new String[enums.length];
		int i = 0;
		for (T t : enums) {
			names[i++] = t.name();
		}
		return names;
	}

}
