/*
 * Static helpers for libGDX Box2D that build edge fixtures, polygon shapes and bare static bodies.
 * They also compute bounding rectangles, look up contacts, test body types and overwrite fixture
 * filter bits. The bounds methods chain together: getWorldBounds calls getBodyBounds for each
 * body, which shifts the union that getAABB builds from per-fixture getShapeBounds rectangles.
 * getShapeBounds feeds each vertex through addPoint. The static vector2 and rect objects are
 * reused by every bounds call, so a result held in them is overwritten by the next call.
 */
package lorvario.common.gdx.api.box2d.impl.util;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.List;

import lorvario.util.lang.LangHelper;
import lorvario.util.math.RectFloat;

public class Box2DHelper {

	static final Vector2 vector2 = new Vector2();

	static final RectFloat rect = new RectFloat();

	/**
	 * Index 0 starts a zero-size rectangle at the point, and later indices grow it. A zero angle
	 * skips the call on v.
	 */
	private static void addPoint(RectFloat r, Vector2 v, float angle, int i) {
		if (angle != 0)
			v.b(angle);
		if (i == 0)
			r.set(v.x, v.y, 0, 0);
		else
			r.expand(v.x, v.y);
	}

	/**
	 * Vertices are x,y pairs, and each neighbouring pair of points becomes one edge fixture. For
	 * example, 6 values (3 points) give edges 0-1 and 1-2. With fewer than 2 points, no fixture is
	 * made. One EdgeShape is reused for all edges.
	 */
	public static void createEdgeFixtures(Body b, float density, float... vertices) {
		EdgeShape shape = new EdgeShape();
		for (int i = 0; i < vertices.length - 2; i += 2) {
			shape.set(vertices[i], vertices[i + 1], vertices[i + 2], vertices[i + 3]);
			b.createFixture(shape, density);
		}
		shape.d();
	}

	public static void createEdgeFixtures(Body b, float density, List<Float> vertices) {
		EdgeShape shape = new EdgeShape();
		for (int i = 0; i < vertices.size() - 2; i += 2) {
			shape.set(vertices.get(i), vertices.get(i + 1), vertices.get(i + 2), vertices.get(i + 3));
			b.createFixture(shape, density);
		}
		shape.d();
	}

	/**
	 * Reads x,y pairs; integer division drops a trailing odd value, so 8 values give 4 vertices.
	 * The caller owns the returned shape.
	 */
	public static PolygonShape createPolygonShape(float... vs) {
		PolygonShape ps = new PolygonShape();
		int i = 0, l = vs.length / 2;
		Vector2[] vertices = new Vector2[l];
		for (i = 0; i < l; i++)
			vertices[i] = new Vector2(vs[i * 2], vs[i * 2 + 1]);
		ps.set(vertices);
		return ps;
	}

	/**
	 * A default BodyDef has type StaticBody at the origin, and the body has no fixtures.
	 */
	public static Body createStaticBody(World world) {
		BodyDef def = new BodyDef();
		Body b = world.createBody(def);
		return b;
	}

	/**
	 * The result is the union of the fixture shape bounds, not moved by the body's position. With
	 * no fixtures, r is returned as passed in or as a new rectangle.
	 */
	public static RectFloat getAABB(Body b, RectFloat r) {
		if (r == null)
			r = new RectFloat();
		Array<Fixture> fixtures = b.getFixtureList();
		// The value from b.c() is scaled by radiansToDegrees before it is handed to
		// getShapeBounds.
		float angle = b.c() * MathUtils.radiansToDegrees;
		if (fixtures.size > 0) {
			for (int i = 0, l = fixtures.size; i < l; i++) {
				Fixture f = fixtures.get(i);
				getShapeBounds(f.getShape(), angle, rect);
				// The first fixture sets r so that r's earlier contents don't leak into the union;
				// later fixtures expand it.
				if (i == 0)
					r.set(rect);
				else
					r.expand(rect);
			}
		}
		return r;
	}

	public static RectFloat getBodyBounds(Body b) {
		return getBodyBounds(b, null);
	}

	/**
	 * Moves getAABB's rectangle by the x and y of the vector that b.b() returns. When r is null, a
	 * new rectangle is allocated.
	 */
	public static RectFloat getBodyBounds(Body b, RectFloat r) {
		Vector2 vector = b.b();
		return getAABB(b, r).moveBy(vector.x, vector.y);
	}

