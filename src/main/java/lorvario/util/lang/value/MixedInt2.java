/*
 * Keeps an int in memory only in scrambled form. setValue reorders the value's eight 4-bit nibbles
 * with one of 30 fixed permutations and stores the bitwise complement of the result. It also
 * stores a second copy scrambled with a different permutation. getValue unscrambles both copies,
 * compares them and throws a RuntimeException if they disagree, so every read goes through that
 * check, including the arithmetic helpers, equals, hashCode and toString. The strategy number is
 * drawn at random once per instance and never changes, so the same value is laid out differently
 * in different instances.
 */
package lorvario.util.lang.value;

import java.util.ArrayList;
import java.util.Arrays;

import lorvario.util.array.ArrayUtils;
import lorvario.util.math.CalcUtils;

/**
 * store int value in memory in mixed mode: the nibbles of the value are
 * permuted by one of MAX_COUNT strategies and kept twice, with two different
 * strategies. since each instance picks its strategy randomly, the coded value
 * differs between instances, which makes memory scanning harder
 */

public class MixedInt2 implements IIntGetter {
	/**
	 * Count of strategies; the random pick and the mirror offset in setValue and getValue both
	 * work modulo this count. codeValue and decodeValue list cases 1 to 29 explicitly, and any
	 * other number, 0 included, falls into their default branch.
	 */
	public static final int MAX_COUNT = 30;

	/**
	 * value coded with current strategy, stored inverted
	 */
	private int codedValue;

	/**
	 * second mirror using different strategy
	 */
	private int checkValue;

	// coding strategy, picked randomly per instance
	private byte strategy = (byte) CalcUtils.random().nextInt(MAX_COUNT);

	/**
	 * The strategy field initializer has already run when this body starts, so setValue codes with
	 * this instance's strategy. Without this call both fields would be 0, and getValue would
	 * throw: ~0 is -1, which decodes to -1, while the check field decodes to 0.
	 */
	public MixedInt2() {
		setValue(0);
	}

	/**
	 * Same order as the no-argument constructor: the random strategy is fixed first, then value is
	 * coded with it.
	 */
	public MixedInt2(int value) {
		setValue(value);
	}

	/**
	 * Appends one term that moves nibble i of value to nibble j of the result. After value >> 4*i,
	 * the left shift by 28 keeps only that nibble, now in the top four bits, and drops any sign
	 * bits the arithmetic shift brought in. The unsigned right shift by 28 - 4*j then lands it at
	 * bit 4*j with zeros elsewhere. Example: i = 2, j = 0 gives "(value >> 8 << 28 >>> 28)",
	 * moving bits 8 to 11 down to bits 0 to 3.
	 */
	private StringBuilder addLine(StringBuilder sb, int i, int j) {
		sb.append("(value >> ").append(i * 4).append(" << 28 >>> ").append(28 - j * 4).append(")");
		return sb;
	}

	/**
	 * initialize array with integer values
	 */
	public static MixedInt2[] asArray(int... values) {
		// Each element is a new instance and so picks its own random strategy; equal inputs end up
		// coded differently per element. An empty argument list yields an empty array.
		MixedInt2[] arr = new MixedInt2[values.length];
		for (int i = 0; i < values.length; i++) {
			arr[i] = new MixedInt2(values[i]);
		}
		return arr;
	}

