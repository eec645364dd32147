/*
 * Runs a two-bike drag race and reports each phase as a notice. prepareRace sets up the player's
 * and an optional opponent's RacingPhysics from RaceOptions. beginStart and the throttle methods
 * rev the bike on the start line, and startRace switches both bikes to RACING. After that,
 * update(float) advances each bike's state machine in fixed 4 ms physics steps until it finishes,
 * slows and stops. Shifts and nitro are applied to the player's physics and logged with their race
 * time, and buildRaceData later packs that log into a TRaceData.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.FloatUpdatable;
import cm.common.gdx.app.Updatable;
import cm.common.gdx.notice.NoticeListener;
import com.telrilin.bikes.Logger;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.ModInfoHelper;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.race.BonusCalibration;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.model.race.RaceProgress;
import com.telrilin.bikes.model.race.RaceStateHolder;
import com.telrilin.bikes.model.race.RaceStateHolder.RaceState;
import com.telrilin.dragracingtrucks.api.components.RaceAction.RaceActionsTypes;
import com.telrilin.dragracingtrucks.game.BikeRaceData;
import com.telrilin.dragracingtrucks.game.MoveStep;
import com.telrilin.dragracingtrucks.game.RaceActionMapper;
import com.telrilin.dragracingtrucks.game.RaceFrame;
import com.telrilin.dragracingtrucks.game.RacingPhysics;
import com.telrilin.dragracingtrucks.game.RacingPhysics.Bonus;
import com.telrilin.dragracingtrucks.game.RacingPhysics.VehicleState;
import com.telrilin.drbikes.server.protocol.bike.TBike;
import com.telrilin.drbikes.server.protocol.bike.TBikeLevel;
import com.telrilin.drbikes.server.protocol.bike.TModInfo;
import com.telrilin.drbikes.server.protocol.race.TRaceAction;
import com.telrilin.drbikes.server.protocol.race.TRaceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Race flow: prepareRace, beginStart, startRace, update while racing, endRace.
 */
public class RacingApi extends NoticeListener implements FloatUpdatable, Updatable {
    /**
     * Every event name starts with a prefix derived from this class, so its notices are kept apart
     * from those of other listeners.
     */
    public static final String noticePrefix = NoticeListener.getNoticePrefix(RacingApi.class);
    public static final String racePreparedEvent = noticePrefix + "EVENT_RACE_PREPARED";
    public static final String setupMoveListenerEvent = noticePrefix + "EVENT_SETUP_MOVE_LISTENER";
    public static final String raceStartEvent = noticePrefix + "EVENT_RACE_START";
    public static final String raceLeaveEvent = noticePrefix + "EVENT_RACE_LEAVE";
    public static final String raceFinishEvent = noticePrefix + "EVENT_RACE_FINISH";
    public static final String raceEndedEvent = noticePrefix + "EVENT_RACE_ENDED";
    public static final String raceStartedEvent = noticePrefix + "EVENT_RACE_STARTED";
    public static final String nitroUsedEvent = noticePrefix + "EVENT_NITRO_USED";
    public static final String onStartBonusEvent = noticePrefix + "ON_START_BONUS";
    public static final String onShiftBonusEvent = noticePrefix + "ON_SHIFT_BONUS";

    /**
     * Holds the player's RPM at launch, truncated to int in startRace, and buildRaceData sends it
     * as the start RPM.
     */
    private int raceTime;
    /**
     * Set by pressThrottle and releaseThrottle; while on the start line, update accelerates when
     * it is true and brakes when it is false.
     */
    private boolean throttleHeld;
    /**
     * Set to true at startRace and cleared once the player's position falls behind the opponent's;
     * nothing sets it back to true during a race.
     */
    private boolean playerAhead;
    /**
     * When false, the opponent is still prepared, but beginStart and startRace never move it out
     * of PREPARING, so it stays parked.
     */
    private boolean useOpponentBike;
    /**
     * Starts at 3000 in prepareRace and is lowered by deltaMillis on each STOPPING frame. The
     * compound assignment truncates to int, so 3000 - 16.67 leaves 2983.
     */
    private int playerStoppingCountdown;
    private int opponentStoppingCountdown;
    /**
     * While false, update(float) returns at once and no physics step runs.
     */
    private boolean active;
    /**
     * Defaults to -1 when the option is absent and is only assigned when an opponent bike is
     * supplied.
     */
    private int opponentCostumeColor;

