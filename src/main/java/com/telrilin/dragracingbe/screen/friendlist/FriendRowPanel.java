/*
 * Builds one 340 by 27 row of the friend record table: a level label, the friend's time for that
 * level coloured against the player's own record, and the bike name. A null record shows dashes
 * for the time and the bike.
 */
package com.telrilin.dragracingbe.screen.friendlist;

import com.badlogic.gdx.graphics.Color;
import com.telrilin.dragracingbe.friends.FriendManager;
import com.telrilin.dragracingbe.friends.RaceRecord;
import com.telrilin.dragracingbe.game.BikeCatalog;
import com.telrilin.dragracingbe.model.NumberFormats;
import com.telrilin.dragracingbe.screen.bike.LayoutGroup;
import com.telrilin.dragracingbe.ui.RaceColors;
import com.telrilin.dragracingbe.ui2.ClickableLabel;

final class FriendRowPanel extends LayoutGroup {
	private final FriendsListScreen screen;

	public FriendRowPanel(FriendsListScreen screen, int level, RaceRecord record) {
		this.screen = screen;
		setSize(340, 27);
		ClickableLabel labelLevel = new ClickableLabel("Level " + level, "play-bold-18");
		labelLevel.setCoordinates(0, 3);
		addActor(labelLevel);

		
		// the time is colored by comparison with the local record on the same level and distance
		Color timeColor = null;
		String timeString;
		if (record != null) {
			// The local record is looked up by the same level and the track id taken from the
			// friend's record.
			RaceRecord localRecord = FriendManager.getBaseManager().getRecord(level, record.getTrackId());
			// A friend time below the local one, or no local record, gets Color.d; a higher time
			// gets green (65, 197, 0); an equal time gets orange. For example, a friend's 12500
			// against a local 13000 takes this first branch.
			if (localRecord == null || record.getTime() < localRecord.getTime()){
				timeColor = com.badlogic.gdx.graphics.Color.d;
			}else{
				if (record.getTime() > localRecord.getTime()) {
					timeColor = new Color(65f/255, 197f/255, 0, 1);
				} else if (record.getTime() == localRecord.getTime()) {
					timeColor = RaceColors.orange;
				}
			}
			// Times are divided by 1000 before formatting, so 12500 becomes 12.5 before timeFormat
			// is applied and " sec" is appended.
			timeString = NumberFormats.timeFormat.format(record.getTime() / 1000f) + " sec";
		}else{
			timeString="-----";
		}
		
		ClickableLabel time = new ClickableLabel(timeString, "play-bold-18");
		
		// When no branch set a colour, as with a null record, Color.g is used.
		if(timeColor==null)
			time.setColor(Color.g);
		else
			time.setColor(timeColor);
		
		// Centres the time in a 100-unit column starting at x 80; for example, a 60-wide label
		// gets x = 80 + 20 = 100.
		time.setCoordinates(80.0F + (100.0F - time.width) / 2.0F, 3.0F);
		addActor(time);
		
		// The bike id from the record is turned into a display name by BikeCatalog.
		ClickableLabel nameLabel = new ClickableLabel(record != null ? BikeCatalog.getInstance().getBikeName(record.getBike()) : "----------",
				"play-regular-18");
		nameLabel.setCoordinates(192.0F, 3.0F);
		addActor(nameLabel);
	}
}
