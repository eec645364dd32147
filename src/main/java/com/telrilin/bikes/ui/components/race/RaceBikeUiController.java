/*
 * Animates one bike on the race screen from its RacingPhysics. link binds the bike model and
 * physics, resets animations and flags, and can attach sound and vibration. While the player is
 * prepared, act then reads the physics each frame: it spins the wheels, updates effects and sets
 * wheel offsets, body tilt, rider animations, nitro flames and tire smoke by vehicle state. link
 * must run before act does anything, since act skips while racingPhysics is null.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.bikes.audio.BikeSoundController;
import com.telrilin.bikes.audio.BikeVibrationController;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.ui.bike.BikeComponent;
import com.telrilin.dragracingtrucks.game.RacingPhysics;

public class RaceBikeUiController extends CGroup {
    public BikeComponent bikeComponent = Create.actor(this, new BikeComponent()).copyDimension().done();
    private RacingApi racingApi = App.get(RacingApi.class);
    /**
     * Set by link; when false, no sound or vibration controller is created or updated.
     */
    private boolean effectsEnabled;
    private BikeSoundController soundController;
    private float speedInKmph;
    private RacingPhysics racingPhysics;

    /**
     * Guards the one-time queuing of the stop animations in the STOPPING state; link clears it.
     */
    private boolean stopping;
    private boolean burnout;
    private boolean racingStopAnimation;
    /**
     * Ensures acceleration_down is queued only once per link.
     */
    private boolean accelerateAnimationStarted;
    private BikeVibrationController vibrationController;

    public RaceBikeUiController() {
        // Transform is needed for the group's scale and rotation, such as the 0.89 set in link, to
        // apply to its children.
        setTransform(true);
    }

    public final void link(Bike bike, RacingPhysics racingPhysics, boolean effectsEnabled) {
        this.racingPhysics = racingPhysics;
        this.effectsEnabled = effectsEnabled;

        bikeComponent.link(bike);
        UiHelper.setVisible(true, bikeComponent.bikeBody.riderSkeletonActor);

        UiHelper.setScale(0.89f, this);

        // Clears leftover actions from a previous race before new animations are queued, so old
        // tilts and wheel moves don't carry over.
        bikeComponent.bikeBody.rearWheel.clearActions();
        bikeComponent.bikeBody.body.clearActions();
        bikeComponent.clearActions();
        accelerateAnimationStarted = false;
        racingStopAnimation = false;
        stopping = false;
        burnout = false;
        accelerateUpAnimation();
        powerUpAnimation(0);
        bikeComponent.bikeBody.clearActions();
        bikeComponent.bikeBody.setRotation(0);
        if (this.effectsEnabled) {
            // The controllers are created once and reused; later links only rebind them to the new
            // physics.
            if (soundController == null) {
                soundController = new BikeSoundController();
            }
            if (vibrationController == null) {
                vibrationController = new BikeVibrationController();
            }
            soundController.link(racingPhysics);
            vibrationController.link(racingPhysics);
        }
    }

    public final float getFrontWheelCenterX() {
        return bikeComponent.getModel().bikeInfo.uiInfo.frontWheelXPos;
    }

    public final void rotateWheelsBy(float speed) {
        bikeComponent.bikeBody.rearWheel.rotateBySpeed(speed);
        bikeComponent.bikeBody.frontWheel.rotateBySpeed(speed);
    }

    public final RacingPhysics racingPhysics() {
        return racingPhysics;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (racingPhysics != null && racingApi.isPlayerPrepared()) {
            // The value from getClutchSlip drives wheel spin and is applied only when positive.
            speedInKmph = racingPhysics.getClutchSlip();

            if (speedInKmph > 0) {
                rotateWheelsBy(speedInKmph);
            }

            if (effectsEnabled) {
                soundController.updateVehicleSounds();
                vibrationController.update(delta);
            }

            Action action;
            // Each case adds its actions anew on every frame that the state lasts.
            switch (racingPhysics.getVehicleState()) {
                case ON_START:
                    bikeComponent.bikeBody.rearWheel.addAction(Actions.moveTo(bikeComponent.bikeBody.rearWheel.getX(), 0, 2));
                    bikeComponent.bikeBody.body.addAction(Actions.rotateTo(0, 0.2f));
                    setSmokeState(false);
                    break;
                case BURNOUT:
                    // Burnout drops the rear wheel by 1.5, tilts the body to 0.3 and spins the
                    // rear wheel on top of the normal wheel spin, with smoke on.
                    bikeComponent.bikeBody.rearWheel.addAction(Actions.moveTo(bikeComponent.bikeBody.rearWheel.getX(), -1.5f, 0.3f));
                    bikeComponent.bikeBody.body.addAction(Actions.rotateTo(0.3f, 0.3f));
                    bikeComponent.bikeBody.rearWheel.rotateBySpeed(10);
                    setSmokeState(true);
                    break;
                case RACING:
                    // Body tilt follows clutch slip: a slip of 6 gives a rotation of 2.
                    bikeComponent.bikeBody.setRotation(racingPhysics.getState().clutchSlip / 3);
                    if (!accelerateAnimationStarted && racingPhysics.getState().clutchSlip / 3 > 0) {
                        accelerateAnimationStarted = true;
                        bikeComponent.bikeBody.riderSkeletonActor
                                .addAnimation("acceleration_down", 0);
                    }
                    // While nitro is on, the flame emitters are restarted each frame so they keep
                    // running; otherwise they are allowed to finish.
                    if (racingPhysics.getState().nitroOn) {
                        bikeComponent.bikeBody.nitrousEffect1.resetCompletedEmitters();
                        bikeComponent.bikeBody.nitrousEffect2.resetCompletedEmitters();
                    } else {
                        bikeComponent.bikeBody.nitrousEffect1.allowCompletion();
                        bikeComponent.bikeBody.nitrousEffect2.allowCompletion();
                    }
                    if (racingPhysics.getState().spinning) {
                        setSmokeState(true);
                    } else {
                        setSmokeState(false);
                    }
                    break;
                case STOPPING:
                    // Above a truck speed of 10 the rear wheel rises to 2.5 and the body tilts to
                    // -1.2; at or below it, both return to rest.
                    if (racingPhysics.getTruckSpeed() > 10) {
                        bikeComponent.bikeBody.rearWheel.addAction(Actions.moveTo(bikeComponent.bikeBody.rearWheel.getX(), 2.5f, 0.3f));
                        bikeComponent.bikeBody.body.addAction(Actions.rotateTo(-1.2f, 0.3f));
                    } else {
                        bikeComponent.bikeBody.rearWheel.addAction(Actions.moveTo(bikeComponent.bikeBody.rearWheel.getX(), 0, 0.3f));
                        bikeComponent.bikeBody.body.addAction(Actions.rotateTo(0, 0.3f));
                    }
                    // Runs once per link: queues acceleration_up now, then stop_up and stop_down
                    // with 1 and 2 as the delay argument.
                    if (!stopping) {
                        stopping = true;
                        accelerateUpAnimation();
                        bikeComponent.bikeBody.riderSkeletonActor.addAnimation("stop_up", 1);
                        bikeComponent.bikeBody.riderSkeletonActor.addAnimation("stop_down", 2);
                    }
                    setSmokeState(false);
                    action = Actions.rotateTo(0, 1.2f);
                    // Rotates the whole bike body group back to 0 over 1.2 s; the queued runnable
                    // does nothing.
                    bikeComponent.bikeBody.addAction(Actions.sequence(action, Actions.run(new Runnable() {
                        @Override
                        public final void run() {
                        }
                    })));
                    break;
            }
        }
    }

    /**
     * Does nothing when the tire smoke setting is off, so smoke is then neither started nor
     * stopped.
     */
    private void setSmokeState(boolean isStart) {
        if (SettingsApi.GameSettings.TIRE_SMOKE.isEnabled()) {
            if (isStart) {
                bikeComponent.startSmokeEffect();
            } else {
                bikeComponent.stopSmokeEffect();
            }
        }
    }

    public final void powerDownAnimation() {
        bikeComponent.bikeBody.riderSkeletonActor.addAnimation("power_down", 0);
    }

    public final void powerUpAnimation(float delay) {
        bikeComponent.bikeBody.riderSkeletonActor.addAnimation("power_up", delay);
    }

    private void accelerateUpAnimation() {
        bikeComponent.bikeBody.riderSkeletonActor.addAnimation("acceleration_up", 0);
    }

    /**
     * soundController exists only after a link with effects enabled.
     */
    public final void raceEnded() {
        soundController.reset();
    }
}
