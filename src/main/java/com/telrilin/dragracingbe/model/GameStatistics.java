/*
 * Keeps one process-wide record of a player's race and tournament results, reached through get(),
 * which creates the instance on its first call and returns that same object afterwards.
 * raceCompleted is the single entry point for the race counters: one call updates the totals, the
 * per-mode counts and the win streak together. Tournament figures live in arrays with one slot per
 * MapLocation constant, which the single-slot getters, the time update methods and the result
 * increment methods address as tournamentLength-1. Array getters return the stored array objects
 * themselves and the array setters store the passed arrays, so writes made through either side are
 * shared.
 */
package com.telrilin.dragracingbe.model;

public class GameStatistics {

	/**
	 * Stays null until the first get() call, which fills it.
	 */
	private static GameStatistics instance = null;

	/**
	 * Protected rather than private, so same-package code or a subclass can still build instances
	 * that get() does not hand out.
	 */
	protected GameStatistics() {

	}

	/**
	 * Lazily creates the instance on the first call; every later call returns that same object.
	 */
	public static GameStatistics get() {
		if (instance == null) {
			instance = new GameStatistics();
		}
		return instance;
	}
	
	/**
	 * A race always counts in totalRaces, and also in onlineRaces when the mode reports online and
	 * in faceToFaceRaces when it is FACE_TO_FACE. The two checks are independent, so one race can
	 * count in both, and wins follow the same split. The streak grows on each win and drops to 0
	 * on any loss, while maxVictoriesInARow only ever rises: win, win, loss, win leaves current 1
	 * and max 2.
	 */
	public void raceCompleted(RaceParams.RaceMode raceMode, boolean raceWon) {
		totalRaces++;
		if (raceMode.isOnline()) {
			onlineRaces++;
		}
		if (raceMode == RaceParams.RaceMode.FACE_TO_FACE) {
			faceToFaceRaces++;
		}
		if (raceWon) {
			totalVictories++;
			if (raceMode.isOnline()) {
				onlineVictories++;
			}
			if (raceMode == RaceParams.RaceMode.FACE_TO_FACE) {
				faceToFaceVictories++;
			}
			currentVictoriesInARow++;
			if (currentVictoriesInARow > maxVictoriesInARow) {
				maxVictoriesInARow = currentVictoriesInARow;
			}
		} else {
			// A loss clears only the running streak; the best streak already recorded is kept.
			currentVictoriesInARow = 0;
		}
	}
	
	/**
	 * Start at 0 and change only through raceCompleted or the setters below.
	 */
	private int totalRaces, totalVictories;
	private int onlineRaces, onlineVictories;
	private int faceToFaceRaces, faceToFaceVictories;
	private int currentVictoriesInARow, maxVictoriesInARow;
	
	/**
	 * One slot per MapLocation constant; a best time of 0 counts as no time recorded yet, and the
	 * update methods rely on that.
	 */
	private float[] tournament18BestTime = new float[MapLocation.values().length];
	private float[] tournament18LastTime = new float[MapLocation.values().length];
	private float[] tournament14BestTime = new float[MapLocation.values().length];
	private float[] tournament14LastTime = new float[MapLocation.values().length];
	private float[] tournament12BestTime = new float[MapLocation.values().length];
	private float[] tournament12LastTime = new float[MapLocation.values().length];
	
	/**
	 * Sized like the time arrays; each changes by one at a time through its matching increment
	 * method.
	 */
	private int[] tournamentGoldMedals = new int[MapLocation.values().length];
	private int[] tournamentSilverMedals = new int[MapLocation.values().length];
	private int[] tournamentBronzeMedals = new int[MapLocation.values().length];
	private int[] tournamentParticipations = new int[MapLocation.values().length];
	private int[] tournamentVictories = new int[MapLocation.values().length];
	private int[] tournamentSemifinals = new int[MapLocation.values().length];
	
	
	/**
	 * Starts as a fresh object, so getTournamentStartInfo returns non-null unless the setter is
	 * given null.
	 */
	private TournamentStartInfo tournamentStartInfo = new TournamentStartInfo();

