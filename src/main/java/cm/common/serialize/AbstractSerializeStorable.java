/*
 * Adds persistence to the storable API. A dirty flag marks in-memory changes, and flush hands the
 * work to a FileSerializeHelper that writes the object through its StorableItem. initSerializer
 * creates that helper once, from the static factory if one is set or else as a
 * FileSerilizeHelperImpl. An optional listener is called after each save with TRUE and after each
 * load with FALSE. An optional static callback runs after load only when assertions are on.
 */
package cm.common.serialize;

import cm.common.util.Callable.CP;
import cm.common.util.Callable.CP2;
import cm.common.util.Callable.CR;

public abstract class AbstractSerializeStorable<M> extends AbstractStorable<M> {
	private static transient CP<AbstractSerializeStorable> assertCallable;

	public static void setAssertCallable() {
		AbstractSerializeStorable.assertCallable = null;
	}

	public static void setAssertCallable(final CP<AbstractSerializeStorable> assertCallable) {
		AbstractSerializeStorable.assertCallable = assertCallable;
	}

	private static CR<FileSerializeHelper> factory;

	public static void setFactory(final CR<FileSerializeHelper> factory) {
		AbstractSerializeStorable.factory = factory;
	}

	/** marks that storage updated, use {@link #flush()} to serialize */
	protected transient boolean updatedFlag;

	/**
	 * unload storage and init from scratch
	 */
	public final void clear() {
		clearInternal();
		updatedFlag = true;
	}

	protected abstract void clearInternal();

	/**
	 * Safely save storage if updated flag was marked.
	 * 
	 * @return true if was saved
	 * @invokes {@link StorableItem#save(SerializeDataOutput)}
	 */
	public boolean flush() {
		boolean flushed = false;
		if (isUpdatedFlag()) {
			// The flag is cleared before saving, and the loop repeats if save or the listener set
			// it again, so a change made meanwhile is not lost.
			do {
				updatedFlag = false;

				// Without a serializer the flag is still cleared, and flush reports true.
				if (serializer != null) {
					serializer.save();

					if (storageListener != null) {
						storageListener.call(serializer, Boolean.TRUE);
					}
				}
			} while (isUpdatedFlag());

			flushed = true;
		}
		return flushed;
	}

	public SerializeHelper getSerializer() {
		return serializer;
	}

	public boolean isUpdatedFlag() {
		return updatedFlag;
	}

	public void markUpdated() {
		updatedFlag = true;
	}

	private transient CP2<SerializeHelper, Boolean> storageListener;

	public void setStorageListener(final CP2<SerializeHelper, Boolean> storageListener) {
		this.storageListener = storageListener;
	}

	public CP2<SerializeHelper, Boolean> getStorageListener() {
		return storageListener;
	}

	protected FileSerializeHelper getSerializer(final String fileName, final String cryptKey) {
		// The name and key are set again after creation so that a factory-built helper receives
		// them too.
		final FileSerializeHelper res = factory == null ? new FileSerilizeHelperImpl(fileName, cryptKey) : factory.call();
		res.setFileName(fileName);
		res.setCryptKey(cryptKey);
		return res;
	}

	private transient FileSerializeHelper serializer;

	protected final void initSerializer(final String fileName, final String cryptKey, final StorableItem s) {
		// Meant to be called once per instance; a second call trips this check when assertions are
		// enabled.
		assert serializer == null;
		serializer = getSerializer(fileName, cryptKey);
		serializer.setStorableItem(s);
	}

	public void load() {
		serializer.load();

		if (storageListener != null) {
			storageListener.call(serializer, Boolean.FALSE);
		}

		// the assert callback runs only when assertions are enabled
		boolean assertsEnabled = false;
		assert assertsEnabled = true;
		if (assertsEnabled && assertCallable != null) {
			assertCallable.call(this);
		}
	}
}
