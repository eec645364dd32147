package lorvario.util.lang;

public class Holder$ImmutableImpl<T> extends Holder$Impl<T> implements
		Holder$Listener<T> {

	Holder<T> target;

	/**
	 * Registers itself with the target, so the target's sets are forwarded to this wrapper's
	 * listeners and the target keeps a reference to this wrapper.
	 */
	public Holder$ImmutableImpl(Holder<T> target) {
		this.target = target;

		target.listeners().add(this);
	}

	@Override
	public T get() {
		return target.get();
	}

	@Override
	public T getValue() {
		return target.getValue();
	}

	@Override
	public void set(T value) {
		// Writes go only through the target; this view rejects every write.
		LangHelper.throwNotAllowed();
	}

	@Override
	public void setValue(T value) {
		LangHelper.throwNotAllowed();
	}

	@Override
	public void beforeSet(Holder<T> holder, T value) {
		if (listeners != null && !listeners.isEmpty()) {
			// The listeners receive this wrapper as the holder, not the target.
			fireBeforeSet(value);
		}
	}

	@Override
	public void afterSet(Holder<T> holder, T value) {
		if (listeners != null && !listeners.isEmpty()) {
			fireAfterSet(value);
		}
	}

}
