/*
 * Carries out one queued screen change. start runs the registered screen filters over the
 * requested type and parameters, copies the parameters into the manager, then either shows a
 * transition screen aimed at the target type or resolves and shows the target directly. While a
 * transition screen is up, update hands over to its next screen once it reports finished, and
 * isFinished keeps the command pending until then.
 */
package lorvario.common.gdx.impl;

import com.badlogic.gdx.Screen;

import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.ScreenManager;
import lorvario.common.gdx.ScreenManager.SetScreenContext;
import lorvario.common.gdx.ScreenStage;
import lorvario.util.lang.Callable;
import lorvario.util.time.Command;
import lorvario.util.time.Time;

class ChangeScreenCommand implements Command {

	boolean addHistory;
	Class<? extends Screen> type;
	Screen screen;
	/**
	 * Parameter name, parameter value
	 */
	Object[] parameters;
	TransitionScreen transitionScreen;
	final DefaultScreenManager screenManager;

	ChangeScreenCommand(DefaultScreenManager screenManager) {
		super();
		this.screenManager = screenManager;
	}

	@Override
	public void start(Time time) {
		assert GdxHelper.isGdxThread();
		assert !screenManager.isTransitioning() : "Cannot change screen while transition in progress";
		// Exactly one of type and screen may be set; the XOR fails when both or neither are.
		assert type != null ^ screen != null : "Screen instance either type must be set";

		SetScreenContext context = null;
		for (Callable.CP<ScreenManager.SetScreenContext> f : screenManager.screenFilters) {
			// The context is built lazily, so with no filters the request stays as given. With any
			// filter, an instance request gets its class as type, and the screen is then resolved
			// by that type through getScreen.
			if (context == null) {
				// ok, create context
				Class<? extends Screen> type =
						this.type == null && screen != null ? (Class<? extends Screen>) screen.getClass()
								: this.type;
				context = new ScreenManager.SetScreenContext(type, parameters);
			}
			// pass context to filter
			f.call(context);
		}
		if (context != null) {
			// apply filtered values
			this.type = context.screenType;
			this.parameters = context.parameters;
		}

		/*
		 * apply parameters
		 */
		if (parameters != null) {
			// Parameters alternate name and value, e.g. {"id", 5} sets id to 5. They are stored
			// before setScreenInternal, which clears them only after a non-transition screen is
			// set.
			for (int i = 0; i < parameters.length; i = i + 2) {
				String key = (String) parameters[i];
				Object value = parameters[i + 1];
				screenManager.setParameter(key, value);
			}
		}

		/*
		 * go through transition screen if one is configured
		 */
		if (type != null && !screenManager.gdxDebugSettings.transitionScreenDisabled &&
				screenManager.transitionScreenType != null) {
			transitionScreen = (TransitionScreen) screenManager.screenFactory.call(screenManager.transitionScreenType);
			transitionScreen.start((ScreenStage) screenManager.getScreen(), type);
			screenManager.setScreenInternal(transitionScreen, addHistory);
			screenManager.fireEvent(ScreenManager.EVENT_SCREEN_TRANSITION_BEGIN, //
					screenManager.getScreen(), type);
		} else {
			if (type != null) {
				screen = screenManager.getScreen(type);
			}
			screenManager.setScreenInternal(screen, addHistory);
		}
	}

	@Override
	public void update(Time time) {
		if (transitionScreen != null && transitionScreen.isFinished()) {
			screenManager.setScreenInternal(transitionScreen.next, addHistory);
		}
	}

	@Override
	public boolean isFinished() {
		return transitionScreen == null || transitionScreen.isFinished();
	}

	@Override
	public void reset(Time time) {

	}

}
