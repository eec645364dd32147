package lorvario.common.gdx.serialize;

import lorvario.common.gdx.GdxHelper;
import lorvario.util.lang.Callable;

public abstract class AbstractSerializeStorable<M> extends AbstractStorable<M> {

	/**
	 * Called with the storable after its serializer is loaded, when assertions are enabled.
	 */
	public static transient Callable.CP<AbstractSerializeStorable> assertCallable;
	private transient FileSerializeHelper serializer;
	protected transient boolean updatedFlag;

	@SuppressWarnings({"rawtypes", "static-method"})
	private boolean invokeAssertCallable() {
		if (assertCallable != null) {
			assertCallable.call(this);
		}
		return true;
	}

	/**
	 * Clears map from data.
	 */
	public final void clear() {
		clearInternal();
		updatedFlag = true;
	}

	protected abstract void clearInternal();

	/**
	 * Saves map, if map was updated
	 */
	public final boolean flush() {
		if (updatedFlag) {
			forceFlush();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Saves map data, without checking {@link #isUpdatedFlag()} flag
	 */
	public final void forceFlush() {
		internalFlush();
		// Cleared only after internalFlush returns, so a save that throws leaves the flag set for
		// the next flush.
		updatedFlag = false;
	}

	/**
	 * @return the serializer
	 */
	public FileSerializeHelper getSerializer() {
		return serializer;
	}

	/**
	 * Creates the serializer for the given item and loads its data.
	 */
	protected final void initSerializer(String filename, String preferenceName, IStorableItem storable) {
		// A storable gets one serializer; a second call fails this assertion when assertions are
		// enabled.
		assert serializer == null;
		assert GdxHelper.gdxThread != null : "GDX must be initialzied.";
		serializer = new FileSerializeHelper(filename, preferenceName);
		serializer.setStorableItem(0, storable);
		serializer.load();
		// Wrapped in assert so the callback runs only with assertions enabled; the helper always
		// returns true.
		assert invokeAssertCallable();
	}

	protected void internalFlush() {
		if (serializer != null) {
			serializer.save();
		}
	}

	protected abstract Object internalRemove(M key);

	/**
	 * @return true, if map or store was updated, but does not automatically flush data
	 */
	public final boolean isUpdatedFlag() {
		return updatedFlag;
	}

	/**
	 * Marks data as updated, so the next flush saves it.
	 */
	public final void markUpdated() {
		updatedFlag = true;
	}

	@Override
	public final Object remove(M key) {
		Object obj = internalRemove(key);
		// A null result leaves the flag unchanged, so removing an absent key does not cause a
		// save.
		if (obj != null) {
			updatedFlag = true;
		}
		return obj;
	}

}
