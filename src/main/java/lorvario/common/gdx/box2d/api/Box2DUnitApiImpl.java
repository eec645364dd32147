/*
 * Couples the unit manager to a physics World. Once createWorld runs, each unit the manager
 * initializes gets a body from the assigned factory, and a unit being removed has its body
 * detached and destroyed. update advances the world in fixed timeStep increments and carries
 * leftover time forward. It sets worldLocked around each step, so destroyBody and addUnit calls
 * made from contact callbacks are queued and replayed after that step. Contacts pass through
 * contactFilters first, then reach the UnitContactHandlers of the unit on each side. createWorld
 * must precede update, queries and addUnit.
 */
package lorvario.common.gdx.box2d.api;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lorvario.common.gdx.api.UnitApi;
import lorvario.common.gdx.api.impl.AbstractApi;
import lorvario.common.gdx.box2d.components.BodyComponent;
import lorvario.common.gdx.box2d.util.Box2DHtmlAdapter;
import lorvario.common.gdx.unit.Unit;
import lorvario.common.gdx.unit.UnitDef;
import lorvario.common.gdx.unit.UnitInitializer;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.pool.Pool;
import lorvario.util.lang.pool.Poolable;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.math.RectFloat;

public class Box2DUnitApiImpl extends AbstractApi implements Box2DUnitApi {

	@Autowired
	public UnitApi unitApi;

	@Autowired
	Pool<AddUnitInfo> addUnitInfoPool;

	@Autowired
	public Pool<BodyInitInfo> bodyInitInfoPool;

	/**
	 * Supplied through setBodyFactory and asserted non-null whenever a unit is initialized; a null
	 * result from it leaves that unit without a BodyComponent.
	 */
	Callable.CRP<Body, BodyInitInfo> bodyFactory;

	/**
	 * Holds addUnit requests made while the world is stepping; update drains them after each step
	 * and returns each entry to addUnitInfoPool.
	 */
	List<AddUnitInfo> addUnitInfos = new ArrayList<AddUnitInfo>();

	public float timeStep = 1 / 50f;

	public int velocityIterations = 3;

	public int positionIterations = 3;

	/**
	 * Frame time not yet used up by whole steps, kept across update calls so short frames still
	 * add up to a step.
	 */
	private float dtRemainder;

	World world;

	Box2DHtmlAdapter worldHtmlRenderer;

	/**
	 * True only while the world step inside update runs; destroyBody and addUnit check it to defer
	 * their work until the step ends.
	 */
	boolean worldLocked;

	private List<Body> bodiesToDestroy = new ArrayList<Body>();

	/**
	 * Checked before unit handlers on every contact event; the first filter that returns true
	 * stops dispatch for that event.
	 */
	Registry<ContactFilter> contactFilters = new RegistryImpl<ContactFilter>();

	/**
	 * Run by the unlocked path of addUnit after the body is placed and before the caller's
	 * callback.
	 */
	private Registry<Callable.CP2<Unit, Body>> initializers = new RegistryImpl<Callable.CP2<Unit, Body>>();

	/**
	 * createWorld registers this with the unit manager so that each newly initialized unit gets a
	 * body. The asserts require a world and a factory, and no step in progress.
	 */
	private final UnitInitializer unitBodyInitializer = new UnitInitializer() {

		public void initializeUnit(Unit unit, UnitDef unitDef) {
			assert world != null : "World not created";
			assert bodyFactory != null : "Body factory not assigned";
			assert !worldLocked : "Cant create body while world updaing";
			createBody(unit);
		}
	};

	/**
	 * Runs before a unit leaves the registry and ignores units without a body. The detach call
	 * must come before destroyBody, which asserts that body.t() is null.
	 */
	private Registry.Listener.Adapter<Unit> unitListener = new Registry.Listener.Adapter<Unit>() {

		@Override
		public void beforeRemove(Registry<Unit> registry, Unit object) {
			Body body = findBody(object);
			if (body != null) {
				body.a((Object) null); // detach
				destroyBody(body);
			}
		}
	};

