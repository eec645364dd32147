/*
 * Spine actor for the rider that recolours paint slots from one packed RGBA int and exposes three
 * named bones of the skeleton built by SpineActor.
 */
package com.telrilin.bikes.spine;

import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Slot;

public final class RiderActor extends SpineActor {

	public RiderActor(SkeletonData skeletonData) {
		super(skeletonData);
	}

	// tints every slot whose name contains "_paint"
	public final void setPaintColor(int rgba) {
		for (Slot slotData : skeleton.getSlots()) {
			if (slotData.getData().getName().contains("_paint")) {
				// Every matching slot gets the same colour, replacing its earlier tint.
				slotData.getColor().set(rgba);
			}
		}
	}

	public final Bone getArmPaint() {
		// Each getter searches the skeleton by name on every call.
		return skeleton.findBone("arm_p");
	}

	public final Bone getHipPaint() {
		return skeleton.findBone("hip_p");
	}

	public final Bone getFootPaint() {
		return skeleton.findBone("foot_p");
	}

}