	public int getTotalRaces() {
		return totalRaces;
	}
	public void setTotalRaces(int totalRaces) {
		this.totalRaces = totalRaces;
	}
	public int getTotalVictories() {
		return totalVictories;
	}
	public void setTotalVictories(int totalVictories) {
		this.totalVictories = totalVictories;
	}
	public int getOnlineRaces() {
		return onlineRaces;
	}
	public void setOnlineRaces(int onlineRaces) {
		this.onlineRaces = onlineRaces;
	}
	public int getOnlineVictories() {
		return onlineVictories;
	}
	public void setOnlineVictories(int onlineVictories) {
		this.onlineVictories = onlineVictories;
	}
	public int getFaceToFaceRaces() {
		return faceToFaceRaces;
	}
	public void setFaceToFaceRaces(int faceToFaceRaces) {
		this.faceToFaceRaces = faceToFaceRaces;
	}
	public int getFaceToFaceVictories() {
		return faceToFaceVictories;
	}
	public void setFaceToFaceVictories(int faceToFaceVictories) {
		this.faceToFaceVictories = faceToFaceVictories;
	}
	public int getCurrentVictoriesInARow() {
		return currentVictoriesInARow;
	}
	public void setCurrentVictoriesInARow(int currentVictoriesInARow) {
		this.currentVictoriesInARow = currentVictoriesInARow;
	}
	public int getMaxVictoriesInARow() {
		return maxVictoriesInARow;
	}
	public void setMaxVictoriesInARow(int maxVictoriesInARow) {
		this.maxVictoriesInARow = maxVictoriesInARow;
	}

	/**
	 * Returns the live array, not a copy; writing into it changes the stored statistics.
	 */
	public float[] getTournament18BestTime() {
		return tournament18BestTime;
	}

	/**
	 * tournamentLength is 1-based, so 1 reads index 0. With the default arrays, values below 1 or
	 * above the number of MapLocation constants throw ArrayIndexOutOfBoundsException.
	 */
	public float getTournament18BestTime(int tournamentLength) {
		return tournament18BestTime[tournamentLength-1];
	}

	/**
	 * Replaces the array outright; later single-slot reads and updates index into the passed
	 * array, so its length sets the valid tournamentLength range.
	 */
	public void setTournament18BestTime(float[] tournament18BestTime) {
		this.tournament18BestTime = tournament18BestTime;
	}

	public float[] getTournament18LastTime() {
		return tournament18LastTime;
	}

	public float getTournament18LastTime(int tournamentLength) {
		return tournament18LastTime[tournamentLength-1];
	}

	public void setTournament18LastTime(float[] tournament18LastTime) {
		this.tournament18LastTime = tournament18LastTime;
	}
	
	/**
	 * Always stores the last time, then promotes it to best when no best exists yet (0) or when it
	 * is faster. Example: best 0, then 12.5 gives best 12.5, 13.0 leaves 12.5, and 11.9 makes it
	 * 11.9. A lastTime of 0 sets best to 0, so the next time recorded replaces it.
	 */
	public void updateTournament18LastTime(int tournamentLength, float lastTime) {
		tournament18LastTime[tournamentLength-1] = lastTime;
		if (tournament18BestTime[tournamentLength-1] == 0 || lastTime < tournament18BestTime[tournamentLength-1]) {
			tournament18BestTime[tournamentLength-1] = lastTime;
		}
	}

	public float[] getTournament14BestTime() {
		return tournament14BestTime;
	}

	public float getTournament14BestTime(int tournamentLength) {
		return tournament14BestTime[tournamentLength-1];
	}

	public void setTournament14BestTime(float[] tournament14BestTime) {
		this.tournament14BestTime = tournament14BestTime;
	}

	public float[] getTournament14LastTime() {
		return tournament14LastTime;
	}

	public float getTournament14LastTime(int tournamentLength) {
		return tournament14LastTime[tournamentLength-1];
	}

	public void setTournament14LastTime(float[] tournament14LastTime) {
		this.tournament14LastTime = tournament14LastTime;
	}

	/**
	 * Same last-then-best rule as the 18 variant, applied to the 14 arrays.
	 */
	public void updateTournament14LastTime(int tournamentLength, float lastTime) {
		tournament14LastTime[tournamentLength-1] = lastTime;
		if (tournament14BestTime[tournamentLength-1] == 0 || lastTime < tournament14BestTime[tournamentLength-1]) {
			tournament14BestTime[tournamentLength-1] = lastTime;
		}
	}

	public float[] getTournament12BestTime() {
		return tournament12BestTime;
	}
	
	public float getTournament12BestTime(int tournamentLength) {
		return tournament12BestTime[tournamentLength-1];
	}

	public void setTournament12BestTime(float[] tournament12BestTime) {
		this.tournament12BestTime = tournament12BestTime;
	}

	public float[] getTournament12LastTime() {
		return tournament12LastTime;
	}
	
