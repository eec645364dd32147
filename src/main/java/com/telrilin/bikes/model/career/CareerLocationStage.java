package com.telrilin.bikes.model.career;

/**
 * One location on the career map and its stages; stages has a fixed 11 slots, all null until
 * filled.
 */
public class CareerLocationStage {
    public CareerLocationStage$MapLocation location;
    public CareerStage[] stages = new CareerStage[11];

    public CareerLocationStage() {
    }

    public CareerLocationStage(CareerLocationStage$MapLocation location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "Location: " + this.location.name;
    }
}
