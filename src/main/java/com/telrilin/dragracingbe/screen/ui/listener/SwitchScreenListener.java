/*
 * Switches to a fixed screen id on each click and passes the history flag to the screen manager;
 * the flag is true unless the two-argument constructor sets it.
 */
package com.telrilin.dragracingbe.screen.ui.listener;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.engine.ScreenManager;

public class SwitchScreenListener implements ClickListener {

	private boolean addCurrentScreenToHistory = true;
	private final int nextScreenId;

	public SwitchScreenListener(int screenId) {
		nextScreenId = screenId;
	}

	public SwitchScreenListener(int screenId, boolean addCurrentScreenToHistory) {
		nextScreenId = screenId;
		this.addCurrentScreenToHistory = addCurrentScreenToHistory;
	}

	@Override
	public void click(Actor actor, float x, float y) {
		ScreenManager.get().setScreen(nextScreenId, addCurrentScreenToHistory);
	}

}
