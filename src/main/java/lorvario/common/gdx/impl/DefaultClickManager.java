/*
 * Installs click handlers on actors. On each click a handler notifies every registered listener,
 * calls the ClickInfo's own click callback, and then switches screen or opens a popup as the
 * ClickInfo requests. That last step runs at once, or later through the game's task manager when
 * the delay is above 0.1.
 */
package lorvario.common.gdx.impl;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;

import lorvario.common.gdx.ClickManager;
import lorvario.common.gdx.GdxContextGame;
import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.ScreenStage;
import lorvario.common.gdx.api.screen.ScreenApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.bean.impl.GenericBean;

@Deprecated
public class DefaultClickManager extends GenericBean implements ClickManager {

	/**
	 * Class name of the listener a Button installs on itself; replacing that listener is expected,
	 * so no warning is logged for it.
	 */
	static final Object BUTTON_CLICK_LISTENER_CLASS_NAME = "com.badlogic.gdx.scenes.scene2d.ui.Button$1";

	@Autowired
	public GdxContextGame game;

	@Autowired
	public ScreenApi screenApi;

	@Autowired
	protected ScreenApi screenManager;

	/**
	 * Live list returned by listeners(), so callers register listeners by adding to it.
	 */
	final ArrayList<Listener> listeners = new ArrayList<Listener>();

	public DefaultClickManager() {
	}

	public List<Listener> listeners() {
		return listeners;
	}

	/**
	 * An existing foreign click listener only produces a warning and is then replaced; an actor
	 * type GdxHelper cannot handle causes a runtime error.
	 */
	public void setClickListener(Actor actor, ClickInfo info) {
		DefaultClickHandler listener = new DefaultClickHandler(info);
		final ClickListener l = GdxHelper.getActorClickListener(actor);
		if (l != null && !l.getClass().getName().equals(BUTTON_CLICK_LISTENER_CLASS_NAME))
			log.warn("ClickListener (" + l + ") already installed for " + actor);
		if (!GdxHelper.setActorClickListener(actor, listener))
			throwRuntime("Cant install click listener, unknown object type: " + actor);
	}

	class DefaultClickHandler extends ClickListener implements Runnable {

		private Actor actor;

		private ClickInfo info;

		DefaultClickHandler(ClickInfo info) {
			super();
			this.info = info;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			// The actor is kept in a field so that a delayed run still knows which actor was
			// clicked.
			actor = event.getListenerActor();
			if (log.isDebugEnabled()) {
				log.debug(String.format("click on %s at (%s, %s)", actor, x, y));
			}
			for (Listener listener : listeners) {
				listener.onClick(actor, x, y, info);
			}
			if (info.clickListener != null) {
				info.clickListener.click(actor, x, y);
			}
			// A delay of 0.05 runs immediately; a delay of 0.5 schedules this handler to run after
			// 0.5.
			if (info.delay > 0.1f) {
				game.taskManager().addAfter(this, info.delay);
			} else {
				run();
			}
		}

		@Override
		public void run() {
			if (info.screenType != null) {
				screenManager.setScreen(info.screenType);
			}

			// A popup requires the clicked actor to be on a ScreenStage. run clears the actor
			// afterwards, so a later run without a new click skips the popup.
			if (actor != null && info.popupType != null) {
				if (!(actor.getStage() instanceof ScreenStage))
					throw new RuntimeException("Not a screen stage: " + actor.getStage());
				screenApi.showPopup(info.popupType);
			}
			actor = null;
		}
	}
}
