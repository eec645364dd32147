/*
 * Plays a Clip as a scene2d actor. play or loop builds one pooled cursor for each layer the filter
 * accepts, and act advances the position by speed times delta, wrapping or clamping it at the clip
 * duration. Each cursor follows the frame that contains the position and interpolates its
 * transform. draw combines the actor's rotation, scale and position with each visible layer's
 * transform and draws the layer region with per-layer alpha and tint. State moves between STOPPED,
 * PLAYING and FINISHED, each change is reported to listeners, and stop returns the cursors to the
 * pool.
 */
package lorvario.common.gdx.easyclip;

import lorvario.common.gdx.clip.Clip$Layer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GdxAffineTransform;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import lorvario.common.gdx.clip.Clip;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;

public class Player extends Actor {

    enum State {
        STOPPED,
        PLAYING,
        FINISHED
    }

    private Clip clip;
    private boolean loop;
    /**
     * Playback position in the clip's time units, kept between 0 and clip.duration by act and
     * seek.
     */
    private float pos;

    /**
     * Scratch transforms and color reused by every draw call, so nothing is allocated per frame.
     */
    final GdxAffineTransform playerTransform= new GdxAffineTransform();
    final GdxAffineTransform layerTransform = new GdxAffineTransform();
    final Color savedColor = new Color();
    private Array<LayerCursor> layerCursors = new Array<LayerCursor>();

    private float speed = 1;

    /**
     * The filter is read only when play starts, so changes apply from the next play; a null filter
     * accepts every layer.
     */
    private Holder<Callable.CRP<Boolean, Clip$Layer>> layerFilter = new Holder.Impl<Callable.CRP<Boolean, Clip$Layer>>();

    private Holder<State> state = new Holder.Impl<State>(State.STOPPED);

    private Array<PlayerListener> listeners = new Array<PlayerListener>();

    /**
     * Any running clip is stopped first, so its cursors return to the pool and listeners see
     * STOPPED before PLAYING. Each cursor starts on the layer's first frame, so every accepted
     * layer needs at least one frame.
     */
    private void play(Clip clip, boolean loop) {
        if (this.clip != null) {
            stop();
        }
        assert state.get() == State.STOPPED;
        this.clip = clip;
        this.loop = loop;
        pos = 0;
        Callable.CRP<Boolean, Clip$Layer> filter = layerFilter.get();
        for (Clip$Layer layer : clip.layers) {
            if (filter == null || filter.call(layer)) {
                LayerCursor layerCursor = LayerCursor.obtain();
                layerCursor.layer = layer;
                layerCursor.frame = layer.frames[0];
                layerCursors.add(layerCursor);
            }
        }
        // Computes the pose for position 0 before the state change, so listeners and the next draw
        // see complete transforms.
        updateLayerCursors();
        updateState(State.PLAYING);
    }

    /**
     * Walks the linked frame list forward, then backward, until beginTime <= pos <= endTime; this
     * handles small steps as well as jumps from a loop wrap or a seek. For a visible frame, each
     * interpolated element is the base value plus the delta times the fraction through the frame:
     * beginTime 1, duration 2 and pos 2 give 0.5. A hidden frame leaves the previous transform
     * values in place, and draw skips it.
     */
    private void updateLayerCursor(LayerCursor la) {
        while (pos > la.frame.endTime) {
            la.frame = la.frame.nextFrame;
        }
        while (pos < la.frame.beginTime) {
            la.frame = la.frame.prevFrame;
        }
        assert la.frame != null;
        assert la.frame.beginTime <= pos;
        assert pos <= la.frame.endTime;

        if (!la.frame.hidden) {
            float framePos = (pos - la.frame.beginTime) / la.frame.duration;
            for (int i = 0; i < 9; i++) {
                // elements 7 and 8 are copied without interpolation, and only if the frame has them
                if (i == 7 || i == 8) {
                    if (i < la.frame.transform.values.length)
                        la.transform.values[i] = la.frame.transform.values[i];
                    continue;
                }
                // A zero delta copies the base value directly instead of interpolating.
                if (la.frame.nextFrameTransformDelta[i] != 0)
                    la.transform.values[i] = la.frame.transform.values[i] + la.frame.nextFrameTransformDelta[i] * framePos;
                else
                    la.transform.values[i] = la.frame.transform.values[i];
            }
        }
    }

    private void updateLayerCursors() {
        for (int i = layerCursors.size - 1; i >= 0; i--) {
            LayerCursor cursor = layerCursors.a(i);
            updateLayerCursor(cursor);
        }
    }

    /**
     * The assert requires a real change, so callers must not set the same state twice; listeners
     * run after the new state is stored and can query it.
     */
    private void updateState(State state) {
        assert state != this.state.get();
        this.state.set(state);
        for (PlayerListener listener : listeners)
            listener.playerStateChanged(this);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // A stopped or finished player does nothing here, so a finished clip holds its last pose
        // until stop, play or loop.
        if (delta == 0 || state.get() == State.FINISHED || state.get() == State.STOPPED)
            return;
        pos += speed * delta;
        // Example with duration 2: pos 1.9 plus 0.3 gives 2.2. Looping wraps this to 0.2;
        // otherwise pos is clamped to 2, the final pose is computed and the state becomes
        // FINISHED.
        if (pos >= clip.duration) {
            if (!loop) {
                pos = clip.duration;
                updateLayerCursors();
                updateState(State.FINISHED);
                return;
            } else {
                pos = pos % clip.duration;
            }
        }
        updateLayerCursors();
    }

