/*
 * No-op Holder listener: both callbacks do nothing, so subclasses override only the one they need.
 */
package lorvario.util.lang;

public class Holder$Listener$Adapter<T> implements Holder$Listener<T> {

	@Override
	public void beforeSet(Holder<T> holder, T value) {
		
	}

	@Override
	public void afterSet(Holder<T> holder, T value) {
	}

}
