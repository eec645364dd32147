package com.telrilin.bikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cm.common.gdx.api.screen.ScreenApi;

import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.screen.BikeGarageScreen;
import com.telrilin.bikes.screen.GarageScreen;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.bikes.BikeNameComponent;
import com.telrilin.device.DeviceStandIn;
import com.telrilin.device.ShadowAndroidGraphics;
import com.telrilin.device.ShadowCPUinfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: AndroidLauncher, registration with the server stand-in, loading, then the garage, whose menu buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = DeviceStandIn.QUALIFIERS, shadows = {ShadowAndroidGraphics.class, ShadowCPUinfo.class})
public class StartTest {

    @Test
    public void reachesTheGarageShowingThePlayersBike() throws Exception {
        try (GameRun run = GameRun.start()) {
            Bike bike = run.service(PlayerApi.class).getSelectedBike();
            assertNotNull("a new player has a bike", bike);
            assertEquals(bike, run.find(BikeNameComponent.class, c -> c.getModel() != null).getModel());

            // each menu button of the garage opens its screen or popup, or hands Android an intent
            // (a web page, a share); the back key returns
            ScreenApi screens = run.service(ScreenApi.class);
            List<MenuButtonType> types = new ArrayList<>();
            for (MenuButton button : run.findAll(MenuButton.class, b -> true)) {
                types.add((MenuButtonType) button.getModel());
            }
            // the game refuses to sell a player's only bike (GarageJobsTest sells a second one)
            types.remove(MenuButtonType.SELL_PLAYER_BIKE_POPUP);
            // the upgrade screen's back opens the other garage screen, BikeGarageScreen: last
            types.remove(MenuButtonType.UPGRADE_PLAYER_BIKE_SCREEN);
            types.add(MenuButtonType.UPGRADE_PLAYER_BIKE_SCREEN);
            for (MenuButtonType type : types) {
                run.tap(type);
                assertTrue(type + " opens nothing:\n" + run.device.show(), run.frameUntil(
                        () -> !(run.screen() instanceof GarageScreen) || screens.getPopups().size > 0
                                || shadowOf(run.launcher).getNextStartedActivity() != null, GameRun.WAIT_FRAMES));
                for (int i = 0; i < 5 && !(inGarage(run) && screens.getPopups().size == 0); i++) {
                    run.device.key("BACK");
                    run.device.frames(30);
                }
                assertTrue("back to the garage from " + type + ":\n" + run.device.show(),
                        inGarage(run) && screens.getPopups().size == 0);
            }
        }
    }

    private static boolean inGarage(GameRun run) {
        return run.screen() instanceof GarageScreen || run.screen() instanceof BikeGarageScreen;
    }
}
