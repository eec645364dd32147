/*
 * Detects trophy (achievement) unlocks from game events and rewards them. Each public method is a
 * hook that reads progress, either from CareerManager, from the caller's value, or from a static
 * counter kept here. It compares that progress against the Trophy thresholds from
 * getTimesToComplete and marks each met tier complete. It then passes the tier to
 * addTrophyComleted, which grants its reward AP as experience and pushes it onto a shared stack
 * that getNextTrophyCompleted drains. The else-if ladders examine only the lowest open tier per
 * call, while the time hooks and checkTrophysLessOrEqual examine every tier. All state is static
 * and shared by every caller.
 */
package com.telrilin.dragracingbe.model;

import com.telrilin.dragracingbe.career.CareerManager;
import com.telrilin.dragracingbe.career.CareerStage;

import java.util.Stack;

public final class TrophyList {

	private static final Stack<Trophy> trophyCompleted = new Stack<Trophy>();
	
	/**
	 * Grants the trophy's reward AP as player experience, then queues it. It neither checks nor
	 * sets completion itself. Every caller calls setComplete(true) first, and that flag, tested by
	 * isComplete on later calls, is what stops the same trophy being rewarded and queued twice.
	 */
	private static final void addTrophyComleted(final Trophy trophy){
		PlayerInfo.get().addExperience(trophy.getRewardAP());
		trophyCompleted.add(trophy);
	}
	
	/**
	 * Removes and returns the most recently queued trophy, or returns null when nothing is
	 * waiting. To report everything, call it until it returns null.
	 */
	public static final Trophy getNextTrophyCompleted(){
		return (trophyCompleted.size() > 0 ? trophyCompleted.pop() : null);
	}
	
	/**
	 * Number of trophies still waiting in the queue, not the number ever earned. It drops by one
	 * with each successful getNextTrophyCompleted.
	 */
	public static final int getCompletedTrophiesAmount(){
		return trophyCompleted.size();
	}

	/**
	 * Checks the career side-race total against a ladder of five tiers. Because of the else-if
	 * chain, only the lowest incomplete tier is tested per call. If the total already meets the
	 * thresholds of both the 5 and the 10 tier while both are open, this call awards only the 5
	 * tier, and the 10 tier follows on the next call.
	 */
	public static final void WIN_SIDE_RACE_IN_CAREER()
	{
		// Guard on the top tier: once it is complete the method returns without querying
		// CareerManager at all.
		if (!Trophy.WIN_90_SIDE_RACES_IN_CAREER.isComplete())
		{
			// The total is absolute and comes from CareerManager rather than a local counter.
			// Repeat calls with an unchanged total are therefore harmless, and they catch up
			// skipped tiers one per call.
			final int totalSideRacesDone = CareerManager.getTotalSideRacesDone();
			if (!Trophy.WIN_5_SIDE_RACES_IN_CAREER.isComplete())
			{
				if (totalSideRacesDone >= Trophy.WIN_5_SIDE_RACES_IN_CAREER.getTimesToComplete())
				{
					Trophy.WIN_5_SIDE_RACES_IN_CAREER.setComplete(true);
					addTrophyComleted(Trophy.WIN_5_SIDE_RACES_IN_CAREER);
				}
			}
			else if (!Trophy.WIN_10_SIDE_RACES_IN_CAREER.isComplete())
			{
				if (totalSideRacesDone >= Trophy.WIN_10_SIDE_RACES_IN_CAREER.getTimesToComplete())
				{
					Trophy.WIN_10_SIDE_RACES_IN_CAREER.setComplete(true);
					addTrophyComleted(Trophy.WIN_10_SIDE_RACES_IN_CAREER);
				}
			}
			else if (!Trophy.WIN_20_SIDE_RACES_IN_CAREER.isComplete())
			{
				if (totalSideRacesDone >= Trophy.WIN_20_SIDE_RACES_IN_CAREER.getTimesToComplete())
				{
					Trophy.WIN_20_SIDE_RACES_IN_CAREER.setComplete(true);
					addTrophyComleted(Trophy.WIN_20_SIDE_RACES_IN_CAREER);
				}
			}
			else if (!Trophy.WIN_50_SIDE_RACES_IN_CAREER.isComplete())
			{
				if (totalSideRacesDone >= Trophy.WIN_50_SIDE_RACES_IN_CAREER.getTimesToComplete())
				{
					Trophy.WIN_50_SIDE_RACES_IN_CAREER.setComplete(true);
					addTrophyComleted(Trophy.WIN_50_SIDE_RACES_IN_CAREER);
				}
			}
			else if (!Trophy.WIN_90_SIDE_RACES_IN_CAREER.isComplete())
			{
				if (totalSideRacesDone >= Trophy.WIN_90_SIDE_RACES_IN_CAREER.getTimesToComplete())
				{
					Trophy.WIN_90_SIDE_RACES_IN_CAREER.setComplete(true);
					addTrophyComleted(Trophy.WIN_90_SIDE_RACES_IN_CAREER);
				}
			}
			
		}
	}
	
