/*
 * Forwards reads, writes, removes, clears and flushes to a wrapped storable and shares its
 * serializer, so subclasses can layer behaviour over an existing store. The wrapper keeps its own
 * change flag, OR-ing in the wrapped flag after each put and remove.
 */
package lorvario.common.gdx.serialize;

public class AbstractStorableWrapper<M> extends AbstractSerializeStorable<M> {

	protected final AbstractSerializeStorable<M> storage;

	public AbstractStorableWrapper(AbstractSerializeStorable<M> storage) {
		this.storage = storage;
	}

	@Override
	protected void clearInternal() {
		storage.clear();
	}

	@Override
	public FileSerializeHelper getSerializer() {
		return storage.getSerializer();
	}

	public final AbstractSerializeStorable<M> getStorage() {
		return storage;
	}

	@Override
	public <T> T getValue(M key, Class<T> defaultType) {
		return storage.getValue(key, defaultType);
	}

	@Override
	public <T> T getValue(M key, T defaultValue) {
		return storage.getValue(key, defaultValue);
	}

	@Override
	protected void internalFlush() {
		storage.internalFlush();
		// Only this wrapper's flag is reset; the wrapped storable's own flag is left as it was,
		// because its internalFlush is called directly rather than its forceFlush.
		updatedFlag = false;
	}

	@Override
	protected Object internalRemove(M key) {
		Object oldValue = storage.internalRemove(key);
		updatedFlag |= storage.updatedFlag;
		return oldValue;
	}

	@Override
	public <T> boolean isValueTypeOf(M key, Class<T> classType) {
		return storage.isValueTypeOf(key, classType);
	}

	@Override
	public Object putValue(M key, Object value) {
		Object oldValue = storage.putValue(key, value);
		// Takes on the wrapped storage's flag, since that storage decides what counts as a change.
		updatedFlag |= storage.updatedFlag;
		return oldValue;
	}

}
