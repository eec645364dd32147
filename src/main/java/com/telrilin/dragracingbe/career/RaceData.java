/*
 * Describes one career race: the opponent bike's id, upgrades and colours, its reward, and the
 * player's progress on it as state and stars. The race id set by CareerData encodes the stage and
 * the track length. The branch links form the tree that CareerStage walks.
 */
package com.telrilin.dragracingbe.career;

import com.badlogic.gdx.graphics.Color;
import com.telrilin.dragracingbe.game.Bike;
import com.telrilin.dragracingbe.game.BikeCatalog;

public final class RaceData {

	private int raceId;

	/**
	 * Links to optional side races; CareerData attaches them only to main races or the boss slot.
	 */
	private RaceData branch1;
	private RaceData branch2;
	// 0 - locked, 1 - open, 2 - won
	private int state = 0;
	private int stars = 0;

	private final int bikeId;
	/**
	 * Kept as passed in, and handed to applyUpgrades on each createBike call.
	 */
	private final int[] upgrades;
	private float bodyRed;
	private float bodyGreen;
	private float bodyBlue;
	private float riderRed;
	private float riderGreen;
	private float riderBlue;
	private int reward;

	public RaceData(final int bikeId, final int[] upg, final float bodyRed, final float bodyGreen,
			final float bodyBlue, final float riderRed, final float riderGreen, final float riderBlue, final int reward) {
		this.bikeId = bikeId;
		upgrades = upg;
		this.bodyRed = bodyRed;
		this.bodyGreen = bodyGreen;
		this.bodyBlue = bodyBlue;
		this.riderRed = riderRed;
		this.riderGreen = riderGreen;
		this.riderBlue = riderBlue;
		this.reward = reward;
	}

	/**
	 * Takes the bike from BikeCatalog by id, applies this race's upgrades, and sets the body and
	 * rider colours with alpha 1.
	 */
	public final Bike createBike() {
		final Bike bike = BikeCatalog.getInstance().getBike(bikeId);

		bike.getUpgrades().applyUpgrades(upgrades);

		Color c = new Color(bodyRed, bodyGreen, bodyBlue, 1.0F);
		bike.setBodyColor(c);

		System.out.println("GET CAREER BIKE c: " + riderRed + " " + riderGreen + " " + riderBlue);
		bike.setRiderColor(new Color(riderRed, riderGreen, riderBlue, 1.0F));


		return bike;
	}

	public final int getStageId() {
		// For example, 32001 / 10000 = 3.
		return raceId / 10000;
	}

	public final int getTrackClass() {
		// Uses the thousands digit: 2 for main races gives 400, 3 for second branches gives 800,
		// and anything else, such as 1 for first branches, gives 200. So 33001 gives 800.
		int trackHundreds = raceId / 1000 % 10;
		return trackHundreds == 2 ? 400 : (trackHundreds == 3 ? 800 : 200);
	}

	public final int getRaceId() {
		return raceId;
	}

	public final void setRaceId(final int rId) {
		this.raceId = rId;
	}

	public final RaceData getBranch1() {
		return branch1;
	}

	public final void setBranch1(final RaceData branch) {
		this.branch1 = branch;
	}

	public final RaceData getBranch2() {
		return branch2;
	}

	public final void setBranch2(final RaceData branch) {
		this.branch2 = branch;
	}

	public final int getState() {
		return state;
	}

	public final void setState(final int stage) {
		this.state = stage;
	}

	public final int getStars() {
		return stars;
	}

	public final void setStars(final int stars) {
		this.stars = stars;
	}

	public final int getReward() {
		return reward;
	}

	/**
	 * Two race data objects are equals if they have equal race ids.
	 */
	@Override
	public final boolean equals(final Object o) {
		boolean notDiff = false;

		if (o instanceof RaceData) {
			final RaceData rd = (RaceData) o;
			if (this.raceId == rd.raceId) {
				notDiff = true;
			}
		}

		return notDiff;
	}

	@Override
	public final int hashCode() {
		// Matches equals, which compares only raceId.
		return raceId;
	}
}
