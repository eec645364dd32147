/*
 * Holds per-layer playback state for the clip player: the layer, its current frame and an
 * interpolated transform. Instances come from a shared libGDX Pool through obtain and go back
 * through release, so a reused cursor keeps its old field values until they are overwritten.
 */
package lorvario.common.gdx.easyclip;

import lorvario.common.gdx.clip.Clip$Frame;
import lorvario.common.gdx.clip.Clip$Layer;
import com.badlogic.gdx.utils.Pool;

import lorvario.common.gdx.clip.Clip;
import lorvario.common.gdx.clip.Transform;

public class LayerCursor {
    private static Pool<LayerCursor> pool = new Pool<LayerCursor>() {
        @Override
        protected LayerCursor newObject() {
            return new LayerCursor();
        }
    };

    public Clip$Layer layer;
    public Clip$Frame frame;
    public Transform transform = new Transform();

    public static LayerCursor obtain() {
        return pool.obtain();
    }

    public static void release(LayerCursor cursor) {
        pool.free(cursor);
    }
}
