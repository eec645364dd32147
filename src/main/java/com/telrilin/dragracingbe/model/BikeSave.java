/*
 * Captures a bike's persistent setup, either from a live Bike or from an object stream: id, packed
 * colors, bought and active upgrade ids, rank, names, sprockets, nitro duration, tire pressure,
 * transmission numbers and statistics. saveBikeSave writes a version int and then the fields in a
 * fixed order. readBikeSave reads the version and hands off to readBikeSaveVersion1, which must
 * read the same fields in the same order. Statistics are nested through BikeStatistics' own save
 * and read methods, and each of those carries its own version int.
 */
package com.telrilin.dragracingbe.model;

import com.badlogic.gdx.graphics.Color;
import com.telrilin.dragracingbe.game.Bike;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BikeSave {
    
    private static final long serialVersionUID = -1566987007588111643L;
    
    private static final int protocolVersion = 1;
    
    private int bikeId;
    private int bodyColor;
    private int riderColor;
    private int[] upgrades;
    private int[] upgradesActive;
    private String rank;
    private String displayName;
    private String activeTuningName;
    private int frontSprocket;
    private int rearSprocket;
    private int nitroDuration;
    private float tirePressure;
    private BikeStatistics statistics;
    private float[] transmissionNumbers;
    
    
    /**
     * Left empty for readBikeSaveVersion1, which fills every field directly after construction.
     */
    public BikeSave() {
       
    }

    /**
     * Takes a snapshot of the bike's current values. Colors are packed to ints here, while the
     * arrays and the statistics object are stored as whatever references the bike's getters
     * return.
     */
    public BikeSave(Bike bike) {
        super();
        this.bikeId = bike.getBikeID();
        this.bodyColor = toIntBits(bike.getBodyColor());
        this.riderColor = toIntBits(bike.getRiderColor());
        this.upgrades = bike.getUpgrades().getUpgradesBoughtIds();
        this.upgradesActive = bike.getUpgrades().getUpgradesActiveIds();
        this.rank = bike.getBikeRank();
        this.displayName = bike.getDisplayName();
        this.activeTuningName = bike.getActiveTuningName();
        this.frontSprocket = bike.getFrontSprocket();
        this.rearSprocket = bike.getRearSprocket();
        this.nitroDuration = bike.getNitroDuration();
        this.tirePressure = bike.getTirePressure();
        this.statistics = bike.getStatistics();
        this.transmissionNumbers = bike.getTransmissionNumbers();
    }

    public int getBikeId() {
        return bikeId;
    }

    public void setBikeId(int bikeId) {
        this.bikeId = bikeId;
    }

    public int getBodyColor() {
        return bodyColor;
    }

    public void setBodyColor(int bodyColor) {
        this.bodyColor = bodyColor;
    }

    public int getRiderColor() {
        return riderColor;
    }

    public void setRiderColor(int riderColor) {
        this.riderColor = riderColor;
    }

    public int[] getUpgrades() {
        return upgrades;
    }

    public void setUpgrades(int[] upgrades) {
        this.upgrades = upgrades;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int[] getUpgradesActive() {
        return upgradesActive;
    }

    public void setUpgradesActive(int[] upgradesActive) {
        this.upgradesActive = upgradesActive;
    }

    public int getFrontSprocket() {
        return frontSprocket;
    }

    public void setFrontSprocket(int frontSprocket) {
        this.frontSprocket = frontSprocket;
    }

    public int getRearSprocket() {
        return rearSprocket;
    }

    public void setRearSprocket(int rearSprocket) {
        this.rearSprocket = rearSprocket;
    }

    public int getNitroDuration() {
        return nitroDuration;
    }

    public void setNitroDuration(int nitroDuration) {
        this.nitroDuration = nitroDuration;
    }

    public float getTirePressure() {
        return tirePressure;
    }

    public void setTirePressure(float tirePressure) {
        this.tirePressure = tirePressure;
    }

    public float[] getTransmissionNumbers() {
        return transmissionNumbers;
    }

    public void setTransmissionNumbers(float[] transmissionNumbers) {
        this.transmissionNumbers = transmissionNumbers;
    }

    public String getActiveTuningName() {
        return activeTuningName;
    }

    public void setActiveTuningName(String activeTuningName) {
        this.activeTuningName = activeTuningName;
    }

    /**
     * Packs the color into an RGBA8888 int.
     */
    private static int toIntBits(Color col) {
        // Each channel is scaled to 0..255 and truncated, then placed with red in the top byte
        // down to alpha in the lowest. For r=1, g=0.5, b=0, a=1 this gives 255, 127, 0, 255, i.e.
        // 0xFF7F00FF, which is negative as an int because the top bit is set.
        return (int) (col.r * 255.0f) << 24 | (int) (col.g * 255.0f) << 16 | (int) (col.b * 255.0f) << 8
                | (int) (col.a * 255.0f);
    }

    public BikeStatistics getStatistics() {
        return statistics;
    }

    public void setStatistics(BikeStatistics statistics) {
        this.statistics = statistics;
    }

    
    /**
     * Every version value, including unknown ones, is read with the version-1 layout.
     */
    public static BikeSave readBikeSave(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        int protocolVersion = ois.readInt();
        BikeSave bikeSave = null;
        switch (protocolVersion) {
        case 1:
            bikeSave = readBikeSaveVersion1(ois);
            break;
        default:
            bikeSave = readBikeSaveVersion1(ois);
            break;
        }
        return bikeSave;
    }

    /**
     * Reads in the order saveBikeSave writes, which differs from the field declaration order: six
     * ints, the tire-pressure float, three arrays, three strings, then the nested statistics.
     * Changing either side alone shifts every later read, so casts fail or fields take wrong
     * values.
     */
    private static BikeSave readBikeSaveVersion1(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        BikeSave result = new BikeSave();
        result.bikeId = ois.readInt();
        result.bodyColor = ois.readInt();
        result.riderColor = ois.readInt();
        result.frontSprocket = ois.readInt();
        result.rearSprocket = ois.readInt();
        result.nitroDuration = ois.readInt();
        result.tirePressure = ois.readFloat();
        result.transmissionNumbers = (float[]) ois.readObject();
        result.upgrades = (int[]) ois.readObject();
        result.upgradesActive = (int[]) ois.readObject();
        result.rank = (String) ois.readObject();
        result.displayName = (String) ois.readObject();
        result.activeTuningName = (String) ois.readObject();
        // The statistics come back with no Bike attached, since the bike reference is never
        // written. Call setBike on them if their updates should also reach the per-key records.
        result.statistics = BikeStatistics.readBikeStatistics(ois);
        return result;
    }
    
    /**
     * statistics must be non-null. It is dereferenced last, after all other fields are written, so
     * a null there throws a NullPointerException partway through the output.
     */
    public void saveBikeSave(ObjectOutputStream oos) throws IOException {
        oos.writeInt(protocolVersion);
        oos.writeInt(bikeId);
        oos.writeInt(bodyColor);
        oos.writeInt(riderColor);
        oos.writeInt(frontSprocket);
        oos.writeInt(rearSprocket);
        oos.writeInt(nitroDuration);
        oos.writeFloat(tirePressure);
        // Arrays and strings go through writeObject, so null values are allowed and are read back
        // as null.
        oos.writeObject(transmissionNumbers);
        oos.writeObject(upgrades);
        oos.writeObject(upgradesActive);
        oos.writeObject(rank);
        oos.writeObject(displayName);
        oos.writeObject(activeTuningName);
        statistics.saveBikeStatistics(oos);
    }
}