	/**
	 * Same one-tier-per-call ladder as the side races, driven by the total of active career stars
	 * from CareerManager.
	 */
	public static final void GAIN_STARS_IN_CAREER()
	{
		// Top-tier guard: after the 600 tier, no star query is made.
		if (!Trophy.GAIN_600_STARS_IN_CAREER.isComplete())
		{
			final int starsAmount = CareerManager.getTotalActiveStars();
			if (!Trophy.GAIN_50_STARS_IN_CAREER.isComplete())
			{
				if (starsAmount >= Trophy.GAIN_50_STARS_IN_CAREER.getTimesToComplete())
				{
					Trophy.GAIN_50_STARS_IN_CAREER.setComplete(true);
					addTrophyComleted(Trophy.GAIN_50_STARS_IN_CAREER);
				}
			}
			else if (!Trophy.GAIN_100_STARS_IN_CAREER.isComplete())
			{
				if (starsAmount >= Trophy.GAIN_100_STARS_IN_CAREER.getTimesToComplete())
				{
					Trophy.GAIN_100_STARS_IN_CAREER.setComplete(true);
					addTrophyComleted(Trophy.GAIN_100_STARS_IN_CAREER);
				}
			}
			else if (!Trophy.GAIN_200_STARS_IN_CAREER.isComplete())
			{
				if (starsAmount >= Trophy.GAIN_200_STARS_IN_CAREER.getTimesToComplete())
				{
					Trophy.GAIN_200_STARS_IN_CAREER.setComplete(true);
					addTrophyComleted(Trophy.GAIN_200_STARS_IN_CAREER);
				}
			}
			else if (!Trophy.GAIN_400_STARS_IN_CAREER.isComplete())
			{
				if (starsAmount >= Trophy.GAIN_400_STARS_IN_CAREER.getTimesToComplete())
				{
					Trophy.GAIN_400_STARS_IN_CAREER.setComplete(true);
					addTrophyComleted(Trophy.GAIN_400_STARS_IN_CAREER);
				}
			}
			else if (!Trophy.GAIN_600_STARS_IN_CAREER.isComplete())
			{
				if (starsAmount >= Trophy.GAIN_600_STARS_IN_CAREER.getTimesToComplete())
				{
					Trophy.GAIN_600_STARS_IN_CAREER.setComplete(true);
					addTrophyComleted(Trophy.GAIN_600_STARS_IN_CAREER);
				}
			}
		}
	}

	/**
	 * Single-tier check of the active stars earned on boss missions, read afresh from
	 * CareerManager each call. It does nothing once the trophy is complete.
	 */
	public static final void GAIN_BOSS_STARS_IN_CAREER()
	{
		if (!Trophy.GAIN_20_STARS_IN_BOSS_MISSIONS_IN_CAREER.isComplete())
		{
			final int starsAmount = CareerManager.getTotalActiveStarsOnBoss();
			if (starsAmount >= Trophy.GAIN_20_STARS_IN_BOSS_MISSIONS_IN_CAREER.getTimesToComplete())
			{
				Trophy.GAIN_20_STARS_IN_BOSS_MISSIONS_IN_CAREER.setComplete(true);
				addTrophyComleted(Trophy.GAIN_20_STARS_IN_BOSS_MISSIONS_IN_CAREER);
			}
		}
	}

	/**
	 * Looks up stage id through CareerManager.getStage. It awards the trophy the first time the
	 * stage's active stars equal its total stars. A stage reporting zero of zero also matches.
	 */
	public static final void GAIN_MAXIMUM_STARS_IN_CAREER_STAGE(int id) {
		if (!Trophy.GAIN_MAXIMUM_STARS_AT_ANY_CAREER_STAGE.isComplete()) {
			final CareerStage cs = CareerManager.getStage(id);
			if (cs.getActiveStars() == cs.getTotalStars()) {
				Trophy.GAIN_MAXIMUM_STARS_AT_ANY_CAREER_STAGE.setComplete(true);
				addTrophyComleted(Trophy.GAIN_MAXIMUM_STARS_AT_ANY_CAREER_STAGE);
			}
		}
	}
	