	/**
	 * Returns value with its nibbles reordered by permutation case_, as an OR of eight terms of
	 * the form addLine builds. Each term takes a source nibble s (value >> 4s) to a destination
	 * nibble d (>>> 28 - 4d). The default branch, which also serves case 0, sends nibble 2 to
	 * position 0, nibble 0 to 1, nibble 3 to 2, nibble 5 to 3, nibble 1 to 4 and nibble 4 to 5,
	 * and leaves nibbles 6 and 7 in place.
	 */
	private int codeValue(int value, int case_) {
		int helperValue;
		switch (case_) {
		default:
			// Example: 0x12345678 comes out as 0x12473586. Position 0 gets nibble 2 (6), position
			// 1 gets nibble 0 (8), position 2 gets nibble 3 (5), and so on.
			helperValue = (value >> 8 << 28 >>> 28) | (value >> 0 << 28 >>> 24) | (value >> 12 << 28 >>> 20)
					| (value >> 20 << 28 >>> 16) | (value >> 4 << 28 >>> 12) | (value >> 16 << 28 >>> 8)
					| (value >> 24 << 28 >>> 4) | (value >> 28 << 28 >>> 0);
			break;
		case 1:
			helperValue = (value >> 16 << 28 >>> 28) | (value >> 8 << 28 >>> 24) | (value >> 20 << 28 >>> 20)
					| (value >> 12 << 28 >>> 16) | (value >> 28 << 28 >>> 12) | (value >> 24 << 28 >>> 8)
					| (value >> 0 << 28 >>> 4) | (value >> 4 << 28 >>> 0);
			break;
		case 2:
			helperValue = (value >> 16 << 28 >>> 28) | (value >> 20 << 28 >>> 24) | (value >> 24 << 28 >>> 20)
					| (value >> 0 << 28 >>> 16) | (value >> 4 << 28 >>> 12) | (value >> 28 << 28 >>> 8)
					| (value >> 8 << 28 >>> 4) | (value >> 12 << 28 >>> 0);
			break;
		case 3:
			helperValue = (value >> 16 << 28 >>> 28) | (value >> 8 << 28 >>> 24) | (value >> 12 << 28 >>> 20)
					| (value >> 0 << 28 >>> 16) | (value >> 24 << 28 >>> 12) | (value >> 28 << 28 >>> 8)
					| (value >> 4 << 28 >>> 4) | (value >> 20 << 28 >>> 0);
			break;
		case 4:
			helperValue = (value >> 28 << 28 >>> 28) | (value >> 4 << 28 >>> 24) | (value >> 8 << 28 >>> 20)
					| (value >> 20 << 28 >>> 16) | (value >> 0 << 28 >>> 12) | (value >> 16 << 28 >>> 8)
					| (value >> 24 << 28 >>> 4) | (value >> 12 << 28 >>> 0);
			break;
		case 5:
			helperValue = (value >> 4 << 28 >>> 28) | (value >> 12 << 28 >>> 24) | (value >> 8 << 28 >>> 20)
					| (value >> 28 << 28 >>> 16) | (value >> 24 << 28 >>> 12) | (value >> 16 << 28 >>> 8)
					| (value >> 20 << 28 >>> 4) | (value >> 0 << 28 >>> 0);
			break;
		case 6:
			helperValue = (value >> 4 << 28 >>> 28) | (value >> 0 << 28 >>> 24) | (value >> 16 << 28 >>> 20)
					| (value >> 24 << 28 >>> 16) | (value >> 12 << 28 >>> 12) | (value >> 28 << 28 >>> 8)
					| (value >> 20 << 28 >>> 4) | (value >> 8 << 28 >>> 0);
			break;
		case 7:
			helperValue = (value >> 16 << 28 >>> 28) | (value >> 12 << 28 >>> 24) | (value >> 20 << 28 >>> 20)
					| (value >> 8 << 28 >>> 16) | (value >> 24 << 28 >>> 12) | (value >> 4 << 28 >>> 8)
					| (value >> 0 << 28 >>> 4) | (value >> 28 << 28 >>> 0);
			break;
		case 8:
			helperValue = (value >> 0 << 28 >>> 28) | (value >> 4 << 28 >>> 24) | (value >> 16 << 28 >>> 20)
					| (value >> 8 << 28 >>> 16) | (value >> 20 << 28 >>> 12) | (value >> 24 << 28 >>> 8)
					| (value >> 12 << 28 >>> 4) | (value >> 28 << 28 >>> 0);
			break;
		case 9:
			helperValue = (value >> 0 << 28 >>> 28) | (value >> 8 << 28 >>> 24) | (value >> 20 << 28 >>> 20)
					| (value >> 12 << 28 >>> 16) | (value >> 24 << 28 >>> 12) | (value >> 16 << 28 >>> 8)
					| (value >> 4 << 28 >>> 4) | (value >> 28 << 28 >>> 0);
			break;
		case 10:
			helperValue = (value >> 24 << 28 >>> 28) | (value >> 8 << 28 >>> 24) | (value >> 4 << 28 >>> 20)
					| (value >> 12 << 28 >>> 16) | (value >> 28 << 28 >>> 12) | (value >> 20 << 28 >>> 8)
					| (value >> 0 << 28 >>> 4) | (value >> 16 << 28 >>> 0);
			break;
		case 11:
			helperValue = (value >> 8 << 28 >>> 28) | (value >> 20 << 28 >>> 24) | (value >> 24 << 28 >>> 20)
					| (value >> 0 << 28 >>> 16) | (value >> 12 << 28 >>> 12) | (value >> 28 << 28 >>> 8)
					| (value >> 16 << 28 >>> 4) | (value >> 4 << 28 >>> 0);
			break;
		case 12:
			helperValue = (value >> 28 << 28 >>> 28) | (value >> 0 << 28 >>> 24) | (value >> 16 << 28 >>> 20)
					| (value >> 20 << 28 >>> 16) | (value >> 4 << 28 >>> 12) | (value >> 12 << 28 >>> 8)
					| (value >> 8 << 28 >>> 4) | (value >> 24 << 28 >>> 0);
			break;
		case 13:
			helperValue = (value >> 12 << 28 >>> 28) | (value >> 24 << 28 >>> 24) | (value >> 20 << 28 >>> 20)
					| (value >> 4 << 28 >>> 16) | (value >> 8 << 28 >>> 12) | (value >> 28 << 28 >>> 8)
					| (value >> 0 << 28 >>> 4) | (value >> 16 << 28 >>> 0);
			break;
		case 14:
			helperValue = (value >> 12 << 28 >>> 28) | (value >> 8 << 28 >>> 24) | (value >> 0 << 28 >>> 20)
					| (value >> 28 << 28 >>> 16) | (value >> 16 << 28 >>> 12) | (value >> 24 << 28 >>> 8)
					| (value >> 4 << 28 >>> 4) | (value >> 20 << 28 >>> 0);
			break;
		case 15:
			helperValue = (value >> 8 << 28 >>> 28) | (value >> 16 << 28 >>> 24) | (value >> 4 << 28 >>> 20)
					| (value >> 12 << 28 >>> 16) | (value >> 28 << 28 >>> 12) | (value >> 24 << 28 >>> 8)
					| (value >> 0 << 28 >>> 4) | (value >> 20 << 28 >>> 0);
			break;
		case 16:
			helperValue = (value >> 0 << 28 >>> 28) | (value >> 12 << 28 >>> 24) | (value >> 24 << 28 >>> 20)
					| (value >> 16 << 28 >>> 16) | (value >> 8 << 28 >>> 12) | (value >> 28 << 28 >>> 8)
					| (value >> 20 << 28 >>> 4) | (value >> 4 << 28 >>> 0);
			break;
		case 17:
			helperValue = (value >> 16 << 28 >>> 28) | (value >> 24 << 28 >>> 24) | (value >> 12 << 28 >>> 20)
					| (value >> 20 << 28 >>> 16) | (value >> 0 << 28 >>> 12) | (value >> 28 << 28 >>> 8)
					| (value >> 8 << 28 >>> 4) | (value >> 4 << 28 >>> 0);
			break;
		case 18:
			helperValue = (value >> 28 << 28 >>> 28) | (value >> 24 << 28 >>> 24) | (value >> 8 << 28 >>> 20)
					| (value >> 4 << 28 >>> 16) | (value >> 0 << 28 >>> 12) | (value >> 16 << 28 >>> 8)
					| (value >> 20 << 28 >>> 4) | (value >> 12 << 28 >>> 0);
			break;
		case 19:
			helperValue = (value >> 24 << 28 >>> 28) | (value >> 8 << 28 >>> 24) | (value >> 4 << 28 >>> 20)
					| (value >> 16 << 28 >>> 16) | (value >> 20 << 28 >>> 12) | (value >> 28 << 28 >>> 8)
					| (value >> 0 << 28 >>> 4) | (value >> 12 << 28 >>> 0);
			break;
		case 20:
			helperValue = (value >> 12 << 28 >>> 28) | (value >> 28 << 28 >>> 24) | (value >> 16 << 28 >>> 20)
					| (value >> 20 << 28 >>> 16) | (value >> 8 << 28 >>> 12) | (value >> 4 << 28 >>> 8)
					| (value >> 0 << 28 >>> 4) | (value >> 24 << 28 >>> 0);
			break;
		case 21:
			helperValue = (value >> 24 << 28 >>> 28) | (value >> 20 << 28 >>> 24) | (value >> 28 << 28 >>> 20)
					| (value >> 12 << 28 >>> 16) | (value >> 0 << 28 >>> 12) | (value >> 4 << 28 >>> 8)
					| (value >> 16 << 28 >>> 4) | (value >> 8 << 28 >>> 0);
			break;
		case 22:
			helperValue = (value >> 0 << 28 >>> 28) | (value >> 8 << 28 >>> 24) | (value >> 20 << 28 >>> 20)
					| (value >> 24 << 28 >>> 16) | (value >> 12 << 28 >>> 12) | (value >> 4 << 28 >>> 8)
					| (value >> 16 << 28 >>> 4) | (value >> 28 << 28 >>> 0);
			break;
		case 23:
			helperValue = (value >> 28 << 28 >>> 28) | (value >> 24 << 28 >>> 24) | (value >> 16 << 28 >>> 20)
					| (value >> 8 << 28 >>> 16) | (value >> 12 << 28 >>> 12) | (value >> 20 << 28 >>> 8)
					| (value >> 4 << 28 >>> 4) | (value >> 0 << 28 >>> 0);
			break;
		case 24:
			helperValue = (value >> 12 << 28 >>> 28) | (value >> 16 << 28 >>> 24) | (value >> 4 << 28 >>> 20)
					| (value >> 20 << 28 >>> 16) | (value >> 8 << 28 >>> 12) | (value >> 24 << 28 >>> 8)
					| (value >> 28 << 28 >>> 4) | (value >> 0 << 28 >>> 0);
			break;
		case 25:
			helperValue = (value >> 8 << 28 >>> 28) | (value >> 4 << 28 >>> 24) | (value >> 24 << 28 >>> 20)
					| (value >> 0 << 28 >>> 16) | (value >> 28 << 28 >>> 12) | (value >> 16 << 28 >>> 8)
					| (value >> 12 << 28 >>> 4) | (value >> 20 << 28 >>> 0);
			break;
		case 26:
			helperValue = (value >> 12 << 28 >>> 28) | (value >> 0 << 28 >>> 24) | (value >> 16 << 28 >>> 20)
					| (value >> 28 << 28 >>> 16) | (value >> 24 << 28 >>> 12) | (value >> 20 << 28 >>> 8)
					| (value >> 4 << 28 >>> 4) | (value >> 8 << 28 >>> 0);
			break;
		case 27:
			helperValue = (value >> 20 << 28 >>> 28) | (value >> 4 << 28 >>> 24) | (value >> 8 << 28 >>> 20)
					| (value >> 0 << 28 >>> 16) | (value >> 16 << 28 >>> 12) | (value >> 28 << 28 >>> 8)
					| (value >> 12 << 28 >>> 4) | (value >> 24 << 28 >>> 0);
			break;
		case 28:
			helperValue = (value >> 4 << 28 >>> 28) | (value >> 12 << 28 >>> 24) | (value >> 24 << 28 >>> 20)
					| (value >> 16 << 28 >>> 16) | (value >> 0 << 28 >>> 12) | (value >> 8 << 28 >>> 8)
					| (value >> 28 << 28 >>> 4) | (value >> 20 << 28 >>> 0);
			break;
		case 29:
			helperValue = (value >> 12 << 28 >>> 28) | (value >> 24 << 28 >>> 24) | (value >> 8 << 28 >>> 20)
					| (value >> 0 << 28 >>> 16) | (value >> 16 << 28 >>> 12) | (value >> 4 << 28 >>> 8)
					| (value >> 28 << 28 >>> 4) | (value >> 20 << 28 >>> 0);
			break;
		}
		return helperValue;
	}

