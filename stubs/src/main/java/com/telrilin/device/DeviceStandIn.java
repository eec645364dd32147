/*
 * STAND-IN for the device around the game's Activity (the GL thread, the display and the touch
 * screen), for runs and tests on the Robolectric host. Robolectric runs the Activity but no GL
 * thread, so this class is the GL thread: it calls libGDX's renderer (AndroidGraphics, the
 * GLSurfaceView.Renderer) as a device would, onSurfaceCreated and onSurfaceChanged once, then
 * onDrawFrame once a frame, with every GL call going to nothing (NoOpGL, installed where libGDX
 * reads it before the surface is created). Each frame is 1/60 s of game time, and the main looper
 * (the UI thread) runs what is due in that time. Touches and keys go in as Android MotionEvents and
 * KeyEvents to the game's view, so libGDX's AndroidInput handles them as on a device. Threads of
 * the game's own (loading, server calls) run in real time, so a frame also lasts 1/60 s of real
 * time, as on a device: what waits for them gets the same number of frames on every machine.
 *
 * Use: run the test or the start with
 * {@code @Config(qualifiers = DeviceStandIn.QUALIFIERS, shadows = ShadowAndroidGraphics.class)},
 * set up the Activity (Robolectric.buildActivity(..).setup()), then DeviceStandIn.start(activity).
 *
 * Commands (one a line, from a file or any Reader; blank lines and lines starting with # are
 * skipped), coordinates in screen pixels from the top left as show prints them:
 *   tap X Y                  touch down and up at X,Y (one frame each)
 *   drag X1 Y1 X2 Y2         touch down at X1,Y1, move to X2,Y2 over 10 frames, touch up
 *   down X Y                 touch down at X,Y and hold it (one frame); it stays down across
 *                            frames and other commands until up
 *   up X Y                   end the held touch at X,Y (one frame)
 *   key NAME                 press and release an Android key, KeyEvent.KEYCODE_NAME
 *                            (BACK, MENU, ENTER, A, 1, ...)
 *   frames N                 run N frames (N/60 s of game time)
 *   show                     only print
 * After each command it prints a line for each Activity the game asked Android to start in it
 * ("intent ACTION DATA", as Robolectric records it), then what the screen shows (ScreenReport):
 * the current screen, the open popups, and the visible labels, buttons and other controls with
 * their text or state and positions.
 */
package com.telrilin.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL30;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

public final class DeviceStandIn {
    /** Robolectric qualifiers for a landscape phone screen of 800x480 pixels. */
    public static final String QUALIFIERS = "w800dp-h480dp-land-mdpi";
    public static final int FRAMES_PER_SECOND = 60;
    private static final int MAX_UI_TASKS = 1000;
    private static final long FRAME_NANOS = 1000000000L / FRAMES_PER_SECOND;
    private static final int DRAG_STEPS = 10;

    private final AndroidApplication app;
    private final AndroidGraphics graphics;
    private final View view;
    private final GL10 gl10 = NoOpGL.newGL10();
    private final Field lastFrameTime;
    private final ScreenReport report;
    private int width;
    private int height;
    private long downTime;
    private long frames;

    private DeviceStandIn(AndroidApplication app) {
        this.app = app;
        this.graphics = (AndroidGraphics) app.getGraphics();
        this.view = graphics.getView();
        this.report = new ScreenReport(app);
        try {
            lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
            lastFrameTime.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("libGDX's AndroidGraphics has no lastFrameTime", e);
        }
    }

    /**
     * Takes over an Activity that Robolectric has set up (Robolectric.buildActivity(..).setup())
     * and that has called initialize(listener, config): installs the no-op GL, creates the surface
     * (the listener's create() and resize() run) and runs the first frame.
     */
    public static DeviceStandIn start(AndroidApplication app) {
        if (app.getGraphics() == null) {
            throw new IllegalStateException(app.getClass().getName() + " has not called initialize()");
        }
        DeviceStandIn device = new DeviceStandIn(app);
        device.createSurface();
        device.frame();
        return device;
    }

