/*
 * Wraps a NitroButton and links the panel to the player's RacingPhysics as its model. A click
 * fires nitro through RacingApi only when the player's NITRO resource covers the bike's shot count
 * and the physics is in the RACING state; otherwise a toast gives the reason. bindPhysics, or
 * link, must run before updateNitroState, because that method casts the stored model.
 */
package com.telrilin.bikes.ui.components.race2;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.WidgetFactory;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.ToastApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.dragracingtrucks.game.RacingPhysics;

public final class NitroPanel extends LinkModelGroup {
	public NitroButton nitroButton = WidgetFactory.builderFor(this, new NitroButton()).bounce().copyDimension().done();

	@Override
	public void link(Object physics) {
		bindPhysics((RacingPhysics) physics);
	}

	public NitroPanel() {
        // After a successful use the button stops taking touches; only updateNitroState turns
        // touches back on.
        nitroButton.addListener(new Click() {
            @Override
            public void click() {
				RacingApi racingApi = AppCore.getService(RacingApi.class);
				UpgradeApi upgradeApi = AppCore.getService(UpgradeApi.class);
				// Example: 4 shots per use and a NITRO resource of 3 shows the not-enough toast
				// without checking the race state.
				if (upgradeApi.getNitrousShots(racingApi.getPlayerBike()) <= AppCore.getService(PlayerApi.class)
						.getResource(ResourceValue.ResourceType.NITRO)) {
					if (racingApi.getPlayerPhysics().getVehicleState() == RacingPhysics.VehicleState.RACING) {
						racingApi.useNitro();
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

	public void bindPhysics(RacingPhysics player) {
		super.link(player);

		updateNitroState();
    }

	public void updateNitroState() {
		nitroButton.setTouchable(Touchable.enabled);
		// The button is hidden when the race variables report no nitro, but reset still runs so
		// its images stay current.
		UiHelper.setVisible(((RacingPhysics) model).raceVariables.isNitroAvailable(), nitroButton);
		nitroButton.reset();
    }

	/**
	 * Only the glow pulse changes here; whether the button accepts touches is left as it is.
	 */
	public void setNitroEnabled(boolean state) {
		nitroButton.setPulsing(state);
    }
}
