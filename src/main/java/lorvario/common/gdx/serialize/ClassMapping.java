/*
 * Base for per-class codecs: each subclass reads and writes values of clazz, and SerializeHelper
 * selects one by exact class match and uses its array index as the type tag.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

public abstract class ClassMapping<T>
{
	public final Class<T> clazz;
	public final InstanceResolver<T> instanceResolver;

	public ClassMapping(Class<T> clazz)
	{
		this(clazz, false);
	}

	@SuppressWarnings("unchecked")
	public ClassMapping(Class<T> clazz, boolean fillInstanceResolver) {
		this.clazz = clazz;
		// The resolver exists only when requested; SerializeHelper treats a null resolver as
		// meaning no back-reference support.
		this.instanceResolver = fillInstanceResolver ? new InstanceResolver<>() : null;
	}

	public abstract T read(SerializeDataInput input) throws IOException;

	public abstract void write(T object, SerializeDataOutput output) throws IOException;
}
