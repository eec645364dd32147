/*
 * Stores a Byte as a single byte; SerializeHelper.write tags null separately, so null never
 * reaches this mapping.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

final class ByteClassMapping extends ClassMapping<Byte>
{

	ByteClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final Byte read(SerializeDataInput input) throws IOException {
		return input.readByte();
	}

	@Override
	public final void write(Byte object, SerializeDataOutput output) throws IOException {
		output.writeByte(object);
	}
}
