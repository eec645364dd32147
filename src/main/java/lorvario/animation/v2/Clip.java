/*
 * An animation clip made of layers, each a sequence of frames. init derives frame times, links and
 * deltas, and sets the clip duration to the longest layer. The clip belongs to a Clip$Set whose
 * init calls this init. setDurationTo rescales the frames and reruns init, and clone builds a
 * separate set that holds the copy.
 */
package lorvario.animation.v2;

import lorvario.util.lang.IdAware;
import lorvario.util.lang.LangHelper;

public class Clip extends IdAware.Impl<String> implements Cloneable {

    public float duration;
    public transient Clip$Set set;

    public Clip$Layer[] layers;

    public static final float FLOAT_ERROR_THRESHOLD = 0.0001f;

    @Override
    public String toString() {
        return super.toString() +
                ", duration=" + duration +
                ", set=" + set;
    }

    @Override
    public Object clone() {
        Clip clone;
        try {
            clone = (Clip) super.clone();
            if (layers != null) {
                clone.layers = new Clip$Layer[layers.length];
                for (int i = 0; i < layers.length; i++) {
                    clone.layers[i] = layers[i].clone();
                }
            }
            // The copy gets a new set whose clipsArray is a shallow copy with this clip's slot
            // replaced by the clone. init then sets set to that new set on every clip in the
            // array, including the shared ones. The slot is found through the registry index,
            // which init fills in clipsArray order.
            clone.set = new Clip$Set();
            clone.set.id = set.id;
            clone.set.resource = set.resource;
            clone.set.clipsArray = set.clipsArray.clone();
            int cloneIndex = set.indexOf(this);
            clone.set.clipsArray[cloneIndex] = clone;
            clone.set.init();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError("Failed to clone a Clip object");
        }
        return clone;
    }

    /**
     * Computes layer and frame indices, frame times and links, and the clip duration.
     */
    public void init() {
        this.duration = 0;
        for (int i = 0; i < layers.length; i++) {
            Clip$Layer layer = layers[i];
            layer.index = i;

            Clip$Frame prevFrame = null;
            for (int j = 0; j < layer.frames.length; j++) {
                Clip$Frame frame = layer.frames[j];
                frame.index = j;
                // Frames run back to back, so durations of 0.5 and 0.25 give spans of 0 to 0.5 and
                // 0.5 to 0.75.
                frame.beginTime = prevFrame == null ? 0 : prevFrame.endTime;
                frame.endTime = frame.beginTime + frame.duration;
                frame.prevFrame = prevFrame;
                if (prevFrame != null) {
                    prevFrame.nextFrame = frame;
                    // Deltas need the next frame, so each frame's deltas are computed once its
                    // successor is linked, and the last frame gets none here.
                    prevFrame.initNextFrameTransformDeltas();
                }
                prevFrame = frame;
            }

            // prevFrame is null for a layer with no frames, so every layer needs at least one
            // frame.
            if (duration < prevFrame.endTime) {
                duration = prevFrame.endTime;
            }
        }
        // align the last frame of every layer to the clip duration
        for (Clip$Layer layer : layers) {
            Clip$Frame lastFrame = layer.frames[layer.frames.length - 1];
            if (lastFrame.endTime != duration) {
                // Only float drift is expected between layer ends: an end of 0.99999 becomes 1.0,
                // and the frame duration is recomputed from it.
                assert Math.abs(lastFrame.endTime - duration) < FLOAT_ERROR_THRESHOLD;
                lastFrame.endTime = duration;
                lastFrame.duration = lastFrame.endTime - lastFrame.beginTime;
            }
        }
    }


    /**
     * Check consistency
     */
    public boolean assertState() {
        assert set != null;
        assert set.contains(this);
        for (Clip$Layer layer : layers) {
            assert layer.index == LangHelper.indexOf(layers, layer, true);
            assert layer.frames.length > 0;
            Clip$Frame prevFrame = null;
            for (Clip$Frame frame : layer.frames) {
                assert frame.index == LangHelper.indexOf(layer.frames, frame, true);
                assert frame.beginTime == (prevFrame == null ? 0 : prevFrame.endTime);
                assert frame.duration > 0;
                assert frame.prevFrame == prevFrame;
                if (prevFrame != null) {
                    assert prevFrame.endTime == frame.beginTime;
                    assert prevFrame.nextFrame == frame;
                }
                prevFrame = frame;
            }
            assert prevFrame.endTime == this.duration;
        }
        return true;
    }

    public Clip$Layer findLayer(String id) {
        for (Clip$Layer layer : layers) {
            if (layer.id.equals(id)) {
                return layer;
            }
        }
        return null;
    }

    public Clip$Layer getLayer(String id) {
        return LangHelper.notNull(findLayer(id),
                "Layer %s not found for clip %s of set %s", id, this.id, set.id);
    }

    /**
     * Scales every frame by the ratio of the new duration to the old. Going from 2.0 to 1.0 gives
     * 0.5, so frames of 0.5 and 1.5 become 0.25 and 0.75. A clip of zero duration is left as it
     * is.
     */
    public void setDurationTo(float duration) {
        if (this.duration > 0) {
            float s = duration / this.duration;
            for (Clip$Layer layer : layers) {
                if (layer.frames != null) {
                    for (Clip$Frame frame : layer.frames) {
                        frame.duration *= s;
                    }
                }
            }
            init();
        }
    }

}
