/*
 * Forwards storage operations to a wrapped storage while keeping its own dirty flag in step with
 * the delegate's: put copies the delegate's flag, setDirty sets both, isDirty reports either, and
 * a successful save clears its own. Clearing flushes the delegate.
 */
package cm.common.serial;

import cm.common.util.BiCallback;

public class StorableWrapper<M> extends AbstractStorage<M> {
	protected final AbstractStorage<M> mDelegate;

	public StorableWrapper(AbstractStorage<M> delegate) {
		mDelegate = delegate;
	}

	@Override
	public <T> T getValue(M key, Class<T> type) {
		return mDelegate.getValue(key, type);
	}

	@Override
	public Object put(M key, Object obj) {
		Object result = mDelegate.put(key, obj);
		mDirty = mDelegate.mDirty;
		return result;
	}

	@Override
	public final void setListener(BiCallback<SerializeHelper, Boolean> callback) {
		mDelegate.setListener(callback);
	}

	@Override
	public <T> T getOrDefault(M key, T value) {
		return mDelegate.getOrDefault(key, value);
	}

	@Override
	protected final void clear() {
		mDelegate.flush();
	}

	@Override
	public final boolean save() {
		// The wrapper's flag is cleared only when the delegate actually wrote; if the delegate was
		// clean, save returns false and this flag stays as it was.
		boolean result = mDelegate.save();
		if (result) {
			mDirty = false;
		}
		return result;
	}

	@Override
	public final SerializeHelper getSerializer() {
		return mDelegate.getSerializer();
	}

	@Override
	public final boolean isDirty() {
		return this.mDirty || mDelegate.isDirty();
	}

	@Override
	public final void setDirty() {
		super.setDirty();
		mDelegate.mDirty = true;
	}

	@Override
	public final BiCallback<SerializeHelper, Boolean> getListener() {
		return mDelegate.getListener();
	}

	@Override
	public final void load() {
		mDelegate.load();
	}

	@Override
	public String toString() {
		return "AbstractStorableWrapper [storage=" + mDelegate + "]";
	}

}
