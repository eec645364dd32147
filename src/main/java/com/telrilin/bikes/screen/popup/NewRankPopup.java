/*
 * Shows a popup announcing a new rank. The constructor builds every widget once, and each unblock
 * reads the open parameters (rank, credit reward, mod rarity, bike id) and fills and lays out the
 * widgets from them. The rank name and icon come from LeaderBoardApi, and the next rank comes from
 * BikeEloRankHelper. The share button asks ShareScreenshotApi to share the screen. Positions that
 * depend on text width or on the chosen icon are recomputed on every open instead of being fixed
 * in the constructor.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.LeaderBoardApi;
import com.telrilin.bikes.api.ShareScreenshotApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.model.BikeEloRankHelper;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.ResourceValueSmallComponent;
import com.telrilin.bikes.ui.components.bikes.BikeLevelComponent;
import com.telrilin.bikes.ui.components.race2.NextEloRank;
import com.telrilin.drbikes.server.protocol.face2face.EloRank;

public final class NewRankPopup extends GenericPopup {

	private MenuButton shareBtn;
	private CImage rankNameGlow;
	private CLabel youveBecomeLbl;
	private BikeLevelComponent bikeLevelComponent;
	private CLabel rankNameLbl;
	private CImage eloIcon;

	private CCell rewardBg;
	private CLabel rewardLbl;
	private ResourceValueSmallComponent creditsReward, modReward;
	protected NextEloRank nextRankComponent;

	public NewRankPopup() {
		super(LocaleApi.get((short) 233), 737, 550);
		// The share button sits 40 above the bottom center of bg, and rewardBg is aligned 15
		// outside its top, so the share button must be created first.
		shareBtn = Create.actor(this, new MenuButton()).align(bg, CreateHelper.Align.CENTER_BOTTOM, 0, 40).done(MenuButtonType.SHARE_POPUP);
		shareBtn.addListener(new Click() {
			@Override
			public void click() {
				App.get(ShareScreenshotApi.class).shareScreen();
			}
		});
		rankNameGlow = Create.image(this, Region.controls.rank_glow).done();
		youveBecomeLbl = Create.label(this, Fonts.nulshock_24).text("You've become").done();
		bikeLevelComponent = Create.actor(this, new BikeLevelComponent()).done();
		rankNameLbl = Create.label(this, Fonts.nulshock_27).done();
		eloIcon = Create.image(this).align(rankNameGlow, CreateHelper.Align.CENTER).done();

		// reward
		rewardBg = Create.actor(this, new CCell()).color(127).align(shareBtn, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 15).sizeRel(703, 55).done();
		rewardLbl = Create.label(this, Fonts.nulshock_24).text("Reward:").done();
		creditsReward = Create.actor(this, new ResourceValueSmallComponent()).done();
		modReward = Create.actor(this, new ResourceValueSmallComponent()).done();

		// rank info
		nextRankComponent = Create.actor(this, new NextEloRank()).align(bg, CreateHelper.Align.CENTER_BOTTOM, 0, 185).done();
	}

	@Override
	protected void unblocked() {
		super.unblocked();
		// params
		EloRank rank = getOpenParam("rank");
		ResourceValue reward = getOpenParam("reward");
		ModifierRarity rarity = getOpenParam("rarity");
		// The value is unboxed into an int, so a missing "level" parameter throws
		// NullPointerException.
		int bikeId = getOpenParam("level");
		getOpenParam("dist");

		bikeLevelComponent.setId(bikeId);
		rankNameLbl.setText(App.get(LeaderBoardApi.class).getRankName(rank));
		nextRankComponent.link(BikeEloRankHelper.getNextEloRank(rank));

		// The glow goes 30 below the top of bg, and the label and icon are then aligned relative
		// to it, so this call must come before theirs.
		CreateHelper.alignToWithOffset(rankNameGlow, bg, CreateHelper.Align.CENTER_TOP, 0, -30);
		CreateHelper.alignToWithOffset(youveBecomeLbl, rankNameGlow, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, -90);
		eloIcon.setImage(App.get(LeaderBoardApi.class).getRankAsset(rank));
		CreateHelper.alignToWithOffset(eloIcon, rankNameGlow, CreateHelper.Align.CENTER, 0, 0);

		// The rank label's text changes with each rank, so the row of bike level and rank name is
		// re-centered across the bg width after the text is set.
		CreateHelper.arrangeRowCentered(0, 250, 15, bg.getWidth(), bikeLevelComponent, rankNameLbl);

		// reward
		creditsReward.link(reward);
		ResourceType rewardResourceType = null;
		// Maps the rarity to its mod resource type, and any rarity not listed falls back to
		// STREET_MOD. A null rarity throws NullPointerException, because a switch on an enum
		// dereferences the value.
		switch (rarity) {
			default:
				rewardResourceType = ResourceType.STREET_MOD;
				break;
			case PRO:
				rewardResourceType = ResourceType.PRO_MOD;
				break;
			case PROTOTYPE:
				rewardResourceType = ResourceType.PROT_MOD;
				break;
			case RACE:
				rewardResourceType = ResourceType.RACE_MOD;
				break;
		}
		// The mod reward is always exactly one unit of the chosen type.
		modReward.link(new ResourceValue(rewardResourceType, 1));
		CreateHelper.arrangeRowCentered(0, 148, 15, bg.getWidth(), rewardLbl, creditsReward, modReward);
	}


}
