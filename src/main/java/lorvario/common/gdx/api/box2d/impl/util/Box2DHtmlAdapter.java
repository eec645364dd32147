/*
 * Renders the physics world held by the injected unit API as an HTML debug page. handleRequest
 * opens a canvas sized to the world bounds and draws both axes. renderBodies then emits one
 * bordered div per body, holding that body's physical properties as text, followed by a script
 * block that traces each fixture outline. All output goes through the inherited write and draw
 * helpers, and fixture coordinates are shifted by the body position.
 */
package lorvario.common.gdx.api.box2d.impl.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.io.IOException;

import lorvario.common.gdx.api.box2d.Box2DUnitApi;
import lorvario.common.gdx.util.html.GdxHtmlAdapter;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.math.RectFloat;

public class Box2DHtmlAdapter extends GdxHtmlAdapter<World> {

	@Autowired
	public Box2DUnitApi api;

	/**
	 * The id argument is not used, and a null shift counts as zero, so the circle is drawn at p
	 * exactly as given.
	 */
	private void circle(String id, Vector2 p, float radius, Vector2 shift) throws IOException {
		shift = shift == null ? Vector2.Zero : shift;
		drawCircle(p.x + shift.x, p.y + shift.y, radius);
	}

	/**
	 * Prints two decimals per component, so (1.5, -2) becomes "(1.50, -2.00)".
	 */
	private String format(Vector2 a) {
		return format("(%.2f, %.2f)", a.x, a.y);
	}

	private void line(String id, Vector2 a, Vector2 b, Vector2 shift) throws IOException {
		shift = shift == null ? Vector2.Zero : shift;
		drawLine(a.x + shift.x, a.y + shift.y, b.x + shift.x, b.y + shift.y);
	}

	private void renderBodies(World object) throws IOException {
		write("<style>.body {position:absolute; border: dotted 1px #000000;}</style>\r\n");
		Array<Body> bodies = new Array<Body>();
		object.getBodies(bodies);
		for (Body body : bodies) {
			api.findUnit(body);
			String divId = String.valueOf(body.hashCode());
			RectFloat bodyBounds = Box2DHelper.getBodyBounds(body);
			Array<Fixture> fs = body.getFixtureList();
			// Bodies without fixtures get neither a div nor a script block, although their bounds
			// have already been computed.
			if (fs == null || fs.size == 0) {
				continue;
			}
			{
				StringBuilder sb = new StringBuilder();
				sb.append("Body:\r\n");
				append(sb, "Angle=%.2f\r\n", body.getAngle());
				append(sb, "AngularDamping=%.2f\r\n", body.getAngularDamping());
				append(sb, "AngularVelocity=%.2f\r\n", body.getAngularVelocity());
				append(sb, "GravityScale=%.2f\r\n", body.getGravityScale());
				append(sb, "Inertia=%.2f\r\n", body.getInertia());
				append(sb, "LinearDamping=%.2f\r\n", body.getLinearDamping());
				append(sb, "LinearVelocity=%s\r\n", format(body.getLinearVelocity()));
				append(sb, "LocalCenter=%s\r\n", format(body.getLocalCenter()));
				append(sb, "Mass=%.2f\r\n", body.getMass());
				append(sb, "Position=%s\r\n", format(body.getPosition()));
				append(sb, "Type=%s\r\n", body.getType());
				append(sb, "WorldCenter=%s\r\n", format(body.getWorldCenter()));
				append(sb, "Bounds=%s\r\n", Box2DHelper.getBodyBounds(body));
				drawDiv(divId, bodyBounds, "body", sb.toString());
			}
			write("\r\n<script>\r\n", divId);
			Vector2 p = body.getPosition();
			float angle = body.getAngle();
			for (Fixture fixture : fs) {
				Shape shape = fixture.getShape();
				switch (shape.getType()) {
					case Circle:
						CircleShape cs = (CircleShape) fixture.getShape();
						// Box2D angles are in radians while Vector2.rotate takes degrees, so this
						// factor converts them; the rotated local center is then offset by the
						// body position.
						circle(divId, cs.getPosition().rotate(angle * 57.295776F), cs.getRadius(), p);
						break;

					case Polygon:
						Vector2 p0 = new Vector2();
						Vector2 p1 = new Vector2();
						Vector2 p00 = new Vector2();
						PolygonShape ps = (PolygonShape) shape;
						// Each vertex is rotated into world orientation and joined to the previous
						// one, with p0 keeping the first vertex and p00 the previous one. For a
						// triangle this loop draws v0-v1 and v1-v2, and the closing edge v2-v0 is
						// drawn after the loop.
						for (int v = 0; v < ps.getVertexCount(); v++) {
							ps.getVertex(v, p1);
							if (angle != 0) p1.rotate(angle * 57.295776F);
							if (v > 0) {
								line(divId, p00, p1, p);
							} else {
								p0.set(p1);
							}
							p00.set(p1);
						}
						// connect the last vertex with the first
						line(divId, p00, p0, p);
						break;

					// Other shape types, such as edges and chains, are not drawn at all.
					default:
						break;
				}

			}
			write("</script>\r\n");
		}
	}

	@Override
	protected void handleRequest() throws IOException {
		World w = api.getWorld();

		outDrawSupport();

		write("<h1>World</h1>\r\n");

		// canvas
		{
			RectFloat aabb = Box2DHelper.getWorldBounds(w, null);
			// Bodies are rendered after the axes and before drawCanvasEnd, so their outlines fall
			// inside the canvas opened here.
			drawCanvasBegin(aabb);
			drawAxisX();
			drawAxisY();

			renderBodies(w);

			drawCanvasEnd();
		}

	}

}
