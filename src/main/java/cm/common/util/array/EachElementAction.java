package cm.common.util.array;

/** callback for each element in <T> iterators */
public interface EachElementAction<T>
{
	/**
	 * Returning true selects the element. In remove, true deletes it.
	 */
	boolean run(T type);
}
