/*
 * Loads career stages, keeps them in a static cache, saves their progress, and turns tables and
 * config values into cash rewards and multipliers. loadStage reads a stage's races from a bundled
 * file and gives each race an id that encodes the stage and the race kind. It then overlays the
 * state and stars that saveStage wrote through FileStorage. The objects loadStage returns are
 * cached and shared, so progress changed on them through CareerStage.updateRaceData is only
 * written out when saveStage is called. The aggregate getters load one stage per MapLocation level
 * and sum or average over those stages.
 */
package com.telrilin.dragracingbe.career;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.telrilin.dragracing.api.BetLimits;
import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.engine.FileStorage;
import com.telrilin.dragracingbe.model.MapLocation;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import lorvario.util.io.IOHelper;

public final class CareerData {
	/**
	 * Fallback base prices for stage levels 1 to 10, used when BetLimits gives -1 for that level's
	 * index.
	 */
	private static final int[] basePrices = {350, 375, 400, 425, 450, 475, 500, 530, 560, 600};
	/**
	 * Keyed by stage id and filled only after a stage loads without an exception, so a failed load
	 * is retried on the next call.
	 */
	private static Map<Integer, CareerStage> stageCache = new HashMap<>();

	public static float getRepeatCoef() {
		return readConfigFloat("CAREER_REPEAT_COEF", 0.6F);
	}

	public static float getCashCoef() {
		return readConfigFloat("CAREER_CASH_COEF", 1.0F);
	}

	public static float getOnlineCashCoef() {
		return readConfigFloat("ONLINE_CASH_COEF", 1.8F);
	}

	public static float getTrainingBeginnerCashCoef() {
		return readConfigFloat("TRAINING_BEGINNER_CASH_COEF", 0.5F);
	}

	public static float getTrainingAmateurCashCoef() {
		return readConfigFloat("TRAINING_AMATEUR_CASH_COEF", 0.65F);
	}

	public static float getTrainingProCashCoef() {
		return readConfigFloat("TRAINING_PRO_CASH_COEF", 0.8F);
	}

	public static float getBonusCoef() {
		return readConfigFloat("CAREER_BONUS_COEF", 2.0F);
	}

	public static float getQuickRaceOfflineCoef() {
		return readConfigFloat("QUICK_RACE_OFFLINE_COEF", 0.8F);
	}

	/**
	 * BetLimits returns -1 to mean unset; any other value, including 0, replaces the default.
	 */
	private static float readConfigFloat(String key, float defaultValue) {
		float value = DragRacingApp.getService(BetLimits.class).getFloat(key);
		return value != -1.0F ? value : defaultValue;
	}

	public static CareerStage loadStage(int stageId) {
		CareerStage stage = stageCache.get(stageId);
		if (stage != null) {
			return stage;
		} else {
			stage = null;
			FileHandle file = Gdx.e.b("career/stage" + stageId + ".svf");
			if (!file.e()) {
				System.out.println("file not exist");
				return stage;
			} else {
				InputStream raw = null;
				try {
					raw = file.b();
					ObjectInputStream in = new ObjectInputStream(raw);
					stage = new CareerStage(stageId);
					// The file holds three sections in this order: main races, then first
					// branches, then second branches, each starting with its own count.
					int count = in.readInt();

					int i;
					int[][][] links;
					for (i = 0; i < count; ++i) {
						RaceData data = readRaceData(in);
						// stored value is skipped for main races
						in.readInt();
						// Main races get the id stageId * 10000 + 2000 + position from 1, so stage
						// 3's first race is 32001. RaceData.getTrackClass reads the thousands
						// digit.
						data.setRaceId(stageId * 10000 + 2000 + (i + 1));
						stage.addRaceData(data);
					}

					count = in.readInt();

					for (i = 0; i < count; ++i) {
						RaceData branch = readRaceData(in);
						// This is an index into the main list; getRaceData returns the boss when
						// the index equals the race count.
						int branchParent = in.readInt();
						// Branch ids use 1000 in place of 2000, so stage 3's first branch is
						// 31001.
						branch.setRaceId(stageId * 10000 + 1000 + (i + 1));
						stage.getRaceData(branchParent).setBranch1(branch);
					}

					count = in.readInt();

					for (i = 0; i < count; ++i) {
						RaceData side = readRaceData(in);
						int sideParent = in.readInt();
						// Second branches use 3000, so stage 3's first one is 33001.
						side.setRaceId(stageId * 10000 + 3000 + (i + 1));
						stage.getRaceData(sideParent).setBranch2(side);
					}

					links = readBranchLinks(stageId);
					// With no saved progress, only the first race is opened here.
					if (links == null) {
						stage.getRaceData(0).setState(1);
					} else {
						// Row 1 holds the main races plus the boss, and rows 0 and 2 hold the
						// first and second branch at the same index. Each entry is {raceId, state,
						// stars}, the layout saveStage writes.
						for (i = 0; i < links[1].length; ++i) {
							RaceData raceData = stage.findRaceData(links[1][i][0]);
							raceData.setState(links[1][i][1]);
							raceData.setStars(links[1][i][2]);
							RaceData sideData;
							if (links[0][i] != null) {
								sideData = stage.findRaceData(links[0][i][0]);
								// Saved ids that match no race in the stage are skipped.
								if (sideData != null) {
									sideData.setState(links[0][i][1]);
									sideData.setStars(links[0][i][2]);
									raceData.setBranch1(sideData);
								}
							}

							if (links[2][i] != null) {
								sideData = stage.findRaceData(links[2][i][0]);
								if (sideData != null) {
									sideData.setState(links[2][i][1]);
									sideData.setStars(links[2][i][2]);
									raceData.setBranch2(sideData);
								}
							}
						}
					}

					stageCache.put(stageId, stage);
					in.close();
				} catch (Exception ex) {
					// Any read failure, including a truncated file or a parent index past the boss
					// slot, makes the method return null.
					ex.printStackTrace();
					stage = null;
					IOHelper.safeClose(raw);
				}

				return stage;
			}
		}
	}

