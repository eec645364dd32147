/*
 * Declares the contract for switching game screens: a stack of visited screen types for going
 * back, transition screens, popup tracking on screen stages, and events announced under the names
 * below. Parameters for setScreen are a flat key/value array, which SetScreenContext can update or
 * extend before a screen is set.
 */
package lorvario.common.gdx;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;

import lorvario.common.gdx.impl.TransitionScreen;
import lorvario.common.gdx.scenes.scene2d.ui.components.PopupView;
import lorvario.util.lang.Callable.CP;
import lorvario.util.lang.event.EventHelper;
import lorvario.util.lang.event.EventProducer;
import lorvario.util.lang.list.UnsyncStack;
import lorvario.util.lang.registry.Registry;

public interface ScreenManager extends EventProducer {

	/**
	 * Every event name below starts with this prefix, derived from the interface, to keep them
	 * apart from other producers' events.
	 */
	String EVENT_PREFIX = EventHelper.getEventPrefix(ScreenManager.class);
	String EVENT_SCREEN_TRANSITION_BEGIN = EVENT_PREFIX
			+ "EVENT_SCREEN_TRANSITION_BEGIN";
	String EVENT_SCREEN_CHANGED = EVENT_PREFIX + "EVENT_SCREEN_CHANGED";

	String EVENT_POPUP_SHOWN = EVENT_PREFIX + "EVENT_POPUP_SHOWN";
	String EVENT_POPUP_HIDDEN = EVENT_PREFIX + "EVENT_POPUP_HIDDEN";
	String EVENT_POPUP_DISMISSED = EVENT_PREFIX + "EVENT_POPUP_DISMISSED";

	void callOnScreenHide(Runnable r);

	public boolean back();

	public <T extends Screen> boolean back(Class<T> screenType);

	public boolean canBack();

	void closeScreenStack();

	<T> T getParameter(Class<T> type, String name);

	public Class<? extends Screen> getPrevScreenType();

	public Screen getScreen();

	public <T extends Screen> T getScreen(Class<T> screenType);

	public UnsyncStack<Class<? extends Screen>> getScreenStack();

	public Class<? extends TransitionScreen> getTransitionScreenType();

	public Registry<CP<StringBuilder>> infoBuilders();

	public boolean isTransitioning();

	public void popupHidden(ScreenStage p, Actor userObject);

	public void popupHidden(ScreenStage p, PopupView v, Actor userObject);

	public void popupShown(ScreenStage p, PopupView v, Actor userObject);

	Registry<CP<SetScreenContext>> screenFilters();

	public void setScreen(Screen screen, Object... parameters);

	public void setScreen(Class<? extends Screen> screenType,
			Object... parameters);

	public void setTransitionScreenType(
			Class<? extends TransitionScreen> transitionScreenType);

	public static class SetScreenContext {

		public Class<? extends Screen> screenType = null;
		public Object[] parameters;

		public SetScreenContext(Class<? extends Screen> screenType,
				Object[] parameters) {
			super();
			this.screenType = screenType;
			this.parameters = parameters;
		}

		public void setParameter(String key, Object value) {
			// A null array is treated as empty, so the loop is skipped and a new two-slot array is
			// made.
			int n = (parameters != null) ? parameters.length : 0;
			boolean found = false;
			// Walks key/value pairs by steps of two; with an odd length the last, unpaired entry
			// is never tested as a key.
			for (int i = 0; !found && i + 1 < n; i += 2) {
				// The key must not be null, since equals is called on it.
				if (key.equals(parameters[i])) {
					// A match overwrites in place, so anyone sharing this array sees the new
					// value.
					parameters[i + 1] = value;
					found = true;
				}
			}
			if (!found) {
				// add new parameter
				Object[] parameters2 = new Object[n + 2];
				if (parameters != null) {
					System.arraycopy(parameters, 0, parameters2, 0, n);
				}
				parameters2[n++] = key;
				parameters2[n++] = value;

				this.parameters = parameters2;
			}

		}

	}

}
