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
     * Set only by taps, so each prompt repeats on every listener call until its control is tapped.
     */
    private boolean isShifted;
    private boolean nitrousUsed;

    public TutorialRaceScreen() {
        // Listeners
        startButton.addListener(new Click() {
            @Override
            public void click() {
                UiHelper.setVisible(false, bg);
            }
        });
        shiftHandle.addListener(new Click() {
            @Override
            public void click() {
                if (!isShifted) {
                    pauseRace(false);
                    shiftHandle.setHighLight(false);
                    isShifted = true;
                }
            }
        });
        nitroButton.addListener(new Click() {
            @Override
            public void click() {
                if (!nitrousUsed) {
                    pauseRace(false);
                    nitroButton.setHighLight(false);
                    nitrousUsed = true;
                    // Puts the shadow back above the nitro button so it is dimmed during the later
                    // shift prompt.
                    bg.toFront();
                }
            }
        });
    }

    @Override
    public final void show() {
        super.show();
        // Keeps the start button above the shadow layer.
        startButton.toFront();
        isShifted = false;

        // Both controls ignore touches until the move listener prompts for them, so the player
        // cannot use them early.
        UiHelper.setTouchable(false, shiftHandle, nitroButton);
        // set light listener
        playerBike.racingPhysics().setCalculationListener(new TruckMoveListener() {
            @Override
            public void call(RaceFrame frame, RaceVariables racingVariables, Physics physics, MoveCaluclationStage moveStage) {
                int minZone = racingApi.getPlayerZoneCalculator().getGreenZone(frame.gear + 1).minValue;
                int maxZone = racingApi.getPlayerZoneCalculator().getGreenZone(frame.gear + 1).maxValue;
                float passedDist = racingApi.getPlayerPhysics().getPosition();

                // shift
                if (!isShifted && passedDist > 60 && frame.rpm >= (minZone + maxZone) / 2) {
                    UiHelper.setTouchable(true, shiftHandle);
                    pauseRace(true);
                    shiftHandle.setHighLight(true);
                    shiftHandle.toFront();
                }
                // nitro
                if (!nitrousUsed && passedDist > 35) {
                    UiHelper.setTouchable(true, nitroButton);
                    pauseRace(true);
                    nitroButton.setHighLight(true);
                    nitroButton.toFront();
                }
            }
        });
    }

    @Override
    protected final void pauseRace(boolean pause) {
        super.pauseRace(pause);
        // The shadow is visible exactly while the race is paused.
        UiHelper.setVisible(pause, bg);
    }
}
