/*
 * Builds the lounge screen's three main-menu buttons through the inherited factory, which gives
 * each one the shared selection group, then stacks them as a column with a gap of 20.
 */
package com.telrilin.dragracingbe.screen.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.Game;
import com.telrilin.dragracingbe.screen.popup.RenamePlayerPopUp;
import com.telrilin.dragracingbe.screen.ui.listener.SwitchScreenListener;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UITextButton;

/**
 * Set of buttons which appear in lounge screen
 */
public class LoungeButtonsPanel extends ButtonsPanel {
	public LoungeButtonsPanel() {
		UITextButton changeNameButton = makeMainMenuButton("CHANGE NAME", new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				// The on-screen keyboard is requested before the rename pop-up is created, so text
				// entry is available as soon as the pop-up appears.
				Gdx.input.setOnscreenKeyboardVisible(true);
				new RenamePlayerPopUp();
			}
		});
		
		// Both remaining buttons only switch screens; the numbers are screen identifiers handed to
		// the listener unchanged.
		UITextButton awardsButton = makeMainMenuButton("AWARDS", new SwitchScreenListener(15));
		
		UITextButton myStatsButton = makeMainMenuButton("MY STATS", new SwitchScreenListener(18));
		
		UIHelpers.putInColumn(20, changeNameButton, awardsButton, myStatsButton);
	}
}
