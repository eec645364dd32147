/*
 * Keeps a bike's race tally, top speed and best times, where a higher top speed and a lower
 * nonzero time count as better. When a Bike is attached, each update is repeated on the record
 * that PlayerInfo holds for the bike's id and current upgrade level. One call therefore keeps both
 * this record and the per-key record current. The attached bike is not part of the stream format
 * used by saveBikeStatistics and readBikeStatistics, so a record read back has no bike until
 * setBike is called.
 */
package com.telrilin.dragracingbe.model;

import com.telrilin.dragracingbe.game.Bike;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BikeStatistics {
    
    private static final long serialVersionUID = 6962652318473786205L;
    
    private static final int protocolVersion = 1;

    private int totalRaces;
    private int racesWon;
    
    private int topSpeed;
    
    private float best18Time;
    private float best14Time;
    private float best12Time;
    private float bestAccelerationTime;
    
    
    /**
     * Only decides whether updates are forwarded. transient keeps it out of default Java
     * serialization, and the custom save and read methods skip it as well.
     */
    private transient Bike bike;
    
    
    /**
     * Used by the stream reader; the bike stays null, so updates on the result are not forwarded.
     */
    public BikeStatistics() {
        
    }

    public BikeStatistics(Bike bike) {
        this.bike = bike;
    }



    public Bike getBike() {
        return bike;
    }

    public void setBike(Bike bike) {
        this.bike = bike;
    }

    public int getTotalRaces() {
        return totalRaces;
    }
    
    /**
     * Increase count of races. If race is won increase won races counter.
     * @param won - whether the race is won
     */
    public void raceCompleted(boolean won) {
        totalRaces++;
        
        if (won) {
            racesWon++;
        }
        if (bike != null) {
            // The key is built on each call from the bike's current upgrade level, so a race after
            // an upgrade counts toward a different per-key record.
            BikeKey bikeKey = new BikeKey(bike.getBikeID(), bike.getUpgradeLevel());
            BikeStatistics bikeStatistics = PlayerInfo.get().getBikeStatistics(bikeKey);
            bikeStatistics.raceCompleted(won);
        }
    }
    
    public int getRacesWon() {
        return racesWon;
    }
    
    public void setRacesWon(int racesWon) {
        this.racesWon = racesWon;
    }
    
    public int getTopSpeed() {
        return topSpeed;
    }

    /**
     * Returns true only when speed is strictly higher than the stored value, e.g. 180 over 175; an
     * equal speed returns false. The forward to the per-key record happens whatever the outcome,
     * and that record makes its own comparison.
     */
    public boolean updateTopSpeed(int speed) {
        boolean result = false;
        if (topSpeed < speed) {
            topSpeed = speed;
            result = true;
        }
        if (bike != null) {
            BikeKey bikeKey = new BikeKey(bike.getBikeID(), bike.getUpgradeLevel());
            BikeStatistics bikeStatistics = PlayerInfo.get().getBikeStatistics(bikeKey);
            bikeStatistics.updateTopSpeed(speed);
        }
        
        return result;
    }
    
    public float getBest18Time() {
        return best18Time;
    }

    public boolean updateBest18Time(float best18Time) {
        boolean result = false;
        // 0.0f stands for no time recorded yet, so the first time is always stored. After that
        // only a smaller time wins: a stored 7.2 is replaced by 6.9 (returns true) but kept
        // against 7.5 (returns false).
        if ((this.best18Time == 0.0f) || (this.best18Time > best18Time)) {
            this.best18Time = best18Time;
            result = true;
        }
        if (bike != null) {
            BikeKey bikeKey = new BikeKey(bike.getBikeID(), bike.getUpgradeLevel());
            BikeStatistics bikeStatistics = PlayerInfo.get().getBikeStatistics(bikeKey);
            bikeStatistics.updateBest18Time(best18Time);
        }
        // The result reflects only this record, not the per-key one updated above.
        return result;
    }
    
    public float getBest14Time() {
        return best14Time;
    }

    public boolean updateBest14Time(float best14Time) {
        boolean result = false;
        if ((this.best14Time == 0.0f) || (this.best14Time > best14Time)) {
            this.best14Time = best14Time;
            result = true;
        }
        if (bike != null) {
            BikeKey bikeKey = new BikeKey(bike.getBikeID(), bike.getUpgradeLevel());
            BikeStatistics bikeStatistics = PlayerInfo.get().getBikeStatistics(bikeKey);
            bikeStatistics.updateBest14Time(best14Time);
        }
        return result;
    }

    public float getBest12Time() {
        return best12Time;
    }

    public boolean updateBest12Time(float best12Time) {
        boolean result = false;
        if ((this.best12Time == 0.0f) || (this.best12Time > best12Time)) {
            this.best12Time = best12Time;
            result = true;
        }
        if (bike != null) {
            BikeKey bikeKey = new BikeKey(bike.getBikeID(), bike.getUpgradeLevel());
            BikeStatistics bikeStatistics = PlayerInfo.get().getBikeStatistics(bikeKey);
            bikeStatistics.updateBest12Time(best12Time);
        }
        return result;
    }
    
    public float getBestAccelerationTime() {
        return bestAccelerationTime;
    }

    public boolean updateBestAccelerationTime(float bestAccelerationTime) {
        boolean result = false;
        if ((this.bestAccelerationTime == 0.0f) || (this.bestAccelerationTime > bestAccelerationTime)) {
            this.bestAccelerationTime = bestAccelerationTime;
            result = true; 
        }
        if (bike != null) {
            BikeKey bikeKey = new BikeKey(bike.getBikeID(), bike.getUpgradeLevel());
            BikeStatistics bikeStatistics = PlayerInfo.get().getBikeStatistics(bikeKey);
            bikeStatistics.updateBestAccelerationTime(bestAccelerationTime);
        }
        return result;
    }
    
    
    /**
     * Any version value is read with the version-1 layout.
     */
    public static BikeStatistics readBikeStatistics(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        int protocolVersion = ois.readInt();
        BikeStatistics bikeStatistics = null;
        switch (protocolVersion) {
        case 1:
            bikeStatistics = readBikeStatisticsVersion1(ois);
            break;
        default:
            bikeStatistics = readBikeStatisticsVersion1(ois);
            break;
        }
        return bikeStatistics;
    }

    /**
     * Reads two ints, topSpeed, then the four floats, which is the same order saveBikeStatistics
     * writes them.
     */
    private static BikeStatistics readBikeStatisticsVersion1(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        BikeStatistics result = new BikeStatistics();
        result.totalRaces = ois.readInt();
        result.racesWon = ois.readInt();
        result.topSpeed = ois.readInt();
        result.best18Time = ois.readFloat();
        result.best14Time = ois.readFloat();
        result.best12Time = ois.readFloat();
        result.bestAccelerationTime = ois.readFloat();
        return result;
    }
    
    /**
     * Writes the version int first so that readBikeStatistics can pick the layout.
     */
    public void saveBikeStatistics(ObjectOutputStream oos) throws IOException {
        oos.writeInt(protocolVersion);
        oos.writeInt(totalRaces);
        oos.writeInt(racesWon);
        oos.writeInt(topSpeed);
        oos.writeFloat(best18Time);
        oos.writeFloat(best14Time);
        oos.writeFloat(best12Time);
        oos.writeFloat(bestAccelerationTime);
    }
}
