/*
 * Shows one leaderboard cell as a label or an image laid out on a hidden 200x40 cell. The
 * CellDataType it is linked to decides the cell width and the alignment of the content. Link a
 * type with applyType or link before calling setText or setImage: both read contentAlign from the
 * linked model, so with no model linked the cast yields null and the field access throws.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.builder.ImageSetter;
import cm.common.gdx.builder.TextSetter;
import cm.common.gdx.builder.Widgets;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;

/** Display the leaderboard's cell data. */
public class CellDataComponent extends LinkModelGroup implements ImageSetter, TextSetter {
	protected CLabel label = Widgets.newLabelOn(this, Fonts.leaguespartan_24).done();
	private CCell cell = Widgets.wrapActorOn(this, new CCell()).size(200, 40).hide().color(0xFF000029).done();
	private CImage image = Widgets.newImageOn(this).done();

	public void applyType(CellDataType model) {
		// The type is stored as the group's model here, and setText and setImage later read it
		// back.
		super.link(model);
		// fit view size by type
		cell.setWidth(model.width);
		// The width comes from the type, and the group then takes the cell's size. For example,
		// NAME gives 344x40 and BEST_RACES_DIST gives 100x40.
		CreateHelper.copySize(this, cell);
	}

	@Override
	public void link(Object model) {
		applyType((CellDataType) model);
	}

	@Override
	public void setImage(RegionAssetDescriptor asset) {
		image.setImage(asset);
		CreateHelper.alignTo(image, cell, ((CellDataType) model).contentAlign);
	}

	@Override
	public void setText(CharSequence text) {
		label.setText(text);
		// The label is cropped to a scaled width of 330 before it is aligned, so long text does
		// not run past the cell.
		com.badlogic.gdx.scenes.scene2d.UiHelper.setCropText(label, text, (int) com.badlogic.gdx.scenes.scene2d.UiHelper.getW(330.0F));
		CreateHelper.alignTo(label, cell, ((CellDataType) model).contentAlign);
	}

	/** Cell data type. */
	public enum CellDataType {
		/**
		 * The constructor takes the width before the x offset, so POSITION is 180 wide at x 0. The
		 * title values are not unique: TIME and BEST_RACES_TIME both use 248, and NAME and
		 * BEST_RACES_NAME both use 226.
		 */
		POSITION((short) 225, Align.CENTER_RIGHT, 180, 0),
		NAME((short) 226, Align.CENTER_LEFT, 344, 220),
		POINTS((short) 227, Align.CENTER_LEFT, 200, 550),
		RANK((short) 228, Align.CENTER_LEFT, 180, 860),
		COUNTRY((short) 229, Align.CENTER_RIGHT, 200, 1050),
		STAGE((short) 247, Align.CENTER_LEFT, 200, 600),
		TIME((short) 248, Align.CENTER_LEFT, 180, 860),
		LEVEL((short) 7, Align.CENTER_RIGHT, 180, 0),
		BIKE((short) 268, Align.CENTER_RIGHT, 300, 400),
		BEST_RACES_DIST((short) 269, Align.CENTER_RIGHT, 100, 0),
		BEST_RACES_TIME((short) 248, Align.CENTER_LEFT, 140, 150),
		BEST_RACES_NAME((short) 226, Align.CENTER_LEFT, 300, 300);

		public final short title;
		public final Align contentAlign;
		/** Cell x-position  in the leaderboard row. */
		public final int xOff;
		/** View size. */
		public final int width;

		CellDataType(short title, Align contentAlign, int width, int xOff) {
			this.title = title;
			this.contentAlign = contentAlign;
			this.xOff = xOff;
			this.width = width;
		}
	}
}
