/*
 * Renders a bike body during a race and drives its animations, wheel spin, tire smoke, nitro
 * effects and sounds from a RacingPhysics instance. prepare must run first: it binds the physics,
 * resets the per-race flags and queued actions, scales the group and starts the opening
 * animations. Each act frame then checks that the player is prepared, turns the wheels by the
 * clutch slip and branches on the vehicle state to queue move and rotate actions. The
 * accelerationStarted and stopStarted flags keep one-shot animations from being re-added every
 * frame.
 */
package com.telrilin.bikes.ui.components.race;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.audio.BikeSoundController;
import com.telrilin.bikes.audio.BikeVibrationController;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.ui.bike.BikeBodyGroup;
import com.telrilin.bikes.ui.bike.BikeGroup;
import com.telrilin.dragracingtrucks.game.RacingPhysics;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

// Bike view in race, animated from its racing physics
public class CarRaceView extends Group {
    /**
     * Set by prepare; act does nothing while this is null.
     */
    private RacingPhysics physics;
    public BikeBodyGroup carView = Widgets.wrapActorOn(this, new BikeBodyGroup()).copyDimension().done();
    /**
     * Last clutch slip read in act; the wheels are turned only while it is positive.
     */
    private float throttle;
    private boolean accelerationStarted;
    private boolean ready;
    private boolean finished;
    private boolean stopStarted;
    /**
     * Copied from prepare; when false the sound controllers are neither created nor updated.
     */
    private boolean soundsEnabled;
    private BikeSoundController engineSound;
    private BikeVibrationController skidSound;

    /**
     * act skips all state handling until this service reports the player as prepared.
     */
    private RacingApi racingApi = AppCore.getService(RacingApi.class);

    public CarRaceView() {
        // Transform is enabled so the scale set in prepare applies to the children.
        setTransform(true);
    }

    /**
     * When the tire-smoke setting is off, smoke is neither started nor stopped.
     */
    private void updateTireSmoke(boolean show) {
        if (SettingsApi.GameSettings.TIRE_SMOKE.isEnabled()) {
            if (show) carView.startSmoke();
            else carView.stopSmoke();
        }
    }

    private void playAccelerationUp() {
        carView.bikeBody.skeletonActor.addAnimation("acceleration_up", 0);
    }

    /**
     * The value comes from the bike model's front wheel x position, not from physics, and the cast
     * requires carView to hold a Bike model.
     */
    public final float getSpeed() {
        return ((Bike) carView.getModel()).bikeInfo.uiInfo.frontWheelXPos;
    }

    /**
     * Both wheels get the same value; act passes the clutch slip, and the burnout branch passes a
     * fixed 10.
     */
    public final void setProgress(float progress) {
        carView.bikeBody.rearWheel.rotateWheel(progress);
        carView.bikeBody.frontWheel.rotateWheel(progress);
    }

