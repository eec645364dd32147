/*
 * Specialises the skeleton actor for the rider by tinting the painted slots with one packed color
 * and looking up the three named bones that the bike layout repositions.
 */
package com.telrilin.bikes.spine;

import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Slot;

public final class RiderSkeletonActor extends SkeletonActor {

    public RiderSkeletonActor(SkeletonData skeletonData) {
        super(skeletonData);
    }

    public final void setCostumeColor(int color) {
        // only slots whose name contains "_paint" take the costume color
        for (Slot slot : skeleton.getSlots()) {
            if (slot.getData().getName().contains("_paint")) {
                // Color.set(int) reads the value as RGBA8888, so every matching slot gets the same
                // tint.
                slot.getColor().set(color);
            }
        }
    }

    public final Bone getArmBone() {
        // Spine's findBone returns null when no bone has that name, and the same holds for the two
        // lookups below.
        return skeleton.findBone("arm_p");
    }

    public final Bone getHipBone() {
        return skeleton.findBone("hip_p");
    }

    public final Bone getFootBone() {
        return skeleton.findBone("foot_p");
    }

}
