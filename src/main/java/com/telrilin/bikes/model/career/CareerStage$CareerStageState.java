package com.telrilin.bikes.model.career;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.telrilin.bikes.gen.Region$career;

/**
 * Per-stage state. Each value carries the icon that CareerStageView puts on the lock image.
 */
public enum CareerStage$CareerStageState {
    LOCKED(Region$career.stage_lock),
    UNLOCKED(Region$career.stage_unlock),
    DONE(Region$career.stage_done);

    public final RegionAssetDescriptor icon;

    private CareerStage$CareerStageState(RegionAssetDescriptor icon) {
        this.icon = icon;
    }
}
