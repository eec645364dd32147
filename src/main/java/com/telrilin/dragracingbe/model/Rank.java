/*
 * Ranks ordered by rising rating thresholds, 1000 to 2700 in steps of 100, with lookups for the
 * rank a rating has reached and for the next rank above it.
 */
package com.telrilin.dragracingbe.model;

public enum Rank {
	TRAINEE("Trainee", 1000),
	BEGINNER("Beginner", 1100),
	NOVICE("Novice", 1200),
	AMATEUR("Amateur", 1300),
	SPECIALIST("Specialist", 1400),
	HEADLINER("Headliner", 1500),
	STAR("Star", 1600),
	LEADER("Leader", 1700),
	PROFESSIONAL("Professional", 1800),
	EXPERT("Expert", 1900),
	MASTER("Master", 2000),
	HOT_SHOT("Hot Shot", 2100),
	TOP_CLASS("Top Class", 2200),
	ACE("Ace", 2300),
	ELITE("Elite", 2400),
	CHAMPION("Champion", 2500),
	TRACK_IDOL("Track Idol", 2600),
	LEGEND("Legend", 2700),
	;
	
	private Rank(String name, int elo) {
		this.name = name;
		this.elo = elo;
	}
	
	private final String name;
	private final int elo;
	
	/**
	 * Gets name.
	 * @return name
	 */
	public final String getName() {
		return name;
	}
	
	/**
	 * Gets elo.
	 * @return elo
	 */
	public final int getElo() {
		return elo;
	}
	
	/**
	 * Relies on the ascending declaration order and returns the last rank whose threshold is at or
	 * below elo; 1450 gives SPECIALIST. Below 1000 it still gives TRAINEE, and 2700 or more gives
	 * LEGEND.
	 */
	public static Rank getRank(int elo) {
		Rank current = null;
		for (Rank rank : Rank.values()) {
			if (rank.getElo() <= elo) {
				current = rank;
			} else {
				return current != null ? current : rank;
			}
		}
		return current;
	}
	
	/**
	 * Finds the rank with the smallest threshold strictly above elo, so 1500 gives STAR; it
	 * returns null from 2700 up.
	 */
	public static Rank getNextRank(int elo) {
		Rank current = null;
		int diff = 0;
		for (Rank rank : Rank.values()) {
			if (rank.getElo() > elo) {
				if (current == null || diff > rank.getElo() - elo) {
					current = rank;
					diff = rank.getElo() - elo; 
				}
			}
		}
		return current;
	}
}
