/*
 * Caches one LeaderBoard per level in a static map filled from the server. On a miss,
 * getLeaderBoard stores the fetched board, or an empty one if the fetch fails. On a hit it
 * replaces the map entry with fresh server data but still returns the older object, so new data
 * appears only on the next call. reset drops every cached board.
 */
package com.telrilin.dragracingbe.leaderboard;

import com.telrilin.dragracingbe.Game;
import com.telrilin.dragracingbe.network.BikeNetwork;

import java.util.HashMap;

public class LeaderBoards {
	
	private static HashMap<Integer, LeaderBoard> leaderboards = new HashMap<Integer, LeaderBoard>();

	public static void reset (){
		leaderboards = new HashMap<Integer, LeaderBoard>();
	}
	public static LeaderBoard getLeaderBoard(int lvl){
		LeaderBoard leaderBoard =leaderboards.get(lvl);
		if (leaderBoard==null){
			leaderBoard = ascForLeaderBoard(lvl);
			if (leaderBoard==null)
				leaderBoard = new LeaderBoard();
			leaderboards.put(lvl, leaderBoard);
		}else{
			// The refreshed board lands only in the map; the leaderBoard returned below is still
			// the previous one.
			updateLeaderBoard(lvl);
		}
		return leaderBoard;
	}
	/**
	 * Call for Update leaderboard rank for any Level
	 * @param lvl of Leaderboard
	 */
	public static void updateLeaderBoard(int lvl) {
		LeaderBoard leaderBoard = ascForLeaderBoard(lvl);
		// A failed fetch leaves the cached board in place rather than replacing it with null.
		if (leaderBoard!=null) leaderboards.put(lvl, leaderBoard);
	}
	/** 
	 * asc in server
	 * @param lvl 
	 * @return leaderboard 
	 */
	@SuppressWarnings("deprecation")
	private static LeaderBoard ascForLeaderBoard(int lvl) {
		LeaderBoard leaderboard = null;
		if (!Game.androidHandler.isNetworkAvailable()) {
			Game.androidHandler.toastMakeText("Network Unavailable", 1000);
		}else{
        	String eloTopString = BikeNetwork.getTopElo(lvl);
        	System.out.println("LADER BOARD STRING: "+eloTopString);
        	// An empty reply returns null silently, while a null reply also shows the toast.
        	if (eloTopString!=null && !eloTopString.equals("")){
	           	leaderboard = null;
	           	// Rows are joined by "~~", fields by "~", and "~~~" separates the list from the
	           	// player rank: "1~Ann~5~US~~2~Bob~3~DE~~~7" gives two rows and playerRank 7.
	           	String[] parsedTop = eloTopString.split("~~~");
	           	// Without a "~~~" rank segment, no board is built and null is returned.
	           	if (parsedTop.length >1){
	           		leaderboard = new LeaderBoard ();
	           		leaderboard.setPlayerRank(new Integer (parsedTop[1])); 
	           		parsedTop = parsedTop[0].split("~~");
		           	for (int i =0; i<parsedTop.length;i++)
		           		leaderboard.add(parsedTop[i].split("~"));
	           	}
        	}else if (eloTopString == null){
        		Game.androidHandler.toastMakeText("Network Unavailable", 1000);
        	}
		}
		return leaderboard;
	}
}
