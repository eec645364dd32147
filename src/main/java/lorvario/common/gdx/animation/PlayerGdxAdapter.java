/*
 * A scene2d widget that owns a ClipPlayerImpl, forwards the ClipPlayer interface to it, and draws
 * the player's current layer cursors with one texture region per layer. It registers itself as the
 * player's listener, so each state change runs playerStateChanged, which rebuilds the region array
 * whenever the player's clip changes. act advances the player by the frame delta. draw combines
 * the actor's position, rotation and scale with each layer's own transform, alpha and tint. bind
 * must run before the String and index overloads of play and loop, and reset returns the widget to
 * an unbound state for reuse.
 */
package lorvario.common.gdx.animation;

import lorvario.common.gdx.clip.Clip$Layer;
import lorvario.common.gdx.clip.Clip$Set;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GdxAffineTransform;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.utils.Disposable;

import java.util.List;

import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.clip.Clip;
import lorvario.common.gdx.clip.ClipApi;
import lorvario.common.gdx.clip.ClipPlayer;
import lorvario.common.gdx.clip.impl.ClipPlayerImpl;
import lorvario.common.gdx.util.ActorHelper;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.registry.Registry;

/**
 * Widget that plays a single clip at a time, drawing one texture region per clip layer.
 */

@Bean(singleton = false)
@Deprecated
public class PlayerGdxAdapter extends Widget implements Disposable, ClipPlayer.Listener, ClipPlayer {

    /**
     * Clip last seen in playerStateChanged; it is compared with the player's clip so
     * textureRegions is rebuilt only when that clip changes.
     */
    Clip clip;

    @Autowired
    public ClipApi clipApi;

    /**
     * Set by bind; null until bound and again after reset, and while null the id- and index-based
     * play and loop calls fail.
     */
    private Clip$Set clipSet;

    @Autowired
    public ClipTextureFactory clipTextureFactory;

    /**
     * Set by playAndDispose; while true, any state change that reports a finished player calls
     * dispose. Cleared only by reset.
     */
    private boolean disposeOnFinish;

    /**
     * Scratch copy of the widget color, restored after each layer so one layer's alpha or tint
     * never carries into the next.
     */
    final Color savedColor = new Color();

    public ClipPlayer player;


    /**
     * One region per clip layer
     */
    TextureRegion[] textureRegions;

    /**
     * Actor-level transform, rebuilt from identity on every draw call.
     */
    final GdxAffineTransform playerTransform = new GdxAffineTransform();

    /**
     * The cursor's transform with playerTransform applied, overwritten for each drawn layer.
     */
    final GdxAffineTransform layerTransform = new GdxAffineTransform();

    public PlayerGdxAdapter() {
        // Registering here makes the player call playerStateChanged, which keeps clip and
        // textureRegions in step with the player.
        player = new ClipPlayerImpl();
        player.listeners().add(this);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Advances playback by the frame delta on every act; unlike update, this path has no
        // thread assertion.
        player.update(delta);
    }

    public PlayerGdxAdapter bind(String id) {
        // Looks up the set through the injected clipApi, so injection must have happened before
        // bind is called.
        clipSet = clipApi.getClipSet(id);
        return this;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // Keeps the original value so it can be restored once all layers are drawn; the
        // parent-alpha scaling below lasts only for this draw call.
        float ca = color.x;
        // apply parent alpha
        color.x *= parentAlpha;
        playerTransform.setToIdentity();
        float x = getX();
        float y = getY();
        if (getRotation() != 0) {
            // Multiplying by pi/180 turns the actor's degrees into radians (90 becomes about
            // 1.5708), rotating around the actor's position.
            playerTransform.rotate(getRotation() * 0.017453292f, x, y);
        }
        float sx = getScaleX();
        float sy = getScaleY();
        if (sx != 1 || sy != 1) {
            playerTransform.scale(sx, sy);
            // A translate applied after scale is itself scaled, so the offset is divided first:
            // x=100 with sx=2 translates by 50, which the scale brings back to 100.
            playerTransform.translate(x / sx, y / sy);
        } else {
            playerTransform.translate(x, y);
        }
        // draw frames
        List<LayerCursor> lcs = player.getLayerCursors();
        // Iterates from the last cursor to the first. Each cursor's clip layer index picks the
        // texture region.
        for (int i = lcs.size() - 1; i >= 0; i--) {
            LayerCursor lc = lcs.get(i);
            // Hidden frames are skipped entirely: nothing is drawn and the color is not touched.
            if (!lc.frame.hidden) {
                layerTransform.a(lc.transform);
                layerTransform.preConcatenate(playerTransform);
                savedColor.a(color);
                color.x *= lc.transform.getAlpha();
                float tintAlpha = lc.transform.getTintAlpha();
                // Tint is applied only above 0.33. Each channel becomes (1 - t) + byte * t / 255,
                // blending from 1 toward the packed byte: with t=0.5, byte 255 gives 1.0 and byte
                // 0 gives 0.5.
                if (tintAlpha > 0.33f) {
                    int tc = lc.transform.getTintColor();
                    color.u = (1 - tintAlpha) + ((tc >> 16) & 0xFF) * tintAlpha / 255;
                    color.v = (1 - tintAlpha) + ((tc >> 8) & 0xFF) * tintAlpha / 255;
                    color.w = (1 - tintAlpha) + ((tc >> 0) & 0xFF) * tintAlpha / 255;
                    color.a();
                }
                assert batch != null && batch instanceof Batch;
                // The layer index picks the region, so textureRegions needs one entry per clip
                // layer, which the assertion in playerStateChanged checks.
                layerTransform.a(getTextureRegion(lc.layer.index), (Batch) batch, color);
                batch.setColor(Color.b);
                // Ends each iteration with the widget color as it was before this layer.
                color.a(savedColor);
            }
        }
        color.x = ca;
    }

