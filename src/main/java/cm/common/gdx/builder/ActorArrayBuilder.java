/*
 * Creates one linked actor per given value through Linkables.newLinkedArray, adds them all to a
 * group, then lets callers show, hide or arrange them as a unit through chained calls.
 * createActors must run first: every other method works on the array it stores, and getActors
 * returns null before it.
 */
package cm.common.gdx.builder;

import cm.common.util.link.Linkable;
import cm.common.util.link.Linkables;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.UiHelper;

public final class ActorArrayBuilder<V, T extends Actor & Linkable<V>> {
	private T[] actors;

	public final ActorArrayBuilder<V, T> createActors(Group to, Class<T> clazz, V ...types) {
		actors = Linkables.newLinkedArray(clazz, types);
		UiHelper.addActor(to, actors);
		return this;
	}

	public final T[] getActors() {
		return actors;
	}

	public final ActorArrayBuilder<V, T> hideActors() {
		UiHelper.setVisible(false, actors);
		return this;
	}

	public final ActorArrayBuilder<V, T> placeRightOf(Actor otherActor) {
		CreateHelper.arrangeColumnCentered(otherActor.getX() + otherActor.getWidth() / 2, otherActor.getY(), 20, otherActor.getHeight(), actors);
		return this;
	}

	public final ActorArrayBuilder<V, T> showActors() {
		UiHelper.setVisible(true, actors);
		return this;
	}


}
