/*
 * Adds the riders battle daily-bonus panel, a race progress bar and a watch-video button to the
 * shared game-mode info card, stacked below the inherited distance selection panel. Field
 * initializers build and align the actors. link hands the panel a fixed bonus. refresh reads the
 * race count and switches between the race button and the watch button.
 */
package com.telrilin.bikes.ui.components.racemodes;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.api.DailyBonusApi;
import com.telrilin.bikes.api.RidersBattleApi;
import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.ridersbattle.RaceProgressBar;
import com.telrilin.bikes.ui.components.ridersbattle.RidersBattleInfoPanel;

public final class RidersBattleGameModeInfoComponent extends AbstractGameModeInfoComponent {
	/**
	 * Placed 30 px below the inherited distanceSelectionPanel; fields initialize in declaration
	 * order, so the panel must exist before the progress bar aligns to it.
	 */
	private RidersBattleInfoPanel panel = Create.actor(this, new RidersBattleInfoPanel()).align(distanceSelectionPanel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -30).done();
	private RaceProgressBar raceProgressBar = Create.actor(this, new RaceProgressBar()).align(panel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -18).done();
	/**
	 * Anchored to the inherited bg at its bottom-right corner, 40 px in from the right edge and 12
	 * px up.
	 */
	private MenuButton watchBtn = Create.actor(this, new MenuButton()).align(bg, CreateHelper.Align.BOTTOM_RIGHT, -40, 12).done(MenuButtonType.WATCH_FOR_RACE);

    @Override
	public final void link(GameMode m) {
		super.link(m);
		// The panel is always linked with the DAY_5 bonus, whatever mode is passed in.
		panel.link(DailyBonusApi.RiderBattleDailyBonus.DAY_5);
	}
	
	@Override
	public final void refresh() {
		super.refresh();
		int raceCount = App.get(RidersBattleApi.class).getRaceCount();
		raceProgressBar.setProgress(raceCount);
		// With a count of 0 only the watch button shows; with 2 only raceBtn shows.
		UiHelper.setVisible(raceCount == 0, watchBtn);
		UiHelper.setVisible(raceCount > 0, raceBtn);
		// The watch button is set pressed whenever AdManager reports no video ready.
		watchBtn.setPressed(!App.get(AdManager.class).hasVideoReady());
	}

}
