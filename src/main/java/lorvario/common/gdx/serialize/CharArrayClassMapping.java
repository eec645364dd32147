/*
 * Stores a char array as an int length followed by each char in order; for example, {'a', 'b'}
 * becomes length 2 and then the two chars.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

/** char[] */
final class CharArrayClassMapping extends ClassMapping<char[]>
{
	CharArrayClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final char[] read(SerializeDataInput input) throws IOException {
		final int size = input.readInt();
		// A negative length is rejected, and zero gives an empty array.
		if (size < 0) {
			throw new IOException("Invalid size: " + size);
		}
		final char[] result = new char[size];

		for (int i = 0; i < size; i++) {
			result[i] = input.readChar();
		}

		return result;
	}

	@Override
	public final void write(char[] object, SerializeDataOutput output) throws IOException {
		output.writeInt(object.length);
		for (char value : object) {
			output.writeChar(value);
		}
	}

}
