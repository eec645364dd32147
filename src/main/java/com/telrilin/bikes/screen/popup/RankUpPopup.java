/*
 * Announces that the player has reached a new Elo rank. It shows that rank's name and image, the
 * level badge, the following rank, and a reward made of a resource value plus one mod. onShow
 * reads the rank, reward, rarity and level parameters, fills the widgets, then places the glow and
 * heading and lays out the badge row and the reward row. The share button asks ShareScreenshotApi
 * to share the current screen.
 */
package com.telrilin.bikes.screen.popup;

import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER_BOTTOM;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER_TOP;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.OUTSIDE_CENTER_TOP;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.LeaderBoardApi;
import com.telrilin.bikes.api.ShareScreenshotApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.model.EloRankUtils;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.CompactResourceValueView;
import com.telrilin.bikes.ui.components.race2.NextEloRank;
import com.telrilin.bikes.ui.components.garage.LevelBadge;
import com.telrilin.drbikes.server.protocol.face2face.EloRank;

/**
 * WARN: Popup parameters: rank, reward, rarity, level, dist;
 */
public final class RankUpPopup extends TitledPopup {
	private MenuButton shareButton = Widgets.wrapActorOn(this, new MenuButton()) // share button
		.align(background2, CENTER_BOTTOM, 0, 40).done(MenuButtonType.SHARE_POPUP);
	/**
	 * Reference point for the rank image, which is centred on it, and for the heading placed above
	 * it.
	 */
	private CImage glowImage = Widgets.newImageOn(this, Region.controls.rank_glow).done(); // glow image
	private CLabel headingLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).text("You've become").done();
	private LevelBadge levelBadge = Widgets.wrapActorOn(this, new LevelBadge()).done(); // badge
	private CLabel rankNameLabel = Widgets.newLabelOn(this, Fonts.nulshock_27).done();
	private CImage rankImage = Widgets.newImageOn(this). // rank image
		align(glowImage, CENTER).done();
	/**
	 * Fixed-size coloured strip placed 15 above the share button.
	 */
	private CCell spacer = Widgets.wrapActorOn(this, new CCell()).color(127).align(shareButton, OUTSIDE_CENTER_TOP, 0, 15).size(703, 55).done();
	private CLabel rewardLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).text("Reward:").done();
	/**
	 * Shows the reward value passed in as a parameter.
	 */
	private CompactResourceValueView rewardView = Widgets.wrapActorOn(this, new CompactResourceValueView()).done();
	/**
	 * Shows a single mod whose resource type is chosen from the rarity in onShow.
	 */
	private CompactResourceValueView rewardValueView = Widgets.wrapActorOn(this, new CompactResourceValueView()).done();
	protected NextEloRank nextRank = Widgets.wrapActorOn(this, new NextEloRank()).align(background2, CENTER_BOTTOM, 0, 185).done();

	public RankUpPopup() {
		super(LocaleManager.getString((short) 233), 737, 550);
		shareButton.addListener(new Click() {
			@Override
			public void click() {
				AppCore.getService(ShareScreenshotApi.class).shareScreen();
			}
		});
	}

	@Override
	protected void onShow() {
		super.onShow();
		EloRank prevRank = (EloRank) getParameter("rank");
		ResourceValue prize = (ResourceValue) getParameter("reward");
		ModifierRarity rarity = (ModifierRarity) getParameter("rarity");
		// Unboxing throws NullPointerException if the level parameter is null.
		int levelNum = (Integer) getParameter("level");
		getParameter("dist");

		levelBadge.accept(levelNum);
		// The rank passed in is the one reached; its name and image are shown, while its successor
		// goes to nextRank.
		rankNameLabel.setText(AppCore.getService(LeaderBoardApi.class).getRankName(prevRank));
		nextRank.setRank(EloRankUtils.nextRank(prevRank));

		// place
		CreateHelper.alignToWithOffset(glowImage, background2, CENTER_TOP, 0f, -30f);
		CreateHelper.alignToWithOffset(headingLabel, glowImage, OUTSIDE_CENTER_TOP, 0f, -90f);
		rankImage.setImage(AppCore.getService(LeaderBoardApi.class).getRankAsset(prevRank));

		// arrange
		CreateHelper.arrangeRowCentered(0f, 250f, 15f, background2.getWidth(), new Actor[]{levelBadge, rankNameLabel});

		// reward part
		rewardView.setValue(prize);
		final ResourceType modType;
		// Maps rarity to the matching mod resource; for example, RACE becomes RACE_MOD. Any rarity
		// not listed, NONE included, falls back to STREET_MOD, and a null rarity throws
		// NullPointerException at the switch.
		switch (rarity) {
			case PRO: {
				modType = ResourceValue.ResourceType.PRO_MOD;
				break;
			}
			case PROTOTYPE: {
				modType = ResourceValue.ResourceType.PROT_MOD;
				break;
			}
			case RACE: {
				modType = ResourceValue.ResourceType.RACE_MOD;
				break;
			}
			default: {
				modType = ResourceValue.ResourceType.STREET_MOD;
				break;
			}
		}
		// The reward always grants exactly one mod.
		rewardValueView.setValue(new ResourceValue(modType, 1));
		// Centres the reward label, value and mod in a second row at height 148, below the rank
		// row.
		CreateHelper.arrangeRowCentered(0f, 148f, 15f, background2.getWidth(), new Actor[]{rewardLabel, rewardView, rewardValueView});
	}
}
