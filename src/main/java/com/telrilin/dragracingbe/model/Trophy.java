/*
 * Defines the fixed catalogue of achievements as enum constants. Each carries an id, icon, title,
 * display text, reward, a threshold and a progress target, plus one mutable completion flag. Four
 * private constructors funnel into the last one, and the form each row uses decides its target and
 * metric behaviour: count entries use their threshold as the target, timed entries get a target of
 * 1, and mileage entries turn on kilometre scaling. While a trophy is incomplete its progress is
 * read from TrophyProgress. After setComplete(true) the target is reported instead, the icon
 * switches to colour, and the constant moves from the incomplete list to the completed one.
 */
package com.telrilin.dragracingbe.model;

import com.badlogic.gdx.graphics.g2d.aa;
import com.telrilin.dragracingbe.engine.Assets;

import java.util.ArrayList;
import java.util.List;

/**
 * Ids are explicit, start at 1 and skip 13, so code that matches stored ids should use getId
 * rather than ordinal().
 */
public enum Trophy {

	//Star,	Medal,	Bronze, Silver, Gold 
	WIN_5_SIDE_RACES_IN_CAREER (1, TrophyIcon.STAR, "Climber I", "Win 5 side races in Career", 3, 5), 
	/**
	 * Rows list id, icon, title, description, reward and a count; the six-argument constructor
	 * also uses that count as the target, so WIN_10 here completes when progress reaches 10.
	 */
	WIN_10_SIDE_RACES_IN_CAREER(2, TrophyIcon.MEDAL, "Climber II", "Win 10 side races in Career", 5, 10), 
	WIN_20_SIDE_RACES_IN_CAREER(3, TrophyIcon.BRONZE_CUP, "Climber III", "Win 20 side races in Career", 10, 20), 
	WIN_50_SIDE_RACES_IN_CAREER(4, TrophyIcon.SILVER_CUP, "Climber IV", "Win 50 side races in Career", 20, 50), 
	WIN_90_SIDE_RACES_IN_CAREER(5, TrophyIcon.GOLD_CUP, "Climber V", "Win 90 side races in Career", 50, 90), 

	GAIN_50_STARS_IN_CAREER (6, TrophyIcon.STAR, "Star Track I", "Gain 50 stars in Career", 3, 50), 
	GAIN_100_STARS_IN_CAREER (7, TrophyIcon.MEDAL, "Star Track II", "Gain 100 stars in Career", 5, 100), 
	GAIN_200_STARS_IN_CAREER(8, TrophyIcon.BRONZE_CUP, "Star Track III", "Gain 200 stars in Career", 10, 200),
	GAIN_400_STARS_IN_CAREER(9, TrophyIcon.SILVER_CUP, "Star Track IV", "Gain 400 stars in Career", 20, 400), 
	GAIN_600_STARS_IN_CAREER(10, TrophyIcon.GOLD_CUP, "Star Track V", "Gain 600 stars in Career", 50, 600), 

	GAIN_20_STARS_IN_BOSS_MISSIONS_IN_CAREER (11, TrophyIcon.GOLD_CUP, "Boss Fight", "Gain 20 stars in Boss missions in Career", 5, 20), 
	/**
	 * With a target of 1, getComplitionPercent reads 1.0 as soon as tracked progress reaches 1.
	 */
	GAIN_MAXIMUM_STARS_AT_ANY_CAREER_STAGE (12, TrophyIcon.GOLD_CUP, "First Break", "Gain maximum stars at any Career Stage", 3, 1), 

