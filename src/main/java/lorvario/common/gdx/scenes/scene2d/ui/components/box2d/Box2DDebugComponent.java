/*
 * Draws the physics world held by the injected Box2DUnitApi over the stage, and does nothing while
 * that world is null. Each draw call reads two matrices from the batch and then sizes the camera
 * from the screen size and zoom. It moves the camera to pos, hands the world and camera.f to the
 * renderer, and passes the saved matrices back to the batch.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components.box2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.f;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.a;

import lorvario.common.gdx.api.box2d.Box2DUnitApi;
import lorvario.common.gdx.scenes.scene2d.ui.components.AbstractComponent;
import lorvario.context.impl.annotations.Autowired;

public class Box2DDebugComponent extends AbstractComponent {

    @Autowired
    public Box2DUnitApi b2dApi;


    /**
     * Divides the screen size in draw; the initializer sets it to 10.
     */
    public float zoom;
    public Vector3 pos;

    com.badlogic.gdx.physics.box2d.a renderer;
    com.badlogic.gdx.graphics.a camera;

    {
        renderer = new com.badlogic.gdx.physics.box2d.a();
        camera = new f();

        zoom = 10;
        pos = new Vector3();
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {

        if (b2dApi.getWorld() == null)
            return;


        // Both matrices are read before the renderer runs and are given back to the batch after
        // it, so later drawing in the batch gets them again.
        Matrix4 transformMatrix = batch.e().a();
        Matrix4 projectionMatrix = batch.f().a();

        // Screen pixels divided by zoom: a 1280x720 screen with zoom 10 gives 128 and 72.
        camera.j = Gdx.graphics.getWidth() / zoom;
        camera.k = Gdx.graphics.getHeight() / zoom;
        // The position and sizes are set before the no-argument camera.a() call so that call runs
        // with the new values.
        camera.a.a(pos.x, pos.y, pos.z);
        camera.a();

        renderer.a(b2dApi.getWorld(), camera.f);

        batch.a(transformMatrix);
        batch.b(projectionMatrix);
    }
}
