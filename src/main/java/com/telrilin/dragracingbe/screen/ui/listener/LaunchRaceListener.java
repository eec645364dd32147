/*
 * Starts a race on click. It stores the race parameters in the game state, then opens screen 50.
 * Career and training races open the screen directly. Player-versus-player modes first fetch a
 * race record from the server and store it as the race save. A QUICK race that receives a record
 * runs as FACE_TO_FACE, and the next click sets it back to QUICK.
 */
package com.telrilin.dragracingbe.screen.ui.listener;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.Game;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.engine.SoundManager;
import com.telrilin.dragracingbe.model.GameState;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.model.RaceParams.RaceMode;
import com.telrilin.dragracingbe.network.BikeNetwork;
import com.seldavan.drbikes.DRBikesAPI.QuickBattleManager;
import com.seldavan.drbikes.DRBikesAPI.ShootoutTourney;
import com.seldavan.drbikes.exceptions.RequestException;

public class LaunchRaceListener implements ClickListener {

	private boolean addCurrentScreenToHistory = true;
	private RaceParams raceParams;
	/**
	 * True only when this listener switched the mode from QUICK to FACE_TO_FACE; the shared
	 * RaceParams keeps that mode between clicks.
	 */
	private boolean switchedFromQuick = false;

	public LaunchRaceListener(RaceParams raceParams, boolean addCurrentScreenToHistory) {
		this.raceParams = raceParams;
		this.addCurrentScreenToHistory = addCurrentScreenToHistory;
	}

	public LaunchRaceListener(RaceParams raceParams) {
		this(raceParams, true);
	}

	@Override
	public void click(Actor actor, float x, float y) {
		String errorMessage = "";
		// Restores QUICK before the mode is read, so a missing record is again allowed at the
		// final check.
		if (switchedFromQuick && raceParams.getRaceMode() == RaceMode.FACE_TO_FACE) {
			raceParams.setRaceMode(RaceMode.QUICK);
		}
		switchedFromQuick = false;
		
		beforeRaceLaunch();
		
		// Store params in the game state
		GameState.get().setRaceParams(raceParams);

		// Logic for games that doesn't need network connection
		if (raceParams.getRaceMode() == RaceMode.CAREER
				|| raceParams.getRaceMode() == RaceMode.TRAINING) {
			ScreenManager.get().setScreen(50, addCurrentScreenToHistory);
						
			afterRaceLaunch();
			return;

		// Logic for player vs player games
		} else if (raceParams.getRaceMode() == RaceMode.FACE_TO_FACE
				|| raceParams.getRaceMode() == RaceMode.QUICK
						|| raceParams.getRaceMode() == RaceMode.RIDERS_BATTLE
							|| raceParams.getRaceMode() == RaceMode.TOURNAMENT
								|| raceParams.getRaceMode() == RaceMode.BET_AND_RACE) { 
			// Clears any record from an earlier launch so the checks below see only data fetched
			// now.
			raceParams.setRaceSave(null);
			if (BikeNetwork.isServerAvailible()) {
				if (BikeNetwork.isRegistered()) {
					String pass = BikeNetwork.getUserPass();
					for (int i = 0; i < 1; i++) {
						try {

							byte[] raceData = null;
							if (raceParams.getRaceMode() == RaceMode.BET_AND_RACE) {
								raceData = QuickBattleManager.receiveQuickBattleBetRecord(
										pass,
										raceParams.getActivePlayerBikeLvl(),
										raceParams.getDistance(),
										raceParams.getStake());
								// Money is subtracted only after the bet record call returns; if
								// it throws, the stake stays with the player.
								PlayerInfo.get().subtractMoney(raceParams.getStake());
							}
							else if (raceParams.getRaceMode() == RaceMode.TOURNAMENT) {
								raceData = ShootoutTourney.receiveRecord(pass,
										raceParams.getActivePlayerBikeLvl(),
										raceParams.getDistance());
							} else if (raceParams.getRaceMode() == RaceMode.RIDERS_BATTLE) {// RB
								raceData = QuickBattleManager.receiveQuickBattleBasicRecord(
										pass,
										raceParams.getActivePlayerBikeLvl(),
										raceParams.getDistance());
							} else {
								raceData = QuickBattleManager
										.receiveQuickBattleEloRecord(
												pass,
												raceParams.getActivePlayerBikeLvl(),
												raceParams.getDistance());// ELO
							}

							if (raceData != null) {
								raceParams.setRaceSave(raceData);
							}

							System.out.println("!!! RACE ONLINE DATA SET !!!");
							break;
						} catch (RequestException e) {
							// VERSION_INCORRECT shows a toast and stops; every other type keeps
							// its message for the final check, and MISSING_DATA also flags the
							// parameters.
							switch (e.getType()) {
							case VERSION_INCORRECT:
								Game.androidHandler.toastMakeText("" + e.getMessage(), 1000);
								return;
							default:
								errorMessage = e.getMessage();
								switch (e.getType()) {
								case MISSING_DATA:
									raceParams.setMissingData(true);
									break;
								}
								e.printStackTrace();
								break;
							}
						}

					}
				}
			} else {
				// With no server, only QUICK launches, without a record; the other online modes
				// show a toast and stop.
				if (raceParams.getRaceMode() == RaceMode.QUICK) {
					ScreenManager.get().setScreen(50, addCurrentScreenToHistory);
					return;
				} else {
					Game.androidHandler.toastMakeText("Network Unavalible", 1000);
					return;
				}
			}
		}

		// Example: QUICK with a record becomes FACE_TO_FACE and launches; QUICK without one still
		// launches; TOURNAMENT without one shows the stored error and stops.
		if (raceParams.getRaceMode() == RaceMode.QUICK
				&& raceParams.getRaceSave() != null) {
			raceParams.setRaceMode(RaceMode.FACE_TO_FACE);
			switchedFromQuick = true;
		} else if (raceParams.getRaceMode() != RaceMode.QUICK
				&& raceParams.getRaceSave() == null) {
			System.out.println("MSSING DATA ERROR: " + errorMessage);
			Game.androidHandler.toastMakeText(errorMessage, 1000);
			return;
		}

		ScreenManager.get().setScreen(50, addCurrentScreenToHistory);
		
		afterRaceLaunch();

		SoundManager.pauseMusic(1);
	}
	
	/**
	 * Hook for subclasses, run on each click after the mode restore and before the parameters are
	 * stored.
	 */
	public void beforeRaceLaunch() {
		
	}
	
	/**
	 * Hook for subclasses, run after the screen switch, except when a QUICK race starts with no
	 * server.
	 */
	public void afterRaceLaunch() {
		
	}

}
