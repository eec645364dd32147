/*
 * Stores a double array as an int length followed by each double in order, and rebuilds an array
 * of that length on read.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

/** double[] */
final class DoubleArrayClassMapping extends ClassMapping<double[]>
{
	DoubleArrayClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final double[] read(SerializeDataInput input) throws IOException {
		final int size = input.readInt();
		// A negative length fails with IOException, and zero gives an empty array.
		if (size < 0) {
			throw new IOException("Invalid size: " + size);
		}
		final double[] result = new double[size];
		for (int i = 0; i < size; i++) {
			result[i] = input.readDouble();
		}
		return result;
	}

	@Override
	public final void write(double[] object, SerializeDataOutput output) throws IOException {
		output.writeInt(object.length);
		for (double value : object) {
			output.writeDouble(value);
		}
	}

}
