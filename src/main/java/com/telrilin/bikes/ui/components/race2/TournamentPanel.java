/*
 * A game mode item with a ticket row and a leaderboard row placed below the base preview. The
 * ticket row holds a progress bar with the ticket icon on its left and the ticket action button on
 * its right. refresh redraws both rows from the player and tournament services.
 */
package com.telrilin.bikes.ui.components.race2;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Refreshables;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.TournamentApi;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.ResourceTypeView;
import com.telrilin.bikes.ui.components.tournament.ModelInfoPanel;
import com.telrilin.bikes.ui.components.tournament.RaceTickBar;

/** Tournament  Game mode. */
public final class TournamentPanel extends GameModeItem {
	/**
	 * The ticket bar sits 80 below the preview. The icon and button are placed from the bar, so
	 * moving the bar moves all three.
	 */
	private RaceTickBar ticketPanel = Widgets.wrapActorOn(this, new RaceTickBar()).align(preview, Align.OUTSIDE_CENTER_BOTTOM, 0, -80).done();
	private ResourceTypeView ticketIcon = Widgets.wrapActorOn(this, new ResourceTypeView()).align(ticketPanel, Align.OUTSIDE_CENTER_LEFT, -10, 0).done(ResourceType.TICKET);
	private MenuButton ticketButton = Widgets.wrapActorOn(this, new MenuButton()).align(ticketPanel, Align.OUTSIDE_CENTER_RIGHT, 6, 0).done(ResourceType.TICKET.buttonActionType);
	// leaderboard
	private ModelInfoPanel leaderboardPanel = Widgets.wrapActorOn(this, new ModelInfoPanel()).align(preview, Align.OUTSIDE_CENTER_BOTTOM, -40, -170).done();
	private MenuButton leaderboardButton = Widgets.wrapActorOn(this, new MenuButton()).align(leaderboardPanel, Align.OUTSIDE_CENTER_RIGHT, 5, 0).done(MenuButtonType.TOURNAMENT_LEADER_BOARD_SCREEN_SMALL);

	@Override
	public void refresh() {
		super.refresh();
		// The icon and button are refreshed first, then the bar and panel are filled from current
		// service data.
		Refreshables.refreshAll(ticketIcon, ticketButton);

		// Bar progress is the player's current ticket amount.
		ticketPanel.setProgress(AppCore.getService(PlayerApi.class).getResourceValue(ResourceType.TICKET).amount.getValue());
		// The leaderboard panel is given the weekly reward time from the tournament service.
		leaderboardPanel.setModel(AppCore.getService(TournamentApi.class).getWeeklyRewardTime());
	}
}
