/*
 * Keeps one int scattered over four int fields and detects when those fields are altered. The
 * constructor splits the value into its four bytes, derives four more bytes by mixing the value,
 * and places both sets over mA..mD in one of 24 layouts picked by the random mSa. getValue undoes
 * that layout into two copies of the value, one built from mA and mB and one from mC and mD, and
 * throws if they differ. setValue runs the constructor on a temporary instance and copies its mSa
 * and fields, so the layout and the data it describes always change together.
 */
package lorvario.util.lang.value;

import java.io.Serializable;

import lorvario.util.math.MathUtils;

/**
 * provides some low level of protection from memory cheating
 * 
 */
public class MixedInt implements Serializable
{
	/**
	 * Java serialization writes mSa along with mA..mD and restores them without running the field
	 * initializer, so a deserialized instance keeps the layout its bytes were written with.
	 * Changing this number makes streams written under the old number fail to deserialize.
	 */
	private static final long serialVersionUID = -5328155459736745439L;

	/**
	 * Picks which byte layout an instance uses, drawn anew by the constructor and by setValue. The
	 * constructor and getValue must switch on the same mSa, so only setValue changes it, together
	 * with all four fields. Each case in getValue must stay the exact inverse of the same case in
	 * the constructor.
	 */
	private int mSa = MathUtils.getRandom().nextInt(24);

	/**
	 * Together with mB, holds the four plain bytes that getValue rebuilds into its first copy,
	 * each in a slot set by mSa, alongside scrambled bytes.
	 */
	private int mA;

	/**
	 * getValue reads it only for the first copy, together with mA.
	 */
	private int mB;

	/**
	 * With mD, holds the second copy, which getValue decodes on its own and compares with the
	 * first.
	 */
	private int mC;

	/**
	 * Written and read only through the switch on mSa. Reading it under a different mSa than the
	 * one that wrote it would pair the wrong bytes.
	 */
	private int mD;

	/**
	 * All four fields start at zero, so every byte getValue extracts is zero and both copies
	 * decode to 0 whatever mSa was drawn. This instance reads as 0 until setValue is called.
	 */
	public MixedInt()
	{
	}

