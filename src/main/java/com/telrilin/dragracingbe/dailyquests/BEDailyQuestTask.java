/*
 * Checks whether a race result satisfies a daily quest task and tracks progress toward it. The
 * constructors sort the task's TaskParams by tid into lists for mode, distance, action, good,
 * stat, bike and level, and also keep single repeat, nitro and friend params. The result passed to
 * update is another BEDailyQuestTask, so its params are sorted the same way. update checks each
 * category the task defines against the result's matching list and returns false at the first
 * miss. It then applies the rule of the task's first action and finally counts repetitions. A
 * shared TaskProgress object carries gained goods, spent nitro or repeat counts across update
 * calls.
 */
package com.telrilin.dragracingbe.dailyquests;

import java.util.ArrayList;

import com.telrilin.dragracingbe.model.RaceParams;

/**
 * An instance is either a quest definition or, when passed to update, the result being checked; of
 * the result, update reads only the category lists and the friend and nitro params.
 */
public final class BEDailyQuestTask extends QuestTask {

	/**
	 * Set to true by update once every check passes; nothing in this class sets it back to false.
	 */
	boolean completed = false;
	int tally = 0;
	/**
	 * Each list holds the params whose tid belongs to one of the enums below; the enums' tid sets
	 * don't overlap, so a param lands in at most one of these lists.
	 */
	ArrayList<TaskParam> modeParams = new ArrayList<>();
	ArrayList<TaskParam> distanceParams = new ArrayList<>();
	ArrayList<TaskParam> actionParams = new ArrayList<>();
	ArrayList<TaskParam> goodParams = new ArrayList<>();
	ArrayList<TaskParam> statParams = new ArrayList<>();
	ArrayList<TaskParam> bikeParams = new ArrayList<>();
	ArrayList<TaskParam> levelParams = new ArrayList<>();
	boolean processed = false;

	// additional params
	TaskParam repeatParam;
	TaskParam nitroParam;
	TaskParam friendParam;

	/**
	 * Created in sortTasks for a good or repeat param; if both occur, the one later in getParams()
	 * replaces the earlier. Stays null for tasks with neither.
	 */
	TaskProgress progress;

