/*
 * Places the player and opponent bikes on screen each frame from their physics race distances.
 * While both distances are zero, both bikes drive in from a fifth of their width past the left
 * edge to start positions that put their front wheels on the start line. When both arrive, it
 * records their x gap and calls racingApi.beginStart(). In the race, the player shifts at most one
 * pixel per frame within a clamped range, and the opponent is drawn at the player's x minus the
 * distance gap in pixels. After the finish, the opponent moves by the speed difference or by the
 * road scroll instead.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.app.App;
import cm.common.util.CalcUtils;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.ui.components.PhysicsViewHelper;

/**
 * Component for racing bikes position calculation, that takes into account:
 * - speed
 * - race distance
 * - bikes front wheel position
 * <p/>
 * All bike positions calculate related to player bike, opponent bike relates to player position
 */
public final class BikePositionCalcComponent extends CGroup {
    private static final float START_LINE_POS_X = UiHelper.getW(432f);

    private final RacingApi racingApi = App.get(RacingApi.class);

    private RaceBikeUiController playerBikeUiComponent;
    private RaceBikeUiController opponentBikeUiComponent;
    private RacingRoadComponent racingRoadComponent;
    /**
     * Set by setFinishCrossed; together with the opponent reaching the race distance, it switches
     * the opponent to post-finish movement.
     */
    private boolean isFinishCrossed;

    private float playerStartX;
    private float opponentStartX;
    /**
     * Becomes true once both bikes stand exactly at their start x. After that the start phase
     * stops moving them, and beginStart is not called again.
     */
    private boolean isOnStart;
    private boolean isPlayerOnStart;
    private boolean isOpponentOnStart;
    private static final float playerPosMinX = UiHelper.getX(0f);
    private static final float playerPosMaxX = UiHelper.getX(500f);
    private static float PLAYER_POS_Y = UiHelper.getY(280f);
    private static float OPPONENT_POS_Y = UiHelper.getY(440f);
    /**
     * Player x minus opponent x, taken when both reach the start. It is subtracted later so the
     * opponent keeps that starting offset.
     */
    private float opponentCarStartDelta;

    public BikePositionCalcComponent(RaceBikeUiController playerUiBike
            , RaceBikeUiController opponentUiBike
            , RacingRoadComponent roadComponent) {
        this.playerBikeUiComponent = playerUiBike;
        this.opponentBikeUiComponent = opponentUiBike;
        this.racingRoadComponent = roadComponent;
        //initialization
        isFinishCrossed = false;

        // Puts the front wheel on the start line. If the line is at 432 and the wheel centre at
        // 100, the player starts at 332. The opponent's wheel offset is multiplied by its x scale
        // and shifted 30 further left.
        playerStartX = START_LINE_POS_X - playerUiBike.getFrontWheelCenterX();
        opponentStartX = START_LINE_POS_X - opponentUiBike.getFrontWheelCenterX() * opponentUiBike.getScaleX() - 30;

        // Both bikes begin a fifth of their width past the left edge and drive in during the start
        // phase.
        playerUiBike.setPosition(-playerUiBike.getWidth() / 5f, PLAYER_POS_Y);
        opponentUiBike.setPosition(-opponentUiBike.getWidth() / 5f, OPPONENT_POS_Y);

        isOnStart = false;
        isPlayerOnStart = false;
        isOpponentOnStart = false;
    }