	/**
	 * Scans every contact in the world and returns the first one for which c.b() holds and either
	 * c.c() or c.d() equals f. It returns null when none matches.
	 */
	public static Contact getContact(Fixture f) {
		Array<Contact> contacts = f.getBody().getWorld().getContactList();
		Contact r = null;
		for (int i = 0; i < contacts.size; i++) {
			Contact c = contacts.get(i);
			if (c.b() && (c.c().equals(f) || c.d().equals(f))) {
				r = c;
				break;
			}
		}
		return r;
	}

	/**
	 * Returns the body of c.d() when the body of c.c() equals b1, and the body of c.c() otherwise.
	 */
	public static Body getContactOtherBody(Contact c, Body b1) {
		Body b = c.c().getBody();
		if (b.equals(b1))
			b = c.d().getBody();
		return b;
	}

	public static Fixture getContactOtherFixture(Contact c, Fixture f1) {
		Fixture r = c.c();
		if (r.equals(f1))
			r = c.d();
		return r;
	}

	public static float getDistance(Body b1, Body b2) {
		return b1.b().c(b2.b());
	}

	/**
	 * Writes into r, allocating it if null, and returns it. Shape types other than the four
	 * handled end in throwNotImplemented.
	 */
	private static RectFloat getShapeBounds(Shape shape, float angle, RectFloat r) {
		if (r == null) {
			r = new RectFloat();
		}
		switch (shape.getType()) {
		case Circle: {
			CircleShape cs = (CircleShape) shape;
			Vector2 v = cs.getPosition();
			v = v.b(angle);
			float radius = cs.getRadius();
			// For example, a transformed center (2,3) with radius 1 gives the diagonal (1,2) to
			// (3,4).
			r.setDiagonal(v.x - radius, v.y - radius, v.x + radius, v.y + radius);
			break;
		}
		case Polygon: {
			PolygonShape ps = (PolygonShape) shape;
			for (int i = 0, l = ps.getVertexCount(); i < l; i++) {
				ps.getVertex(i, vector2);
				addPoint(r, vector2, angle, i);
			}

			break;
		}
		case Chain: {
			ChainShape cs = (ChainShape) shape;
			for (int i = 0, l = cs.getVertexCount(); i < l; i++) {
				cs.getVertex(i, vector2);
				addPoint(r, vector2, angle, i);
			}
			break;
		}
		// Exactly two points, read with es.a and es.b, are fed as indices 0 and 1.
		case Edge: {
			EdgeShape es = (EdgeShape) shape;
			es.a(vector2);
			addPoint(r, vector2, angle, 0);
			es.b(vector2);
			addPoint(r, vector2, angle, 1);
			break;

		}
		default:
			LangHelper.throwNotImplemented();
		}
		return r;
	}

	/**
	 * Passes angle 0, so addPoint never transforms the vertices.
	 */
	public static RectFloat getShapeBounds(Shape s, RectFloat r) {
		return getShapeBounds(s, 0, r);
	}

	/**
	 * A passed-in r is reset first, so earlier contents never take part. Bodies without fixtures
	 * are skipped. With no such bodies, the result stays in its reset or new state.
	 */
	public static RectFloat getWorldBounds(World world, RectFloat r) {
		if (r == null)
			r = new RectFloat();
		else
			r.reset();
		RectFloat r2 = new RectFloat();
		for (Body b : new Array<>(world.a())) {
			if (b.getFixtureList().size == 0)
				continue;
			getBodyBounds(b, r2);
			// The first body with bounds sets r, and later ones expand it.
			if (r.isEmpty())
				r.set(r2);
			else
				r.expand(r2);
		}
		return r;
	}

	public static boolean isDynamicBody(Body b) {
		return b.getType().equals(BodyType.DynamicBody);
	}

	public static boolean isKinematicBody(Body b) {
		return b.getType().equals(BodyType.KinematicBody);
	}

	public static boolean isStaticBody(Body b) {
		return b.getType().equals(BodyType.StaticBody);
	}

	/**
	 * Each fixture's current filter is read, patched and written back. A null argument keeps that
	 * fixture's existing bits.
	 */
	public static void setFilterData(Body b, Short categoryBits, Short maskBits) {
		for (Fixture f : b.getFixtureList()) {
			Filter fd = f.getFilterData();
			if (categoryBits != null)
				fd.categoryBits = categoryBits;
			if (maskBits != null)
				fd.maskBits = maskBits;
			f.setFilterData(fd);
		}

	}

}