	/**
	 * Stage cups all have target 1; only the reward grows, by 5 per stage up to Stage 8 (40), then
	 * 50 for Stage 9 and 100 for the whole career.
	 */
	COMPLETE_STAGE_1 (14, TrophyIcon.GOLD_CUP, "New York Cup", "Complete Stage 1", 5, 1), 
	COMPLETE_STAGE_2 (15, TrophyIcon.GOLD_CUP, "Tokyo Cup", "Complete Stage 2", 10, 1), 
	COMPLETE_STAGE_3 (16, TrophyIcon.GOLD_CUP, "Rio Cup", "Complete Stage 3", 15, 1), 
	COMPLETE_STAGE_4 (17, TrophyIcon.GOLD_CUP, "Sydney Cup", "Complete Stage 4", 20, 1), 
	COMPLETE_STAGE_5 (18, TrophyIcon.GOLD_CUP, "Paris Cup", "Complete Stage 5", 25, 1), 
	COMPLETE_STAGE_6 (19, TrophyIcon.GOLD_CUP, "Moscow Cup", "Complete Stage 6", 30, 1), 
	COMPLETE_STAGE_7 (20, TrophyIcon.GOLD_CUP, "London Cup", "Complete Stage 7", 35, 1), 
	COMPLETE_STAGE_8 (21, TrophyIcon.GOLD_CUP, "Bangkok Cup", "Complete Stage 8", 40, 1), 
	COMPLETE_STAGE_9 (22, TrophyIcon.GOLD_CUP, "San Francisco Cup", "Complete Stage 9", 50, 1), 
	COMPLETE_CAREER  (23, TrophyIcon.GOLD_CUP, "World Champion", "Complete Career", 100, 1), 

	/**
	 * The rank number appears only in the text; completionCondition and target are both 1 for
	 * every rank entry.
	 */
	GAIN_RANK_1 (24, TrophyIcon.STAR, "Aggressor I", "Gain Rank 1", 1, 1), 
	GAIN_RANK_3 (25, TrophyIcon.MEDAL, "Aggressor II", "Gain Rank 3", 3, 1), 
	GAIN_RANK_5 (26, TrophyIcon.BRONZE_CUP, "Aggressor III", "Gain Rank 5", 5, 1), 
	GAIN_RANK_7 (27, TrophyIcon.SILVER_CUP, "Aggressor IV", "Gain Rank 7", 8, 1),
	GAIN_RANK_10 (28, TrophyIcon.GOLD_CUP, "Aggressor V", "Gain Rank 10", 10, 1), 

	PARTICIPATE_5_FACE_TO_FACE_RACES(29, TrophyIcon.STAR, "Competitor I", "Participate 5 Face to Face races", 1, 5),
	PARTICIPATE_10_FACE_TO_FACE_RACES(30, TrophyIcon.MEDAL, "Competitor II", "Participate 10 Face to Face races", 3, 10),
	PARTICIPATE_20_FACE_TO_FACE_RACES(31, TrophyIcon.BRONZE_CUP, "Competitor III", "Participate 20 Face to Face races", 5, 20),
	PARTICIPATE_50_FACE_TO_FACE_RACES(32, TrophyIcon.SILVER_CUP, "Competitor IV", "Participate 50 Face to Face races", 8, 50),
	PARTICIPATE_100_FACE_TO_FACE_RACES(33, TrophyIcon.GOLD_CUP, "Competitor V", "Participate 100 Face to Face races", 10, 100),

	WIN_5_FACE_TO_FACE_RACES(34, TrophyIcon.STAR, "Human Factor I", "Win 5 Face to Face races", 2, 5),
	WIN_10_FACE_TO_FACE_RACES(35, TrophyIcon.MEDAL, "Human Factor II", "Win 10 Face to Face races", 10, 10),
	WIN_20_FACE_TO_FACE_RACES(36, TrophyIcon.BRONZE_CUP, "Human Factor III", "Win 20 Face to Face races", 20, 20),
	WIN_40_FACE_TO_FACE_RACES(37, TrophyIcon.SILVER_CUP, "Human Factor IV", "Win 40 Face to Face races", 50, 40),
	WIN_100_FACE_TO_FACE_RACES(38, TrophyIcon.GOLD_CUP, "Human Factor V", "Win 100 Face to Face races", 100, 100),