	/**
	 * The stage argument must equal the number of the lowest stage trophy still open. Reporting
	 * stage 3 while stage 1 is open awards nothing, and stage 3 must be reported again after 1 and
	 * 2 are done. Stage 10 maps to COMPLETE_CAREER once stages 1 to 9 are complete.
	 */
	public static final void CAREER_STAGE_COMPLETE(int stage) {
		// Top guard: once COMPLETE_CAREER is set, all later stage reports are ignored.
		if (!Trophy.COMPLETE_CAREER.isComplete()) {
			if (!Trophy.COMPLETE_STAGE_1.isComplete()) {
				if (stage == 1) {
					Trophy.COMPLETE_STAGE_1.setComplete(true);
					addTrophyComleted(Trophy.COMPLETE_STAGE_1);
				}
			} else if (!Trophy.COMPLETE_STAGE_2.isComplete()) {
				if (stage == 2) {
					Trophy.COMPLETE_STAGE_2.setComplete(true);
					addTrophyComleted(Trophy.COMPLETE_STAGE_2);
				}
			} else if (!Trophy.COMPLETE_STAGE_3.isComplete()) {
				if (stage == 3) {
					Trophy.COMPLETE_STAGE_3.setComplete(true);
					addTrophyComleted(Trophy.COMPLETE_STAGE_3);
				}
			} else if (!Trophy.COMPLETE_STAGE_4.isComplete()) {
				if (stage == 4) {
					Trophy.COMPLETE_STAGE_4.setComplete(true);
					addTrophyComleted(Trophy.COMPLETE_STAGE_4);
				}
			} else if (!Trophy.COMPLETE_STAGE_5.isComplete()) {
				if (stage == 5) {
					Trophy.COMPLETE_STAGE_5.setComplete(true);
					addTrophyComleted(Trophy.COMPLETE_STAGE_5);
				}
			} else if (!Trophy.COMPLETE_STAGE_6.isComplete()) {
				if (stage == 6) {
					Trophy.COMPLETE_STAGE_6.setComplete(true);
					addTrophyComleted(Trophy.COMPLETE_STAGE_6);
				}
			} else if (!Trophy.COMPLETE_STAGE_7.isComplete()) {
				if (stage == 7) {
					Trophy.COMPLETE_STAGE_7.setComplete(true);
					addTrophyComleted(Trophy.COMPLETE_STAGE_7);
				}
			} else if (!Trophy.COMPLETE_STAGE_8.isComplete()) {
				if (stage == 8) {
					Trophy.COMPLETE_STAGE_8.setComplete(true);
					addTrophyComleted(Trophy.COMPLETE_STAGE_8);
				}
			} else if (!Trophy.COMPLETE_STAGE_9.isComplete()) {
				if (stage == 9) {
					Trophy.COMPLETE_STAGE_9.setComplete(true);
					addTrophyComleted(Trophy.COMPLETE_STAGE_9);
				}
			} else if (!Trophy.COMPLETE_CAREER.isComplete()) {
				if (stage == 10) {
					Trophy.COMPLETE_CAREER.setComplete(true);
					addTrophyComleted(Trophy.COMPLETE_CAREER);
				}
			}
		}
	}

	/**
	 * Compares elo with the elo of each Rank in turn (BEGINNER, AMATEUR, HEADLINER, LEADER,
	 * MASTER) for the rank trophies 1, 3, 5, 7 and 10. Only the lowest open tier is tested per
	 * call. An elo already above MASTER's from the start therefore needs five calls to award all
	 * five trophies.
	 */
	public static final void GAIN_RANK(int elo)
	{
		// Guard on the last rank trophy: once it is set, elo updates are ignored.
		if (!Trophy.GAIN_RANK_10.isComplete()) {
			if (!Trophy.GAIN_RANK_1.isComplete()) {
				if (Rank.BEGINNER.getElo() <= elo) {
					Trophy.GAIN_RANK_1.setComplete(true);
					addTrophyComleted(Trophy.GAIN_RANK_1);
				}
			} else if (!Trophy.GAIN_RANK_3.isComplete()) {
				if (Rank.AMATEUR.getElo() <= elo) {
					Trophy.GAIN_RANK_3.setComplete(true);
					addTrophyComleted(Trophy.GAIN_RANK_3);
				}
			} else if (!Trophy.GAIN_RANK_5.isComplete()) {
				if (Rank.HEADLINER.getElo() <= elo) {
					Trophy.GAIN_RANK_5.setComplete(true);
					addTrophyComleted(Trophy.GAIN_RANK_5);
				}
			} else if (!Trophy.GAIN_RANK_7.isComplete()) {
				if (Rank.LEADER.getElo() <= elo) {
					Trophy.GAIN_RANK_7.setComplete(true);
					addTrophyComleted(Trophy.GAIN_RANK_7);
				}
			} else if (!Trophy.GAIN_RANK_10.isComplete()) {
				if (Rank.MASTER.getElo() <= elo) {
					Trophy.GAIN_RANK_10.setComplete(true);
					addTrophyComleted(Trophy.GAIN_RANK_10);
				}
			}
		}
	}
	

