package lorvario.util.lang;

/**
 * Callbacks fired on each setValue of a Holder.Impl, before and after the stored value changes.
 */
public interface Holder$Listener<T> {

	/**
	 * Called AFTER given value was set
	 * 
	 * @param holder
	 *            Holder just set.
	 * @param oldValue
	 *            Previous value.
	 */
	public void afterSet(Holder<T> holder, T oldValue);

	/**
	 * Called BEFORE given value is set
	 * 
	 * @param holder
	 *            Holder being set.
	 * @param newValue
	 *            New value.
	 */
	public void beforeSet(Holder<T> holder, T newValue);

}
