/*
 * Filter asked about a Box2D contact during one of its phases, given the contact, its two fixtures
 * and solver data, and answering with a boolean.
 */
package lorvario.common.gdx.box2d.api;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

public interface Box2DUnitApi$ContactFilter {

	boolean processContact(Box2DUnitApi$ContactPhase phase, Contact contact, Manifold oldManifold, ContactImpulse impulse, Fixture a, Fixture b);

}
