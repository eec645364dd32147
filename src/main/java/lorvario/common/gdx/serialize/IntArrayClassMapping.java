/*
 * Stores an int array as an int length followed by each element, so {7, 9} is written as the ints
 * 2, 7, 9.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

/** int[] */
final class IntArrayClassMapping extends ClassMapping<int[]>
{
	IntArrayClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final int[] read(SerializeDataInput input) throws IOException {
		final int size = input.readInt();
		// A negative length fails with IOException, and zero gives an empty array.
		if (size < 0) {
			throw new IOException("Invalid size: " + size);
		}
		final int[] result = new int[size];
		for (int i = 0; i < size; i++) {
			result[i] = input.readInt();
		}
		return result;
	}

	@Override
	public final void write(int[] object, SerializeDataOutput output) throws IOException {
		output.writeInt(object.length);
		for (int value : object) {
			output.writeInt(value);
		}
	}

}
