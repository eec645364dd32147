/*
 * Stores an Integer as one int; SerializeHelper.write tags null separately, so null never reaches
 * this mapping.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

final class IntegerClassMapping extends ClassMapping<Integer>
{

	IntegerClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final Integer read(SerializeDataInput input) throws IOException {
		return input.readInt();
	}

	@Override
	public final void write(Integer object, SerializeDataOutput output) throws IOException {
		output.writeInt(object);
	}
}
