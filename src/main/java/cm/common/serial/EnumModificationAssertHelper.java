/*
 * Records the constant names of each enum it is asked about in a file-backed storage. Later checks
 * assert that stored constants were neither removed nor renamed, so only appending new constants
 * passes, and the list is re-saved whenever it changes. checkEnum returns true so callers can
 * place it inside an assert.
 */
package cm.common.serial;

import java.util.Arrays;

public class EnumModificationAssertHelper {
	private StringKeyStorable mStorage;

	private EnumModificationAssertHelper() {
		mStorage = new StringKeyStorable("EnumModificationAssertHelper.bin");
		mStorage.load();
	}

	public static <T extends Enum<?>> boolean checkEnum(T current) {
		// Created lazily; its constructor loads the storage file once.
		if (sInstance == null) {
			sInstance = new EnumModificationAssertHelper();
		}
		return sInstance._checkEnum(current);
	}

	private static EnumModificationAssertHelper sInstance;

	private <T extends Enum<?>> boolean _checkEnum(T current) {
		Enum<?>[] enumConstants = current.getDeclaringClass()
				.getEnumConstants();
		String[] currentConstants = new String[enumConstants.length];
		for (int i = 0, length = enumConstants.length; i < length; i++) {
			currentConstants[i] = enumConstants[i].name();
		}

		String className = current.getClass().toString();
		String[] storedConstants = mStorage.getValue(className, String[].class);

		if (storedConstants == null) {
			// first time this enum is seen
			mStorage.put(className, currentConstants);
			mStorage.save();
		} else {
			assert storedConstants.length <= currentConstants.length :

			"Enum modifyed, some constant(s) removed in class " + className
					+ "\nnow:\n"
					+ Arrays.toString(currentConstants)
					+ "\nbefore:\n"
					+ Arrays.toString(storedConstants);
			// Example: stored [A, B] with current [A, B, C] passes and is re-saved; current [A, C]
			// fails at index 1.
			if (!Arrays.equals(currentConstants, storedConstants)) {
				for (int i = 0; i < storedConstants.length; i++) {
					assert currentConstants[i].equals(storedConstants[i]) :

					"Constant id: " + i + " name: " + currentConstants[i]
							+ " renamed to: " + storedConstants[i];
				}
				mStorage.put(className, currentConstants);
				mStorage.save();
			}
		}

		return true;
	}
}