	/**
	 * Field initializers run after super returns and before sortTasks, so the lists already exist
	 * when sortTasks fills them from getParams().
	 */
	public BEDailyQuestTask(String[] strings, TaskParam[] params) {
		super(strings, params);
		sortTasks();
	}
	public BEDailyQuestTask(TaskParam... params) {
		super( params);
		sortTasks();
	}
	/**
	 * check if participating modes are satisfied
	 */
	private boolean matchesModes(ArrayList<TaskParam> checkNeed) {
		// CHECK MODES
		if (checkNeed == null || checkNeed.size() <= 0) {
			return false;
		}
		// Returns true as soon as any required mode tid appears among the given ones, so a task
		// listing several modes accepts any one of them; a null or empty given list always fails.
		boolean isModeCompleted = false;
		// first loop - check participation modes
		l1: for (TaskParam need : modeParams) {
			// second loop - read the given modes for comparance
			for (TaskParam given : checkNeed) {
				if (need.tid == given.tid) {
					isModeCompleted = true;
					break l1;
				}
			}
		}
		return isModeCompleted;
	}
	/**
	 * Uses the same any-of rule as the mode check, applied to distance tids; e.g. a task needing
	 * tid 29 passes a result that carries 28 and 29.
	 */
	private boolean matchesDistances(ArrayList<TaskParam> checkDistance) {
		if (checkDistance == null || checkDistance.size() <= 0) {
			return false;
		}
		boolean isDistanceCompleted = false;
		l1: for (TaskParam needDistance : distanceParams) {
			for (TaskParam given : checkDistance) {
				if (needDistance.tid == given.tid) {
					isDistanceCompleted = true;
					break l1;
				}
			}
		}
		return isDistanceCompleted;
	}
	/**
	 * Returns the matching given param rather than a flag, because update later compares its
	 * value. The match comes from the first required action in list order that the result
	 * contains.
	 */
	private TaskParam findAction(ArrayList<TaskParam> checkAction) {
		if (checkAction == null || checkAction.size() <= 0) {
			return null;
		}
		TaskParam isCompleted = null;
		l1: for (TaskParam needAction : actionParams) {
			for (TaskParam given : checkAction) {
				if (needAction.tid == given.tid) {
					isCompleted = given;
					break l1;
				}
			}
		}
		return isCompleted;
	}
	/**
	 * Uses the same search as findAction; update then compares the found value only against the
	 * task's first stat param.
	 */
	private TaskParam findStat(ArrayList<TaskParam> checkStat) {
		if (checkStat == null || checkStat.size() <= 0) {
			return null;
		}
		TaskParam isCompleted = null;
		l1: for (TaskParam needStat : statParams) {
			for (TaskParam given : checkStat) {
				if (needStat.tid == given.tid) {
					isCompleted = given;
					break l1;
				}
			}
		}
		return isCompleted;
	}
	/**
	 * Returns the result's good param so that update can add its value to the progress; returns
	 * null when none of the required goods appear.
	 */
	private TaskParam findGood(ArrayList<TaskParam> checkGood) {
		if (checkGood == null || checkGood.size() <= 0) {
			return null;
		}
		TaskParam foundGood = null;
		l1: for (TaskParam needGood : goodParams) {
			for (TaskParam given : checkGood) {
				if (needGood.tid == given.tid) {
					foundGood = given;
					break l1;
				}
			}
		}
		return foundGood;
	}
	private boolean matchesLevels(ArrayList<TaskParam> checkLevel) {
		// CHECK LEVELS
		if (checkLevel == null || checkLevel.size() <= 0) {
			return false;
		}
		// Unlike the other matchers, this compares values, not tids, because sortTasks puts only
		// tid 58 params here; e.g. a needed value of 3 matches a given 3 but not a 4.
		boolean isLevelCompleted = false;
		// first loop - required levels
		l1: for (TaskParam need : levelParams) {
			// second loop - read the given levels for comparance
			for (TaskParam given : checkLevel) {
                String levelLog = "check level: " + need.value + " = check: " + given.value;
				if (need.value == given.value) {
					isLevelCompleted = true;
					break l1;
				}
			}
		}
		return isLevelCompleted;
	}
    private boolean matchesBikes(ArrayList<TaskParam> checkBike) {
        // Any-of match on bike tids, as for modes.
        if (checkBike == null || checkBike.size() <= 0) return false;
        boolean isBikeCompleted = false;
        l1: for (TaskParam need : bikeParams) {
            for (TaskParam given : checkBike) {
                if (need.tid == given.tid) {
                    isBikeCompleted = true;
                    break l1;
                }
            }
        }
        return isBikeCompleted;
    }

