/*
 * Stores a Float as one float; SerializeHelper.write tags null separately, so null never reaches
 * this mapping.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

final class FloatClassMapping extends ClassMapping<Float>
{

	FloatClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final Float read(SerializeDataInput input) throws IOException {
		return input.readFloat();
	}

	@Override
	public final void write(Float object, SerializeDataOutput output) throws IOException {
		output.writeFloat(object);
	}
}
