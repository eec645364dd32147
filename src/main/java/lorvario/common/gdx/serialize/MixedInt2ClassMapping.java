/*
 * Stores a MixedInt2 as the int returned by getValue and rebuilds it by passing that int to the
 * MixedInt2 constructor, so a round trip needs the constructor to accept what getValue returns.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

import lorvario.util.lang.value.MixedInt2;

final class MixedInt2ClassMapping extends ClassMapping<MixedInt2>
{

	MixedInt2ClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final MixedInt2 read(SerializeDataInput input) throws IOException {
		return new MixedInt2(input.readInt());
	}

	@Override
	public final void write(MixedInt2 object, SerializeDataOutput output) throws IOException {
		output.writeInt(object.getValue());
	}
}
