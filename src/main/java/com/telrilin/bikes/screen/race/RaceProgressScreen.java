/*
 * Runs a race that pauses twice, once per hint, on top of the normal race screen. Each show resets
 * both hint flags, makes the gear indicator and boost button untouchable, and installs a
 * move-calculation listener on the player's bike. When the bike passes a track position, and for
 * the gear hint an rpm threshold too, the listener pauses the race and enables one control.
 * Pressing that control unpauses the race and sets its flag, so that hint does not return in this
 * race.
 */
package com.telrilin.bikes.screen.race;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import cm.common.gdx.builder.Widgets;
import com.telrilin.dragracingtrucks.game.MoveCaluclationStage;
import com.telrilin.dragracingtrucks.game.MoveStep;
import com.telrilin.dragracingtrucks.game.RaceFrame;
import com.telrilin.dragracingtrucks.game.RacePhysicsQuery;
import com.telrilin.dragracingtrucks.game.RaceVariables;

public class RaceProgressScreen extends RaceScreen {
    /**
     * Set only by the gear indicator click; while false, the calculation listener keeps triggering
     * the gear hint.
     */
    boolean midRaceShown;
    /**
     * Set only by the boost button click; while false, the boost hint keeps triggering.
     */
    boolean lateRaceShown;

    /** Overlay shown while the race is paused for a hint; hidden once the start button is pressed. */
    CCell hudCell = Widgets.<CCell>wrapActor(RaceProgressScreen.this, new CCell())
            .fullScreen().color(127).hide().done();

    public RaceProgressScreen() {
        startButton.addListener(new Click() {
            @Override
            public void click() {
                UiHelper.setVisible(false, hudCell);
            }
        });
        gearIndicator.addListener(new Click() {
            @Override
            public void click() {
                // Only the first press after the hint acts; later presses in the same race change
                // nothing here.
                if (!midRaceShown) {
                    setPaused(false);
                    gearIndicator.setActive(false);
                    midRaceShown = true;
                }
            }
        });
        boostButton.addListener(new Click() {
            @Override
            public void click() {
                if (!lateRaceShown) {
                    setPaused(false);
                    boostButton.setNitroVisible(false);
                    lateRaceShown = true;
                    // setPaused(false) above has just hidden hudCell; it is then moved to the
                    // front of its parent's children.
                    hudCell.toFront();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        startButton.toFront();

        // Cleared on each show so the gear and boost hints can appear again in the next race.
        midRaceShown = false;
        lateRaceShown = false;
        // Both hint controls start untouchable; the listener makes each touchable only when its
        // hint fires.
        UiHelper.setTouchable(false, new Actor[]{gearIndicator, boostButton});

        // Each show installs a new listener in place of the previous one.
        playerBike.getPhysics().setCalculationListener(new MoveStep() {
            @Override
            public void calculate(RaceFrame frame, RaceVariables vars, RacePhysicsQuery query, MoveCaluclationStage stage) {
                int min = racingApi.getPlayerRaceStats().getPerfectZone(frame.gear + 1).minValue;
                int max = racingApi.getPlayerRaceStats().getPerfectZone(frame.gear + 1).maxValue;
                float trackX = racingApi.getPlayerPhysics().getPosition();
                // Gear hint: the bike must be past track position 60 and rpm must reach the
                // integer midpoint of the perfect zone looked up for frame.gear + 1. For min 5000
                // and max 6001 that midpoint is 5500. Until the indicator is clicked, each step
                // that meets this repeats the pause calls.
                if (!midRaceShown && trackX > 60 && frame.rpm >= (min + max) / 2) {
                    UiHelper.setTouchable(true, new Actor[]{gearIndicator});
                    setPaused(true);
                    gearIndicator.setActive(true);
                    gearIndicator.toFront();
                }

                // The boost hint depends on track position alone (above 35) and repeats every step
                // until the boost button sets lateRaceShown.
                if (!lateRaceShown && trackX > 35) {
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
        // Every pause change also passes the same flag to UiHelper.setVisible with hudCell.
        super.setPaused(b);
        UiHelper.setVisible(b, hudCell);
    }
}
