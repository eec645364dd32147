/*
 * A single keyframe of a layer. Its duration, hidden flag and transform are serialized. Its begin
 * and end times, index, neighbour links and per-slot difference to the next frame are transient
 * and are filled in by Clip.init.
 */
package lorvario.animation.v2;

import java.io.Serializable;

public class Clip$Frame implements Serializable, Cloneable {
    private static final long serialVersionUID = -3562275522181076019L;
    public float duration;
    public boolean hidden;

    public Transform transform;

    public transient float[] nextFrameTransformDelta = new float[9];

    public transient float beginTime;
    public transient float endTime;

    public transient      int index;

    public transient Clip$Frame nextFrame;
    public transient Clip$Frame prevFrame;

    /**
     * Fills each slot with the next value minus the current one, so TR_X going from 10 to 30 gives
     * 20. The tint slots always get 0, and so does every slot when either frame is hidden or there
     * is no next frame.
     */
    public void initNextFrameTransformDeltas() {
        for (int i = 0; i < 9; i++) {
            if (i == Transform.TINT_COLOR || i == Transform.TINT_ALPHA) {
                nextFrameTransformDelta[i] = 0;
            } else {
                nextFrameTransformDelta[i] = hidden || nextFrame == null || nextFrame.hidden
                        ? 0
                        : nextFrame.transform.values[i] - transform.values[i];
            }
        }
    }


    @Override
    public String toString() {
        return "Frame, begin=" + beginTime + ", duration=" + duration +
                ", hidden=" + hidden;
    }

    @Override
    public Clip$Frame clone() throws CloneNotSupportedException {
        Clip$Frame clone = (Clip$Frame) super.clone();
        if (transform != null) {
            clone.transform = new Transform(transform);
        }
        clone.nextFrameTransformDelta = nextFrameTransformDelta.clone();
        return clone;
    }
}