    public void addPlayerListener(PlayerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        float oa = color.x;
        float a = parentAlpha;
        color.x *= a;

        // Rebuilds the actor transform each draw: rotation about (x, y), then scale, then
        // translation.
        playerTransform.setToIdentity();

        float x = getX();
        float y = getY();
        if (getRotation() != 0) {
            // 0.017453292 is pi/180, which converts the actor's degrees to radians.
            playerTransform.rotate(getRotation() * 0.017453292F, x, y);
        }
        float sx = getScaleX();
        float sy = getScaleY();
        if (sx == 1 && sy == 1) {
            playerTransform.translate(x, y);
        } else {
            playerTransform.scale(sx, sy);
            // Dividing by the scale makes the translation land at (x, y) after scaling; for
            // example, x 100 with scale 2 translates by 50 scaled units.
            playerTransform.translate(x / sx, y / sy);
        }

        // Each cursor's own layer supplies the region.
        for (int i = layerCursors.size - 1; i >= 0; i--) {
            LayerCursor lc = layerCursors.a(i);
            if (lc.frame.hidden)
                continue;
            // The layer transform applies first and the player transform after it, which places
            // the layer inside the actor's frame.
            layerTransform.a(lc.transform);
            layerTransform.preConcatenate(playerTransform);

            // The color is saved before each layer changes it and restored afterwards, so one
            // layer's alpha and tint never carry into the next.
            savedColor.a(color);

            color.x *= lc.transform.getAlpha();

            float tintAlpha = lc.transform.getTintAlpha();
            // Tint applies only above 0.33. Each channel becomes 1 - t + t * c / 255, so with t
            // 0.5 a channel of 0 gives 0.5 and a channel of 255 gives 1.
            if (tintAlpha > 0.33f) {
                int color12 = lc.transform.getTintColor();
                // The tint packs red in bits 16 to 23, green in bits 8 to 15 and blue in bits 0 to
                // 7.
                int r = (color12 >> 16) & 0xff;
                int g = (color12 >> 8) & 0xff;
                int b = (color12) & 0xff;
                color.u = 1 - tintAlpha + tintAlpha * r / 255;
                color.v = 1 - tintAlpha + tintAlpha * g / 255;
                color.w = 1 - tintAlpha + tintAlpha * b / 255;
                color.a();
            }

            assert batch != null && batch instanceof Batch;
            layerTransform.a(lc.layer.region, (Batch) batch, color);

            batch.setColor(Color.b);
            color.a(savedColor);
        }

        // Restores the x component that was scaled by parentAlpha at the start.
        color.x = oa;
    }

    public Clip getClip() {
        return clip;
    }

    public Holder<Callable.CRP<Boolean, Clip$Layer>> getLayerFilter() {
        return layerFilter;
    }

    public float getSpeed() {
        return speed;
    }

    public State getState() {
        return state.getValue();
    }

    /**
     * Indexes clip.layers directly, so i follows the clip's layer order, including layers the
     * filter left out; a clip must be set.
     */
    public TextureRegion getTextureRegion(int i) {
        return clip.layers[i].region;
    }

    public boolean isFinished() {
        return state.get() == State.FINISHED;
    }

    public boolean isLoop() {
        return loop;
    }

    public boolean isPlaying() {
        return state.get() == State.PLAYING;
    }

    public boolean isStopped() {
        return state.get() == State.STOPPED;
    }

    public void loop(Clip clip) {
        play(clip, true);
    }

    public void play(Clip clip) {
        play(clip, false);
    }

    public float pos() {
        return pos;
    }

    /**
     * Detaches the actor and stops playback while the current listeners are still registered, so
     * they hear STOPPED. It then restores the loop, speed and clip defaults; the layer filter is
     * kept.
     */
    public void reset() {
        remove();
        if (!isStopped()) {
            stop();
        }
        listeners.d();
        loop = false;
        speed = 1;
        clip = null;
    }

    /**
     * Moves to pos and recomputes the cursors without changing state, so seeking a finished clip
     * does not restart it. The asserts require a clip and 0 <= pos <= duration.
     */
    public void seek(float pos) {
        assert clip != null;
        assert pos >= 0;
        assert pos <= clip.duration;
        this.pos = pos;
        updateLayerCursors();
    }

    /**
     * Does nothing when already stopped. Otherwise, including from FINISHED, it drops the clip,
     * returns every cursor to the pool and notifies listeners.
     */
    public void stop() {
        if (!isStopped()) {
            assert clip != null;
            clip = null;
            pos = 0;
            for (LayerCursor l : layerCursors) {
                LayerCursor.release(l);
            }
            layerCursors.d();
            updateState(State.STOPPED);
        }
    }

}
