package com.telrilin.bikes.model.career;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.telrilin.bikes.gen.Region$career;

/**
 * Map marker state of a whole location; each state carries its own icon.
 */
public enum CareerLocationStage$MapLocationState {
        UNLOCKED(Region$career.icon_unlocked),
        LOCKED(Region$career.icon_lock),
        DONE(Region$career.icon_done),
        PROGRESS(Region$career.icon_progress);

        public final RegionAssetDescriptor icon;

        private CareerLocationStage$MapLocationState(RegionAssetDescriptor icon) {
            this.icon = icon;
        }
    }
