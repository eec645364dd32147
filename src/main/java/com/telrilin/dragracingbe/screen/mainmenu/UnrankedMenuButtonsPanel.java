/*
 * Builds the unranked sub-menu with two buttons stacked 20 apart: one starts a RIDERS_BATTLE race
 * through LaunchRaceListener, the other constructs a BetAndRacePopUp.
 */
package com.telrilin.dragracingbe.screen.mainmenu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.screen.popup.BetAndRacePopUp;
import com.telrilin.dragracingbe.screen.ui.MovableButtonsPanel;
import com.telrilin.dragracingbe.screen.ui.listener.LaunchRaceListener;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class UnrankedMenuButtonsPanel extends MovableButtonsPanel {

	
	public UnrankedMenuButtonsPanel(int visibleX, int invisibleX) {
		super(visibleX, invisibleX);
		
		UITextButton faceToFaceButton = makeMainMenuButton("RIDERS BATTLE", new LaunchRaceListener(new RaceParams(RaceParams.RaceMode.RIDERS_BATTLE)));
		
		UITextButton tournamentButton = makeMainMenuButton("BET&RACE", new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				// The click only constructs the popup; nothing here keeps a reference to it.
				new BetAndRacePopUp();
			}
		});
		
		UIHelpers.putInColumn(20, faceToFaceButton, tournamentButton);
		
	}

}