	/**
	 * The field order here must match the stage file: bike id, upgrade count and values, body RGB,
	 * rider RGB, then reward.
	 */
	private static RaceData readRaceData(ObjectInputStream in) throws IOException {
		int bikeId = in.readInt();
		int[] upgrades = new int[in.readInt()];

		for (int i = 0; i < upgrades.length; ++i) {
			upgrades[i] = in.readInt();
		}

		float bodyRed = in.readFloat();
		float bodyGreen = in.readFloat();
		float bodyBlue = in.readFloat();
		float riderRed = in.readFloat();
		float riderGreen = in.readFloat();
		float riderBlue = in.readFloat();
		int reward = in.readInt();
		return new RaceData(bikeId, upgrades, bodyRed, bodyGreen, bodyBlue, riderRed, riderGreen, riderBlue, reward);
	}

	/**
	 * Returns null when FileStorage gives no stream for the stage's progress file, or when reading
	 * or casting the array fails.
	 */
	private static int[][][] readBranchLinks(int stageId) {
		String fileName = "csvl" + String.valueOf(stageId) + ".svf";
		ObjectInputStream in = DragRacingApp.getService(FileStorage.class).openObjectInput(fileName);
		int[][][] links = null;
		if (in == null) {
			return links;
		} else {
			try {
				links = (int[][][]) in.readObject();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				try {
					in.close();
				} catch (IOException ex) {
					;
				}

			}

			return links;
		}
	}

	public static boolean saveStage(CareerStage stage) {
		boolean result = false;
		if (stage != null) {
			// There is one slot per main race plus one for the boss, which getRaceData returns at
			// index size(). Rows 0 and 2 stay null where a race has no branch.
			int[][][] links = new int[3][stage.getRaceDatas().size() + 1][];

			for (int i = 0; i < links[1].length; ++i) {
				RaceData rd = stage.getRaceData(i);
				links[1][i] = new int[] {rd.getRaceId(), rd.getState(), rd.getStars()};
				RaceData side = rd.getBranch1();
				if (side != null) {
					links[0][i] = new int[] {side.getRaceId(), side.getState(), side.getStars()};
				}

				side = rd.getBranch2();
				if (side != null) {
					links[2][i] = new int[] {side.getRaceId(), side.getState(), side.getStars()};
				}
			}

			if (links.length <= 0) {
				result = true;
			} else {
				String fileName = "csvl" + String.valueOf(stage.getStageId()) + ".svf";

				ObjectOutputStream outgoingObjects = null;
				try {
					outgoingObjects = DragRacingApp.getService(FileStorage.class)
							.openOutputStream(fileName);
					outgoingObjects.writeObject(links);
					outgoingObjects.close();
					result = true;
				} catch (IOException ex) {
					ex.printStackTrace();
					IOHelper.safeClose(outgoingObjects);
				}
			}

			return result;
		} else {
			return false;
		}
	}

	/**
	 * Scales the base price by distance and cashCoef, then rounds down to a multiple of 10. With
	 * no config override, level 2 at distance 200 with coef 1.0 gives 375 * 0.75 = 281.25, cast to
	 * 281, then 280. Levels outside 1 to 10 give 0.
	 */
	public static int calcCashReward(int stageLevel, int distance, float cashCoef) {

		int index = stageLevel - 1;
		int basePrice = 0;
		
		if (index >= 0 && index < basePrices.length) {
			
			int configValue = DragRacingApp.getService(BetLimits.class).getStagePrice(index);
			basePrice = configValue == -1 ? basePrices[index] : configValue;
		}
		float distCoef = 1;
		// Only 800 and 200 change the price; any other distance, such as 400, keeps the factor at
		// 1.
		if (distance == 800) {
			distCoef = 1.25F;
		} else if (distance == 200) {
			distCoef = 0.75F;
		}


		return ((int)(distCoef * basePrice*cashCoef))/10*10;
	}

