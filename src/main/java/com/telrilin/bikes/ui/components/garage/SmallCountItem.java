package com.telrilin.bikes.ui.components.garage;

import static cm.common.gdx.builder.Widgets.newImageOnWithAsset;
import static cm.common.gdx.builder.Widgets.newLabelOn;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.b;
import com.badlogic.gdx.scenes.scene2d.k;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public final class SmallCountItem extends SelectionLinkModelGroup {
	private CImage background;
	private Label nameLabel;
	private CLabel countLabel;

	public SmallCountItem() {
		background = newImageOnWithAsset(this, Region.race_selection.mode_name_bg_PATCH).a(90, 28).b().i();
		nameLabel = newLabelOn(this, Fonts.nulshock_18).a((short) 0x7).i();
		countLabel = newLabelOn(this, Fonts.nulshock_18).a(0xff8a00ff).i();
	}

	public final void setCount(Integer count) {
		super.link(count);
		countLabel.setText(String.valueOf(count));
		CreateHelper.a(0f, 16f, 10f, 90f, new b[] {nameLabel, countLabel});
	}
	
	@Override
	public final void link(Object model) {
		setCount((Integer) model);
	}
	
	@Override
	public final void setSelected(boolean selected) {
		super.setSelected(selected);
		k.a(selected ? Color.WHITE : Color.GRAY, nameLabel);
		k.a(selected ? 0xff8a00ff : 0x888787ff, new CActor[] {countLabel});
	}
}
