/*
 * Holds one friend's identity, rating and race records, converted from a server TFriendRaceRecord.
 * The constructor first fills three ten-slot arrays, one per distance, with empty RecordEntry
 * objects for bike levels 1 to 10. It then writes each statistic entry into the slot picked by its
 * distance and bike level. Equality depends only on the name.
 */
package com.telrilin.bikes.ui.components.records;

import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.user.TFriendRaceRecord;
import com.telrilin.drbikes.server.protocol.user.TRecord;
import cm.common.util.lang.Dumper;

import java.util.Map;

public class FriendRecord {
	public String id, name;
	public int rating;
	public String country;

	public FriendRecord(TFriendRaceRecord record) {
		// Every slot is created before the statistics are read, so a level with no record keeps an
		// entry with only its level set.
		for (int i = 0; i < 10; i++) {
			furlongRecords[i] = new RecordEntry(i);
			quarterRecords[i] = new RecordEntry(i);
			halfRecords[i] = new RecordEntry(i);
		}
		id = record.getUserId();
		name = record.getUserName();
		country = record.getCountry();
		rating = record.getRating();
		for (Map.Entry<TRatingType, TRecord> entry : record.getStatistic().entrySet()) {
			TRatingType type = entry.getKey();
			final TRecord tRecord = entry.getValue();
			// Bike level 1 maps to index 0 and level 10 to index 9; a level outside 1..10 throws
			// ArrayIndexOutOfBoundsException.
			int cupIndex = type.getBikeLevel().getValue() - 1;
			// Any distance other than these three is ignored.
			switch (type.getDistance()) {
			case QUARTER:
				quarterRecords[cupIndex].populate(tRecord, type.getDistance());
				break;
			case FURLONG:
				furlongRecords[cupIndex].populate(tRecord, type.getDistance());
				break;
			case HALF:
				halfRecords[cupIndex].populate(tRecord, type.getDistance());
				break;
			}
		}
	}

	//collections of user records
	//10 records with bike levels from 1 to 10
	public RecordEntry[] furlongRecords = new RecordEntry[10];
	//10 records with bike levels from 1 to 10
	public RecordEntry[] quarterRecords = new RecordEntry[10];
	//10 records with bike levels from 1 to 10
	public RecordEntry[] halfRecords = new RecordEntry[10];

	@Override
	public boolean equals(Object o) {
		// Two records are equal when their names match, whatever their ids, ratings or records.
		return o != null && o instanceof FriendRecord ? Dumper.isEqual(((FriendRecord) o).name, name) : false;

	}

	@Override
	public String toString() {
		return "name: " + name + "; rating: " + rating + " country: " + country;
	}
}
