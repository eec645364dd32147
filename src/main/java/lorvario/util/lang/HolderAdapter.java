/*
 * Turns holder changes into calls: after each set, call receives the holder's current value, not
 * the old one.
 */
package lorvario.util.lang;

public abstract class HolderAdapter<T> implements Callable.CP<T>, Holder$Listener<T> {

	@Override
	public void beforeSet(Holder<T> holder, T value) {
	}

	@Override
	public void afterSet(Holder<T> holder, T oldValue) {
		call(holder.get());
	}

}
