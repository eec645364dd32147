/*
 * Wraps a NitroButton and links it to the player's racing physics. A click spends nitro only when
 * the stock covers the bike's shot cost and the vehicle is in the RACING state; it then disables
 * further touches, and otherwise it shows a toast. Linking through link or bindPhysics calls
 * updateState. updateState re-enables touch, shows the button only when the linked physics reports
 * nitro available, and resets the button.
 */
package com.telrilin.bikes.ui.components.race;

import com.telrilin.bikes.api.ToastApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.dragracingtrucks.game.RacingPhysics;
import com.telrilin.dragracingtrucks.game.RacingPhysics.VehicleState;

public final class NitroControl extends LinkModelGroup<RacingPhysics> {
    public NitroButton nitroButton;

    {
        nitroButton = Widgets.wrapActorOn(this, new NitroButton())
                .bounce()
                .copyDimension()
                .done();
        nitroButton.addListener(new Click() {
            @Override
            public void click() {
                RacingApi racingApi = AppCore.getService(RacingApi.class);
                UpgradeApi upgradeApi = AppCore.getService(UpgradeApi.class);
                int shotCost = upgradeApi.getNitrousShots(racingApi.getPlayerBike());
                PlayerApi resourceService = AppCore.getService(PlayerApi.class);
                // The stock must be at least one shot's cost; e.g. a cost of 2 with 1 left shows
                // the "Not enough nitrous" toast.
                if (shotCost <= resourceService.getResource(ResourceType.NITRO)) {
                    // Clicks before the vehicle reaches RACING only show a toast and leave the
                    // button touchable.
                    boolean racing = racingApi.getPlayerPhysics().getVehicleState() == VehicleState.RACING;
                    if (racing) {
                        racingApi.useNitro();
                        // After one use the button takes no more touches; updateState enables it
                        // again.
                        nitroButton.setTouchable(Touchable.disabled);
                    } else {
                        AppCore.getService(ToastApi.class).showToast("Use Nitrous after start!");
                    }
                } else {
                    AppCore.getService(ToastApi.class).showToast("Not enough nitrous");
                }
            }
        });
    }

    public void updateState() {
        nitroButton.setTouchable(Touchable.enabled);
        // Reads the linked model, so a physics object must be linked first, as bindPhysics does.
        UiHelper.setVisible(model.raceVariables.isNitroAvailable(), nitroButton);
        nitroButton.refreshNitro();
    }

    public void bindPhysics(final RacingPhysics physics) {
        super.link(physics);
        updateState();
    }

    /**
     * Despite its name, this switches the button's blinking highlight, not the button's
     * visibility.
     */
    public void setNitroVisible(boolean visible) {
        nitroButton.setBlinking(visible);
    }

    @Override
    public void link(final RacingPhysics model) {
        // bindPhysics calls super.link, so routing link through it does not recurse and every link
        // also refreshes the button.
        bindPhysics(model);
    }
}
