/*
 * Describes an animation clip built from layers of timed frames. init lays each layer's frames end
 * to end, links neighbouring frames and computes transform deltas to the next frame. It then sets
 * the clip duration to the longest layer and snaps each layer's last frame to that duration.
 * assertState re-checks these invariants, and the set back-reference ties a clip to its Clip$Set
 * for region lookup and cloning.
 */
package lorvario.common.gdx.clip;

import lorvario.util.lang.IdAware;
import lorvario.util.lang.LangHelper;

public class Clip extends IdAware.Impl<String> implements Cloneable {

	public static final float FLOAT_ERROR_THRESHOLD = 0.0001F;

	public float duration;

	public Clip$Layer[] layers;

	public transient Clip$Set set;

	public boolean assertState() {
		assert set != null;
		assert set.contains(this);
		for (final Clip$Layer l : layers) {
			assert l.index == LangHelper.indexOf(layers, l, true);
			assert l.frames.length > 0;
			Clip$Frame prevFrame = null;
			for (final Clip$Frame f : l.frames) {
				assert f.index == LangHelper.indexOf(l.frames, f, true);
				assert f.beginTime == (prevFrame == null ? 0 : prevFrame.endTime);
				assert f.duration > 0;
				assert f.prevFrame == prevFrame;
				if (prevFrame != null) {
					assert prevFrame.endTime == f.beginTime;
					assert prevFrame.nextFrame == f;
				}
				prevFrame = f;
			}

			assert prevFrame.endTime == duration;
		}
		return true;
	}

	@Override
	public Object clone() {
		try {
			final Clip clone = (Clip) super.clone();
			if (layers != null) {
				clone.layers = new Clip$Layer[layers.length];
				for (int i = 0; i < layers.length; i++) {
					clone.layers[i] = layers[i].clone();
				}
			}
			// The clone gets its own set built from a copy of the clip array, with its own slot
			// swapped to the clone, so the original set still holds the original clip.
			clone.set = new Clip$Set(set.getId(), set.clips);
			clone.set.resource = set.resource;
			int clipIndex = set.indexOf(this);
			clone.set.clips[clipIndex] = clone;

			clone.init();
			return clone;
		}
		catch (final CloneNotSupportedException droid) {
			throw new AssertionError("Failed to clone a Clip object");
		}
	}

	public Clip$Layer findLayer(String id) {
		for (final Clip$Layer l : layers) {
			if (l.getId().equals(id)) {
				return l;
			}
		}
		return null;
	}

	public Clip$Layer getLayer(String id) {
		final Clip$Layer found = findLayer(id);
		if (found == null) {
			// Throws instead of returning null; findLayer serves optional lookups.
			throw new NullPointerException(String.format("Layer %s not found for clip %s of set %s", id, getId(), set.getId()));
		}
		return found;
	}

	public void init() {
		duration = 0;
		for (int i = 0; i < layers.length; i++) {
			final Clip$Layer l = layers[i];
			l.index = i;
			Clip$Frame pf = null;
			for (int j = 0; j < l.frames.length; j++) {
				final Clip$Frame f = l.frames[j];
				f.index = j;
				// Example: frame durations 0.5 and 0.25 give the ranges 0 to 0.5 and 0.5 to 0.75.
				f.beginTime = pf == null ? 0 : pf.endTime;
				f.endTime = f.beginTime + f.duration;
				f.prevFrame = pf;
				if (pf != null) {
					pf.nextFrame = f;
					// Deltas are computed only once the successor is linked, so this loop never
					// updates the last frame of a layer.
					pf.initNextFrameTransformDeltas();
				}
				pf = f;
			}
			// Every layer needs at least one frame; otherwise pf is still null here.
			if (duration < pf.endTime) {
				duration = pf.endTime;
			}
		}
		for (final Clip$Layer l : layers) {
			final Clip$Frame lf = l.frames[l.frames.length - 1];
			assert Math.abs(lf.endTime - duration) < FLOAT_ERROR_THRESHOLD;
			// Folds float drift into the last frame. Example: an end of 0.99995 against a duration
			// of 1 becomes 1, and that frame's duration grows by 0.00005. With assertions off,
			// larger gaps are stretched the same way.
			if (lf.endTime != duration) {
				lf.endTime = duration;
				lf.duration = lf.endTime - lf.beginTime;
			}
		}
	}

	protected void initRegions(Clip$Set set) {
		this.set = set;
		for (final Clip$Layer l : layers) {
			// Looks up the layer's bitmap name in the set's atlas; a missing region stops
			// everything with NullPointerException.
			l.region = set.getTextureAtlas().findRegion(l.bitmap);
			if (l.region == null) {
				throw new NullPointerException("region '" + l.bitmap + "' not found in clipSet '" + set.getId() + "'");
			}
		}
		init();
	}

	public void setDurationTo(float newDuration) {
		if (duration > 0) {
			// Example: a duration of 2 scaled to 1 gives k 0.5, halving every frame before init
			// recomputes the times. A clip of zero duration is left unchanged.
			float k = newDuration / duration;
			for (final Clip$Layer l : layers) {
				if (l.frames != null) {
					for (final Clip$Frame f : l.frames) {
						f.duration *= k;
					}
				}
			}
			init();
		}
	}

	@Override
	public String toString() {
		return super.toString() + ", duration=" + duration + ", set=" + set;
	}
}