	WIN_2_FACE_TO_FACE_RACES_IN_A_ROW(39, TrophyIcon.BRONZE_CUP, "Hot Streak I", "Win 2 Face to Face races in a row", 2, 2),
	WIN_5_FACE_TO_FACE_RACES_IN_A_ROW(40, TrophyIcon.SILVER_CUP, "Hot Streak II", "Win 5 Face to Face races in a row", 10, 5),
	WIN_10_FACE_TO_FACE_RACES_IN_A_ROW(41, TrophyIcon.GOLD_CUP,"Hot Streak III", "Win 10 Face to Face races in a row", 30, 10),
			
	/**
	 * These use the eight-argument constructor: completionCondition holds the time limit in
	 * thousandths of a second (2600 for 2.6 s), the target is 1 and scaling stays off, so km mode
	 * only changes the description.
	 */
	ACCELERATED_TO_60_MPH_IN_UNDER_I (42 , TrophyIcon.STAR, "Launch Control I", "Accelerated to 60 MPH in under 2.6 seconds", 2, 2600, "Accelerated to 97 KMH in under 2.6 seconds", 1),
	ACCELERATED_TO_60_MPH_IN_UNDER_II (43, TrophyIcon.MEDAL, "Launch Control II", "Accelerated to 60 MPH in under 2.25 seconds", 3, 2250, "Accelerated to 97 KMH in under 2.25 seconds", 1),
	ACCELERATED_TO_60_MPH_IN_UNDER_III(44, TrophyIcon.BRONZE_CUP, "Launch Control III", "Accelerated to 60 MPH in under 1.9 seconds", 5, 1900, "Accelerated to 97 KMH in under 1.9 seconds", 1),
	ACCELERATED_TO_60_MPH_IN_UNDER_IV(45, TrophyIcon.SILVER_CUP, "Launch Control IV", "Accelerated to 60 MPH in under 1.7 seconds", 10, 1700, "Accelerated to 97 KMH in under 1.7 seconds", 1),
	ACCELERATED_TO_60_MPH_IN_UNDER_V(46, TrophyIcon.GOLD_CUP, "Launch Control V", "Accelerated to 60 MPH in under 1.55 seconds", 20, 1550, "Accelerated to 97 KMH in under 1.55 seconds", 1),

	/**
	 * A null metric description makes getDescription return the mile wording even when isKm is
	 * true.
	 */
	ACHIVED_A_200_METER_TIME_UNDER_I (47, TrophyIcon.STAR, "Sprinter I", "Achieved a 1/8 mile time under 6.4 seconds", 2, 6400, null, 1),
	ACHIVED_A_200_METER_TIME_UNDER_II (48, TrophyIcon.MEDAL, "Sprinter II", "Achieved a 1/8 mile time under 6.0 seconds", 3, 6000, null, 1),
	ACHIVED_A_200_METER_TIME_UNDER_III(49, TrophyIcon.BRONZE_CUP, "Sprinter III", "Achieved a 1/8 mile time under 5.4 seconds", 5, 5400, null, 1),
	ACHIVED_A_200_METER_TIME_UNDER_IV(50, TrophyIcon.SILVER_CUP, "Sprinter IV", "Achieved a 1/8 mile time under 5.0 seconds", 10, 5000, null, 1),
	ACHIVED_A_200_METER_TIME_UNDER_V (51, TrophyIcon.GOLD_CUP, "Sprinter V", "Achieved a 1/8 mile time under 4.7 seconds", 20, 4700, null, 1),

