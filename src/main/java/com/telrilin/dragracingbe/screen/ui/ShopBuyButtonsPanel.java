/*
 * A column of four shop buttons acting on the bike selected in a BikeInfoPanel: buy, test drive,
 * switch to the sell screen, and open nitro purchase. The listeners call getSelectedBike at click
 * time, so each action uses whatever bike is selected when pressed.
 */
package com.telrilin.dragracingbe.screen.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.game.Bike;
import com.telrilin.dragracingbe.model.GameState;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.screen.popup.BuyBikePopUp;
import com.telrilin.dragracingbe.screen.popup.BuyNitroPopUp;
import com.telrilin.dragracingbe.screen.popup.NotEnoughCashPopUp;
import com.telrilin.dragracingbe.screen.popup.TextPopUp;
import com.telrilin.dragracingbe.screen.ui.listener.SwitchScreenListener;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class ShopBuyButtonsPanel extends ButtonsPanel {
	
	public ShopBuyButtonsPanel(final BikeInfoPanel bikeInfo) {
		UITextButton buyButton = makeMainMenuButton("BUY", new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				// Buying works on a clone. Experience is checked before money, so a player short
				// of both sees only the VP message.
				Bike bikeToBuy = bikeInfo.getSelectedBike().getClone();
				if (PlayerInfo.get().getExperience() < bikeToBuy.getRequiredAp()) {
					new TextPopUp("You must have " + bikeToBuy.getRequiredAp() + " VP\nto buy this bike.");
				} else {
					if (PlayerInfo.get().getMoney() >= bikeToBuy.getPrice()) {
						new BuyBikePopUp(bikeToBuy);
					} else {
						new NotEnoughCashPopUp();
					}
				}
			}
		});
		
		UITextButton testDriveButton = makeMainMenuButton("TEST DRIVE", new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				// The test drive uses the selected bike itself, not a clone, over a distance of
				// 800. The parameters are stored in GameState before the screen switch.
				RaceParams raceParams = new RaceParams(RaceParams.RaceMode.TEST_DRIVE);
				raceParams.setPlayerBike(bikeInfo.getSelectedBike());
				raceParams.setDistance(800);
				GameState.get().setRaceParams(raceParams);
				ScreenManager.get().setScreen(50);
			}
		});
		
		UITextButton sellBikesButton = makeMainMenuButton("SELL BIKES",
				new SwitchScreenListener(7));
		
		UITextButton boostersButton = makeMainMenuButton("NITRO", new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				new BuyNitroPopUp();
			}
		});
		
		// The buttons are stacked in this order with a spacing of 20.
		UIHelpers.putInColumn(20, buyButton, testDriveButton, sellBikesButton, boostersButton);
	}
}
