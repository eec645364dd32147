/*
 * Shows one bet choice as a radio button followed by the bet's resource value, with the button's
 * checked state kept equal to the row's selection. The row is sized by a hidden 175 by 50 cell,
 * and linking a bet updates only the value view.
 */
package com.telrilin.bikes.ui.components.bet;

import static cm.common.gdx.builder.Widgets.newButtonOn;
import static cm.common.gdx.builder.Widgets.wrapActorOn;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.BetAndRaceApi.Bet;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.CompactResourceValueView;

public class BetRow extends SelectionLinkModelGroup<Bet> {
	private CCell cell;
	private Button radioButton;
	private CompactResourceValueView valueView;

	public BetRow() {
		// Hidden cell whose size the row copies, giving every bet row the same bounds.
		cell = wrapActorOn(this, new CCell()).size(175, 50).color(0xff00ff20).copyDimension().hide().done();
		radioButton = newButtonOn(this, Region.controls.radio_off, Region.controls.radio_on).align(cell, Align.CENTER_LEFT).done();
		valueView = wrapActorOn(this, new CompactResourceValueView()).align(radioButton, Align.OUTSIDE_CENTER_RIGHT, 7, 0).done();
		// This listener is on the radio button itself, so pressing the button runs it rather than
		// toggling the selection state.
		radioButton.addListener(new Click() {
			@Override
			public void click() {
				// no action on click
			}
		});
	}
	
	@Override
	public void link(Bet model) {
		Bet bet = model;
		super.link(bet);
		valueView.setValue(bet.resourceValue);
	}
	
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// Selection is shown only through the radio button's checked state.
		radioButton.setChecked(selected);
	}
}
