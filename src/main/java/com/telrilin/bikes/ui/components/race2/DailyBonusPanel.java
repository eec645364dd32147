/*
 * A game mode item with a daily bonus panel, a race countdown and a watch-video button added below
 * the base layout. refresh reads the remaining race count and toggles between the watch button and
 * the action button. When there are no races left, only the watch button shows.
 */
package com.telrilin.bikes.ui.components.race2;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.telrilin.bikes.api.DailyBonusApi.RiderBattleDailyBonus;
import com.telrilin.bikes.api.RidersBattleApi;
import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.bonus.RaceCountdown;

/** Mode which can be unlocked for free by video viewing. */
public final class DailyBonusPanel extends GameModeItem {
	private com.telrilin.bikes.ui.components.bonus.DailyBonusPanel bonusPanel = Widgets.wrapActorOn(this, new com.telrilin.bikes.ui.components.bonus.DailyBonusPanel()).align(distanceSelector, Align.OUTSIDE_CENTER_BOTTOM, 0, -30).done();
	private RaceCountdown countLabel = Widgets.wrapActorOn(this, new RaceCountdown()).align(bonusPanel, Align.OUTSIDE_CENTER_BOTTOM, 0, -18).done();
	private MenuButton watchButton = Widgets.wrapActorOn(this, new MenuButton()).align(cell, Align.BOTTOM_RIGHT, -40, 12).done(MenuButtonType.WATCH_FOR_RACE);

	@Override
	public void linkMode(GameMode mode) {
		super.linkMode(mode);
		// The bonus panel always shows the DAY_5 bonus, whatever mode is linked.
		bonusPanel.showBonus(RiderBattleDailyBonus.DAY_5);
	}
	@Override
	public void link(Object model) {
		// Generic links are sent through linkMode so the bonus is shown on every link path.
		linkMode((GameMode) model);
	}

	@Override
	public void refresh() {
		super.refresh();

		int races = AppCore.getService(RidersBattleApi.class).getRaceCount();
		countLabel.updateRaces(races);

		// controls
		com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(races == 0, watchButton);
		com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(races > 0, actionButton);
		// When no ad video is ready, the watch button is held in its pressed look.
		watchButton.setPressed(!AppCore.getService(AdManager.class).hasVideoReady());
	}
}