	/**
	 * Null entries are skipped. Categories come from each enum's isContains, while tids 58, 59,
	 * -100 and -101 have no enum and are compared directly.
	 */
	private void sortTasks() {
		// sorting the tasks
		for (TaskParam task : getParams()) {
			if (null == task)
				continue;
			if (dailyQuestMode.isContains(task.tid)) {
				modeParams.add(task);
			}
			if (dailyQuestDistance.isContains(task.tid)) {
				distanceParams.add(task);
			}
			if (dailyQuestAction.isContains(task.tid)) {
				actionParams.add(task);
			}
			if (dailyQuestGood.isContains(task.tid)) {
                String s = "SORT TASK GOOD " + task.tid;
				goodParams.add(task);
				// A goods task accumulates amounts over several updates, so it gets a TaskProgress
				// here.
				progress = new TaskProgress(task);
			}
			if (dailyQuestStat.isContains(task.tid)) {
				statParams.add(task);
			}
            if (dailyQuestBike.isContains(task.tid)) {
                bikeParams.add(task);
            }
			// bike level param
			if (58 == task.tid) {
				levelParams.add(task);
			}
			// repeat param
			if (59 == task.tid) {
				repeatParam = task;
				// A repeat task counts qualifying updates in the same kind of TaskProgress.
				progress = new TaskProgress(task);
			}
			// additional params
			// virtual friend flag
			if (-101 == task.tid) {
				friendParam = task;
			}
			// nitro amount
			if (-100 == task.tid) {
				nitroParam = task;
			}
		}
	}
	public final int getTally() {
		return tally;
	}
	/**
	 * Checks run in a fixed order, and a failing category returns false at once. Progress changes
	 * only in the GAIN, SPEND and repeat steps, which all come after these early checks.
	 * Categories the task doesn't define are skipped whatever the result holds.
	 */
	public final boolean update(BEDailyQuestTask result) {
		// READ ALL PARAMETERS AND CHECK IF FIT
        String updateLog = "UPDATE TASK " + get(0) + " NAME: " + get(1) + " DESCRIPTION: " + get(2);
		// --- MODES ---
		boolean friendsRace = false;
		if (modeParams != null && modeParams.size() > 0) {
			if (!matchesModes(result.modeParams))
				return false;
			else {
				// Only the result's first mode is tested for a friend race, and the friend flag
				// must also be 1. A friend race later limits the task's action to BEST.
				if (result.modeParams.get(0).tid == dailyQuestMode.RACE_WITH_FRIEND.tid
						&& (result.friendParam != null && result.friendParam.value == 1)) {
					friendsRace = true;
				}
			}
		}
		// --- DISTANCE ---
		if (distanceParams != null && distanceParams.size() > 0) {
			if (!matchesDistances(result.distanceParams)) {
				if (result.distanceParams != null && result.distanceParams.size() > 0) {
					String s2 = "DISTANCE FAIL: need" + distanceParams.get(0).tid;
					String s3 = "DISTANCE FAIL: is" + result.distanceParams.get(0).tid;
				}
				return false;
			}
		}
		// --- ACTION
		boolean isActionFound = false;
		TaskParam action = null;
		if (actionParams != null && actionParams.size() > 0) {
			action = findAction(result.actionParams);
			if (action == null)
				return false;
			else {
				if (friendsRace) {
					// In a friend race, the task's first action must be BEST or the update fails.
					if (actionParams.get(0).tid != dailyQuestAction.BEST.tid)
						return false;
				}
                String actionLog = "ACTION FOUND: " + action.tid;
				isActionFound = true;
			}
		}
		// --- STATS
		if (statParams != null && statParams.size() > 0) {
			TaskParam stats = findStat(result.statParams);
			if (stats == null)
				return false;
			else {
                String statsLog = "CHECK STATS: " + statParams.get(0).value + " SPEED IS: " + stats.value;
				// statParams hold only tids known to dailyQuestStat, so the lookup finds a
				// constant. SPEED needs result >= required, TIME needs result <= required, and
				// STAGE needs equality; e.g. a required time of 12 passes a result of 11.5 and
				// fails 12.5.
				switch (dailyQuestStat.getStatByTid(statParams.get(0).tid)) {
				case SPEED:
					// result must be higher
					if (statParams.get(0).value > stats.value) {
                        String s2 = "NEED SPEED: " + statParams.get(0).value + " SPEED IS: " + stats.value;
						return false;
					}
					break;
				case STAGE:
					// result must be equal
                    String s4 = "STAGE CHECK: " + statParams.get(0).value + " : " + stats.value;
                    if (statParams.get(0).value != stats.value) {
						return false;
					}
					break;
				case TIME:
					// result must be lower
					if (statParams.get(0).value < stats.value)
						return false;
					break;
				default:
					break;
				}
			}
		}
		// --- GOOD ---
		TaskParam good = null;
		boolean goodFound = false;
		if (goodParams != null && goodParams.size() > 0) {
			good = findGood(result.goodParams);
			if (good == null) {
                String s3 = "GOODS SIZE: " + goodParams.size();
				return false;
			} else {
				// Because actionParams was empty, findAction was skipped above and action stays
				// null, which GAIN never reads. The added param stays in actionParams, so on later
				// calls the action check above runs and needs a GAIN tid in the result.
				if (actionParams == null || actionParams.size() <= 0) {
					// add the GAINING action once
					actionParams.add(dailyQuestAction.GAIN.getDailyTaskParam(1));
					isActionFound = true;
				}
				goodFound = true;
			}
		}
		// --- BIKE LEVEL
		if (levelParams != null && levelParams.size() > 0) {
			if (!matchesLevels(result.levelParams)) {
                String levelLog = "LEVEL FAIL: " + (result.levelParams.isEmpty() ? "none" : result.levelParams.get(0));
				return false;
			}
		}
        // --- BIKES
        if (bikeParams != null && bikeParams.size() > 0) {
            if (!matchesBikes(result.bikeParams)) {
                return false;
            }
        }

		// dependance form INPUT and FIT CONDITIONS
		// now check the mode of operation
		boolean isAllActionsFit = false;
		if (isActionFound) {
			// Only the task's first action picks the rule. actionParams hold only tids known to
			// dailyQuestAction, so the lookup finds a constant.
			switch (dailyQuestAction.getActionByTid(actionParams.get(0).tid)) {
			case BEST:
				// check if right the action fits
				if (action.value != 1) {
                    String s2 = "ACTION BEST FAIL: " + action.value;
					isAllActionsFit = false;
				} else {
					isAllActionsFit = true;
				}
				break;
			case TOP:
				// is stat less then given one/res
                String s3 = "action top: " + action.value;
                // TOP passes when the result's value is above zero and no higher than the required
                // one; e.g. a required 3 accepts 1, 2 or 3 and rejects 0 or 4.
                if (!(action.value <= actionParams.get(0).value) || action.value <= 0) {
                    String s2 = "ACTION TOP FAIL: " + action.value + " needed: " + actionParams.get(0).value;
                    isAllActionsFit = false;
                } else {
					isAllActionsFit = true;
				}
				break;
			case PARTICIPATION:
				isAllActionsFit = true;
				break;
			case PREVAIL:
				// is stat higher then given one
				isAllActionsFit = (action.value > actionParams.get(0).value) && action.value > 0;
                String s5 = "ACTION PREVAIL: need " + actionParams.get(0).value + " < is: " + action.value;
                break;
			case GAIN:
				// Positive good amounts add up in progress, which is clamped to the target once
				// reached; e.g. a target of 100 with gains of 60 and then 50 gives 60 (fail) and
				// then 100 (pass). A GAIN without a good param passes outright.
				if (goodFound) {
                    String s4 = "CHECK GOODS: " + good.value;
					if (good.value > 0) {
						progress.current += good.value;
					}
					if (progress.target <= progress.current) {
						isAllActionsFit = true;
						progress.current = progress.target;
					} else {
						isAllActionsFit = false;
					}
				} else
					isAllActionsFit = true;
				break;
			case SPEND:
				// Nitro counts only when a good was found, the nitro value is nonzero and the
				// result holds a TOP action with a positive value; if several TOP actions are
				// present, the last one is used. If any condition is missing, isAllActionsFit
				// stays false and the update fails.
				if (goodFound && result.nitroParam != null) {
					if (result.nitroParam.value != 0) {
                        System.out.println("Nitro spent: " + result.nitroParam.value);
						TaskParam topStat = null;
						for (TaskParam stats : result.actionParams) {
							if (dailyQuestAction.TOP.tid == stats.tid) {
								topStat = stats;
							}
						}
						if (topStat != null && topStat.value > 0) {

							if (result.nitroParam.value > 0)
								progress.current += result.nitroParam.value;

							if (progress.target <= progress.current) {
								isAllActionsFit = true;
								progress.current = progress.target;
							} else {
								isAllActionsFit = false;
							}

						}
					}
				}
				break;
			case MPH100:
			case MPH60:
				// For MPH60 and MPH100 the result must not exceed the required value; e.g. a
				// required 4.0 accepts 3.8 and rejects 4.2.
				isAllActionsFit = actionParams.get(0).value >= action.value;
                String mphLog = "ACTION MPH60 MPH100 FAILED: param value: " + actionParams.get(0).value + " >=  check value: " + action.value;
                break;
			case PAINT:
			case TUNE:
				isAllActionsFit = true;
				break;
			default:
				break;
			}
		}
		// Tasks without any action skip this step; otherwise a failed rule returns false before
		// the repeat count changes.
		if (isActionFound && !isAllActionsFit) {
			if (progress != null) {
                String s6 = "PROGRESS: " + progress.current;
            }
			return false;
		}
		// is repeatative?
		if (repeatParam != null) {
			// Each update that reaches this point counts as one repetition; with a repeat value of
			// 3, the first two qualifying updates return false and the third completes the task.
			progress.current += 1;	
			if (progress != null) {
                String s7 = "PROGRESS: " + progress.current;
            }
			if (repeatParam.value <= progress.current) {
				completed = true;
				return true;
			} else {
                String repeatFail = "REPEAT PARAM FAILED  CUR: " + progress.current + " value: " + repeatParam.value;
				return false;
			}
		} else {
			if (progress != null) {
                String s6 = "PROGRESS: " + progress.current;
            }
			// Without a repeat param, a single qualifying update completes the task.
			this.completed = true;
			return true;
		}

	}
	public final boolean isCompleted() {
		return completed;
	}
	public final DIFFICULTY getDifficulty() {
		// The fourth string holds the difficulty code; anything other than "0", "1" or "2" falls
		// back to EASY.
		if (get(3).equals("0")) {
			return DIFFICULTY.EASY;
		} else if (get(3).equals("1")) {
			return DIFFICULTY.MEDIUM;
		} else if (get(3).equals("2")) {
			return DIFFICULTY.HARD;
		} else
			return DIFFICULTY.EASY;
	}
	public final int getProgress() {
		// Tasks without a TaskProgress report progress of 0 or 1 out of 1, based on the completed
		// flag. Progress values are truncated to int.
		return progress != null ? (int) progress.current : (completed ? 1 : 0);
	}
	public final int getTarget() {
		return progress != null ? (int) progress.target : 1;
	}
	public final int getRewardMoney() {
		// The bound passed to the generator grows with difficulty: 5, 10 and 15 for money.
		switch (getDifficulty()) {
		case EASY:
			return RandomGenerator.getInstance().nextInt(5);
		case MEDIUM:
			return RandomGenerator.getInstance().nextInt(10);
		case HARD:
			return RandomGenerator.getInstance().nextInt(15);
		default:
			return 0;
		}
	}
	public final int getRewardNitro() {
		// Nitro bounds are 7, 12 and 17 by difficulty.
		switch (getDifficulty()) {
		case EASY:
			return RandomGenerator.getInstance().nextInt(7);
		case MEDIUM:
			return RandomGenerator.getInstance().nextInt(12);
		case HARD:
			return RandomGenerator.getInstance().nextInt(17);
		default:
			return 0;
		}
	}
	public final int getRewardPoints() {
		// Point bounds are 6, 11 and 16 by difficulty.
		switch (getDifficulty()) {
		case EASY:
			return RandomGenerator.getInstance().nextInt(6);
		case MEDIUM:
			return RandomGenerator.getInstance().nextInt(11);
		case HARD:
			return RandomGenerator.getInstance().nextInt(16);
		default:
			return 0;
		}
	}

