/*
 * Gives UnitContactHandler a do-nothing implementation: each of the four contact callbacks is
 * empty, so a subclass overrides only the callbacks it needs.
 */
package lorvario.common.gdx.box2d.api;

import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;

import lorvario.context.impl.annotations.Bean;

@Bean
public class UnitContactHandler$Adapter implements UnitContactHandler {

	@Override
	public void beginContact(UnitContactHandler$ContactInfo info) {
	}

	@Override
	public void endContact(UnitContactHandler$ContactInfo info) {
	}

	/**
	 * Returns the interface class rather than getClass(), so every subclass reports the same type
	 * unless it overrides this.
	 */
	@Override
	public Class<UnitContactHandler> getType() {
		return UnitContactHandler.class;
	}

	@Override
	public void postSolve(UnitContactHandler$ContactInfo info, ContactImpulse impulse) {
	}

	@Override
	public void preSolve(UnitContactHandler$ContactInfo info, Manifold oldManifold) {
	}
}
