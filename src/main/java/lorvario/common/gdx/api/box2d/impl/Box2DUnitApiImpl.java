/*
 * Links units to Box2D bodies. Once a world is created, each unit added through the unit manager
 * gets a body from the assigned body factory, and unit and body point at each other through the
 * body's user data and a BodyComponent. Removing a unit destroys its body. update advances the
 * world in fixed time steps and marks it locked while stepping, so body destruction and unit
 * additions asked for from contact callbacks are queued and replayed after the step. Contacts pass
 * through the registered filters and then go to the UnitContactHandler APIs of the units on both
 * sides.
 */
package lorvario.common.gdx.api.box2d.impl;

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

import lorvario.common.api.unit.UnitApi;
import lorvario.common.gdx.api.AbstractGdxApi;
import lorvario.common.gdx.api.box2d.Box2DUnitApi;
import lorvario.common.gdx.api.box2d.Box2DUnitApi;
import lorvario.common.gdx.api.box2d.Box2DUnitApi;
import lorvario.common.gdx.api.box2d.Box2DUnitApi;
import lorvario.common.gdx.api.box2d.UnitContactHandler;
import lorvario.common.gdx.api.box2d.UnitContactHandler;
import lorvario.common.gdx.api.box2d.impl.components.BodyComponent;
import lorvario.common.gdx.api.box2d.impl.util.Box2DHtmlAdapter;
import lorvario.common.unit.Unit;
import lorvario.common.unit.UnitInitializer;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.Holder;
import lorvario.util.lang.pool.Pool;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryListener;
import lorvario.util.lang.registry.RegistryView;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.math.RectFloat;

