/*
 * Shows a friend's ten per-level race rows for the distance picked in a DistanceSelectionPanel.
 * Linking a FriendRowData, or changing the distance, rebuilds every row from the matching array in
 * the model, wires click selection, selects one row and reports it to the listener. The listener
 * set through setRaceSelectionListener receives that initial selection and every later click.
 */
package com.telrilin.bikes.ui.components.friends;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.Selection;
import cm.common.util.Selections;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.ui.components.racemodes.DistanceSelectionPanel;

public final class FriendRacesPanel extends LinkModelGroup<FriendRowData> {
	private CCell bg = Create.actor(this, new CCell()).sizeRel(ScreenHelper.SCREEN_WIDTH / 2, 500).color(0x00ff0020).hide().copyDimension().done();
	private DistanceSelectionPanel distancePanel = Create.actor(this, new DistanceSelectionPanel())
			.align(bg, CreateHelper.Align.TOP_RIGHT, -110, -10).done();

	private FriendRaceDataComponent[] components;

	public FriendRacesPanel() {
		// Changes of distance before any model is linked are ignored; afterwards the table is
		// rebuilt with the new distance.
		distancePanel.setDistanceChangedListener(new Callable.CP<Distance>() {
			@Override
			public final void call(Distance distance) {
				if (model != null) {
					fillTable(model, distance);
				}
			}
		});
	}

	@Override
	public final void link(FriendRowData model) {
		super.link(model);
		// Uses the distance currently chosen in the panel, so the table and the selector stay in
		// step.
		fillTable(model, distancePanel.getDistance());
	}

	private void fillTable(FriendRowData model, Distance distance) {
		// The previous rows are removed before new ones are created, so repeated calls do not
		// stack actors.
		UiHelper.removeActors(components);
		switch (distance) {
		case FURLONG:
			components = Create.array(this, FriendRaceDataComponent.class, model.furlongRaceDatas).done();
			break;
		case QUARTER:
			components = Create.array(this, FriendRaceDataComponent.class, model.quarterRaceDatas).done();
			break;
		case HALF:
			components = Create.array(this, FriendRaceDataComponent.class, model.halfRaceDatas).done();
			break;
		default:
			break;
		}
		// align components
		ArrayUtils.reverse(components);
		CreateHelper.arrangeColumnCentered(320, -30, 2, 500, components);
		Click.setSelectedClick(components);
		Click.setCallableClick(new Callable.CP<FriendRaceData>() {
			@Override
			public final void call(FriendRaceData model) {
				if (cp != null) {
					cp.call(model);
				}
			}
		}, components);
		// Selects the last element of the reversed array as the default row.
		Selections.selectAt(components.length - 1, components);
		if (cp != null) {
			// Reports the default row straight away, so a listener set before link sees a
			// selection without any click.
			cp.call(Selections.firstSelected(components).getModel());
		}
	}

	/**
	 * Receives the selected race data, both from the default pick in fillTable and from row
	 * clicks.
	 */
	private Callable.CP<FriendRaceData> cp;

	public final void setRaceSelectionListener(Callable.CP<FriendRaceData> cp) {
		this.cp = cp;
	}

	/**
	 * Needs link to have run first, because components is only created in fillTable.
	 */
	public final FriendRaceData getSelectedRaceData() {
		return Selections.firstSelected(components).getModel();
	}

}
