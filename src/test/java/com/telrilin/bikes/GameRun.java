package com.telrilin.bikes;

import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cm.common.gdx.api.screen.Popup;
import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;

import com.android.vending.standin.PlayStoreStandIn;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CTextButton;
import com.cm.purchase.check.standin.PurchaseCheckServerStandIn;
import com.telrilin.bikes.android.AndroidLauncher;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.TutorialApi;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.model.race.TimeWindow;
import com.telrilin.bikes.screen.GarageScreen;
import com.telrilin.bikes.screen.RaceSelectScreen;
import com.telrilin.bikes.screen.popup.WelcomePopup;
import com.telrilin.bikes.screen.race.RaceProgressScreen;
import com.telrilin.bikes.screen.race.RaceScreen;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.ToastComponent;
import com.telrilin.bikes.ui.components.challenge.ChallengeToast;
import com.telrilin.bikes.ui.components.race.NitroControl;
import com.telrilin.bikes.ui.components.race.StartButton;
import com.telrilin.bikes.ui.components.race.dashboard.ShiftHandle;
import com.telrilin.bikes.ui.components.race2.GameModeItem2;
import com.telrilin.device.DeviceStandIn;
import com.telrilin.device.NoOpGL;
import com.telrilin.dragracingtrucks.game.RacingPhysics;
import com.telrilin.drbikes.api.ApiClient;
import com.telrilin.drbikes.server.standin.GameServerStandIn;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Test helper: the program as Android starts it (AndroidLauncher under Robolectric) with the
 * stand-ins (game server and receipt check on loopback, Play store), played by the device
 * stand-in. Tests using it run with
 * {@code @Config(qualifiers = DeviceStandIn.QUALIFIERS, shadows = {ShadowAndroidGraphics.class, ShadowCPUinfo.class})}.
 */
public final class GameRun implements Closeable {
    /** Frames to wait for something that waits on the server or the loading (20 s). */
    public static final int WAIT_FRAMES = 1200;

    public final GameServerStandIn server;
    public final PurchaseCheckServerStandIn receipts;
    public AndroidLauncher launcher;
    public DeviceStandIn device;

    private GameRun(GameServerStandIn server, PurchaseCheckServerStandIn receipts) {
        this.server = server;
        this.receipts = receipts;
        System.setProperty(ApiClient.SERVER_URL_PROPERTY, server.getUrl());
        PlayStoreStandIn.install(RuntimeEnvironment.getApplication());
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        device = DeviceStandIn.start(launcher);
    }

    /**
     * Starts the program and brings it to the garage as a new player gets there: the tutorial race
     * (GameMode.TUTORIAL_RACE's screen) played by taps as it asks, then the garage with the
     * welcome popup, which is closed by its button.
     */
    public static GameRun start() throws Exception {
        GameRun run = new GameRun(GameServerStandIn.start(0), PurchaseCheckServerStandIn.start());
        run.toTheGarage();
        return run;
    }

    /**
     * The start's way to the garage after a launch: a new player's tutorial race played by taps,
     * then the welcome popup closed by its button once the challenge toasts are gone; a returning
     * player's garage as it comes.
     */
    private void toTheGarage() {
        // a new player's garage shows for a moment before the tutorial race replaces it
        frameUntil(() -> screen() instanceof RaceProgressScreen
                || screen() instanceof GarageScreen && service(TutorialApi.class).isEnabled(), WAIT_FRAMES);
        boolean tutorial = screen() instanceof RaceProgressScreen;
        if (tutorial) {
            waitForScreen(RaceProgressScreen.class);
            playRace();
        }
        waitForScreen(GarageScreen.class);
        final ScreenApi screens = service(ScreenApi.class);
        if (tutorial) {
            assertTrue("the welcome popup opens:\n" + device.show(), frameUntil(
                    () -> popup(WelcomePopup.class) != null, WAIT_FRAMES));
            // challenge toasts, which open the challenges when touched, slide over the popup's
            // button after the race: wait until none has been on the screen for a second
            final int[] quiet = {0};
            assertTrue("the toasts go:\n" + device.show(), frameUntil(() -> {
                quiet[0] = findAll(ChallengeToast.class, a -> true).isEmpty()
                        && findAll(ToastComponent.class, a -> true).isEmpty() ? quiet[0] + 1 : 0;
                return quiet[0] > 60;
            }, 3 * WAIT_FRAMES));
            final Popup popup = popup(WelcomePopup.class);
            tap(find(CTextButton.class, button -> button.isDescendantOf(popup)));
            assertTrue("the welcome popup closes:\n" + device.show(), frameUntil(
                    () -> !screens.getPopups().contains(popup, true), WAIT_FRAMES));
        }
    }