	/**
	 * Moves nibbles back to where codeValue took them from; getValue relies on this for the same
	 * case number. In the default branch, coded nibble 1 returns to position 0, nibble 0 to 2 and
	 * nibble 4 to 1, so 0x12473586 decodes back to 0x12345678.
	 */
	private int decodeValue(int value, int case_) {
		int result;
		switch (case_) {
		default:
			result = (value >> 0 << 28 >>> 20) | (value >> 4 << 28 >>> 28) | (value >> 8 << 28 >>> 16)
					| (value >> 12 << 28 >>> 8) | (value >> 16 << 28 >>> 24) | (value >> 20 << 28 >>> 12)
					| (value >> 24 << 28 >>> 4) | (value >> 28 << 28 >>> 0);
			break;
		case 1:
			result = (value >> 0 << 28 >>> 12) | (value >> 4 << 28 >>> 20) | (value >> 8 << 28 >>> 8)
					| (value >> 12 << 28 >>> 16) | (value >> 16 << 28 >>> 0) | (value >> 20 << 28 >>> 4)
					| (value >> 24 << 28 >>> 28) | (value >> 28 << 28 >>> 24);
			break;
		case 2:
			result = (value >> 0 << 28 >>> 12) | (value >> 4 << 28 >>> 8) | (value >> 8 << 28 >>> 4)
					| (value >> 12 << 28 >>> 28) | (value >> 16 << 28 >>> 24) | (value >> 20 << 28 >>> 0)
					| (value >> 24 << 28 >>> 20) | (value >> 28 << 28 >>> 16);
			break;
		case 3:
			result = (value >> 0 << 28 >>> 12) | (value >> 4 << 28 >>> 20) | (value >> 8 << 28 >>> 16)
					| (value >> 12 << 28 >>> 28) | (value >> 16 << 28 >>> 4) | (value >> 20 << 28 >>> 0)
					| (value >> 24 << 28 >>> 24) | (value >> 28 << 28 >>> 8);
			break;
		case 4:
			result = (value >> 0 << 28 >>> 0) | (value >> 4 << 28 >>> 24) | (value >> 8 << 28 >>> 20)
					| (value >> 12 << 28 >>> 8) | (value >> 16 << 28 >>> 28) | (value >> 20 << 28 >>> 12)
					| (value >> 24 << 28 >>> 4) | (value >> 28 << 28 >>> 16);
			break;
		case 5:
			result = (value >> 0 << 28 >>> 24) | (value >> 4 << 28 >>> 16) | (value >> 8 << 28 >>> 20)
					| (value >> 12 << 28 >>> 0) | (value >> 16 << 28 >>> 4) | (value >> 20 << 28 >>> 12)
					| (value >> 24 << 28 >>> 8) | (value >> 28 << 28 >>> 28);
			break;
		case 6:
			result = (value >> 0 << 28 >>> 24) | (value >> 4 << 28 >>> 28) | (value >> 8 << 28 >>> 12)
					| (value >> 12 << 28 >>> 4) | (value >> 16 << 28 >>> 16) | (value >> 20 << 28 >>> 0)
					| (value >> 24 << 28 >>> 8) | (value >> 28 << 28 >>> 20);
			break;
		case 7:
			result = (value >> 0 << 28 >>> 12) | (value >> 4 << 28 >>> 16) | (value >> 8 << 28 >>> 8)
					| (value >> 12 << 28 >>> 20) | (value >> 16 << 28 >>> 4) | (value >> 20 << 28 >>> 24)
					| (value >> 24 << 28 >>> 28) | (value >> 28 << 28 >>> 0);
			break;
		case 8:
			result = (value >> 0 << 28 >>> 28) | (value >> 4 << 28 >>> 24) | (value >> 8 << 28 >>> 12)
					| (value >> 12 << 28 >>> 20) | (value >> 16 << 28 >>> 8) | (value >> 20 << 28 >>> 4)
					| (value >> 24 << 28 >>> 16) | (value >> 28 << 28 >>> 0);
			break;
		case 9:
			result = (value >> 0 << 28 >>> 28) | (value >> 4 << 28 >>> 20) | (value >> 8 << 28 >>> 8)
					| (value >> 12 << 28 >>> 16) | (value >> 16 << 28 >>> 4) | (value >> 20 << 28 >>> 12)
					| (value >> 24 << 28 >>> 24) | (value >> 28 << 28 >>> 0);
			break;
		case 10:
			result = (value >> 0 << 28 >>> 4) | (value >> 4 << 28 >>> 20) | (value >> 8 << 28 >>> 24)
					| (value >> 12 << 28 >>> 16) | (value >> 16 << 28 >>> 0) | (value >> 20 << 28 >>> 8)
					| (value >> 24 << 28 >>> 28) | (value >> 28 << 28 >>> 12);
			break;
		case 11:
			result = (value >> 0 << 28 >>> 20) | (value >> 4 << 28 >>> 8) | (value >> 8 << 28 >>> 4)
					| (value >> 12 << 28 >>> 28) | (value >> 16 << 28 >>> 16) | (value >> 20 << 28 >>> 0)
					| (value >> 24 << 28 >>> 12) | (value >> 28 << 28 >>> 24);
			break;
		case 12:
			result = (value >> 0 << 28 >>> 0) | (value >> 4 << 28 >>> 28) | (value >> 8 << 28 >>> 12)
					| (value >> 12 << 28 >>> 8) | (value >> 16 << 28 >>> 24) | (value >> 20 << 28 >>> 16)
					| (value >> 24 << 28 >>> 20) | (value >> 28 << 28 >>> 4);
			break;
		case 13:
			result = (value >> 0 << 28 >>> 16) | (value >> 4 << 28 >>> 4) | (value >> 8 << 28 >>> 8)
					| (value >> 12 << 28 >>> 24) | (value >> 16 << 28 >>> 20) | (value >> 20 << 28 >>> 0)
					| (value >> 24 << 28 >>> 28) | (value >> 28 << 28 >>> 12);
			break;
		case 14:
			result = (value >> 0 << 28 >>> 16) | (value >> 4 << 28 >>> 20) | (value >> 8 << 28 >>> 28)
					| (value >> 12 << 28 >>> 0) | (value >> 16 << 28 >>> 12) | (value >> 20 << 28 >>> 4)
					| (value >> 24 << 28 >>> 24) | (value >> 28 << 28 >>> 8);
			break;
		case 15:
			result = (value >> 0 << 28 >>> 20) | (value >> 4 << 28 >>> 12) | (value >> 8 << 28 >>> 24)
					| (value >> 12 << 28 >>> 16) | (value >> 16 << 28 >>> 0) | (value >> 20 << 28 >>> 4)
					| (value >> 24 << 28 >>> 28) | (value >> 28 << 28 >>> 8);
			break;
		case 16:
			result = (value >> 0 << 28 >>> 28) | (value >> 4 << 28 >>> 16) | (value >> 8 << 28 >>> 4)
					| (value >> 12 << 28 >>> 12) | (value >> 16 << 28 >>> 20) | (value >> 20 << 28 >>> 0)
					| (value >> 24 << 28 >>> 8) | (value >> 28 << 28 >>> 24);
			break;
		case 17:
			result = (value >> 0 << 28 >>> 12) | (value >> 4 << 28 >>> 4) | (value >> 8 << 28 >>> 16)
					| (value >> 12 << 28 >>> 8) | (value >> 16 << 28 >>> 28) | (value >> 20 << 28 >>> 0)
					| (value >> 24 << 28 >>> 20) | (value >> 28 << 28 >>> 24);
			break;
		case 18:
			result = (value >> 0 << 28 >>> 0) | (value >> 4 << 28 >>> 4) | (value >> 8 << 28 >>> 20)
					| (value >> 12 << 28 >>> 24) | (value >> 16 << 28 >>> 28) | (value >> 20 << 28 >>> 12)
					| (value >> 24 << 28 >>> 8) | (value >> 28 << 28 >>> 16);
			break;
		case 19:
			result = (value >> 0 << 28 >>> 4) | (value >> 4 << 28 >>> 20) | (value >> 8 << 28 >>> 24)
					| (value >> 12 << 28 >>> 12) | (value >> 16 << 28 >>> 8) | (value >> 20 << 28 >>> 0)
					| (value >> 24 << 28 >>> 28) | (value >> 28 << 28 >>> 16);
			break;
		case 20:
			result = (value >> 0 << 28 >>> 16) | (value >> 4 << 28 >>> 0) | (value >> 8 << 28 >>> 12)
					| (value >> 12 << 28 >>> 8) | (value >> 16 << 28 >>> 20) | (value >> 20 << 28 >>> 24)
					| (value >> 24 << 28 >>> 28) | (value >> 28 << 28 >>> 4);
			break;
		case 21:
			result = (value >> 0 << 28 >>> 4) | (value >> 4 << 28 >>> 8) | (value >> 8 << 28 >>> 0)
					| (value >> 12 << 28 >>> 16) | (value >> 16 << 28 >>> 28) | (value >> 20 << 28 >>> 24)
					| (value >> 24 << 28 >>> 12) | (value >> 28 << 28 >>> 20);
			break;
		case 22:
			result = (value >> 0 << 28 >>> 28) | (value >> 4 << 28 >>> 20) | (value >> 8 << 28 >>> 8)
					| (value >> 12 << 28 >>> 4) | (value >> 16 << 28 >>> 16) | (value >> 20 << 28 >>> 24)
					| (value >> 24 << 28 >>> 12) | (value >> 28 << 28 >>> 0);
			break;
		case 23:
			result = (value >> 0 << 28 >>> 0) | (value >> 4 << 28 >>> 4) | (value >> 8 << 28 >>> 12)
					| (value >> 12 << 28 >>> 20) | (value >> 16 << 28 >>> 16) | (value >> 20 << 28 >>> 8)
					| (value >> 24 << 28 >>> 24) | (value >> 28 << 28 >>> 28);
			break;
		case 24:
			result = (value >> 0 << 28 >>> 16) | (value >> 4 << 28 >>> 12) | (value >> 8 << 28 >>> 24)
					| (value >> 12 << 28 >>> 8) | (value >> 16 << 28 >>> 20) | (value >> 20 << 28 >>> 4)
					| (value >> 24 << 28 >>> 0) | (value >> 28 << 28 >>> 28);
			break;
		case 25:
			result = (value >> 0 << 28 >>> 20) | (value >> 4 << 28 >>> 24) | (value >> 8 << 28 >>> 4)
					| (value >> 12 << 28 >>> 28) | (value >> 16 << 28 >>> 0) | (value >> 20 << 28 >>> 12)
					| (value >> 24 << 28 >>> 16) | (value >> 28 << 28 >>> 8);
			break;
		case 26:
			result = (value >> 0 << 28 >>> 16) | (value >> 4 << 28 >>> 28) | (value >> 8 << 28 >>> 12)
					| (value >> 12 << 28 >>> 0) | (value >> 16 << 28 >>> 4) | (value >> 20 << 28 >>> 8)
					| (value >> 24 << 28 >>> 24) | (value >> 28 << 28 >>> 20);
			break;
		case 27:
			result = (value >> 0 << 28 >>> 8) | (value >> 4 << 28 >>> 24) | (value >> 8 << 28 >>> 20)
					| (value >> 12 << 28 >>> 28) | (value >> 16 << 28 >>> 12) | (value >> 20 << 28 >>> 0)
					| (value >> 24 << 28 >>> 16) | (value >> 28 << 28 >>> 4);
			break;
		case 28:
			result = (value >> 0 << 28 >>> 24) | (value >> 4 << 28 >>> 16) | (value >> 8 << 28 >>> 4)
					| (value >> 12 << 28 >>> 12) | (value >> 16 << 28 >>> 28) | (value >> 20 << 28 >>> 20)
					| (value >> 24 << 28 >>> 0) | (value >> 28 << 28 >>> 8);
			break;
		case 29:
			result = (value >> 0 << 28 >>> 16) | (value >> 4 << 28 >>> 4) | (value >> 8 << 28 >>> 20)
					| (value >> 12 << 28 >>> 28) | (value >> 16 << 28 >>> 12) | (value >> 20 << 28 >>> 24)
					| (value >> 24 << 28 >>> 0) | (value >> 28 << 28 >>> 8);
			break;
		}
		return result;
	}

