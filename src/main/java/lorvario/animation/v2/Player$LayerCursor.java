/*
 * Pooled pairing of a layer, its current frame and a transform; reset drops the references but
 * keeps the transform object and its values.
 */
package lorvario.animation.v2;

import lorvario.util.lang.pool.Poolable;

public class Player$LayerCursor implements Poolable {
    public Clip$Layer layer;
    public Clip$Frame frame;
    public Transform transform = new Transform();

    @Override
    public void reset() {
        layer = null;
        frame = null;
    }

    @Override
    public String toString() {
        return "layer=" + layer + ", frame=" + frame + ", tansform=" + transform;
    }
}
