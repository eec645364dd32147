package cm.common.gdx.builder;

import cm.common.util.data.ArrayFactory;

import com.badlogic.gdx.scenes.scene2d.b;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.k;

/**
 * Holds the array made by the latest create call.
 */
public final class ActorArray<V extends b> {
    private V[] actors;

    public final ActorArray<V> create(final f group, final Class<V> type, final int length) {
        // Replaces any earlier array; getActors returns only the newest one.
        actors = (V[]) ArrayFactory.newArray(type, length);
        k.a(group, actors);
        return this;
    }

    public final V[] getActors() {
        return actors;
    }
}
