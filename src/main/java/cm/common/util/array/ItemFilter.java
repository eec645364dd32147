package cm.common.util.array;

/** Decides whether an item is accepted. */
public interface ItemFilter<T> {
	/**
	 * True keeps the item in filter and removes it in removeIf.
	 */
	public boolean accept(T model);
}
