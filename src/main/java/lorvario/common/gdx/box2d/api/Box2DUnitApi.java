package lorvario.common.gdx.box2d.api;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import java.util.List;

import lorvario.util.api.Api;
import lorvario.common.gdx.unit.Unit;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.registry.Registry;
import lorvario.util.math.RectFloat;

/**
 * Creates and steps a Box2D world and links its bodies to units.
 */
public interface Box2DUnitApi extends Api {

	// general methods

	World createWorld();

	/**
	 * Gravity is a world-space acceleration, as taken by Box2D's World.
	 */
	World createWorld(Vector2 gravity);

	/**
	 * doSleep lets bodies at rest stop being simulated until something wakes them.
	 */
	World createWorld(Vector2 gravity, boolean doSleep);

	void destroyWorld();

	void update(float deltaTime);

	// contact filters processing

	Registry<Box2DUnitApi$ContactFilter> contactFilters();

	/**
	 * World holder.
	 */
	Holder<World> world();

	// body processing

	void setBodyFactory(Callable.CRP<Body, Box2DUnitApi$BodyInitInfo> bodyFactory);

	/**
	 * Callbacks that take a unit and its body.
	 */
	Registry<Callable.CP2<Unit, Body>> initializers();

	Body getBody(Unit unit);

	boolean containsBody(Unit unit);

	void setBodyPosition(Unit unit, Vector2 position);

	void setBodyPosition(Unit unit, Vector2 position, float angle);

	/**
	 * Adds unit with specified id at the given position
	 * 
	 * @param id
	 *            an id of unit
	 * @param x
	 * @param y
	 *            position
	 */
	void addUnit(Object id, float x, float y);

	/**
	 * Adds unit with specified id at the given position
	 * 
	 * @param id
	 *            an id of unit
	 * @param x
	 * @param y
	 *            position
	 * @param angle
	 *            angle of body
	 */
	void addUnit(Object id, float x, float y, float angle);

	/**
	 * Adds unit with specified id at the given position
	 * 
	 * @param id
	 *            an id of unit
	 * @param x
	 * @param y
	 *            position
	 * @param angle
	 *            angle of body
	 * @param additionalInitializer
	 *            additional initializer
	 * @param param
	 *            parameter for the additional initializer
	 */
	<T> void addUnit(Object id, float x, float y, float angle, Callable.CP2<Unit, T> additionalInitializer, T param);

	Body findUnitBody(String unitId);

	void applyForce(Body body, Vector2 force);

	void applyImpulse(Body body, Vector2 impulse);

	// unit processing

	Unit findUnit(Body filteredBody);

	Body findBody(Unit unit);

	Vector2 findBodyPosition(Unit targetUnit);

	List<Unit> queryUnits(RectFloat area);

	List<Unit> queryUnits(RectFloat area, boolean accurately);

	List<Body> queryBodies(RectFloat area, boolean accurately);

	void rayCastUnits(RayCastInfo rayCastInfo, List<Unit> units, List<Vector2> refs);

	Unit getUnit(Body body);

}
