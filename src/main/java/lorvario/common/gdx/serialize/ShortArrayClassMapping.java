/*
 * Stores a short array as an int length followed by each short in order, and rebuilds an array of
 * that length on read.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

/** short[] */
final class ShortArrayClassMapping extends ClassMapping<short[]>
{
	ShortArrayClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final short[] read(SerializeDataInput input) throws IOException {
		final int size = input.readInt();
		// A negative length fails with IOException, and zero gives an empty array.
		if (size < 0) {
			throw new IOException("Invalid size: " + size);
		}
		final short[] result = new short[size];
		for (int i = 0; i < size; i++) {
			result[i] = input.readShort();
		}
		return result;
	}

	@Override
	public final void write(short[] object, SerializeDataOutput output) throws IOException {
		output.writeInt(object.length);
		for (short value : object) {
			output.writeShort(value);
		}
	}

}