	public float getTournament12LastTime(int tournamentLength) {
		return tournament12LastTime[tournamentLength-1];
	}

	public void setTournament12LastTime(float[] tournament12LastTime) {
		this.tournament12LastTime = tournament12LastTime;
	}

	/**
	 * Works on the 12 arrays; each time family keeps its own best, so a fast time here never
	 * changes the 18 or 14 records.
	 */
	public void updateTournament12LastTime(int tournamentLength, float lastTime) {
		tournament12LastTime[tournamentLength-1] = lastTime;
		if (tournament12BestTime[tournamentLength-1] == 0 || lastTime < tournament12BestTime[tournamentLength-1]) {
			tournament12BestTime[tournamentLength-1] = lastTime;
		}
	}

	public int[] getTournamentGoldMedals() {
		return tournamentGoldMedals;
	}

	public int getTournamentGoldMedals(int tournamentLength) {
		return tournamentGoldMedals[tournamentLength-1];
	}

	public void setTournamentGoldMedals(int[] tournamentGoldMedals) {
		this.tournamentGoldMedals = tournamentGoldMedals;
	}
	
	/**
	 * An out-of-range length throws before the increment, leaving every count unchanged.
	 */
	public void tournamentGoldMedal(int tournamentLength){
		this.tournamentGoldMedals[tournamentLength-1]++;
	}

	public int[] getTournamentSilverMedals() {
		return tournamentSilverMedals;
	}

	public int getTournamentSilverMedals(int tournamentLength) {
		return tournamentSilverMedals[tournamentLength-1];
	}

	public void setTournamentSilverMedals(int[] tournamentSilverMedals) {
		this.tournamentSilverMedals = tournamentSilverMedals;
	}

	public void tournamentSilverMedal(int tournamentLength) {
		this.tournamentSilverMedals[tournamentLength-1]++;
	}

	public int[] getTournamentBronzeMedals() {
		return tournamentBronzeMedals;
	}

	public int getTournamentBronzeMedals(int tournamentLength) {
		return tournamentBronzeMedals[tournamentLength-1];
	}
	
	public void setTournamentBronzeMedals(int[] tournamentBronzeMedals) {
		this.tournamentBronzeMedals = tournamentBronzeMedals;
	}
	
	public void tournamentBronzeMedal(int tournamentLength) {
		this.tournamentBronzeMedals[tournamentLength-1]++;
	}

	public int[] getTournamentParticipations() {
		return tournamentParticipations;
	}

	public int getTournamentParticipations(int tournamentLength) {
		return tournamentParticipations[tournamentLength-1];
	}

	public void setTournamentParticipations(int[] tournamentParticipations) {
		this.tournamentParticipations = tournamentParticipations;
	}

	/**
	 * Participations are counted apart from medals and victories; raising one never raises
	 * another, so callers must record each outcome they want counted.
	 */
	public void tournamentParticipation(int tournamentLength) {
		this.tournamentParticipations[tournamentLength-1]++;
	}

	public int[] getTournamentVictories() {
		return tournamentVictories;
	}

	public int getTournamentVictories(int tournamentLength) {
		return tournamentVictories[tournamentLength-1];
	}

	public void tournamentVictory(int tournamentLength) {
		this.tournamentVictories[tournamentLength-1]++;
	}

	/**
	 * Replacing this array leaves the other per-slot arrays as they are, so their lengths can come
	 * to differ.
	 */
	public void setTournamentVictories(int[] tournamentVictories) {
		this.tournamentVictories = tournamentVictories;
	}

	public int[] getTournamentSemifinals() {
		return tournamentSemifinals;
	}

	public int getTournamentSemifinals(int tournamentLength) {
		return tournamentSemifinals[tournamentLength-1];
	}

	public void setTournamentSemifinals(int[] tournamentSemifinals) {
		this.tournamentSemifinals = tournamentSemifinals;
	}

	/**
	 * Uses the same 1-based slot indexing as the other per-slot methods.
	 */
	public void tournamentSemifinal(int tournamentLength) {
		this.tournamentSemifinals[tournamentLength-1]++;
	}

	/**
	 * Accepts any object, including null, which getTournamentStartInfo then returns.
	 */
	public void setTournamentStartInfo(TournamentStartInfo tournamentStartInfo) {
		this.tournamentStartInfo = tournamentStartInfo;
	}
	
	public TournamentStartInfo getTournamentStartInfo() {
		return tournamentStartInfo;
	}

}
