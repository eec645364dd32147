/*
 * Row that shows the points of the next Elo rank after a fixed "Next:" label. With no rank linked,
 * the whole row is hidden.
 */
package com.telrilin.bikes.ui.components.race2;

import cm.common.gdx.builder.Widgets;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.drbikes.server.protocol.face2face.EloRank;

/** Display the Elo points. */
public final class NextEloRank extends LinkModelGroup<EloRank> {
	// cell
	private CCell cell = Widgets.wrapActorOn(this, new CCell()).size(400, 40).color(0xFF20).hide().copyDimension().done();
	// text
	private CLabel label = Widgets.newLabelOn(this, Fonts.nulshock_21).text("Next:").color(0xFF8A00FF).align(cell, Align.CENTER_LEFT).done();
	/**
	 * The value starts 10 to the right of the label, but refresh lays the pair out again.
	 */
	private EloPointsItem value = Widgets.wrapActorOn(this, new EloPointsItem()).align(label, Align.OUTSIDE_CENTER_RIGHT, 10, 0).done();

	public void setRank(EloRank model) {
		super.link(model);
	}

	@Override
	public void refresh() {
		super.refresh();
		// A null rank hides the group instead of showing empty points.
		if (model == null) {
			com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(false, this);
		} else {
			com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(true, this);
			value.setPoints(model.getValue());
			// The label and points are laid out again as one row centred across the 400 cell width
			// at mid-height, 15 apart, since the points width changes with the value.
			CreateHelper.arrangeRowCentered(0.0F, cell.getHeight() / 2, 15.0F, cell.getWidth(), label, value);
		}
	}
}