    @Override
    public Clip getClip() {
        return player.getClip();
    }

    public Clip$Set getClipSet() {
        return clipSet;
    }

    public Object getId() {
        // Null while no clip set is bound.
        return clipSet == null ? null : (String) clipSet.getId();
    }

    @Override
    public List<LayerCursor> getLayerCursors() {
        return player.getLayerCursors();
    }

    @Override
    public State getState() {
        return player.getState();
    }

    /**
     * Despite the parameter name, draw passes a layer index here. This fails while no clip is set,
     * because textureRegions is then null.
     */
    public TextureRegion getTextureRegion(int frameIndex) {
        return textureRegions[frameIndex];
    }

    @Override
    public boolean isFinished() {
        return player.isFinished();
    }

    @Override
    public boolean isLoop() {
        return player.isLoop();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public boolean isStopped() {
        return player.isStopped();
    }

    @Override
    public Holder<Callable.CRP<Boolean, Clip$Layer>> layerFilter() {
        return player.layerFilter();
    }

    @Override
    public Registry<Listener> listeners() {
        return player.listeners();
    }

    public void loop(int clipIndex) {
        // Index lookup depends on bind having set clipSet.
        loop(clipSet.get(clipIndex));
    }

    public void loop(String clipId) {
        assert GdxHelper.isGdxThread();
        Clip c = clipSet.get(clipId);
        player.loop(c);
    }

    @Override
    public void loop(Clip clip) {
        assert GdxHelper.isGdxThread();
        player.loop(clip);
    }

    public void play(String clipId) {
        assert GdxHelper.isGdxThread();
        Clip c = clipSet.get(clipId);
        player.play(c);
    }

    @Override
    public void play(Clip clip) {
        // do not dispose player itself
        player.play(clip);
    }


    /**
     * Unlike play(Clip), this sets a flag so that playerStateChanged calls dispose once the player
     * reports it has finished.
     */
    public void playAndDispose(Clip clip) {
        // dispose player after playing
        disposeOnFinish = true;
        player.play(clip);
    }

    @Override
    public void playerStateChanged(ClipPlayer pl) {
        // Compares by reference and rebuilds regions only on a change of clip; a null clip drops
        // the regions.
        if (clip != pl.getClip()) {
            clip = pl.getClip();
            if (clip == null) {
                textureRegions = null;
            } else {
                textureRegions = clipTextureFactory.call(clip);
            }
            assert textureRegions == null && clip == null || textureRegions.length == clip.layers.length;
        }
        // Runs on every state change, not only on clip changes.
        if (disposeOnFinish && pl.isFinished()) {
            dispose();
        }
    }

    @Override
    public float pos() {
        return player.pos();
    }

    @Override
    public void reset() {
        assert GdxHelper.isGdxThread();
        // Removes the widget from its parent first, so it is no longer acted on or drawn while its
        // state is cleared.
        remove();
        player.reset();
        ActorHelper.resetActor(this);
        clipSet = null;
        clip = null;
        textureRegions = null;
        disposeOnFinish = false;
        // Registers again after the player reset, so that state changes still reach this widget.
        player.listeners().add(this);
    }

    @Override
    public void seek(float pos) {
        assert GdxHelper.isGdxThread();
        player.seek(pos);
    }

    @Override
    public Holder<Float> speed() {
        return player.speed();
    }

    @Override
    public Holder<State> state() {
        return player.state();
    }

    @Override
    public boolean stateIs(State state) {
        return player.stateIs(state);
    }

    @Override
    public void stop() {
        assert GdxHelper.isGdxThread();
        player.stop();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ", player=" + player;
    }

    @Override
    public void update(float dt) {
        assert GdxHelper.isGdxThread();
        player.update(dt);
    }
}
