/*
 * Orders bikes by ascending upgrade level, which BikeGarage uses to sort its list.
 */
package com.telrilin.dragracingbe.game;

import java.util.Comparator;

public class BikesComparator implements Comparator<Bike> {

	@Override
	public int compare(Bike o1, Bike o2) {
		return o1.getUpgradeLevel() - o2.getUpgradeLevel();
	}

}
