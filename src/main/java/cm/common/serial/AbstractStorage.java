/*
 * Adds persistence to the key-value storage: init builds a serializer for a tag and crypt key,
 * save writes through its reset while the storage is dirty, and load calls its isCryptEnabled. A
 * listener, if set, is called after each, with true for save and false for load.
 */
package cm.common.serial;

import cm.common.util.BiCallback;
import cm.common.util.Callback;
import cm.common.util.Supplier;

public abstract class AbstractStorage<M> extends BaseStorage<M> {
	private transient NamedSerializer mSerializer;

	private transient BiCallback<SerializeHelper, Boolean> mCallback;

	public void setListener(BiCallback<SerializeHelper, Boolean> callback) {
		mCallback = callback;
	}

	/**
	 * Call once before save or load; a repeat trips the assert, and load throws
	 * NullPointerException if this never ran.
	 */
	protected final void init(String tag, String cryptKey, Persistable handler) {
		assert mSerializer == null;
		mSerializer = createSerializer(tag, cryptKey);
		mSerializer.setHandler(handler);
	}

	protected abstract void clear();

	private static transient Callback<AbstractStorage> sFactory;
	private static Supplier<NamedSerializer> sFactoryHolder;
	protected transient boolean mDirty;

	public static void setSerializerFactory(
			Supplier<NamedSerializer> createSerializer) {
		sFactoryHolder = createSerializer;
	}

	public static void reset() {
		sFactory = null;
	}

	protected NamedSerializer createSerializer(String tag, String cryptKey) {
		NamedSerializer s;
		if (sFactoryHolder != null) {
			s = sFactoryHolder.call();
		} else {
			s = new FileSerializer(tag, cryptKey);
		}

		// The name and key are applied even to a serializer made by the supplier.
		s.setName(tag);
		s.setCryptKey(cryptKey);
		return s;
	}

	public final void flush() {
		clear();
		mDirty = true;
	}

	public boolean save() {
		boolean result = false;
		if (isDirty()) {
			// Dirty is cleared before each write, so a listener that marks the storage dirty again
			// during the callback forces another pass.
			do {
				mDirty = false;
				if (mSerializer != null) {
					mSerializer.reset();
					if (mCallback != null) {
						mCallback.call(mSerializer, true);
					}
				}
			} while (isDirty());
			result = true;
		}
		return result;
	}

	public SerializeHelper getSerializer() {
		return mSerializer;
	}

	public boolean isDirty() {
		return mDirty;
	}

	public void setDirty() {
		mDirty = true;
	}

	public BiCallback<SerializeHelper, Boolean> getListener() {

		return mCallback;
	}

	public void load() {
		mSerializer.isCryptEnabled();
		if (mCallback != null) {
			mCallback.call(mSerializer, false);
		}
	}
}
