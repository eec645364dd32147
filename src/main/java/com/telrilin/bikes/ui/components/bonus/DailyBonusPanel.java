/*
 * Compact panel showing the reward of the daily bonus the player can collect now, or of the next
 * one once today's is claimed, with an info button that opens a DailyBonusPopup. refresh reads the
 * DailyBonusApi service for the shown reward rather than relying only on the model passed to
 * showBonus. The click handler rebuilds the popup parameters on each click from the last claimed
 * bonus, the bonus to glow and a day text.
 */
package com.telrilin.bikes.ui.components.bonus;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import com.telrilin.bikes.api.DailyBonusApi;
import com.telrilin.bikes.api.DailyBonusApi.RiderBattleDailyBonus;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.screen.popup.DailyBonusPopup;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.ui.components.CompactResourceValueView;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class DailyBonusPanel extends LinkModelGroup<RiderBattleDailyBonus> {

	/**
	 * Hidden 320 by 60 layout cell that the label, info button and reward view are aligned
	 * against.
	 */
	private CCell cell = Widgets.wrapActorOn(this, new CCell()).size(320, 60)
			.color(0xff00ff20).hide().copyDimension().done();
	private CLabel nextDayLabel = Widgets.newLabelOn(this, Fonts.nulshock_18)
			.align(cell, Align.TOP_LEFT).color(0xff8a00ff).text("Next day:").done();
	private MenuButton infoButton = Widgets.wrapActorOn(this, new MenuButton())
			.align(cell, Align.CENTER_RIGHT).done(MenuButtonType.DAILY_BONUS_INFO);
	private CompactResourceValueView rewardView = Widgets.wrapActorOn(this, new CompactResourceValueView())
			.align(cell, Align.BOTTOM_LEFT).done();

	/**
	 * Fetched once when the panel is built, so the service must already be registered by then.
	 */
	DailyBonusApi bonusApi = AppCore.getService(DailyBonusApi.class);

	public DailyBonusPanel() {
		infoButton.addListener(new Click() {
			@Override
			public final void click() {
				TitledPopup popup = new DailyBonusPopup();
				RiderBattleDailyBonus lastReward = bonusApi.getLastClaimedBonus();
				RiderBattleDailyBonus currentBonus = bonusApi.getTodayBonus();
				RiderBattleDailyBonus glowReward;
				String text;
				// Once today's reward is ready, the popup points at the next bonus; before that it
				// points at the current one. The day number is the pointed-at bonus's day plus one,
				// so day 2 is shown as Day 3.
				if (bonusApi.isTodayClaimed()) {
					glowReward = bonusApi.getNextBonus();
					text = "[#ff8a00ff]Day " + (glowReward.day + 1) + ": [#ffffffff]Tomorrow you can win";
				} else {
					text = "[#ff8a00ff]Day " + (currentBonus.day + 1) + ": [#ffffffff]Today you can win";
					glowReward = currentBonus;
				}
				// Parameters go in as alternating key and value pairs; TEXT_REWARD is always the
				// reward of the glowing bonus.
				popup.setParameters("SELECTED_BONUS", lastReward,
						"GLOW_BONUS", glowReward,
						"TEXT", text,
						"TEXT_REWARD", glowReward.reward);
				AppCore.getService(ScreenApi.class).showPopup(popup);
			}
		});
	}

	/**
	 * Links the given bonus.
	 */
	public final void showBonus(RiderBattleDailyBonus model) {
		super.link(model);
	}

	@Override
	public final void refresh() {
		super.refresh();
		rewardView.setValue(model.reward);
		RiderBattleDailyBonus bonus = bonusApi.getTodayBonus();
		boolean todayReady = bonusApi.isTodayClaimed();
		// Once today is claimed the panel previews the bonus the service reports as next; until
		// then it shows today's reward.
		if (todayReady) {
			RiderBattleDailyBonus next = bonusApi.getNextBonus();
			rewardView.setValue(next.reward);
		} else {
			rewardView.setValue(bonus.reward);
		}
		// Replaces the label text set in the field initializer on every refresh.
		nextDayLabel.setText(todayReady ? "Next daily bonus:" : "Daily bonus:");
	}
}
