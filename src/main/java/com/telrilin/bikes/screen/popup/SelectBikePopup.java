/*
 * Popup that lists bikes to choose from. Each unblock fills the scroll panel from BIKE_LIST,
 * preselects SELECTED_BIKE or else the first bike, and stores SELECTED_BIKE_LISTENER. Picking a
 * bike calls that listener, when one is present, and hides the popup.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.ui.components.bikes.BikeListScrollPanel;

import java.util.List;

public class SelectBikePopup extends GenericPopup {
	public static final String BIKE_LIST = "BIKE_LIST";
	public static final String SELECTED_BIKE = "SELECTED_BIKE";
	public static final String SELECTED_BIKE_LISTENER = "SELECTED_BIKE_LISTENER";
	private BikeListScrollPanel bikeListScrollPanel;


	public SelectBikePopup() {
		super(LocaleApi.get((short) 48), 1199, 500);
		bikeListScrollPanel = Create.actor(this, new BikeListScrollPanel()).align(bg, CreateHelper.Align.CENTER).done();
	}

	private Callable.CP<Bike> cp;

	@Override
	protected void unblocked() {
		super.unblocked();
		List<Bike> bikeList = getOpenParam(BIKE_LIST);
		assert bikeList != null;
		bikeListScrollPanel.link(bikeList);
		bikeListScrollPanel.refresh();

		// The listener reads the cp field when a bike is picked, not when it is set here, so
		// assigning cp at the end of unblocked still takes effect.
		bikeListScrollPanel.setBikeSelectionListener(new Callable.CP<Bike>() {
			@Override
			public void call(Bike bike) {
				if (cp != null) {
					cp.call(bike);
				}
				hide();
			}
		});
		Bike selectedBike = getOpenParam(SELECTED_BIKE);
		if (selectedBike == null) {
			// When no SELECTED_BIKE is given, an empty list throws IndexOutOfBoundsException here.
			selectedBike = bikeList.get(0);
		}
		bikeListScrollPanel.setSelectedByUid(selectedBike);
		cp = getOpenParam(SELECTED_BIKE_LISTENER);
	}
}
