/*
 * Plays a Clip by advancing a time position and keeping one cursor for each accepted layer, each
 * pointing at the frame under that position with interpolated transform values. play and loop
 * first stop any current clip, take cursors from a pool for the layers that pass the optional
 * filter, and then switch to PLAYING. update moves the position by dt times speed, wrapping it
 * when looping or clamping it and switching to FINISHED otherwise. stop hands the cursors back to
 * the pool, and every state change notifies the registered listeners.
 */
package lorvario.animation.v2.impl;

import lorvario.animation.v2.Clip$Layer;
import java.util.ArrayList;
import java.util.List;

import lorvario.animation.v2.Clip;
import lorvario.animation.v2.Player;
import lorvario.animation.v2.Player$LayerCursor;
import lorvario.animation.v2.Player$Listener;
import lorvario.animation.v2.Player$State;
import lorvario.util.lang.Callable.CR;
import lorvario.util.lang.Callable.CRP;
import lorvario.util.lang.Holder;
import lorvario.util.lang.pool.Pool;
import lorvario.util.lang.pool.impl.PoolImpl;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;

public class PlayerImpl implements Player {

	Clip clip;
	boolean loop;
	float pos;

	Registry<Player$Listener> listeners = new RegistryImpl<Player$Listener>();

	/**
	 * Пул компонентов курсора.
	 */
	Pool<Player$LayerCursor> layerCursorPool = new PoolImpl<Player$LayerCursor>(
			new CR<Player$LayerCursor>() {
				@Override
				public Player$LayerCursor call() {
					return new Player$LayerCursor();
				}
			});
	/**
	 * Курсоры для каждого лейра клипа.
	 */
	List<Player$LayerCursor> layerCursors = new ArrayList<Player$LayerCursor>();

	Holder<Float> speed = new Holder.Impl<Float>(1F);
	Holder<CRP<Boolean, Clip$Layer>> layerFilter = new Holder.Impl<CRP<Boolean, Clip$Layer>>();
	Holder<Player$State> state = new Holder.Impl<Player$State>(Player$State.STOPPED);

	private void updateState(Player$State newState) {
		// Passing the current state trips this assertion when assertions are enabled, so callers
		// only pass real transitions.
		assert newState != state.get();
		state.set(newState);
		for (Player$Listener l : listeners) {
			l.playerStateChanged(this);
		}
	}

	@Override
	public Registry<Player$Listener> listeners() {
		return listeners;
	}
	
	@Override
	public Clip getClip() {
		return clip;
	}

	@Override
	public void play(Clip clip) {
		play(clip, false);
	}

	@Override
	public void loop(Clip clip) {
		play(clip, true);
	}

	void play(Clip clip, boolean loop) {
		if (this.clip != null) {
			// A FINISHED player is not STOPPED, so stop still runs here and returns its cursors
			// before the assertion below.
			stop(); // to populate pool
		}
		assert state.get() == Player$State.STOPPED;
		this.clip = clip;
		this.loop = loop;
		this.pos = 0;

		CRP<Boolean, Clip$Layer> layerFilter = this.layerFilter.get();
		for (Clip$Layer layer : clip.layers) {
			// создаем курсоры для разных лейров клипа
			// для тех, которые проходят условие
			if (layerFilter == null || layerFilter.call(layer)) {
				Player$LayerCursor cur = layerCursorPool.get();
				cur.layer = layer;
				// Each layer must have at least one frame, and every cursor starts at its layer's
				// first frame.
				cur.frame = layer.frames[0];
				layerCursors.add(cur);
			}
		}
		// Cursor values are filled for position 0 before listeners hear about PLAYING.
		updateLayerCursors();
		updateState(Player$State.PLAYING);
	}

	@Override
	public void stop() {
		if (!isStopped()) {
			assert clip != null;
			this.clip = null;
			this.pos = 0;
			// прячем все курсоры по пулам
			layerCursorPool.putAll(layerCursors);
			updateState(Player$State.STOPPED);
		}
	}