	/**
	 * Stages outside 1 to 10 give 0.
	 */
	public static int getRaceMultiplier(int stage) {
		int multiplier = 1;
		switch(stage){
			case 1: multiplier = 1; break;
			case 2: multiplier = 1; break;
			case 3: multiplier = 2; break;
			case 4: multiplier = 3; break;
			case 5: multiplier = 6; break;
			case 6: multiplier = 8; break;
			case 7: multiplier = 12; break;
			case 8: multiplier = 14; break;
			case 9: multiplier = 20; break;
			case 10: multiplier = 25; break;
			default: multiplier = 0; break;
		}

		return multiplier;
	}

	/**
	 * Levels outside 1 to 10 fall through the switch and give 0.
	 */
	public static float getLevelMultiplier(int level) {
		float multiplier = 0;
		switch(level){
			case 1: multiplier = 1F; break;
			case 2: multiplier = 1.5F; break;
			case 3: multiplier = 2; break;
			case 4: multiplier = 2.5F; break;
			case 5: multiplier = 3; break;
			case 6: multiplier = 4; break;
			case 7: multiplier = 5; break;
			case 8: multiplier = 8; break;
			case 9: multiplier = 10; break;
			case 10: multiplier = 20; break;
		}
		
		return multiplier;
	}

	/**
	 * Returns 0 for levels outside 1 to 10.
	 */
	public static int getLevelPoints(int level) {
		int points = 0;
		switch(level){
		case 1: points = 2; break;
		case 2: points = 4; break;
		case 3: points = 5; break;
		case 4: points = 6; break;
		case 5: points = 7; break;
		case 6: points = 8; break;
		case 7: points = 10; break;
		case 8: points = 12; break;
		case 9: points = 15; break;
		case 10: points = 20; break;
		}
		return points;
	}

	public static int getBossCash(int stage) {
		// Distance 400 keeps the distance factor at 1, so with the default coef, level 1 pays 350
		// * 3.0 = 1050.
		return calcCashReward(stage, 400, readConfigFloat("BOSS_CASH_COEF", 3.0F));
	}

	public static int getBossCashPreview(int stage) {
		// Truncates the coefficient before multiplying, so stage 5 with the default 3.0 gives 6 *
		// 3 = 18. Unlike getBossCash, it ignores base prices.
		return getRaceMultiplier(stage) * ((int) readConfigFloat("BOSS_CASH_COEF", 3.0F));
	}

	public static int getTotalCompletedBranches() {
		int total = 0;

		for (MapLocation loc : MapLocation.values()) {
			total += loadStage(loc.getLevel()).getCompletedBranchCount();
		}

		return total;
	}

	public static int getCompletedBossCount() {
		int res = 0;

		for (MapLocation loc : MapLocation.values()) {
			if (loadStage(loc.getLevel()).isBossDefeated()) {
				++res;
			}
		}

		return res;
	}

	public static int getLastCompletedIndex(int stageId) {
		CareerStage stage = loadStage(stageId);
		// Returns 0 for a missing stage, and also when no race or only the first race is won.
		return stage != null ? stage.getLastCompletedIndex() : 0;
	}

	/**
	 * Treats the number of beaten bosses n as the last finished stage. It returns n + 1 once stage
	 * n + 1 has any won race, and n otherwise.
	 */
	public static int getNextStageId() {
		int val = getCompletedBossCount();
		CareerStage stage = loadStage(val + 1);
		return stage != null && stage.getCompletedCount() > 0 ? val + 1 : val;
	}

	public static int getTotalStars() {
		int stars = 0;

		for (MapLocation loc : MapLocation.values()) {
			stars += loadStage(loc.getLevel()).getStars();
		}

		return stars;
	}

	public static int getTotalBossStars() {
		int stars = 0;

		for (MapLocation loc : MapLocation.values()) {
			stars += loadStage(loc.getLevel()).getBoss().getRaceData().getStars();
		}

		return stars;
	}

	public static int getTotalMaxStars() {
		int stars = 0;

		for (MapLocation loc : MapLocation.values()) {
			stars += loadStage(loc.getLevel()).getMaxStars();
		}

		return stars;
	}

	public static int getAverageProgress() {
		int progress = 0;
		MapLocation[] locations = MapLocation.values();

		for (MapLocation loc : locations) {
			CareerStage cs = loadStage(loc.getLevel());
			progress += cs.getProgressPercent();
		}

		// Integer division, so 250 summed over 3 locations gives 83.
		return progress / locations.length;
	}
}