	ACHIVED_A_400_METER_TIME_UNDER_I (52, TrophyIcon.STAR, "Quarter Mile I", "Achieved a 1/4 mile time under 10.0 seconds", 2, 10000, null, 1),
	ACHIVED_A_400_METER_TIME_UNDER_II (53, TrophyIcon.MEDAL, "Quarter Mile II", "Achieved a 1/4 mile time under 9.2 seconds", 3, 9200, null, 1),
	ACHIVED_A_400_METER_TIME_UNDER_III(54, TrophyIcon.BRONZE_CUP, "Quarter Mile III", "Achieved a 1/4 mile time under 8.3 seconds", 5, 8300, null, 1),
	ACHIVED_A_400_METER_TIME_UNDER_IV(55, TrophyIcon.SILVER_CUP, "Quarter Mile IV", "Achieved a 1/4 mile time under 7.6 seconds", 10, 7600, null, 1),
	ACHIVED_A_400_METER_TIME_UNDER_V(56, TrophyIcon.GOLD_CUP, "Quarter Mile V", "Achieved a 1/4 mile time under 6.9 seconds", 20, 6900, null, 1),

	ACHIVED_A_800_METER_TIME_UNDER_I(57, TrophyIcon.STAR, "Half Mile I", "Achieved a 1/2 mile time under 16.0 seconds", 2, 16000, null, 1),
	ACHIVED_A_800_METER_TIME_UNDER_II(58, TrophyIcon.MEDAL, "Half Mile II", "Achieved a 1/2 mile time under 14.2 seconds", 3, 14200, null, 1),
	ACHIVED_A_800_METER_TIME_UNDER_III(59, TrophyIcon.BRONZE_CUP, "Half Mile III", "Achieved a 1/2 mile time under 13.0 seconds", 5, 13000, null, 1),
	ACHIVED_A_800_METER_TIME_UNDER_IV(60, TrophyIcon.SILVER_CUP, "Half Mile IV", "Achieved a 1/2 mile time under 11.8 seconds", 10, 11800, null, 1),
	ACHIVED_A_800_METER_TIME_UNDER_V(61, TrophyIcon.GOLD_CUP, "Half Mile V", "Achieved a 1/2 mile time under 10.7 seconds", 20, 10700, null, 1),

	SWITCH_GEARS_ATPERFECT_RPM_I(62, TrophyIcon.STAR, "Precise Shifting I", "Switch 10 gears at the perfect RPM", 2, 10),
	SWITCH_GEARS_ATPERFECT_RPM_II(63, TrophyIcon.MEDAL, "Precise Shifting II", "Switch 50 gears at the perfect RPM", 3, 50),
	SWITCH_GEARS_ATPERFECT_RPM_III(64, TrophyIcon.BRONZE_CUP, "Precise Shifting III", "Switch 200 gears at the perfect RPM", 5, 200),
	SWITCH_GEARS_ATPERFECT_RPM_IV(65, TrophyIcon.SILVER_CUP, "Precise Shifting IV", "Switch 500 gears at the perfect RPM", 10, 500),
	SWITCH_GEARS_ATPERFECT_RPM_V(66, TrophyIcon.GOLD_CUP, "Precise Shifting V", "Switch 1000 gears at the perfect RPM", 20, 1000),

	PERFECT_LAUNCH_I(67, TrophyIcon.STAR, "Perfect Timing I", "Launch 5 times at the right RPM", 2, 5),
	PERFECT_LAUNCH_II(68, TrophyIcon.MEDAL, "Perfect Timing II", "Launch 20 times at the right RPM", 3, 20),
	PERFECT_LAUNCH_III(69, TrophyIcon.BRONZE_CUP, "Perfect Timing III", "Launch 100 times at the right RPM", 5, 100),
	PERFECT_LAUNCH_IV(70, TrophyIcon.SILVER_CUP, "Perfect Timing IV", "Launch 200 times at the right RPM", 10, 200),
	PERFECT_LAUNCH_V(71, TrophyIcon.GOLD_CUP, "Perfect Timing V", "Launch 500 times at the right RPM", 20, 500),