	public enum DIFFICULTY {
		EASY,
		MEDIUM,
		HARD
	}

	public enum dailyQuestAction {
		GAIN(60),
		PARTICIPATION(23),
	    //top qualifier
	    TOP(24),
		PREVAIL(26),
	    //spend goods
		SPEND(27),
	    //top performance (best stat)
	    BEST(63),
	    //paint your bike
		PAINT(64),
	    //tune up
		TUNE(65),
		MPH60(66),
		MPH100(67);

		final int tid;

		private dailyQuestAction(int tid) {
			this.tid = tid;
		}

		/**
		 * Returns null for an unknown tid; update only passes tids that sortTasks accepted through
		 * isContains.
		 */
		public static dailyQuestAction getActionByTid(int tid) {
			for (dailyQuestAction act : dailyQuestAction.values()) {
				if (act.getTid() == tid)
					return act;
			}
			return null;
		}

		public static boolean isContains(int action) {
			for (dailyQuestAction type : dailyQuestAction.values()) {
				if (type.getTid() == action)
					return true;
			}
			return false;
		}

		/**
		 * Creates a param with this action's tid and the given value, as update does for GAIN with
		 * a value of 1.
		 */
		public final TaskParam getDailyTaskParam(int param) {
			TaskParam p = new TaskParam(tid, param);
			return p;
		}

