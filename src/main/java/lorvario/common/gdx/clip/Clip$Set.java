/*
 * Holds a named set of clips in an array next to a parallel array of their ids, and lookups by id
 * scan the id array linearly. init fills in missing ids, points each clip back at the set and
 * initialises its timing. Setting a new texture atlas resolves every clip's layer regions. add
 * grows both arrays by one, keeping them index-aligned.
 */
package lorvario.common.gdx.clip;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.Arrays;
import java.util.List;

import lorvario.util.lang.IdAware;

public class Clip$Set extends IdAware.Impl<String> {

	private static Clip$Set$ClipByIdComparator clipByIdComparator = new Clip$Set$ClipByIdComparator();

	public Clip[] clips;

	protected transient TextureAtlas atlas;

	protected transient String[] clipsIds;

	public transient String resource;

	public Clip$Set() {
	}

	public Clip$Set(String id) {
		this(id, (Clip[]) null);
	}

	public Clip$Set(String id, List<Clip> clipsList) {
		setId(id);
		if (clipsList != null) {
			clips = new Clip[clipsList.size()];
			// An empty list yields empty arrays, while a null list leaves both arrays null.
			clipsIds = new String[clipsList.size()];
			{
				int idx = 0;
				for (final Clip clip : clipsList) {
					clips[idx] = clip;
					clipsIds[idx] = clip.getId();
					idx++;
				}
			}
		}
	}

	public Clip$Set(String id, Clip[] clips) {
		setId(id);
		// A null or empty array leaves both arrays null, unlike the list constructor, which builds
		// empty arrays for an empty list.
		if (clips != null && clips.length > 0) {
			this.clips = Arrays.copyOf(clips, clips.length);
			clipsIds = new String[clips.length];
			for (int i = 0; i < clips.length; i++) {
				clipsIds[i] = clips[i].getId();
			}
		}
	}

	@Deprecated
	private int findClipIndex(String id) {
		int low = 0;
		int high = clips.length - 1;
		while (low < high) {
			// Midpoint: for low 0 and high 4 it is 2. The loop stops once low and high are
			// adjacent, and both ends are then checked directly.
			int i = high + low >> 1;
			if (i == low) {
				break;
			}
			final int c = clipByIdComparator.compare(clips[i], id);
			// A positive result means the id sorts after clips[i], so the search moves up. It
			// relies on the clips being sorted by id, as setClipsArray leaves them.
			if (c > 0) {
				low = i; // remember range of items without index
			}
			else if (c < 0) {
				high = i; // remember range of items without index
			}
			else {
				return i;
			}

		}
		if (clipByIdComparator.compare(clips[low], id) == 0) {
			return low;
		}
		if (clipByIdComparator.compare(clips[high], id) == 0) {
			return high;
		}
		return -1;
	}

	public void add(Clip c) {
		// Both arrays must be non-null. Each add copies both arrays whole.
		final Clip[] nclips = Arrays.copyOf(clips, clips.length + 1);
		nclips[clips.length] = c;
		clips = nclips;

		final String[] nclipsIds = Arrays.copyOf(clipsIds, clipsIds.length + 1);
		nclipsIds[clipsIds.length] = c.getId();
		clipsIds = nclipsIds;
	}

	public boolean contains(String id) {
		// Null or empty ids are never reported as present.
		if (id != null && id.length() != 0) {
			for (int i = 0; i < clipsIds.length; i++) {
				if (id.equals(clipsIds[i])) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean contains(Clip clip) {
		for (int i = 0; i < clips.length; i++) {
			// Compares by reference, so a different clip object with the same id is not found.
			if (clips[i] == clip) {
				return true;
			}
		}
		return false;
	}

	public Clip get(int index) {
		return clips[index];
	}

	public Clip get(String id) {
		if (id != null) {
			// An empty id selects the first clip, or null when the set is empty.
			if (id.length() == 0) {
				if (clips.length > 0) {
					return clips[0];
				}
				return null;
			}
			for (int i = 0; i < clipsIds.length; i++) {
				if (id.equals(clipsIds[i])) {
					return clips[i];
				}
			}
		}
		return null;
	}

	@Deprecated
	public Clip[] getClipsArray() {
		return clips;
	}

	public TextureAtlas getTextureAtlas() {
		return atlas;
	}

	public int indexOf(Clip clip) {
		for (int i = 0; i < clips.length; i++) {
			if (clips[i] == clip) {
				return i;
			}
		}
		return -1;
	}

	public void init() {
		// The id array is rebuilt only when it is missing or its length differs. Existing non-null
		// ids are kept, so this only fills gaps.
		if (clipsIds == null || clipsIds.length != clips.length) {
			clipsIds = new String[clips.length];
		}
		for (int i = 0; i < clips.length; i++) {
			final Clip clip = clips[i];
			if (clipsIds[i] == null) {
				clipsIds[i] = clip.getId();
			}
			clip.set = this;
			clip.init();
			assert clip.assertState();
		}

	}

	@Deprecated
	public void setClipsArray(Clip[] value) {
		clips = value;
		// Sorts the passed array itself, in place, which the binary search in findClipIndex needs.
		Arrays.sort(clips, clipByIdComparator);
		clipsIds = new String[clips.length];
		for (int i = 0; i < clips.length; i++) {
			clipsIds[i] = clips[i].getId();
		}
	}

	public void setTextureAtlas(TextureAtlas atlas) {
		if (atlas == null) {
			throw new IllegalArgumentException("TextureAtlas cannot be null");
		}
		// Passing the same atlas again does nothing. A new atlas re-resolves all regions and
		// re-runs each clip's init through initRegions.
		if (this.atlas != atlas) {
			this.atlas = atlas;
			for (final Clip clip : clips) {
				clip.initRegions(this);
			}
		}
	}

	public int size() {
		return clips.length;
	}
}