    private void createSurface() {
        // Music plays through the MediaPlayer; on this host every source is an hour of silence, so
        // that no looping track comes to its end in a run (Robolectric's player posts two new
        // completions at each end of a looping track, which doubles them every loop).
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        idle(Duration.ZERO);
        GL30 gl = NoOpGL.newGL30();
        // setupGL keeps a GL that is already set (it creates AndroidGL20 only when gl20 is null).
        graphics.setGL20(gl);
        width = view.getWidth();
        height = view.getHeight();
        if (width <= 0 || height <= 0) {
            width = app.getResources().getDisplayMetrics().widthPixels;
            height = app.getResources().getDisplayMetrics().heightPixels;
        }
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, width, height);
    }

    public AndroidApplication getApplication() {
        return app;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getFrameCount() {
        return frames;
    }

    public ScreenReport getReport() {
        return report;
    }

    /** One frame: 1/60 s passes for the game and for the UI thread, then the renderer draws. */
    public void frame() {
        long start = System.nanoTime();
        idle(Duration.ofNanos(FRAME_NANOS));
        // the renderer reads the clock that Robolectric gives Android code, not the host's
        try {
            lastFrameTime.setLong(graphics, ShadowSystem.nanoTime() - FRAME_NANOS);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        graphics.onDrawFrame(gl10);
        frames++;
        long left = FRAME_NANOS - (System.nanoTime() - start);
        if (left > 0) {
            try {
                Thread.sleep(left / 1000000L, (int) (left % 1000000L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    public void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        frame();
        for (int i = 1; i <= DRAG_STEPS; i++) {
            float t = (float) i / DRAG_STEPS;
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * t, y1 + (y2 - y1) * t);
            frame();
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        frame();
    }

    /** Touches the screen at X,Y and holds the touch until {@link #up}. */
    public void down(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
    }

    /** Ends the touch that {@link #down} began, at X,Y. */
    public void up(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** Presses and releases a key named as in KeyEvent.KEYCODE_* (BACK, MENU, ENTER, A, 1, ...). */
    public void key(String name) {
        int code = keyCode(name);
        long now = SystemClock.uptimeMillis();
        view.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        frame();
        view.dispatchKeyEvent(new KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0));
        frame();
    }

    /** What the screen shows now (see ScreenReport). */
    public String show() {
        return report.describe();
    }

    /** Runs one command line and answers with what the screen shows after it, or an error line. */
    public String command(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0].toLowerCase(Locale.ROOT)) {
                case "tap":
                    need(words, 3);
                    tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                    break;
                case "drag":
                    need(words, 5);
                    drag(Float.parseFloat(words[1]), Float.parseFloat(words[2]),
                            Float.parseFloat(words[3]), Float.parseFloat(words[4]));
                    break;
                case "down":
                    need(words, 3);
                    down(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                    break;
                case "up":
                    need(words, 3);
                    up(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                    break;
                case "key":
                    need(words, 2);
                    key(words[1]);
                    break;
                case "frames":
                    need(words, 2);
                    frames(Integer.parseInt(words[1]));
                    break;
                case "show":
                    break;
                default:
                    return "? unknown command: " + line + " (tap X Y | drag X1 Y1 X2 Y2 | down X Y | up X Y | key NAME | frames N | show)\n";
            }
        } catch (IllegalArgumentException e) {
            return "? " + e.getMessage() + ": " + line + "\n";
        }
        return startedActivities() + show();
    }

    /** "intent ACTION DATA" for each Activity started since the last look, as Robolectric records it. */
    private String startedActivities() {
        StringBuilder out = new StringBuilder();
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            out.append("intent ").append(intent.getAction()).append(' ').append(intent.getDataString() == null ? "-" : intent.getDataString());
            Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            if (chosen != null) {
                out.append(" (").append(chosen.getAction()).append(' ').append(chosen.getType()).append(')');
            }
            out.append('\n');
        }
        return out.toString();
    }

    /** Reads commands until the end of input; echoes each ("> tap 10 20") and prints its answer. */
    public void run(Reader commands, PrintStream out) throws IOException {
        BufferedReader in = new BufferedReader(commands);
        out.print(show());
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            out.println("> " + line);
            out.print(command(line));
            out.flush();
        }
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        try {
            view.dispatchTouchEvent(event);
        } finally {
            event.recycle();
        }
    }

    private static int keyCode(String name) {
        String field = "KEYCODE_" + name.toUpperCase(Locale.ROOT);
        try {
            return KeyEvent.class.getField(field).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("no key " + field);
        }
    }

    private static void need(String[] words, int count) {
        if (words.length != count) {
            throw new IllegalArgumentException("expects " + (count - 1) + " argument(s)");
        }
    }

    /** Lets the UI thread run what is due after the given time has passed. */
    /**
     * The UI thread's share of a frame: the clock moves on, then the main looper runs what is due,
     * at most MAX_UI_TASKS tasks. On a device the UI thread runs beside the GL thread, so a task
     * that posts itself again at once keeps the UI thread busy but never stops the frames.
     */
    private static void idle(Duration time) {
        if (!time.isZero()) {
            ShadowSystemClock.advanceBy(time);
        }
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < MAX_UI_TASKS && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }
}
