/*
 * Shows a carousel of bikes and reports the one the player picks. onShow reads three popup
 * parameters: the bike list, the bike to scroll to first, and a callback. Picking a bike calls
 * that callback, if one was given, and then hides the popup.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.ui.components.garage.ModelCarousel;

import java.util.List;

public class BikeSelectPopup extends TitledPopup {
	private ModelCarousel bikeSelector = Widgets.<ModelCarousel> wrapActorOn(this, new ModelCarousel()).align(background2, CreateHelper.Align.CENTER).done();
	Callback<Bike> selectionListener;

	public BikeSelectPopup() {
		super(LocaleManager.getString((short) 48), 1199, 500);
	}

	@Override
	protected void onShow() {
		super.onShow();
		@SuppressWarnings("unchecked")
		List<Bike> bikes = (List<Bike>) getParameter("BIKE_LIST");
		// The list is required: when SELECTED_BIKE is absent the carousel scrolls to the first
		// entry, and an empty list makes get(0) throw.
		assert bikes != null;
        bikeSelector.bindModels(bikes);
		bikeSelector.refresh();
		bikeSelector.setSelectListener(new Callback<Bike>() {
			public void call(Bike data) {
				if (selectionListener != null) {
					selectionListener.call(data);
				}
				hide();
			}
		});

		Bike selectedBike = (Bike) getParameter("SELECTED_BIKE");
        if (selectedBike == null)
            selectedBike = bikes.get(0);
        bikeSelector.scrollTo(selectedBike);
        // This is assigned after the select listener is installed, which works because the
        // listener reads the field when a bike is picked, not when the listener is created.
        selectionListener = (Callback<Bike>) getParameter("SELECTED_BIKE_LISTENER");
	}
}
