/*
 * Declares per-unit contact callbacks named like Box2D's ContactListener methods, but each takes a
 * UnitContactHandler$ContactInfo in place of the raw Contact; the TypedObject parent adds getType,
 * which the Adapter answers with this interface.
 */
package lorvario.common.gdx.box2d.api;

import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;

import lorvario.common.gdx.unit.TypedObject;

public interface UnitContactHandler extends TypedObject<UnitContactHandler> {

	void beginContact(UnitContactHandler$ContactInfo info);

	void endContact(UnitContactHandler$ContactInfo info);

	void preSolve(UnitContactHandler$ContactInfo info, Manifold oldManifold);

	void postSolve(UnitContactHandler$ContactInfo info, ContactImpulse impulse);
}
