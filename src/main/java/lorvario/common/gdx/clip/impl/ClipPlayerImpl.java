/*
 * Plays one clip at a time. play takes a cursor from a shared static pool for each layer that
 * passes the filter, starting at the layer's first frame. update advances pos by speed times
 * delta, wrapping when looping and otherwise clamping and finishing. After each move, every cursor
 * steps through its linked frames to the one containing pos and interpolates its transform. Each
 * state change notifies listeners, and stop returns the cursors to the pool.
 */
package lorvario.common.gdx.clip.impl;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import java.util.ArrayList;
import java.util.List;

import lorvario.common.gdx.clip.Clip;
import lorvario.common.gdx.clip.Clip$Layer;
import lorvario.common.gdx.clip.ClipPlayer;
import lorvario.common.gdx.clip.ClipPlayer$LayerCursor;
import lorvario.common.gdx.clip.ClipPlayer$Listener;
import lorvario.common.gdx.clip.ClipPlayer$State;
import lorvario.common.gdx.clip.Transform;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.Holder;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;

@Deprecated
public class ClipPlayerImpl implements ClipPlayer {

	/**
	 * Shared by all players, with an initial capacity of 16. libGDX's freeAll calls reset,
	 * clearing layer and frame. The transform is left as is until the next update overwrites it.
	 */
	static Pool<ClipPlayer$LayerCursor> layerCursorPool = new Pool<ClipPlayer$LayerCursor>(16) {
		@Override
		public final ClipPlayer$LayerCursor newObject() {
			return new ClipPlayer$LayerCursor();
		}
	};

	Clip clip;

	boolean loop;

	/**
	 * Uses the same time units as the frames' begin and end times and clip.duration, and stays
	 * within 0..duration.
	 */
	float pos;

	Registry<ClipPlayer$Listener> listeners = new RegistryImpl<ClipPlayer$Listener>();

	Array<ClipPlayer$LayerCursor> layerCursors = new Array<ClipPlayer$LayerCursor>();

	Holder<Float> speed = new Holder.Impl<Float>(1f);

	Holder<Callable.CRP<Boolean, Clip$Layer>> layerFilter = new Holder.Impl<Callable.CRP<Boolean, Clip$Layer>>();

	Holder<ClipPlayer$State> state = new Holder.Impl<ClipPlayer$State>(ClipPlayer$State.STOPPED);

	/**
	 * Walks the frame's links forward, then backward, until the frame contains pos. pos must lie
	 * inside the layer's frame range, or the walk follows links beyond it.
	 */
	private void updateLayerCursor(ClipPlayer$LayerCursor layerCursor) {

		// update frame if necessary
		while (pos > layerCursor.frame.endTime)
			layerCursor.frame = layerCursor.frame.nextFrame;

		// Needed when pos moves back, after a seek or a loop wrap.
		while (pos < layerCursor.frame.beginTime)
			layerCursor.frame = layerCursor.frame.prevFrame;

		assert layerCursor.frame != null;
		assert layerCursor.frame.beginTime <= pos;
		assert pos <= layerCursor.frame.endTime;

		if (!layerCursor.frame.hidden) {
			// t is the fraction of the frame elapsed. With beginTime 1, duration 0.5 and pos 1.25,
			// t is 0.5, so a value of 10 with delta 4 becomes 12. For a hidden frame the cursor
			// keeps its previous transform.
			float t = (pos - layerCursor.frame.beginTime) / layerCursor.frame.duration;

			// update transform values
			for (int i = 0; i < Transform.LENGTH; i++) {
				// Tint is never interpolated. The length check copies it only when the frame's
				// array holds those indices.
				if (i == Transform.TINT_ALPHA || i == Transform.TINT_COLOR) {
					// tint values are copied as is, only when the frame has them
					if (i < layerCursor.frame.transform.values.length) {
						layerCursor.transform.values[i] = layerCursor.frame.transform.values[i];
					}
				} else if (layerCursor.frame.nextFrameTransformDelta[i] != 0f) {
					layerCursor.transform.values[i] = layerCursor.frame.transform.values[i]
							+ layerCursor.frame.nextFrameTransformDelta[i] * t;
				} else {
					// A zero delta gives the same value as interpolating, so the value is copied
					// directly.
					layerCursor.transform.values[i] = layerCursor.frame.transform.values[i];
				}
			}
		}

	}

	private void updateLayerCursors() {
		for (int i = layerCursors.size - 1; i >= 0; i--)
			updateLayerCursor(layerCursors.get(i));
	}

	private void updateState(ClipPlayer$State newState) {
		// The new state is stored before listeners run, so they read the new state.
		assert newState != state.get();

		this.state.set(newState);

		for (ClipPlayer$Listener listener : listeners)
			listener.playerStateChanged(this);
	}

