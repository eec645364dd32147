/*
 * Part of the device STAND-IN (DeviceStandIn): reads off what the screen shows, so that a person
 * can play by text. It names the current screen and the open popups, then lists the visible
 * labels and buttons with their text, their centre and size in screen pixels (from the top left,
 * as DeviceStandIn's tap takes them), in the order of the actor tree (what is drawn on top last):
 *
 *   screen: GarageScreen
 *   popups: ExitGamePopup
 *   label "Garage" at 400,32 [120x30]
 *   button CImage "Race" at 700,440 [160x60]
 *   slider SliderEx "0.5" at 400,200 [216x30]
 *   checkbox SettingToggle "Sound" checked at 300,150 [430x86]
 *
 * It works on libGDX's own types and reads the game's by name, so that it needs nothing of the
 * game to compile. The screen manager is the game's ScreenApi from its registry
 * (AppCore.getService / App.get), else the first object with getCurrentScreen() found from the
 * input processor and the application listener (their fields, then their fields' fields), or a
 * libGDX Game; the stages are the Stages found the same way. A popup is an actor whose class or a
 * superclass is named Popup, or a libGDX Dialog. Buttons are Buttons and actors with a
 * ClickListener or a listener of the game's own (one not from the libGDX jar); a button's text is
 * the text of the labels in it; those labels are listed again unless the button is a Button or
 * named ...Button. Controls that take touches and are no buttons are listed with what they hold:
 * a libGDX Slider its value, a TextField its text, a colour picker (an actor with
 * getSelectedColor()) its colour as RRGGBBAA, and a check box or toggle (a libGDX CheckBox, or an
 * actor whose class is named ...CheckBox... or ...Toggle...) its text and "checked" or "unchecked"
 * (isChecked() or isSelected()). Only visible actors (they and all their parents) that lie at least partly on
 * the screen are listed.
 */