	/**
	 * Stores value twice across mA..mD in the byte order chosen by mSa. Any int is accepted,
	 * including negatives and Integer.MIN_VALUE. Only setValue writes the fields after this.
	 */
	public MixedInt(int value)
	{
		// break value
		byte aByte = (byte) (value);
		// The casts keep only the low 8 bits. For 0x12345678, aByte is 0x78 and aByte2 is 0x56.
		byte aByte2 = (byte) (value >> 8);
		// For 0x12345678 this gives 0x34.
		byte aByte3 = (byte) (value >> 16);
		// Left as an int, aByte4 holds the sign-extended top byte, e.g. 0xFFFFFF80 for 0x80000000.
		// Every use masks it with 0xff, so only 0x80 reaches a slot.
		int aByte4 = value >> 24;

		// scramble value with bit to bit shift
		value = (value + 1) * 31 * 7;
		// The product wraps on overflow, and none of this mixing has to be undone because getValue
		// reads none of the scrambled bytes; they only fill slots. For value 0 the product is 217
		// (0xD9), and this line turns it into 0x16B.
		value ^= (value << 1); // 0, movingLeft 1
		// Continuing value 0: 0x16B >>> 5 is 0xB, giving 0x160. For value -1 the product is 0, and
		// every xor step keeps it 0.
		value ^= (value >>> 5); // -, movingRight 5
		// Continuing value 0: 0x160 << 9 is 0x2C000, so value ends as 0x2C160.
		value ^= (value << 9); //+, movingLeft 9

		// For input 0, scrambledA through scrambledA4 come out as 0x60, 0xC1, 0x02 and 0x00. For
		// input -1 all four are zero.
		byte scrambledA = (byte) (value);
		byte scrambledA2 = (byte) (value >> 8);
		byte scrambledA3 = (byte) (value >> 16);
		// As with aByte4, only the low 8 bits survive the 0xff masks below.
		int scrambledA4 = value >> 24;

		// Field initializers run before this body, so mSa already holds the layout drawn for this
		// instance. Each case writes all four fields, and getValue must read them back with the
		// same case.
		switch (mSa)
		{
			case 0:
				// Each byte is masked with 0xff before shifting because a byte is sign-extended
				// when promoted to int: (byte) 0x80 becomes 0xFFFFFF80, and without the mask its
				// upper ones would overwrite the other slots. Here mA holds, from low to high,
				// aByte3, scrambledA, scrambledA4, aByte4.
				mA = (aByte3 & 0xff) | ((scrambledA & 0xff) << 8)
						| ((scrambledA4 & 0xff) << 16) | ((aByte4 & 0xff) << 24);
				// mB holds scrambledA2, aByte2, scrambledA3, aByte. With mA this gives each plain
				// byte once, which getValue case 0 reassembles as the first copy.
				mB = (scrambledA2 & 0xff) | ((aByte2 & 0xff) << 8)
						| ((scrambledA3 & 0xff) << 16) | ((aByte & 0xff) << 24);
				// mC and mD carry the plain bytes again for the second copy: aByte is the top byte
				// of mC, and mD below puts aByte4, aByte3 and aByte2 in its bytes 0, 2 and 3.
				mC = (aByte & 0xff) << 24 | ((scrambledA4 & 0xff) << 16)
						| ((scrambledA2 & 0xff) << 8) | (scrambledA3 & 0xff);
				mD = (aByte4 & 0xff) | ((scrambledA & 0xff) << 8)
						| ((aByte3 & 0xff) << 16) | ((aByte2 & 0xff) << 24);
				break;
			// Layouts differ only in which slot each of the sixteen bytes takes. Editing or adding
			// a case here means editing the case with the same number in getValue.
			case 1:
				mA = (aByte4 & 0xff) | ((scrambledA & 0xff) << 8)
						| ((scrambledA2 & 0xff) << 16) | ((aByte & 0xff) << 24);
				mB = (aByte3 & 0xff) | ((scrambledA3 & 0xff) << 8)
						| ((scrambledA4 & 0xff) << 16) | ((aByte2 & 0xff) << 24);
				mC = (aByte & 0xff) | ((aByte2 & 0xff) << 8)
						| ((scrambledA2 & 0xff) << 16) | ((aByte3 & 0xff) << 24);
				mD = (aByte4 & 0xff) | ((scrambledA & 0xff) << 8)
						| ((scrambledA4 & 0xff) << 16) | ((scrambledA3 & 0xff) << 24);
				break;
			case 2:
				mA = (aByte4 & 0xff) | ((scrambledA3 & 0xff) << 8)
						| ((aByte & 0xff) << 16) | ((scrambledA4 & 0xff) << 24);
				mB = (scrambledA2 & 0xff) | ((aByte3 & 0xff) << 8)
						| ((aByte2 & 0xff) << 16) | ((scrambledA & 0xff) << 24);
				mC = (aByte & 0xff) | ((scrambledA & 0xff) << 8)
						| ((scrambledA2 & 0xff) << 16) | ((aByte2 & 0xff) << 24);
				mD = (scrambledA4 & 0xff) | ((aByte4 & 0xff) << 8)
						| ((scrambledA3 & 0xff) << 16) | ((aByte3 & 0xff) << 24);
				break;
			case 3:
				mA = (scrambledA2 & 0xff) | ((aByte2 & 0xff) << 8)
						| ((scrambledA & 0xff) << 16) | ((aByte & 0xff) << 24);
				mB = (scrambledA4 & 0xff) | ((aByte4 & 0xff) << 8)
						| ((aByte3 & 0xff) << 16) | ((scrambledA3 & 0xff) << 24);
				// Operand order in these ORs carries no meaning; only the shift decides the slot.
				// So mC here has scrambledA3 in byte 0, scrambledA2 in byte 1, aByte4 in byte 2
				// and aByte3 in byte 3.
				mC = (aByte3 & 0xff) << 24 | ((aByte4 & 0xff) << 16)
						| ((scrambledA2 & 0xff) << 8) | (scrambledA3 & 0xff);
				mD = (aByte & 0xff) << 24 | ((aByte2 & 0xff) << 16)
						| ((scrambledA & 0xff) | ((scrambledA4 & 0xff) << 8));
				break;
			case 4:
				mA = (scrambledA4 & 0xff) | ((aByte2 & 0xff) << 8)
						| ((aByte & 0xff) << 16) | ((aByte3 & 0xff) << 24);
				mB = (scrambledA3 & 0xff) | ((aByte4 & 0xff) << 8)
						| ((scrambledA2 & 0xff) << 16) | ((scrambledA & 0xff) << 24);
				mC = (aByte3 & 0xff) << 8 | (scrambledA2 & 0xff)
						| ((aByte4 & 0xff) << 16) | ((scrambledA4 & 0xff) << 24);
				mD = (aByte & 0xff) | ((scrambledA3 & 0xff) << 8)
						| ((scrambledA & 0xff) << 16) | ((aByte2 & 0xff) << 24);
				break;
			case 5:
				mA = (aByte4 & 0xff) | ((scrambledA4 & 0xff) << 8)
						| ((scrambledA & 0xff) << 16) | ((scrambledA2 & 0xff) << 24);
				mB = (scrambledA3 & 0xff) | ((aByte3 & 0xff) << 8)
						| ((aByte2 & 0xff) << 16) | ((aByte & 0xff) << 24);
				mC = (aByte & 0xff) << 24 | ((aByte2 & 0xff) << 16)
						| ((scrambledA & 0xff) << 8) | (scrambledA3 & 0xff);
				mD = (scrambledA2 & 0xff) | ((aByte4 & 0xff) << 8)
						| ((scrambledA4 & 0xff) << 16) | ((aByte3 & 0xff) << 24);
				break;
			case 6:
				mA = (aByte2 & 0xff) | ((scrambledA3 & 0xff) << 8)
						| ((scrambledA & 0xff) << 16) | ((aByte3 & 0xff) << 24);
				mB = (aByte4 & 0xff) | ((aByte & 0xff) << 8)
						| ((scrambledA4 & 0xff) << 16) | ((scrambledA2 & 0xff) << 24);
				mC = (aByte2 & 0xff) << 24 | ((aByte3 & 0xff) << 8)
						| (scrambledA2 & 0xff) | ((aByte4 & 0xff) << 16);
				mD = (aByte & 0xff) << 8 | (scrambledA4 & 0xff)
						| ((scrambledA3 & 0xff) << 16) | ((scrambledA & 0xff) << 24);
				break;
			case 7:
				mA = (scrambledA & 0xff) | ((aByte2 & 0xff) << 8)
						| ((aByte3 & 0xff) << 16) | ((aByte4 & 0xff) << 24);
				mB = (scrambledA4 & 0xff) | ((scrambledA2 & 0xff) << 8)
						| ((scrambledA3 & 0xff) << 16) | ((aByte & 0xff) << 24);
				mC = (aByte & 0xff) << 24 | ((aByte2 & 0xff) << 8)
						| (scrambledA & 0xff) | ((scrambledA2 & 0xff) << 16);
				mD = (scrambledA3 & 0xff) | ((scrambledA4 & 0xff) << 8)
						| ((aByte4 & 0xff) << 16) | ((aByte3 & 0xff) << 24);
				break;
			case 8:
				mA = (scrambledA & 0xff) | ((scrambledA3 & 0xff) << 8)
						| ((aByte & 0xff) << 16) | ((aByte2 & 0xff) << 24);
				mB = (aByte4 & 0xff) | ((scrambledA4 & 0xff) << 8)
						| ((scrambledA2 & 0xff) << 16) | ((aByte3 & 0xff) << 24);
				mC = (aByte & 0xff) << 8 | (aByte3 & 0xff)
						| ((scrambledA4 & 0xff) << 16) | ((scrambledA2 & 0xff) << 24);
				mD = (scrambledA & 0xff) | ((scrambledA3 & 0xff) << 8)
						| ((aByte2 & 0xff) << 16) | ((aByte4 & 0xff) << 24);
				break;
			case 9:
				mA = (aByte & 0xff) | ((scrambledA & 0xff) << 8)
						| ((aByte3 & 0xff) << 16) | ((scrambledA2 & 0xff) << 24);
				mB = (aByte2 & 0xff) | ((scrambledA4 & 0xff) << 8)
						| ((scrambledA3 & 0xff) << 16) | ((aByte4 & 0xff) << 24);
				mC = (aByte2 & 0xff) | ((scrambledA & 0xff) << 8)
						| ((aByte3 & 0xff) << 16) | ((scrambledA4 & 0xff) << 24);
				mD = (aByte & 0xff) << 8 | (scrambledA2 & 0xff)
						| ((aByte4 & 0xff) << 16) | ((scrambledA3 & 0xff) << 24);
				break;
			case 10:
				mA = (aByte2 & 0xff) | ((aByte & 0xff) << 8)
						| ((aByte4 & 0xff) << 16) | ((scrambledA4 & 0xff) << 24);
				mB = (scrambledA3 & 0xff) | ((scrambledA & 0xff) << 8)
						| ((aByte3 & 0xff) << 16) | ((scrambledA2 & 0xff) << 24);
				mC = (aByte2 & 0xff) | ((scrambledA & 0xff) << 8)
						| ((scrambledA3 & 0xff) << 16) | ((scrambledA2 & 0xff) << 24);
				mD = (aByte & 0xff) << 24 | (aByte4 & 0xff)
						| ((scrambledA4 & 0xff) << 8) | ((aByte3 & 0xff) << 16);
				break;
			case 11:
				mA = (scrambledA4 & 0xff) | ((scrambledA3 & 0xff) << 8)
						| ((aByte & 0xff) << 16) | ((aByte3 & 0xff) << 24);
				mB = (scrambledA & 0xff) | ((scrambledA2 & 0xff) << 8)
						| ((aByte2 & 0xff) << 16) | ((aByte4 & 0xff) << 24);
				mC = (aByte & 0xff) << 24 | ((aByte2 & 0xff) << 16)
						| ((aByte4 & 0xff) | ((scrambledA & 0xff) << 8));
				mD = (scrambledA4 & 0xff) | ((scrambledA2 & 0xff) << 8)
						| ((aByte3 & 0xff) << 16) | ((scrambledA3 & 0xff) << 24);
				break;
			case 12:
				mA = (aByte2 & 0xff) | ((aByte & 0xff) << 8)
						| ((scrambledA4 & 0xff) << 16) | ((scrambledA2 & 0xff) << 24);
				mB = (scrambledA3 & 0xff) | ((scrambledA & 0xff) << 8)
						| ((aByte3 & 0xff) << 16) | ((aByte4 & 0xff) << 24);
				mC = (aByte2 & 0xff) << 8 | (aByte4 & 0xff)
						| ((scrambledA & 0xff) << 16) | ((scrambledA3 & 0xff) << 24);
				mD = (aByte & 0xff) << 8 | (aByte3 & 0xff)
						| ((scrambledA2 & 0xff) << 16) | ((scrambledA4 & 0xff) << 24);
				break;
			case 13:
				mA = (aByte & 0xff) | ((scrambledA2 & 0xff) << 8)
						| ((aByte3 & 0xff) << 16) | ((scrambledA & 0xff) << 24);
				mB = (aByte2 & 0xff) | ((scrambledA3 & 0xff) << 8)
						| ((scrambledA4 & 0xff) << 16) | ((aByte4 & 0xff) << 24);
				mC = (aByte3 & 0xff) << 8 | (scrambledA3 & 0xff)
						| ((scrambledA4 & 0xff) << 16) | ((scrambledA & 0xff) << 24);
				mD = (aByte & 0xff) << 24 | ((aByte2 & 0xff) << 8)
						| (scrambledA2 & 0xff) | ((aByte4 & 0xff) << 16);
				break;
			case 14:
				mA = (scrambledA2 & 0xff) | ((aByte & 0xff) << 8)
						| ((aByte4 & 0xff) << 16) | ((scrambledA3 & 0xff) << 24);
				mB = (scrambledA4 & 0xff) | ((scrambledA & 0xff) << 8)
						| ((aByte2 & 0xff) << 16) | ((aByte3 & 0xff) << 24);
				mC = (aByte3 & 0xff) << 16 | (aByte4 & 0xff)
						| ((scrambledA3 & 0xff) << 8) | ((scrambledA & 0xff) << 24);
				mD = (aByte & 0xff) << 16 | ((aByte2 & 0xff) << 8)
						| (scrambledA2 & 0xff) | ((scrambledA4 & 0xff) << 24);
				break;
			case 15:
				mA = (scrambledA4 & 0xff) | ((aByte3 & 0xff) << 8)
						| ((aByte & 0xff) << 16) | ((scrambledA2 & 0xff) << 24);
				mB = (scrambledA3 & 0xff) | ((scrambledA & 0xff) << 8)
						| ((aByte4 & 0xff) << 16) | ((aByte2 & 0xff) << 24);
				// The extra parentheses only group ORs, which are associative, so the slots match
				// a flat OR: scrambledA4, scrambledA, scrambledA2, aByte3 from low to high.
				mC = (aByte3 & 0xff) << 24 | ((scrambledA4 & 0xff) | ((scrambledA & 0xff) << 8)
						| ((scrambledA2 & 0xff) << 16));
				mD = (aByte & 0xff) << 24 | ((aByte2 & 0xff) << 16)
						| ((aByte4 & 0xff) | ((scrambledA3 & 0xff) << 8));
				break;
			case 16:
				mA = (aByte3 & 0xff) | ((scrambledA4 & 0xff) << 8)
						| ((aByte2 & 0xff) << 16) | ((scrambledA & 0xff) << 24);
				mB = (scrambledA3 & 0xff) | ((aByte4 & 0xff) << 8)
						| ((scrambledA2 & 0xff) << 16) | ((aByte & 0xff) << 24);
				mC = (aByte3 & 0xff) << 8 | (scrambledA2 & 0xff)
						| ((aByte4 & 0xff) << 16) | ((scrambledA4 & 0xff) << 24);
				mD = (aByte & 0xff) << 24 | ((aByte2 & 0xff)
						| ((scrambledA & 0xff) << 8) | ((scrambledA3 & 0xff) << 16));
				break;
			case 17:
				mA = (scrambledA4 & 0xff) | ((aByte2 & 0xff) << 8)
						| ((scrambledA2 & 0xff) << 16) | ((scrambledA3 & 0xff) << 24);
				mB = (aByte4 & 0xff) | ((aByte & 0xff) << 8)
						| ((scrambledA & 0xff) << 16) | ((aByte3 & 0xff) << 24);
				mC = (aByte & 0xff) | ((scrambledA & 0xff) << 8)
						| ((aByte2 & 0xff) << 16) | ((scrambledA3 & 0xff) << 24);
				mD = (aByte4 & 0xff) | ((aByte3 & 0xff) << 8)
						| ((scrambledA4 & 0xff) << 16) | ((scrambledA2 & 0xff) << 24);
				break;
			case 18:
				mA = (scrambledA & 0xff) | ((scrambledA2 & 0xff) << 8)
						| ((aByte2 & 0xff) << 16) | ((scrambledA3 & 0xff) << 24);
				mB = (aByte4 & 0xff) | ((aByte3 & 0xff) << 8)
						| ((scrambledA4 & 0xff) << 16) | ((aByte & 0xff) << 24);
				mC = (aByte2 & 0xff) | ((scrambledA & 0xff) << 8)
						| ((scrambledA4 & 0xff) << 16) | ((scrambledA3 & 0xff) << 24);
				mD = (aByte & 0xff) | ((aByte4 & 0xff) << 8)
						| ((scrambledA2 & 0xff) << 16) | ((aByte3 & 0xff) << 24);
				break;
			case 19:
				mA = (aByte2 & 0xff) | ((aByte4 & 0xff) << 8)
						| ((scrambledA2 & 0xff) << 16) | ((scrambledA3 & 0xff) << 24);
				mB = (scrambledA & 0xff) | ((aByte3 & 0xff) << 8)
						| ((scrambledA4 & 0xff) << 16) | ((aByte & 0xff) << 24);
				mC = (aByte2 & 0xff) << 8 | (aByte4 & 0xff)
						| ((scrambledA3 & 0xff) << 16) | ((scrambledA & 0xff) << 24);
				mD = (aByte & 0xff) << 8 | (scrambledA4 & 0xff)
						| ((aByte3 & 0xff) << 16) | ((scrambledA2 & 0xff) << 24);
				break;
			case 20:
				mA = (aByte & 0xff) | ((scrambledA4 & 0xff) << 8)
						| ((aByte4 & 0xff) << 16) | ((aByte2 & 0xff) << 24);
				mB = (aByte3 & 0xff) | ((scrambledA2 & 0xff) << 8)
						| ((scrambledA & 0xff) << 16) | ((scrambledA3 & 0xff) << 24);
				mC = (aByte2 & 0xff) | ((scrambledA4 & 0xff) << 8)
						| ((aByte3 & 0xff) << 16) | ((scrambledA & 0xff) << 24);
				mD = (aByte & 0xff) << 16 | (scrambledA3 & 0xff)
						| ((scrambledA2 & 0xff) << 8) | ((aByte4 & 0xff) << 24);
				break;
			case 21:
				mA = (scrambledA & 0xff) | ((scrambledA4 & 0xff) << 8)
						| ((scrambledA2 & 0xff) << 16) | ((scrambledA3 & 0xff) << 24);
				mB = (aByte3 & 0xff) | ((aByte4 & 0xff) << 8)
						| ((aByte & 0xff) << 16) | ((aByte2 & 0xff) << 24);
				mC = (aByte4 & 0xff) << 24 | ((scrambledA4 & 0xff) << 8)
						| (scrambledA2 & 0xff) | ((scrambledA3 & 0xff) << 16);
				mD = (aByte & 0xff) << 8 | (aByte2 & 0xff)
						| ((aByte3 & 0xff) << 16) | ((scrambledA & 0xff) << 24);
				break;
			case 22:
				mA = (aByte4 & 0xff) | ((aByte2 & 0xff) << 8)
						| ((scrambledA & 0xff) << 16) | ((aByte3 & 0xff) << 24);
				mB = (scrambledA4 & 0xff) | ((aByte & 0xff) << 8)
						| ((scrambledA2 & 0xff) << 16) | ((scrambledA3 & 0xff) << 24);
				mC = (aByte2 & 0xff) << 24 | ((aByte4 & 0xff) << 8)
						| (scrambledA4 & 0xff) | ((scrambledA2 & 0xff) << 16);
				mD = (aByte & 0xff) << 24 | ((scrambledA3 & 0xff)
						| ((aByte3 & 0xff) << 8) | ((scrambledA & 0xff) << 16));
				break;
			case 23:
				mA = (aByte2 & 0xff) | ((aByte3 & 0xff) << 8)
						| ((scrambledA & 0xff) << 16) | ((scrambledA3 & 0xff) << 24);
				mB = (scrambledA2 & 0xff) | ((scrambledA4 & 0xff) << 8)
						| ((aByte & 0xff) << 16) | ((aByte4 & 0xff) << 24);
				mC = (aByte & 0xff) << 16 | ((scrambledA & 0xff) << 8)
						| (scrambledA2 & 0xff) | ((scrambledA4 & 0xff) << 24);
				mD = (scrambledA3 & 0xff) | ((aByte4 & 0xff) << 8)
						| ((aByte2 & 0xff) << 16) | ((aByte3 & 0xff) << 24);
				break;
			case 24:
				mA = (aByte2 & 0xff) | ((scrambledA2 & 0xff) << 8)
						| ((aByte4 & 0xff) << 16) | ((scrambledA & 0xff) << 24);
				mB = (scrambledA4 & 0xff) | ((aByte & 0xff) << 8)
						| ((aByte3 & 0xff) << 16) | ((scrambledA3 & 0xff) << 24);
				mC = (aByte4 & 0xff) << 8 | (scrambledA2 & 0xff)
						| ((scrambledA & 0xff) << 16) | ((scrambledA3 & 0xff) << 24);
				mD = (aByte & 0xff) << 24 | ((aByte2 & 0xff)
						| ((scrambledA4 & 0xff) << 8) | ((aByte3 & 0xff) << 16));
				break;
		}

	}

