/*
 * Draws a two-lane drag race. Each frame act() first slides both cars in from the left to their
 * staging X, then calls racingApi.beginStart() once. After that it repositions the cars from their
 * physics values. While racing, the opponent is either moved by the truck-speed difference each
 * frame or placed relative to the player from the difference of their positions, keeping the gap
 * recorded at staging; launch() switches it to the first mode. Lane Y values and screen limits are
 * computed once, when the class loads.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.app.AppCore;
import cm.common.util.MathUtils;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.ui.components.UnitConverter;

public final class DragRaceActor extends CGroup {
	/**
	 * Shared staging reference; each car's target X is this minus a per-car offset taken from its
	 * getSpeed(), so the two cars stage at different X.
	 */
	private static final float startX = UiHelper.getW(432f);
	private static final float leftLimit = UiHelper.getX(0f);
	private static final float rightLimit = UiHelper.getX(500f);
	private static float carOneY = UiHelper.getY(280f);
	private static float carTwoY = UiHelper.getY(440f);
	private final RacingApi racingApi = AppCore.getService(RacingApi.class);
	private CarRaceView carOne;
	private CarRaceView carTwo;
	private RoadBackground launchGate;
	private float carOneTargetX;
	private float carTwoTargetX;
	private float gap;
	private boolean launched;
	private boolean raceStarted;
	private boolean carOneArrived;
	private boolean carTwoArrived;

	public DragRaceActor(CarRaceView carOne, CarRaceView carTwo, RoadBackground launchGate) {
		this.carOne = carOne;
		this.carTwo = carTwo;
		this.launchGate = launchGate;
		launched = false;
		// Example: a carOne.getSpeed() of 100 stages it at startX - 100; carTwo's offset is also
		// multiplied by its getScaleX() and shifted a further 30 left.
		carOneTargetX = startX - carOne.getSpeed();
		carTwoTargetX = startX - carTwo.getSpeed() * carTwo.getScaleX() - 30;

		// Both cars start a fifth of their width left of the group's origin, so they roll in
		// during staging.
		carOne.setPosition(-carOne.getWidth() / 5, carOneY);
		carTwo.setPosition(-carTwo.getWidth() / 5, carTwoY);

		raceStarted = false;
		carOneArrived = false;
		carTwoArrived = false;
	}

	public void launch() {
		launched = true;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Both values come from the physics position. An invisible opponent counts as 0, so a solo
		// run enters the racing branch as soon as the player's position is nonzero.
		float speed = carOne.getPhysics().getPosition();
		float opponentSpeed = carTwo.isVisible() ? carTwo.getPhysics().getPosition() : 0;

		if (speed == opponentSpeed && speed == 0) {
			// Staging runs only while both positions are 0 and beginStart() has not been called;
			// once raceStarted is set and both are still 0, act() does nothing.
			if (!raceStarted) {
				// move cars to starting point
				if (carOne.getX() < carOneTargetX) {
					// Math.min stops the step exactly on the target, which the == checks below
					// rely on; the opponent steps 8 scaled units per frame against the player's 7.
					float newX = Math.min(carOne.getX() + UiHelper.getX(7f), carOneTargetX);
					carOne.setPosition(newX, carOne.getY());
					carOne.setProgress(5f);
				}
				if (!carOneArrived && carOne.getX() == carOneTargetX)
					carOneArrived = true;

				if (carTwo.getX() < carTwoTargetX) {
					float newX = Math.min(carTwo.getX() + UiHelper.getX(8f), carTwoTargetX);
					carTwo.setPosition(newX, carTwo.getY());
					carTwo.setProgress(5f);
				}
				if (!carTwoArrived && carTwo.getX() == carTwoTargetX)
					carTwoArrived = true;

				// This runs once, because raceStarted blocks re-entry. gap keeps the staging
				// offset, e.g. player at 300 and opponent at 250 gives 50.
				if (carOne.getX() == carOneTargetX && carTwo.getX() == carTwoTargetX) {
					gap = carOne.getX() - carTwo.getX();
					raceStarted = true;
					racingApi.beginStart();
				}

			}
		} else {
			// move the cars while racing
			boolean opponentAheadOfPlayer = racingApi.getDistance().value <= opponentSpeed;
			// The opponent moves by itself only when it is visible and either launched or its
			// position has reached the racing distance; otherwise it is placed relative to the
			// player below.
			if (carTwo.isVisible() && (launched || opponentAheadOfPlayer)) {
				if (launched || carTwo.getPhysics().getTruckSpeed() != 0) {
					// A stopped opponent is held where it is. A moving one shifts right by the
					// truck-speed difference times delta, in screen width, so a slower opponent
					// drifts left.
					if (carTwo.getPhysics().getTruckSpeed() == 0) {
						RoadBackground.getDefaultOffset();
						carTwo.setPosition(carTwo.getX(), carTwo.getY());
					} else {
						float moveRight = UnitConverter.toScreenWidth((carTwo.getPhysics().getTruckSpeed() - carOne.getPhysics().getTruckSpeed()) * delta);
						carTwo.setPosition(moveRight + carTwo.getX(), carTwo.getY());
					}
				}
			} else {
				// The position lead converted to screen width; it is an absolute offset, so no
				// delta is applied.
				float moveLeft = UnitConverter.toScreenWidth(speed - opponentSpeed);
				// The player drifts 1 px per frame: right when ahead, left when behind by more
				// than UiHelper.getW(500f). There is no drift while stopped or in the first 10 ticks.
				int moveCar1 = speed > opponentSpeed ? 1 : speed < opponentSpeed && Math.abs(moveLeft) > UiHelper.getW(500f) ? -1 : 0;
				if (speed == 0 || carOne.getPhysics().getClutchSlip() < 10) moveCar1 = 0;

				// The player stays within leftLimit..rightLimit. The opponent is then placed at
				// the player's X minus the lead and the staging gap: equal positions keep the
				// staging offset, and each unit of lead moves it further left.
				carOne.setPosition(MathUtils.clamp(carOne.getX() + moveCar1, leftLimit, rightLimit), carOne.getY());
				carTwo.setPosition(carOne.getX() - moveLeft - gap, carTwo.getY());
			}
		}
	}
}