	private final ContactListener contactListener = new ContactListener() {

		// A single ContactInfo reused for every handler call, so its fields are overwritten by the
		// next call and handlers should copy anything they keep.
		UnitContactHandler.ContactInfo info = new UnitContactHandler.ContactInfo();

		private void processContact(ContactPhase phase, Contact contact,
				Manifold manifold, ContactImpulse impulse) {
			Fixture fixtureA = contact.c();
			Fixture fixtureB = contact.d();

			filter: {
				if (contactFilters.isEmpty()) {
					break filter;
				}
				Iterator<ContactFilter> it = contactFilters.iterator();
				while (it.hasNext()) {
					ContactFilter filter = it.next();
					// a filter returning true consumes the contact
					if (filter.processContact(phase, contact, manifold,
							impulse, fixtureA, fixtureB)) {
						contactFilters.terminateIterator(it);
						return;
					}
				}
			}

			int actionA = contact.e();
			int actionB = contact.f();

			// Example: a contact between unit U and a body with no unit gives U's handlers an info
			// with otherUnit null, while the mirrored call returns early at the findUnit check.
			processContact(phase, contact, manifold, impulse, fixtureA,
					actionA, fixtureB, actionB);
			processContact(phase, contact, manifold, impulse, fixtureB,
					actionB, fixtureA, actionA);

		}

		private void processContact(ContactPhase phase, Contact contact,
				Manifold manifold, ContactImpulse impulse, Fixture fixture,
				int action, Fixture otherFixture, int otherAction) {
			Body body = fixture.d();
			Unit unit = findUnit(body);
			if (unit == null) {
				return;
			}
			Registry<UnitContactHandler> unitHandlers = unit
					.getApis(UnitContactHandler.class);
			if (unitHandlers != null) {
				for (UnitContactHandler unitHandler : unitHandlers) {
					info.fixture = fixture;
					info.body = body;
					info.unit = unit;

					info.contact = contact;

					info.otherFixture = otherFixture;
					info.otherBody = otherFixture.d();
					info.otherUnit = findUnit(info.otherBody);

					// Only PRE_SOLVE receives a non-null manifold and only POST_SOLVE a non-null
					// impulse, because the four listener methods below pass null otherwise.
					switch (phase) {
					case BEGIN:
						unitHandler.beginContact(info);
						break;
					case END:
						unitHandler.endContact(info);
						break;
					case PRE_SOLVE:
						unitHandler.preSolve(info, manifold);
						break;
					case POST_SOLVE:
						unitHandler.postSolve(info, impulse);
						break;
					}
				}
			}
		}

		public void beginContact(Contact contact) {
			processContact(ContactPhase.BEGIN, contact, null, null);
		}

		public void endContact(Contact contact) {
			processContact(ContactPhase.END, contact, null, null);
		}

		public void preSolve(Contact contact, Manifold oldManifold) {
			processContact(ContactPhase.PRE_SOLVE, contact, oldManifold, null);
		}

		public void postSolve(Contact contact, ContactImpulse impulse) {
			processContact(ContactPhase.POST_SOLVE, contact, null, impulse);
		}
	};

	private final QueryAABB query = new QueryAABB();
	private final RayCast rayCast = new RayCast();

	/**
	 * The result is copied because release in the finally block clears the helper's list; the
	 * inside flag is passed through unchanged.
	 */
	public List<Body> queryBodies(RectFloat r, boolean inside) {
		assert world != null;
		try {
			return new ArrayList<Body>(query.queryBodies(world, r, inside));
		} finally {
			query.release();
		}
	}

	/**
	 * Borrows a BodyInitInfo from the pool and fills in world and unit for the factory. A returned
	 * body receives the unit through body.a and is stored in the unit's BodyComponent, which
	 * findBody reads.
	 */
	protected Body createBody(Unit unit) {
		BodyInitInfo bodyInitInfo = bodyInitInfoPool.get();

		bodyInitInfo.world = world;
		bodyInitInfo.unit = unit;

		Body body = bodyFactory.call(bodyInitInfo);
		if (body != null) {
			body.a(unit);
			unit.addComponent(BodyComponent.class).body = body;
		}
		return body;
	}

	public List<Unit> queryUnits(RectFloat r) {
		return queryUnits(r, false);
	}

	/**
	 * The flag is inverted on the way to QueryAABB. With inside false the result holds units of
	 * the bodies the rectangle query reported; with inside true it holds units of every other
	 * body. Bodies without a unit are skipped.
	 */
	public List<Unit> queryUnits(RectFloat r, boolean inside) {
		assert world != null : "box2d world not initialized";
		try {
			List<Body> bodies = query.queryBodies(world, r, !inside);
			List<Unit> result = new ArrayList<Unit>(bodies.size());
			for (Body body : bodies) {
				Unit unit = findUnit(body);
				if (unit != null) {
					result.add(unit);
				}
			}
			return result;
		} finally {
			query.release();
		}
	}

	private final List<Body> tmp = new ArrayList<Body>();

