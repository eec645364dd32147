/*
 * Data input stream that reads objects through SerializeHelper, installing a caller-chosen
 * serializer array for each read and restoring the previous one afterwards.
 */
package cm.common.serial;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StorageInputStream extends DataInputStream {

	Serializer[] mTypes = SerializeHelper.serializers;

	/**
	 * Creates a DataInputStream that uses the specified underlying InputStream.
	 * @param in 
	 * the specified input stream
	 */
	public StorageInputStream(InputStream in) {
		super(in);
	}

	public final <T extends Enum<T>> T readEnum(Class<T> type) throws IOException {
		T result = null;
		int idx = readShort();
		// A negative index, as written for a null enum, yields null; otherwise the index selects
		// the constant by ordinal.
		if (idx >= 0) {
			result = type.getEnumConstants()[idx];
		}
		return result;
	}

	public final Object readObject() throws IOException {
		return readObject(mTypes);
	}
	
	public final Object readObject(Serializer[] serializers) throws IOException {
		Serializer[] old = mTypes;
		mTypes = serializers;
		Object object = SerializeHelper.readObject(this);
		mTypes = old;
		return object;
	}
	
}
