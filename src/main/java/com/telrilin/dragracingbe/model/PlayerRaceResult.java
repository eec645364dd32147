package com.telrilin.dragracingbe.model;

import com.telrilin.dragracingbe.game.Bike;

/**
 * Encapsulates information about one participant in a race.
 */
public class PlayerRaceResult {

    private final String playerName;
    /**
     * Seconds, converted from the bike's millisecond race time.
     */
    private final double time;     // in seconds
    private final int topSpeed;
    private final double accelerationTime; // in seconds

    /**
     * Not final so that dispose() can release it.
     */
    private Bike bike;

    private final int stars;
    private boolean winner;
    private boolean nitroUsed = false;
    private boolean timeImproved = false;
    private boolean speedImproved = false;
    private boolean accelerationImproved = false;

    private RaceProfile profile;

    public PlayerRaceResult(String playerName, boolean winner, Bike bike, int stars, boolean nitroUsed) {
        this.nitroUsed = nitroUsed;
        this.playerName = playerName;
        this.winner = winner;
        this.stars = stars;

        // take race time, top speed and 0 - 60 time from the bike (times converted from ms)
        this.time = bike.getRaceTime() / 1000f;
        // Truncated toward zero, so 187.9 becomes 187.
        this.topSpeed = (int) bike.getMaxSpeed();
        this.accelerationTime = bike.getFrom0to60Time() / 1000f;
        this.bike = bike;
    }

    /**
     * force 'loose' in opponent data
     */
    public void forceLoose() {
        winner = false;
    }

    public String getPlayerName() {
        return playerName;
    }

    public boolean isWinner() {
        return winner;
    }

    public double getTime() {
        return time;
    }

    public int getTopSpeed() {
        return topSpeed;
    }

    public double getAccelerationTime() {
        return accelerationTime;
    }

    /**
     * @return the bike
     */
    public Bike getBike() {
        return bike;
    }

    /**
     * @return the stars
     */
    public int getStars() {
        return stars;
    }

    /**
     * @return the nitroUsed
     */
    public boolean isNitroUsed() {
        return nitroUsed;
    }

    /**
     * @return the profile
     */
    public RaceProfile getProfile() {
        return profile;
    }

    /**
     * @param profile the profile to set
     */
    public void setProfile(RaceProfile profile) {
        this.profile = profile;
    }

    /**
     * @return the timeImproved
     */
    public boolean isTimeImproved() {
        return timeImproved;
    }

    /**
     * @param timeBestScore the timeBestScore to set
     */
    public void setTimeImproved(boolean timeBestScore) {
        this.timeImproved = timeBestScore;
    }

    /**
     * @return the speedImproved
     */
    public boolean isSpeedImproved() {
        return speedImproved;
    }

    /**
     * @param speedBestScore the speedBestScore to set
     */
    public void setSpeedImproved(boolean speedBestScore) {
        this.speedImproved = speedBestScore;
    }

    /**
     * @return the accelerationImproved
     */
    public boolean isAccelerationImproved() {
        return accelerationImproved;
    }

    /**
     * @param accelerationBestScore the accelerationBestScore to set
     */
    public void setAccelerationImproved(boolean accelerationBestScore) {
        this.accelerationImproved = accelerationBestScore;
    }

    public void dispose() {
        bike = null;
    }

}
