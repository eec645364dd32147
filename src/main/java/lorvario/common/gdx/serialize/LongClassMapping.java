/*
 * Stores a Long as one long; SerializeHelper.write tags null separately, so null never reaches
 * this mapping.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

final class LongClassMapping extends ClassMapping<Long>
{

	LongClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final Long read(SerializeDataInput input) throws IOException {
		return input.readLong();
	}

	@Override
	public final void write(Long object, SerializeDataOutput output) throws IOException {
		output.writeLong(object);
	}
}
