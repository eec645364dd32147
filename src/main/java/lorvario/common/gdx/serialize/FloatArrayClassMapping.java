/*
 * Stores a float array as an int length followed by each float in order, and rebuilds an array of
 * that length on read.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

/** float[] */
final class FloatArrayClassMapping extends ClassMapping<float[]>
{
	FloatArrayClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final float[] read(SerializeDataInput input) throws IOException {
		final int size = input.readInt();
		// A negative length fails with IOException, and zero gives an empty array.
		if (size < 0) {
			throw new IOException("Invalid size: " + size);
		}
		final float[] result = new float[size];
		for (int i = 0; i < size; i++) {
			result[i] = input.readFloat();
		}
		return result;
	}

	@Override
	public final void write(float[] object, SerializeDataOutput output) throws IOException {
		output.writeInt(object.length);
		for (float value : object) {
			output.writeFloat(value);
		}
	}

}
