/*
 * Shows an integer beside a checkbox that mirrors the item's selection, sized by a hidden 80 by 40
 * cell. Linking casts the model to Integer, so any other model type fails the cast.
 */
package com.telrilin.bikes.ui.components.garage;

import static cm.common.gdx.builder.Widgets.newLabelOn;
import static cm.common.gdx.builder.Widgets.wrapActorOn;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.ui.components.selector.CheckboxItem;

public class NumberItem extends SelectionLinkModelGroup {
	private CCell cell;
	private CheckboxItem selector;
	private Label label;

	public NumberItem() {
		// Hidden cell whose size the item copies, giving every number item the same bounds.
		cell = wrapActorOn(this, new CCell()).size(80, 40).copyDimension().hide().color(0xff0020).done();
		selector = wrapActorOn(this, new CheckboxItem()).align(cell, Align.CENTER_LEFT).done();
		label = newLabelOn(this, Fonts.nulshock_24).align(selector, Align.OUTSIDE_CENTER_RIGHT, 5, 0).done();
	}
	
	@Override
	public void link(Object model) {
		// The cast happens before the model is stored, so the label is only updated for an
		// Integer.
		super.link((Integer) model);
		label.setText(String.valueOf(model));
	}
	
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// The checkbox shows the selection only; it is set here rather than driving it.
		selector.setSelected(selected);
	}
}
