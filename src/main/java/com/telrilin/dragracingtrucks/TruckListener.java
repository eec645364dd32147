package com.telrilin.dragracingtrucks;

import com.telrilin.dragracingtrucks.game.Truck;
import com.telrilin.dragracingtrucks.game.upgrade.UpgradeType;

/** Handler when some state changed on {@link Truck} */
public interface TruckListener {
	/** truck-wide event, such as a burn out */
	void onTruckEvent(Truck truck);
	
	/** some upgrade of the truck was broken */
	void onUpgradeEvent(UpgradeType upgradeType, Truck truck);
}
