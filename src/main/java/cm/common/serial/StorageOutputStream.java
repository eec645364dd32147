package cm.common.serial;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class StorageOutputStream extends DataOutputStream {
	
	Serializer[] mTypes = SerializeHelper.serializers;
	
	/**
	 * Creates a DataOutputStream that uses the specified
	 * underlying OutputStream.
	 * @param out 
	 * the specified output stream
	 */
	public StorageOutputStream(OutputStream out) {
		super(out);
	}
	
	public final void writeEnum(Enum<?> e) throws IOException {
		// Null is written as -1. Ordinals are stored as shorts, so readEnum depends on the
		// constant order staying the same.
		writeShort(e == null ? -1 : e.ordinal());
	}

	public final void writeObject(Object o, Serializer[] serializers) throws IOException {
        // Same swap-and-restore pattern as StorageInputStream.readObject, scoped to a single
        // write.
        Serializer[] old = mTypes;
        mTypes = serializers;
		SerializeHelper.writeObject(o, this);
		mTypes = old;
	}

}
