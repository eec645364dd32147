/*
 * Turns one race action type into a call on a truck or on a listener. Gear shifts go straight to
 * the truck, and nitro returns the truck's own result. Burn-out and the seven broken-part actions
 * go to the listener, each with its matching UpgradeType.
 */
package com.telrilin.dragracingtrucks;

import com.telrilin.dragracingtrucks.api.components.RaceAction;
import com.telrilin.dragracingtrucks.game.Truck;
import com.telrilin.dragracingtrucks.game.upgrade.UpgradeType;

import java.util.ArrayList;

public class RaceActionDispatcher {

	/**
	 * Returns true for every action except nitro, including types with no case such as ACTION_NONE
	 * or ACTION_START, which do nothing.
	 */
	public static boolean dispatch(RaceAction.RaceActionsTypes action, Truck car, RaceActionListener listener) {
		switch (action) {
		case ACTION_TYPE_SHIFT_UP:
			car.shiftUp();
			break;
		case ACTION_TYPE_SHIFT_DOWN:
			car.shiftDown();
			break;
		case ACTION_TYPE_NITRO:
			assert car.isNitroAvailable() > 0;
			return car.useNitro();
		case ACTION_BURN_OUT:
			listener.onBurnOut(car);
			break;
		case ACTION_TYPE_ENGINE_BROKEN:
			listener.onUpgradeBroken(UpgradeType.ENGINE, car);
			break;
		case ACTION_TYPE_FORSED_INDUCTION_BROKEN:
			listener.onUpgradeBroken(UpgradeType.INDUCTION, car);
			break;
		case ACTION_TYPE_NITRO_BROKEN:
			listener.onUpgradeBroken(UpgradeType.NITROUS, car);
			break;
		case ACTION_TYPE_TIRES_BROKEN:
			listener.onUpgradeBroken(UpgradeType.TIRES, car);
			break;
		case ACTION_TYPE_GEARBOX_BROKEN:
			listener.onUpgradeBroken(UpgradeType.GEARBOX, car);
			break;
		case ACTION_TYPE_INTAKE_EXHAUST_BROKEN:
			listener.onUpgradeBroken(UpgradeType.EXHAUST, car);
			break;
		case ACTION_TYPE_WEIGHT_BROKEN:
			listener.onUpgradeBroken(UpgradeType.WEIGHT, car);
			break;
		default:
			return true;
		}
		return true;
	}
	
	private final ArrayList<RaceAction> actions = new ArrayList<RaceAction>();
}