	/**
	 * generates source of codeValue/decodeValue with count random nibble
	 * permutations
	 */
	private StringBuilder generateCode(int count) {
		// One buffer serves twice: processLine uses it as scratch for each expression, then it is
		// cleared and refilled with the final source text.
		StringBuilder sb = new StringBuilder();
		ArrayList<String> codeLines = new ArrayList<String>();
		ArrayList<String> decodeLines = new ArrayList<String>();
		int j;
		ArrayUtils.ICompareDIfferent<int[], int[]> cmp = new ArrayUtils.ICompareDIfferent<int[], int[]>() {
			@Override
			public boolean compare(int[] item0, int[] item1) {
				return Arrays.equals(item0, item1);
			}
		};
		ArrayList<int[]> list = new ArrayList<int[]>();
		// Runs until count distinct permutations are collected. Duplicates do not lower count, so
		// count must not exceed 40320, the number of orders of 8 nibbles, or the loop never ends.
		while (count > 0) {
			// Starts from the identity order 0..7, so every shuffle is a true permutation with no
			// repeated or missing nibble.
			int[] ary = new int[8];
			for (j = 0; j < ary.length; j++) {
				ary[j] = j;
			}
			ArrayUtils.shuffle(ary);
			// Matches by array contents through cmp, using Arrays.equals. A null result means this
			// order is new; any other result means a repeat, which is discarded.
			int[] index = ArrayUtils.find(list, ary, cmp);
			if (index == null) {
				list.add(ary);
				count--;
				// The same permutation feeds both lists, so entry k of codeLines and entry k of
				// decodeLines are inverse expressions.
				processLine(ary, sb, codeLines, true);
				processLine(ary, sb, decodeLines, false);
			}
		}
		// Drops the last expression processLine left in the buffer before the method text is
		// written.
		sb.setLength(0);
		sb.append("private int codeValue(int value, int strategy){\n");
		sb.append("switch(strategy) {\n");
		int index = 0;
		for (String s : codeLines) {
			// The first expression is labeled both default and case 0, so unknown strategy numbers
			// share branch 0 in both generated methods, as in the written-out switches.
			if (index == 0) {
				sb.append("default: \n");
			}
			// The post-increment numbers the cases 0 to count-1 in list order, keeping the code
			// and decode cases aligned.
			sb.append("case " + index++ + ": \n");
			sb.append("return ");
			sb.append(s);
			sb.append(";\n");
		}
		sb.append("}}");
		sb.append("private int decodeValue(int value, int strategy){\n");
		sb.append("switch(strategy) {\n");
		// Reset so the decode cases restart at 0 and line up with the code cases.
		index = 0;
		for (String s : decodeLines) {
			if (index == 0) {
				sb.append("default: \n");
			}
			sb.append("case " + index++ + ": \n");
			sb.append("return ");
			sb.append(s);
			sb.append(";\n");
		}
		sb.append("}}");
		return sb;
	}

