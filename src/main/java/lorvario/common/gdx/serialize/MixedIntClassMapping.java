/*
 * Stores a MixedInt as the int returned by getValue and rebuilds it by passing that int to the
 * MixedInt constructor, so a round trip needs the constructor to accept what getValue returns.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

import lorvario.util.lang.value.MixedInt;

final class MixedIntClassMapping extends ClassMapping<MixedInt>
{

	MixedIntClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final MixedInt read(SerializeDataInput input) throws IOException {
		return new MixedInt(input.readInt());
	}

	@Override
	public final void write(MixedInt object, SerializeDataOutput output) throws IOException {
		output.writeInt(object.getValue());
	}
}