	/**
	 * Appends to unitResult without clearing it. When normalsResult is not null it receives a copy
	 * of each accepted hit point. tmp is cleared first because RayCast adds into it.
	 */
	public void rayCastUnits(RayCastInfo info, List<Unit> unitResult,
			List<Vector2> normalsResult) {
		assert unitResult != null;
		tmp.clear();
		List<Body> bodies = rayCast
				.queryBodies(world, info, tmp, normalsResult);
		for (Body body : bodies) {
			Unit unit = findUnit(body);
			if (unit != null) {
				unitResult.add(unit);
			}
		}
	}

	@Override
	public void init() {
		super.init();
	}

	public void destroy() {
		if (world != null) {
			destroyWorld();
		}

		super.destroy();
	}

	@Override
	public World getWorld() {
		return world;
	}

	public World createWorld() {
		return createWorld(null, true);
	}

	@Override
	public World createWorld(Vector2 gravity) {
		return createWorld(gravity, true);
	}

	public World createWorld(Vector2 gravity, boolean doSleep) {
		assert world == null : "World already created";

		// Registration happens first so that units added from here on get bodies; units already
		// registered are handled by the loop below.
		unitApi.getUnitManager().initializers().add(unitBodyInitializer);
		unitApi.getUnitManager().units().addListener(unitListener);

		if (gravity == null) {
			gravity = new Vector2(0, 0);
		}

		world = new World(gravity, doSleep);
		world.a(contactListener);

		worldHolder.set(world);

		// if there are units already create bodies for them
		for (Unit unit : unitApi.getUnitManager().units()) {
			createBody(unit);
		}

		// The debug adapter is fetched and registered once, then bound again to each newly created
		// world.
		if (game.getDebugServer() != null) {
			if (worldHtmlRenderer == null) {
				worldHtmlRenderer = context.getBean(Box2DHtmlAdapter.class);
				game.getDebugServer().addHandler(worldHtmlRenderer,
						"/box2d/world");
			}
			worldHtmlRenderer.bind(world);
		}

		return world;
	}

	/**
	 * Clears the queued destructions along with the disposed world, and resets worldHolder so its
	 * readers no longer get the old world.
	 */
	public void destroyWorld() {
		assert world != null : "World is not created";

		if (worldHtmlRenderer != null) {
			worldHtmlRenderer.unbind();
		}

		unitApi.getUnitManager().initializers().remove(unitBodyInitializer);
		unitApi.getUnitManager().units().removeListener(unitListener);

		world.dispose();
		world = null;
		worldHolder.set(null);
		bodiesToDestroy.clear();
	}

	@Override
	public void update(float dt) {
		assert world != null;
		dtRemainder += dt;
		while (dtRemainder >= timeStep) {
			worldLocked = true;
			world.a(timeStep, velocityIterations, positionIterations);
			worldLocked = false;

			if (!bodiesToDestroy.isEmpty()) {
				for (int i = 0, len = bodiesToDestroy.size(); i < len; i++) {
					Body body = bodiesToDestroy.get(i);
					destroyBody(body);
				}
				bodiesToDestroy.clear();
			}

			if (!addUnitInfos.isEmpty()) {
				// Walking from the end lets remove(i) drop entries without shifting the ones not
				// yet visited, so requests replay newest first. worldLocked is false here, so each
				// addUnit runs at once.
				for (int i = addUnitInfos.size() - 1; i >= 0; i--) {
					AddUnitInfo addUnitInfo = addUnitInfos.get(i);
					addUnit(addUnitInfo.id, addUnitInfo.x, addUnitInfo.y,
							addUnitInfo.angle, addUnitInfo.callback,
							addUnitInfo.param);
					addUnitInfoPool.put(addUnitInfo);
					addUnitInfos.remove(i);
				}
			}

			dtRemainder -= timeStep;
		}
		// update units
		unitApi.update(dt);
	}

	/**
	 * During a step the body is queued only once, so it is not destroyed twice; outside a step it
	 * is destroyed at once.
	 */
	public void destroyBody(Body body) {
		assert body.t() == null : "Destroying body with user data!";
		if (worldLocked) {
			if (!bodiesToDestroy.contains(body)) {
				bodiesToDestroy.add(body);
			}
		} else {
			world.a(body);
		}
	}

	public Body getBody(Unit unit) {
		BodyComponent bodyComponent = unit.get(BodyComponent.class);
		return bodyComponent.body;
	}

