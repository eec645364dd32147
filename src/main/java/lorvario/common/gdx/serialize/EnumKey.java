package lorvario.common.gdx.serialize;

import java.util.Arrays;

/**
 * {@link EnumKey} converts an enum constant or list of enum constants to a short key
 * built from the constants' ordinals. One instance per thread is reused by {@link #get}.
 */
public class EnumKey {

	private static final int enumRange = 500;
	private static final ThreadLocal<EnumKey> threadLocalStringBuilder = new ThreadLocal<EnumKey>() {
		@Override
		protected final EnumKey initialValue() {
			return new EnumKey();
		}
	};

	/**
	 * Checks that enum constants are in the expected order.
	 * 
	 * @param actual
	 *          expected constants
	 * @param current
	 *          current constants
	 * @return true, if both arrays are equal
	 */
	public static <V extends Enum<?>> boolean assertEnumOrder(V[] actual, V... current) {
		return Arrays.equals(actual, current);
	}

	/**
	 * Asserts that the enums of the given keys were not modified.
	 */
	private static <V extends Enum<?>> boolean assertKeys(V[] keys) {
		for (V key : keys) {
			assert EnumModificationAssertHelper.assertModification(key);
		}
		return true;
	}

	public static <V extends Enum<?>> EnumKey get(V... keys) {
		assert assertKeys(keys);
		// One instance per thread: the next get on this thread replaces keys, so call getKey
		// before that.
		EnumKey enumP = threadLocalStringBuilder.get();
		enumP.keys = keys;
		return enumP;
	}

	private Enum<?>[] keys;

	public short getKey() {
		short key = 0;
		int mul = 0;
		for (Enum<?> e : keys) {
			// Each position adds mul * 500 plus ordinal + 1, with null adding 0: (ordinal 2, null)
			// gives 3, (null, ordinal 2) gives 503. The sum is narrowed to short.
			key += mul++ * enumRange + (e == null ? 0 : (1 + e.ordinal()));
		}
		return key;
	}

	public Enum<?>[] getKeys() {
		return keys;
	}
}
