package cm.common.gdx.builder;

import cm.common.util.link.Linkables;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.UiHelper;

/**
 * Reusable holder for an array of actors, obtained through {@link Widgets#obtainArray(f, Class, int)}. Each
 * thread holds a local instance.
 */
public final class WidgetArray<V extends Actor> {
	// self components
	private V[] items;

	/**
	 * Each call allocates a new array of n items, so arrays returned earlier are never
	 * overwritten.
	 */
	public final WidgetArray<V> init(Group group, Class<V> clazz, int n) {
		this.items = Linkables.newArray(clazz, n);
		UiHelper.addActor(group, items);
		return this;
	}
	
	public final V[] getItems() {
		return items;
	}
}