	/**
	 * The boolean constructor always enables scaling and uses the mile count as the target, so in
	 * km mode MILEAGE_BONUS_I reports a target of (int)(10 * 1.6f) = 16, matching its kilometre
	 * text.
	 */
	MILEAGE_BONUS_I(72, TrophyIcon.STAR, "Mileage Bonus I", "Drive 10 miles", 2, 10, "Drive 16 kilometers", true),
	MILEAGE_BONUS_II(73, TrophyIcon.MEDAL, "Mileage Bonus II", "Drive 30 miles", 3, 30, "Drive 48 kilometers", true),
	MILEAGE_BONUS_III(74, TrophyIcon.BRONZE_CUP, "Mileage Bonus III", "Drive 60 miles", 5, 60, "Drive 97 kilometers", true),
	MILEAGE_BONUS_IV(75, TrophyIcon.SILVER_CUP, "Mileage Bonus IV", "Drive 100 miles", 10, 100, "Drive 160 kilometers", true),
	MILEAGE_BONUS_V(76, TrophyIcon.GOLD_CUP, "Mileage Bonus V", "Drive 250 miles", 20, 250, "Drive 402 kilometers", true),

	MAXED_OUT_UPGRAIDS_I(77, TrophyIcon.SILVER_CUP, "Maxed Out I", "Fully upgrade at least one bike", 10, 1),
	MAXED_OUT_UPGRAIDS_II(78, TrophyIcon.GOLD_CUP, "Maxed Out II", "Fully upgrade 2 bikes", 30, 2),

	/**
	 * The target comes from the last number (50 up to 1000) through the six-argument constructor,
	 * not from the star count named in the text.
	 */
	BIKE_HAVE_STARS_I(79, TrophyIcon.STAR, "Star Dust I", "Have 1 stars for any bike", 2, 50),
	BIKE_HAVE_STARS_II(80, TrophyIcon.MEDAL, "Star Dust II", "Have 2 stars for any bike", 3, 250),
	BIKE_HAVE_STARS_III(81, TrophyIcon.BRONZE_CUP, "Star Dust III", "Have 3 stars for any bike", 5, 500),
	BIKE_HAVE_STARS_IV(82, TrophyIcon.SILVER_CUP, "Star Dust IV", "Have 4 stars for any bike", 10, 750),
	BIKE_HAVE_STARS_V(83, TrophyIcon.GOLD_CUP, "Star Dust V", "Have 5 stars for any bike", 20, 1000),

	/**
	 * One-off race events with a target of 1, so a single recorded occurrence completes them.
	 */
	DOMINATION(84, TrophyIcon.GOLD_CUP, "Domination", "Stayed in the lead of the entire race", 5, 1),
	AMAZING_COMEBACK(85, TrophyIcon.GOLD_CUP, "Amazing Comeback", "Overtook your opponent right before finish line", 10, 1),

	TILTER_I(86, TrophyIcon.STAR, "Tilter I", "Participate 1 Tournaments", 1, 1),
	TILTER_II(87, TrophyIcon.MEDAL, "Tilter II", "Participate 5 Tournaments", 3, 5),
	TILTER_III(88, TrophyIcon.BRONZE_CUP, "Tilter III", "Participate 20 Tournaments", 5, 20),
	TILTER_IV(89, TrophyIcon.SILVER_CUP, "Tilter IV", "Participate 50 Tournaments", 8, 50),
	TILTER_V(90, TrophyIcon.GOLD_CUP, "Tilter V", "Participate 100 Tournaments", 10, 100),

	MEDALIST_I(91, TrophyIcon.STAR,"Medalist I", "Gain 1 Tournaments medals", 2, 1),
	MEDALIST_II(92, TrophyIcon.MEDAL, "Medalist II", "Gain 5 Tournaments medals", 3, 5),
	MEDALIST_III(93, TrophyIcon.BRONZE_CUP, "Medalist III", "Gain 10 Tournaments medals", 5, 10),
	MEDALIST_IV(94, TrophyIcon.SILVER_CUP, "Medalist IV", "Gain 15 Tournaments medals", 10, 15),
	MEDALIST_V(95, TrophyIcon.GOLD_CUP, "Medalist V", "Gain 20 Tournaments medals", 20, 20),

