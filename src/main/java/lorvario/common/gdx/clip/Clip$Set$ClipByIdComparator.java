/*
 * Orders clips by id. The overload that compares a clip with a bare id returns a positive value
 * when the id sorts after the clip's id.
 */
package lorvario.common.gdx.clip;

import java.util.Comparator;

/** compares clip with clip id */
class Clip$Set$ClipByIdComparator implements Comparator<Clip> {
	public int compare(Clip o1, String o2) {
		return o2.compareTo(o1.id);
	}

	@Override
	public int compare(Clip o1, Clip o2) {
		return o1.id.compareTo(o2.id);
	}
}
