/*
 * Stores a Boolean as one boolean value; null never arrives here from SerializeHelper.write, which
 * tags null separately.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

final class BooleanClassMapping extends ClassMapping<Boolean>
{

	BooleanClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final Boolean read(SerializeDataInput input) throws IOException {
		return input.readBoolean();
	}

	@Override
	public final void write(Boolean object, SerializeDataOutput output) throws IOException {
		output.writeBoolean(object);
	}
}
