package cm.common.gdx.builder;

import cm.common.util.link.Linkables;

import com.badlogic.gdx.scenes.scene2d.b;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.k;

/**
 * Reusable holder for an array of actors, obtained through {@link Widgets#obtainArray(f, Class, int)}. Each
 * thread holds a local instance.
 */
public final class WidgetArray<V extends b> {
	// self components
	private V[] items;

	/**
	 * Each call allocates a new array of n items, so arrays returned earlier are never
	 * overwritten.
	 */
	public final WidgetArray<V> init(f group, Class<V> clazz, int n) {
		this.items = (V[]) Linkables.newArray(clazz, n);
		k.a(group, items);
		return this;
	}
	
	public final V[] getItems() {
		return items;
	}
}
