/*
 * Holds leaderboard rows as string arrays whose columns are picked by the static index constants,
 * with getters that return "" for a row index at or past the end. Reading a row's name through
 * getName2 also records the player's 1-based position when that row's id matches the current
 * player's id, so playerPosition stays 0 until getName2 reaches the player's row.
 */
package com.telrilin.dragracingbe.leaderboard;

import com.telrilin.dragracingbe.model.Rank;
import com.telrilin.dragracingbe.c.BikeNetwork;

import java.util.ArrayList;

/** Leaderboard holding data to be displayed on the leaderboard screen. */
public final class LeaderBoardRanking {
    /**
     * These are public and not final, so reassigning one changes column lookup for every instance.
     */
    public static int PLAYER_ID_INDEX = 0;
    public static int NAME_INDEX = 1;
    public static int POINTS_INDEX = 2;
    public static int COUNTRY_INDEX = 3;
    
    private int playerPosition = 0;
    public int getPlayerPosition() { return playerPosition; }
    public void setPlayerPosition(int position) { playerPosition = position; }
    
    private ArrayList<String[]> rows = new ArrayList<String[]>();
    
    // number of records
    public final int size() {
        return rows.size();
    }
    
    public final void addRow(String[] tokens) {
        rows.add(tokens);
    }
    
    public final String getName2(int row) {
        // Only the upper bound is checked, so row must be zero or more.
        if(row >= rows.size()) return "";
        
        // check if this row is the player
        if(rows.get(row)[PLAYER_ID_INDEX].equals(""+BikeNetwork.getPlayerId())) {
            System.out.println("Player found in top: " + row);
            // Position is 1-based: a match in row 0 gives position 1.
            playerPosition = row+1;
        }
        
        return rows.get(row)[NAME_INDEX];        
    }
    
    public final String getPoints(int row) {
        if(row >= rows.size()) return "";
        return rows.get(row)[POINTS_INDEX];
    }
    
    public final String getRank(int row) {
        if(row >= rows.size()) return "";
        // The points field is parsed without a catch, so non-numeric points throw
        // NumberFormatException here.
        return Rank.getRank(Integer.parseInt(rows.get(row)[POINTS_INDEX])).getName();
    }
    
    public final String getCountry(int row) {
        if(row >= rows.size()) return "";
        // A row with only three fields has no country column and falls back to the local player's
        // country code.
        if(rows.get(row).length <= COUNTRY_INDEX) return BikeNetwork.getCountryCode();
        return rows.get(row)[COUNTRY_INDEX];
    }
}
