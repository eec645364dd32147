/*
 * Contract for playing one clip at a time. Callers start it with play or loop, advance it with
 * update, jump with seek and end it with stop. While playing, it exposes one cursor per played
 * layer, a speed multiplier, an optional layer filter and state-change listeners. It is Poolable,
 * so an instance can be reset and reused.
 */
package lorvario.common.gdx.clip;

import com.badlogic.gdx.utils.Pool;

import java.util.List;

import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.registry.Registry;

@Deprecated
public interface ClipPlayer extends Pool.Poolable {

	Clip getClip();

	List<ClipPlayer$LayerCursor> getLayerCursors();

	ClipPlayer$State getState();

	boolean isFinished();

	boolean isLoop();

	boolean isPlaying();

	boolean isStopped();

	/**
	 * Optional setting to restrict what layers from animation should be played
	 */
	Holder<Callable.CRP<Boolean, Clip$Layer>> layerFilter();

	Registry<ClipPlayer$Listener> listeners();

	void loop(Clip clip);

	void play(Clip clip);

	float pos();

	void seek(float pos);

	Holder<Float> speed();

	Holder<ClipPlayer$State> state();

	boolean stateIs(ClipPlayer$State state);

	void stop();

	/**
	 * Advances the position by deltaTime scaled by speed, then refreshes the layer cursors.
	 */
	void update(float deltaTime);

}
