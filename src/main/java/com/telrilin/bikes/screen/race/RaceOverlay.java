/*
 * A race screen that lays a full-screen tinted cell over the race whenever it is paused, and walks
 * the player through two one-shot prompts. The physics listener installed in show checks each move
 * step and pauses for the gear indicator or the boost button once the player passes a distance
 * threshold. Tapping the prompted control unpauses and sets its flag, so that prompt stops firing.
 * The start button simply hides the overlay.
 */
package com.telrilin.bikes.screen.race;

import cm.common.gdx.builder.WidgetFactory;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.dragracingtrucks.game.MoveCaluclationStage;
import com.telrilin.dragracingtrucks.game.MoveStep;
import com.telrilin.dragracingtrucks.game.RacePhysicsQuery;
import com.telrilin.dragracingtrucks.game.RaceFrame;
import com.telrilin.dragracingtrucks.game.RaceVariables;

public class RaceOverlay extends RaceScreen {
    /**
     * While a flag is false, every physics step past its threshold pauses the race again. Only
     * mDismissed is reset in show, so the boost prompt can appear once per overlay instance.
     */
    private boolean mDismissed, rDismissed;
    private CCell overlayCell;

    public RaceOverlay() {
        // The cell starts hidden and is shown only through setPaused(true).
        overlayCell = WidgetFactory.builderFor(this, new CCell()).fullScreen().color(127).hide().done();

        startButton.addListener(new Click() {
            @Override
            public void click() {
                UiHelper.setVisible(false, overlayCell);
            }
        });

        gearIndicator.addListener(new Click() {
            @Override
            public void click() {
                if (!mDismissed) {
                    setPaused(false);
                    gearIndicator.setActive(false);
                    mDismissed = true;
                }
            }
        });

        boostButton.addListener(new Click() {
            @Override
            public void click() {
                if (!rDismissed) {
                    setPaused(false);
                    boostButton.setNitroVisible(false);
                    rDismissed = true;
                    overlayCell.toFront();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();

        startButton.toFront();
        mDismissed = false;
        // Both controls ignore touches until their prompt fires, so early taps cannot unpause or
        // dismiss anything.
        UiHelper.setTouchable(false, new Actor[]{gearIndicator, boostButton});

        playerBike.getPhysics().setCalculationListener(new MoveStep() {
            @Override
            public void calculate(RaceFrame frame, RaceVariables variables, RacePhysicsQuery physics, MoveCaluclationStage stage) {
                // The zone is looked up for the next gear. For example, with gear 1, a zone of
                // 5000 to 6000 for gear 2 gives an integer midpoint of 5500.
                int min = racingApi.getPlayerRaceStats().getPerfectZone(frame.gear + 1).minValue;
                int max = racingApi.getPlayerRaceStats().getPerfectZone(frame.gear + 1).maxValue;
                float d = racingApi.getPlayerPhysics().getPosition();
                if (!mDismissed && d > 60 && frame.rpm >= (min+max)/2) {
                    UiHelper.setTouchable(true, new Actor[]{gearIndicator});
                    setPaused(true);
                    gearIndicator.setActive(true);
                    gearIndicator.toFront();
                }
                // This check has no rpm condition, so the boost prompt fires on distance alone. If
                // both flags are unset past 60, both prompts come up in the same step.
                if (!rDismissed && d > 35) {
                    UiHelper.setTouchable(true, new Actor[]{boostButton});
                    setPaused(true);
                    boostButton.setNitroVisible(true);
                    boostButton.toFront();
                }
            }
        });
    }

    @Override
    protected void setPaused(boolean b) {
        // Overlay visibility tracks the paused state, so each pause or resume also shows or hides
        // the tint.
        super.setPaused(b);

        UiHelper.setVisible(b, overlayCell);
    }
}
