/*
 * Spine actor for the rider that tints its paint slots and exposes three named bones; each bone
 * getter searches the skeleton by name on every call.
 */
package com.telrilin.bikes.rider;

import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.Bone;

public final class Rider extends SpineActor {

	public Rider(final SkeletonData data) {
		super(data);
	}

	public void setPaintColor(int colorARGB) {
		for (Slot slot : skeleton.getSlots()) {
			if (slot.getData().getName().contains("_paint")) {
				slot.getColor().set(colorARGB);
			}
		}
	}

	public Bone getArm() {
		return skeleton.findBone("arm_p");
	}
	
	public Bone getHip() {
		return skeleton.findBone("hip_p");
	}
	
	public Bone getFoot() {
		return skeleton.findBone("foot_p");
	}

}
