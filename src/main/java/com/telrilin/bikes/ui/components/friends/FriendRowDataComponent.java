/*
 * Draws one friend entry in the names list: the name, a country flag and a rating-rank icon. setId
 * stripes alternate rows by their index. It is a selectable row whose padded highlight appears
 * only while it is selected.
 */
package com.telrilin.bikes.ui.components.friends;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.assets.RegionData;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.array.IdSetter;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.api.LeaderBoardApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.BikeEloRankHelper;

public class FriendRowDataComponent extends SelectionLinkModelGroup<FriendRowData> implements IdSetter {
	private CCell bg = Create.actor(this, new CCell()).sizeRel(ScreenHelper.SCREEN_WIDTH / 2, 60).color(0xff00ff20).copyDimension().done();
	private CImage selection = Create.image(this, Region.controls.row_selection_PATCH).size(bg.getWidth() + 10, bg.getHeight() + 10).align(bg, CreateHelper.Align.CENTER).hide().done();

	/**
	 * The icon is scaled to 0.4 to fit the 60-high row.
	 */
	private CImage eloIcon = Create.image(this).align(bg, CreateHelper.Align.CENTER_LEFT, 15, 0).scale(0.4f).done();
	private CImage country = Create.image(this).align(bg, CreateHelper.Align.CENTER_RIGHT, -20, 0).done();
	private CLabel playerName = Create.label(this, Fonts.leaguespartan_24).color(0xff8a00ff).align(bg, CreateHelper.Align.CENTER_LEFT, 100, -3).done();
	private CLabel facebookName = Create.label(this, Fonts.nulshock_18).align(bg, CreateHelper.Align.BOTTOM_LEFT, 100, 3).hide().done();

	@Override
	public void link(FriendRowData model) {
		final FriendRowData friend = model;
		super.link(friend);

		playerName.setText(friend.playerName);
		// Picks the flag whose region name equals the country string; with no match the flag image
		// is hidden.
		boolean flagFound = false;
		// Searches the flag regions linearly and stops at the first region whose name equals the
		// country string.
		for (RegionData region : Region.flags.values()) {
			if (region.region().equals(this.model.country)) {
				country.setImage((RegionAssetDescriptor) region);
				flagFound = true;
				break;
			}
		}
		// Without a matching flag the image is hidden rather than showing a previous friend's
		// flag.
		UiHelper.setVisible(flagFound, country);
		// The rank is derived from the rating by BikeEloRankHelper, and the icon asset comes from
		// LeaderBoardApi.
		eloIcon.setImage(App.get(LeaderBoardApi.class).getRankAsset(BikeEloRankHelper.getNextEloRank(BikeEloRankHelper.geEloRank(friend.rating))));
		facebookName.setText("Jordan");
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		UiHelper.setVisible(selected, selection);
		// Brings the row to the front so its oversized highlight draws above neighbouring rows.
		toFront();
	}

	@Override
	public final void setId(int id) {
		// Odd ids set the background colour to 0, and even ids set the other value. With ids from
		// IdSetter.Methods.incrementSetId this alternates the row backgrounds.
		UiHelper.setColor(id % 2 != 0 ? 0 : 0x888787ff, bg);
	}
}