	UNIVERSAL_DRIVER_I(96, TrophyIcon.STAR, "Universal Rider I", "Won 1 Riders battles", 2, 1),
	UNIVERSAL_DRIVER_II(97, TrophyIcon.MEDAL, "Universal Rider II", "Won 5 Riders battles", 3, 5),
	UNIVERSAL_DRIVER_III(98, TrophyIcon.BRONZE_CUP, "Universal Rider III", "Won 10 Riders battles", 5, 10),
	UNIVERSAL_DRIVER_IV(99, TrophyIcon.SILVER_CUP, "Universal Rider IV", "Won 25 Riders battles", 10, 25),
	UNIVERSAL_DRIVER_V(100, TrophyIcon.GOLD_CUP, "Universal Rider V", "Won 50 Riders battles", 20, 50),

	PRO_TUNER_I(101, TrophyIcon.BRONZE_CUP, "Pro-Tuner I", "Custom tune 1 bikes", 5, 1),
	PRO_TUNER_II(102, TrophyIcon.SILVER_CUP, "Pro-Tuner II", "Custom tune 3 bikes", 10, 3),
	PRO_TUNER_III(103, TrophyIcon.GOLD_CUP, "Pro-Tuner III", "Custom tune 5 bikes", 30, 5),

	FIREWORKS_I(104, TrophyIcon.STAR, "Fireworks I", "Use 50 Nitro to win Online races", 3, 50),
	FIREWORKS_II(105, TrophyIcon.MEDAL, "Fireworks II", "Use 100 Nitro to win Online races", 5, 100),
	FIREWORKS_III(106, TrophyIcon.BRONZE_CUP, "Fireworks III", "Use 200 Nitro to win Online races", 10, 200),
	FIREWORKS_IV(107, TrophyIcon.SILVER_CUP, "Fireworks IV", "Use 500 Nitro to win Online races", 20, 500),
	FIREWORKS_V(108, TrophyIcon.GOLD_CUP, "Fireworks V", "Use 1000 Nitro to win Online races", 50, 1000),

	/**
	 * Collectible-bike entries: each has a target of 1 and a reward of 50.
	 */
	HD_XL1200(109, TrophyIcon.GOLD_CUP, "HD-XL1200", "Get HD-XL1200 Collectible Bike", 50, 1),
	TRIUMPHANT(110, TrophyIcon.GOLD_CUP, "Triumphant", "Get 1949 Trophy Collectible Bike", 50, 1),
	VICTORY(111, TrophyIcon.GOLD_CUP, "Victory", "Get V92SC Collectible Bike", 50, 1);
	
	/**
	 * Shared by getCurrentState and getTimesToComplete; their int casts drop any fraction, e.g. 7
	 * miles gives (int)11.2 = 11.
	 */
	public static final float MILE_KM_RATIO = 1.6f;
	
	/**
	 * Membership here makes isAvailableForAmazon return false for that constant; order in the
	 * array does not matter.
	 */
	public static final Trophy[] AMAZON_EXCLUSION = new Trophy[] {
		ACCELERATED_TO_60_MPH_IN_UNDER_I,
		ACCELERATED_TO_60_MPH_IN_UNDER_II,
		ACCELERATED_TO_60_MPH_IN_UNDER_III,
		ACCELERATED_TO_60_MPH_IN_UNDER_IV,
		ACCELERATED_TO_60_MPH_IN_UNDER_V,
		BIKE_HAVE_STARS_I,
		BIKE_HAVE_STARS_II,
		BIKE_HAVE_STARS_III,
		BIKE_HAVE_STARS_IV,
		BIKE_HAVE_STARS_V,
	};
	