public class Box2DUnitApiImpl extends AbstractGdxApi implements
		Box2DUnitApi {

	@Autowired
	public UnitApi unitApi;
	
	/**
	 * Unit additions asked for while the world is stepping; update drains them after each step.
	 */
	List<Box2DUnitApiImpl$AddUnitInfo> addUnitInfos = new ArrayList<Box2DUnitApiImpl$AddUnitInfo>();

	@Autowired
	Pool<Box2DUnitApiImpl$AddUnitInfo> addUnitInfoPool;
	
	@Autowired
	public Pool<Box2DUnitApi.BodyInitInfo> bodyInitInfoPool;

	/**
	 * Builds the body for a unit; it must be set before units are added to an existing world,
	 * since the body initializer asserts it is present.
	 */
	Callable.CRP<Body, Box2DUnitApi.BodyInitInfo> bodyFactory;

	/**
	 * Time carried between update calls that has not yet filled a whole timeStep.
	 */
	private float dtRemainder;

	/**
	 * Fixed step of 0.02 seconds passed to every world.step call.
	 */
	public float timeStep = 1 / 50f;

	public int velocityIterations = 3;

	public int positionIterations = 3;

	/**
	 * Null until createWorld and again after destroyWorld.
	 */
	World world;

	Box2DHtmlAdapter worldHtmlRenderer;

	/**
	 * Bodies whose destruction was asked for during a step; they are destroyed once the step
	 * returns.
	 */
	private List<Body> bodiesToDestroy = new ArrayList<Body>();
	
	Registry<Box2DUnitApi.ContactFilter> contactFilters = new RegistryImpl<Box2DUnitApi.ContactFilter>();

	/**
	 * Callbacks run by the non-deferred branch of addUnit after the body is positioned, in
	 * registry order.
	 */
	private Registry<Callable.CP2<Unit, Body>> initializers = new RegistryImpl<Callable.CP2<Unit, Body>>();

	
	/**
	 * Registered with the unit manager by createWorld, so each unit added while the world exists
	 * receives a body.
	 */
	private final UnitInitializer unitBodyInitializer = new UnitInitializer() {
		public void initializeUnit(Unit unit) {
			assert world != null : "World not created";
			assert bodyFactory != null : "Body factory not assigned";
			assert !worldLocked : "Cant create body while world updaing";

			createBody(unit);
		}
	};

	/**
	 * Set only around world.step in update; addUnit and destroyBody check it to defer their work.
	 */
	boolean worldLocked;

	private RegistryListener.Adapter<Unit> unitListener = new RegistryListener.Adapter<Unit>() {
		@Override
		public void beforeRemove(RegistryView<Unit> reg, Unit unit, int index) {
			// Clears the user data before destroying the body, both to pass the assertion in
			// destroyBody and so findUnit returns null for a body that is only queued for
			// destruction.
			Body body = findBody(unit);
			if (body != null) {
				body.setUserData(null);
				// destroy body 
				destroyBody(body);
			}
		}
	};

	private final ContactListener contactListener = new ContactListener() {

		// One instance is overwritten for every handler call, so a handler must copy anything it
		// needs to keep after returning.
		private final UnitContactHandler.ContactInfo info = new UnitContactHandler.ContactInfo();

		private void processContact(Box2DUnitApi.ContactPhase phase, Contact contact, Manifold oldManifold, ContactImpulse impulse) {
			Fixture fixtureA = contact.c();
			Fixture fixtureB = contact.d();
			
			// any filter rejecting the contact stops its processing
			if (!contactFilters.isEmpty()) {
				for (Iterator<Box2DUnitApi.ContactFilter> iterator = contactFilters.iterator(); iterator.hasNext();) {
					Box2DUnitApi.ContactFilter filter = iterator.next();
					if (!filter.processContact(phase, contact, oldManifold, impulse, fixtureA, fixtureB)) {
						// Lets the registry end the iteration that is cut short here.
						contactFilters.terminateIterator(iterator);
						return;
					}
				}
			}

			int children1 = contact.e();
			int children2 = contact.f();
			// Dispatched twice with the roles swapped, so the units on each side see the contact
			// with their own fixture as fixture and the other side as other.
			processContact(phase, contact, oldManifold, impulse, fixtureA, children1, fixtureB, children2);
			processContact(phase, contact, oldManifold, impulse, fixtureB, children2, fixtureA, children1);
		}
		
		private void processContact(Box2DUnitApi.ContactPhase phase, Contact contact, Manifold oldManifold, ContactImpulse impulse,
				Fixture fixtureA, int children1, Fixture fixtureB, int children2) {
			Body bodyA = fixtureA.getBody();
			// Bodies with no unit in their user data, including ones whose unit is being removed,
			// are skipped.
			Unit unit = findUnit(bodyA);
			if (unit != null) {
				
				Registry<UnitContactHandler> handlers = (Registry<UnitContactHandler>) unit.getApis(UnitContactHandler.class);
				if (handlers != null) {
					for (UnitContactHandler handler : handlers) {
							
						info.fixture = fixtureA;
						info.body = bodyA;
						info.unit = unit;
						info.contact = contact;
						info.otherFixture = fixtureB;
						info.otherBody = info.otherFixture.getBody();
						// otherUnit is null when the other body carries no unit.
						info.otherUnit = findUnit(info.otherBody);
						
						switch (phase) {
							case BEGIN:
								handler.beginContact(info);
								break;
							case PRE_SOLVE:
								handler.preSolve(info, oldManifold);
								break;
							case POST_SOLVE:
								handler.postSolve(info, impulse);
								break;
							case END:
								handler.endContact(info);
								break;
						}				
					}
				}
			}			
		}
				
		// BEGIN and END carry neither manifold nor impulse; only PRE_SOLVE gets the old manifold
		// and only POST_SOLVE the impulse.
		@Override
		public void beginContact(Contact contact) {			
			processContact(Box2DUnitApi.ContactPhase.BEGIN, contact, null, null);
		}

		@Override
		public void endContact(Contact contact) {			
			processContact(Box2DUnitApi.ContactPhase.END, contact, null, null);
		}

		@Override
		public void postSolve(Contact contact, ContactImpulse impulse) {
			processContact(Box2DUnitApi.ContactPhase.POST_SOLVE, contact, null, impulse);
		}

		@Override
		public void preSolve(Contact contact, Manifold oldManifold) {
			processContact(Box2DUnitApi.ContactPhase.PRE_SOLVE, contact, oldManifold, null);
		}
		
	};

	private final QueryAABB query = new QueryAABB();

	Holder<World> worldHolder = new Holder.Impl<World>();

	public Unit addUnit(Object unitId, float x, float y) {
		return addUnit(unitId, x, y, 0);
	}
	
	public Unit addUnit(Object unitId, float x, float y, float angle) {
		return addUnit(unitId, x, y, angle, null, null);
	}
	
	/**
	 * Returns null when the world is locked: the request, with its callback and parameter, is
	 * queued and carried out by update after the step, so a caller inside a contact handler gets
	 * the unit only through the callback.
	 */
	public <T> Unit addUnit(Object unitId, float x, float y, float angle, Callable.CP2<Unit, T> callback, T p) {
		
		assert unitId != null;
		
		Unit unit = null;

		if (worldLocked) {
			Box2DUnitApiImpl$AddUnitInfo addUnitInfo = addUnitInfoPool.get();
			addUnitInfo.angle = angle;
			addUnitInfo.x = x;
			addUnitInfo.y = y;
			addUnitInfo.id = unitId;
			addUnitInfo.callback = (Callable.CP2<Unit, Object>) callback;
			addUnitInfo.param = p;
			assert !addUnitInfos.contains(addUnitInfo);
			addUnitInfos.add(addUnitInfo);
		} else {
			// Adding the unit runs unitBodyInitializer, which creates the body, so the body exists
			// before it is moved.
			unit = unitApi.addUnit(unitId);
			assert containsBody(unit) : "Body was not created for unit: " + unit;
			Body body = getBody(unit);
			// The transform is set before the local initializers and the callback run, so they see
			// the requested position and angle.
			body.setTransform(x, y, angle);
			// call local initializers
			for (Callable.CP2<Unit, Body> unitInitializer : initializers) {
				unitInitializer.call(unit, body);
			}
			// call callback
			if (callback != null) {
				callback.call(unit, p);
			}
		}
		
		return unit;
	}
	
	/**
	 * The wake flag is false when the force is within 0.01 of zero on both axes, so a near-zero
	 * force does not wake a sleeping body; otherwise it is true.
	 */
	public void applyForce(Body body, Vector2 force) {
		if (force.epsilonEquals(0f, 0f, 0.01f)) {
			body.applyForceToCenter(force, false);
		} else {
			body.applyForceToCenter(force, true);
		}
	}

	/**
	 * Picks the last argument with the same 0.01 near-zero test as applyForce.
	 */
	public void applyImpulse(Body body, Vector2 impulse) {
		if (impulse.epsilonEquals(0f, 0f, 0.01f)) {
			body.a(impulse, body.d(), false);
		} else {
			body.a(impulse, body.d(), true);
		}
	}
	
	public Registry<Box2DUnitApi.ContactFilter> contactFilters() {
		return contactFilters;
	}

	public boolean containsBody(Unit unit) {
		return unit.containsComponent(BodyComponent.class);
	}

	/**
	 * A null from the factory leaves the unit without a BodyComponent and returns null.
	 */
	protected Body createBody(Unit unit) {
		Box2DUnitApi.BodyInitInfo bodyInitInfo = bodyInitInfoPool.get();
		bodyInitInfo.world = world;
		bodyInitInfo.unit = unit;
		Body body = bodyFactory.call(bodyInitInfo);
		if (body != null) {
			body.setUserData(unit);
			unit.addComponent(BodyComponent.class).body = body;		
		}
		
		return body;
	}

	public World createWorld() {
		return createWorld(null, true);
	}

	public World createWorld(Vector2 gravity) {
		return createWorld(gravity, true);
	}

	/**
	 * Only one world may exist at a time; destroyWorld must run before another is created.
	 */
	public World createWorld(Vector2 gravity, boolean doSleep) {
		assert world == null : "World already created";

		unitApi.getUnitManager().initializers().add(unitBodyInitializer);
		unitApi.getUnitManager().units().addListener(unitListener);

		if (gravity == null) {
			gravity = new Vector2(0, 0);
		}

		world = new World(gravity, doSleep);
		world.setContactListener(contactListener);
		worldHolder.set(world);

		// Units already in the manager get their bodies here.
		for (Unit unit : unitApi.getUnitManager().units()) {
			createBody(unit);
		}
		
		// register the world renderer
		if (debugApi.getHttpServer() != null && worldHtmlRenderer == null) {
			worldHtmlRenderer = getBean(Box2DHtmlAdapter.class);
			debugApi.getHttpServer().addHandler(worldHtmlRenderer, "/box2d/world");
		}
		
		return world;
	}
	
	@Override
	public void destroy() {
		if (world != null) {
			destroyWorld();
		}
		super.destroy();
	}

	/**
	 * Callers must clear the body's user data first. While the world is locked the body is queued
	 * once, with duplicates ignored, and destroyed after the step.
	 */
	public void destroyBody(Body body) {
		assert body.getUserData() == null : "Destroying body with user data!";
		
		if (worldLocked) {
			// do not destroy now!
			if (!bodiesToDestroy.contains(body)) {
				bodiesToDestroy.add(body);
			}			
		} else {
			world.destroyBody(body);
		}
	}

	public void destroyWorld() {
		assert world != null : "World is not created";
		
		// Unregistering stops later unit additions and removals from touching the disposed world.
		unitApi.getUnitManager().initializers().remove(unitBodyInitializer);
		unitApi.getUnitManager().units().removeListener(unitListener);		
		
		world.dispose();
		world = null;
		worldHolder.set(null);
		// Queued bodies belonged to the disposed world, so they are dropped rather than destroyed
		// later.
		bodiesToDestroy.clear();
	}

	public Body findBody(Unit unit) {
		BodyComponent bodyComponent = unit.getComponent(BodyComponent.class);
		return bodyComponent == null ? null : bodyComponent.body;		
	}

	public Unit findUnit(Body body) {
		assert body != null;
		Object userData = body.getUserData();
		return userData instanceof Unit ? (Unit) userData : null;
	}

	public Body findUnitBody(String id) {
		Unit unit = unitApi.getUnitManager().findUnit(id);
		return unit == null ? null : findBody(unit);
	}

	/**
	 * Unlike findBody it does not check for a missing component, so it is meant for units known to
	 * have a body.
	 */
	public Body getBody(Unit unit) {
		BodyComponent bodyComponent = unit.get(BodyComponent.class);
		return bodyComponent.body;
	}
	
	public Unit getUnit(Body body) {
		Unit unit = findUnit(body);
		assert unit != null;
		return unit;
	}

	public World getWorld() {
		return world;
	}

	@Override
	public void init() {
		super.init();
	}

	public Registry<Callable.CP2<Unit, Body>> initializers() {
		return initializers;
	}

	public List<Body> queryBodies(RectFloat rect, boolean includedOnly) {
		assert world != null;
		// The query object's lists are reused and emptied by release in the finally block, so the
		// result is copied before returning.
		try {
			return new ArrayList<Body>(query.queryBodies(world, rect,
					includedOnly));
		} finally {
			query.release();
		}
	}

	public List<Unit> queryUnits(RectFloat rect) {
		return queryUnits(rect, false);
	}

	public List<Unit> queryUnits(RectFloat rect, boolean includedOnly) {
		assert world != null : "box2d world not initialized";
		try {
			List<Body> bodies = query.queryBodies(world, rect,
					!includedOnly);
			List<Unit> units = new ArrayList<Unit>(bodies.size());
			// Bodies with no unit in their user data are left out, so the result can be shorter
			// than the body list.
			for (Body body : bodies) {
				Unit unit = findUnit(body);
				if (unit != null) {
					units.add(unit);
				}
			}
			return units;
		} finally {
			query.release();
		}
	}

	public void setBodyFactory(Callable.CRP<Body, Box2DUnitApi.BodyInitInfo> bodyFactory) {
		this.bodyFactory = bodyFactory;
	}

	/**
	 * Runs as many fixed steps as the accumulated time allows. With timeStep 0.02 and dt 0.05, two
	 * steps run and 0.01 is kept for the next call; a dt that leaves the remainder below 0.02 runs
	 * none.
	 */
	public void update(float dt) {
		assert world != null;

		dtRemainder += dt;
		while (dtRemainder >= timeStep) {
			// Locked only for the step, so contact callbacks defer destruction and additions
			// instead of changing the world mid-step.
			worldLocked = true;
			world.step(timeStep, velocityIterations,
					positionIterations);
			worldLocked = false;

			if (!bodiesToDestroy.isEmpty()) {
				// worldLocked is false here, so destroyBody destroys each body directly instead of
				// queueing it again.
				for (int i = 0, size = bodiesToDestroy.size(); i < size; i++) {
					Body body = bodiesToDestroy.get(i);
					destroyBody(body);
				}
				bodiesToDestroy.clear();
			}

			if (!addUnitInfos.isEmpty()) {
				// Queued additions run newest first; each info goes back to the pool after its
				// addUnit call and is removed from the end of the list.
				for (int i = addUnitInfos.size() - 1; i >= 0; i--) {
					Box2DUnitApiImpl$AddUnitInfo addUnitInfo = addUnitInfos.get(i);
					addUnit(addUnitInfo.id, addUnitInfo.x, addUnitInfo.y, addUnitInfo.angle, 
							addUnitInfo.callback, addUnitInfo.param);
					addUnitInfoPool.put(addUnitInfo);
					addUnitInfos.remove(i);
				}
			}

			dtRemainder -= timeStep;
		}

		// The unit API is updated once with the full dt, however many physics steps ran.
		unitApi.update(dt);
	}

	@Override
	public Holder<World> world() {
		return worldHolder;
	}

}