	/**
	 * Face-to-face progress counters. They live only in static memory and start at zero when the
	 * class loads; none of this code saves or restores them. Each stops changing once its ladder's
	 * top tier is complete.
	 */
	private static int face_to_fase_race_finished_counter = 0;
	private static int face_to_fase_race_win_counter = 0;
	private static int face_to_fase_race_win_in_row_counter = 0;
	/**
	 * Entry point after each face-to-face race. win equal to 1 means a win; any other value is
	 * treated as a loss. The win and streak checks run before the participation check. Because the
	 * queue is last-in first-out, a participation trophy from the same race is popped before a win
	 * trophy.
	 */
	public static final void FACE_TO_FACE_RACE_FINISHED(int win)
	{
		// Only wins feed the win counter.
		if (win == 1)FACE_TO_FACE_RACE_WIN();	
		// Runs for every result, not only wins, because a loss must reset the streak counter.
		WIN_FACE_TO_FACE_RACES_IN_A_ROW(win);
		if (!Trophy.PARTICIPATE_100_FACE_TO_FACE_RACES.isComplete()) {
			// Incremented only while the top participation tier is open, so it freezes once that
			// tier is done.
			face_to_fase_race_finished_counter++;

			if (!Trophy.PARTICIPATE_5_FACE_TO_FACE_RACES.isComplete()) {
				if (face_to_fase_race_finished_counter >= Trophy.PARTICIPATE_5_FACE_TO_FACE_RACES.getTimesToComplete()) {
					Trophy.PARTICIPATE_5_FACE_TO_FACE_RACES.setComplete(true);
					addTrophyComleted(Trophy.PARTICIPATE_5_FACE_TO_FACE_RACES);
				}
			} else if (!Trophy.PARTICIPATE_10_FACE_TO_FACE_RACES.isComplete()) {
				if (face_to_fase_race_finished_counter >= Trophy.PARTICIPATE_10_FACE_TO_FACE_RACES.getTimesToComplete()) {
					Trophy.PARTICIPATE_10_FACE_TO_FACE_RACES.setComplete(true);
					addTrophyComleted(Trophy.PARTICIPATE_10_FACE_TO_FACE_RACES);
				}
			} else if (!Trophy.PARTICIPATE_20_FACE_TO_FACE_RACES.isComplete()) {
				if (face_to_fase_race_finished_counter >= Trophy.PARTICIPATE_20_FACE_TO_FACE_RACES.getTimesToComplete()) {
					Trophy.PARTICIPATE_20_FACE_TO_FACE_RACES.setComplete(true);
					addTrophyComleted(Trophy.PARTICIPATE_20_FACE_TO_FACE_RACES);
				}
			} else if (!Trophy.PARTICIPATE_50_FACE_TO_FACE_RACES.isComplete()) {
				if (face_to_fase_race_finished_counter >= Trophy.PARTICIPATE_50_FACE_TO_FACE_RACES.getTimesToComplete()) {
					Trophy.PARTICIPATE_50_FACE_TO_FACE_RACES.setComplete(true);
					addTrophyComleted(Trophy.PARTICIPATE_50_FACE_TO_FACE_RACES);
				}
			} else if (!Trophy.PARTICIPATE_100_FACE_TO_FACE_RACES.isComplete()) {
				if (face_to_fase_race_finished_counter >= Trophy.PARTICIPATE_100_FACE_TO_FACE_RACES.getTimesToComplete()) {
					Trophy.PARTICIPATE_100_FACE_TO_FACE_RACES.setComplete(true);
					addTrophyComleted(Trophy.PARTICIPATE_100_FACE_TO_FACE_RACES);
				}
			}
		}
	}
	
