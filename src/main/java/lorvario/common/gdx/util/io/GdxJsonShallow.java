/*
 * Extends libGDX Json to bound serialization. writeValue tracks the objects on the current nesting
 * path. It replaces an object already on the path, or an object past the depth limit, with a
 * marker string carrying its hashCode. toJson clears the path after each top-level write so the
 * instance can be reused.
 */
package lorvario.common.gdx.util.io;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.Array;

import java.io.IOException;
import java.io.Writer;

public class GdxJsonShallow extends Json {

	public static final int DEFAULT_RECURSION_DEPTH = 16;
	/**
	 * Objects currently being written, outermost first; contains is called with identity
	 * comparison.
	 */
	private final Array<Object> recursionGuard = new Array<>(false,
			DEFAULT_RECURSION_DEPTH);

	/**
	 * Maximum number of open objects before nested ones are cut off; zero or negative disables the
	 * limit.
	 */
	private int stackDepth = DEFAULT_RECURSION_DEPTH;

	public GdxJsonShallow() {
		super();
	}

	public GdxJsonShallow(int stackDepth) {
		super();
		this.stackDepth = stackDepth;
	}

	public GdxJsonShallow(JsonWriter.OutputType outputType, int stackDepth) {
		super(outputType);
		this.stackDepth = stackDepth;
	}

	protected final boolean isPrimitive(Class<?> c) {
		return c.isPrimitive() || String.class.isAssignableFrom(c);
	}

	@Override
	public void toJson(Object object, Class knownType, Class elementType,
			Writer writer) {
		super.toJson(object, knownType, elementType, writer);
		recursionGuard.clear();
	}

	@Override
	public void writeValue(Object value, Class knownType, Class elementType) {
		if (value != null) {
			// object already on the current serialization path
			if (recursionGuard.contains(value, true)) {
				try {
					getWriter().value((Object) ("!recursion!: " + value.hashCode()));
					return;
				} catch (IOException e) {
					throw new SerializationException(e);
				}
			}
			// beyond the depth limit only primitives, strings and their arrays are written
			if (stackDepth > 0 && recursionGuard.size >= stackDepth) {
				Class type = value.getClass();
				boolean allow = isPrimitive(type);
				if (!allow) {
					allow = type.isArray()
							&& isPrimitive(type.getComponentType());
				}
				if (!allow) {
					try {
						getWriter().value((Object) ("!stackDepth!: " + value.hashCode()));
						return;
					} catch (IOException e) {
						throw new SerializationException(e);
					}
				}
			}
			// Pushed before the super call and popped after it, so the guard always mirrors the
			// current nesting.
			recursionGuard.add(value);
		}
		super.writeValue(value, knownType, elementType);
		if (value != null) {
			recursionGuard.pop();
		}
	}
}
