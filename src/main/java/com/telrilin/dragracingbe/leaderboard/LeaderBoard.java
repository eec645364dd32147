/*
 * Holds one level's top list as rows of string fields, indexed by UID, NAME, RANK and COUNTRY,
 * plus the player's rank. Each accessor returns "" for an id at or past the end. getName also sets
 * playerRank to id+1 when that row's UID equals the current user's id, so the rank changes as
 * names are read.
 */
package com.telrilin.dragracingbe.leaderboard;

import com.telrilin.dragracingbe.model.Rank;
import com.telrilin.dragracingbe.network.BikeNetwork;

import java.util.ArrayList;

public class LeaderBoard {
	private int playerRank = 0;
	
	public static int UID = 0;
	public static int NAME = 1;
	public static int RANK = 2;
	public static int COUNTRY = 3;
	
	private ArrayList<String[]> topList = new ArrayList<String[]>();
	
	public int getPlayerRank() {
		return playerRank;
	}

	public void setPlayerRank(int playerRank) {
		this.playerRank = playerRank;
	}
	
	public int size (){
		return topList.size();
	}
	public void add(String[] line){
		topList.add(line);
	}
	public String getName(int id){
		if (id>=size())
			return "";
		if (topList.get(id)[UID].equals(""+BikeNetwork.getUserID())){
			System.out.println("Player found in top: "+id);
			setPlayerRank(id+1); 
		}
		return topList.get(id)[NAME];
	}
	public String getRank(int id){
		if (id>=size())
			return "";
		return topList.get(id)[RANK];
	}
	public String getRankName(int id){
		if (id>=size())
			return "";
		// RANK must be a decimal integer string, or Integer.parseInt throws NumberFormatException
		// before Rank is consulted.
		return Rank.getRank(Integer.parseInt(topList.get(id)[RANK])).getName();
	}
	public String getCountry(int id){
		if (id>=size())
			return "";
		return topList.get(id)[COUNTRY];
	}
}