	/**
	 * Public in its own right. Calling it directly as well as through FACE_TO_FACE_RACE_FINISHED
	 * counts the same win twice.
	 */
	public static final void FACE_TO_FACE_RACE_WIN()
	{
		if (!Trophy.WIN_100_FACE_TO_FACE_RACES.isComplete()) {
			// Counts only while the top win tier is open; after that the counter stays at its last
			// value.
			face_to_fase_race_win_counter++;

			if (!Trophy.WIN_5_FACE_TO_FACE_RACES.isComplete()) {
				if (face_to_fase_race_win_counter >= Trophy.WIN_5_FACE_TO_FACE_RACES.getTimesToComplete()) {
					Trophy.WIN_5_FACE_TO_FACE_RACES.setComplete(true);
					addTrophyComleted(Trophy.WIN_5_FACE_TO_FACE_RACES);
				}
			} else if (!Trophy.WIN_10_FACE_TO_FACE_RACES.isComplete()) {
				if (face_to_fase_race_win_counter >= Trophy.WIN_10_FACE_TO_FACE_RACES.getTimesToComplete()) {
					Trophy.WIN_10_FACE_TO_FACE_RACES.setComplete(true);
					addTrophyComleted(Trophy.WIN_10_FACE_TO_FACE_RACES);
				}
			} else if (!Trophy.WIN_20_FACE_TO_FACE_RACES.isComplete()) {
				if (face_to_fase_race_win_counter >= Trophy.WIN_20_FACE_TO_FACE_RACES.getTimesToComplete()) {
					Trophy.WIN_20_FACE_TO_FACE_RACES.setComplete(true);
					addTrophyComleted(Trophy.WIN_20_FACE_TO_FACE_RACES);
				}
			} else if (!Trophy.WIN_40_FACE_TO_FACE_RACES.isComplete()) {
				if (face_to_fase_race_win_counter >= Trophy.WIN_40_FACE_TO_FACE_RACES.getTimesToComplete()) {
					Trophy.WIN_40_FACE_TO_FACE_RACES.setComplete(true);
					addTrophyComleted(Trophy.WIN_40_FACE_TO_FACE_RACES);
				}
			} else if (!Trophy.WIN_100_FACE_TO_FACE_RACES.isComplete()) {
				if (face_to_fase_race_win_counter >= Trophy.WIN_100_FACE_TO_FACE_RACES.getTimesToComplete()) {
					Trophy.WIN_100_FACE_TO_FACE_RACES.setComplete(true);
					addTrophyComleted(Trophy.WIN_100_FACE_TO_FACE_RACES);
				}
			}
		}
	}
		
	/**
	 * Maintains the current winning streak and checks it against the streak ladder, one tier per
	 * call. Like the win hook it is also called by FACE_TO_FACE_RACE_FINISHED, so a direct call
	 * would double-count.
	 */
	public static final void WIN_FACE_TO_FACE_RACES_IN_A_ROW(int win)
	{
		if (!Trophy.WIN_10_FACE_TO_FACE_RACES_IN_A_ROW.isComplete()) {
			// A win extends the streak and anything else resets it. Results win, win, loss, win
			// give 1, 2, 0, 1. The streak of 2 is the moment the 2-in-a-row tier can unlock.
			if (win == 1)face_to_fase_race_win_in_row_counter++;
			else face_to_fase_race_win_in_row_counter = 0;
			
			if (!Trophy.WIN_2_FACE_TO_FACE_RACES_IN_A_ROW.isComplete()) {
				if (face_to_fase_race_win_in_row_counter >= Trophy.WIN_2_FACE_TO_FACE_RACES_IN_A_ROW.getTimesToComplete()) {
				Trophy.WIN_2_FACE_TO_FACE_RACES_IN_A_ROW.setComplete(true);
				addTrophyComleted(Trophy.WIN_2_FACE_TO_FACE_RACES_IN_A_ROW);
				}
			}else if (!Trophy.WIN_5_FACE_TO_FACE_RACES_IN_A_ROW.isComplete()) {
					if (face_to_fase_race_win_in_row_counter >= Trophy.WIN_5_FACE_TO_FACE_RACES_IN_A_ROW.getTimesToComplete()) {
				Trophy.WIN_5_FACE_TO_FACE_RACES_IN_A_ROW.setComplete(true);
				addTrophyComleted(Trophy.WIN_5_FACE_TO_FACE_RACES_IN_A_ROW);
				}
			}else if (!Trophy.WIN_10_FACE_TO_FACE_RACES_IN_A_ROW.isComplete()) {
					if (face_to_fase_race_win_in_row_counter >= Trophy.WIN_10_FACE_TO_FACE_RACES_IN_A_ROW.getTimesToComplete()) {
				Trophy.WIN_10_FACE_TO_FACE_RACES_IN_A_ROW.setComplete(true);
				addTrophyComleted(Trophy.WIN_10_FACE_TO_FACE_RACES_IN_A_ROW);
				}
			}
		}
	}

