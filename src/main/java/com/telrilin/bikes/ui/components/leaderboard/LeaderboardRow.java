/*
 * One leaderboard entry row. refresh writes the entry's place and name, looks up a flag region
 * equal to the entry's avatar for the country cell, and selects the row when its name matches the
 * local player's name from PlayerApi. accept colors the background from the row index and the
 * current selection, so a call made before refresh uses the earlier selection.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.array.IndexCallback;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.leaderboard.LeaderboardEntry;
import com.telrilin.bikes.ui.components.leaderboard.CellDataComponent.CellDataType;

public class LeaderboardRow extends SelectionLinkModelGroup<LeaderboardEntry> implements IndexCallback {

	protected CCell rowCell = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 41)
			.color(0x7f).copyDimension().done();
	private CImage selectionImage = Widgets.newImageOnWithAsset(this, Region.controls.row_selection_PATCH).size(ViewportConfig.portraitWidth + 50, 55)
			.align(rowCell, Align.CENTER, 0, -2).hide().done();

	private CellDataComponent positionData = Widgets.wrapActorOn(this, new CellDataComponent())
			.align(rowCell, Align.CENTER_LEFT, CellDataComponent.CellDataType.POSITION.xOff, 0)
			.done(CellDataType.POSITION);
	private CellDataComponent nameData = Widgets.wrapActorOn(this, new CellDataComponent())
			.align(rowCell, Align.CENTER_LEFT, CellDataComponent.CellDataType.NAME.xOff, 0)
			.done(CellDataType.NAME);
	private CellDataComponent countryData = Widgets.wrapActorOn(this, new CellDataComponent())
			.align(rowCell, Align.CENTER_LEFT, CellDataComponent.CellDataType.COUNTRY.xOff, 0)
			.done(CellDataType.COUNTRY);

	public LeaderboardRow() {
	}

	@Override
	public final void accept(int index) {
		// Selection wins over striping; otherwise odd indices get 0x7f and even ones 0x888787ff,
		// so index 3 gets 0x7f and index 4 gets 0x888787ff.
		UiHelper.setColor((isSelected() ? 0xff8a007f : (index % 2 != 0 ? 0x7f : 0x888787ff)), rowCell);
	}

	@Override
	public void refresh() {
		super.refresh();
		positionData.setText(model.place);
		nameData.setText(model.name);
		// This searches the flags in order for the region that equals the avatar, and the first
		// match wins. With no match the country cell is hidden.
		boolean flagFound = false;
		for (RegionAssetDescriptor descriptor : Region.flags.values()) {
			if (descriptor.region().equals(model.avatar)) {
				countryData.setImage(descriptor);
				flagFound = true;
				break;
			}
		}
		UiHelper.setVisible(flagFound, countryData);
		// Compared with equals, so every entry carrying the player's name is selected; a null
		// player name throws here.
		setSelected(AppCore.getService(PlayerApi.class).getPlayerName().equals(model.name));
	}
}