    /**
     * Plays the race on the current race screen as a player would: taps the start button, then
     * taps the nitro button once the bike races and the button takes touches, and the shift
     * handle whenever it takes touches and the engine is in the next gear's perfect zone (the
     * tutorial race makes both take touches only when it asks for them). Returns once the game
     * has left the race screen.
     */
    public void playRace() {
        final Screen race = screen();
        assertTrue("a race screen: " + race, race instanceof RaceScreen);
        final RacingApi racing = service(RacingApi.class);
        final ShiftHandle shift = find(ShiftHandle.class, a -> true);
        final NitroControl nitro = find(NitroControl.class, a -> true);
        tap(find(StartButton.class, a -> true));
        final boolean[] nitroUsed = {false};
        BooleanSupplier due = new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return screen() != race || shiftDue(racing, shift) || !nitroUsed[0] && nitroDue(racing, nitro);
            }
        };
        long end = device.getFrameCount() + 3 * WAIT_FRAMES;
        while (frameUntil(due, WAIT_FRAMES) && screen() == race && device.getFrameCount() < end) {
            if (shiftDue(racing, shift)) {
                touch(shift);
            } else {
                touch(nitro.nitroButton);
                nitroUsed[0] = true;
            }
        }
        assertTrue("the race ends:\n" + device.show(), screen() != race);
    }

    /**
     * The start as a player drives it to win: the gas (the start button) held through the start
     * lights, let go whenever the engine is past the middle of the launch's perfect zone and
     * pressed again below it, until the bike races. playRace's own start tap is harmless after it.
     */
    public void launch() {
        RacingApi racing = service(RacingApi.class);
        StartButton start = find(StartButton.class, a -> true);
        View view = ((AndroidGraphics) launcher.getGraphics()).getView();
        Vector2 point = screenPoint(start);
        TimeWindow zone = racing.getPlayerRaceStats().getPerfectZone(0);
        boolean held = false;
        for (int i = 0; i < WAIT_FRAMES && !racing(racing); i++) {
            boolean hold = racing.getPlayerPhysics().getRaceProgress() < (zone.minValue + zone.maxValue) / 2;
            if (hold != held) {
                long now = SystemClock.uptimeMillis();
                MotionEvent event = MotionEvent.obtain(now, now, hold ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, point.x, point.y, 0);
                view.dispatchTouchEvent(event);
                event.recycle();
                held = hold;
            }
            device.frame();
        }
        assertTrue("the bike races:\n" + device.show(), racing(racing));
    }

    /** The screen pixel at the actor's centre. */
    public static Vector2 screenPoint(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return actor.getStage().stageToScreenCoordinates(point);
    }

    private static boolean racing(RacingApi racing) {
        return racing.getPlayerPhysics().getVehicleState() == RacingPhysics.VehicleState.RACING;
    }

    private static boolean shiftDue(RacingApi racing, ShiftHandle shift) {
        RacingPhysics physics = racing.getPlayerPhysics();
        return shift.isTouchable() && racing(racing) && physics.canShiftUp()
                && physics.getRpm() >= racing.getPlayerRaceStats().getPerfectZone(physics.getGear() + 1).minValue;
    }

    private static boolean nitroDue(RacingApi racing, NitroControl nitro) {
        return nitro.isTouchable() && nitro.nitroButton.isTouchable() && nitro.nitroButton.isVisible() && racing(racing);
    }

    /**
     * Android ends the game's Activity (finish, pause, stop, destroy) while a GL thread stand-in
     * runs the frames that carry the pause and the dispose to the game; then AndroidLauncher starts
     * again on the same app files and server stand-in, and goes to the garage as start() does. The
     * launcher and the device are the new ones from then on.
     */
    public void restart() throws InterruptedException {
        AndroidGraphics graphics = (AndroidGraphics) launcher.getGraphics();
        GL10 gl = NoOpGL.newGL10();
        AtomicBoolean stop = new AtomicBoolean();
        Thread glThread = new Thread(() -> {
            while (!stop.get()) {
                graphics.onDrawFrame(gl);
                Thread.yield();
            }
        }, "GLThread stand-in");
        glThread.start();
        Instrumentation android = ShadowInstrumentation.getInstrumentation();
        launcher.finish();
        android.callActivityOnPause(launcher);
        android.callActivityOnStop(launcher);
        android.callActivityOnDestroy(launcher);
        stop.set(true);
        glThread.join(10000);
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        device = DeviceStandIn.start(launcher);
        toTheGarage();
    }

    /** The open popup of the type, or null. */
    public Popup popup(Class<? extends Popup> type) {
        for (Popup popup : service(ScreenApi.class).getPopups()) {
            if (type.isInstance(popup)) {
                return popup;
            }
        }
        return null;
    }

    public Screen screen() {
        return App.get(ScreenApi.class).getCurrentScreen();
    }

    public <T> T service(Class<T> type) {
        return App.get(type);
    }

    /** Runs frames until the condition holds; false when it still doesn't after maxFrames. */
    public boolean frameUntil(BooleanSupplier condition, int maxFrames) {
        for (int i = 0; i < maxFrames; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            device.frame();
        }
        return condition.getAsBoolean();
    }

    /** Runs frames until the current screen is of the type (and its transition is over). */
    public <S extends Screen> S waitForScreen(final Class<S> type) {
        assertTrue("no " + type.getSimpleName() + ":\n" + device.show(), frameUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return type.isInstance(screen());
            }
        }, WAIT_FRAMES));
        device.frames(30);
        return type.cast(screen());
    }

    /** The visible actors of the type on every stage (screen and popups) that pass the filter. */
    public <A extends Actor> List<A> findAll(Class<A> type, Predicate<A> filter) {
        List<A> found = new ArrayList<A>();
        for (Stage stage : device.getReport().stages()) {
            collect(stage.getRoot(), type, filter, found);
        }
        return found;
    }

    private static <A extends Actor> void collect(Actor actor, Class<A> type, Predicate<A> filter, List<A> found) {
        if (!actor.isVisible()) {
            return;
        }
        if (type.isInstance(actor) && filter.test(type.cast(actor))) {
            found.add(type.cast(actor));
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, type, filter, found);
            }
        }
    }

    public <A extends Actor> A find(Class<A> type, Predicate<A> filter) {
        List<A> found = findAll(type, filter);
        assertTrue("no visible " + type.getSimpleName() + ":\n" + device.show(), !found.isEmpty());
        return found.get(found.size() - 1);
    }

    public MenuButton menuButton(final MenuButtonType type) {
        return find(MenuButton.class, new Predicate<MenuButton>() {
            @Override
            public boolean test(MenuButton button) {
                return button.getModel() == type;
            }
        });
    }

    /** Taps the middle of the actor as the device's touch screen would, then runs a few frames. */
    public void tap(Actor actor) {
        touch(actor);
        device.frames(10);
    }

    /**
     * Taps the actor (touch down, a frame, touch up, a frame) where a finger reaches it: its middle,
     * or, where something lies over the middle (a toast sliding by) or the middle is off the screen,
     * the first point of a 5x5 grid over the actor that is on the screen and hits the actor itself.
     * Where something else lies over every such point (a toast over the whole actor), the tap waits
     * until the actor shows, as a player's would.
     */
    private void touch(Actor actor) {
        awaitUncovered(actor);
        Vector2 point = uncovered(actor);
        if (point == null) {
            point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        }
        actor.getStage().stageToScreenCoordinates(point);
        device.tap(point.x, point.y);
    }

    /** The middle of the actor, or the first point of a 5x5 grid over it, that is on the screen and hits the actor itself; or null. */
    private static Vector2 uncovered(Actor actor) {
        Vector2 point = null;
        for (int i = -1; i < 25 && point == null; i++) {
            float fx = i < 0 ? 0.5f : 0.1f + 0.2f * (i % 5);
            float fy = i < 0 ? 0.5f : 0.1f + 0.2f * (i / 5);
            Vector2 candidate = actor.localToStageCoordinates(new Vector2(actor.getWidth() * fx, actor.getHeight() * fy));
            Stage stage = actor.getStage();
            boolean onScreen = candidate.x >= 0 && candidate.y >= 0 && candidate.x < stage.getWidth() && candidate.y < stage.getHeight();
            Actor hit = onScreen ? stage.hit(candidate.x, candidate.y, true) : null;
            if (hit != null && hit.isDescendantOf(actor)) {
                point = candidate;
            }
        }
        return point;
    }

    /**
     * What takes touches on the actor's middle where the actor would take them itself, and is neither
     * the actor, nor inside it, nor one of its groups: what lies over it (a toast sliding by), where no
     * point of uncovered()'s grid shows the actor; else null. A disabled actor is covered by nothing.
     */
    private static Actor cover(Actor actor) {
        Vector2 middle = new Vector2(actor.getWidth() / 2, actor.getHeight() / 2);
        boolean takes = actor.hit(middle.x, middle.y, true) != null;
        for (Group group = actor.getParent(); group != null; group = group.getParent()) {
            takes &= group.isVisible() && group.getTouchable() != Touchable.disabled;
        }
        actor.localToStageCoordinates(middle);
        Actor hit = takes ? actor.getStage().hit(middle.x, middle.y, true) : null;
        return hit == null || hit.isDescendantOf(actor) || actor.isDescendantOf(hit) || uncovered(actor) != null ? null : hit;
    }

    /**
     * Runs frames while something else lies over the whole actor (a toast sliding by: scene2d gives a
     * touch to what it hits and that one's groups, so a tap there never reaches the actor), at most
     * WAIT_FRAMES; fails, naming what lies over it, when it stays covered.
     */
    public void awaitUncovered(Actor actor) {
        if (!frameUntil(() -> cover(actor) == null, WAIT_FRAMES)) {
            throw new AssertionError(actor + " stays covered by " + cover(actor) + ":\n" + device.show());
        }
    }

    public void tap(MenuButtonType type) {
        tap(menuButton(type));
    }

    /** Garage -> mode select -> the mode's item -> the race button. */
    public void openMode(GameMode mode) {
        tap(MenuButtonType.GAME_MODES_SCREEN);
        waitForScreen(RaceSelectScreen.class);
        tap(find(GameModeItem2.class, item -> item.getModel() == mode));
        tap(MenuButtonType.RACE);
    }

    /** Races by taps (playRace: start, shifts, nitro) until the mode's result screen shows. */
    public void drive(GameMode mode) {
        assertTrue("no race:\n" + device.show(), frameUntil(() -> screen() instanceof RaceScreen, WAIT_FRAMES));
        waitForScreen(RaceScreen.class);
        playRace();
        waitForScreen(mode.resultScreen);
    }

    /** A field of the object or of its superclasses, by name (the screens keep their buttons in fields). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    @Override
    public void close() {
        System.clearProperty(ApiClient.SERVER_URL_PROPERTY);
        receipts.stop();
        server.stop();
    }
}
