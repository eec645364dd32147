/*
 * Registers the payment catalog, billing data and tips as APIs of the container and reports the
 * store's product ids. When the SWRVE_RESOURCES_RECEIVED event arrives, it overwrites the first
 * four cash product values with values from the BetLimits service.
 */
package com.telrilin.dragracing.api;

import com.telrilin.dragracing.tuning.Tuning;
import com.telrilin.dragracingbe.DragRacingApp;

import java.util.ArrayList;
import java.util.List;

import lorvario.util.lang.event.IEvent;
import lorvario.util.lang.value.MixedInt;

public final class StoreInventory extends ApiContainer {
	public PaymentCatalog catalog;

	public StoreInventory() {
		catalog = new PaymentCatalog();
		apis.add(catalog);
		apis.add(new BillingData());
		apis.add(new TipProvider());
	}

	/**
	 * @see com.telrilin.dragracing.api.ApiContainer#getProductIds()
	 */
	@Override
	public final String[] getProductIds() {
		// Ids come out in this order: cash products, then bike products, then "hide_ads".
		ArrayList<String> ids = new ArrayList<String>();
		for (Tuning cp : catalog.cashProducts) {
			ids.add(cp.id);
		}

		for (BikeProduct bp : catalog.bikeProducts) {
			ids.add(bp.id);
		}

		ids.add("hide_ads");

		return ids.toArray(new String[ids.size()]);

	}

	@Override
	public final void initialize() {
		DragRacingApp.getService(BetLimits.class).addEventConsumer(this);
		super.initialize();
	}

	@Override
	public final void consumeEvent(IEvent event) {
		super.consumeEvent(event);
		if (event.is("SWRVE_RESOURCES_RECEIVED")) {
			final List<MixedInt> list = DragRacingApp.getService(BetLimits.class).getResourceValues();
			// Lists shorter than 4 are ignored and entries past the fourth go unread; cashProducts
			// must hold at least 4 entries.
			if (list != null && list.size() >= 4) {
				for (int i = 0; i < 4; i++) {
					catalog.cashProducts[i].value.setValue(list.get(i).getValue());
				}
			}
		}
	}
}
