/*
 * Draws one best-races row: a striped background cell, a level badge, name, bike and time cells,
 * and a country flag, with a highlight shown only while the row is selected. The list passes the
 * row its index for the stripe colour, then links an entry, which fills the cells and looks up a
 * flag whose region matches the entry's country.
 */
package com.telrilin.bikes.ui.components.bestraces;

import static cm.common.gdx.builder.Widgets.newImageOnWithAsset;
import static cm.common.gdx.builder.Widgets.wrapActorOn;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.util.array.IndexCallback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.garage.LevelBadge;
import com.telrilin.bikes.ui.components.leaderboard.CellDataComponent;
import com.telrilin.bikes.ui.components.leaderboard.CellDataComponent.CellDataType;

public class BestRaceRow2 extends SelectionLinkModelGroup<BestRaceEntry> implements IndexCallback {
	private CCell cell;
	private CImage selectionBackground;
	private LevelBadge levelBadge;
	private CellDataComponent nameLabel, bikeLabel, timeLabel, countryFlag;

	public BestRaceRow2() {
		// Row is portrait width and 44 high; the group copies this cell's size, so it sets the
		// row's bounds.
		cell = wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 44).color(0x7f).copyDimension().done(); 
		// Highlight is 50 wider and 16 taller than the row and centred on it, so it overhangs both
		// sides.
		selectionBackground = newImageOnWithAsset(this, Region.controls.row_selection_PATCH).size(50 + ViewportConfig.portraitWidth, 60).align(cell, Align.CENTER, 0, 0).hide().done();
		// Aligned from the right edge with an offset of the level column width minus the full row
		// width, which puts the badge that column width in from the left.
		levelBadge = wrapActorOn(this, new LevelBadge()).align(cell, Align.CENTER_RIGHT, CellDataType.LEVEL.width-ViewportConfig.portraitWidth, 0).done();
		//UI, Cells and View
		nameLabel = wrapActorOn(this, new CellDataComponent()).align(cell, Align.CENTER_LEFT, CellDataType.NAME.xOff, 0).done(CellDataType.NAME);
		bikeLabel = wrapActorOn(this, new CellDataComponent()).align(cell, Align.CENTER_LEFT, CellDataType.BIKE.xOff, 0).done(CellDataType.BIKE);
		timeLabel = wrapActorOn(this, new CellDataComponent()).align(cell, Align.CENTER_LEFT, CellDataType.TIME.xOff, 0).done(CellDataType.TIME);
		countryFlag = wrapActorOn(this, new CellDataComponent()).align(cell, Align.CENTER_LEFT, CellDataType.COUNTRY.xOff, 0).done(CellDataType.COUNTRY);
	}

	// alternating row colours by index parity
	@Override
	public final void accept(int index) {
		// For example index 0 gets 0x888787ff and index 1 gets 0x7f.
		UiHelper.setColor(index % 2 != 0 ? 0x7f : 0x888787ff, new CActor[] {cell});
	}

	@Override
	public void link(BestRaceEntry model) {
		// Must run first: it stores the model that the flag lookup below reads through this.model.
		super.link(model);
		levelBadge.accept(model.level);
		nameLabel.setText(model.name);
		bikeLabel.setText(model.bike);
		timeLabel.setText(model.time);
		// Walks the flag regions and takes the first whose region name equals the country; with no
		// match, including a null country, the flag cell is hidden, so no flag from an earlier
		// entry stays visible.
		boolean flagFound = false;
		for (RegionAssetDescriptor flag : Region.flags.values()) {
			if (flag.region().equals(this.model.country)) {
				countryFlag.setImage(flag);
				flagFound = true;
				break;
			}
		}
		UiHelper.setVisible(flagFound, countryFlag);
	}
	
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// The highlight follows the selection state, so it appears and disappears as rows are
		// clicked.
		UiHelper.setVisible(selected, selectionBackground);
	}
}
