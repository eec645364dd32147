/*
 * Placeholder mapping whose read and write call LangHelper.throwNotAllowed instead of touching the
 * stream; with a null class, SerializeHelper.write never picks it for a non-null object.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

import lorvario.util.lang.LangHelper;

final class MockClassMapping extends ClassMapping
{

	MockClassMapping(Class clazz, boolean instances) {
		super(clazz, instances);
	}

	@Override
	public final Object read(SerializeDataInput input) throws IOException {
		LangHelper.throwNotAllowed();
		return null;
	}

	@Override
	public final void write(Object object, SerializeDataOutput output) throws IOException {
		LangHelper.throwNotAllowed();
	}
}
