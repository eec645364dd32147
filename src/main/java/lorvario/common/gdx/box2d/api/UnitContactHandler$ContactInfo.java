/*
 * A mutable holder passed to each UnitContactHandler callback: it pairs one side of a contact
 * (body, fixture, unit) with the other side's body, fixture and unit, plus the Box2D Contact
 * itself.
 */
package lorvario.common.gdx.box2d.api;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

import lorvario.common.gdx.unit.Unit;

public class UnitContactHandler$ContactInfo {
	public Body body;
	public Fixture fixture;
	public Body otherBody;
	public Fixture otherFixture;
	public Unit unit;
	public Unit otherUnit;
	public Contact contact;

}
