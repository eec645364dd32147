/*
 * Reacts to a scene2d click by notifying each listener held by the owning manager, then the
 * click's own listener, then switching screen and/or opening a popup. That last step runs at once
 * or is queued on the game's task manager after the configured delay. The clicked actor is kept in
 * a field from click until run, which clears it.
 */
package lorvario.common.gdx.impl;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

import lorvario.common.gdx.ClickManager.ClickInfo;
import lorvario.common.gdx.ClickManager.Listener;
import lorvario.common.gdx.ScreenStage;

class DefaultClickHandler implements ClickListener, Runnable {
	final DefaultClickManager clickManager;

	private Actor actor;

	private ClickInfo info;

	DefaultClickHandler(DefaultClickManager manager, ClickInfo info) {
		this.clickManager = manager;
		this.info = info;
	}

	@Override
	public void click(Actor actor, float x, float y) {
		if (clickManager.log.isDebugEnabled()) {
			clickManager.log.debug(String.format("click on %s at (%s, %s)",
					actor, x, y));
		}

		for (Listener listener : clickManager.listeners) {
			listener.onClick(actor, x, y, info);
		}

		if (info.clickListener != null) {
			info.clickListener.click(actor, x, y);
		}

		// do action
		this.actor = actor;
		// Only delays above 0.1 seconds are queued; a delay of 0.05 runs the screen and popup step
		// at once.
		if (info.delay > 0.1F) {
			clickManager.game.taskManager().addAfter(this, info.delay);
		} else {
			run();
		}
	}

	@Override
	public void run() {
		// set screen or open popup
		if (info.screenType != null) {
			clickManager.screenManager.setScreen(info.screenType);
		}

		if (actor != null && info.popupType != null) {
			// Popups can only be shown on a ScreenStage, so any other stage fails loudly here.
			if (!(actor.getStage() instanceof ScreenStage)) {
				throw new RuntimeException("Not a screen stage: "
						+ actor.getStage());
			}
			((ScreenStage) actor.getStage()).showPopup(info.popupType);
		}

		// With the actor cleared, a later run with no new click skips the popup step and only sets
		// the screen.
		actor = null;
	}
}
