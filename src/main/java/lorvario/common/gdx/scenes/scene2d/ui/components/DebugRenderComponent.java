/*
 * Base for components that draw debug outlines: draw forwards the stage camera's f matrix to
 * render(batch, alpha, view), which passes it to renderer.a and then calls the empty two-argument
 * render that subclasses override. Each helper sets a color on renderer, then passes endpoint
 * pairs to renderer.b, tracking the path in scratch vectors owned by the instance, so helper calls
 * must not interleave.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;

import lorvario.util.reflect.ReflectHelper;

public class DebugRenderComponent extends AbstractComponent {

    /**
     * Class-level buffer of 256 entries shared by all instances; drawPolygon's parameter of the
     * same name shadows it.
     */
    protected static Vector2[] vertices = ReflectHelper.createArray(Vector2.class, 256, true);

    protected ShapeRenderer renderer;

    Box2DDebugRenderer readme;

    private final Vector2 firstPoint = new Vector2();
    private final Vector2 point = new Vector2();
    private final Vector2 lastPoint = new Vector2();

    protected Rectangle rect = new Rectangle();

    public DebugRenderComponent () {
        super();
        renderer = new ShapeRenderer();
    }

    @Override
    public void init() {
        super.init();
    }

    protected void render(SpriteBatch batch, float parentAlpha, Matrix4 view) {

        // Runs ahead of the subclass hook, so renderer.a has received the view before any helper
        // is called.
        renderer.a(view);
        render(batch, parentAlpha);

    }

    protected void render(SpriteBatch batch, float parentAlpha) {
    }

    protected void drawSolidCircle(Vector2 center, float radius, Vector2 axis, Color color) {
        float angle = 0;
        // Twenty steps of 2π/20 (18°) each; the first point is only recorded, 19 chords follow,
        // and the closing segment after the loop makes 20.
        float angleInc = (float) Math.PI * 2.0f / 20;
        renderer.a(color.o, color.p, color.q,
                color.r);
        for (int i = 0; i < 20; i++, angle += angleInc) {
            point.a((float) Math.cos(angle) * radius + center.x, (float) Math.sin(angle) * radius
                    + center.y);
            if (i == 0) {
                lastPoint.a(point);
                firstPoint.a(point);
                continue;
            }
            renderer.b(lastPoint.x, lastPoint.y, point.x, point.y);
            lastPoint.a(point);
        }
        renderer.b(firstPoint.x, firstPoint.y, lastPoint.x, lastPoint.y);

        // Radius marker from center along axis scaled by radius: center (0,0), axis (1,0), radius
        // 2 ends at (2,0).
        renderer.a(center.x, center.y, 0, center.x + axis.x * radius, center.y + axis.y * radius, 0);
    }

    protected void drawPolygon(Vector2[] vertices, int vertexCount, Color color) {
        renderer.a(color.o, color.p, color.q,
                color.r);

        for (int i = 0; i < vertexCount; i++) {
            Vector2 vertex = vertices[i];
            if (i == 0) {
                lastPoint.a(vertex);
                firstPoint.a(vertex);
                continue;
            }
            renderer.b(lastPoint.x, lastPoint.y, vertex.x, vertex.y);
            lastPoint.a(vertex);
        }
        // Closes the outline: for three vertices the segments are 0-1, 1-2, then 2-0.
        renderer.b(firstPoint.x, firstPoint.y, lastPoint.x, lastPoint.y);
    }

    protected void drawRectangle(Rectangle r, Color color) {
        renderer.a(color.o, color.p, color.q,
                color.r);
        // Edges run (x,y) to (x+w,y) to (x+w,y+h) to (x,y+h) and back to the start.
        renderer.b(r.x, r.y, r.x + r.width, r.y);
        renderer.b(r.x + r.width, r.y, r.x + r.width, r.y + r.height);
        renderer.b(r.x + r.width, r.y + r.height, r.x, r.y + r.height);
        renderer.b(r.x, r.y + r.height, r.x, r.y);
    }

    protected void drawSegment(Vector2 p0, Vector2 p1, Color color) {
        renderer.a(color);
        renderer.b(p0.x, p0.y, p1.x, p1.y);
    }


    protected void drawSegment(float x0, float y0, float x1, float y1, Color color) {
        renderer.a(color);
        renderer.b(x0, y0, x1, y1);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Requires the actor to be on a stage, since stage is dereferenced here.
        render(batch, parentAlpha, stage.getCamera().f);
    }
}
