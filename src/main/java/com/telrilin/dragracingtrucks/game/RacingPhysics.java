/*
 * Drives a TruckPhysics race and exposes its frame and variables to callers. update first replays
 * pending TRaceAction entries through RaceActionMapper, then runs the base step. advanceDistance
 * repeats that in steps of 4 until the target distance is reached. Calculation listeners are
 * collected in a fan-out list that the base class sees as one listener, and link/getModel share
 * the RaceVariables as the linked model.
 */
package com.telrilin.dragracingtrucks.game;

import cm.common.util.Callback;
import cm.common.util.MathUtils;
import cm.common.util.link.LinkableModel;

import com.telrilin.dragracingtrucks.api.components.RaceAction;
import com.telrilin.drbikes.server.protocol.race.TRaceAction;

import java.util.ArrayList;
import java.util.List;

public final class RacingPhysics extends TruckPhysics implements LinkableModel {
    protected final ArrayTruckMoveListener truckMoveListener = new ArrayTruckMoveListener();

    private VehicleState vehicleState;
    private List<TRaceAction> raceActions;
    private Callback<RaceAction.RaceActionsTypes> actionQueue;

    public RacingPhysics() {
        super();
    }

    public RacingPhysics(RaceVariables v) {
        super(v);
    }

    @Override
    public final int advanceDistance(int distance) {
        // Stops only once the base update has moved raceDistance to at least distance; the return
        // value is the race time at that point.
        while (truckState.raceDistance < distance)
            update(4, distance);
        return truckState.raceTime;
    }

    @Override
    public final void update(int timeout, int targetDistance) {
        if (raceActions != null && raceActions.size() > 0) {
            // Applied entries are set to null rather than removed, so indexes stay valid across
            // the fixed-size loop.
            final int size = raceActions.size();
            // an action that has been applied is cleared from the list
            for (int i = 0; i < size; i++)
                if (RaceActionMapper.applyAction(this, raceActions.get(i)))
                    raceActions.set(i, null);
        }
        super.update(timeout, targetDistance);
    }

    public final void setVehicleState(VehicleState state) {
        this.vehicleState = state;
    }

    @Override
    public final void setCalculationListener(final MoveStep listener) {
        // Each non-null listener is appended, so repeated calls accumulate and a listener added
        // twice runs twice; passing null drops them all.
        if (listener != null) {
            truckMoveListener.add(listener);
            super.setCalculationListener(truckMoveListener);
        } else {
            truckMoveListener.clear();
            super.setCalculationListener(null);
        }
    }
    public final void setRaceActions(final List<TRaceAction> actions) {
        // The owned list is created on the first call, then refilled with a copy of the given
        // entries; null leaves it empty.
        if (raceActions == null)
            raceActions = new ArrayList<TRaceAction>();
        raceActions.clear();
        if (actions != null)
            raceActions.addAll(actions);
    }

    @Override
    public final void initRace(boolean isLinkNitro) {
        resetState();
        applyUpgrades();
        actionQueue = null;
        // With isLinkNitro, the AI shift step is attached and the optimal rpm is used; otherwise
        // rpm starts at the power curve's first x.
        if (isLinkNitro) {
            setAiListener(ShiftDecisionStep.INSTANCE);
            setRpm(findOptimalRpm());
        } else {
            setRpm(raceVariables.getPowerCurve()[0].x);
        }
    }

    @Override
    public final boolean tryAction(RaceAction.RaceActionsTypes a) {
        // Goes through RaceActionMapper with time 0, while performAction calls the base tryAction
        // directly.
        return RaceActionMapper.applyAction(this, a, 0);
    }
    public final float getSpeed3() {
        return truckState.truckSpeed;
    }
    public final float getTopSpeed() {
        return truckState.raceDistance;
    }
    public final void accelerate(final float delta) {
        // Unclamped: maxRPM 6000 and delta 0.1 add 3 * 5000 * 0.1 / 2 = 750 rpm.
        setRpm(truckState.rpm + 3 * (raceVariables.maxRPM / 1.2F) * delta / 2.0F);
    }
    final boolean performAction(RaceAction.RaceActionsTypes action) {
        return super.tryAction(action);
    }
    public final int getClutchSlip() {
        // Converts speed from m/s to km/h, rounded: 10 m/s gives 36.
        return Math.round(truckState.truckSpeed * 3600/*hour*/ / 1000/*to Km*/);
    }
    public final void brake(final float delta) {
        // The same values subtract 375 rpm, clamped between the first curve x and maxRPM - 1.
        setRpm(MathUtils.clamp(truckState.rpm - 1.5F * (raceVariables.maxRPM / 1.2F) * delta / 2.0F, raceVariables.powerCurve[0].x, raceVariables.maxRPM - 1));
    }
    @Override
    public final int getRaceTime() {
        return truckState.raceTime;
    }
    public final int getGear2() {
        return truckState.gear + 1;
    }
    public final int getRaceProgress() {
        return (int) truckState.rpm;
    }
    @Override
    public final Object getModel() {
        return raceVariables;
    }
    public final float getMaxRpm() {
        return raceVariables.maxRPM;
    }
    public final boolean isFinished() {
        // True only at exactly maxRPM - 1, the upper bound that brake clamps to.
        return truckState.rpm == raceVariables.maxRPM - 1;
    }
    public final RaceFrame getState() {
        return truckState;
    }
    public final VehicleState getVehicleState() {
        return vehicleState;
    }

    @Override
    protected final float getExtraWeight() {
        // A wheelSpeed of 10 gives 0.096 * 100 / 9.81, about 0.98.
        return (0.096f * (truckState.wheelSpeed * truckState.wheelSpeed)) / 9.81F;
    }

    @Override
    public final void link(Object object) {
        // Throws ClassCastException unless given a RaceVariables.
        raceVariables = (RaceVariables) object;
    }

    public static class ArrayTruckMoveListener extends ArrayList<MoveStep> implements MoveStep {
        @Override
        public final void calculate(RaceFrame truckState, RaceVariables raceVariables, RacePhysicsQuery contextData, MoveCaluclationStage stage) {
            // Size is read once, so listeners added during a call wait for the next step.
            final int size = size();
            for (int i = 0; i < size; i++)
                get(i).calculate(truckState, raceVariables, contextData, stage);
        }
    }

    public enum Bonus {
        EARLY, GOOD, PERFECT, LATE;
    }

    public enum VehicleState {
        PREPARING,
        ON_START,
        BURNOUT,
        RACING,
        STOPPING,
        STOPPED,
    }
}
