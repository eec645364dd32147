/*
 * Renderer that tracks one component type on a bound unit. unitBind registers it as a component
 * listener and picks up any existing component. Later add and remove events bind or unbind it, and
 * each change records the unit's time. reset unbinds and returns true, so a pool may take the
 * renderer back.
 */
package lorvario.common.gdx.unit.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import lorvario.common.gdx.unit.Unit;
import lorvario.common.gdx.unit.UnitBindable;
import lorvario.common.gdx.unit.UnitComponent;
import lorvario.common.gdx.unit.UnitComponentListener;
import lorvario.util.lang.LangHelper;

public class UnitComponentRenderer<C extends UnitComponent> extends AbstractUnitRenderer implements UnitBindable,
		UnitComponentListener {

	private Class<C> type;

	public Class<C> getComponentType() {
		// Resolved from the generic type argument on the first call and cached afterwards.
		if (type == null) {
			type = (Class<C>) LangHelper.getGenericType(this);
		}
		return type;
	}

	// ///////////////////////////////////////////////////////

	public Unit unit;

	@Override
	public void unitBind(Unit unit) {
		assert unit != null;
		// Binding requires a fully unbound renderer; call reset or unitUnbind before binding
		// again.
		assert this.unit == null;
		assert (component == null);
		this.unit = unit;
		unit.addComponentListener(this);
		component = unit.getComponent(getComponentType());
		// If the unit does not have the component yet, binding waits for unitComponentAdded.
		if (component != null) {
			componentBindTime = unit.getTime();
		}
	}

	@Override
	public boolean reset() {
		if (unit != null) {
			unitUnbind();
		}
		return true;
	}

	public void unitUnbind() {
		assert (unit != null);
		unit.removeComponentListener(this);
		unit = null;
		// Unlike componentUnbind, this leaves componentUnbindTime unchanged.
		component = null;
	}

	public boolean isUnitBound() {
		return unit != null;
	}

	// ///////////////////////////////////////////////////////

	public C component;

	public float componentBindTime;

	public float componentUnbindTime;

	protected void componentBind(C component) {
		assert (component != null);
		assert (unit != null);
		assert (unit.getComponent(component.getType()).equals(component));
		assert (this.component == null);
		this.component = component;
		componentBindTime = unit.getTime();
	}

	protected void componentUnbind() {
		assert (component != null);
		this.component = null;
		componentUnbindTime = unit.getTime();
	}

	public boolean isComponentBound() {
		return component != null;
	}

	// ///////////////////////////////////////////////////////

	@Override
	public void render(UnitView unitView, SpriteBatch spriteBatch) {

	}

	// ///////////////////////////////////////////////////////

	@Override
	public void unitComponentAdded(Unit unit, UnitComponent component) {
		assert (unit != null);
		// Matches on the component's reported type with exact equality, not instanceof.
		if (component.getType().equals(getComponentType())) {
			componentBind((C) component);
		}
	}

	@Override
	public void unitComponentRemoved(Unit unit, UnitComponent component) {
		assert (unit != null);
		if (component.equals(this.component)) {
			componentUnbind();
		}
	}
}