package com.telrilin.device;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ScreenReport {
    private static final String SCREEN_API = "cm.common.gdx.api.screen.ScreenApi";
    private static final String[][] REGISTRY_GETTERS = {
            {"cm.common.gdx.app.AppCore", "getService"},
            {"cm.common.gdx.app.App", "get"},
    };
    private static final int MAX_OBJECTS = 20000;
    private static final int MAX_DEPTH = 8;
    private static final int MAX_TEXT = 60;

    private final AndroidApplication app;
    private final Map<Class<?>, Boolean> libgdxClasses = new IdentityHashMap<Class<?>, Boolean>();

    ScreenReport(AndroidApplication app) {
        this.app = app;
    }

    /** The current screen object, or null when none is found. */
    public Object currentScreen() {
        return search().screen;
    }

    /** The stages found, the screen manager's first. */
    public List<Stage> stages() {
        return search().stages;
    }

    /** The report: "screen:", "popups:", then one line per visible label and button. */
    public String describe() {
        Found found = search();
        List<String> popups = new ArrayList<String>();
        List<String> lines = new ArrayList<String>();
        for (Stage stage : found.stages) {
            walk(stage.getRoot(), stage, false, popups, lines);
        }
        StringBuilder out = new StringBuilder();
        out.append("screen: ").append(found.screen == null ? "-" : name(found.screen.getClass())).append('\n');
        out.append("popups: ").append(popups.isEmpty() ? "-" : String.join(", ", popups)).append('\n');
        for (String line : lines) {
            out.append(line).append('\n');
        }
        return out.toString();
    }

    // ---- the actor tree

    private void walk(Actor actor, Stage stage, boolean inButton, List<String> popups, List<String> lines) {
        if (!actor.isVisible()) {
            return;
        }
        if (isPopup(actor)) {
            popups.add(name(actor.getClass()));
        }
        String control = actor.getParent() == null ? null : control(actor);
        boolean button = control == null && actor.getParent() != null && isTouchTarget(actor);
        if (control != null) {
            String place = place(actor, stage);
            if (place != null) {
                lines.add(control + place);
            }
        } else if (button) {
            String place = place(actor, stage);
            if (place != null) {
                lines.add("button " + name(actor.getClass()) + model(actor) + " \"" + buttonText(actor) + "\"" + place);
            }
        } else if (actor instanceof Label && !inButton) {
            String text = text((Label) actor);
            String place = place(actor, stage);
            if (!text.isEmpty() && place != null) {
                lines.add("label \"" + text + "\"" + place);
            }
        }
        if (actor instanceof Group) {
            Group group = (Group) actor;
            Actor[] children = group.getChildren().begin();
            try {
                for (int i = 0, n = group.getChildren().size; i < n; i++) {
                    walk(children[i], stage, inButton || control != null || ownsItsLabels(actor), popups, lines);
                }
            } finally {
                group.getChildren().end();
            }
        }
    }

    /** " at X,Y [WxH]" in screen pixels, or null when the actor lies wholly off the screen. */
    private static String place(Actor actor, Stage stage) {
        float w = actor.getWidth();
        float h = actor.getHeight();
        float[][] corners = {{0, 0}, {w, 0}, {0, h}, {w, h}};
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        Vector2 point = new Vector2();
        for (float[] corner : corners) {
            stage.stageToScreenCoordinates(actor.localToStageCoordinates(point.set(corner[0], corner[1])));
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }
        int screenWidth = Gdx.graphics.getWidth();
        int screenHeight = Gdx.graphics.getHeight();
        if (maxX < 0 || maxY < 0 || minX > screenWidth || minY > screenHeight) {
            return null;
        }
        return " at " + Math.round((minX + maxX) / 2) + "," + Math.round((minY + maxY) / 2)
                + " [" + Math.round(maxX - minX) + "x" + Math.round(maxY - minY) + "]";
    }

    /** "slider NAME \"VALUE\"" and the like for a control that is no plain button, else null. */
    private static String control(Actor actor) {
        String name = name(actor.getClass());
        if (actor instanceof Slider) {
            return "slider " + name + " \"" + ((Slider) actor).getValue() + "\"";
        }
        if (actor instanceof TextField) {
            return "textfield " + name + " \"" + shorten(((TextField) actor).getText()) + "\"";
        }
        Method color = getter(actor.getClass(), "getSelectedColor");
        Object rgba = color == null ? null : call(color, actor);
        if (rgba instanceof Integer) {
            return "picker " + name + " \"" + String.format("%08X", rgba) + "\"";
        }
        if (actor instanceof CheckBox || name.contains("CheckBox") || name.contains("Toggle")) {
            Method state = actor instanceof Button ? getter(actor.getClass(), "isChecked") : getter(actor.getClass(), "isSelected");
            Object checked = state == null ? null : call(state, actor);
            if (checked instanceof Boolean) {
                return "checkbox " + name + " \"" + buttonText(actor) + "\" " + ((Boolean) checked ? "checked" : "unchecked");
            }
        }
        return null;
    }

    /** A Button, or an actor with a ClickListener or with a listener of the game's own. */
    private boolean isTouchTarget(Actor actor) {
        if (actor instanceof Button) {
            return true;
        }
        for (EventListener listener : actor.getListeners()) {
            if (listener instanceof ClickListener || !isLibgdxClass(listener.getClass())) {
                return true;
            }
        }
        return false;
    }

    /** The labels in a button are its text; elsewhere they are listed also on their own. */
    private static boolean ownsItsLabels(Actor actor) {
        return actor instanceof Button || name(actor.getClass()).endsWith("Button");
    }

    /** Whether a class comes from the libGDX jar (its widgets' own listeners make no button). */
    private boolean isLibgdxClass(Class<?> type) {
        Boolean libgdx = libgdxClasses.get(type);
        if (libgdx == null) {
            Class<?> top = type;
            while (top.getEnclosingClass() != null) {
                top = top.getEnclosingClass();
            }
            URL ours = resource(top);
            URL actors = resource(Actor.class);
            libgdx = ours != null && actors != null && jar(ours).equals(jar(actors));
            libgdxClasses.put(type, libgdx);
        }
        return libgdx;
    }

    private static URL resource(Class<?> type) {
        ClassLoader loader = type.getClassLoader() == null ? ClassLoader.getSystemClassLoader() : type.getClassLoader();
        return loader.getResource(type.getName().replace('.', '/') + ".class");
    }

    /** The jar or folder a class file was read from. */
    private static String jar(URL classFile) {
        String url = classFile.toString();
        int end = url.indexOf("!/");
        return end < 0 ? "" : url.substring(0, end);
    }

    private static boolean isPopup(Actor actor) {
        if (actor instanceof Dialog) {
            return true;
        }
        for (Class<?> type = actor.getClass(); type != null; type = type.getSuperclass()) {
            if (type.getSimpleName().equals("Popup")) {
                return true;
            }
        }
        return false;
    }

    private static String buttonText(Actor button) {
        if (button instanceof TextButton) {
            return shorten(((TextButton) button).getText().toString());
        }
        StringBuilder text = new StringBuilder();
        labels(button, text);
        if (text.length() == 0 && button.getName() != null) {
            text.append(button.getName());
        }
        return shorten(text.toString());
    }

    private static void labels(Actor actor, StringBuilder text) {
        if (!actor.isVisible()) {
            return;
        }
        if (actor instanceof Label) {
            String label = ((Label) actor).getText().toString().trim();
            if (!label.isEmpty()) {
                text.append(text.length() == 0 ? "" : " ").append(label);
            }
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                labels(child, text);
            }
        }
    }

    private static String text(Label label) {
        return shorten(label.getText().toString().trim());
    }

    private static String shorten(String text) {
        text = text.replace("\r", "").replace("\n", " / ").replace("\"", "'");
        return text.length() > MAX_TEXT ? text.substring(0, MAX_TEXT - 3) + "..." : text;
    }

    /** The class's own simple name; for an anonymous class, that of the class it extends. */
    /** "(NAME)" for a button linked to a constant (a menu button's type), else "". */
    private static String model(Actor actor) {
        Method getter = getter(actor.getClass(), "getModel");
        Object model = getter == null ? null : call(getter, actor);
        return model instanceof Enum ? "(" + ((Enum<?>) model).name() + ")" : "";
    }

    static String name(Class<?> type) {
        while (type.getSimpleName().isEmpty() && type.getSuperclass() != null) {
            type = type.getSuperclass();
        }
        return type.getSimpleName();
    }

    // ---- finding the screen manager and the stages

    private static final class Found {
        Object manager;
        Object screen;
        final List<Stage> stages = new ArrayList<Stage>();
    }

    private Found search() {
        Found found = new Found();
        found.manager = registeredScreenApi();
        Map<Object, Integer> depths = new IdentityHashMap<Object, Integer>();
        Set<Class<?>> staticsSeen = Collections.newSetFromMap(new IdentityHashMap<Class<?>, Boolean>());
        ArrayDeque<Object> queue = new ArrayDeque<Object>();
        Object[] roots = {found.manager, Gdx.input == null ? null : Gdx.input.getInputProcessor(), app.getApplicationListener()};
        for (Object root : roots) {
            offer(root, 0, depths, queue);
        }
        while (!queue.isEmpty() && depths.size() < MAX_OBJECTS) {
            Object object = queue.poll();
            int depth = depths.get(object);
            if (object instanceof Stage) {
                found.stages.add((Stage) object);
                continue;
            }
            if (found.manager == null && getter(object.getClass(), "getCurrentScreen") != null) {
                found.manager = object;
            }
            if (found.manager == null && found.screen == null && object instanceof Game) {
                found.screen = ((Game) object).getScreen();
            }
            if (depth >= MAX_DEPTH || !worthOpening(object)) {
                continue;
            }
            for (Object next : references(object, staticsSeen)) {
                offer(next, depth + 1, depths, queue);
            }
        }
        if (found.manager != null) {
            Method current = getter(found.manager.getClass(), "getCurrentScreen");
            Object screen = current == null ? null : call(current, found.manager);
            if (screen != null) {
                found.screen = screen;
            }
            Method stage = getter(found.manager.getClass(), "getStage");
            Object managerStage = stage == null ? null : call(stage, found.manager);
            if (managerStage instanceof Stage) {
                found.stages.remove(managerStage);
                found.stages.add(0, (Stage) managerStage);
            }
        }
        return found;
    }

    /** The game's ScreenApi from its service registry, read by name; null while there is none. */
    private static Object registeredScreenApi() {
        ClassLoader loader = ScreenReport.class.getClassLoader();
        try {
            Class<?> api = Class.forName(SCREEN_API, false, loader);
            for (String[] getter : REGISTRY_GETTERS) {
                try {
                    Object service = Class.forName(getter[0], true, loader).getMethod(getter[1], Class.class).invoke(null, api);
                    if (service != null) {
                        return service;
                    }
                } catch (Throwable notThere) {
                    // this registry is missing or has no ScreenApi: try the next
                }
            }
        } catch (Throwable notThere) {
            // the game is not on the class path
        }
        return null;
    }

    private static void offer(Object object, int depth, Map<Object, Integer> depths, ArrayDeque<Object> queue) {
        if (object == null || depths.containsKey(object)) {
            return;
        }
        depths.put(object, depth);
        queue.add(object);
    }

    /** Actors, textures, fonts and the JDK's and Android's own objects are not looked into. */
    private static boolean worthOpening(Object object) {
        if (object instanceof Object[] || object instanceof Collection || object instanceof Map) {
            return true;
        }
        if (object instanceof Actor || object instanceof Batch || object instanceof GLTexture
                || object instanceof TextureRegion || object instanceof BitmapFont || object instanceof Enum
                || object.getClass().isArray()) {
            return false;
        }
        return !isPlatformClass(object.getClass());
    }

    private static boolean isPlatformClass(Class<?> type) {
        String name = type.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("jdk.")
                || name.startsWith("sun.") || name.startsWith("android.") || name.startsWith("com.android.")
                || name.startsWith("dalvik.") || name.startsWith("libcore.") || name.startsWith("org.robolectric.")
                || name.startsWith("org.junit.");
    }

    private static List<Object> references(Object object, Set<Class<?>> staticsSeen) {
        List<Object> out = new ArrayList<Object>();
        try {
            if (object instanceof Object[]) {
                Collections.addAll(out, (Object[]) object);
            } else if (object instanceof Collection) {
                out.addAll(new ArrayList<Object>((Collection<?>) object));
            } else if (object instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                    out.add(entry.getKey());
                    out.add(entry.getValue());
                }
            } else {
                for (Class<?> type = object.getClass(); type != null && !isPlatformClass(type); type = type.getSuperclass()) {
                    boolean statics = staticsSeen.add(type);
                    for (Field field : type.getDeclaredFields()) {
                        boolean isStatic = Modifier.isStatic(field.getModifiers());
                        if (field.getType().isPrimitive() || (isStatic && !statics)) {
                            continue;
                        }
                        try {
                            field.setAccessible(true);
                            out.add(field.get(isStatic ? null : object));
                        } catch (RuntimeException | IllegalAccessException | LinkageError closed) {
                            // not readable: leave it
                        }
                    }
                }
            }
        } catch (RuntimeException | LinkageError changing) {
            // a collection that another thread changes, or a class that fails to load: take what was read
        }
        return out;
    }

    private static Method getter(Class<?> type, String name) {
        try {
            Method method = type.getMethod(name);
            return method.getReturnType() == void.class ? null : method;
        } catch (NoSuchMethodException | LinkageError | SecurityException e) {
            return null;
        }
    }

    private static Object call(Method method, Object target) {
        try {
            method.setAccessible(true);
            return method.invoke(target);
        } catch (Throwable e) {
            return null;
        }
    }
}
