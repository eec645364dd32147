/*
 * Holds a tournament top list whose rows carry the fields PLAYER_ID through COUNTRY. add files
 * each row under a packed ordering key, putting rows whose key is already taken into ties. sort
 * must be called once after every add, because only sort fills topList. Until then size is 0 and
 * every accessor returns "". As in LeaderBoard, getName sets playerRank to id+1 when the row
 * belongs to the current user.
 */
package com.telrilin.dragracingbe.leaderboard;

import com.telrilin.dragracingbe.model.Rank;
import com.telrilin.dragracingbe.network.BikeNetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

public class TournamentLeaderBoard {
	
	/**
	 * Stays 9999 until getName reaches the user's row.
	 */
	private int playerRank = 9999;
	
	public static final int PLAYER_ID = 0;
	public static final int NAME = 1;
	public static final int STAGE = 2;
	public static final int TIME = 3;
	public static final int ELO = 4;
	public static final int COUNTRY = 5;
	
	public static final int maxLines = 10;
	/**
	 * Stays -1 unless the server reply carries a day segment.
	 */
	private int day = -1;
	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	private ArrayList<String[]> topList = new ArrayList<String[]>();
	private HashMap<Long,String[]> sortdata = new HashMap<Long, String[]>();
	private HashMap<Long,ArrayList<String[]>> ties = new HashMap<Long, ArrayList<String[]>>();
	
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
		// higher stage first, then lower time, then higher elo
		Long key = Long.valueOf(line[STAGE])*10L*100000L*100000L
				+(100000L-Long.valueOf(line[TIME]))*100000L+Long.valueOf(line[ELO]);
		// The first row with a key goes to sortdata, and later ones queue in ties in arrival
		// order.
		if (sortdata.containsKey(key)){
			if (!ties.containsKey(key))
				ties.put(key, new ArrayList<String[]>());
			ties.get(key).add(line);
			return;
		}
		sortdata.put(key, line);
	}
	
	public void sort (){
		// The TreeSet yields ascending keys, and the swap loop moves larger keys toward the front.
		Long[] lkeys = new TreeSet<Long>(sortdata.keySet()).toArray(new Long[0]);
		for (int i =0; i< lkeys.length; i++){
			for (int j =0; j< lkeys.length-1; j++){
				if (i!=j)
					if (lkeys[j]<lkeys[j+1]){
						long tmp = lkeys[j];
						lkeys[j] = lkeys[j+1];
						lkeys[j+1] = tmp;
					}	
			}
		}
		// Each key's first row is followed by its tied rows. topList is never cleared here, so a
		// second sort appends every row again.
		for (Long key: lkeys){
			topList.add(sortdata.get(key));
			if (ties.containsKey(key))
				topList.addAll(ties.get(key));
		}
	}
	
	public String getName(int id){
		if (id>=size())
			return "";
		if (topList.get(id)[0].equals(""+BikeNetwork.getUserID())){
			System.out.println("Player found in top: "+id);
			setPlayerRank(id+1); 
		}
		return topList.get(id)[NAME];
	}
	public String getRank(int id){
		if (id>=size())
			return "";
		return topList.get(id)[ELO];
	}
	public String getRankName(int id){
		if (id>=size())
			return "";
		return Rank.getRank(Integer.parseInt(topList.get(id)[ELO])).getName();
	}
	public String getCountry(int id){
		if (id>=size())
			return "";
		return topList.get(id)[COUNTRY];
	}
	
	public String getStage(int id){
		if (id>=size())
			return "";
		// The stage is stored zero-based and shown one-based, so "0" becomes "1".
		return ""+(Integer.valueOf(topList.get(id)[STAGE])+1);
	}
	public String getTime(int id){
		if (id>=size())
			return "";
		return topList.get(id)[TIME];
	}
}
