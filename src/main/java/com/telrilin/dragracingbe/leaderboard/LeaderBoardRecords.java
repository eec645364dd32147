/*
 * Stores leaderboard rows as split string arrays with time, country and points columns. The
 * numeric getters parse their field on each call and return 0 when the row index is at or past the
 * end or the field cannot be read as an integer.
 */
package com.telrilin.dragracingbe.leaderboard;

import java.util.ArrayList;

/** Contains the records of the leaderboard */
public final class LeaderBoardRecords {
    
    public static int TIME_INDEX = 0;
    public static int COUNTRY_INDEX = 1;
    public static int POINTS_INDEX = 2;
    
    private int cursor = 0;
    private ArrayList<String[]> rows = new ArrayList<String[]>();
    
    // number of records
    public final int size() {
        return rows.size();
    }
    
    public final void addRow(String[] tokens) {
        rows.add(tokens);
    }
    
    public final int getTime(int row) {
        int time = 0;
        if(row >= rows.size()) return 0;
        // Any exception is swallowed, including a row too short for the column, so a field like
        // "abc" gives a time of 0.
        try {
            time = Integer.parseInt(rows.get(row)[TIME_INDEX]);
        } catch (Exception e) {
        }
        return time;
    }
    
    public final String getCountry(int row) {
        if(row >= rows.size()) return "";
        return rows.get(row)[COUNTRY_INDEX];
    }
    
    public final int getPoints(int row) {
        int points = 0;
        if(row >= rows.size()) return 0;
        // As with time, a failed parse leaves points at 0.
        try {
            points = Integer.parseInt(rows.get(row)[POINTS_INDEX]);
        } catch (Exception e) {
        }
        return points;
    }
}