	public static final void ACCELERATED_TO_60_MPH_IN_UNDER(int time)
	{
		// Races in TEST_DRIVE mode never count toward any time trophy. The mode is read from
		// GameState on every call.
		if (GameState.get().getRaceParams().getRaceMode() != RaceParams.RaceMode.TEST_DRIVE) {
			// Once tier V is complete, the whole block is skipped, whatever state the lower tiers
			// are in.
			if (!Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_V.isComplete()) {
				if (!Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_I.isComplete()) {
					if (time <= Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_I.getTimesToComplete()) {
						Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_I.setComplete(true);
						addTrophyComleted(Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_I);
					}
				}
				if (!Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_II.isComplete()) {
					if (time <= Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_II.getTimesToComplete()) {
						Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_II.setComplete(true);
						addTrophyComleted(Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_II);
					}
				}
				if (!Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_III.isComplete()) {
					if (time <= Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_III.getTimesToComplete()) {
						Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_III.setComplete(true);
						addTrophyComleted(Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_III);
					}
				}
				if (!Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_IV.isComplete()) {
					if (time <= Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_IV.getTimesToComplete()) {
						Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_IV.setComplete(true);
						addTrophyComleted(Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_IV);
					}
				}
				if (!Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_V.isComplete()) {
					if (time <= Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_V.getTimesToComplete()) {
						Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_V.setComplete(true);
						addTrophyComleted(Trophy.ACCELERATED_TO_60_MPH_IN_UNDER_V);
					}
				}
			}
		}
	}
	
	/**
	 * Same independent-tier check as the 60 mph hook, for a 200-metre time. Time must be at or
	 * below each tier's threshold, and several tiers can unlock at once.
	 */
	public static final void ACHIVED_A_200_METER_TIME_UNDER(int time)
	{
		// Test drives are excluded here too.
		if (GameState.get().getRaceParams().getRaceMode() != RaceParams.RaceMode.TEST_DRIVE) {
			if (!Trophy.ACHIVED_A_200_METER_TIME_UNDER_V.isComplete()) {
				if (!Trophy.ACHIVED_A_200_METER_TIME_UNDER_I.isComplete()) {
					if (time <= Trophy.ACHIVED_A_200_METER_TIME_UNDER_I.getTimesToComplete()) {
						Trophy.ACHIVED_A_200_METER_TIME_UNDER_I.setComplete(true);
						addTrophyComleted(Trophy.ACHIVED_A_200_METER_TIME_UNDER_I);
					}
				}
				if (!Trophy.ACHIVED_A_200_METER_TIME_UNDER_II.isComplete()) {
					if (time <= Trophy.ACHIVED_A_200_METER_TIME_UNDER_II.getTimesToComplete()) {
						Trophy.ACHIVED_A_200_METER_TIME_UNDER_II.setComplete(true);
						addTrophyComleted(Trophy.ACHIVED_A_200_METER_TIME_UNDER_II);
					}
				}
				if (!Trophy.ACHIVED_A_200_METER_TIME_UNDER_III.isComplete()) {
					if (time <= Trophy.ACHIVED_A_200_METER_TIME_UNDER_III.getTimesToComplete()) {
						Trophy.ACHIVED_A_200_METER_TIME_UNDER_III.setComplete(true);
						addTrophyComleted(Trophy.ACHIVED_A_200_METER_TIME_UNDER_III);
					}
				}
				if (!Trophy.ACHIVED_A_200_METER_TIME_UNDER_IV.isComplete()) {
					if (time <= Trophy.ACHIVED_A_200_METER_TIME_UNDER_IV.getTimesToComplete()) {
						Trophy.ACHIVED_A_200_METER_TIME_UNDER_IV.setComplete(true);
						addTrophyComleted(Trophy.ACHIVED_A_200_METER_TIME_UNDER_IV);
					}
				}
				if (!Trophy.ACHIVED_A_200_METER_TIME_UNDER_V.isComplete()) {
					if (time <= Trophy.ACHIVED_A_200_METER_TIME_UNDER_V.getTimesToComplete()) {
						Trophy.ACHIVED_A_200_METER_TIME_UNDER_V.setComplete(true);
						addTrophyComleted(Trophy.ACHIVED_A_200_METER_TIME_UNDER_V);
					}
				}
			}
		}
	}
	