    private Distance distance;
    private GameMode gameMode;
    //playerPhysics-related
    private Bike playerBike;
    private BikeRaceData playerTuning;
    /**
     * Either supplied through the options or rebuilt in prepareRace; buildRaceData reuses it, so
     * it must match the bike that actually raced.
     */
    private List<ModInfo> playerMods;
    /**
     * Calibrated against the player's physics in prepareVehicle and read by getBonus for the start
     * and shift bonuses.
     */
    private final BonusCalibration playerRaceStats = new BonusCalibration();
    //opponent-related
    private Bike opponentBike;
    private BikeRaceData opponentTuning;
    /**
     * Expected opponent time from the options; here it is only logged next to the actual time and
     * returned.
     */
    private int opponentTime;
    private String opponentName;
    private final BonusCalibration opponentRaceStats = new BonusCalibration();
    //common
    private RacingPhysics playerPhysics = new RacingPhysics();
    private RacingPhysics opponentPhysics = new RacingPhysics();
    /**
     * Log of the player's shifts and nitro uses with their race times; it is cleared in
     * prepareRace and sent by buildRaceData.
     */
    private ArrayList<TRaceAction> raceActions = new ArrayList<TRaceAction>();
    private RaceStateHolder raceState = new RaceStateHolder();
    /**
     * Final and reused; prepareRace resets both results before each race.
     */
    private final RaceProgress playerResult = new RaceProgress();
    private final RaceProgress opponentResult = new RaceProgress();

    /**
     * Local time scale applied to the update delta.
     */
    private float timeScale = 1.0f;

    private void updatePlayer(float delta, float deltaMillis) {
        final RaceFrame playerState = playerPhysics.getState();
        // update vehicle state machine
        switch (playerPhysics.getVehicleState()) {
            case PREPARING:
                break;

            // On the start line the held throttle revs the bike and a release brakes it. The state
            // then becomes BURNOUT if isFinished reports true, and ON_START otherwise.
            case ON_START:
            case BURNOUT: {
                if (throttleHeld) {
                    playerPhysics.accelerate(delta);
                } else {
                    playerPhysics.brake(delta);
                }
                playerPhysics.setVehicleState(playerPhysics.isFinished() ? VehicleState.BURNOUT : VehicleState.ON_START);
                break;
            }

            case RACING: {
                // The cast binds before the division, so the truncated milliseconds are divided by
                // 4. For 16.67 ms this gives 16 / 4 = 4 steps; the leftover is dropped, and a
                // frame under 4 ms runs no step.
                final int subticks = (int) deltaMillis / 4;
                for (int i = 0; i < subticks; i++) {
                    playerPhysics.update(4, distance.value);
                    recordSpeedMilestones(playerResult, playerState);

                    // On reaching the distance the player is stopped, the race is marked
                    // ON_FINISH, and timeScale returns to 1. The break skips the rest of this
                    // frame's steps.
                    if (playerState.raceDistance >= distance.value) {
                        playerPhysics.setVehicleState(VehicleState.STOPPING);
                        raceState.state = RaceState.ON_FINISH;
                        fireNotice(RacingApi.raceFinishEvent, playerResult);
                        timeScale = 1.0f;
                        break;
                    }
                }
                break;
            }

            case STOPPING: {
                // Speed is decreased through stepStop until it reaches 0; only then does the race
                // become ENDED and raceEndedEvent fire.
                if (playerState.truckSpeed > 0) {
                    playerPhysics.stepStop(deltaMillis, playerStoppingCountdown -= deltaMillis);
                } else {
                    playerPhysics.setVehicleState(VehicleState.STOPPED);
                    if (playerPhysics != null) playerPhysics.setVehicleState(VehicleState.STOPPED);
                    raceState.state = RaceState.ENDED;
                    fireNotice(RacingApi.raceEndedEvent, gameMode, distance);
                }
                break;
            }

            case STOPPED: {
                break;
            }
        }
    }

    private static void recordSpeedMilestones(RaceProgress result, RaceFrame playerState) {
        // Despite the field names, elapsedTime keeps the top speed reached, while shiftCount and
        // tickCount keep the race time at which speed first reached each threshold. Zero means not
        // yet recorded.
        if (result.elapsedTime < playerState.truckSpeed) {
            result.elapsedTime = playerState.truckSpeed;
        }
        if (result.shiftCount == 0 && playerState.truckSpeed >= 26.822401F) {
            result.shiftCount = playerState.raceTime;
        }
        if (result.tickCount == 0 && playerState.truckSpeed >= 44.704002F) {
            result.tickCount = playerState.raceTime;
        }
    }

