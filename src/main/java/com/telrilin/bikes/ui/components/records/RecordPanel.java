/*
 * Shows a friend's record rows for one distance, with a DistanceSelector to switch between
 * quarter, furlong and half. linkFriend stores the friend and builds rows for the selector's
 * current distance; a later change of distance rebuilds them from the stored model. Each rebuild
 * removes the old rows, creates new ones, selects one and reports its FriendRaceData to the
 * callback. Row clicks are forwarded to the callback as well.
 */
package com.telrilin.bikes.ui.components.records;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.Callable;
import cm.common.util.Selections;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.ui.components.friends.FriendRaceData;
import com.telrilin.bikes.ui.components.friends.FriendRowData;
import com.telrilin.bikes.ui.components.race2.DistanceSelector;

public final class RecordPanel extends LinkModelGroup {
	Callback<FriendRaceData> callback;
	private CCell cell;
	private DistanceSelector distanceMenu;
	private RecordRow[] rows;

	{
		cell = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth / 2, 500).color(0x00ff0020).hide().copyDimension().done();
		distanceMenu = Widgets.wrapActorOn(this, new DistanceSelector()).align(cell, CreateHelper.Align.TOP_RIGHT, -110, -10).done();

		distanceMenu.setDistanceListener(new Callback<Distance>() {
			@Override
			public void call(Distance distance) {
				// A distance change made before any friend is linked is ignored; the next
				// linkFriend reads the selector's distance.
				if (model != null) {
					showDistance((FriendRowData) model, distance);
				}
			}
		});
	}

	void showDistance(FriendRowData record, Distance distance) {
		// The old rows are removed first so a rebuild does not stack new rows on top of them.
		UiHelper.removeActors(rows);
		switch (distance) {
		case QUARTER:
			rows = Widgets.newMultiBuilderOn(this, RecordRow.class, record.quarterRaceDatas).getActors();
			break;
		case FURLONG:
			rows = Widgets.newMultiBuilderOn(this, RecordRow.class, record.furlongRaceDatas).getActors();
			break;
		case HALF:
			rows = Widgets.newMultiBuilderOn(this, RecordRow.class, record.halfRaceDatas).getActors();
			break;
		}
		// Reversed, so the first data entry becomes the last row, which is the one selected below.
		ArrayUtils.reverse(rows);
		// The figures are in layout units (the panel is 640x500), the helper places in stage units.
		CreateHelper.arrangeColumnCentered(UiHelper.getX(320.0F), UiHelper.getY(-30.0F), UiHelper.getY(2.0F), UiHelper.getH(500.0F), rows);
		Click.setSelectedClick(rows);
		Click.setCallableClick(new Callable.CP<FriendRaceData>() {
			@Override
			public void call(FriendRaceData value) {
				if (callback != null) {
					callback.call(value);
				}
			}
		}, rows);
		// Selects the last row, which holds the first entry of the data array, and reports it.
		Selections.selectAt(rows.length - 1, rows);
		if (callback != null) {
			callback.call(Selections.firstSelected(rows).getModel());
		}
	}

	public FriendRaceData getSelectedRecord() {
		return Selections.firstSelected(rows).getModel();
	}

	public void setCallback(Callback<FriendRaceData> callback) {
		this.callback = callback;
	}

	public void linkFriend(FriendRowData record) {
		// The model must be stored before showDistance runs so that the distance listener can
		// rebuild from it later.
		super.link(record);
		showDistance(record, distanceMenu.getDistance());
	}

	@Override
	public void link(Object model) {
		linkFriend((FriendRowData) model);
	}

}
