/*
 * Computes axis-aligned bounds for Box2D shapes, single bodies and a whole world, and adds small
 * helpers for building edge and polygon shapes, reading contacts and setting fixture filters.
 * Bounds build up in layers: getShapeBounds collects one shape's points through addPoint, getAABB
 * joins the shapes of a body's fixtures, getBodyBounds shifts that rectangle by the body's
 * position vector, and getWorldBounds joins the bodies that have fixtures. The static vector2 and
 * rect are scratch objects shared by every call and overwritten each time, so only the caller's
 * result rectangle keeps its value.
 */
package lorvario.common.gdx.box2d.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.Iterator;
import java.util.List;

import lorvario.util.lang.LangHelper;
import lorvario.util.math.RectFloat;

public class Box2DHelper {

	/**
	 * Scratch objects shared by every method here: vector2 is refilled for each shape point and
	 * rect for each fixture, so their contents mean something only inside one call.
	 */
	static final Vector2 vector2 = new Vector2();
	static final RectFloat rect = new RectFloat();

	public static RectFloat getShapeBounds(Shape shape, RectFloat result) {
		return getShapeBounds(shape, 0, result);
	}

	/**
	 * A null result gets a new rectangle. Otherwise the old contents are replaced by the first
	 * point, or by setDiagonal for a Circle, but they are kept when a Chain or Polygon reports
	 * zero points.
	 */
	private static RectFloat getShapeBounds(Shape shape, float angle, RectFloat result) {
		if (result == null) {
			result = new RectFloat();
		}

		// There is one branch for each of the Chain, Circle, Edge and Polygon values of shape.a();
		// any other value goes to LangHelper.throwNotImplemented.
		switch (shape.a()) {
			case Chain: {
				ChainShape chainShape = (ChainShape) shape;
				int n = chainShape.b();

				for (int i = 0; i < n; i++) {
					chainShape.a(i, vector2);
					addPoint(result, vector2, angle, i);
				}
				break;
			}
			case Circle: {
				CircleShape circleShape = ((CircleShape) shape);
				Vector2 position = circleShape.b();
				position = position.a(angle);
				float radius = circleShape.c();
				// The box is the square around the centre: centre (2, 0) with radius 1 gives the
				// diagonal (1, -1) to (3, 1).
				result.setDiagonal(position.x - radius, position.y - radius, position.x + radius, position.y + radius);
				break;
			}
			case Edge: {
				EdgeShape edgeShape = ((EdgeShape) shape);
				edgeShape.a(vector2);
				// Passing indices 0 and 1 makes the first end point seed the rectangle and the
				// second one expand it.
				addPoint(result, vector2, angle, 0);
				edgeShape.b(vector2);
				addPoint(result, vector2, angle, 1);
				break;
			}
			case Polygon: {
				PolygonShape polygonShape = (PolygonShape) shape;
				int n = polygonShape.b();
				for (int i = 0; i < n; i++) {
					polygonShape.a(i, vector2);
					addPoint(result, vector2, angle, i);
				}
				break;
			}
			default:
				LangHelper.throwNotImplemented();
		}
		return result;
	}

	/**
	 * The index decides how the point is used: i == 0 resets result to a zero-size rectangle at
	 * the point, and higher indices expand it. Callers must therefore pass points in order
	 * starting at 0. A zero angle skips vector2.a, and the public getShapeBounds always takes that
	 * path.
	 */
	private static void addPoint(RectFloat result, Vector2 vector2, float angle, int i) {
		if (angle != 0) {
			vector2.a(angle);
		}
		if (i == 0) {
			result.set(vector2.x, vector2.y, 0, 0);
		} else {
			result.expand(vector2.x, vector2.y);
		}
	}

	/**
	 * Each fixture's shape bounds are built in the shared rect and folded into result, with set
	 * for the first fixture and expand for the rest. A body without fixtures returns result
	 * unchanged.
	 */
	public static RectFloat getAABB(Body body, RectFloat result) {
		if (result == null) {
			result = new RectFloat();
		}
		List<Fixture> fixtures = body.p();
		// body angle converted from radians to degrees
		float angle = body.c() * 57.295776F;

		if (fixtures.isEmpty()) {
		} else {
			int n = fixtures.size();
			for (int i = 0; i < n; i++) {
				Shape shape = fixtures.get(i).b();
				getShapeBounds(shape, angle, rect);
				if (i == 0) {
					result.set(rect);
				} else {
					result.expand(rect);
				}
			}
		}

		return result;
	}

	/**
	 * getAABB fills result first, then moveBy shifts it by position.x and position.y.
	 */
	public static RectFloat getBodyBounds(Body body, RectFloat result) {
		Vector2 position = body.b();
		RectFloat rect = getAABB(body, result);
		return rect.moveBy(position.x, position.y);
	}