    private void performAction(RaceActionsTypes moveType) {
        // The same race time is used both to apply the action and to log it, so the logged action
        // reproduces the move at the moment it took effect.
        final int time = playerPhysics.getRaceTime();
        RaceActionMapper.applyAction(playerPhysics, moveType, time);
        final TRaceAction action = new TRaceAction();
        action.setType(RaceActionMapper.toProtocolType(moveType));
        action.setTime(time);
        raceActions.add(action);
    }

    /**
     * Prepares the physics of one bike for the race.
     */
    private static void prepareVehicle(RacingPhysics rapPhi, Bike bike,
                                       BikeRaceData tuning, BonusCalibration stats, final boolean useClyde) {
        // The assert only runs with assertions enabled. The tuning is attached before calibration
        // and initRace. useClyde is true only for an opponent that has no recorded actions.
        assert bike != null : "bike is null";
        rapPhi.raceVariables = tuning;
        stats.calibrate(rapPhi);
        rapPhi.initRace(useClyde);
        // Clears any calculation listener left from an earlier race; the cast selects the MoveStep
        // overload.
        rapPhi.setCalculationListener((MoveStep) null);
        // Both update loops leave a PREPARING bike untouched until beginStart moves it on.
        rapPhi.setVehicleState(VehicleState.PREPARING);
    }

    private Bonus getBonus() {
        int montagePoints = playerPhysics.getRaceProgress();
        // A bike at exactly zero speed counts as still on the line, and gear 0 is passed in that
        // case. Otherwise the current gear is used, so a shift right after launch is scored in its
        // new gear.
        int countDown = playerPhysics.getTruckSpeed() == 0.0f ? 1 : 0;
        int gear = countDown == 0 ? playerPhysics.getGear() : 0;
        return BonusCalibration.evaluateBonus(playerRaceStats, montagePoints, gear);
    }

    @Override
    public final void update() {
        // Runs once, from AppCore.updateServices: sets the wheelie angle limit of both physics
        // objects (it stays 0 until then). It ignores the active flag.
        playerPhysics.setDefaultMaxAngle();
        opponentPhysics.setDefaultMaxAngle();
    }

    @Override
    public final void update(float delta) {
        if (!active) return;
        // Converts seconds to scaled milliseconds: delta 0.016 at timeScale 1 gives 16 ms, which
        // is 4 physics steps.
        float deltaMillis = timeScale * (delta * 1000);

        // update opponent
        if (opponentPhysics != null && opponentPhysics.getVehicleState() != null) {
            switch (opponentPhysics.getVehicleState()) {
                case PREPARING:
                    break;

                case RACING:
                    final int subticks = (int) deltaMillis / 4;
                    for (int i = 0; i < subticks; i++) {
                        opponentPhysics.update(4, distance.value);
                        recordSpeedMilestones(opponentResult, opponentPhysics.getState());
                        // The opponent counts as finished only when strictly past the distance,
                        // whereas the player stops at reaching it. Its finish changes no race
                        // state and fires no notice.
                        if (opponentPhysics.getPosition() > distance.value) {
                            Logger.log("opponent expected time: " + opponentTime);
                            Logger.log("opponent actually time: " + opponentPhysics.getRaceTime());
                            opponentPhysics.setVehicleState(VehicleState.STOPPING);
                            break;
                        }
                    }
                    break;

                case STOPPING:
                    if (opponentPhysics.getState().truckSpeed > 0) {
                        opponentPhysics.stepStop(deltaMillis, opponentStoppingCountdown -= deltaMillis);
                    } else {
                        opponentPhysics.setVehicleState(VehicleState.STOPPED);
                    }
                    break;
            }
        }

        updatePlayer(delta, deltaMillis);
        // check, is player still ahead
        if (playerAhead && playerPhysics.getPosition() < opponentPhysics.getPosition()) {
            playerAhead = false;
        }
    }

