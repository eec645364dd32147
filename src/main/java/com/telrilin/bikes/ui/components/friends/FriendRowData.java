/*
 * Builds the client model for one friend from a server TFriendRaceRecord: identity, country and
 * rating, plus three ten-slot arrays of per-level race data, one array per distance. Every slot is
 * pre-filled with an empty FriendRaceData, so levels without a record still produce a row, with
 * time 0. Equality compares playerName only.
 */
package com.telrilin.bikes.ui.components.friends;

import lorvario.util.lang.StringHelper;

import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.user.TFriendRaceRecord;
import com.telrilin.drbikes.server.protocol.user.TRecord;

import java.util.Map;

public class FriendRowData {
	public String playerId;
	public String playerName;
	public String country;
	public int rating;

	/**
	 * Index i holds bike level i + 1, so the arrays cover levels 1 to 10.
	 */
	public FriendRaceData[] furlongRaceDatas = new FriendRaceData[10];
	public FriendRaceData[] quarterRaceDatas = new FriendRaceData[10];
	public FriendRaceData[] halfRaceDatas = new FriendRaceData[10];

	public FriendRowData(TFriendRaceRecord friedData) {
		for (int i = 0; i < 10; i++) {
			furlongRaceDatas[i] = new FriendRaceData(i);
			quarterRaceDatas[i] = new FriendRaceData(i);
			halfRaceDatas[i] = new FriendRaceData(i);
		}
		playerId = friedData.getUserId();
		playerName = friedData.getUserName();
		country = friedData.getCountry();
		rating = friedData.getRating();

		for (Map.Entry<TRatingType, TRecord> rowData : friedData.getStatistic().entrySet()) {
			TRatingType type = rowData.getKey();
			TRecord raceData = rowData.getValue();
			// Converts the one-based bike level to an array index. For example, level 3 goes to
			// index 2, whose FriendRaceData already reports level 3. Levels outside 1..10 would
			// index past the arrays.
			int level = type.getBikeLevel().getValue() - 1;
			// Distances other than the three handled cases are skipped.
			switch (type.getDistance()) {
			case FURLONG:
				furlongRaceDatas[level].setRaceData(raceData, type.getDistance());
				break;
			case QUARTER:
				quarterRaceDatas[level].setRaceData(raceData, type.getDistance());
				break;
			case HALF:
				halfRaceDatas[level].setRaceData(raceData, type.getDistance());
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof FriendRowData) {
			return StringHelper.compare(((FriendRowData) obj).playerName, playerName) == 0;
		}
		return false;
	}

	@Override
	public String toString() {
		return "name: " + playerName + "; rating: " + rating + " country: " + country;
	}
}