	/**
	 * Each enum constant is a single shared instance, so this flag is global state: setComplete
	 * changes what getIcon, getCurrentState and both list methods return for every caller.
	 */
	private boolean isComplete = false;
	
	private final int id;
	private final TrophyIcon icon;
	private final String name;
	private final String description;
	/**
	 * Optional text shown in km mode; null means the main description is used in both modes.
	 */
	private final String descriptionMeterUnits;
	private final int rewardAP;
	/**
	 * For count entries this equals timesToComplete; for timed entries it is the time limit while
	 * timesToComplete is 1. It is only exposed through getCompletionCondition and takes no part in
	 * progress math here.
	 */
	private final int completionCondition;
	/**
	 * Target in the trophy's base unit, which is miles for the mileage entries; getTimesToComplete
	 * scales it when asked for km.
	 */
	private final int timesToComplete;
	/**
	 * Set to true only by the mileage constructor; every other constructor passes false.
	 */
	private final boolean convertToMetric;
	
	/**
	 * Count form: the threshold doubles as the target, there is no metric text and no scaling.
	 */
	private Trophy(int id, TrophyIcon icon, String name, String description, int rewardAP, int completionCondition) {
		this(id, icon, name, description, rewardAP, completionCondition, null, completionCondition, false);
	}
	
	/**
	 * Timed form: the stored target is always 1, whatever timesToComplete is passed, and scaling
	 * is off.
	 */
	private Trophy(int id, TrophyIcon icon, String name, String description, int rewardAP, 
			int completionCondition, String descriptionMeterUnits, int timesToComplete) {
		this(id, icon, name, description, rewardAP, completionCondition, descriptionMeterUnits, 1, false);
	}
	
	/**
	 * Mileage form: scaling is switched on regardless of the flag's value, and the target equals
	 * completionCondition.
	 */
	private Trophy(int id, TrophyIcon icon, String name, String description, int rewardAP, 
			int completionCondition, String descriptionMeterUnits, boolean convertToMetric) {
		this(id, icon, name, description, rewardAP, completionCondition, descriptionMeterUnits, completionCondition, true);
	}

	/**
	 * Every other constructor delegates here, so this is the only place fields are assigned.
	 */
	private Trophy(int id, TrophyIcon icon, String name, String description, int rewardAP, 
			int completionCondition, String descriptionMeterUnits, int timesToComplete, boolean convertToMetric) {
		this.id = id;
		this.icon = icon;
		this.name = name;
		this.description = description;
		this.rewardAP = rewardAP;
		this.completionCondition = completionCondition;
		this.descriptionMeterUnits = descriptionMeterUnits;
		this.timesToComplete = timesToComplete;
		this.convertToMetric = convertToMetric;
	}
	
	/**
	 * Scans values() in declaration order into a new list on each call, so callers may modify the
	 * result freely. Without an intervening setComplete, each constant lands in exactly one of
	 * this list and getIncompleteTrophies.
	 */
	public static List<Trophy> getCompletedTrophies() {
		List<Trophy> result = new ArrayList<Trophy>();
		for (Trophy trophy : values()) {
			if (trophy.isComplete()) {
				result.add(trophy);
			}
		}
		return result;
	}
	
	/**
	 * Complement of getCompletedTrophies, with the same order and a fresh list each call.
	 */
	public static List<Trophy> getIncompleteTrophies() {
		List<Trophy> result = new ArrayList<Trophy>();
		for (Trophy trophy : values()) {
			if (!trophy.isComplete()) {
				result.add(trophy);
			}
		}
		return result;
	}
	
	public final int getCompletionCondition() { return this.completionCondition; }
	
	/**
	 * Returns a fraction, not a percent: PERFECT_LAUNCH_II with progress 5 of 20 gives 0.25, and a
	 * completed trophy gives 1.0. Both operands use base units, so metric scaling never affects
	 * it.
	 */
	public final float getComplitionPercent() { return getCurrentState(false) / (float)getTimesToComplete(false); }
	
