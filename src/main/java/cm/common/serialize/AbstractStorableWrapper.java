/*
 * Forwards storage calls to a wrapped AbstractSerializeStorable while keeping its own dirty flag,
 * which isUpdatedFlag ORs with the wrapped one. Loading, flushing, listeners and the serializer
 * all belong to the wrapped object. Subclasses can therefore change how values are stored or read
 * without touching persistence.
 */
package cm.common.serialize;

import cm.common.util.Callable.CP2;

/** wrapper that delegate all calls to wrapped {@link AbstractSerializeStorable} storage(perfomance loss is 1 extra call for each operation) */
public class AbstractStorableWrapper<M> extends AbstractSerializeStorable<M> {
	protected final AbstractSerializeStorable<M> storage;

	public AbstractStorableWrapper(final AbstractSerializeStorable<M> storage) {
		this.storage = storage;
	}

	public final void setStorageListener(final CP2<SerializeHelper, Boolean> storageListener) {
		storage.setStorageListener(storageListener);
	}

	public final CP2<SerializeHelper, Boolean> getStorageListener() {
		return storage.getStorageListener();
	}

	public final void load() {
		storage.load();
	}

	public final boolean flush() {
		final boolean flush = storage.flush();
		if (flush) {
			// Only a flush that the wrapped storage reports as done clears the wrapper's own flag.
			updatedFlag = false;
		}
		return flush;
	}

	public final void markUpdated() {
		super.markUpdated();
		storage.updatedFlag = true;
	}

	public final boolean isUpdatedFlag() {
		return updatedFlag || storage.isUpdatedFlag();
	}

	@Override
	public <T> T getValue(final M key, final T defValue) {
		return storage.getValue(key, defValue);
	}

	@Override
	public <T> T getValue(final M key, final Class<T> clazz) {
		return storage.getValue(key, clazz);
	}

	@Override
	public Object putValue(final M key, final Object value) {
		final Object putValue = storage.putValue(key, value);
		//noinspection AssignmentToSuperclassField
		updatedFlag = storage.updatedFlag;
		return putValue;
	}

	public final SerializeHelper getSerializer() {
		return storage.getSerializer();
	}

	@Override
	protected final void clearInternal() {
		// Clearing the wrapped storage also marks it updated, and clear() then sets the wrapper's
		// own flag.
		storage.clear();
	}

	@Override
	public String toString() {
		return "AbstractStorableWrapper [storage=" + storage + "]";
	}
}
