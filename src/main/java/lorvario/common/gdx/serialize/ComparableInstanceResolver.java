/*
 * Deduplicates values by comparator: a match returns the stored instance's index, otherwise the
 * value is appended and -1 returned.
 */
package lorvario.common.gdx.serialize;

import java.util.Comparator;

public class ComparableInstanceResolver<T> extends InstanceResolver<T> {

	private final Comparator<T> comparable;

	public ComparableInstanceResolver(Comparator<T> comparable) {
		super();
		this.comparable = comparable;
	}

	@Override
	public int addToInstances(T value) {
		for (int i = 0, len = instances.size(); i < len; i++) {
			// Linear scan; the first equal-comparing instance wins.
			if (comparable.compare(value, instances.get(i)) == 0) {
				uniqueInstances++;
				return i;
			}
		}
		instances.add(value);
		return -1;
	}

}