	@Override
	public Clip getClip() {
		return clip;
	}

	@Override
	public List<ClipPlayer$LayerCursor> getLayerCursors() {
		// The list is a new copy, but the cursors are live objects. They are valid only until stop
		// returns them to the pool.
		List<ClipPlayer$LayerCursor> list = new ArrayList<ClipPlayer$LayerCursor>(layerCursors.size);
		for (int i = 0; i < layerCursors.size; i++)
			list.add(layerCursors.get(i));
		return list;
	}

	@Override
	public ClipPlayer$State getState() {
		return state.get();
	}

	@Override
	public boolean isFinished() {
		return state.get() == ClipPlayer$State.FINISHED;
	}

	@Override
	public boolean isLoop() {
		return loop;
	}

	@Override
	public boolean isPlaying() {
		return state.get() == ClipPlayer$State.PLAYING;
	}

	@Override
	public boolean isStopped() {
		return state.get() == ClipPlayer$State.STOPPED;
	}

	@Override
	public Holder<Callable.CRP<Boolean, Clip$Layer>> layerFilter() {
		return layerFilter;
	}

	@Override
	public Registry<ClipPlayer$Listener> listeners() {
		return listeners;
	}

	@Override
	public void loop(Clip clip) {
		play(clip, true);
	}

	@Override
	public void play(Clip clip) {
		play(clip, false);
	}

	void play(Clip clip, boolean loop) {
		// Switching clips first stops the old one, so listeners hear STOPPED before PLAYING.
		if (this.clip != null) {
			stop();
		}
		assert state.get() == ClipPlayer$State.STOPPED;

		this.clip = clip;
		this.loop = loop;
		pos = 0f;

		// The filter is read only here. Changing it takes effect at the next play.
		Callable.CRP<Boolean, Clip$Layer> filter = layerFilter.get();

		for (Clip$Layer clipLayer : clip.layers) {

			if (filter != null) {
				if (!filter.call(clipLayer)) {
					continue;
				}
			}

			ClipPlayer$LayerCursor layerCursor = layerCursorPool.obtain();
			layerCursor.layer = clipLayer;
			layerCursor.frame = clipLayer.frames[0];
			layerCursors.add(layerCursor);
		}

		// The cursors are positioned at pos 0 before listeners hear PLAYING.
		updateLayerCursors();

		updateState(ClipPlayer$State.PLAYING);
	}

	@Override
	public float pos() {
		return pos;
	}

	@Override
	public void reset() {
		// The layer filter is kept.
		if (!isStopped()) {
			stop();
		}
		listeners.removeAll();
		loop = false;
		speed().setValue(1f);
	}

	@Override
	public void seek(float pos) {
		// seek does not change state. After FINISHED the state stays FINISHED, and update will not
		// advance.
		assert clip != null;
		assert pos >= 0f;
		assert pos <= clip.duration;

		this.pos = pos;

		updateLayerCursors();
	}

	@Override
	public Holder<Float> speed() {
		return speed;
	}

	@Override
	public Holder<ClipPlayer$State> state() {
		return state;
	}

	@Override
	public boolean stateIs(ClipPlayer$State state) {
		return this.state.get() == state;
	}

	@Override
	public void stop() {
		// Also runs from FINISHED, releasing that clip's cursors.
		if (!isStopped()) {
			assert this.clip != null;

			this.clip = null;
			this.pos = 0f;

			layerCursorPool.freeAll(layerCursors);
			layerCursors.clear();

			updateState(ClipPlayer$State.STOPPED);
		}
	}

	@Override
	public String toString() {
		return "clip=" + clip + ", state=" + state + ", pos=" + pos + ", loop=" + loop;
	}

	@Override
	public void update(float deltaTime) {
		assert deltaTime >= 0f;
		// A zero delta leaves everything unchanged.
		if (deltaTime != 0f) {
			// nothing to do
			if (state.get() == ClipPlayer$State.FINISHED || state.get() == ClipPlayer$State.STOPPED) {
				return;
			}

			float newPos = pos;
			newPos += speed.getValue() * deltaTime;
			pos = newPos;

			// Without looping, pos is clamped to the end and the final pose is computed before
			// FINISHED is announced.
			if (pos >= clip.duration) {
				if (!loop) {
					pos = clip.duration;

					updateLayerCursors();
					updateState(ClipPlayer$State.FINISHED);
					return;
				}

				// Example: with duration 2, pos 2.3 becomes 0.3 and pos 2 becomes 0. Overshooting
				// by several durations in one step still lands in range.
				pos %= clip.duration;
			}

			updateLayerCursors();
		}
	}

}
