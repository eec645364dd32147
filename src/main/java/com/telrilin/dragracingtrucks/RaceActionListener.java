/*
 * Receives the burn-out and broken-upgrade events a race dispatcher forwards for a truck.
 */
package com.telrilin.dragracingtrucks;

import com.telrilin.dragracingtrucks.game.Truck;
import com.telrilin.dragracingtrucks.game.upgrade.UpgradeType;

public interface RaceActionListener {

	void onBurnOut(Truck truck);

	void onUpgradeBroken(UpgradeType type, Truck truck);
}
