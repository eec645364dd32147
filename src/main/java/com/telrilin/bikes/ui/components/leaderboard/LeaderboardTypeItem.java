/*
 * Selectable radio-button entry for choosing a leaderboard type: link writes the type's text into
 * the label, and setSelected copies the selection state onto the radio button's checked state.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import cm.common.gdx.builder.Widgets;
import com.telrilin.bikes.api.LeaderBoardApi.LeaderBoardType;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public class LeaderboardTypeItem extends SelectionLinkModelGroup<LeaderBoardType> {

	/**
	 * Invisible 180 by 40 layout cell that the radio button and label are aligned against.
	 */
	private CCell cell = Widgets.wrapActorOn(this, new CCell()).size(180, 40).color(0x00ffff20)
			.visible(false).copyDimension().done();
	private Button radioButton = Widgets.newButtonOn(this, Region.controls.radio_off, Region.controls.radio_on)
			.align(cell, Align.CENTER_LEFT).done();
	private CLabel label = Widgets.newLabelOn(this, Fonts.nulshock_24)
			.align(radioButton, Align.OUTSIDE_CENTER_RIGHT, 5, 0).done();

	@Override
	public void link(LeaderBoardType model) {
		LeaderBoardType type = model;
		super.link(type);
		label.setText(type.text);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// The radio button's checked state follows the item's selection, so selecting this item
		// checks its button and deselecting it unchecks it.
		radioButton.setChecked(selected);
	}
}
