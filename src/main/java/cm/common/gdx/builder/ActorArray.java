/*
 * Holds one array of actors of a chosen type. create builds an array of the given length through
 * ReflectionUtil, passes it to UiHelper to add to the group, and returns this for chaining.
 */
package cm.common.gdx.builder;

import cm.common.util.reflect.ReflectionUtil;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.UiHelper;

public final class ActorArray<V extends Actor> {
    private V[] actors;

    public final ActorArray<V> create(final Group group, final Class<V> type, final int length) {
        actors = ReflectionUtil.newArray(type, length);
        UiHelper.addActor(group, actors);
        return this;
    }

    public final V[] getActors() {
        return actors;
    }
}
