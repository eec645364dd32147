/*
 * Maps a race action to a truck operation or a listener callback. Shift and nitro actions act on
 * the truck directly. Burn out goes to onTruckEvent, and each broken-part action goes to
 * onUpgradeEvent with the matching UpgradeType.
 */
package com.telrilin.dragracingtrucks;

import com.telrilin.dragracingtrucks.api.components.RaceAction;
import com.telrilin.dragracingtrucks.game.Truck;
import com.telrilin.dragracingtrucks.game.upgrade.UpgradeType;

import java.util.ArrayList;

/** Handle {@link RaceAction} that relate to logic life cycle of {@link Truck} */
public class RaceActionHandler {
	private final ArrayList<RaceAction> actions = new ArrayList<RaceAction>();

	/**
	 * Apply a {@link RaceAction} to the truck or pass it to the listener
	 */
	public static boolean applyAction(final RaceAction.RaceActionsTypes action, final Truck truck, final TruckListener truckListener) {
		// A null action throws NullPointerException here, since switching on an enum dereferences
		// it.
		switch (action) {
			//<editor-fold desc="other action">
			case ACTION_TYPE_SHIFT_UP:
				truck.shiftUp();
				break;
			case ACTION_TYPE_SHIFT_DOWN:
				truck.shiftDown();
				break;
			case ACTION_TYPE_NITRO:
				// Checked only when assertions are enabled; otherwise useNitro runs with no count
				// check.
				assert truck.getNitroCount() > 0;
				// Only the nitro case returns a result from the truck, and it skips the common
				// return below.
				return truck.useNitro();
			case ACTION_BURN_OUT:
				truckListener.onTruckEvent(truck);
				break;
			//</editor-fold>
			//<editor-fold desc="broken">
			case ACTION_TYPE_ENGINE_BROKEN:
				truckListener.onUpgradeEvent(UpgradeType.ENGINE, truck);
				break;
			case ACTION_TYPE_FORSED_INDUCTION_BROKEN:
				truckListener.onUpgradeEvent(UpgradeType.INDUCTION, truck);
				break;
			case ACTION_TYPE_NITRO_BROKEN:
				truckListener.onUpgradeEvent(UpgradeType.NITROUS, truck);
				break;
			case ACTION_TYPE_TIRES_BROKEN:
				truckListener.onUpgradeEvent(UpgradeType.TIRES, truck);
				break;
			case ACTION_TYPE_GEARBOX_BROKEN:
				truckListener.onUpgradeEvent(UpgradeType.GEARBOX, truck);
				break;
			case ACTION_TYPE_INTAKE_EXHAUST_BROKEN:
				truckListener.onUpgradeEvent(UpgradeType.EXHAUST, truck);
				break;
			case ACTION_TYPE_WEIGHT_BROKEN:
				truckListener.onUpgradeEvent(UpgradeType.WEIGHT, truck);
				break;
			//</editor-fold>
		}
		// Every other case returns true, including any action type not listed in the switch.
		return true;
	}
}
