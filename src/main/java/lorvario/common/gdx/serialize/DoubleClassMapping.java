/*
 * Stores a Double as one double; SerializeHelper.write tags null separately, so null never reaches
 * this mapping.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

final class DoubleClassMapping extends ClassMapping<Double>
{

	DoubleClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final Double read(SerializeDataInput input) throws IOException {
		return input.readDouble();
	}

	@Override
	public final void write(Double object, SerializeDataOutput output) throws IOException {
		output.writeDouble(object);
	}
}