	public static RectFloat getBodyBounds(Body body) {
		return getBodyBounds(body, null);
	}

	/**
	 * A reused result is reset so earlier contents do not leak in, and bodies without fixtures are
	 * skipped. Seeding happens while result reports isEmpty; if no body qualifies, the reset or
	 * new rectangle is returned. One bodyBounds instance is reused for every body.
	 */
	public static RectFloat getWorldBounds(World world, RectFloat result) {
		if (result == null) {
			result = new RectFloat();
		} else {
			result.reset();
		}
		RectFloat bodyBounds = new RectFloat();
		Iterator<Body> iterator = world.b();
		while (iterator.hasNext()) {
			Body body = iterator.next();
			if (body.p().isEmpty()) {
				continue;
			}
			getBodyBounds(body, bodyBounds);

			if (result.isEmpty()) {
				result.set(bodyBounds);
			} else {
				result.expand(bodyBounds);
			}
		}
		return result;
	}

	/**
	 * The floats are read as x, y pairs, with one segment per pair of neighbouring points: 6
	 * values (3 points) give segments 0-1 and 1-2, and fewer than 4 values give none. The count
	 * must be even, or the last read runs past the end. One EdgeShape is refilled for each body.a
	 * call, and d() runs on it once after the loop.
	 */
	public static void createEdgeFixtures(Body body, float density, float... array) {
		EdgeShape edgeShape = new EdgeShape();
		for (int i = 0; i < array.length - 2; i += 2) {
			edgeShape.a(array[i], array[i + 1], array[i + 2], array[i + 3]);
			body.a(edgeShape, density);
		}
		edgeShape.d();
	}

	/**
	 * This pairs values the same way as the varargs form; a null element fails when it is unboxed.
	 */
	public static void createEdgeFixtures(Body body, float density, List<Float> array) {
		EdgeShape edgeShape = new EdgeShape();
		for (int i = 0; i < array.size() - 2; i += 2) {
			edgeShape.a(array.get(i), array.get(i + 1), array.get(i + 2), array.get(i + 3));
			body.a(edgeShape, density);
		}
		edgeShape.d();
	}

	/**
	 * Integer division drops a trailing odd value, so 5 floats give 2 vertices; the new shape goes
	 * to the caller.
	 */
	public static PolygonShape createPolygonShape(float... array) {
		PolygonShape shape = new PolygonShape();
		Vector2[] vertices = new Vector2[array.length / 2];
		for (int i = 0; i < vertices.length; i++) {
			vertices[i] = new Vector2(array[i * 2], array[i * 2 + 1]);
		}
		shape.a(vertices);
		return shape;
	}

	/**
	 * Returns the first contact in list order whose b() is true and whose c() or d() equals
	 * fixture, or null if none matches.
	 */
	public static Contact getContact(Fixture fixture) {
		List<Contact> list = fixture.d().s().a();
		for (int i = 0; i < list.size(); i++) {
			Contact contact = list.get(i);
			if (contact.b()) {
				if (contact.c().equals(fixture) || contact.d().equals(fixture)) {
					return contact;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the side whose body differs from body; if body matches neither side, the body from
	 * c() is returned.
	 */
	public static Body getContactOtherBody(Contact contact, Body body) {
		Body body1 = contact.c().d();
		return body1.equals(body) ? contact.d().d() : body1;
	}

	/**
	 * Same rule for fixtures: a fixture that matches neither side yields c().
	 */
	public static Fixture getContactOtherFixture(Contact contact, Fixture fixture) {
		Fixture fixture1 = contact.c();
		return fixture1.equals(fixture) ? contact.d() : fixture1;
	}

	public static boolean isDynamicBody(Body body) {
		return body.m().equals(BodyDef.BodyType.DynamicBody);
	}

	public static boolean isKinematicBody(Body body) {
		return body.m().equals(BodyDef.BodyType.KinematicBody);
	}

	public static boolean isStaticBody(Body body) {
		return body.m().equals(BodyDef.BodyType.StaticBody);
	}

	public static float getDistance(Body body1, Body body2) {
		return body1.b().c(body2.b());
	}

	/**
	 * A freshly built BodyDef carries the libGDX default body type, which is static.
	 */
	public static Body createStaticBody(World world) {
		return world.a(new BodyDef());
	}

	/**
	 * A null id or mask leaves that filter field as it was. Each fixture's filter is written back
	 * with f.a after the edit.
	 */
	public static void setFilterData(Body body, Short id, Short mask) {
		for (Fixture f : body.p()) {
			Filter filterData = f.c();
			if (id != null) {
				filterData.a = id;
			}
			if (mask != null) {
				filterData.b = mask;
			}
			f.a(filterData);
		}
	}
}
