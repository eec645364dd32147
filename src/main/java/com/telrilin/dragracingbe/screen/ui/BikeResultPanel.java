/*
 * Builds one row of a race result: an orange frame when the row is the player's own result, a
 * small bike image on the left, and the name, time, top speed and 0-60 time stacked on the right.
 * An up arrow is placed beside each value the result flags as improved. Everything is laid out
 * once in the constructor, and the panel keeps no state afterwards.
 */
package com.telrilin.dragracingbe.screen.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.engine.SkinFactory;
import com.telrilin.dragracingbe.game.Bike;
import com.telrilin.dragracingbe.model.DataFormat;
import com.telrilin.dragracingbe.model.GameState;
import com.telrilin.dragracingbe.model.PlayerRaceResult;
import com.telrilin.dragracingbe.settings.Settings;
import com.telrilin.dragracingbe.ui.GameColors;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UIImage;
import com.telrilin.dragracingbe.ui.control.UILabel;

public class BikeResultPanel extends UIGroup {
	public BikeResultPanel(PlayerRaceResult result) {
		width = 350;
		height = 120;

		// Compares by reference with the last race's player result, so only that exact object
		// counts as the player's row.
		boolean isPlayer = result == GameState.get().getLastRaceResult().getPlayerResult();

		if (isPlayer) {
			// Orange-bordered white-background image as a background
			UIImage winnerBorder = new UIImage(Engine.getTextureRegion("mainMenuTexture", "whiteBg"));
			// The frame starts 20 below the panel and is 6 taller, covering -20 to 106 of the 120
			// high row.
			winnerBorder.y = -20;
			winnerBorder.setSize((int) width, (int) height + 6);
			winnerBorder.setBorderColor(GameColors.ORANGE);
			winnerBorder.setBorderSize(2);
			addActor(winnerBorder);
		}

		Bike bike = result.getBike();
		// This sets the shared Bike's own coordinates, which getSmallBike and the name position
		// below then read.
		bike.x = 10;
		bike.y = 0;
		UIGroup smallBike = bike.getSmallBike(150, 90);
		smallBike.y -= 4;
		addActor(smallBike);

		Skin skin = SkinFactory.getSkin(SkinFactory.MENU_SKIN);
		Label.LabelStyle labelSmallStyle = skin.getStyle("play-regular-18", Label.LabelStyle.class);
		UILabel playerName = new UILabel(result.getPlayerName(), isPlayer ? "play-bold-24" : "play-regular-24");
		// The name starts one unit to the right of the bike's right edge, 60 below the panel top.
		playerName.setCoordinates(bike.x + bike.width - 1, height - 60);
		playerName.setColor(GameColors.ORANGE);
		addActor(playerName);

		UILabel timeLabel = new UILabel("Time: " + DataFormat.timeFormat.format(result.getTime()), labelSmallStyle);
		addActor(timeLabel);
		UILabel topSpeedLabel = new UILabel("Top Speed: " + Settings.getSpeedValue(result.getTopSpeed()) + " " + Settings.getLongSpeedString(), labelSmallStyle);
		addActor(topSpeedLabel);
		// Two decimals in the default locale, so 4.567 shows as 4.57.
		UILabel accelerationTimeLabel = new UILabel("0-60 " + Settings.getLongSpeedString() + ": " + String.format("%.2f", result.getAccelerationTime()), labelSmallStyle);
		addActor(accelerationTimeLabel);

		// Stacks the three value labels under the name with no gap.
		UIHelpers.putInColumn(0, playerName, timeLabel, topSpeedLabel, accelerationTimeLabel);

		// Shift player name a bit up and keep it inside the panel
		playerName.y += 7;
		// Keeps a 5-unit right margin: at x 159 with width 200, the right edge 359 passes 345, so
		// the name moves left by 14 to x 145.
		if (playerName.x + playerName.width > width - 5)
			playerName.x -= playerName.x + playerName.width - width + 5;

		if (result.isTimeImproved()) {
			UIImage timeArrow = new UIImage(Engine.getTextureRegion("mainMenuTexture", "arrowUp"));
			// Each arrow sits 4 units to the right of its label and 3 units higher.
			timeArrow.setCoordinates(timeLabel.x + timeLabel.width + 4, timeLabel.y + 3);
			addActor(timeArrow);
		}

		if (result.isSpeedImproved()) {
			UIImage speedArrow = new UIImage(Engine.getTextureRegion("mainMenuTexture", "arrowUp"));
			speedArrow.setCoordinates(topSpeedLabel.x + topSpeedLabel.width + 4, topSpeedLabel.y + 3);
			addActor(speedArrow);
		}

		if (result.isAccelerationImproved()) {
			UIImage accelerationArrow = new UIImage(Engine.getTextureRegion("mainMenuTexture", "arrowUp"));
			accelerationArrow.setCoordinates(accelerationTimeLabel.x + accelerationTimeLabel.width + 4, accelerationTimeLabel.y + 3);
			addActor(accelerationArrow);
		}
	}
}
