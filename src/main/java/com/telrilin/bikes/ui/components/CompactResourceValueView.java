/*
 * Compact version of the resource value view: the value uses a 24-size font, and the name, value
 * and small icon form one row 24 units high. The value is hidden when the type is NONE.
 */
package com.telrilin.bikes.ui.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.ResourceValue;

public final class CompactResourceValueView extends ResourceValueView {

	public CompactResourceValueView() {
		valueLabel.setStyle(Fonts.nulshock_24);
	}

	public CompactResourceValueView(ResourceValue.ResourceType type) {
		super(type);
		valueLabel.setStyle(Fonts.nulshock_24);
	}

	@Override
	protected void layoutValue() {
		int spacing = (int) UiHelper.getW(5.0F);
		// The row of name, value and icon is measured with scaled 5-unit gaps, and the group
		// copies the cell's size.
		cell.setSize(CreateHelper.measureRowWidth(spacing, new Actor[]{nameLabel, valueLabel, icon}), UiHelper.getH(24.0F));
		setSize(cell.getWidth(), cell.getHeight());
	}

	public void setLabelText(final String text) {
		nameLabel.setText(text);
		layoutValue();
	}

	@Override
	public void refresh() {
		icon.setImage(model.type.iconSmall);
		setAmount(model.amount.getValue());
		UiHelper.setVisible(model.type != ResourceValue.ResourceType.NONE, valueLabel);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		// The base only tints the value label, so the name label is tinted here; the icon keeps
		// its color.
		super.setColor(r, g, b, a);
		nameLabel.setColor(r, g, b, a);
	}

}