		public final int getTid() {
			return tid;
		}

	}

	/**
	 * Maps a bike index to a quest tid; e.g. bikeID 2 gives tid 43.
	 */
	public enum dailyQuestBike {
	    BMW_HP2_Sport(41, 0),
	    BMW_K1200S(42, 1),
	    Buell_1125R(43, 2),
	    Ducati_999R(44, 3),
	    Honda_CBR1100xx(45, 4),
	    Kawasaki_Ninja_650R(46, 5),
	    Kawasaki_Ninja_ZX_10R(47, 6),
	    Kawasaki_Ninja_ZX_14(48, 7),
	    MV_Agusta_F4_1000R(49, 8),
	    MV_Agusta_F4_CC(50, 9),
	    Suzuki_GSX_R750(51, 10),
	    Suzuki_GSX_R1000(52, 11),
	    Suzuki_Hayabusa(53, 12),
	    Yamaha_YZF_R1(54, 13),
	    Aprilia_RSV_1000(55, 14),
	    Aprilia_Shiver_750GT(56, 15),
	    Yamaha_YZF600R(57, 16),
	    Triumph_1949_TR5_Trophy(73, 17),
	    Viktory_2000_V92SC_Sport(72, 18),
	    Harley_Davidson_XL1200(71, 19);
	    private final int tid;
		private final int bikeID;

		dailyQuestBike(int tid, int bikeID) {
	        this.tid = tid;
			this.bikeID = bikeID;
		}