	/**
	 * Same independent-tier check, for a 400-metre time.
	 */
	public static final void ACHIVED_A_400_METER_TIME_UNDER(int time)
	{
		if (GameState.get().getRaceParams().getRaceMode() != RaceParams.RaceMode.TEST_DRIVE) {
			if (!Trophy.ACHIVED_A_400_METER_TIME_UNDER_V.isComplete()) {
				if (!Trophy.ACHIVED_A_400_METER_TIME_UNDER_I.isComplete()) {
					if (time <= Trophy.ACHIVED_A_400_METER_TIME_UNDER_I.getTimesToComplete()) {
						Trophy.ACHIVED_A_400_METER_TIME_UNDER_I.setComplete(true);
						addTrophyComleted(Trophy.ACHIVED_A_400_METER_TIME_UNDER_I);
					}
				}
				if (!Trophy.ACHIVED_A_400_METER_TIME_UNDER_II.isComplete()) {
					if (time <= Trophy.ACHIVED_A_400_METER_TIME_UNDER_II.getTimesToComplete()) {
						Trophy.ACHIVED_A_400_METER_TIME_UNDER_II.setComplete(true);
						addTrophyComleted(Trophy.ACHIVED_A_400_METER_TIME_UNDER_II);
					}
				}
				if (!Trophy.ACHIVED_A_400_METER_TIME_UNDER_III.isComplete()) {
					if (time <= Trophy.ACHIVED_A_400_METER_TIME_UNDER_III.getTimesToComplete()) {
						Trophy.ACHIVED_A_400_METER_TIME_UNDER_III.setComplete(true);
						addTrophyComleted(Trophy.ACHIVED_A_400_METER_TIME_UNDER_III);
					}
				}
				if (!Trophy.ACHIVED_A_400_METER_TIME_UNDER_IV.isComplete()) {
					if (time <= Trophy.ACHIVED_A_400_METER_TIME_UNDER_IV.getTimesToComplete()) {
						Trophy.ACHIVED_A_400_METER_TIME_UNDER_IV.setComplete(true);
						addTrophyComleted(Trophy.ACHIVED_A_400_METER_TIME_UNDER_IV);
					}
				}
				if (!Trophy.ACHIVED_A_400_METER_TIME_UNDER_V.isComplete()) {
					if (time <= Trophy.ACHIVED_A_400_METER_TIME_UNDER_V.getTimesToComplete()) {
						Trophy.ACHIVED_A_400_METER_TIME_UNDER_V.setComplete(true);
						addTrophyComleted(Trophy.ACHIVED_A_400_METER_TIME_UNDER_V);
					}
				}
			}
		}
	}
	
	/**
	 * Same independent-tier check, for an 800-metre time.
	 */
	public static final void ACHIVED_A_800_METER_TIME_UNDER(int time)
	{
		if (GameState.get().getRaceParams().getRaceMode() != RaceParams.RaceMode.TEST_DRIVE) {
			if (!Trophy.ACHIVED_A_800_METER_TIME_UNDER_V.isComplete()) {
				if (!Trophy.ACHIVED_A_800_METER_TIME_UNDER_I.isComplete()) {
					if (time <= Trophy.ACHIVED_A_800_METER_TIME_UNDER_I.getTimesToComplete()) {
						Trophy.ACHIVED_A_800_METER_TIME_UNDER_I.setComplete(true);
						addTrophyComleted(Trophy.ACHIVED_A_800_METER_TIME_UNDER_I);
					}
				}
				if (!Trophy.ACHIVED_A_800_METER_TIME_UNDER_II.isComplete()) {
					if (time <= Trophy.ACHIVED_A_800_METER_TIME_UNDER_II.getTimesToComplete()) {
						Trophy.ACHIVED_A_800_METER_TIME_UNDER_II.setComplete(true);
						addTrophyComleted(Trophy.ACHIVED_A_800_METER_TIME_UNDER_II);
					}
				}
				if (!Trophy.ACHIVED_A_800_METER_TIME_UNDER_III.isComplete()) {
					if (time <= Trophy.ACHIVED_A_800_METER_TIME_UNDER_III.getTimesToComplete()) {
						Trophy.ACHIVED_A_800_METER_TIME_UNDER_III.setComplete(true);
						addTrophyComleted(Trophy.ACHIVED_A_800_METER_TIME_UNDER_III);
					}
				}
				if (!Trophy.ACHIVED_A_800_METER_TIME_UNDER_IV.isComplete()) {
					if (time <= Trophy.ACHIVED_A_800_METER_TIME_UNDER_IV.getTimesToComplete()) {
						Trophy.ACHIVED_A_800_METER_TIME_UNDER_IV.setComplete(true);
						addTrophyComleted(Trophy.ACHIVED_A_800_METER_TIME_UNDER_IV);
					}
				}
				if (!Trophy.ACHIVED_A_800_METER_TIME_UNDER_V.isComplete()) {
					if (time <= Trophy.ACHIVED_A_800_METER_TIME_UNDER_V.getTimesToComplete()) {
						Trophy.ACHIVED_A_800_METER_TIME_UNDER_V.setComplete(true);
						addTrophyComleted(Trophy.ACHIVED_A_800_METER_TIME_UNDER_V);
					}
				}
			}
		}
	}
	
