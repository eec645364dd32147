/*
 * Stores a Short as one short; SerializeHelper.write tags null separately, so null never reaches
 * this mapping.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

final class ShortClassMapping extends ClassMapping<Short>
{

	ShortClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final Short read(SerializeDataInput input) throws IOException {
		return input.readShort();
	}

	@Override
	public final void write(Short object, SerializeDataOutput output) throws IOException {
		output.writeShort(object);
	}
}