	    public static boolean isContains(int type) {
	        for (dailyQuestBike val : dailyQuestBike.values()) {
	            if (val.getTid() == type) {
	                return true;
	            }
	        }
	        return false;

	    }
		/**
		 * Returns a param with value 0 for the first entry whose bikeID matches, or null for an
		 * index with no entry.
		 */
		public static TaskParam getDailyTaskParam(int bikeID) {
			for (dailyQuestBike val : dailyQuestBike.values()) {
				if (val.bikeID == bikeID)
					return new TaskParam(val.getTid(), 0.0F);
			}
			return null;
		}
		public final int getTid() {
			return tid;
		}
	}

	public enum dailyQuestDistance {
		D200(28, 200),
		D400(29, 400),
		D800(30, 800);
		private final int tid;
		private final int distance;
		dailyQuestDistance(int tid, int distance) {
			this.tid = tid;
			this.distance = distance;
		}

	    public static boolean isContains(int type) {
	        for (dailyQuestDistance val : dailyQuestDistance.values()) {
	            if (val.getTid() == type) {
	                return true;
	            }
	        }
	        return false;

	    }
		/**
		 * Looks up by length; e.g. 400 gives a param with tid 29, and lengths other than 200, 400
		 * and 800 give null.
		 */
		public static TaskParam getDailyTaskParam(int distance) {
			for (dailyQuestDistance val : dailyQuestDistance.values()) {
				if (val.distance == distance)
					return new TaskParam(val.getTid(), 0.0F);
			}
			return null;
		}
		public final int getTid() {
			return tid;
		}
	}

	public enum dailyQuestGood {
		CASH(32),
		NITRO_SHOTS(33),
		VP(34),
		RATING_POINTS(35),
		MILE(37),
		REARWHHEL(68),
		BOOST(69),
		COUNTRY_POINTS(70);

		private final int tid;

	    dailyQuestGood(int tid) {
			this.tid = tid;
		}

		public static boolean isContains(int good) {
			for (dailyQuestGood type : dailyQuestGood.values()) {
				if (type.getTid() == good)
					return true;
			}
			return false;
		}

		public final TaskParam getDailyTaskParam(float param) {
			TaskParam p = new TaskParam(tid, param);
			return p;
		}

		public final int getTid() {
			return tid;
		}
	}

	public enum dailyQuestMode {
		CAREER(20, 1),
		TRAINING(19, 7),
		FACE_TO_FACE(13, 3),
		TOURNAMENT(16, 6),
		BET_AND_RACE(12, 9),
		DRIVERS_BATTLE(14, 5),
		WORLD_RECORDS(15, 8),
		RACE_WITH_FRIEND(18, 11),
		MASS_START(17, 10);

		final int tid;
		private final int raceModeID;

		private dailyQuestMode(int tid, int idByRaceMode) {
			this.tid = tid;
			this.raceModeID = idByRaceMode;
		}

	    public static boolean isContains(int mode) {
			for (dailyQuestMode type : dailyQuestMode.values()) {
				if (type.getTid() == mode)
					return true;
			}
			return false;
		}
		/**
		 * Translates a race mode ID into a quest param; e.g. a mode whose getID() is 11 gives tid
		 * 18, RACE_WITH_FRIEND. Modes without an entry give null.
		 */
		public static TaskParam getDailyTaskParam(RaceParams.RaceMode mode) {
			for (dailyQuestMode checkMode : dailyQuestMode.values()) {
				if (checkMode.raceModeID == mode.getID())
					return new TaskParam(checkMode.getTid(), 0.0F);
			}
			return null;
		}
		public final int getTid() {
			return tid;
		}
	}

	public enum dailyQuestStat {
		
		// stats
		SPEED(38),
	                  TIME(39),
	                  STAGE(25);
		
		private final int tid;
		
		private dailyQuestStat(int tid){
			this.tid = tid;
		}
		
		/**
		 * Returns null for an unknown tid; the stat switch in update relies on statParams holding
		 * only known tids.
		 */
		public static dailyQuestStat getStatByTid(int tid){
			for (dailyQuestStat type : dailyQuestStat.values()){
				if(type.getTid() == tid)
					return type;
			}
			return null;
		}
		
		public static boolean isContains(int stat){
			for (dailyQuestStat type : dailyQuestStat.values()){
				if(type.getTid() == stat)
					return true;
			}
			return false;
		}
		
		public final TaskParam getDailyTaskParam(int param){
			TaskParam p = new TaskParam(tid, param);
			return p;
		}
		
		public final int getTid(){
			return tid;
		}
	}
}
