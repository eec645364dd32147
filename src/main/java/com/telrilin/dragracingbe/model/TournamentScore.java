/*
 * Maps tournament levels 1 to 10 to money and AP reward multipliers, both rising with the level.
 */
package com.telrilin.dragracingbe.model;

public enum TournamentScore {
	LVL_1(1, 1f, 1f),
	LVL_2(2, 1.5f, 1.5f),
	LVL_3(3, 2f, 2f),
	LVL_4(4, 3f, 2.5f),
	LVL_5(5, 5f, 3f),
	LVL_6(6, 7f, 4f),
	LVL_7(7, 10f, 5f),
	LVL_8(8, 15f, 8f),
	LVL_9(9, 20f, 10f),
	LVL_10(10, 50f, 20f),
	;
	/**
	 * The money multiplier comes before the AP one, so LVL_4 gives money 3 and AP 2.5.
	 */
	private TournamentScore(int lvl, float money_Multiplayer, float ap_Multiplayer) {
		this.lvl = lvl;
		this.ap_Multiplayer = ap_Multiplayer;
		this.money_Multiplayer = money_Multiplayer;
	}
	
	private final int lvl;
	private final float ap_Multiplayer;
	private final float money_Multiplayer;
	
	/**
	 * Any level outside 1 to 10 yields 1, the same as level 1.
	 */
	public static float getMoneyMultiplayer(int lvl) {
		for (TournamentScore score : values()) {
			if (score.lvl == lvl) {
				return score.money_Multiplayer;
			}
		}
		return 1;
	}
	
	/**
	 * Same lookup for the AP multiplier; unmatched levels also yield 1.
	 */
	public static float getApMuLtiplayer(int lvl) {
		for (TournamentScore score : values()) {
			if (score.lvl == lvl) {
				return score.ap_Multiplayer;
			}
		}
		return 1;
	}
}
