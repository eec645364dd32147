/*
 * Shows how many races the player has, up to three, as a label plus a three-tick bar, and when
 * none are left swaps the bar for a countdown to the next restore. The constructor installs a
 * loader that builds the ticks and loads a page of three. updateRaces then selects ticks, chooses
 * which of the bar or the countdown is visible, and sets the timer from the RidersBattleApi
 * service.
 */
package com.telrilin.bikes.ui.components.bonus;

import cm.common.util.MathUtils;
import cm.common.util.IntFunction;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import com.telrilin.bikes.api.RidersBattleApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.Deadline;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.CountdownView;
import com.telrilin.bikes.ui.components.tournament.TickToggle;
import com.telrilin.dragracing.ui.components.SelectionGroup;

public final class RaceCountdown extends CGroup {

	private CCell cell = Widgets.wrapActorOn(this, new CCell())
			.size(220, 45).color(0xff000020).copyDimension().hide().done();
	private CLabel label = Widgets.newLabelOn(this, Fonts.nulshock_21)
			.align(cell, Align.CENTER_LEFT).done();
	private SelectionGroup<TickToggle> tickBar = Widgets.wrapActorOn(this, new SelectionGroup<TickToggle>())
			.align(cell, Align.CENTER_RIGHT, 0, -1)
			.done();
	private CountdownView statusPanel = Widgets.wrapActorOn(this, new CountdownView()).hide()
			.align(label, Align.OUTSIDE_CENTER_RIGHT, -10, 2)
			.done();

	public RaceCountdown() {
		tickBar.setLoader(new IntFunction<TickToggle[]>() {
			@Override
			public final TickToggle[] create(int count) {
				// The first tick uses the left-end art, the last uses the right-end art and any
				// between use center art; for a count of 3 that gives left, center, right.
				TickToggle[] ticks = ArrayUtils.newArray2(TickToggle.class, count);
				ticks[0] = new TickToggle(Region.race.tick_left_on_PATCH, Region.race.tick_left_off_PATCH);
				for (int i = 1; i < count - 1; ++i) {
					ticks[i] = new TickToggle(Region.race.tick_center_on_PATCH, Region.race.tick_center_off_PATCH);
				}
				ticks[count - 1] = new TickToggle(Region.race.tick_right_on_PATCH, Region.race.tick_right_off_PATCH);
				return ticks;
			}
		});
		tickBar.loadPage(3);
	}

	/**
	 * Updates the race counter, the ticks and the restore timer.
	 */
	public final void updateRaces(int completedRaces) {
		// The count is clamped before use, so the label, tick selection and visibility all see the
		// same bounded value.
		completedRaces = MathUtils.clampPositive(completedRaces, 3);
		if (completedRaces > 0) {
			label.setText("Races: [#ff8a00ff]" + completedRaces);
		} else {
			label.setText("3 Races in:");
		}
		tickBar.selectFirst(completedRaces);
		// With zero races the countdown shows and the bar hides; with any races the bar shows and
		// the countdown hides, so exactly one of the two is visible.
		UiHelper.setVisible(completedRaces == 0, statusPanel);
		UiHelper.setVisible(completedRaces > 0, tickBar);
		// The timer is set on every call, even while the countdown is hidden, using
		// Deadline.fromNow with the restore timer's elapsedTime value.
		statusPanel.setTimeModel(Deadline.fromNow(AppCore.getService(RidersBattleApi.class).getRestoreTicketTimer().elapsedTime()));
	}
}
