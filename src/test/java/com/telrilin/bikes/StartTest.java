package com.telrilin.bikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.ui.components.bikes.BikeNameComponent;
import com.telrilin.device.DeviceStandIn;
import com.telrilin.device.ShadowAndroidGraphics;
import com.telrilin.device.ShadowCPUinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: AndroidLauncher, registration with the server stand-in, loading, then the garage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = DeviceStandIn.QUALIFIERS, shadows = {ShadowAndroidGraphics.class, ShadowCPUinfo.class})
public class StartTest {

    @Test
    public void reachesTheGarageShowingThePlayersBike() throws Exception {
        try (GameRun run = GameRun.start()) {
            Bike bike = run.service(PlayerApi.class).getSelectedBike();
            assertNotNull("a new player has a bike", bike);
            assertEquals(bike, run.find(BikeNameComponent.class, c -> c.getModel() != null).getModel());
        }
    }
}
