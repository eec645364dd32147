/*
 * Part of the device STAND-IN (DeviceStandIn): a Robolectric shadow of libGDX's AndroidGraphics for
 * the two places where it talks to Android's EGL, whose implementation is native
 * (com.google.android.gles_jni.EGLImpl; Robolectric loads javax.microedition.khronos.egl outside
 * its sandbox, so neither can be shadowed or run):
 * - checkGL20(), asked when the Activity calls initialize(): this device has OpenGL ES 2.0;
 * - onSurfaceCreated(gl, config): libGDX's own steps, in its order, without the two EGL queries
 *   (the current EGL context, and the config's bit depths that it only logs).
 * Everything else in AndroidGraphics runs as it is. Tests and runs that start a libGDX Activity
 * name this shadow in their configuration:
 * {@code @Config(qualifiers = DeviceStandIn.QUALIFIERS, shadows = ShadowAndroidGraphics.class)}.
 */
package com.telrilin.device;

import android.view.Display;

import com.badlogic.gdx.backends.android.AndroidApplicationBase;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Cubemap;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureArray;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @RealObject
    private AndroidGraphics graphics;

    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    @Implementation
    protected void onSurfaceCreated(GL10 gl, EGLConfig config) {
        call("setupGL", new Class<?>[] {GL10.class}, gl);
        call("updatePpi", new Class<?>[0]);
        call("updateSafeAreaInsets", new Class<?>[0]);
        AndroidApplicationBase app = (AndroidApplicationBase) get("app");
        Mesh.invalidateAllMeshes(app);
        Texture.invalidateAllTextures(app);
        Cubemap.invalidateAllCubemaps(app);
        TextureArray.invalidateAllTextureArrays(app);
        ShaderProgram.invalidateAllShaderPrograms(app);
        FrameBuffer.invalidateAllFrameBuffers(app);
        call("logManagedCachesStatus", new Class<?>[0]);
        Display display = app.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        set("width", width);
        set("height", height);
        set("lastFrameTime", System.nanoTime());
        gl.glViewport(0, 0, width, height);
    }

    private Object call(String name, Class<?>[] types, Object... args) {
        try {
            Method method = AndroidGraphics.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(graphics, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("AndroidGraphics." + name, e);
        }
    }

    private Object get(String name) {
        try {
            return field(name).get(graphics);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("AndroidGraphics." + name, e);
        }
    }

    private void set(String name, Object value) {
        try {
            field(name).set(graphics, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("AndroidGraphics." + name, e);
        }
    }

    private static Field field(String name) {
        try {
            Field field = AndroidGraphics.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("AndroidGraphics." + name, e);
        }
    }
}
