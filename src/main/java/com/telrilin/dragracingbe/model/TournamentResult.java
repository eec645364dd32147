/*
 * Immutable record of the player's best tournament run for one level and distance, holding date,
 * stage reached and time. PlayerInfo.setTournamentBestResult compares these values to decide
 * whether to replace it.
 */
package com.telrilin.dragracingbe.model;

public class TournamentResult {

	private static final long serialVersionUID = 5048887360027709937L;

	private final int level;
    
	private final int stage;
	
    private final int distance;
    
    private final int date;
    
    private final int time;

    /**
     * Parameter order is level, distance, date, stage, time, which differs from the order the
     * fields are declared in.
     */
    public TournamentResult(int level, int distance, int date, int stage, int time) {
        this.level = level;
        this.distance = distance;
        this.date = date;
        this.stage = stage;
        this.time = time;
    }

    public int getLevel() {
		return level;
	}
    
    public int getDistance() {
		return distance;
	}

    public int getDate() {
        return date;
    }

    public int getStage() {
		return stage;
	}

    public int getTime() {
        return time;
    }

}
