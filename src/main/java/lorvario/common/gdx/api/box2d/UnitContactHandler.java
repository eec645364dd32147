/*
 * Receives the four Box2D contact callbacks for a unit. Each one comes as a ContactInfo that pairs
 * the body, fixture and unit on each side of one contact. Post-solve also gets the impulse and
 * pre-solve the old manifold. Adapter leaves all four callbacks empty, so a subclass overrides
 * only those it needs, and it reports UnitContactHandler as its type.
 */
package lorvario.common.gdx.api.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import lorvario.common.unit.TypedObject;
import lorvario.common.unit.Unit;
import lorvario.context.impl.annotations.Bean;

public interface UnitContactHandler extends TypedObject<UnitContactHandler>{

	void beginContact(ContactInfo info);

	void endContact(ContactInfo info);

	void postSolve(ContactInfo info, ContactImpulse impulse);

	void preSolve(ContactInfo info, Manifold oldManifold);

	@Bean
	public static class Adapter implements UnitContactHandler{

		@Override
		public void beginContact(ContactInfo info) {
		}

		@Override
		public void endContact(ContactInfo info) {
		}

		@Override
		public Class<UnitContactHandler> getType() {
			return UnitContactHandler.class;
		}

		@Override
		public void postSolve(ContactInfo info, ContactImpulse impulse) {
		}

		@Override
		public void preSolve(ContactInfo info, Manifold oldManifold) {
		}
	}

	/**
	 * There is one side (body, fixture, unit) and the other side (otherBody, otherFixture,
	 * otherUnit) of the same contact. These are plain public fields with no checks, so any of them
	 * may still be null.
	 */
	public static class ContactInfo {

		public Body body;
		public Contact contact;
		public Fixture fixture;

		public Fixture otherFixture;
		public Body otherBody;

		public Unit otherUnit;

		public Unit unit;

	}
}
