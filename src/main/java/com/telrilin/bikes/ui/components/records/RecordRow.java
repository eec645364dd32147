/*
 * One record row showing the bike level, the time and the bike name for a FriendRaceData, with a
 * frame shown while the row is selected. link formats the time and colours it by comparing it with
 * the player's own best time. That best time is the minimum over all of the player's bikes at the
 * same level and distance, read through PlayerApi and StatisticsApi.
 */
package com.telrilin.bikes.ui.components.records;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.MathUtils;
import cm.common.util.array.ArrayUtils;
import cm.common.util.lang.Dumper;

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
import com.telrilin.bikes.ui.components.friends.FriendRaceData;

import java.util.List;

public class RecordRow extends SelectionLinkModelGroup<FriendRaceData> {
	private CImage frame;
	private CCell timeCell;
	private CLabel levelLabel, timeLabel, nameLabel;

	{
		// The row content is 40 narrower than half the portrait width and 40 high; the hidden cell
		// sets the group size.
		timeCell = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth / 2 - 40, 40).copyDimension().color(0xff000020).hide().done();
		// The frame is 30 wider and 20 taller than the cell and centred, so it overhangs 15 at
		// each side and 10 at top and bottom.
		frame = Widgets.newImageOnWithAsset(this, Region.controls.row_selection_PATCH).size((int) timeCell.getWidth() + 30, (int) timeCell.getHeight() + 20)
				.align(timeCell, CreateHelper.Align.CENTER, 0, 0).hide().done();
		levelLabel = Widgets.newLabelOn(this, Fonts.nulshock_21).align(timeCell, CreateHelper.Align.CENTER_LEFT).done();
		timeLabel = Widgets.newLabelOn(this, Fonts.nulshock_21).align(timeCell, CreateHelper.Align.CENTER_LEFT, 200, 0).text("--").done();
		nameLabel = Widgets.newLabelOn(this, Fonts.nulshock_21).align(timeCell, CreateHelper.Align.CENTER_RIGHT).text("--").done();
	}

	@Override
	public void link(FriendRaceData model) {
		FriendRaceData entry = model;
		super.link(entry);
		// A time of 0 means no record and leaves the "--" placeholder.
		if (entry.time != 0) {
			// The time is in milliseconds and is shown in seconds with three decimals, so 12345
			// becomes "12.345 s".
			timeLabel.setText(String.format("%.3f%s", entry.time / 1e3f, " s"));
		}
		final List<Bike> instances = AppCore.getService(PlayerApi.class).getBikesByLevel(entry.level);
		if (!ArrayUtils.isEmpty(instances)) {
			// Starts at Integer.MAX_VALUE so the first bike's best time replaces it; it stays
			// there if the list holds no bikes for a matching distance.
			int min = Integer.MAX_VALUE;
			for (Bike instance : instances) {
				switch (entry.distance) {
				case QUARTER:
					min = MathUtils.min(min, StatisticsApi.BikesStatsItem.BEST_TIME_1_4_MILE.getValue(instance.uid));
					break;
				case FURLONG:
					min = MathUtils.min(min, StatisticsApi.BikesStatsItem.BEST_TIME_1_8_MILE.getValue(instance.uid));
					break;
				case HALF:
					min = MathUtils.min(min, StatisticsApi.BikesStatsItem.BEST_TIME_1_2_MILE.getValue(instance.uid));
					break;
				}
			}
			// color the time by comparing it with the player's own best time at this bike level
			if (min != Integer.MAX_VALUE && entry.time != 0) {
				// Equal times are light grey, a player best lower than the entry is green and a
				// higher one is red; a player best of 11800 against an entry of 12345 shows green.
				UiHelper.setColor(min == entry.time ? 0xe0e0e0ff : min < entry.time ? 0x00ff00ff : 0xef040fff, timeLabel);
			}
		}
		// An empty bike name keeps the "--" placeholder.
		if (!Dumper.isEmpty(entry.bikeName)) {
			nameLabel.setText(entry.bikeName);
		}
		levelLabel.setText("Lvl [#ff8a00ff]", entry.level);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		UiHelper.setVisible(selected, frame);
		// Like FriendRow, the row is brought forward on every call so its overhanging frame can
		// draw over the rows next to it.
		toFront();
	}

}
