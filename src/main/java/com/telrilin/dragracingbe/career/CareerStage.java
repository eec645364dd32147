/*
 * Holds one career stage: an ordered list of main races, each with up to two optional branch
 * races, plus a boss race taken from Boss by stage id. The counting and star methods walk this
 * tree. updateRaceData records a win or better stars, unlocks what comes next and runs
 * TrophyManager checks. Race states use RaceData's values.
 */
package com.telrilin.dragracingbe.career;

import com.telrilin.dragracingbe.model.TrophyManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class CareerStage {

	/**
	 * A value of 0 means not yet computed; see getMaxStars.
	 */
	private int cachedMaxStars = 0;
	private final int stageId;
	private final ArrayList<RaceData> races;
	private final Boss boss;

	public CareerStage(final int sid) {
		stageId = sid;
		races = new ArrayList<RaceData>();
		boss = Boss.getByStageId(sid);
	}

	public final int getStageId() {
		return stageId;
	}

	public final boolean isBossDefeated() {
		return boss.getRaceData().getState() == 2;
	}

	public final Boss getBoss() {
		return boss;
	}

	/**
	 * Counts in order and stops at the first main race that is not won, so won branches after it
	 * are ignored; the boss is checked separately. For example, with mains won, won, open and one
	 * won branch on the first, the count is 3, plus 1 if the boss is won.
	 */
	public final int getCompletedCount() {
		int count = 0;

		for (RaceData rd : races) {
			if (rd.getState() != 2) {
				break;
			} else {
				count++;
				if (rd.getBranch1() != null && rd.getBranch1().getState() == 2) {
					count++;
				}
				if (rd.getBranch2() != null && rd.getBranch2().getState() == 2) {
					count++;
				}
			}
		}
		if (boss.getRaceData().getState() == 2) {
			count++;
		}
		return count;
	}

	/**
	 * Uses the same stop at the first unwon main race, but counts only won branches, not main
	 * races or the boss.
	 */
	public final int getCompletedBranchCount() {
		int count = 0;

		for (RaceData rd : races) {
			if (rd.getState() != 2) {
				break;
			} else {
				if (rd.getBranch1() != null && rd.getBranch1().getState() == 2) {
					count++;
				}
				if (rd.getBranch2() != null && rd.getBranch2().getState() == 2) {
					count++;
				}
			}
		}

		return count;
	}

	public final int getSlotCount() {
		int count = 0;
		for (RaceData rd : races) {
			count++;
			if (rd.getBranch1() != null) {
				count++;
			}
			if (rd.getBranch2() != null) {
				count++;
			}
		}

		// The +1 is the boss slot.
		return count + 1;
	}

	public final int getStars() {
		int allStars = 0;

		for (RaceData rd : races) {
			allStars += rd.getStars();
			if (rd.getBranch1() != null) {
				allStars += rd.getBranch1().getStars();
			}
			if (rd.getBranch2() != null) {
				allStars += rd.getBranch2().getStars();
			}
		}

		return allStars + boss.getRaceData().getStars();
	}

	/**
	 * Three stars per slot, computed on the first call and returned unchanged after that, so races
	 * added later don't change the value. The boss's 3 makes the sum at least 3, so the zero check
	 * only misses before the first computation.
	 */
	public final int getMaxStars() {
		if (cachedMaxStars != 0) {
			return cachedMaxStars;
		} else {
			cachedMaxStars = 0;
			for (RaceData rd : races) {
				cachedMaxStars += 3;
				if (rd.getBranch1() != null) {
					cachedMaxStars += 3;
				}
				if (rd.getBranch2() != null) {
					cachedMaxStars += 3;
				}
			}
			cachedMaxStars += 3;

			return cachedMaxStars;
		}
	}

	public final ArrayList<RaceData> getRaceDatas() {
		return races;
	}

	public final int getLastCompletedIndex() {
		for (int i = races.size() - 1; i >= 0; --i) {
			if (races.get(i).getState() == 2) {
				return i;
			}
		}

		// Also returns 0 when no race is won, so that case looks the same as only index 0 being
		// won.
		return 0;
	}

	public final int getProgressPercent() {
		// For example, 4 won out of 10 slots gives 40.
		return (int) ((float) getCompletedCount() / getSlotCount() * 100.0F);
	}

	public final void addRaceData(final RaceData rd) {
		if (rd != null) {
			races.add(rd);
		}
	}

	public final RaceData getRaceData(final int idx) {
		// An index equal to the race count is the boss slot; a larger index gives null.
		return idx > races.size() ? null : (idx == races.size() ? boss.getRaceData() : races.get(idx));
	}

	/**
	 * Checks the boss first, then each main race followed by its first and second branch. Returns
	 * null when no id matches.
	 */
	public final RaceData findRaceData(final int raceId) {
		if (raceId == boss.getRaceData().getRaceId()) {
			return boss.getRaceData();
		} else {
			Iterator<RaceData> iterator = races.iterator();
			RaceData rd;
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				rd = iterator.next();
				if (rd.getRaceId() == raceId) {
					return rd;
				}

				RaceData r = rd.getBranch1();
				if (r != null && r.getRaceId() == raceId) {
					return r;
				}

				rd = rd.getBranch2();
			} while (rd == null || rd.getRaceId() != raceId);

			return rd;
		}
	}

	/**
	 * Only a change to state 2 is applied and unlocks anything; other state values are ignored and
	 * trigger no checks. Stars are only ever raised.
	 */
	public final void updateRaceData(final int raceId, final int newState, final int stars) {
		System.out.println("updateRaceData id: " + raceId + " state: " + newState);
		final RaceData rd = findRaceData(raceId);

		if (rd.getState() != newState && newState == 2) {
			rd.setState(newState);

			// Thousands digit 2 marks a main race, so this runs for every race whose id isn't a
			// main race id.
			if (rd.getRaceId() / 1000 % 10 != 2) {
				TrophyManager.checkSideRaceTrophies();
			}

			if (rd.equals(boss.getRaceData())) {
				TrophyManager.checkCareerStageCompletion(stageId);
			}

			RaceData branch = rd.getBranch1();
			if (branch != null && branch.getState() == 0) {
				branch.setState(1);
			}
			branch = rd.getBranch2();
			if (branch != null && branch.getState() == 0) {
				branch.setState(1);
			}

			// The boss and the branches aren't in the list, so their index of -1 skips unlocking a
			// next main race.
			final int dataIdx = races.indexOf(rd);
			System.out.println("updateRaceData raceDataIndex: " + dataIdx);
			if (dataIdx >= 0) {
				System.out.println("updateRaceData raceDatas.size(): " + races.size());
				// Winning the last main race opens the boss instead of a next race.
				if (dataIdx != races.size() - 1) {
					final RaceData next = races.get(dataIdx + 1);
					if (next.getState() == 0) {
						next.setState(1);
					}
				} else if (boss.getRaceData().getState() == 0) {
					boss.getRaceData().setState(1);
				}
			}
		}

		if (rd.getStars() < stars) {
			rd.setStars(stars);
			TrophyManager.checkCareerStarTrophies();
			TrophyManager.checkCareerStageStars(stageId);
			if (rd.equals(boss.getRaceData())) {
				TrophyManager.checkBossMissionTrophies();
			}
		}
	}
}
