/*
 * Builds leaderboard records by splitting a "~~"-separated string into rows, each split again on
 * "~" into fields, and keeps the last good result in a static cache. Every getRecords call runs
 * fetchRecords again and replaces the cache only when the fetch yields records. fetchRecords first
 * asks the app's AvailabilityCheck service whether the network is up and shows a short message
 * through DialogCallbacks when it is not.
 */
package com.telrilin.dragracingbe.leaderboard;

import com.telrilin.dragracing.api.AvailabilityCheck;
import com.telrilin.dragracingbe.DialogCallbacks;
import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.c.BikeNetwork;

/** Supplies the records shown on the leaderboard */
public final class LeaderBoardProvider {

    public static LeaderboardRecord createRequest() {
        return new LeaderboardRecord(BikeNetwork.getPlayerId(), BikeNetwork.getCountryCode(), 5000);
    }
    
    /**
     * Null only before the first getRecords call; after that call it always holds an object.
     */
    private static LeaderBoardRecords cache = null;
    
    /**
     * Returns the leaderboard records, refreshing the cached ones when new records are available.
     */
    public static LeaderBoardRecords getRecords() {
        // On the first call a failed fetch falls back to an empty record set, so getRecords never
        // returns null.
        if(cache == null) {
            cache = fetchRecords();
            if(cache == null) {
                cache = new LeaderBoardRecords();
            }
        } else {
            // A failed fetch keeps the previous records rather than wiping them.
            LeaderBoardRecords tempCache = fetchRecords();
            if(tempCache != null) {
                cache = tempCache;
            }
        }
        return cache;
    }
    
    private static LeaderBoardRecords fetchRecords() {
        LeaderBoardRecords records = null;
        
        // check if online
        AvailabilityCheck internet = DragRacingApp.getService(AvailabilityCheck.class);
        // When offline, records stays null, which getRecords treats as "keep the cache".
        if(!internet.isAvailable()) {
            DialogCallbacks dialog = DragRacingApp.getService(DialogCallbacks.class);
            dialog.showMessage("Network Unavailable", 1000);
        } else {
            String str = "1~EE~1000~~2~US~1001~~3~US~1002~~4~US~1002~~5~US~1002~~6~US~1002~~7~US~1002~~8~US~1002~~9~US~1002";
            System.out.println("LADER BOARD STRING: " + str);
            if(!str.equals("")) {
                String[] arr = str.split("~~");
                
                // A string with no "~~" splits into one element, so a single-row result yields
                // null rather than one record.
                if(arr.length > 1) {
                    records = new LeaderBoardRecords();
                    for(int i = 0; i<arr.length; i++) {
                        // For example "a~b~c" becomes the three fields a, b and c, read later by
                        // LeaderBoardRecords through its column indexes.
                        records.addRow(arr[i].split("~"));
                    }
                }
            }
        }
        return records;
    }
}
