package com.telrilin.bikes.ui.components.garage;

import static cm.common.gdx.builder.Widgets.newImageOnWithAsset;
import static cm.common.gdx.builder.Widgets.newLabelOn;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.b;
import com.badlogic.gdx.scenes.scene2d.k;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public class BookmarkItem extends SelectionLinkModelGroup<Integer> {
	private CImage background;
	private CImage selection;
	private CLabel captionLabel, valueLabel;

	public BookmarkItem() {
		background = newImageOnWithAsset(this, Region.controls.bookmarks_tPATCH).b(120, 65).b().i();
		selection = newImageOnWithAsset(this, Region.controls.bookmarks_selection_PATCH).b(137, 75).a(background, Align.CENTER, -2, 0).a(false).i();
		captionLabel = newLabelOn(this, Fonts.nulshock_24).a((short) 0x7).i();
		valueLabel = newLabelOn(this, Fonts.nulshock_24).a(0xff8a00ff).i();
	}
	
	@Override
	public void refresh() {
		super.refresh();
		valueLabel.setText(String.valueOf(model));
		CreateHelper.a(0f, k.a(35f), k.a(), background.getWidth(), new b[] {captionLabel, valueLabel});
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		k.a(selected, selection);
	}
}
