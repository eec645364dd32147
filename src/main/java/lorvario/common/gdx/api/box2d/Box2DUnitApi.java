/*
 * Declares an API that ties game Units to Box2D Bodies in one World. It covers creating and
 * destroying that world, adding units at a position and optional angle, looking up the body for a
 * unit and the unit for a body, and querying by rectangle. It also applies forces and impulses and
 * steps the simulation through update. Registries hold custom body initializers and contact
 * filters, and a settable factory builds a Body from a BodyInitInfo.
 */
package lorvario.common.gdx.api.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

import java.util.List;

import lorvario.common.gdx.api.GdxApi;
import lorvario.common.unit.Unit;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.registry.Registry;
import lorvario.util.math.RectFloat;

public interface Box2DUnitApi extends GdxApi {

	Unit addUnit(Object typeName, float x, float y);

	Unit addUnit(Object typeName, float x, float y, float angle);

	<T> Unit addUnit(Object typeName, float x, float y, float angle, Callable.CP2<Unit, T> initializer, T initParam);

	void applyForce(Body body, Vector2 force);

	void applyImpulse(Body body, Vector2 impulse);

	/**
	 * register you custom filters here if you want to use
	 */
	Registry<ContactFilter> contactFilters();

	boolean containsBody(Unit unit);

	World createWorld();

	World createWorld(Vector2 gravity);

	World createWorld(Vector2 gravity, boolean doSleep);

	void destroyBody(Body body);

	void destroyWorld();

	Body findBody(Unit unit);

	Unit findUnit(Body body);

	Body findUnitBody(String name);

	Body getBody(Unit unit);

	Unit getUnit(Body body);

	World getWorld();

	/**
	 * register you custom initializers here
	 */
	Registry<Callable.CP2<Unit, Body>> initializers();

	/**
	 * returns list of {@link Body} in specified rect
	 */
	List<Body> queryBodies(RectFloat bb, boolean includeInactive);

	/**
	 * returns list of {@link Unit} in specified rect
	 */
	List<Unit> queryUnits(RectFloat bb);
	List<Unit> queryUnits(RectFloat bb, boolean includeInactive);

	/**
	 * The factory gets the unit and the world bundled in one BodyInitInfo and returns the Body to
	 * use.
	 */
	void setBodyFactory(Callable.CRP<Body, BodyInitInfo> bodyFactory);

	void update(float delta);

	Holder<World> world();

	/**
	 * Both fields are public and start as null until they are assigned.
	 */
	public static class BodyInitInfo {

		public Unit unit;

		public World world;

	}

	/**
	 * Which of oldManifold and impulse carry data follows the Box2D ContactListener callbacks: the
	 * manifold belongs to pre-solve and the impulse to post-solve.
	 */
	public interface ContactFilter {

		boolean processContact(ContactPhase phase, Contact contact, Manifold oldManifold, ContactImpulse impulse, Fixture fixture,
				Fixture otherFixture);
	}

	/**
	 * These follow the order in which a contact passes through the ContactListener callbacks: it
	 * begins, is pre-solved and post-solved during steps, then ends.
	 */
	public enum ContactPhase {

		BEGIN, PRE_SOLVE, POST_SOLVE, END
	}
}
