/*
 * A race screen that runs a guided tutorial in which a full-screen dimming cell is visible
 * whenever the race is paused. A physics listener pauses the race once for a nitro lesson and once
 * for a gear-shift lesson. Each lesson's button stays untouchable until its pause begins. Tapping
 * it resumes the race and sets a flag, so that lesson is not offered again. The flags are reset on
 * every show.
 */
package com.telrilin.bikes.screen.race;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.dragracingtrucks.game.MoveCaluclationStage;
import com.telrilin.dragracingtrucks.game.Physics;
import com.telrilin.dragracingtrucks.game.RaceFrame;
import com.telrilin.dragracingtrucks.game.RaceVariables;
import com.telrilin.dragracingtrucks.game.TruckMoveListener;

public class TutorialRaceScreen extends RaceScreen {

    /**
     * Show shadow bg on tutorial.
     */
    private CCell bg = Create.actor(this, new CCell()).fullScreen().color(127).hide().done();
    /**
     * Set when the player taps the gear indicator during the shift pause, and cleared again in
     * show().
     */
    private boolean isShifted;
    /**
     * Set when the player taps boost during the nitro pause, and cleared again in show().
     */
    private boolean nitrousUsed;

    public TutorialRaceScreen() {
        // Listeners
        startButton.addListener(new Click() {
            @Override
            public void click() {
                UiHelper.setVisible(false, bg);
            }
        });
        gearIndicator.addListener(new Click() {
            @Override
            public void click() {
                if (!isShifted) {
                    setPaused(false);
                    gearIndicator.setActive(false);
                    isShifted = true;
                }
            }
        });
        boostButton.addListener(new Click() {
            @Override
            public void click() {
                if (!nitrousUsed) {
                    setPaused(false);
                    boostButton.setNitroVisible(false);
                    nitrousUsed = true;
                    // setPaused(false) has just hidden the cell, but raising it keeps it above the
                    // other actors when the shift pause shows it again.
                    bg.toFront();
                }
            }
        });
    }

    @Override
    public final void show() {
        super.show();
        startButton.toFront();
        isShifted = false;
        nitrousUsed = false;

        // Both lesson buttons start untouchable, and the listener enables each one only when its
        // pause begins.
        UiHelper.setTouchable(false, gearIndicator, boostButton);
        // set light listener
        playerBike.getPhysics().setCalculationListener(new TruckMoveListener() {
            @Override
            public void call(RaceFrame frame, RaceVariables racingVariables, Physics physics, MoveCaluclationStage moveStage) {
                // The perfect zone is looked up for frame.gear + 1, and the shift lesson fires
                // once rpm reaches the integer midpoint of that zone, so a zone of 6000 to 8000
                // needs rpm of at least 7000.
                int minZone = racingApi.getPlayerRaceStats().getPerfectZone(frame.gear + 1).minValue;
                int maxZone = racingApi.getPlayerRaceStats().getPerfectZone(frame.gear + 1).maxValue;
                float passedDist = racingApi.getPlayerPhysics().getPosition();

                // shift
                if (!isShifted && passedDist > 60 && frame.rpm >= (minZone + maxZone) / 2) {
                    UiHelper.setTouchable(true, gearIndicator);
                    setPaused(true);
                    gearIndicator.setActive(true);
                    gearIndicator.toFront();
                }
                // nitro
                if (!nitrousUsed && passedDist > 35) {
                    UiHelper.setTouchable(true, boostButton);
                    setPaused(true);
                    boostButton.setNitroVisible(true);
                    boostButton.toFront();
                }
            }
        });
    }

    @Override
    protected final void setPaused(boolean pause) {
        super.setPaused(pause);
        UiHelper.setVisible(pause, bg);
    }
}
