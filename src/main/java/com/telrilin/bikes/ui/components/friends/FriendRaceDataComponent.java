/*
 * Renders one friend race record as a row showing the level, the time and the bike name. The time
 * label is tinted by comparing it with the local player's best time for the same bike level and
 * distance, taken from StatisticsApi. Selecting the row shows a padded highlight patch behind it.
 */
package com.telrilin.bikes.ui.components.friends;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.CalcUtils;
import cm.common.util.array.ArrayUtils;
import lorvario.util.lang.StringHelper;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.StatisticsApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;

import java.util.List;

public class FriendRaceDataComponent extends SelectionLinkModelGroup<FriendRaceData> {
	private CCell bg = Create.actor(this, new CCell()).sizeRel(ScreenHelper.SCREEN_WIDTH / 2 - 40, 40).copyDimension().color(0xff000020).hide().done();
	/**
	 * The highlight is 30 wider and 20 taller than the row and centred on it, so it overlaps
	 * neighbouring rows; setSelected brings the row to the front for that reason.
	 */
	private CImage selection = Create.image(this, Region.controls.row_selection_PATCH).sizeRel((int) bg.getWidth() + 30, (int) bg.getHeight() + 20).align(bg, CreateHelper.Align.CENTER, 0, 0).hide().done();

	private CLabel level = Create.label(this, Fonts.nulshock_21).align(bg, CreateHelper.Align.CENTER_LEFT).done();
	/**
	 * The label keeps "--" when the record has no time.
	 */
	private CLabel time = Create.label(this, Fonts.nulshock_21).align(bg, CreateHelper.Align.CENTER_LEFT, 200, 0).text("--").done();

	private CLabel bikeName = Create.label(this, Fonts.nulshock_21).align(bg, CreateHelper.Align.CENTER_RIGHT).text("--").done();

	@Override
	public void link(FriendRaceData model) {
		final FriendRaceData friendRaceData = model;
		super.link(friendRaceData);
		// A time of 0 marks a level with no record. Otherwise milliseconds are shown as seconds
		// with three decimals, for example 12345 becomes "12.345 s".
		if (friendRaceData.time != 0) {
			time.setText(String.format("%.3f%s", friendRaceData.time / 1000f, " s"));
		}

		final List<Bike> bikes = App.get(PlayerApi.class).getBikesByLevel(friendRaceData.level);
		if (!ArrayUtils.isEmpty(bikes)) {
			// Starts at Integer.MAX_VALUE and is folded with CalcUtils.min over the player's bikes
			// of this level. It stays at MAX_VALUE only if the distance matches none of the three
			// cases.
			int serverBestTime = Integer.MAX_VALUE;
			for (Bike bike : bikes) {
				// Each distance reads its own best-time statistic for the bike uid, so a friend's
				// half-mile time is compared only with half-mile bests.
				switch (friendRaceData.distance) {
				case FURLONG: {
					serverBestTime = CalcUtils.min(serverBestTime, StatisticsApi.BikesStatsItem.BEST_TIME_1_8_MILE.getValue(bike.uid));
					break;
				}
				case QUARTER: {
					serverBestTime = CalcUtils.min(serverBestTime, StatisticsApi.BikesStatsItem.BEST_TIME_1_4_MILE.getValue(bike.uid));
					break;
				}
				case HALF: {
					serverBestTime = CalcUtils.min(serverBestTime, StatisticsApi.BikesStatsItem.BEST_TIME_1_2_MILE.getValue(bike.uid));
					break;
				}
				default:
					break;
				}
			}
			if (serverBestTime != Integer.MAX_VALUE && friendRaceData.time != 0) {
				// Three colours: one when the times are equal, one when serverBestTime is lower
				// than the friend's time, and one when it is higher. No tint is applied when
				// either side has no value.
				UiHelper.setColor(serverBestTime == friendRaceData.time ? 0xe0e0e0ff : (serverBestTime < friendRaceData.time ? 0x00ff00ff : 0xef3e3eff), time);
			}
		}

		// An empty or missing bike name leaves the "--" placeholder.
		if (!StringHelper.isEmpty(friendRaceData.bikeName)) {
			bikeName.setText(friendRaceData.bikeName);
		}

		level.setText("Lvl [#ff8a00ff]", friendRaceData.level);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		UiHelper.setVisible(selected, selection);
		toFront();
	}
}
