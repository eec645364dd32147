/*
 * Creates the game's screens and decides what the back key does, on top of the ScreenManager2
 * base. createScreen builds each screen through ScreenDescriptor.initScreen, and onInit seeds the
 * back history with the main menu. handleBackKey ignores back on the loading screen; elsewhere it
 * plays a sound and defers to the base class, where isBackBlocked lets a back press close the
 * topmost popup instead of changing screen.
 */
package com.telrilin.dragracingbe.engine;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.SystemSettings;
import com.telrilin.dragracingbe.engine.audio.SoundController;
import com.telrilin.dragracingbe.screen.billingpopups.Popup2;
import com.telrilin.dragracingbe.screen.billingpopups.SelectionPopup;

import java.util.List;

public final class BikeScreenManager extends ScreenManager2<ScreenDescriptor, StageScreen> {

	public BikeScreenManager() {
	}

	/*===== init ===*/
	@Override
	protected StageScreen createScreen(ScreenDescriptor id) {
		if (SystemSettings.isDebugBuild()) System.out.println("BikesScreenManager.getScreenInstance() " + id);
		return ScreenDescriptor.initScreen(id);
	}

	/*===== Screen LyfeCycle ==========================================*/
	/* ========= Notifications ========================== */
	@Override
	public boolean handleBackKey(int keyCode) {
		boolean result;
		// On the loading screen it returns true without playing the sound or running the base
		// handling.
		if (getCurrentScreenId() == ScreenDescriptor.MAIN_MENU_LOADING_SCREEN) {
			result = true;
		} else {
			DragRacingApp.getService(SoundController.class).playSound(-4);
			result = super.handleBackKey(keyCode);
		}
		return result;
	}

	@Override
	public final void onInit() {
		previousScreenIds.push(ScreenDescriptor.MAIN_MENU_SCREEN, null);
	}

	@Override
	protected boolean isBackBlocked() {
		// If the base class already blocks back, no popup is touched.
		boolean rpcRequest = super.isBackBlocked();
		if (rpcRequest) return true;
		if (currentScreen != null && currentScreen.getStage() != null) {
			List<Actor> actorList = currentScreen.getStage().getActors();
			// Scanning from the end of the actor list reaches the most recently added actor first,
			// so only the topmost Popup2 is closed per press. Any Popup2 wins over a
			// SelectionPopup, even one added later.
			for (int i = actorList.size() - 1; i >= 0; i--) {
				Actor actor = actorList.get(i);
				// closing() runs before remove(), while the popup is still on the stage.
				if (actor instanceof Popup2) {
					((Popup2) actor).closing();
					actor.remove();
					return true;
				}
			}
			actorList = currentScreen.getStage().getActors();
			for (int i = actorList.size() - 1; i >= 0; i--) {
				Actor actor = actorList.get(i);
				if (actor instanceof SelectionPopup) {
					actor.remove();
					return true;
				}
			}
		} else {
			// With no screen or stage there is nothing to close, so back is not blocked.
			return false;
		}
		return false;
	}

}
