package lorvario.util.array;

import java.util.List;

/**
 * Static helpers that feed values to items entrywise and return the same links array for chaining.
 */
public class ILink {

	public interface Link<T> {
		/**
		 * @param value
		 *            value to be linked to item
		 */
		void link(T value);
	}

	public interface LinkModel<T> extends Link<T>, LinkProvider<T> {
	}

	public interface Link2<V, T> {
		/**
		 * @param item
		 *            an item to have a value linked to its field(s)
		 * @param value
		 *            value to be linked to item, e.g. to a specific item's field
		 */
		void link(V item, T value);
	}

	public interface LinkProvider<T> {
		T getLinked();
	}

	public interface LinkId<V> {

		void link(V item, int index);
	}

	/**
	 * Links values entrywise to items.
	 * 
	 * @param links
	 * @param values
	 */
	public static <V, T extends Link<V>> T[] link(T[] links, V[] values) {
		// Lengths are checked only with assertions enabled. Otherwise a shorter links array throws
		// ArrayIndexOutOfBoundsException, and extra links are left unlinked.
		assert links.length == values.length;
		for (int i = 0, n = values.length; i < n; i++) {
			links[i].link(values[i]);
		}
		return links;
	}

	/**
	 * Links values entrywise to items.
	 * 
	 * @param links
	 * @param values
	 */
	public static <V, T extends Link<V>> T[] link(T[] links, List<V> values) {
		// The value count drives the loop, as in the array variant.
		int length = values.size();
		assert length == links.length;
		for (int i = 0; i < length; i++) {
			links[i].link(values.get(i));
		}
		return links;
	}

	/**
	 * Links values entrywise to items.
	 * 
	 * @param links
	 * @param values
	 */
	public static <T, V> T[] link(T[] links, V[] values, Link2<T, V> i) {
		assert values.length == links.length;
		int n = values.length;
		for (int j = 0; j < n; j++) {
			i.link(links[j], values[j]);
		}
		return links;
	}

	/**
	 * Links values entrywise to items.
	 * 
	 * @param links
	 * @param values
	 */
	public static <T, V> T[] link(T[] links, List<V> values, Link2<T, V> i) {
		int length = values.size();
		assert length == links.length;
		for (int j = 0; j < length; j++) {
			i.link(links[j], values.get(j));
		}
		return links;
	}

	/**
	 * Passes each item its own position: {a, b} gives link(a, 0), link(b, 1).
	 */
	public static <T> T[] link(T[] links, LinkId<T> i) {
		int n = links.length;
		for (int j = 0; j < n; j++) {
			i.link(links[j], j);
		}
		return links;
	}
}
