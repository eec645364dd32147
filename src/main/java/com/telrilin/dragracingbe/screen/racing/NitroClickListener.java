/*
 * Handles taps on the nitro control of a RacingScreen, acting only while raceState is 3. When
 * nitro is not available it explains why, but only if nitroDelayed was not already set, then keeps
 * the button checked and moves the indicator. When nitro is available it fires it and refreshes
 * the indicator with the remaining N2O stock.
 */
package com.telrilin.dragracingbe.screen.racing;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.DialogCallbacks;
import com.telrilin.dragracingbe.model.PlayerData;

final class NitroClickListener implements ClickListener {
    final RacingScreen screen;

    NitroClickListener(RacingScreen value) {
        screen = value;
    }

    @Override
    public final void click(Actor actor, float x, float y) {
        if (this.screen.raceState == 3) {
            if (!this.screen.nitroAvailable) {
                if (!this.screen.nitroDelayed) {
                    // Set before the checks so that repeated taps while nitro is unavailable do
                    // not show the message again.
                    this.screen.setNitroDelayed(true);
                    // A value at or below zero in levels[1] triggers the install message;
                    // otherwise stock is compared with levels[2] floored at 1, so levels[2]=0 and
                    // stock 0 gives 0 < 1 and shows the out-of-N2O message.
                    if (this.screen.playerBike.getUpgrades().levels[1] <= 0f) {
                        DragRacingApp.getService(DialogCallbacks.class).showMessage("You need to install NITRO upgrade first!", 1000);
                    } else {
                        if (PlayerData.getInstance().getNitro() < Math.max(this.screen.playerBike.getUpgrades().levels[2], 1f)) {
                            DragRacingApp.getService(DialogCallbacks.class).showMessage("You\'re out of N2O! Buy more shots in the SHOP", 1000);
                        }
                    }
                }

                this.screen.nitroButton.setChecked(true);
                this.screen.nitroIndicator.x = 111f;
                this.screen.nitroIndicator.y = 81f;
            } else {
                this.screen.useNitro();
                this.screen.nitroIndicator.x = 111f;
                this.screen.nitroIndicator.y = 81f;
                // The capacity passed is the same levels[2] value floored at 1, then truncated to
                // int.
                this.screen.nitroIndicator.updateIndicator(PlayerData.getInstance().getNitro(), (int) Math.max(this.screen.playerBike.getUpgrades().levels[2], 1f));
            }
        }
    }
}
