/*
 * Holds one leaderboard row as display strings, filled by one of three constructors: a placeholder
 * for the current player, an Elo rating row, or a tournament row. Fields a constructor does not
 * set stay null, such as rating and league on tournament rows and the tournament fields on Elo
 * rows. toString joins place, name, rating, league and avatar with tabs.
 */
package com.telrilin.bikes.model.leaderboard;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.api.locale.LocaleManager;
import com.telrilin.bikes.api.LeaderBoardApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.model.EloRankUtils;
import com.telrilin.drbikes.server.protocol.face2face.EloRank;
import com.telrilin.drbikes.server.protocol.face2face.TEloRating;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentRating;

/** Representation of a leaderboard table row */
public class LeaderboardEntry {
	public String place;
	public String tournamentRating;
	public String tournamentTime;
	public String name;
	public String rating;
	public String league;
	public String avatar;

	/**
	 * Placeholder row for the current player: dashes for place and tournament data, the player's
	 * own name and country, rating "1000" and the upper-cased TRAINEE rank name.
	 */
	public LeaderboardEntry() {
		place = "-";
		tournamentRating = "-";
		tournamentTime = "-";
        name = AppCore.getService(PlayerApi.class).getPlayerName();
        rating = "1000";
		league = AppCore.getService(LeaderBoardApi.class).getRankName(EloRank.TRAINEE).toUpperCase();
        avatar = AppCore.getService(PlayerApi.class).getCountry();
    }

	public LeaderboardEntry(TEloRating eloRating, long place) {
		this.place = String.valueOf(place);
		name = eloRating.getRatingData().getUser().getName2();
		rating = String.valueOf(eloRating.getPoints());
		// The league is derived from the points through EloRankUtils.rankForScore, so it always
		// matches the rating shown.
		league = AppCore.getService(LeaderBoardApi.class).getRankName(EloRankUtils.rankForScore(eloRating.getPoints())).toUpperCase();
		avatar = eloRating.getRatingData().getUser().getCountry();
	}
	
	public LeaderboardEntry(TTournamentRating tournamentRating, long place) {
		this.place = String.valueOf(place);
		name = tournamentRating.getRatingData().getUser().getName2();
		this.tournamentRating = String.valueOf(tournamentRating.getStage().getValue());
		int time = tournamentRating.getTime();
		// NO_TIME shows "-"; otherwise the time is divided by 1000 as a float, so 83500 becomes
		// "83.5", followed by localized string 245.
		tournamentTime = time == LeaderBoardRowData.NO_TIME ? "-" : String.valueOf(time / 1000f) + " " +	LocaleManager.getString((short) 245);
		avatar = tournamentRating.getRatingData().getUser().getCountry();
	}
	
	@Override
	public String toString() {
		// Tournament rows leave rating and league unset, so they print as "null" here.
		return place + "\t" + name + "\t" + rating + "\t" + league + "\t" + avatar;
	}
}