	/**
	 * Stores a new value, encoded as the constructor encodes it, with a newly drawn layout.
	 */
	public final void setValue(int value)
	{
		// The temporary instance draws its own mSa in its field initializer and encodes value with
		// it. That keeps the constructor's switch as the single place that defines each layout.
		// Two calls with the same value may store different ints when the draws differ.
		MixedInt encoded = new MixedInt(value);
		// mSa is copied together with the four fields. Fields written under one layout but read
		// under another would pair the wrong bytes.
		mSa = encoded.mSa;
		mA = encoded.mA;
		mB = encoded.mB;
		mC = encoded.mC;
		mD = encoded.mD;
	}

	/**
	 * Splits each field into four bytes and picks the bytes named by the case for mSa to rebuild
	 * the value twice, once from mA and mB and once from mC and mD. It returns the value only if
	 * both copies agree and throws RuntimeException otherwise. It reads the fields but never
	 * changes them.
	 */
	public final int getValue()
	{
		// Using >>> here and >> elsewhere makes no difference, since the (byte) cast keeps only
		// the low 8 bits either way.
		byte aByte = (byte) (mA);
		byte aByte2 = (byte) (mA >>> 8);
		byte aByte3 = (byte) (mA >>> 16);
		// aByte4 and the other top-byte ints are sign-extended by >>, and the 0xff masks below cut
		// them back to one byte.
		int aByte4 = mA >> 24;

		byte b2real = (byte) (mB);
		byte b2real2 = (byte) (mB >> 8);
		byte b2real3 = (byte) (mB >> 16);
		int b2real4 = mB >> 24;

		byte c2real = (byte) (mC);
		byte c2real2 = (byte) (mC >>> 8);
		byte c2real3 = (byte) (mC >>> 16);
		int c2real4 = mC >> 24;

		byte d2real = (byte) (mD);
		byte d2real2 = (byte) (mD >> 8);
		byte d2real3 = (byte) (mD >> 16);
		int d2real4 = mD >> 24;

		// The two start values differ, so an mSa that matches no case skips every assignment,
		// fails the comparison and throws rather than returning a default.
		int value1 = 1;
		int value2 = 0;

		switch (mSa)
		{
			case 0:
				// Case 0 undoes the constructor's case 0. Names here refer to positions in the
				// fields, not to the constructor's variables: b2real4 is aByte, b2real2 is aByte2,
				// aByte (mA byte 0) is aByte3, and aByte4 (mA top) is the old aByte4. So value1
				// rebuilds the input.
				value1 = (b2real4 & 0xff) | ((b2real2 & 0xff) << 8)
						| ((aByte & 0xff) << 16) | ((aByte4 & 0xff) << 24);
				// c2real4 is the top byte of mC, which holds aByte. d2real4, d2real3 and d2real
				// are mD bytes 3, 2 and 0, which hold aByte2, aByte3 and aByte4. For input
				// 0x12345678 both copies come out as 0x12345678.
				value2 = (c2real4 & 0xff) | ((d2real4 & 0xff) << 8)
						| ((d2real3 & 0xff) << 16) | ((d2real & 0xff) << 24);
				break;
			case 1:
				value1 = (aByte4 & 0xff) | ((b2real4 & 0xff) << 8)
						| ((b2real & 0xff) << 16) | ((aByte & 0xff) << 24);
				value2 = (c2real & 0xff) | ((c2real2 & 0xff) << 8)
						| ((c2real4 & 0xff) << 16) | ((d2real & 0xff) << 24);
				break;
			case 2:
				value1 = (aByte3 & 0xff) | ((b2real3 & 0xff) << 8)
						| ((b2real2 & 0xff) << 16) | ((aByte & 0xff) << 24);
				value2 = (c2real & 0xff) | ((c2real4 & 0xff) << 8)
						| ((d2real4 & 0xff) << 16) | ((d2real2 & 0xff) << 24);
				break;
			case 3:
				value1 = (aByte4 & 0xff) | ((aByte2 & 0xff) << 8)
						| ((b2real3 & 0xff) << 16) | ((b2real2 & 0xff) << 24);
				value2 = (d2real4 & 0xff) | ((d2real3 & 0xff) << 8)
						| ((c2real4 & 0xff) << 16) | ((c2real3 & 0xff) << 24);
				break;
			case 4:
				value1 = (aByte3 & 0xff) | ((aByte2 & 0xff) << 8)
						| ((aByte4 & 0xff) << 16) | ((b2real2 & 0xff) << 24);
				value2 = (d2real & 0xff) | ((d2real4 & 0xff) << 8)
						| ((c2real2 & 0xff) << 16) | ((c2real3 & 0xff) << 24);
				break;
			case 5:
				value1 = (b2real4 & 0xff) | ((b2real3 & 0xff) << 8)
						| ((b2real2 & 0xff) << 16) | ((aByte & 0xff) << 24);
				value2 = (c2real4 & 0xff) | ((c2real3 & 0xff) << 8)
						| ((d2real4 & 0xff) << 16) | ((d2real2 & 0xff) << 24);
				break;
			case 6:
				value1 = (b2real2 & 0xff) | ((aByte & 0xff) << 8)
						| ((aByte4 & 0xff) << 16) | ((b2real & 0xff) << 24);
				value2 = (d2real2 & 0xff) | ((c2real4 & 0xff) << 8)
						| ((c2real2 & 0xff) << 16) | ((c2real3 & 0xff) << 24);
				break;
			case 7:
				value1 = (b2real4 & 0xff) | ((aByte2 & 0xff) << 8)
						| ((aByte3 & 0xff) << 16) | ((aByte4 & 0xff) << 24);
				value2 = (c2real4 & 0xff) | ((c2real2 & 0xff) << 8)
						| ((d2real4 & 0xff) << 16) | ((d2real3 & 0xff) << 24);
				break;
			case 8:
				value1 = (aByte3 & 0xff) | ((aByte4 & 0xff) << 8)
						| ((b2real4 & 0xff) << 16) | ((b2real & 0xff) << 24);
				value2 = (c2real2 & 0xff) | ((d2real3 & 0xff) << 8)
						| ((c2real & 0xff) << 16) | ((d2real4 & 0xff) << 24);
				break;
			case 9:
				value1 = (aByte & 0xff) | ((b2real & 0xff) << 8)
						| ((aByte3 & 0xff) << 16) | ((b2real4 & 0xff) << 24);
				value2 = (d2real2 & 0xff) | ((c2real & 0xff) << 8)
						| ((c2real3 & 0xff) << 16) | ((d2real3 & 0xff) << 24);
				break;
			case 10:
				value1 = (aByte2 & 0xff) | ((aByte & 0xff) << 8)
						| ((b2real3 & 0xff) << 16) | ((aByte3 & 0xff) << 24);
				value2 = (d2real4 & 0xff) | ((c2real & 0xff) << 8)
						| ((d2real3 & 0xff) << 16) | ((d2real & 0xff) << 24);
				break;
			case 11:
				value1 = (aByte3 & 0xff) | ((b2real3 & 0xff) << 8)
						| ((aByte4 & 0xff) << 16) | ((b2real4 & 0xff) << 24);
				value2 = (c2real4 & 0xff) | ((c2real3 & 0xff) << 8)
						| ((d2real3 & 0xff) << 16) | ((c2real & 0xff) << 24);
				break;
			case 12:
				value1 = (aByte2 & 0xff) | ((aByte & 0xff) << 8)
						| ((b2real3 & 0xff) << 16) | ((b2real4 & 0xff) << 24);
				value2 = (d2real2 & 0xff) | ((c2real2 & 0xff) << 8)
						| ((d2real & 0xff) << 16) | ((c2real & 0xff) << 24);
				break;
			case 13:
				value1 = (aByte & 0xff) | ((b2real & 0xff) << 8)
						| ((aByte3 & 0xff) << 16) | ((b2real4 & 0xff) << 24);
				value2 = (d2real4 & 0xff) | ((d2real2 & 0xff) << 8)
						| ((c2real2 & 0xff) << 16) | ((d2real3 & 0xff) << 24);
				break;
			case 14:
				value1 = (aByte2 & 0xff) | ((b2real3 & 0xff) << 8)
						| ((b2real4 & 0xff) << 16) | ((aByte3 & 0xff) << 24);
				value2 = (d2real3 & 0xff) | ((d2real2 & 0xff) << 8)
						| ((c2real3 & 0xff) << 16) | ((c2real & 0xff) << 24);
				break;
			case 15:
				value1 = (aByte3 & 0xff) | ((b2real4 & 0xff) << 8)
						| ((aByte2 & 0xff) << 16) | ((b2real3 & 0xff) << 24);
				value2 = (d2real4 & 0xff) | ((d2real3 & 0xff) << 8)
						| ((c2real4 & 0xff) << 16) | ((d2real & 0xff) << 24);
				break;
			case 16:
				value1 = (b2real4 & 0xff) | ((aByte3 & 0xff) << 8)
						| ((aByte & 0xff) << 16) | ((b2real2 & 0xff) << 24);
				value2 = (d2real4 & 0xff) | ((d2real & 0xff) << 8)
						| ((c2real2 & 0xff) << 16) | ((c2real3 & 0xff) << 24);
				break;
			case 17:
				value1 = (b2real2 & 0xff) | ((aByte2 & 0xff) << 8)
						| ((b2real4 & 0xff) << 16) | ((b2real & 0xff) << 24);
				value2 = (c2real & 0xff) | ((c2real3 & 0xff) << 8)
						| ((d2real2 & 0xff) << 16) | ((d2real & 0xff) << 24);
				break;
			case 18:
				value1 = (b2real4 & 0xff) | ((aByte3 & 0xff) << 8)
						| ((b2real2 & 0xff) << 16) | ((b2real & 0xff) << 24);
				value2 = (d2real & 0xff) | ((c2real & 0xff) << 8)
						| ((d2real4 & 0xff) << 16) | ((d2real2 & 0xff) << 24);
				break;
			case 19:
				value1 = (b2real4 & 0xff) | ((aByte & 0xff) << 8)
						| ((b2real2 & 0xff) << 16) | ((aByte2 & 0xff) << 24);
				value2 = (d2real2 & 0xff) | ((c2real2 & 0xff) << 8)
						| ((d2real3 & 0xff) << 16) | ((c2real & 0xff) << 24);
				break;
			case 20:
				value1 = (aByte & 0xff) | ((aByte4 & 0xff) << 8)
						| ((b2real & 0xff) << 16) | ((aByte3 & 0xff) << 24);
				value2 = (d2real3 & 0xff) | ((c2real & 0xff) << 8)
						| ((c2real3 & 0xff) << 16) | ((d2real4 & 0xff) << 24);
				break;
			case 21:
				value1 = (b2real3 & 0xff) | ((b2real4 & 0xff) << 8)
						| ((b2real & 0xff) << 16) | ((b2real2 & 0xff) << 24);
				value2 = (d2real2 & 0xff) | ((d2real & 0xff) << 8)
						| ((d2real3 & 0xff) << 16) | ((c2real4 & 0xff) << 24);
				break;
			case 22:
				value1 = (b2real2 & 0xff) | ((aByte2 & 0xff) << 8)
						| ((aByte4 & 0xff) << 16) | ((aByte & 0xff) << 24);
				value2 = (d2real4 & 0xff) | ((c2real4 & 0xff) << 8)
						| ((d2real2 & 0xff) << 16) | ((c2real2 & 0xff) << 24);
				break;
			case 23:
				value1 = (b2real3 & 0xff) | ((aByte & 0xff) << 8)
						| ((aByte2 & 0xff) << 16) | ((b2real4 & 0xff) << 24);
				value2 = (c2real3 & 0xff) | ((d2real3 & 0xff) << 8)
						| ((d2real4 & 0xff) << 16) | ((d2real2 & 0xff) << 24);
				break;
			case 24:
				value1 = (b2real2 & 0xff) | ((aByte & 0xff) << 8)
						| ((b2real3 & 0xff) << 16) | ((aByte3 & 0xff) << 24);
				value2 = (d2real4 & 0xff) | ((d2real & 0xff) << 8)
						| ((d2real3 & 0xff) << 16) | ((d2real2 & 0xff) << 24);
				break;
		}

		// both stored copies must decode to the same value
		if (value1 != value2)
		{
			// The exception is unchecked, so callers need no throws clause, and it reaches every
			// caller of getValue and toString. Changing a field byte that holds a plain byte
			// alters exactly one copy and ends here.
			throw new RuntimeException("Memory value cheated.");
		}

		// value1 equals value2 at this point, so either one could be returned.
		return value2;
	}

	@Override
	public String toString()
	{
		// Decodes through getValue, so an instance whose copies differ throws here instead of
		// returning text. Otherwise this gives the decimal form, e.g. "-5" for -5.
		return String.valueOf(getValue());
	}

}
