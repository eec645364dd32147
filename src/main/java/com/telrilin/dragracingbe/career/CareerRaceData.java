/*
 * Holds one career race's opponent setup and its progress. Bike, upgrades and colors are fixed at
 * construction, while the loader sets state, stars, id and the top and bottom side-race links
 * afterwards. getStageId and getDistance decode the stage and group from the id, and equality and
 * hashing use only that id.
 */
package com.telrilin.dragracingbe.career;

import com.badlogic.gdx.graphics.Color;
import com.telrilin.dragracingbe.game.Bike;
import com.telrilin.dragracingbe.game.BikeGarage;

public class CareerRaceData {

    public static final int STATE_UNAVAILABLE = 0;
    public static final int STATE_AVAILABLE = 1;
    public static final int STATE_DONE = 2;

    public static final int BONUS_NONE = 0;
    public static final int BONUS_MONEY = 1;
    public static final int BONUS_AP = 2;
    public static final int BONUS_NITRO = 3;

    /**
     * Holds one of the STATE_ constants and starts unavailable until the loader or saved progress
     * opens the race.
     */
    private int state = STATE_UNAVAILABLE;
    private int stars = 0;
    
    private int id;
    
    private final int bikeID;
    private final int[] activeUpgrades;
   
    private float bodyRed;
    private float bodyGreen;
    private float bodyBlue;
    private float riderRed;
    private float riderGreen;
    private float riderBlue;
    
    private int bonus;
    
    /**
     * Side races attached to a main race; null when that main race has none.
     */
    private CareerRaceData top;
    private CareerRaceData bottom;

    public CareerRaceData(int bId, int[] aUpg, float bR, float bG, float bB, 
                                               float rR, float rG, float rB, int bonus) {
        this.bikeID = bId;
        this.activeUpgrades = aUpg;
        this.bodyRed = bR;
        this.bodyGreen = bG;
        this.bodyBlue = bB;
        this.riderRed = rR;
        this.riderGreen = rG;
        this.riderBlue = rB;
        this.bonus = bonus;
    }

    /**
     * Looks the bike up in BikeGarage by id, then applies this race's upgrades and fully opaque
     * body and rider colors before returning it.
     */
    public Bike getBike() {
        Bike bike = BikeGarage.get().getBike(bikeID);
        bike.getUpgrades().setUpgradesActive(activeUpgrades);
        bike.setBodyColor(new Color(bodyRed, bodyGreen, bodyBlue, 1));
        System.out.println("GET CAREER BIKE c: " + riderRed + " " + riderGreen + " " + riderBlue);
        bike.setRiderColor(new Color(riderRed, riderGreen, riderBlue, 1));
        return bike;
    }

    public int getStageId() {
    	return id/10000;
    }
    
    /**
     * The thousands digit picks the group: 2 (main) gives 400, 3 (bottom) gives 800, and anything
     * else, including 1 (top), gives 200. For example, 33001/1000%10 = 3 gives 800.
     */
    public int getDistance() {
    	int currentDistanceId = id/1000%10;
    	return currentDistanceId==2?400:currentDistanceId==3?800:200;
    }

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getBikeID() {
		return bikeID;
	}

	public int[] getActiveUpgrades() {
		return activeUpgrades;
	}

	public CareerRaceData getTop() {
		return top;
	}

	public void setTop(CareerRaceData top) {
		this.top = top;
	}

	public CareerRaceData getBottom() {
		return bottom;
	}

	public void setBottom(CareerRaceData bottom) {
		this.bottom = bottom;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getStars() {
		return stars;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}
	
	public int getBonus() {
		return bonus;
	}
	
	/**
	 * Two races are equal when their ids match, whatever their other fields hold; before setId
	 * every instance has id 0, so all such instances compare equal.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof CareerRaceData) {
			CareerRaceData o = (CareerRaceData) obj;
			if (this.id == o.id) {
				return true;
			}
		}
		return false;
	}
	
	public int hashCode() {
		return id;
	}
	
	
}
