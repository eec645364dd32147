/*
 * Caches tournament boards in a static two-level map, keyed first by distance and then by level.
 * getLeaderBoard returns the cached board, or on a miss fetches one from the server and stores it,
 * or an empty board if the fetch fails. On a hit it stores a freshly fetched board but returns the
 * older object. updateLeaderBoard replaces an entry only when the server yields a board. reset
 * discards every cached board.
 */
package com.telrilin.dragracingbe.leaderboard;

import com.telrilin.dragracingbe.Game;
import com.telrilin.dragracingbe.network.BikeNetwork;

import java.util.HashMap;

public class TournamentLeaderBoards {
	
	private static HashMap<Integer, HashMap<Integer, TournamentLeaderBoard>> leaderboards = new HashMap<Integer, HashMap<Integer, TournamentLeaderBoard>>();

	public static void reset (){
		leaderboards = new HashMap<Integer, HashMap<Integer, TournamentLeaderBoard>>();
	}
	public static TournamentLeaderBoard getLeaderBoard(int lvl, int distance){
		TournamentLeaderBoard leaderBoard =  getTournamentLeaderBoard(lvl, distance);
		if (leaderBoard==null){
			leaderBoard = ascForLeaderBoard(lvl, distance);
			if (leaderBoard==null)
				leaderBoard = new TournamentLeaderBoard();
			putTournamentLeaderBoard(lvl, distance, leaderBoard);
		}else{
			updateLeaderBoard(lvl, distance);
		}
		return leaderBoard;
	}
	public static void putTournamentLeaderBoard(int lvl, int distance, TournamentLeaderBoard tlb){
		// The outer map is keyed by distance and the inner map by lvl, the reverse of the
		// parameter order.
		HashMap<Integer, TournamentLeaderBoard> lvlBorads = leaderboards.get(distance);
		if (lvlBorads==null){
			lvlBorads = new HashMap<Integer, TournamentLeaderBoard>();
			leaderboards.put(distance, lvlBorads);
		}
		lvlBorads.put(lvl, tlb);
	}
	public static TournamentLeaderBoard getTournamentLeaderBoard(int lvl, int distance){
		HashMap<Integer, TournamentLeaderBoard> lvlBorads = leaderboards.get(distance);
		return lvlBorads == null?null:lvlBorads.get(lvl);
	}
	/**
	 * Call for Update leaderboard rank for any Level
	 * @param lvl of Leaderboard
	 */
	public static void updateLeaderBoard(int lvl, int distance) {
		TournamentLeaderBoard leaderBoard = ascForLeaderBoard(lvl, distance);
		if (leaderBoard!=null) 
			putTournamentLeaderBoard(lvl, distance, leaderBoard);
	}
	/** 
	 * asc in server
	 * @param lvl 
	 * @return leaderboard 
	 */
	@SuppressWarnings("deprecation")
	private static TournamentLeaderBoard ascForLeaderBoard(int lvl, int distance) {
		TournamentLeaderBoard leaderboard = null;
		if (!Game.androidHandler.isNetworkAvailable()) {
			Game.androidHandler.toastMakeText("Network Unavailable", 1000);
		}else{
        	String eloTopString = BikeNetwork.getTopTournament(lvl, distance);
        	// A null or empty reply returns null without a toast, unlike LeaderBoards.
        	if ((eloTopString!=null) && !eloTopString.equals("")){
	           	leaderboard = null;
	           	// Rows are joined by "~~", fields by "~", and an optional "~~~day" follows.
	           	// "0~Ann~2~1234~1500~US~~~3" yields one row and day 3.
	           	String[] parsedTop = eloTopString.split("~~~");
	           	// A reply made only of "~~~" splits into an empty array, so no board is built.
	           	if (parsedTop.length >0){
	           		leaderboard = new TournamentLeaderBoard ();
	           		// Without a day segment, getDay stays -1.
	           		if (parsedTop.length >1)
	           			leaderboard.setDay(new Integer (parsedTop[1])); 
	           		parsedTop = parsedTop[0].split("~~");
		           	for (int i =0; i<parsedTop.length;i++)
		           		leaderboard.add(parsedTop[i].split("~"));
		           	// sort has to run after all rows are added, or the board reports size 0.
		           	leaderboard.sort();
	           	}
        	}
		}
		return leaderboard;
	}
}
