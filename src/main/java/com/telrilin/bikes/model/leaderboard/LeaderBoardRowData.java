/*
 * Builds the display strings of one leaderboard row from the local player or a server rating
 * entry. The no-argument constructor fills placeholders for the local player, while the Elo and
 * tournament constructors fill only their own columns and leave the rest null.
 */
package com.telrilin.bikes.model.leaderboard;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;

import com.telrilin.bikes.api.LeaderBoardApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.model.BikeEloRankHelper;
import com.telrilin.drbikes.server.protocol.face2face.EloRank;
import com.telrilin.drbikes.server.protocol.face2face.TEloRating;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentRating;

public class LeaderBoardRowData {

	private static final String EMPTY = "-";
	private static final String DEFAULT_POINTS = "1000";
	/**
	 * Marks a tournament entry with no recorded time, which is then shown as the dash placeholder.
	 */
	public static final int NO_TIME = 999999;

	public String position;
	public String stage;
	public String time;
	public String name;
	public String points;
    public String rank;
	public String country;

	public LeaderBoardRowData() {
		position = EMPTY;
		stage = EMPTY;
		time = EMPTY;
		name = App.get(PlayerApi.class).getPlayerName();
		points = DEFAULT_POINTS;
        rank = App.get(LeaderBoardApi.class).getRankName(EloRank.TRAINEE).toUpperCase();
		country = App.get(PlayerApi.class).getCountry();
	}

	public LeaderBoardRowData(TEloRating rating, long pos) {
		position = String.valueOf(pos);
		name = rating.getRatingData().getUser().getName2();
		points = String.valueOf(rating.getPoints());
        // The rank is derived from the same points value, so an Elo row's rank matches its points.
        rank = App.get(LeaderBoardApi.class).getRankName(BikeEloRankHelper.geEloRank(rating.getPoints())).toUpperCase();
		country = rating.getRatingData().getUser().getCountry();
	}

	public LeaderBoardRowData(TTournamentRating rating, long pos) {
		position = String.valueOf(pos);
		name = rating.getRatingData().getUser().getName2();
		stage = String.valueOf(rating.getStage().getValue());
		int ms = rating.getTime();
		// Milliseconds become seconds by float division, so 12345 shows as 12.345 followed by a
		// localized suffix.
		time= (ms == NO_TIME) ? EMPTY : String.valueOf(ms / 1000f) + ' ' + LocaleApi.get((short) 245);
		country = rating.getRatingData().getUser().getCountry();
	}
	
	@Override
	public String toString() {
		// Stage and time are left out, and any field that a constructor left unset prints as null.
		return position + '\t' + name + '\t' + points + '\t' + rank + '\t' + country;
	}
}