	/**
	 * Turns one permutation into a single OR expression. For coding, result nibble i is read from
	 * source nibble ary[i]; for decoding, source nibble i is written to result nibble ary[i],
	 * which undoes the coding. Example: ary[0] = 2 gives the code term "(value >> 8 << 28 >>> 28)"
	 * and the decode term "(value >> 0 << 28 >>> 20)".
	 */
	private void processLine(int[] ary, StringBuilder sb, ArrayList<String> list, boolean code) {
		sb.setLength(0);
		for (int i = 0; i < ary.length; i++) {
			if (code) {
				addLine(sb, ary[i], i);
			} else {
				addLine(sb, i, ary[i]);
			}
			// Puts the separator only between terms, so the eight terms yield seven " | ".
			if (i != ary.length - 1) {
				sb.append(" | ");
			}
		}
		list.add(sb.toString());
	}

	/**
	 * Stores the same value in every element, each coded with that element's own strategy. A null
	 * element throws NullPointerException at the instance call.
	 */
	public static void setValue(int value, MixedInt2... arr) {
		for (MixedInt2 mi : arr) {
			mi.setValue(value);
		}
	}

	/**
	 * Reads through getValue before writing, so a mismatched pair throws before anything is
	 * overwritten. The sum wraps on int overflow: Integer.MAX_VALUE plus 1 stores
	 * Integer.MIN_VALUE.
	 */
	public void add(int val) {
		int v = getValue();
		v += val;
		setValue(v);
	}

