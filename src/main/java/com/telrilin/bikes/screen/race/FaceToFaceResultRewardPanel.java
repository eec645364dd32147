/*
 * Extends the shared reward panel for head-to-head results. It adds a points row, and an
 * EloRankRatingLevelComponent takes the title's place. The base class fills the reward rows first.
 * Then the points value is shown as a signed number, coloured by its sign. Finally, the rating
 * component is linked to the current race distance and the upgrade level of the player's bike.
 */
package com.telrilin.bikes.screen.race;

import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.race.RaceRewardHolder;
import com.telrilin.bikes.ui.components.racemodes.EloRankRatingLevelComponent;

public final class FaceToFaceResultRewardPanel extends RaceResultRewardPanel {

	/**
	 * Aligned just below shiftBonusBg with the same -5 offset the base rows use, so it takes the
	 * slot of raceBonusBg. It starts hidden, like the other row backgrounds.
	 */
	private CCell pointsBg = Create.actor(this, new CCell())//
			.sizeRel((int) bg.getWidth(), 40)//
			.color(0x00ff0020)//
			.align(shiftBonusBg, Align.OUTSIDE_BOTTOM_LEFT, 0, -5)//
			.hide()//
			.done();

	private CLabel pointsLbl = Create.label(this, Fonts.nulshock_24)//
			.text(LocaleApi.get((short) 227) + ":")//
			.align(pointsBg, Align.CENTER_LEFT, 10, 0)//
			.done();

	private CLabel points = Create.label(this, Fonts.nulshock_24)//
			.color(0xff8a00ff)//
			.align(pointsBg, Align.CENTER_RIGHT, -20, 0)//
			.done();

	private CImage pointImg = Create.image(this, Region.controls.icon_points)//
			.align(points, Align.OUTSIDE_CENTER_LEFT, -3, 0)//
			.done();


	/**
	 * Centred on titleBg, where the hidden title label would otherwise appear.
	 */
	private EloRankRatingLevelComponent eloRankRatingComponent = Create.actor(this, new EloRankRatingLevelComponent())//
			.align(titleBg, Align.CENTER)
			.done();

	public FaceToFaceResultRewardPanel() {
		// The race bonus value, its label and the title start hidden. However, the base link still
		// sets the race bonus pair visible whenever its amount is nonzero.
		UiHelper.setVisible(false, raceBonus, raceBonusLbl, title);
	}

	@Override
	public void link(RaceRewardHolder raceRewardHolder) {
		super.link(raceRewardHolder);

		int pointsColor;
		// Zero is shown as plain "0" in white. Nonzero values use "%+d" so the sign is always
		// shown: 15 becomes "+15" and -8 becomes "-8". A negative value gets one colour and a
		// positive value another.
		if (raceRewardHolder.points == 0) {
			points.setText("0");
			pointsColor = 0xffffffff;
		} else {
			points.setText(String.format("%+d", raceRewardHolder.points));
			if (raceRewardHolder.points < 0) {
				pointsColor = 0xef040fff;
			} else {
				pointsColor = 0x00ff00ff;
			}
		}
		UiHelper.setColor(pointsColor, points);

		RacingApi racingApi = App.get(RacingApi.class);
		// The rating component is relinked on every link call, with values read from RacingApi at
		// that moment rather than from the reward holder.
		eloRankRatingComponent.link(racingApi.getDistance(), UpgradeHelper.getInstance().getUpgradeLevel(racingApi.getPlayerBike()));
	}
}
