/*
 * One row of the friend list, with a background, a selection highlight, a rank avatar, a country
 * flag and the name. FriendList calls accept with the row's index for alternating shading, link to
 * fill the row from FriendRowData, and setSelected when the selection moves.
 */
package com.telrilin.bikes.ui.components.records;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.array.IndexCallback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.api.LeaderBoardApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.EloRankUtils;
import com.telrilin.bikes.ui.components.friends.FriendRowData;

public class FriendRow extends SelectionLinkModelGroup<FriendRowData> implements IndexCallback {
	private CCell background;
	private CImage highlight;
	private CImage avatar, flag;
	private CLabel nameLabel;
	private CLabel subtitleLabel;

	{
		// The row is half the portrait width by 60; FriendList sizes its scroll area by the same
		// 60 per row.
		background = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth / 2, 60).color(0xff00ff20).copyDimension().done();
		// The highlight is 10 larger than the row in each dimension and centred, so it reaches 5
		// past each edge.
		highlight = Widgets.newImageOnWithAsset(this, Region.controls.row_selection_PATCH).size(background.getWidth() + 10.0F, background.getHeight() + 10.0F)
				.align(background, CreateHelper.Align.CENTER).hide().done();
		avatar = Widgets.newImageOn(this).align(background, CreateHelper.Align.CENTER_LEFT, 15, 0).scale(0.4f).done();
		flag = Widgets.newImageOn(this).align(background, CreateHelper.Align.CENTER_RIGHT, -20, 0).done();
		nameLabel = Widgets.newLabelOn(this, Fonts.leaguespartan_24).color(0xff8a00ff).align(background, CreateHelper.Align.CENTER_LEFT, 100, -3).done();
		subtitleLabel = Widgets.newLabelOn(this, Fonts.nulshock_18).align(background, CreateHelper.Align.BOTTOM_LEFT, 100, 3).hide().done();
	}

	@Override
	public final void accept(int index) {
		// Even indices get a grey tint and odd ones colour 0, so indices 0 and 2 are shaded and 1
		// is clear.
		UiHelper.setColor((index % 2) == 0 ? 0x888787ff : 0, background);
	}

	@Override
	public void link(FriendRowData model) {
		FriendRowData info = model;
		super.link(info);
		nameLabel.setText(info.playerName);
		// The flag is matched by region name against the country string. With no match the flag
		// image is hidden.
		boolean flagFound = false;
		for (RegionAssetDescriptor flag : Region.flags.values()) {
			// this.model is the value super.link has just stored, so it is the same object as
			// info.
			if (flag.region().equals(this.model.country)) {
				this.flag.setImage(flag);
				flagFound = true;
				break;
			}
		}
		UiHelper.setVisible(flagFound, this.flag);
		// The avatar shows the rank after the one the rating falls in.
		avatar.setImage(AppCore.getService(LeaderBoardApi.class).getRankAsset(EloRankUtils.nextRank(EloRankUtils.rankForScore(info.rating))));
		subtitleLabel.setText("Tomas");
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		UiHelper.setVisible(selected, highlight);
		// The row is moved to the front on every call, selected or not, so its oversized highlight
		// can draw over the rows next to it.
		toFront();
	}

}
