/*
 * Writes a World as an HTML debug page using the HtmlAdapter drawing helpers. handle emits the
 * drawing support code and a heading, sizes the canvas with Box2DHelper.getWorldBounds, draws both
 * axes, then renders the bodies, all before drawCanvasEnd closes the canvas. Each body with
 * fixtures becomes a hover div carrying its values as a hint, followed by a script block that
 * outlines its circle and polygon fixtures, shifted by the body's position vector.
 */
package lorvario.common.gdx.box2d.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import lorvario.common.gdx.box2d.api.Box2DUnitApi;
import lorvario.common.gdx.util.html.HtmlAdapter;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.LangHelper;
import lorvario.util.math.RectFloat;

public class Box2DHtmlAdapter extends HtmlAdapter<World> {

	@Autowired
	public Box2DUnitApi api;

	@Override
	protected void handle(World world) throws IOException {
		outDrawSupport();
		out("<h1>World</h1>\r\n");
		RectFloat worldBounds = Box2DHelper.getWorldBounds(world, null);
		drawCanvasBegin(worldBounds);
		drawAxisX();
		drawAxisY();
		renderBodies(world);
		drawCanvasEnd();
	}

	/**
	 * Only bodies with fixtures are drawn. Each one gets a div sized by getBodyBounds with a hint
	 * listing the body's values, followed by a script block with its fixture outlines.
	 */
	private void renderBodies(World world) throws IOException {
		out("<style>.body {position:absolute; border: dotted 1px #000000;}</style>\r\n");
		Iterator<Body> iterator = world.b();
		while (iterator.hasNext()) {
			Body body = iterator.next();
			api.findUnit(body);
			// The body's hash code names its div.
			String id = String.valueOf(body.hashCode());

			RectFloat bounds = Box2DHelper.getBodyBounds(body);

			List<Fixture> fixtures = body.p();
			if (LangHelper.isEmpty(fixtures)) {
			} else {
				StringBuilder hint = new StringBuilder();
				hint.append("Body:\r\n");
				append(hint, "Angle=%.2f\r\n", body.c());
				append(hint, "AngularDamping=%.2f\r\n", body.l());
				append(hint, "AngularVelocity=%.2f\r\n", body.g());
				append(hint, "GravityScale=%.2f\r\n", body.r());
				append(hint, "Inertia=%.2f\r\n", body.i());
				append(hint, "LinearDamping=%.2f\r\n", body.k());
				append(hint, "LinearVelocity=%s\r\n", format(body.f()));
				append(hint, "LocalCenter=%s\r\n", format(body.e()));
				append(hint, "Mass=%.2f\r\n", body.h());
				append(hint, "Position=%s\r\n", format(body.b()));
				append(hint, "Type=%s\r\n", body.m());
				append(hint, "WorldCenter=%s\r\n", format(body.d()));
				append(hint, "Bounds=%s\r\n", Box2DHelper.getBodyBounds(body));

				drawDiv(id, bounds, "body", hint.toString());
				out("\r\n<script>\r\n", id);

				// Fixture geometry is drawn relative to position, which circle and line add to
				// every coordinate.
				Vector2 position = body.b();
				float angle = body.c();

				for (Fixture fixture : fixtures) {
					Shape shape = fixture.b();
					// Only Circle and Polygon have branches, so other shape kinds draw nothing.
					switch (shape.a()) {
						case Circle:
							CircleShape circleShape = (CircleShape) fixture.b();
							// angle converted from radians to degrees
							circle(id, circleShape.b().a(angle * 57.295776F),
									circleShape.c(), position);
							break;
						case Polygon:
							Vector2 start = new Vector2();
							Vector2 vertex = new Vector2();
							Vector2 prevVertex = new Vector2();
							PolygonShape polygonShape = (PolygonShape) shape;
							// Each vertex after the first gets a line from prevVertex. The first
							// vertex goes to start, and the line after the loop joins the last
							// vertex back to it. A 4-vertex polygon therefore draws 3 lines inside
							// the loop plus the closing one.
							for (int i = 0; i < polygonShape.b(); i++) {
								polygonShape.a(i, vertex);
								if (angle != 0) {
									vertex.a(angle * 57.295776F);
								}
								if (i > 0) {
									line(id, prevVertex, vertex, position);
								} else {
									start.a(vertex);
								}
								prevVertex.a(vertex);
							}
							line(id, prevVertex, start, position);
							break;
					}
				}
				out("</script>\r\n");
			}
		}

	}

	/**
	 * A null offset falls back to Vector2.d before the centre is shifted by it.
	 */
	private void circle(String id, Vector2 position, float r, Vector2 offset) throws IOException {
		if (offset == null) {
			offset = Vector2.d;
		}
		drawCircle(position.x + offset.x, position.y + offset.y, r);
	}

	/**
	 * Each component gets two decimals: (1.5, -2) prints as (1.50, -2.00).
	 */
	private String format(Vector2 v) {
		return format("(%.2f, %.2f)", v.x, v.y);
	}

	/**
	 * Both end points get the same offset, with the same Vector2.d fallback as circle.
	 */
	private void line(String id, Vector2 start, Vector2 end, Vector2 offset) throws IOException {
		if (offset == null) {
			offset = Vector2.d;
		}
		drawLine(start.x + offset.x, start.y + offset.y, end.x + offset.x, end.y + offset.y);
	}
}
