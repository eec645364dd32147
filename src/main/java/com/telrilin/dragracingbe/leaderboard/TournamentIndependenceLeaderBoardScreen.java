/*
 * Shows the tournament leaderboard for the most recent event and, on creation, reports an
 * analytics event named from that event with a "_click_tournament_daily_top" suffix.
 */
package com.telrilin.dragracingbe.leaderboard;

import com.telrilin.dragracing.api.AnalyticsService;
import com.telrilin.dragracingbe.ServiceLocator;
import com.telrilin.dragracingbe.model.Event;

public class TournamentIndependenceLeaderBoardScreen extends TournamentLeaderBoardScreen {

	public TournamentIndependenceLeaderBoardScreen() {
		super(Event.getLastEvent());
		ServiceLocator.get(AnalyticsService.class).trackEvent(Event.getLastEvent().toString() + "_click_tournament_daily_top");
	}

}
