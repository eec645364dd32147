/*
 * Binds one unit to a scene2d ExtendedGroup and four ordered renderer lists. The group's draw
 * callbacks run the before-this and after-this renderers around the group's children. The
 * before-all and after-all lists are only stored here, for callers to use. Call setUnit before
 * init, which adds the unit's actor to the group. destroy empties the group, hands poolable
 * renderers back to the pool, and clears the lists, manager and unit.
 */
package lorvario.common.gdx.unit.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.unit.Unit;
import lorvario.common.gdx.unit.UnitComponent;
import lorvario.util.lang.Callable;
import lorvario.util.lang.XmlStringBuilder;
import lorvario.util.lang.XmlStringViewAdapter;
import lorvario.util.lang.pool.ObjectPool;

public class UnitView extends XmlStringViewAdapter {

	UnitViewManager manager;

	Unit unit;

	/**
	 * When this pool is set, destroy offers every renderer to it.
	 */
	ObjectPool renderersPool;

	final ExtendedGroup group = new ExtendedGroup();

	final ArrayList<UnitRenderer> renderersBeforeAll = new ArrayList<UnitRenderer>();

	final ArrayList<UnitRenderer> renderersAfterAll = new ArrayList<UnitRenderer>();

	final ArrayList<UnitRenderer> renderersBeforeThis = new ArrayList<UnitRenderer>();

	final ArrayList<UnitRenderer> renderersAfterThis = new ArrayList<UnitRenderer>();

	public UnitView() {
		// Runs before the group draws its children, so these renderers appear underneath them.
		group.setBeforeDrawCallable(new Callable<SpriteBatch, SpriteBatch>() {
			@Override
			public SpriteBatch call(SpriteBatch spriteBatch) {
				for (int i = 0, count = renderersBeforeThis.size(); i < count; i++) {
					UnitRenderer r = renderersBeforeThis.get(i);
					r.render(UnitView.this, spriteBatch);
				}
				return null;
			}
		});

		// Runs after the children are drawn, so these renderers appear on top.
		group.setAfterDrawCallable(new Callable<SpriteBatch, SpriteBatch>() {
			@Override
			public SpriteBatch call(SpriteBatch spriteBatch) {
				for (int i = 0, count = renderersAfterThis.size(); i < count; i++) {
					UnitRenderer r = renderersAfterThis.get(i);
					r.render(UnitView.this, spriteBatch);
				}
				return null;
			}
		});
	}

	public Unit getUnit() {
		return unit;
	}

	public void setUnit(Unit unit) {
		this.unit = unit;
	}

	public void init() {
		assert (unit != null);
		// A unit without an ActorComponent, or whose actor is null, leaves the group empty.
		ActorComponent actorComponent = unit.getComponent(ActorComponent.class);
		if (actorComponent != null && actorComponent.actor != null) {
			group.addActor(actorComponent.actor);
		}
	}

	public void destroy() {
		group.clear();

		// Only renderers whose reset returns true go into the pool; the others are simply dropped
		// when the lists are cleared below.
		if (renderersPool != null) {
			returnToPool(renderersAfterThis);
			returnToPool(renderersBeforeThis);

			returnToPool(renderersAfterAll);
			returnToPool(renderersBeforeAll);
			renderersPool = null;
		}

		// The lists are cleared whether or not a pool was set, after returnToPool has read them.
		renderersAfterThis.clear();
		renderersBeforeThis.clear();
		renderersAfterAll.clear();
		renderersBeforeAll.clear();
		manager = null;
		unit = null;
	}

	private void returnToPool(List<UnitRenderer> rr) {
		for (int i = 0, count = rr.size(); i < count; i++) {
			UnitRenderer r = rr.get(i);
			if (r.reset()) {
				renderersPool.put(r);
			}
		}
	}

	public Group getGroup() {
		return group;
	}

	public float getX() {
		return group.x;
	}

	public float getY() {
		return group.y;
	}

	/**
	 * Duplicates are kept, so a renderer added twice to one list appears there twice.
	 */
	public void addRenderer(UnitRenderer renderer, RendererOrder order) {
		switch (order) {
		case BEFORE_ALL:
			renderersBeforeAll.add(renderer);
			break;
		case BEFORE_THIS:
			renderersBeforeThis.add(renderer);
			break;
		case AFTER_THIS:
			renderersAfterThis.add(renderer);
			break;
		case AFTER_ALL:
			renderersAfterAll.add(renderer);
			break;
		}
	}

	/**
	 * Removes only the first occurrence, and only from the list named by order.
	 */
	public void removeRenderer(UnitRenderer renderer, RendererOrder order) {
		switch (order) {
		case BEFORE_ALL:
			renderersBeforeAll.remove(renderer);
			break;
		case BEFORE_THIS:
			renderersBeforeThis.remove(renderer);
			break;
		case AFTER_THIS:
			renderersAfterThis.remove(renderer);
			break;
		case AFTER_ALL:
			renderersAfterAll.remove(renderer);
			break;
		}
	}

	public UnitViewManager getViewManager() {
		return manager;
	}

	/**
	 * Both lookups need a unit, so they must not be called after destroy.
	 */
	public <T extends UnitComponent> T getComponent(Class<T> componentType) {
		return unit.getComponent(componentType);
	}

	public <T extends UnitComponent> T get(Class<T> componentType) {
		return unit.get(componentType);
	}

	// ////////////////////////////////////////////////////////////////////

	@Override
	final public String toString() {
		return XmlStringBuilder.toString(this);
	}

	@Override
	public void xmlAttrs(XmlStringBuilder xml) {
	}

	@Override
	public void xmlContent(XmlStringBuilder xml) {
		xml.element(unit);
		xml.element(GdxHelper.xmlStringView(group));
		xml.elements(renderersBeforeThis, "renderersBeforeThis");
		xml.elements(renderersAfterThis, "renderersAfterThis");
		xml.elements(renderersBeforeAll, "renderersBeforeAll");
		xml.elements(renderersAfterAll, "renderersAfterAll");
	}

	public void setRenderersPool(ObjectPool renderersPool) {
		this.renderersPool = renderersPool;
	}

}
