/*
 * Shows the time left on a linked Deadline as two labelled units on either side of a centered
 * separator, updated about once a second from the game clock. act() polls GameClock and calls
 * refresh(). refresh() splits the remaining milliseconds into days, hours, minutes and seconds and
 * shows the largest pair that applies: days and hours, hours and minutes, or minutes and seconds.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.api.common.GameClock;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.Deadline;

public final class CountdownView extends LinkModelGroup<Deadline> {
	private CCell background;
	private CCell separator;
	private CLabel dayLabel, hourLabel, minuteLabel, secondLabel;
	private GameClock clock;
	/**
	 * Clock reading at the last refresh; it starts at 0, so the first refresh from act() comes
	 * once elapsed passes 1000.
	 */
	private long lastRefresh;

	public CountdownView() {
		background = Widgets.wrapActorOn(this, new CCell()).size(140, 40).color(-16777168).hide().copyDimension().done();
		separator = Widgets.wrapActorOn(this, new CCell()).size(6, 40).color(16777024).align(background, CreateHelper.Align.CENTER, 15, 0).hide().done();
		dayLabel = Widgets.newLabelOn(this, Fonts.leaguespartan_24).color(-7732993).done();
		hourLabel = Widgets.newLabelOn(this, Fonts.leaguespartan_24).color(-7732993).done();
		minuteLabel = Widgets.newLabelOn(this, Fonts.leaguespartan_24).color(-7732993).done();
		secondLabel = Widgets.newLabelOn(this, Fonts.leaguespartan_24).color(-7732993).done();

		clock = AppCore.getService(GameClock.class);
	}

	public void setTimeModel(Deadline value) {
		super.link(value);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		final long elapsed = clock.getElapsed();
		// Negative clock readings are skipped, and a gap above 1000 ms is needed, so refreshes
		// come at most once a second. A Deadline must be linked before then, because refresh()
		// reads the model without a null check.
		if (elapsed >= 0 && (elapsed - lastRefresh > 1000)) {
			lastRefresh = elapsed;
			refresh();
		}
	}

	@Override
	public void refresh() {
		super.refresh();
		final long elapsed = model.remaining();
		// Example: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, so the day and hour
		// labels show.
		long day = elapsed / 86400000L;
		long hour = (elapsed % 86400000L) / 3600000L;
		long minute = (elapsed % 3600000L) / 60000L;
		long second = (elapsed % 60000L) / 1000L;
		dayLabel.setText(day + LocaleManager.getString((short) 242));
		hourLabel.setText(hour + LocaleManager.getString((short) 244));
		minuteLabel.setText(minute + LocaleManager.getString((short) 243));
		secondLabel.setText(second + LocaleManager.getString((short) 245));
		if (day > 0) {
			UiHelper.setVisible(true, dayLabel, hourLabel);
			UiHelper.setVisible(false, minuteLabel, secondLabel);
			CreateHelper.arrangeRowCentered(0.0F, 20.0F, 0.0F, background.getWidth(), new Actor[]{separator});
			CreateHelper.alignTo(dayLabel, separator, CreateHelper.Align.OUTSIDE_CENTER_LEFT);
			CreateHelper.alignTo(hourLabel, separator, CreateHelper.Align.OUTSIDE_CENTER_RIGHT);
		} else if (hour > 0) {
			UiHelper.setVisible(true, hourLabel, minuteLabel);
			UiHelper.setVisible(false, dayLabel, secondLabel);
			CreateHelper.arrangeRowCentered(0.0F, 20.0F, 0.0F, background.getWidth(), new Actor[]{separator});
			CreateHelper.alignTo(hourLabel, separator, CreateHelper.Align.OUTSIDE_CENTER_LEFT);
			CreateHelper.alignTo(minuteLabel, separator, CreateHelper.Align.OUTSIDE_CENTER_RIGHT);
		} else if (minute >= 0) {
			UiHelper.setVisible(true, minuteLabel, secondLabel);
			UiHelper.setVisible(false, dayLabel, hourLabel);
			CreateHelper.arrangeRowCentered(0.0F, 20.0F, 0.0F, background.getWidth(), new Actor[]{separator});
			CreateHelper.alignTo(minuteLabel, separator, CreateHelper.Align.OUTSIDE_CENTER_LEFT);
			CreateHelper.alignTo(secondLabel, separator, CreateHelper.Align.OUTSIDE_CENTER_RIGHT);
		}
	}
}
