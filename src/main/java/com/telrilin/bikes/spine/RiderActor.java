package com.telrilin.bikes.spine;

import com.esotericsoftware.spine.d;
import com.esotericsoftware.spine.l;
import com.esotericsoftware.spine.p;

public final class RiderActor extends SpineActor {

	public RiderActor(l skeletonData) {
		super(skeletonData);
	}

	// tints every slot whose name contains "_paint"
	public final void setPaintColor(int rgba) {
		for (p slotData : skeleton.c()) {
			// The test is a case-sensitive substring match, so "_paint" anywhere in the name
			// counts and "_Paint" does not.
			if (slotData.a().a().contains("_paint")) {
				slotData.d().set(rgba);
			}
		}
	}

	public final d getArmPaint() {
		return skeleton.a("arm_p");
	}

	public final d getHipPaint() {
		return skeleton.a("hip_p");
	}

	public final d getFootPaint() {
		return skeleton.a("foot_p");
	}

}
