package com.telrilin.bikes;

import static org.junit.Assert.assertTrue;

import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;

import com.android.vending.standin.PlayStoreStandIn;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.cm.purchase.check.standin.PurchaseCheckServerStandIn;
import com.telrilin.bikes.android.AndroidLauncher;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.device.DeviceStandIn;
import com.telrilin.drbikes.api.ApiClient;
import com.telrilin.drbikes.server.standin.GameServerStandIn;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
    public final AndroidLauncher launcher;
    public final DeviceStandIn device;

    private GameRun(GameServerStandIn server, PurchaseCheckServerStandIn receipts) {
        this.server = server;
        this.receipts = receipts;
        System.setProperty(ApiClient.SERVER_URL_PROPERTY, server.getUrl());
        PlayStoreStandIn.install(RuntimeEnvironment.getApplication());
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        device = DeviceStandIn.start(launcher);
    }

    /** Starts the program and waits for the garage. */
    public static GameRun start() throws Exception {
        GameRun run = new GameRun(GameServerStandIn.start(0), PurchaseCheckServerStandIn.start());
        run.waitForScreen(screenClass("com.telrilin.bikes.screen.GarageScreen"));
        return run;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Screen> screenClass(String name) throws ClassNotFoundException {
        return (Class<? extends Screen>) Class.forName(name);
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
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        device.tap(point.x, point.y);
        device.frames(10);
    }

    public void tap(MenuButtonType type) {
        tap(menuButton(type));
    }

    @Override
    public void close() {
        System.clearProperty(ApiClient.SERVER_URL_PROPERTY);
        receipts.stop();
        server.stop();
    }
}
