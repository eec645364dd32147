/*
 * Base view for one ResourceValue: an icon followed by the formatted amount, with a hidden cell
 * that carries the measured size and a name label placed at the cell's left. refresh() sets the
 * icon from the value's type and calls setAmount, which updates the text and then calls
 * layoutValue(). Subclasses override layoutValue and refresh to change the row.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.builder.Widgets;
import cm.common.util.Refreshable;
import cm.common.util.impl.IntFormatter;
import cm.common.util.lang.Dumper;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.ResourceValue;

public class ResourceValueView extends LinkModelGroup<ResourceValue> implements Refreshable {
	/**
	 * This cell is never shown; its size is the layout result that the group copies.
	 */
	protected CCell cell;
	protected Label nameLabel;
	protected CImage icon;
	protected CLabel valueLabel;
	protected IntFormatter formatter;

	public ResourceValueView() {
		cell = Widgets.wrapActorOn(this, new CCell()).copyDimension().color(268431392).visible(false).done();
		nameLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).align(cell, CreateHelper.Align.CENTER_LEFT, 0, 1).done();
		icon = Widgets.newImageOn(this).align(nameLabel, CreateHelper.Align.CENTER_LEFT).done();
		valueLabel = Widgets.newLabelOn(this, Fonts.nulshock_32).align(icon, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 7, 0).done();
		formatter = new IntFormatter();
	}

	public ResourceValueView(ResourceValue.ResourceType type) {
		// A bare type becomes a value of 0 before linking.
		this(new ResourceValue(type, 0));
	}

	public ResourceValueView(final ResourceValue value) {
		this();
		super.link(value);
	}

	protected void layoutValue() {
		int spacing = (int) UiHelper.getW(10.0F);
		cell.setSize(CreateHelper.pairWidth(spacing, valueLabel, icon), UiHelper.getH(40.0F));
		setSize(cell.getWidth(), cell.getHeight());
	}

	protected final void setAmount(int newValue) {
		// A negative amount shows as a dash instead of a number.
		valueLabel.setText(newValue < 0 ? "-" : Dumper.format(newValue));
		formatter.format(newValue);
		layoutValue();
	}

	public final void setValue(ResourceValue value) {
		super.link(value);
	}

	@Override
	public void refresh() {
		super.refresh();
		icon.setImage(model.type.icon);
		setAmount(model.amount.getValue());
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		// Only the value label is tinted; the group's own color is not set.
		valueLabel.setColor(r, g, b, a);
	}

}