	/**
	 * Once complete, the target is reported instead of the tracked progress, so a finished trophy
	 * always reads as full. Both the completed value and tracked progress are scaled to km here.
	 */
	public final int getCurrentState(boolean isKm) { 
		// A completed trophy returns before TrophyProgress is read, so progress stored there does
		// not matter once the flag is set.
		if (this.isComplete) {
			if (isKm && this.convertToMetric) {
				return (int)(this.timesToComplete * MILE_KM_RATIO);
			}
			return this.timesToComplete;
		}
		// Tracked progress is scaled the same way as the target, so the two stay comparable in km
		// mode.
		if (isKm && this.convertToMetric) {
			return (int)(TrophyProgress.getProgress(this) * MILE_KM_RATIO);
		}
		return TrophyProgress.getProgress(this); 
	}
	
	/**
	 * Launch entries switch to KMH wording; the Sprinter, Quarter Mile and Half Mile rows have no
	 * metric text and keep their mile wording.
	 */
	public final String getDescription(boolean isKm) { return (isKm && this.descriptionMeterUnits != null)? this.descriptionMeterUnits : this.description; }
	
	/**
	 * Looks up a region in the "trophyIcons" group, using the colour region when complete and the
	 * gray one otherwise. All three cups share "cup-gray", so incomplete bronze, silver and gold
	 * cups look the same.
	 */
	public final aa getIcon() { return Assets.getRegion("trophyIcons", this.isComplete()? this.icon.getCompleteRegion() : this.icon.getIncompleteRegion());}
	/**
	 * Returns the TrophyIcon constant name, such as GOLD_CUP, because TrophyIcon does not override
	 * toString; it is not a region name.
	 */
	public final String getIconName() { return this.icon.toString(); }
	
	public final int getId() { return this.id; }
	
	public final String getName() { return this.name; }
	
	public final int getRewardAP() { return this.rewardAP; }
	
	/**
	 * Uses the same truncation as getCurrentState, e.g. MILEAGE_BONUS_II gives (int)(30 * 1.6f) =
	 * 48 in km mode.
	 */
	public final int getTimesToComplete(boolean isKm) {
		if (isKm && this.convertToMetric) {
			return (int)(this.timesToComplete * MILE_KM_RATIO);
		}
		return this.timesToComplete;
	}
	
	/**
	 * Identity scan over the ten excluded constants; any constant not listed is reported as
	 * available.
	 */
	public final boolean isAvailableForAmazon() {
		for (Trophy trop : AMAZON_EXCLUSION) {
			if (trop == this) {
				return false;
			}
		}
		return true;
	}

	public final boolean isComplete() { return this.isComplete; }
	
	/**
	 * This is the only writer of the flag, and it leaves TrophyProgress untouched, so setting it
	 * back to false makes getCurrentState fall back to tracked progress.
	 */
	public final void setComplete(boolean isComplete) { this.isComplete = isComplete; }
	
	/**
	 * Maps each icon kind to a colour region for completed trophies and a gray region for
	 * incomplete ones; getIcon chooses between the two.
	 */
	enum TrophyIcon {
		BRONZE_CUP("cup-bronze-colour","cup-gray"), 
		SILVER_CUP("cup-silver-colour","cup-gray"), 
		GOLD_CUP("cup-golden-colour", "cup-gray"), 
		MEDAL("medal-colour", "medal-gray"), 
		STAR("star-colour", "star-gray"),
		;
		
		private final String completeRegion;
		private final String incompleteRegion;
		
		private TrophyIcon(String completeRegion, String incompleteRegion) {
			this.completeRegion = completeRegion;
			this.incompleteRegion = incompleteRegion;
		}
		
		public final String getCompleteRegion() { return this.completeRegion; }
		public final String getIncompleteRegion() { return this.incompleteRegion; }
	}
}
