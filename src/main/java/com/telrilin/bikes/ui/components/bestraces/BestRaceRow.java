/*
 * Shows one best-race entry as a selectable list row, with distance, name and time text cells laid
 * over a fixed-size background cell. ItemListPanel links an entry into each row to fill the three
 * labels. It then calls accept with the row's position to tint the background, and setSelected
 * shows or hides a highlight patch drawn around the frame.
 */
package com.telrilin.bikes.ui.components.bestraces;

import cm.common.gdx.builder.Widgets;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.util.array.IndexCallback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Region.controls;
import com.telrilin.bikes.ui.components.leaderboard.CellDataComponent;
import com.telrilin.bikes.ui.components.leaderboard.CellDataComponent.CellDataType;

public class BestRaceRow extends SelectionLinkModelGroup<BestRaceEntry> implements IndexCallback {
	/**
	 * Background cell, half the portrait width less 5 wide and 112 tall. It is declared first
	 * because field initializers run in order and every later widget sizes or aligns itself from
	 * it.
	 */
	private CCell frame = Widgets.wrapActorOn(this, new CCell()).sizeRel(ViewportConfig.portraitWidth / 2 - 5, 112).color(127).copyDimension().done();
	/**
	 * The highlight is 20 wider and 10 taller than the frame and centred on it, so it overhangs by
	 * 10 at each side and 5 at top and bottom; it stays hidden until setSelected(true).
	 */
	private CImage highlight = Widgets.newImageOnWithAsset(this, controls.row_selection_PATCH)
			.sizeRel((int) (frame.getWidth() + 20), (int) (frame.getHeight() + 10))
			.align(frame, Align.CENTER).hide().done();
	/**
	 * Each label's x offset comes from its CellDataType, the same types BestRacesHeader uses, so
	 * row cells sit under their header cells.
	 */
	private CellDataComponent distLabel = Widgets.wrapActorOn(this, new CellDataComponent())
			.align(frame, Align.CENTER_LEFT, CellDataType.BEST_RACES_DIST.xOff, 0)
			.done(CellDataType.BEST_RACES_DIST);
	private CellDataComponent nameLabel = Widgets.wrapActorOn(this, new CellDataComponent())
			.align(frame, Align.CENTER_LEFT, CellDataType.BEST_RACES_NAME.xOff, 0)
			.done(CellDataType.BEST_RACES_NAME);
	
	private CellDataComponent timeLabel = Widgets.wrapActorOn(this, new CellDataComponent())
			.align(frame, Align.CENTER_LEFT, CellDataType.BEST_RACES_TIME.xOff, 0)
			.done(CellDataType.BEST_RACES_TIME);

	// alternating background for odd rows
	@Override
	public void accept(int index) {
		// Example: index 3 gives 3 % 2 = 1, so the colour is 0x888787ff; index 4 gives 0, so the
		// colour is 0.
		UiHelper.setColor(index % 2 != 0 ? 0x888787ff : 0, new CActor[]{frame});
	}

	@Override
	public void link(BestRaceEntry model) {
		BestRaceEntry entry = model;
		// The model is stored through super.link before the labels are filled, so getModel returns
		// this entry when ItemListPanel later reads it.
		super.link(entry);
		distLabel.setText(entry.distance.text);
		timeLabel.setText(entry.time);
		nameLabel.setText(entry.name);
	}
	
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		UiHelper.setVisible(selected, highlight);
	}
}
