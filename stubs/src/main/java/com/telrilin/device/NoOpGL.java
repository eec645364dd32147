/*
 * STAND-IN for the device's OpenGL ES driver (android.opengl.GLES20/GLES30 behind libGDX's
 * AndroidGL20/AndroidGL30, and the GL10 the GLSurfaceView hands to the renderer). Robolectric runs
 * no GL, so every GL call goes to nothing. The few answers libGDX needs to go on are given: fresh
 * object names from glGen and glCreate calls, shaders that compile and programs that link, uniform
 * locations, a complete framebuffer, the limits glGetIntegerv is asked for, and the version strings.
 * Nothing is drawn.
 */
package com.telrilin.device;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public final class NoOpGL implements InvocationHandler {
    public static final String VERSION = "OpenGL ES 2.0 (device stand-in: no-op GL)";
    public static final String VENDOR = "device stand-in";
    public static final String RENDERER = "no-op GL";

    /** Object names handed out by glGen* and glCreate*; 0 means "none" in GL, so they start at 1. */
    private final AtomicInteger names = new AtomicInteger();

    private NoOpGL() {
    }

    /** A GL30 (and so GL20) on which every call goes to nothing. */
    public static GL30 newGL30() {
        return (GL30) Proxy.newProxyInstance(GL30.class.getClassLoader(), new Class<?>[] {GL30.class}, new NoOpGL());
    }

    /** The GL10 a GLSurfaceView hands to its renderer's callbacks. */
    public static GL10 newGL10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, new NoOpGL());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            switch (name) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "NoOpGL";
            }
        }
        switch (name) {
            case "glGetString":
                return string((Integer) args[0]);
            case "glGetStringi":
            case "glGetShaderInfoLog":
            case "glGetProgramInfoLog":
            case "glGetActiveAttrib":
            case "glGetActiveUniform":
            case "glGetActiveUniformBlockName":
                return "";
            case "glGenTexture":
            case "glGenBuffer":
            case "glGenFramebuffer":
            case "glGenRenderbuffer":
            case "glCreateProgram":
            case "glCreateShader":
                return names.incrementAndGet();
            case "glCheckFramebufferStatus":
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            case "glGetUniformLocation":
                // pedantic ShaderProgram throws on -1; every uniform asked for exists
                return names.incrementAndGet();
            case "glGetAttribLocation":
            case "glGetFragDataLocation":
                return -1;
            case "glGetShaderiv":
                put((IntBuffer) args[2], (Integer) args[1] == GL20.GL_COMPILE_STATUS ? GL20.GL_TRUE : 0);
                return null;
            case "glGetProgramiv":
                int pname = (Integer) args[1];
                put((IntBuffer) args[2], pname == GL20.GL_LINK_STATUS || pname == GL20.GL_VALIDATE_STATUS ? GL20.GL_TRUE : 0);
                return null;
            case "glGetIntegerv":
                put((IntBuffer) args[1], integer((Integer) args[0]));
                return null;
            default:
                break;
        }
        if (name.startsWith("glGen") && args != null && args.length >= 2) {
            int n = (Integer) args[0];
            if (args[1] instanceof IntBuffer) {
                IntBuffer buffer = (IntBuffer) args[1];
                for (int i = 0; i < n; i++) {
                    buffer.put(buffer.position() + i, names.incrementAndGet());
                }
            } else if (args[1] instanceof int[]) {
                int offset = args.length > 2 ? (Integer) args[2] : 0;
                for (int i = 0; i < n; i++) {
                    ((int[]) args[1])[offset + i] = names.incrementAndGet();
                }
            }
            return null;
        }
        return zero(method.getReturnType());
    }

    private static String string(int name) {
        switch (name) {
            case GL20.GL_VERSION:
                return VERSION;
            case GL20.GL_VENDOR:
                return VENDOR;
            case GL20.GL_RENDERER:
                return RENDERER;
            case GL20.GL_SHADING_LANGUAGE_VERSION:
                return "OpenGL ES GLSL ES 1.00";
            default:
                return "";
        }
    }

    private static int integer(int name) {
        switch (name) {
            case GL20.GL_MAX_TEXTURE_SIZE:
            case GL20.GL_MAX_RENDERBUFFER_SIZE:
                return 4096;
            case GL20.GL_MAX_TEXTURE_IMAGE_UNITS:
            case GL20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS:
            case GL20.GL_MAX_VERTEX_ATTRIBS:
                return 16;
            case GL20.GL_MAX_VIEWPORT_DIMS:
                return 4096;
            default:
                return 0;
        }
    }

    private static void put(IntBuffer buffer, int value) {
        if (buffer != null && buffer.remaining() > 0) {
            buffer.put(buffer.position(), value);
        }
    }

    private static Object zero(Class<?> type) {
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        if (type == double.class) return 0d;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        if (type == char.class) return (char) 0;
        return null;
    }
}
