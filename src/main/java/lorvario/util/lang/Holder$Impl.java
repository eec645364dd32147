package lorvario.util.lang;

import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;

public class Holder$Impl<T> extends IdAware$Impl<String> implements Holder<T> {

	/**
	 * XOR with a fixed mask undoes itself, so this one callable works as both encoder and decoder;
	 * null passes through unchanged.
	 */
	public static final Callable$CRP<Integer, Integer> CODEC_INT = new Callable$CRP<Integer, Integer>() {
		static final int MASK = 0x7a573923;

		public final Integer call(Integer in) {
			return in == null ? null : (in) ^ MASK;
		}
	};

	protected Registry<Holder$Listener<T>> listeners;

	protected T value;

	protected Callable$CRP<T, T> encoder;

	protected Callable$CRP<T, T> decoder;

	public Holder$Impl() {
	}

	public Holder$Impl(T value) {
		setValue(value);
	}

	/**
	 * The encoder is assigned before setValue, so the first value is already stored in encoded
	 * form.
	 */
	public Holder$Impl(T value, Callable$CRP<T, T> encoder, Callable$CRP<T, T> decoder) {
		this.encoder = encoder;
		this.decoder = decoder;
		setValue(value);
	}

	/**
	 * @return the encoder
	 */
	public Callable$CRP<T, T> getEncoder() {
		return encoder;
	}

	/**
	 * @param encoder
	 *            the encoder to set
	 */
	public void setEncoder(Callable$CRP<T, T> encoder) {
		this.encoder = encoder;
	}

	/**
	 * @return the decoder
	 */
	public Callable$CRP<T, T> getDecoder() {
		return decoder;
	}

	/**
	 * @param decoder
	 *            the decoder to set
	 */
	public void setDecoder(Callable$CRP<T, T> decoder) {
		this.decoder = decoder;
	}

	@Override
	public T getValue() {
		// The field holds the encoded form, so reads must decode it.
		return decoder == null ? value : decoder.call(value);
	}

	@Override
	public void setValue(T value) {
		T old = null;
		// The old value is read only when someone listens, which saves a decode on every set.
		if (listeners != null && !listeners.isEmpty()) {
			// beforeSet runs while the holder still returns the previous value.
			fireBeforeSet(value);
			old = getValue();
		}
		this.value = encoder != null ? encoder.call(value) : value;
		if (listeners != null && !listeners.isEmpty()) {
			// Listeners get the decoded previous value; with no listeners, old stays null and
			// nothing fires.
			fireAfterSet(old);
		}
	}

	void fireAfterSet(T old) {
		for (Holder$Listener<T> l : listeners) {
			l.afterSet(this, old);
		}
	}

	void fireBeforeSet(T value) {
		for (Holder$Listener<T> l : listeners) {
			l.beforeSet(this, value);
		}
	}

	@Override
	public Registry<Holder$Listener<T>> listeners() {
		// Created lazily, so the listeners field stays null until this is first called; setValue
		// checks for that.
		if (listeners == null) {
			listeners = createListeners();
		}
		return listeners;
	}

	@SuppressWarnings("unchecked")
	protected Registry<Holder$Listener<T>> createListeners() {
		return new RegistryImpl();
	}

	@Override
	public T get() {
		return getValue();
	}

	@Override
	public void set(T value) {
		setValue(value);
	}

	@Override
	public String toString() {
		// Prints the stored form, which is encoded when an encoder is set.
		return String.valueOf(value);
	}

	@Override
	public void setFrom(Holder<T> from) {
		setValue(from.getValue());
	}

}
