/*
 * Holds the Box2D body of a unit, checked when the unit's state is asserted and cleared on reset.
 */
package lorvario.common.gdx.api.box2d.impl.components;

import com.badlogic.gdx.physics.box2d.Body;

import lorvario.common.unit.Unit;
import lorvario.common.unit.impl.AbstractUnitComponent;

public class BodyComponent extends AbstractUnitComponent {
	
	public Body body;

	/**
	 * Adds to the parent's checks that a body has been assigned; runs only when assertions are
	 * enabled.
	 */
	@Override
	public void assertState(Unit unit) {
		super.assertState(unit);
		assert body != null: "Body not assigned";
	}

	@Override
	public void reset() {
		body = null;
	}
	
}
