/*
 * Stores a long array as an int length followed by each long in order, and rebuilds an array of
 * that length on read.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

/** long[] */
final class LongArrayClassMapping extends ClassMapping<long[]>
{
	LongArrayClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final long[] read(SerializeDataInput input) throws IOException {
		final int size = input.readInt();
		// A negative length fails with IOException, and zero gives an empty array.
		if (size < 0) {
			throw new IOException("Invalid size: " + size);
		}
		final long[] result = new long[size];
		for (int i = 0; i < size; i++) {
			result[i] = input.readLong();
		}
		return result;
	}

	@Override
	public final void write(long[] object, SerializeDataOutput output) throws IOException {
		output.writeInt(object.length);
		for (long value : object) {
			output.writeLong(value);
		}
	}

}