    // API
    public final void prepareRace(Distance newDist, GameMode newMode, RaceOptions options) {
        // Resets the per-race log, results, countdowns and throttle before reading the options, so
        // leftovers from a previous race are discarded.
        raceActions.clear();

        playerResult.reset();
        opponentResult.reset();
        raceState.state = RaceState.NONE;
        raceState.state = RaceState.PREPARE;
        opponentStoppingCountdown = playerStoppingCountdown = 3000;
        throttleHeld = false;
        useOpponentBike = true;
        opponentTime = 0;
        this.distance = newDist;
        this.gameMode = newMode;
        // When no bike is supplied, falls back to the bike selected in PlayerApi.
        playerBike = (Bike) options.getOrDefault(RaceOptionsKeys.PLAYER_BIKE, null);
        if (playerBike == null) {
            playerBike = AppCore.getService(PlayerApi.class).getSelectedBike();
        }

        opponentBike = options.getOrDefault(RaceOptionsKeys.OPPONENT_BIKE, null);
        playerMods = options.getOrDefault(RaceOptionsKeys.PLAYER_MODS, null);
        // If mods are not supplied, they are rebuilt from the bike's upgrade mods plus tune mods.
        if (playerMods == null) {
            playerMods = new ArrayList<ModInfo>();
            UpgradeHelper.getInstance().getUpgradeMods(playerBike, playerMods);
            UpgradeHelper.getTuneMods(playerBike, playerMods);
        }

        // The player always runs without Clyde.
        playerTuning = new BikeRaceData(playerBike.bikeInfo, playerMods);
        prepareVehicle(playerPhysics, playerBike, playerTuning, playerRaceStats, false);

        // Defaults to true, so the opponent races unless the options disable it.
        useOpponentBike = options.getOrDefault(RaceOptionsKeys.USE_OPPONENT_BIKE_IN_RACE, true);
        // The opponent is only set up when a bike is supplied. Otherwise its tuning, name and time
        // keep their values from the previous race.
        if (opponentBike != null) {
            final ArrayList<TRaceAction> opponentActions = options.getOrDefault(RaceOptionsKeys.OPPONENT_ACTIONS, null);
            opponentCostumeColor = options.getOrDefault(RaceOptionsKeys.OPPONENT_COSTUME_COLOR, -1);
            final List<ModInfo> opponentMods = options.getOrDefault(RaceOptionsKeys.OPPONENT_MODS, new ArrayList<ModInfo>());

            opponentTuning = new BikeRaceData(opponentBike.bikeInfo, opponentMods);
            final boolean oppoClyde = opponentActions == null;
            prepareVehicle(opponentPhysics, opponentBike, opponentTuning, opponentRaceStats, oppoClyde);
            opponentPhysics.setRaceActions(opponentActions);
            int opponentRPM = options.getOrDefault(RaceOptionsKeys.OPPONENT_START_RPM, 0);

            // Without recorded actions, the opponent's start RPM comes from findOptimalRpm and any
            // OPPONENT_START_RPM option is ignored.
            if (oppoClyde) opponentRPM = opponentPhysics.findOptimalRpm();
            opponentPhysics.setRpm(opponentRPM);
            opponentTime = options.getOrDefault(RaceOptionsKeys.OPPONENT_TIME, 0);
            opponentName = options.getOrDefault(RaceOptionsKeys.OPPONENT_NAME, "opponent");
        }
        // Passes the original options on so listeners can read keys this method does not use.
        fireNotice(RacingApi.racePreparedEvent, newMode, newDist, options);
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final Bike getPlayerBike() {
        return playerBike;
    }

    public final RacingPhysics getPlayerPhysics() {
        return playerPhysics;
    }

    public final boolean isPlayerPrepared() {
        // raceVariables is only assigned in prepareVehicle, so a non-null value means prepareRace
        // has run at least once.
        return playerPhysics != null && playerPhysics.raceVariables != null;
    }

    public final Bike getOpponentBike() {
        return opponentBike;
    }

    public final RacingPhysics getOpponentPhysics() {
        return opponentPhysics;
    }

    public final void beginStart() {
        // Moves the race and the player to ON_START; the opponent follows only when it exists and
        // is allowed to race.
        raceState.state = RaceState.ON_START;
        playerPhysics.setVehicleState(VehicleState.ON_START);
        if (opponentBike != null && useOpponentBike) opponentPhysics.setVehicleState(VehicleState.ON_START);
        fireNotice(raceStartEvent, gameMode);
    }

    public final Distance getDistance() {
        return distance;
    }

    public final void releaseThrottle() {
        throttleHeld = false;
        // Releasing the throttle returns the race to ON_START unless it has already started,
        // finished or ended. It also returns the player's vehicle to ON_START, including from
        // PREPARING or BURNOUT, but not once it is racing, stopping or stopped.
        if (raceState.state != RaceState.STARTED && raceState.state != RaceState.ON_FINISH
                && raceState.state != RaceState.ENDED) raceState.state = RaceState.ON_START;
        if (playerPhysics.getVehicleState() != VehicleState.RACING
                && playerPhysics.getVehicleState() != VehicleState.STOPPING
                && playerPhysics.getVehicleState() != VehicleState.STOPPED) {
            playerPhysics.setVehicleState(VehicleState.ON_START);
        }
    }

    public final void pressThrottle() {
        // Only sets the flag; its effect shows on the next update while the bike is on the start
        // line.
        throttleHeld = true;
    }

    public final void startRace() {
        // Evaluates the start bonus before the bike switches to RACING, so the launch gear and
        // speed are scored. raceTime keeps the RPM at that moment for buildRaceData.
        assert raceState.state == RaceState.ON_START : "Wrong race state!";
        playerAhead = true;
        raceState.state = RaceState.STARTED;
        Bonus bonus = getBonus();
        fireNotice(onStartBonusEvent, bonus);
        playerPhysics.setVehicleState(VehicleState.RACING);
        raceTime = (int) playerPhysics.getRpm();
        if (opponentBike != null && useOpponentBike) opponentPhysics.setVehicleState(VehicleState.RACING);
        fireNotice(raceStartedEvent, gameMode);
    }

    public final TRaceData buildRaceData() {
        // Needs prepareRace to have run, since it reads playerBike, playerMods and distance. It
        // packs the bike, mods, upgrade level, start RPM, distance and action log.
        final TRaceData tRaceData = new TRaceData();
        final Bike bike = this.playerBike;

        List<ModInfo> modEffects = playerMods;
        List<TModInfo> tModInfos = ModInfoHelper.getTModInfo(modEffects);
        TBike tBike = new TBike((short) bike.bikeInfo.id, tModInfos,
                TBikeLevel.findByValue(UpgradeHelper.getInstance().getUpgradeLevel(bike)));

        tBike.setColor(bike.getColor());
        tRaceData.setBike(tBike);

        tRaceData.setStartRPM(raceTime);
        tRaceData.setDistance(distance.tDistance);
        tRaceData.setActions(raceActions);

        tRaceData.setBikerColour(bike.getCostumeColor());
        return tRaceData;
    }

    public final void shiftUp() {
        // A shift is ignored before the physics race time passes 0. The bonus is evaluated after
        // the shift is applied.
        if (playerPhysics.canShiftUp() && playerPhysics.getRaceTime() > 0) {
            performAction(RaceActionsTypes.ACTION_TYPE_SHIFT_UP);
            Bonus bonus = getBonus();
            fireNotice(onShiftBonusEvent, bonus);
        }
    }

    public final void useNitro() {
        // Records a nitro action at the current race time and fires nitroUsedEvent on every call.
        performAction(RaceActionsTypes.ACTION_TYPE_NITRO);
        fireNotice(nitroUsedEvent);
    }

    public final int getOpponentTime() {
        return opponentTime;
    }

    public final String getOpponentName() {
        return opponentName;
    }

    public final GameMode getGameMode() {
        return gameMode;
    }

    public final boolean isUseOpponentBike() {
        return useOpponentBike;
    }

    public final BonusCalibration getPlayerRaceStats() {
        return playerRaceStats;
    }

    public final int getOpponentCostumeColor() {
        return opponentCostumeColor;
    }

    public final RaceProgress getOpponentResult() {
        return opponentResult;
    }

    public final RaceProgress getPlayerResult() {
        return playerResult;
    }

    public final void endRace() {
        // Marks the race ENDED whatever state the vehicles are in, and hands both results to
        // listeners.
        raceState.state = RaceState.ENDED;
        fireNotice(raceLeaveEvent, gameMode, playerResult, playerPhysics, distance, opponentResult);
    }

    /**
     * Keys that prepareRace looks up in RaceOptions; each lookup there supplies its own default.
     */
    public enum RaceOptionsKeys {
        PLAYER_BIKE, PLAYER_MODS, OPPONENT_BIKE, OPPONENT_ACTIONS, OPPONENT_NAME, OPPONENT_START_RPM, OPPONENT_COSTUME_COLOR, OPPONENT_MODS, OPPONENT_TIME, USE_OPPONENT_BIKE_IN_RACE,
        BEST_RACES_LEVEL, OPPONENT_ID, OPPONENT_BIKE_LEVEL
    }

}
