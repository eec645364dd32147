package lorvario.animation.v2;

import java.util.List;

import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.pool.Poolable;
import lorvario.util.lang.registry.Registry;

/**
 * Plays one Clip at a time, once or in a loop. Its state is always one of the Player$State values,
 * which isStopped, isPlaying and isFinished test individually.
 */
public interface Player extends Poolable {

    /**
     * Listeners receive the player itself, so one listener can serve several players and read
     * their state when called.
     */
    Registry<Player$Listener> listeners();

    /**
     * @return animation speed
     */
    public Holder<Float> speed();

    /**
     * @return clip
     */
    Clip getClip();

    /**
     * @return current play position.
     */
    public float pos();

    /**
     * @return the player state
     */
    public Player$State getState();

    /**
     * @return bindable state
     */
    public Holder<Player$State> state();

    /**
     * Update playing.
     *
     * @param deltaTime time passed since last update.
     */
    void update(float deltaTime);

    /**
     * Start to play a clip.
     *
     * @param clip the clip to play.
     */
    void play(Clip clip);

    /**
     * Start to play a clip in loop mode.
     *
     * @param clip
     */
    void loop(Clip clip);

    /**
     * Check player state.
     *
     * @param state
     */
    public boolean stateIs(Player$State state);

    /**
     * @return true if player is playing
     */
    public boolean isPlaying();

    /**
     * @return true if player is stopped
     */
    public boolean isStopped();

    /**
     * @return TRUE if play has finished.
     */
    public boolean isFinished();

    /**
     * @return true if player is in loop mode
     */
    public boolean isLoop();

    /**
     * Filter on layers.
     *
     * @return callable that takes a layer and returns a Boolean
     */
    public Holder<Callable.CRP<Boolean, Clip$Layer>> layerFilter();

    /**
     * @return list of layer cursors.
     */
    public List<Player$LayerCursor> getLayerCursors();

    /**
     * Change current position of the player.
     *
     * @param pos new position
     */
    void seek(float pos);

    /**
     * Stops the player.
     */
    void stop();
}