	/**
	 * Running total of perfect gear shifts across non-test races. It is memory-only like the
	 * face-to-face counters.
	 */
	private static int perfect_shift_counter = 0;
	/**
	 * count is added to the total, so one call can report a whole race's shifts. The total is then
	 * checked against every open tier at once.
	 */
	public static final void SWITCH_GEARS_ATPERFECT_RPM(int count)
	{
		if (GameState.get().getRaceParams().getRaceMode() != RaceParams.RaceMode.TEST_DRIVE) {
			if (!Trophy.SWITCH_GEARS_ATPERFECT_RPM_V.isComplete()) {
				// Added only while tier V is open, so the total freezes after the last tier.
				perfect_shift_counter += count;
				
				// The array order sets the order tiers are tested and queued, lowest tier first.
				Trophy[] trarr = new Trophy[]{
				Trophy.SWITCH_GEARS_ATPERFECT_RPM_I,
				Trophy.SWITCH_GEARS_ATPERFECT_RPM_II,
				Trophy.SWITCH_GEARS_ATPERFECT_RPM_III,
				Trophy.SWITCH_GEARS_ATPERFECT_RPM_IV,
				Trophy.SWITCH_GEARS_ATPERFECT_RPM_V};
				checkTrophysLessOrEqual(trarr, perfect_shift_counter);
			}
		}
	}
	
	/**
	 * Running total of perfect launches in non-test races, incremented by exactly one per call.
	 */
	private static int perfect_launch_counter = 0;
	public static final void PERFECT_LAUNCH()
	{
		if (GameState.get().getRaceParams().getRaceMode() != RaceParams.RaceMode.TEST_DRIVE) {
			if (!Trophy.PERFECT_LAUNCH_V.isComplete()) {
				perfect_launch_counter++;
				Trophy[] trarr = new Trophy[]{
				Trophy.PERFECT_LAUNCH_I,
				Trophy.PERFECT_LAUNCH_II,
				Trophy.PERFECT_LAUNCH_III,
				Trophy.PERFECT_LAUNCH_IV,
				Trophy.PERFECT_LAUNCH_V};
				checkTrophysLessOrEqual(trarr, perfect_launch_counter);
			}
		}
	}
	/**
	 * Mileage accumulates as a float so fractional amounts are kept between calls.
	 */
	private static float mile_counter = 0;
	/**
	 * Adds count to the mileage total outside test drives and checks the five mileage tiers.
	 */
	public static final void MILEAGE_BONUS(float count)
	{
		if (GameState.get().getRaceParams().getRaceMode() != RaceParams.RaceMode.TEST_DRIVE) {
			if (!Trophy.MILEAGE_BONUS_V.isComplete()) {
				mile_counter += count;

				Trophy[] trarr = new Trophy[]{
				Trophy.MILEAGE_BONUS_I,
				Trophy.MILEAGE_BONUS_II,
				Trophy.MILEAGE_BONUS_III,
				Trophy.MILEAGE_BONUS_IV,
				Trophy.MILEAGE_BONUS_V};
				// The cast truncates the total for comparison only. With a total of 9.7, tiers are
				// checked against 9, so a tier needing 10 waits until the stored total reaches
				// 10.0; the fraction stays in mile_counter.
				checkTrophysLessOrEqual(trarr, (int)mile_counter);
			}
		}
	}

	/**
	 * Unlike the else-if ladders, this tests every tier in the array. Each open tier whose
	 * getTimesToComplete value param meets or exceeds is marked complete and queued. If two tiers
	 * needed 10 and 20, a param of 25 would award both in one call, in array order.
	 */
	private static final void checkTrophysLessOrEqual(Trophy[] trarr, int param)
	{
		for (int i = 0; i < trarr.length; i++)
		{
			// Completed tiers are skipped, so repeated calls with a growing param never reward a
			// tier twice.
			if (!trarr[i].isComplete())
			{
				if (param >= trarr[i].getTimesToComplete())
				{
					trarr[i].setComplete(true);
					addTrophyComleted(trarr[i]);
				}
			}
		}
	}


}