	@Override
	public void update(float dt) {
		assert dt >= 0;
		// Zero dt is a no-op, and a FINISHED or STOPPED player never advances.
		if (dt != 0 && state.get() != Player$State.FINISHED && state.get() != Player$State.STOPPED) {
			float oldPos = pos;
			pos = oldPos + (dt * speed.getValue());
			// With duration 2, pos 1.9, dt 0.3 and speed 1, pos becomes 2.2. A non-looping clip is
			// clamped to 2 and finishes, while a looping one wraps to about 0.2; landing exactly
			// on 2 wraps to 0.
			if (pos >= clip.duration) {
				if (!loop) {
					pos = clip.duration;
					updateLayerCursors();
					updateState(Player$State.FINISHED);
					return;
				}
				pos = pos % clip.duration;
			}
			updateLayerCursors();
		}
	}

	private void updateLayerCursors() {
		for (int i = layerCursors.size() - 1; i >= 0; --i) {
			Player$LayerCursor cursor = layerCursors.get(i);
			updateLayerCursor(cursor);
		}
	}

	private void updateLayerCursor(Player$LayerCursor cursor) {
		// Frames are walked through their nextFrame and prevFrame links, so after a wrap from 1.9
		// to 0.2 the second loop steps back frame by frame. The frame chain must cover the whole
		// range from 0 to the duration, or a link comes up null.
		while (pos > cursor.frame.endTime) {
			// this can be true also after continue
			cursor.frame = cursor.frame.nextFrame;
		}
		while (pos < cursor.frame.beginTime) {
			// this can be true also after seek
			cursor.frame = cursor.frame.prevFrame;
		}
		assert cursor.frame != null;
		assert cursor.frame.beginTime <= pos;
		assert pos <= cursor.frame.endTime;
		// A hidden frame leaves the cursor transform holding whatever values it had before.
		if (!cursor.frame.hidden) {
			/**
			 * Интерполируем значения трансформации.
			 */
			float progress = (pos - cursor.frame.beginTime)
					/ cursor.frame.duration;
			/**
			 * значения 7 и 8 не интерполируем, копируем только если они есть
			 */
			for (int i = 0; i < 9; ++i) {
				// When the frame lacks these indices, the cursor keeps values from an earlier
				// frame or from the cursor's previous use out of the pool.
				if (i == 7 || i == 8) {
					if (i >= cursor.frame.transform.values.length) {
						continue;
					}
					cursor.transform.values[i] = cursor.frame.transform.values[i];
				} else {
					if (cursor.frame.nextFrameTransformDelta[i] != 0) {
						cursor.transform.values[i] = cursor.frame.transform.values[i]
								+ cursor.frame.nextFrameTransformDelta[i]
								* progress;
					} else {
						cursor.transform.values[i] = cursor.frame.transform.values[i];
					}
				}
			}
		}
	}

	@Override
	public void seek(float pos) {
		// Seeking does not change state, so seeking a FINISHED player updates its cursors but
		// update still ignores it.
		assert clip != null;
		assert pos >= 0;
		assert pos <= clip.duration;
		this.pos = pos;
		updateLayerCursors();
	}

	@Override
	public float pos() {
		return pos;
	}

	@Override
	public List<Player$LayerCursor> getLayerCursors() {
		return layerCursors;
	}

	@Override
	public Player$State getState() {
		return state.get();
	}

	@Override
	public boolean stateIs(Player$State state) {
		return this.state.get() == state;
	}

	@Override
	public boolean isLoop() {
		return loop;
	}

	@Override
	public String toString() {
		return "clip=" + clip + ", state=" + state + ", pos=" + pos + ", loop=" + loop;
	}

	@Override
	public boolean isStopped() {
		return state.get() == Player$State.STOPPED;
	}

	@Override
	public boolean isPlaying() {
		return state.get() == Player$State.PLAYING;
	}
	
	@Override
	public boolean isFinished() {
		return state.get() == Player$State.FINISHED;
	}	

	@Override
	public Holder<Float> speed() {
		return speed;
	}

	@Override
	public void reset() {
		if (!isStopped()) {
			stop();
		}
		// Reset clears the listeners, loop and speed, but the layer filter is kept for the next
		// play.
		listeners.removeAll();
		loop = false;
		speed().setValue(1f);
	}

	@Override
	public Holder<CRP<Boolean, Clip$Layer>> layerFilter() {
		return layerFilter;
	}

	@Override
	public Holder<Player$State> state() {
		return state;
	}	
}
