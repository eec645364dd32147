/*
 * Builds the result-screen buttons. A hint button exists only when the player lost. Its click
 * reads the player's race result, its profile and the race parameters, then picks one message
 * through a fixed chain of checks, sometimes adding a confirm button to the popup. The next button
 * takes the last race result from GameState, releases both racers' rider animations and bikes,
 * disposes that result and the race parameters, and returns to the previous screen when the panel
 * is visible. The next button is hidden before it is passed to activateNextButton.
 */
package com.telrilin.dragracingbe.screen.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.Game;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.model.GameState;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.model.PlayerRaceResult;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.model.RaceProfile;
import com.telrilin.dragracingbe.model.RaceResult;
import com.telrilin.dragracingbe.screen.popup.BuyNitroPopUp;
import com.telrilin.dragracingbe.screen.popup.TextPopUp;
import com.telrilin.dragracingbe.screen.ui.listener.SwitchScreenListener;
import com.telrilin.dragracingbe.ui.control.UIMenuButton;

/**
 * Panel containing next button and hint button for Race Results screen
 */
public class RaceResultButtonsPanel extends ButtonsPanel {
	
	private final UIMenuButton nextButton;
	
	/**
	 * Creates a default panel with "Hint" and "Next" buttons
	 * @param raceResult a reference to the RaceResult instance corresponding to the current race results
	 */
	public RaceResultButtonsPanel(final RaceResult raceResult) {
		// "Hint" button
		if (!raceResult.isPlayerWon()) {
			UIMenuButton hintButton = makeMenuButton("HINT", new ClickListener() {
				@Override
				public void click(Actor actor, float x, float y) {
					PlayerRaceResult result = raceResult.getPlayerResult();
					RaceParams params = raceResult.getRaceParams();
					RaceProfile profile = result.getProfile();
					// The profile is processed before any of its fields (wheelie, over-rev,
					// wheelspin, perfect shifts) are read below.
					profile.process();
					// Price for the cheapest upgrade
					int minPrice;
					// Career mode passes -1 as the level and other modes pass the bike's own
					// level. minPrice is only used in the final fallback branch.
					if (params.getRaceMode().isCareer()) {
						minPrice = result.getBike().getUpgrades().cheapestUpgradeLVL(-1, true);
					} else {
						minPrice = result.getBike().getUpgrades().cheapestUpgradeLVL(result.getBike().getBikeLevel(),
								true);
					}
					int userCash = PlayerInfo.get().getMoney();
					// Skill hints apply when nitro was used or the bike cannot take nitro. They
					// are tested in order, and the first match wins: wheelie, over-rev above 3000,
					// wheelspin above 3000, fewer than 3 stars. For example, over-rev 3500 with
					// wheelspin 4000 shows only the over-rev hint.
					if (result.isNitroUsed() || !result.getBike().isNitroUpgradeAvailable()) {
						if (profile.mWasWheelie) {
							new TextPopUp("You almost flipped your bike! Install swingarm extension, "
									+ "increase tire pressure, or launch at lower revs.");
						} else if (profile.mOverrevTime > 3000) {
							new TextPopUp("You over-rev your engine too often. When the indicator lights up red, "
									+ "shift up immediately.");
						} else if (profile.mWheelspinTime > 3000) {
							new TextPopUp("Your bike doesn't have enough traction. Upgrade your tires, reduce tire "
									+ "pressure, or launch at lower revs.");
						} else if (result.getStars() < 3) {
							// With a highest gear of 6, at least 4 perfect shifts are needed to
							// skip this hint, so 3 perfect shifts shows it.
							if (profile.mNumPerfect < profile.mHighestGear - 2) {
								new TextPopUp("You missed too many gears. Try shifting in the green zone for better "
										+ "results.");
							} else if (!profile.mWasPerfectLaunch) {
								new TextPopUp("Try keeping your revs in the green zone during launch.");
							} else {
								new TextPopUp("Your bike can perform better! Experiment with launch, shift and nitro "
										+ "timing.");
							}
						} else if (params.getRaceMode().isRidersBattle()) {
							new TextPopUp("You did well, but your opponent did even better. Keep practicing!");
						} else if (params.getRaceMode().isTestDrive()) {
							new TextPopUp("Your bike can perform better! Experiment with launch, shift and nitro timing.");
						} else {
							// A positive price the player can afford leads to upgrading. A
							// positive price above their cash leads to adding cash; for example,
							// price 500 with cash 300 gives the cash hint. A price of 0 or less
							// leads to tuning.
							if (minPrice > 0 && minPrice <= userCash) {
								final TextPopUp textPopUp = new TextPopUp("Your opponent's bike is more powerful than "
										+ "yours! Upgrade your bike to get better results.");
								textPopUp.setConfirmButton("UPGRADE",
										new SwitchScreenListener(10));
							} else if (minPrice > 0) {
								final TextPopUp textPopUp = new TextPopUp("You need to earn more cash and "
										+ "upgrade your bike.");
								textPopUp.setConfirmButton("ADD CASH", new ClickListener() {
									@Override
									public void click(Actor actor, float x, float y) {
										// The click is reported to Game.androidHandler before the
										// screen changes.
										Game.androidHandler.onEvent("ADD CASH (hint)");
										ScreenManager.get().setScreen(8);
									}
								});
							} else {
								final TextPopUp textPopUp = new TextPopUp("Try tuning your bike to get "
										+ "better results.");
								textPopUp.setConfirmButton("TUNE", new SwitchScreenListener(16));
							}
						}
					} else {
						// The threshold is effects[2] of the upgrades but never below 1. For
						// example, effects[2] of 0.5 still requires 1 shot, so with 0 shots the
						// buy prompt appears.
						if (PlayerInfo.get().getNitroAmount() < Math.max(result.getBike().getUpgrades().effects[2],
								1f))
						{
							final TextPopUp textPopUp = new TextPopUp("Buy some N2O shots to be able to use NITRO "
									+ "during the race!");
							textPopUp.setConfirmButton("BUY N2O SHOTS", new ClickListener() {
								@Override
								public void click(Actor actor, float x, float y) {
									// The hint popup is removed first, then the nitro purchase
									// popup opens in its place.
									textPopUp.remove();
									new BuyNitroPopUp();
								}
							});
						} else {
							new TextPopUp("You didn't use nitro! Tap the N2O button for a short power boost!");
						}
					}
				}
			});
			hintButton.setCoordinates(30, 20);
		}
		
		nextButton = makeMenuButton("NEXT", new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				// The result is read from GameState at click time, not from the constructor's
				// raceResult. Each bike's rider animation set is stopped before its reference is
				// nulled; nulling it first would lose the handle needed to stop it.
				RaceResult lastResult = GameState.get().getLastRaceResult();
				lastResult.getPlayerResult().getBike().animationSetRider.stopBE();
				lastResult.getPlayerResult().getBike().animationGroupRider.clear();
				lastResult.getPlayerResult().getBike().animationSetRider = null;
				lastResult.getPlayerResult().getBike().clear();
				lastResult.getOpponentResult().getBike().animationSetRider.stopBE();
				lastResult.getOpponentResult().getBike().animationGroupRider.clear();
				lastResult.getOpponentResult().getBike().animationSetRider = null;
				lastResult.getOpponentResult().getBike().clear();
				lastResult.dispose();
				GameState.get().getRaceParams().dispose();
				// A collection is requested only after both bikes, the result and the race
				// parameters have been released.
				System.gc();
				// Cleanup runs on every click; only the navigation depends on visibility.
				if (visible) {
					ScreenManager.get().gotoPrevScreen();
				}
			}
		});
		
		// The button sits 30 units from the right of an 800-wide layout, mirroring the hint
		// button's x of 30. A width of 150 gives x = 620.
		nextButton.setCoordinates(800 - nextButton.width - 30, 20);
		
		// The button starts hidden and is then handed to activateNextButton.
		nextButton.visible = false;
		
		activateNextButton();
	}
	
	public UIMenuButton getNextButton() {
		return nextButton;
	}
}