    public void setFinishCrossed() {
        isFinishCrossed = true;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        float speedDiff;
        float moveDiff = 0f;

        float playerRaceDistanceM = playerBikeUiComponent.racingPhysics().getPosition();
        // A hidden opponent is treated as standing at 0 m.
        float opponentRaceDistanceM = opponentBikeUiComponent.isVisible() ? opponentBikeUiComponent.racingPhysics().getPosition() : 0;

        // False only while both distances are zero, which is the start-line phase in the else
        // branch.
        if (playerRaceDistanceM != opponentRaceDistanceM || playerRaceDistanceM != 0f) {
            // The check uses the opponent's distance, so this branch begins when the opponent
            // reaches the race distance, or earlier once setFinishCrossed has been called.
            boolean finishReached = racingApi.getDistance().value <= opponentRaceDistanceM;

            //---Finish line crossed
            if (opponentBikeUiComponent.isVisible() && (isFinishCrossed || finishReached)) {
                // With the flag unset and the opponent already stopped, nothing moves this frame.
                if (isFinishCrossed || opponentBikeUiComponent.racingPhysics().getTruckSpeed() != 0f) {
                    if (opponentBikeUiComponent.racingPhysics().getTruckSpeed() == 0f) {
                        // A stopped opponent shifts left by the road's x delta, so it moves with
                        // the road.
                        moveDiff = RacingRoadComponent.getRoadDeltaX();
                        opponentBikeUiComponent.setPosition(opponentBikeUiComponent.getX() - moveDiff, opponentBikeUiComponent.getY());
                    } else {
                        //case when both bike move after finish line (decelerate in a difference speed)
                        speedDiff = opponentBikeUiComponent.racingPhysics().getTruckSpeed() - playerBikeUiComponent.racingPhysics().getTruckSpeed();
                        // Relative speed times delta gives metres this frame. For example, an
                        // opponent at 20, a player at 15 and a delta of 0.016 give 0.08 m, which
                        // is then converted to pixels.
                        moveDiff = PhysicsViewHelper.metersToPixelsVirtual(speedDiff * delta);
                        opponentBikeUiComponent.setPosition(opponentBikeUiComponent.getX() + moveDiff, opponentBikeUiComponent.getY());
                    }
                }
            } else {
                /** NORMAL CASE */
                moveDiff = PhysicsViewHelper.metersToPixelsVirtual(playerRaceDistanceM - opponentRaceDistanceM);
                // moveDiff is the gap in pixels, positive when the player leads. The player slides
                // right 1 px while it leads, and left only when it trails by more than 500 scaled
                // pixels.
                int playerMoveStep = 0;

                if (playerRaceDistanceM > opponentRaceDistanceM) {
                    playerMoveStep = 1;
                } else if ((playerRaceDistanceM < opponentRaceDistanceM) && (Math.abs(moveDiff) > UiHelper.getW(500))) {
                    playerMoveStep = -1;
                }

                // At 0 m, or while the clutch slip is below 10, the player is held in place.
                if (playerRaceDistanceM == 0) {
                    playerMoveStep = 0;
                }
                if (playerRaceDistanceM != 0 && playerBikeUiComponent.racingPhysics().getClutchSlip() < 10) {
                    playerMoveStep = 0;
                }

                // Clamped between scaled screen x 0 and 500.
                playerBikeUiComponent.setPosition(CalcUtils.limit(playerBikeUiComponent.getX() + playerMoveStep, playerPosMinX, playerPosMaxX), playerBikeUiComponent.getY());
                // For example, with the player at 300, a 100 px lead and a start delta of 20, the
                // opponent goes to 180.
                opponentBikeUiComponent.setPosition(playerBikeUiComponent.getX() - moveDiff - opponentCarStartDelta, opponentBikeUiComponent.getY());
            }
        } else {
            //BIKES ON START LINE

            if (!isOnStart) {
                if (playerBikeUiComponent.getX() < playerStartX) {
                    // The player advances 7 scaled pixels a frame and the opponent 8. Each step is
                    // capped at its start x, so the exact equality checks below can succeed.
                    playerBikeUiComponent.setPosition(Math.min(playerBikeUiComponent.getX() + UiHelper.getX(7), playerStartX), playerBikeUiComponent.getY());
                    playerBikeUiComponent.rotateWheelsBy(5f);
                }
                if (!isPlayerOnStart && playerBikeUiComponent.getX() == playerStartX) {
                    isPlayerOnStart = true;
                }

                if (opponentBikeUiComponent.getX() < opponentStartX) {
                    opponentBikeUiComponent.setPosition(Math.min(opponentBikeUiComponent.getX() + UiHelper.getX(8), opponentStartX), opponentBikeUiComponent.getY());
                    opponentBikeUiComponent.rotateWheelsBy(5f);
                }
                if (!isOpponentOnStart && opponentBikeUiComponent.getX() == opponentStartX) {
                    isOpponentOnStart = true;
                }

                // Both bikes must be exactly on their marks in the same frame before the race
                // start begins.
                if ((playerBikeUiComponent.getX() == playerStartX) && (opponentBikeUiComponent.getX() == opponentStartX)) {
                    opponentCarStartDelta = playerBikeUiComponent.getX() - opponentBikeUiComponent.getX();
                    isOnStart = true;
                    //both bikes reached the start line
                    racingApi.beginStart();
                }
            }
        }
    }
}