	/**
	 * Same read, change and recode sequence as add with -1; Integer.MIN_VALUE wraps to
	 * Integer.MAX_VALUE.
	 */
	public void decrease() {
		int v = getValue();
		v--;
		setValue(v);
	}

	/**
	 * Compares decoded values rather than the stored fields, because those fields depend on each
	 * instance's random strategy. The getClass test rejects subclasses. A mismatched pair on
	 * either side makes this throw instead of returning false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MixedInt2 other = (MixedInt2) obj;
		if (getValue() != other.getValue())
			return false;
		return true;
	}

	@Override
	public int getValue() {
		// Undoes the complement applied in setValue before unscrambling with the main strategy.
		int value = decodeValue(~codedValue, strategy);
		// The mirror strategy is (strategy + 15) % 30, so 20 pairs with 5 and 3 with 18. Because
		// 15 is not a multiple of 30, the mirror always differs from the main strategy. A write
		// that changes only one of the two fields makes the decodings disagree.
		if (value != decodeValue(checkValue, (strategy + 15) % MAX_COUNT)) {
			// value mismatch, memory was modified externally
			throw new RuntimeException("Memory value cheated.");
		}
		return value;
	}

	/**
	 * Uses the decoded value, so equal values hash equally whatever their strategies, consistent
	 * with equals. Like equals, it throws on a mismatched pair.
	 */
	@Override
	public int hashCode() {
		return getValue();
	}

	/**
	 * Same read, change and recode sequence as add with 1; Integer.MAX_VALUE wraps to
	 * Integer.MIN_VALUE.
	 */
	public void increase() {
		int v = getValue();
		v++;
		setValue(v);
	}

	/**
	 * Writes both fields from the new value without reading the old ones, so it also replaces a
	 * mismatched pair without throwing.
	 */
	public void setValue(int value) {
		// Stored as the complement of the coded form, so a plain value and its coded form never
		// sit in the field directly; getValue complements again before decoding.
		codedValue = ~codeValue(value, strategy);
		// The mirror is coded with the partner strategy and is not complemented; getValue decodes
		// it the same way for the comparison.
		checkValue = codeValue(value, (strategy + 15) % MAX_COUNT);
	}

	/**
	 * Goes through getValue, so printing an instance whose two fields disagree throws the
	 * RuntimeException.
	 */
	@Override
	public String toString() {
		return String.valueOf(getValue());
	}
}
