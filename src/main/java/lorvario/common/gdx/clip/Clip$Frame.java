package lorvario.common.gdx.clip;

import java.io.Serializable;

/**
 * A single frame of a layer. The transient fields are rebuilt by Clip.init.
 */
public class Clip$Frame implements Serializable, Cloneable {

	private static final long serialVersionUID = -3562275522181076019L;

	// initialized on runtime depending on other params; used for calculations
	// optimization
	public transient float beginTime;

	/**
	 * duration of showing this frame
	 */
	public float duration;

	// initialized on runtime depending on other params; used for calculations
	// optimization
	public transient float endTime;

	public boolean hidden;

	// initialized on runtime depending on other params; used for calculations
	// optimization
	public transient int index;

	// initialized on runtime depending on other params; used for calculations
	// optimization
	public transient Clip$Frame nextFrame;

	// initialized on runtime depending on other params; used for calculations
	// optimization
	public transient float[] nextFrameTransformDelta = new float[9];

	// initialized on runtime depending on other params; used for calculations
	// optimization
	public transient Clip$Frame prevFrame;

	public Transform transform;

	@Override
	public Clip$Frame clone() throws CloneNotSupportedException {
		// prevFrame and nextFrame still point at the source frames until Clip.init runs on the
		// clone.
		final Clip$Frame clone = (Clip$Frame) super.clone();
		if (transform != null) {
			clone.transform = new Transform(transform);
		}
		clone.nextFrameTransformDelta = nextFrameTransformDelta.clone();
		return clone;
	}

	public void initNextFrameTransformDeltas() {
		for (int i = 0; i < 9; i++) {
			// Entries 7 and 8 are always 0, and so is every entry when either frame is hidden or
			// there is no next frame. Otherwise both frames need a transform.
			nextFrameTransformDelta[i] = i == 7 || i == 8 || hidden || nextFrame == null || nextFrame.hidden ? 0
					: nextFrame.transform.values[i] - transform.values[i];
		}
	}

	@Override
	public String toString() {
		return "Frame, begin=" + beginTime + ", duration=" + duration + ", hidden=" + hidden;
	}

}