	/**
	 * Returns null when the unit has no BodyComponent. The position helpers below do the same:
	 * findBodyPosition returns null and the setters do nothing.
	 */
	public Body findBody(Unit unit) {
		BodyComponent bodyComponent = unit
				.getComponent(BodyComponent.class);
		return bodyComponent == null ? null : bodyComponent.body;
	}

	public Vector2 findBodyPosition(Unit unit) {
		BodyComponent bodyComponent = unit
				.getComponent(BodyComponent.class);
		return bodyComponent == null ? null : bodyComponent
				.getBodyPosition(unit.getFrame());
	}

	public void setBodyPosition(Unit unit, Vector2 frame) {
		BodyComponent bodyComponent = unit
				.getComponent(BodyComponent.class);
		if (bodyComponent != null) {
			bodyComponent.setBodyPosition(frame);
		}
	}

	public void setBodyPosition(Unit unit, Vector2 frame, float radians) {
		BodyComponent bodyComponent = unit
				.getComponent(BodyComponent.class);
		if (bodyComponent != null) {
			bodyComponent.setBodyPosition(frame, radians);
		}
	}

	public Unit getUnit(Body body) {
		Unit unit = findUnit(body);
		assert unit != null;
		return unit;
	}

	/**
	 * Returns null when body.t() is null or is not a Unit, so contact dispatch and the queries
	 * skip such bodies.
	 */
	public Unit findUnit(Body body) {
		assert body != null;
		Object userData = body.t();
		return userData instanceof Unit ? (Unit) userData : null;
	}

	public boolean containsBody(Unit unit) {
		return unit.containsComponent(BodyComponent.class);
	}

	@Override
	public void setBodyFactory(Callable.CRP<Body, BodyInitInfo> factory) {
		bodyFactory = factory;
	}

	@Override
	public <T> void addUnit(Object id, float x, float y, float angle,
			Callable.CP2<Unit, T> callback, T param) {
		assert id != null;

		// While the world steps, the request is copied into a pooled AddUnitInfo and replayed by
		// update. The callback is stored as taking Object, and param is handed back to it
		// unchanged.
		if (worldLocked) {
			AddUnitInfo addUnitInfo = addUnitInfoPool.get();
			addUnitInfo.angle = angle;
			addUnitInfo.x = x;
			addUnitInfo.y = y;
			addUnitInfo.id = id;
			addUnitInfo.callback = (Callable.CP2<Unit, Object>) callback;
			addUnitInfo.param = param;
			assert !addUnitInfos.contains(addUnitInfo);
			addUnitInfos.add(addUnitInfo);
		} else {
			// The assert expects unitApi.addUnit to have run unitBodyInitializer, so a body exists
			// before it is placed at x, y and angle. The initializers run next, then the callback.
			Unit unit = unitApi.addUnit(id);
			assert containsBody(unit) : "Body was not created for unit: "
					+ unit;
			Body body = getBody(unit);
			body.a(x, y, angle);

			for (Callable.CP2<Unit, Body> initializer : initializers) {
				initializer.call(unit, body);
			}

			if (callback != null) {
				callback.call(unit, param);
			}
		}
	}

	@Override
	public void addUnit(Object id, float x, float y, float angle) {
		addUnit(id, x, y, angle, null, null);
	}

	@Override
	public void addUnit(Object id, float x, float y) {
		addUnit(id, x, y, 0);
	}

	public void applyForce(Body body, Vector2 direction) {
		body.a(direction);
	}

	public void applyImpulse(Body body, Vector2 direction) {
		body.a(direction, body.d());
	}

	@Override
	public Registry<ContactFilter> contactFilters() {
		return contactFilters;
	}

	public Holder<World> world() {
		return worldHolder;
	}

	/**
	 * Holds one deferred addUnit request; reset clears every field so that a reused instance
	 * carries nothing over from the previous request.
	 */
	@Bean(singleton = false)
	public static class AddUnitInfo implements Poolable {

		public float angle;
		public Callable.CP2<Unit, Object> callback;
		public Object id;
		public Object param;
		public float x;
		public float y;

		public void reset() {
			angle = 0;
			y = x = 0;
			callback = null;
			id = null;
			param = null;
		}

	}

	Holder<World> worldHolder = new Holder.Impl<World>();

	/**
	 * Returns null when no unit has that id or the unit has no body.
	 */
	public Body findUnitBody(String id) {
		Unit unit = unitApi.getUnitManager().findUnit(id);
		return unit == null ? null : findBody(unit);
	}

	@Override
	public Registry<Callable.CP2<Unit, Body>> initializers() {
		return initializers;
	}

}
