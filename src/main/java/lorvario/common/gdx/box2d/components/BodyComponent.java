/*
 * Holds a unit's Box2D body and a cached position vector. getBodyPosition refreshes the cache from
 * the body at most once per frame id. Both setters write to the body when one is assigned and
 * always write to the cache, so the cache still answers when body is null.
 */
package lorvario.common.gdx.box2d.components;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import lorvario.common.gdx.unit.Unit;
import lorvario.common.gdx.unit.impl.AbstractUnitComponent;

public class BodyComponent extends AbstractUnitComponent {

    public Body body;
    private final Vector2 bodyPos = new Vector2();
    /**
     * Frame id of the last refresh, with -1 meaning none; after reset, a caller passing -1 never
     * triggers a refresh.
     */
    private int createdAt = -1;

    @Override
    public void assertState(Unit unit) {
        super.assertState(unit);
        assert body != null : "Body not assigned";
    }

    @Override
    public void reset() {
        body = null;
        bodyPos.a(0.0F, 0.0F);
        createdAt = -1;
    }

    /**
     * Calling twice with frame 5 reads the body once, and frame 6 reads it again. The returned
     * vector is the shared cache, so changing it changes what later calls return.
     */
    public Vector2 getBodyPosition(int frameId) {
        if (body != null && frameId != createdAt) {
            bodyPos.a(body.b());
            createdAt = frameId;
        }
        return bodyPos;
    }

    /**
     * Neither setter touches createdAt, so the next call with a new frame id re-reads the body.
     */
    public void setBodyPosition(Vector2 position) {
        if (body != null) {
            body.a(position, body.c());
        }
        bodyPos.a(position);
    }
    public void setBodyPosition(Vector2 position, float angle) {
        if (body != null) {
            body.a(position, angle);
        }
        bodyPos.a(position);
    }

}
