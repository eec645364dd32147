/*
 * Places the player and opponent bike views each frame from their physics. While both positions
 * are zero and the race has not begun, it rolls both bikes in from the left at fixed steps to
 * their start targets; once both sit exactly on them it records the horizontal gap between them
 * and calls beginStart once. After that, the opponent is drawn relative to the player by the
 * converted position difference while the player drifts one pixel per frame within minX..maxX.
 * When nitro is active or the opponent's position has reached the race distance, the opponent
 * instead moves by the speed difference.
 */
package com.telrilin.bikes.ui.components.race2;

import cm.common.gdx.app.AppCore;
import cm.common.util.MathUtils;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.ui.components.race.CarRaceView;
import com.telrilin.bikes.ui.components.race.RoadBackground;
import com.telrilin.bikes.ui.components.UnitConverter;

public final class RaceBikesController extends com.badlogic.gdx.scenes.scene2d.CGroup {

    private final RacingApi racingApi = AppCore.getService(RacingApi.class);

    private CarRaceView playerBike;
    private CarRaceView opponentBike;

    private RoadBackground roadComponent;

    private boolean nitroActive;

    private static float playerY = UiHelper.getY(280.0F);
    private static float opponentY = UiHelper.getY(440.0F);
    /**
     * Each bike's target is this line minus its getSpeed offset; the opponent's offset is also
     * scaled by its x scale and shifted 30 further left.
     */
    private static final float startX = UiHelper.getW(432.0F);
    private static final float minX = UiHelper.getX(0.0F);
    private static final float maxX = UiHelper.getX(500.0F);
    private float playerTargetX;
    private float opponentTargetX;
    /**
     * Fixed when both bikes arrive, this keeps the lane offset between them constant during the
     * race.
     */
    private float gap;
    private boolean raceStarted;
    private boolean playerArrived;
    private boolean opponentArrived;

    public RaceBikesController(CarRaceView playerUiBike, CarRaceView opponentUiBike, RoadBackground roadComponent) {
        this.playerBike = playerUiBike;
        this.opponentBike = opponentUiBike;
        this.roadComponent = roadComponent;
        nitroActive = false;

        playerTargetX = startX - playerUiBike.getSpeed();
        opponentTargetX = startX - (opponentUiBike.getSpeed()) * opponentUiBike.getScaleX() - 30;

        // Both bikes start a fifth of their width past the left edge so they can roll in.
        playerUiBike.setPosition(-playerUiBike.getWidth() / 5f, playerY);
        opponentUiBike.setPosition(-opponentUiBike.getWidth() / 5f, opponentY);

        raceStarted = false;
        playerArrived = false;
        opponentArrived = false;
    }

    public void activateNitro() {
        nitroActive = true;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        float playerValue = playerBike.getPhysics().getPosition();
        // A hidden opponent counts as position 0, so the player alone decides whether the race is
        // still at its start.
        float opponentValue = opponentBike.isVisible() ? opponentBike.getPhysics().getPosition() : 0f;

        // While both positions are zero the method returns here every frame; raceStarted keeps
        // beginStart from firing twice.
        if (playerValue == opponentValue && playerValue == 0f) {
            if (!raceStarted) {
                if (playerBike.getX() < playerTargetX) {
                    // Math.min snaps x exactly onto the target so the equality checks below can
                    // succeed; the player steps 7 and the opponent 8 units per frame, scaled by
                    // UiHelper.getX.
                    float min = Math.min(playerBike.getX() + UiHelper.getX(7f), playerTargetX);
                    playerBike.setPosition(min, playerBike.getY());
                    playerBike.setProgress(5f);
                }
                if (!playerArrived && playerBike.getX() == playerTargetX) {
                    playerArrived = true;
                }

                if (opponentBike.getX() < opponentTargetX) {
                    float min = Math.min(opponentBike.getX() + UiHelper.getX(8f), opponentTargetX);
                    opponentBike.setPosition(min, opponentBike.getY());
                    opponentBike.setProgress(5f);
                }
                if (!opponentArrived && opponentBike.getX() == opponentTargetX) {
                    opponentArrived = true;
                }

                if (playerBike.getX() == playerTargetX && opponentBike.getX() == opponentTargetX) {
                    gap = playerBike.getX() - opponentBike.getX();
                    raceStarted = true;
                    racingApi.beginStart();
                }
            }
            return;
        }

        // True once the opponent's physics position reaches the race distance value.
        boolean playerDistanceReached = racingApi.getDistance().value <= opponentValue;

        if (opponentBike.isVisible() && (nitroActive || playerDistanceReached)) {
            // With nitro active but zero opponent speed the bike is set to its own position, so it
            // stays where it is; with zero speed and no nitro nothing moves.
            if (nitroActive || opponentBike.getPhysics().getTruckSpeed() != 0f) {
                if (opponentBike.getPhysics().getTruckSpeed() == 0) {
                    RoadBackground.getDefaultOffset();
                    opponentBike.setPosition(opponentBike.getX(), opponentBike.getY());

                } else {
                    // Example: opponent speed 30, player speed 25 and delta 0.02 move the opponent
                    // right by toScreenWidth(0.1).
                    float opponentNewRootX =
                            UnitConverter.toScreenWidth((opponentBike.getPhysics().getTruckSpeed() - playerBike.getPhysics().getTruckSpeed()) * delta);
                    opponentBike.setPosition(opponentNewRootX + opponentBike.getX(), opponentBike.getY());
                }
            }
        } else {
            // Positive offset means the player is ahead, in pixels.
            float offset = (UnitConverter.toScreenWidth(playerValue - opponentValue));

            // Gives +1 when the player is ahead, -1 when behind by more than getW(500) pixels,
            // otherwise 0.
            int playerMove = playerValue > opponentValue ? 1 : (playerValue < opponentValue)
                    && Math.abs(offset) > UiHelper.getW(500f) ? -1 : 0;

            // No drift while the player is at position zero or clutch slip is under 10.
            if (playerValue == 0 || playerBike.getPhysics().getClutchSlip() < 10) playerMove = 0;

            float x = MathUtils.clamp(playerBike.getX() + playerMove, minX, maxX);
            playerBike.setPosition(x, playerBike.getY());
            // Example: player x 200, offset 50 and gap 40 place the opponent at 110.
            opponentBike.setPosition(playerBike.getX() - offset - gap, opponentBike.getY());
        }
    }

}