    /**
     * Resets the per-race flags and queued actions so a reused view starts from a neutral pose.
     * Sound controllers are created once and relinked to the new physics on each call.
     */
    public final void prepare(Bike bike, RacingPhysics gameVehicle, boolean enabledSound) {
        physics = gameVehicle;
        soundsEnabled = enabledSound;
        carView.setBike(bike);
        UiHelper.setVisible(true, carView.bikeBody.skeletonActor);
        // Shrinks the whole group to 89%, which takes effect because of setTransform in the
        // constructor.
        UiHelper.setScale(0.89f, new Actor[]{this});
        carView.bikeBody.rearWheel.clearActions();
        carView.bikeBody.bikeDetails.clearActions();
        carView.clearActions();
        accelerationStarted = false;
        ready = false;
        stopStarted = false;
        finished = false;
        playAccelerationUp();
        playPowerUp(0);
        BikeGroup bodyGroup = carView.bikeBody;
        // Clearing actions and zeroing rotation drops any tilt left over from a previous race.
        bodyGroup.clearActions();
        bodyGroup.setRotation(0);

        if (soundsEnabled) {
            // Created lazily and kept across races.
            if (engineSound == null) engineSound = new BikeSoundController();
            if (skidSound == null) skidSound = new BikeVibrationController();
            engineSound.link(gameVehicle);
            skidSound.link(gameVehicle);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (physics != null && racingApi.isPlayerPrepared()) {
            throttle = physics.getClutchSlip();
            if (throttle > 0) setProgress(throttle);

            // Assumes prepare created both controllers whenever soundsEnabled is true.
            if (soundsEnabled) {
                engineSound.updateVehicleSounds();
                skidSound.update(delta);
            }

            // Runs every frame while a state holds, so each branch re-adds its move and rotate
            // actions with the same targets.
            switch (physics.getVehicleState()) {
                case ON_START:
                    carView.bikeBody.rearWheel.addAction(Actions.moveTo(carView.bikeBody.rearWheel.getX(), 0, 2, null));
                    carView.bikeBody.bikeDetails.addAction(Actions.rotateTo(0, 0.2f));
                    updateTireSmoke(false);
                    break;
                case BURNOUT:
                    // The rear wheel drops to -1.5 (-15 * 0.1) and the details tilt to 0.3, both
                    // over 0.3 s.
                    carView.bikeBody.rearWheel.addAction(Actions.moveTo(carView.bikeBody.rearWheel.getX(), -15 * 0.1f, 0.3f, null));
                    carView.bikeBody.bikeDetails.addAction(Actions.rotateTo(0.3f, 0.3f));
                    carView.bikeBody.rearWheel.rotateWheel(100f / 10.0f);
                    updateTireSmoke(true);
                    break;
                case RACING:
                    BikeGroup bodyGroup = carView.bikeBody;
                    // The tilt is clutch slip divided by 3; for example, a slip of 0.6 gives 0.2.
                    bodyGroup.setRotation(physics.getState().clutchSlip / 3.0f);
                    // Fires once per race when the tilt first turns positive; prepare clears the
                    // flag.
                    if (!accelerationStarted && physics.getState().clutchSlip / 3.0f > 0) {
                        accelerationStarted = true;
                        bodyGroup.skeletonActor.addAnimation("acceleration_down", 0);
                    }
                    // While nitro is on, completed emitters are restarted so the flames keep
                    // going; once it is off, allowCompletion lets them burn out.
                    if (physics.getState().nitroOn) {// NITRO
                        bodyGroup.nitroEffectLeft.resetCompletedEmitters();
                        bodyGroup.nitroEffectRight.resetCompletedEmitters();
                    } else {
                        bodyGroup.nitroEffectLeft.allowCompletion();
                        bodyGroup.nitroEffectRight.allowCompletion();
                    }
                    if (physics.getState().spinning) {
                        updateTireSmoke(true);
                    } else {
                        updateTireSmoke(false);
                    }
                    break;
                case STOPPING:
                    // Above a speed of 10 the rear wheel rises to 2.5 and the details tilt to
                    // -1.2; at 10 or below, both return to 0 over 0.3 s.
                    if (physics.getTruckSpeed() > 10) {
                        carView.bikeBody.rearWheel.addAction(Actions.moveTo(carView.bikeBody.rearWheel.getX(), 25 * 0.1f, 0.3f, null));
                        carView.bikeBody.bikeDetails.addAction(Actions.rotateTo(-1.2f, 0.3f));
                    } else {
                        carView.bikeBody.rearWheel.addAction(Actions.moveTo(carView.bikeBody.rearWheel.getX(), 0, 0.3f, null));
                        carView.bikeBody.bikeDetails.addAction(Actions.rotateTo(0, 0.3f));
                    }
                    // The stop animations are queued once per race on skeleton tracks 1 and 2,
                    // after acceleration_up is replayed.
                    if (!stopStarted) {
                        stopStarted = true;
                        playAccelerationUp();
                        carView.bikeBody.skeletonActor.addAnimation("stop_up", 1);
                        carView.bikeBody.skeletonActor.addAnimation("stop_down", 2);
                    }

                    updateTireSmoke(false);

                    // Eases the body rotation set during racing back to 0 over 1.2 s.
                    carView.bikeBody.addAction(Actions.sequence(Actions.rotateTo(0, 1.2f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                }
                            })));
                    break;
            }
        }
    }

    public final RacingPhysics getPhysics() {
        return physics;
    }

    /**
     * The time argument goes straight to addAnimation; prepare passes 0.
     */
    public final void playPowerUp(float time) {
        carView.bikeBody.skeletonActor.addAnimation("power_up", time);
    }

    public final void playPowerDown() {
        carView.bikeBody.skeletonActor.addAnimation("power_down", 0);
    }

    public final void stopEngineSound() {
        // engineSound exists only after prepare has run with sound enabled.
        engineSound.reset();
    }

}
