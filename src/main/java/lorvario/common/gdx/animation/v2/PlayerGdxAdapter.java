/*
 * A scene2d widget that wraps a PlayerImpl, forwarding the Player calls to it. It advances the
 * player on each act and draws it through a pluggable renderer. It listens to its own player, and
 * on each state change it refreshes the cached per-layer texture regions when the clip changes. If
 * it was started with playAndDispose, it returns itself to the pool once the player finishes.
 * Action ids are looked up in the clip set that bind sets, so bind must come first, and reset
 * clears that binding for reuse from the pool.
 */
package lorvario.common.gdx.animation.v2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;

import java.util.List;

import lorvario.animation.v2.Clip;
import lorvario.animation.v2.Clip$Layer;
import lorvario.animation.v2.Clip$Set;
import lorvario.animation.v2.Player;
import lorvario.animation.v2.Player$LayerCursor;
import lorvario.animation.v2.Player$Listener;
import lorvario.animation.v2.Player$State;
import lorvario.animation.v2.impl.ClipFactory;
import lorvario.animation.v2.impl.PlayerImpl;
import lorvario.common.gdx.GdxHelper;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.pool.Pool;
import lorvario.util.lang.registry.Registry;
import lorvario.util.reflect.ReflectHelper;

@Bean(singleton = false)
public class PlayerGdxAdapter extends Widget implements Player, Player$Listener {

	@Autowired
	public ClipFactory clipFactory;

	@Autowired
	public ClipTextureFactory clipTextureFactory;

	@Autowired
	public Pool<PlayerGdxAdapter> pool;

	private Clip$Set clipSet;

	/**
	 * Set only by playAndDispose and cleared by reset.
	 */
	private boolean disposeOnFinish;

	// cache
	TextureRegion[] textureRegions;

	/**
	 * Last clip whose regions were fetched; compared by reference to spot clip changes.
	 */
	Clip clip;

	public Player player = new PlayerImpl();

	/**
	 * Registering here keeps textureRegions in step with whatever clip the player holds.
	 */
	public PlayerGdxAdapter() {
		player.listeners().add(this);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The player advances once per act with the stage delta; also calling update would advance
		// it twice.
		player.update(delta);
	}

	/**
	 * Each instance builds its renderer from the system property PlayerGdxAdapter.RendererType,
	 * defaulting to PlayerAffineTransformRenderer.
	 */
	public PlayerGdxAdapter$Renderer renderer = ReflectHelper.newInstance(PlayerGdxAdapter$Renderer.class,
			System.getProperty(PlayerGdxAdapter.class.getSimpleName() + ".RendererType", PlayerAffineTransformRenderer.class.getName()));

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		renderer.render(this, batch, parentAlpha);
	}

	/**
	 * Only returns the instance to the pool; clearing state is left to reset.
	 */
	public void dispose() {
		pool.put(this);
	}

	/**
	 * Needs bind first, since clipSet is null until then.
	 */
	public void play(String actionId) {
		Clip c = clipSet.get(actionId);
		player.play(c);
	}

	public void loop(String actionId) {
		Clip c = clipSet.get(actionId);
		player.loop(c);
	}

	public PlayerGdxAdapter bind(String clipSetId) {
		this.clipSet = clipFactory.call(clipSetId);
		return this;
	
	}

	public Object getId() {
		return clipSet == null ? null : clipSet.getId();
	}

	public String toString() {
		return getClass().getSimpleName() + ", player=" + player;
	}

	@Override
	public void playerStateChanged(Player player) {
		// Regions are fetched only when the clip reference changes; a null clip clears them.
		if (clip != player.getClip()) {
			clip = player.getClip();
			textureRegions = (clip == null) ? null : clipTextureFactory.call(clip);
			// One region per layer, so layer indices can index textureRegions directly.
			assert (textureRegions == null && clip == null) || textureRegions.length == clip.layers.length;
		}

		// Disposal happens inside the listener callback, as soon as a finished state is reported.
		if (disposeOnFinish && player.isFinished()) {
			dispose();
		}
	}

	@Override
	public Registry<Player$Listener> listeners() {
		return player.listeners();
	}

	@Override
	public Player$State getState() {
		return player.getState();
	}

	@Override
	public Clip getClip() {
		return player.getClip();
	}

	@Override
	public void play(Clip clip) {
		player.play(clip);
	}

	@Override
	public void loop(Clip clip) {
		player.loop(clip);
	}

	@Override
	public void stop() {
		player.stop();
	}

	@Override
	public void update(float delta) {
		player.update(delta);
	}

	@Override
	public void seek(float position) {
		player.seek(position);
	}

	@Override
	public float pos() {
		return player.pos();
	}

	@Override
	public List<Player$LayerCursor> getLayerCursors() {
		return player.getLayerCursors();
	}

	@Override
	public boolean stateIs(Player$State state) {
		return player.stateIs(state);
	}

	@Override
	public boolean isLoop() {
		return player.isLoop();
	}

	@Override
	public boolean isStopped() {
		return player.isStopped();
	}

	@Override
	public boolean isPlaying() {
		return player.isPlaying();
	}

	@Override
	public boolean isFinished() {
		return player.isFinished();
	}

	@Override
	public Holder<Float> speed() {
		return player.speed();
	}

	@Override
	public void reset() {
		// Detaches from its parent before clearing player and actor state, so a pooled instance is
		// off the stage.
		remove();
		player.reset();
		GdxHelper.resetActor(this);

		clipSet = null;
		clip = null;
		textureRegions = null;
		disposeOnFinish = false;

		// Added again after player.reset so the reused instance still gets state changes.
		player.listeners().add(this);

	}

	public void playAndDispose(Clip clip) {
		// Set before play, so the finished state that play leads to can trigger dispose.
		disposeOnFinish = true;
		player.play(clip);
	}

	@Override
	public Holder<Callable.CRP<Boolean, Clip$Layer>> layerFilter() {
		return player.layerFilter();
	}

	@Override
	public Holder<Player$State> state() {
		return player.state();
	}

	/**
	 * Throws while no clip is set. layerIndex is the clip layer's index, as in Clip$Layer.index.
	 */
	public TextureRegion getTextureRegion(int layerIndex) {
		return textureRegions[layerIndex];
	}

	public Clip$Set getClipSet() {
		return clipSet;
	}

	public void setScale(float scale) {
		// Sets both axes; the renderer reads scaleX and scaleY when building its transform.
		scaleY = scaleX = scale;
	}
}
