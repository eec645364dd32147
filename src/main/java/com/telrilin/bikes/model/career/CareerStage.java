/*
 * Models one node of the career graph: its number, distance, bike, state, reward, and up to two
 * following stages. The role of a stage is encoded in its number and read by the two predicates.
 */
package com.telrilin.bikes.model.career;

import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
import cm.common.gdx.api.assets.RegionAssetDescriptor;
import com.telrilin.bikes.gen.Region;

public class CareerStage {
    public int stageNumber;
    public Distance distance = Distance.FURLONG;
    public Bike model;
    /**
     * CareerStageBranch shows index 0 above the stage and index 1 below it; null means there is no
     * stage in that slot.
     */
    public CareerStage[] nextStages = new CareerStage[2];
    public CareerStage.CareerStageState state;
    public ResourceValue reward;

    public CareerStage(int stageNumber) {
        this.state = CareerStage.CareerStageState.LOCKED;
        this.reward = new ResourceValue();
        this.stageNumber = stageNumber;
    }

    public final boolean isBossStage() {
        // For example, 3100 % 1000 = 100, so it is a boss, while 3110 is not.
        return this.stageNumber % 1000 == 100;
    }

    public final boolean isSideStage() {
        // A non-zero last digit marks a side stage: 2015 is one, while 2010 and the boss 2100 are
        // not.
        return this.stageNumber % 10 != 0;
    }

    @Override
    public String toString() {
        return String.format("stage %d", this.stageNumber);
    }
public enum CareerStageState {
    LOCKED(Region.career.stage_lock),
    UNLOCKED(Region.career.stage_unlock),
    DONE(Region.career.stage_done);

    public final RegionAssetDescriptor icon;

    private CareerStageState(RegionAssetDescriptor icon) {
        this.icon = icon;
    }
}
}
