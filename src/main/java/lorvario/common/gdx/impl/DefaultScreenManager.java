/*
 * Manages which screen the game shows. setScreen, back and back(Class) only queue a
 * ChangeScreenCommand on a command manager built on game time, and that command later calls
 * setScreenInternal, which asserts it runs on the GDX thread. Screens are created once per class
 * through screenFactory and cached, and a stack of earlier screen classes drives back navigation.
 * setScreenInternal unregisters the old screen's input, records its class, registers the new
 * screen and, for a non-transition screen, runs the one-shot hide callbacks and clears the shared
 * parameters. A time listener keeps a debug info label on the current stage, and a key processor
 * forwards back and popup keys to it.
 */
package lorvario.common.gdx.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.MoveBy;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.Remove;
import com.badlogic.gdx.scenes.scene2d.actions.Repeat;
import com.badlogic.gdx.scenes.scene2d.actions.RotateBy;
import com.badlogic.gdx.scenes.scene2d.actions.RotateTo;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import lorvario.common.gdx.GdxContextGame;
import lorvario.common.gdx.GdxDebugSettings;
import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.InputManager;
import lorvario.common.gdx.ScreenManager;
import lorvario.common.gdx.ScreenStage;
import lorvario.common.gdx.annotations.Click;
import lorvario.common.gdx.annotations.GdxLabel;
import lorvario.common.gdx.annotations.Preferences;
import lorvario.common.gdx.api.SystemApi;
import lorvario.common.gdx.scenes.scene2d.ui.components.PopupView;
import lorvario.common.gdx.scenes.scene2d.ui.screens.debug.AppDebugScreen;
import lorvario.context.IContext;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.context.impl.annotations.Properties;
import lorvario.context.impl.annotations.Property;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Initializing;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.list.UnsyncStack;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.time.CommandManager;
import lorvario.util.time.Time;
import lorvario.util.time.TimeLog;
import lorvario.util.time.impl.CommandManagerImpl;

@SuppressWarnings({ "rawtypes", "unchecked" })
@Bean
public class DefaultScreenManager extends GenericBean implements ScreenManager, Initializing {

	@Autowired
	public IContext context;

	@GdxLabel
	public Label infoLabel;
	StringBuilder infoStringBuilder = new StringBuilder();
	long infoLabelUpdateTime;
	// Milliseconds between info label refreshes; infoLabelUpdateTime holds the next due wall-clock
	// time.
	private long infoLabelUpdateInterval = 1000;

	@Preferences
	public GdxDebugSettings gdxDebugSettings;

	public Callable.CRP<Screen, Class<? extends Screen>> screenFactory;
	public Class<? extends TransitionScreen> transitionScreenType;

	@Click(screen = AppDebugScreen.class)
	@Autowired("debug")
	@Properties({//
	@Property(name = "width", value = "64"),//
			@Property(name = "height", value = "32") })
	public TextButton debugButton;

	// Each filter sees, and may replace, the screen type and parameters of every change before it
	// is applied.
	Registry<Callable.CP<SetScreenContext>> screenFilters = new RegistryImpl();

	@Autowired(required = false)
	public GdxContextGame game;
	@Autowired
	public InputManager inputManager;
	@Autowired
	public SystemApi systemApi;

	// Classes of screens left with history enabled, most recent on top; a class equal to the
	// current top is not pushed again.
	UnsyncStack<Class<? extends Screen>> screenHistory = new UnsyncStack();
	// Parameters of the change in progress, filled by ChangeScreenCommand and cleared once a
	// non-transition screen has been set.
	Map<String, Object> parameters = new HashMap();

	/**
	 * Callbacks that are run and cleared when screen changes
	 */
	List<Runnable> screenChangeCallbacks = new ArrayList();

	// Cache from screen class to its instance, filled by getScreen(Class) and pruned by
	// destroyScreens.
	Map screens = new HashMap();

	// True while the screen last set is a TransitionScreen.
	private boolean transition;

	CommandManager commandManager;

	Registry<Callable.CP<StringBuilder>> infoBuilders = new RegistryImpl();

	@Override
	public void init() {
		super.init();
		inputManager.processors().add(inputProcessor);
		game.time().listeners().add(timeListener);
		// Commands queued by addChangeScreenCommand are run by this manager, built on the same
		// game time the listener is added to.
		commandManager = new CommandManagerImpl(game.time());
	}

	@Override
	public void destroy() {
		// Removes exactly what init added.
		inputManager.processors().remove(inputProcessor);
		game.time().listeners().remove(timeListener);
		super.destroy();
	}

	Time.Listener timeListener = new Time.Listener.Adapter() {
		public void update(Time time) {
			// The label is attached to the current stage on the first update after it was
			// detached, e.g. after every screen change, and is otherwise refreshed at most once
			// per interval.
			if (gdxDebugSettings.showInfo) {
				if (infoLabel.getStage() == null && game.getGame().getScreen() != null) {
					getScreenStage(false).addActor(infoLabel);
					updateInfoLabel();
				}
				if (System.currentTimeMillis() >= infoLabelUpdateTime) {
					updateInfoLabel();
				}
			} else {
				if (infoLabel.getStage() != null) {
					infoLabel.remove();
				}
			}
		};
	};

	InputProcessor inputProcessor = new InputAdapter() {

		@Override
		public boolean keyDown(int keycode) {
			boolean handled = false;
			switch (keycode) {
			// Both codes ask the current stage to handle back, and the key counts as handled only
			// if onBack says so; getScreenStage(true) returns null unless the stage is also a
			// registered input processor.
			case 4:
			case 67:
				ScreenStage s1 = getScreenStage(true);
				if (s1 != null) {
					handled = s1.onBack();
				}
				break;
			// Hides an open popup, and consumes the key even when no popup is shown.
			case 131:
				ScreenStage s2 = getScreenStage(true);
				if (s2 != null && s2.getPopup() != null) {
					s2.hidePopup();
				}
				handled = true;
				break;
			// Pauses and resumes the current stage without requiring it to be an input processor;
			// the key is left unhandled.
			case 244:
				ScreenStage s3 = getScreenStage(false);
				if (s3 != null) {
					s3.pause();
					s3.resume();
				}
				break;
			default:
				handled = false;
				break;
			}
			return handled;
		}

	};

	@Override
	public <T extends Screen> T getScreen(Class<T> type) {
		// On a cache miss, other cached screens may be destroyed first when memory is low or the
		// debug setting asks for it; the requested type is spared.
		Screen s = (Screen) screens.get(type);
		if (s == null) {
			if (systemApi.isLowMemoryGc() || gdxDebugSettings.destroyHiddenScreens) {
				destroyScreens(type);
			}

			if (TimeLog.enabled()) {
				TimeLog.begin("getScreen(" + type.getSimpleName() + ")");
			}
			s = screenFactory.call(type);
			screens.put(type, s);
			if (TimeLog.enabled()) {
				TimeLog.end();
			}
		}
		// prepare runs on every lookup, for a cached or a newly created screen alike.
		if (s instanceof ScreenStage) {
			ScreenStage s2 = (ScreenStage) s;
			s2.prepare();
		}
		return (T) s;
	}

	private void destroyScreens(Class<? extends Screen> type) {
		/*
		 * add and clear 10 actions of each type on a throwaway group
		 */
		Group dummyGroup = new Group();
		for (int i = 0; i < 10; i++) {
			dummyGroup.action(Delay.a(FadeIn.a(0), 0));
		}
		for (int i = 0; i < 10; i++) {
			dummyGroup.action(FadeIn.a(0));
		}
		for (int i = 0; i < 10; i++) {
			dummyGroup.action(FadeOut.a(0));
		}
		for (int i = 0; i < 10; i++) {
			dummyGroup.action(FadeTo.a(0, 0));
		}
		for (int i = 0; i < 10; i++) {
			dummyGroup.action(Forever.a(MoveBy.a(0, 0, 0)));
		}
		for (int i = 0; i < 10; i++) {
			dummyGroup.action(MoveBy.a(0, 0, 0));
		}
		for (int i = 0; i < 10; i++) {
			dummyGroup.action(MoveTo.a(0, 0, 0));
		}
		for (int i = 0; i < 10; i++) {
			dummyGroup.action(Parallel.a(new Action[0]));
		}
		for (int i = 0; i < 10; i++) {
			dummyGroup.action(Remove.a());
		}
		for (int i = 0; i < 10; i++) {
			dummyGroup.action(Repeat.a(Remove.a(), 1));
		}
		for (int i = 0; i < 10; i++) {
			dummyGroup.action(RotateBy.a(0, 0));
		}
		for (int i = 0; i < 10; i++) {
			dummyGroup.action(RotateTo.a(0, 0));
		}
		for (int i = 0; i < 10; i++) {
			dummyGroup.action(ScaleTo.a(0, 0, 0));
		}
		for (int i = 0; i < 10; i++) {
			dummyGroup.action(Sequence.a(new Action[0]));
		}
		dummyGroup.clearActions();

		// Each removed screen is destroyed, unregistered as input processor and event consumer,
		// then dropped through the iterator so the map is not changed behind it.
		for (Iterator<Entry> i = screens.entrySet().iterator(); i.hasNext();) {
			Entry<Class, ScreenStage> e = i.next();
			Class screenType = e.getKey();
			ScreenStage screen = e.getValue();
			/*
			 * skip singletons, target and current screens
			 */
			if (type != null && type.equals(screenType) || context.isSingleton(screen) || screen == getScreen()) {
				continue;
			}
			if (log.isInfoEnabled()) {
				log.info("Destroying screen: " + screen);
			}
			screen.destroy();
			if (inputManager.processors().contains(screen)) {
				inputManager.processors().remove(screen);
			}
			if (containsEventConsumer(screen)) {
				removeEventConsumer(screen);
			}
			i.remove();
		}
	}

	@Override
	public Screen getScreen() {
		return game.getGame().getScreen();
	}

	@Override
	public void setScreen(Screen screen, Object... parameters) {
		addChangeScreenCommand(true, null, screen, parameters);
	}

	@Override
	public void setScreen(Class<? extends Screen> type, Object... parameters) {
		addChangeScreenCommand(true, type, null, parameters);
	}

	void addChangeScreenCommand(boolean addHistory, Class<? extends Screen> type, Screen screen, Object... parameters) {
		// Keys must be Strings at even positions, e.g. setScreen(type, "level", 3) passes
		// {"level", 3}. A non-String key throws here, before anything is queued.
		assert screen != null ^ type != null : "Screen instance either type must be set";
		assert parameters == null || parameters.length % 2 == 0 : "Parameters invalid";
		if (parameters != null) {
			for (int i = 0; i < parameters.length; i = i + 2) {
				if (!(parameters[i] instanceof String)) {
					throw new IllegalArgumentException("Parameters even elements should be of type string");
				}
			}
		}
		// The command only captures the request; the current screen stays unchanged until it runs.
		ChangeScreenCommand command = new ChangeScreenCommand(this);
		command.addHistory = addHistory;
		command.type = type;
		command.screen = screen;
		command.parameters = parameters;
		commandManager.addCommand(command);
	}

	void setScreenInternal(Screen screen, boolean addHistory) {
		assert GdxHelper.isGdxThread();
		// Transition screens are not registered for input and neither run the hide callbacks nor
		// clear parameters, so parameters survive until the target screen is set.
		transition = screen instanceof TransitionScreen;
		// Detached from the old stage; the time listener reattaches it to the new one.
		infoLabel.remove();
		// currentScreen is null only before the first change, so no old screen is disposed then.
		if (currentScreen != null) {
			disposeScreen(addHistory);
		}
		if (!transition && screen instanceof InputProcessor) {
			InputProcessor processor = (InputProcessor) screen;
			if (!inputManager.processors().contains(processor)) {
				// Inserted at index 0 of the processor list, and only once.
				inputManager.processors().add(processor, 0);
			}
		}

		Stage screenStage = (Stage) screen;
		currentScreen = screen;
		// Parameters are cleared only after this call, so they are still present while the game
		// switches screens.
		game.getGame().setScreen(screen);

		if (!transition) {
			if (log.isDebugEnabled()) {
				log.debug(String.format("set screen : %1s", screen));
			}
			for (Runnable r : screenChangeCallbacks) {
				r.run();
			}
			// Callbacks registered through callOnScreenHide run once, then are dropped.
			screenChangeCallbacks.clear();
			this.parameters.clear();
		}

		// The debug button is moved onto each newly set stage while debug is on.
		if (game.getSettings().debug && !gdxDebugSettings.hideDebugButton) {
			screenStage.addActor(debugButton);
		}
		if (log.isDebugEnabled()) {
			StringBuilder sb = new StringBuilder();
			sb.append("Screen history: ");
			for (Class<? extends Screen> cls : screenHistory) {
				sb.append(cls.getName());
				sb.append(", ");
			}
			log.debug(sb.toString());
		}
		fireEvent(EVENT_SCREEN_CHANGED, screen);
	}

	private void disposeScreen(boolean addHistory) {
		Screen screen = getScreen();
		if (screen != null) {
			if (log.isDebugEnabled()) {
				log.debug(String.format("disposing screen : %1s", screen));
			}

			/*
			 * push screen to history
			 */
			ScreenStage screenStage = screen instanceof ScreenStage ? (ScreenStage) screen : null;
			// Example: showing A, B, B, then C pushes A, then B once, giving [A, B]. Back changes
			// pass addHistory false, so the class they leave is not pushed.
			if (addHistory && screen != null && (screenStage == null || !screenStage.historyPushDisabled)) {
				if (screenHistory.isEmpty() || !screenHistory.peek().equals(screen.getClass())) {
					screenHistory.push(screen.getClass());
				}
			}

			// The outgoing screen stops receiving input before the new one is registered.
			if (screen instanceof InputProcessor) {
				if (inputManager.processors().contains((InputProcessor) screen)) {
					inputManager.processors().remove((InputProcessor) screen);
				}
			}
		}
	}

	@Override
	public Class<? extends Screen> getPrevScreenType() {
		// Peeks without removing; null on empty history.
		return screenHistory.isEmpty() ? null : screenHistory.peek();
	}

	@Override
	public boolean canBack() {
		return !screenHistory.isEmpty();
	}

	@Override
	public void closeScreenStack() {
		screenHistory.clear();
	}

	@Override
	public UnsyncStack<Class<? extends Screen>> getScreenStack() {
		// Returns the live stack, so changes made by the caller alter back navigation.
		return screenHistory;
	}

	@Override
	public boolean back() {
		boolean result;
		if (canBack()) {
			// Pops before queuing and passes addHistory false; e.g. history [A, B] with B on top
			// queues B and leaves [A].
			addChangeScreenCommand(false, screenHistory.pop(), null);
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public <T extends Screen> boolean back(Class<T> cls) {
		boolean result;
		// Pops down to and including cls; e.g. history A, B, C with C on top and back(B) pops C
		// and B, leaves [A], then queues B.
		if (screenHistory.contains(cls)) {
			Class screenType = screenHistory.pop();
			while (!screenType.equals(cls))
				screenType = screenHistory.pop();
			addChangeScreenCommand(false, cls, null);
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public Class<? extends TransitionScreen> getTransitionScreenType() {
		return transitionScreenType;
	}

	@Override
	public void setTransitionScreenType(Class<? extends TransitionScreen> transitionScreenType) {
		this.transitionScreenType = transitionScreenType;
	}

	public void setParameter(String key, Object value) {
		this.parameters.put(key, value);
	}

	@Override
	public <T> T getParameter(Class<T> type, String key) {
		// The type argument only fixes the return type; a value of another type fails with
		// ClassCastException where the caller uses the result.
		return (T) this.parameters.get(key);
	}

	/**
	 * Returns screen stage if it's the current screen and, when topProcessor
	 * is set, is registered as input processor.
	 */
	final ScreenStage getScreenStage(boolean topProcessor) {
		Screen currentScreen = getScreen();
		ScreenStage screenStage;
		if (currentScreen != null && currentScreen instanceof ScreenStage) {
			screenStage = (ScreenStage) currentScreen;
			if (topProcessor) {
				if (!inputManager.processors().contains(screenStage)) {
					screenStage = null;
				}
			}
		} else {
			screenStage = null;
		}
		return screenStage;
	}

	// Screen last passed to setScreenInternal, whereas getScreen() asks the game.
	Screen currentScreen;

	final void updateInfoLabel() {
		// Schedules the next refresh one interval ahead, 1000 ms by default.
		infoLabelUpdateTime = System.currentTimeMillis() + infoLabelUpdateInterval;
		infoStringBuilder.delete(0, infoStringBuilder.length());

		if (gdxDebugSettings.showFps) {
			infoStringBuilder.append("FPS: ");
			infoStringBuilder.append(Gdx.graphics.g());
			infoStringBuilder.append("\r\n");
		}
		if (gdxDebugSettings.showMemory) {
			Runtime runtime = Runtime.getRuntime();
			infoStringBuilder.append("Memory, free=");
			infoStringBuilder.append(StringHelper.getInstance().getLengthFormatted(runtime.freeMemory()));
			infoStringBuilder.append(", max=");
			infoStringBuilder.append(StringHelper.getInstance().getLengthFormatted(runtime.maxMemory()));
			infoStringBuilder.append(", total=");
			infoStringBuilder.append(StringHelper.getInstance().getLengthFormatted(runtime.totalMemory()));
			infoStringBuilder.append("\r\n");
		}
		if (gdxDebugSettings.showScreenStack) {
			infoStringBuilder.append("Screens: ");
			for (Class<? extends Screen> c : screenHistory) {
				infoStringBuilder.append(c.getSimpleName());
				infoStringBuilder.append(" > ");
			}
			if (getScreen() != null) {
				infoStringBuilder.append(getScreen().getClass().getSimpleName());
			}
			infoStringBuilder.append("\r\n");
		}
		if (gdxDebugSettings.showInputProcessors) {
			infoStringBuilder.append("Processors: ");
			for (InputProcessor ip : inputManager.processors()) {
				infoStringBuilder.append(ip.getClass().getSimpleName());
				infoStringBuilder.append(", ");
			}
			infoStringBuilder.append("\r\n");
		}
		// Registered infoBuilders run after the built-in sections and receive the whole builder.
		for (Callable.CP<StringBuilder> callable : infoBuilders) {
			callable.call(infoStringBuilder);
		}
		infoLabel.setText(infoStringBuilder.toString());

		/*
		 * move label to top
		 */
		if (infoLabel.parent != null) {
			List<Actor> actors = infoLabel.parent.getActors();
			// When another actor was added after the label, the label is added to the stage again.
			if (actors.get(actors.size() - 1) != infoLabel) {
				infoLabel.getStage().addActor(infoLabel);
			}
			// Placed 12 units from the left and about 12 below the top of the stage root.
			infoLabel.x = 12;
			infoLabel.y = infoLabel.getStage().getRoot().height - infoLabel.getTextBounds().b / 2 - 12;
		}
	};

	@Override
	public void callOnScreenHide(Runnable runnable) {
		// Runs once at the next non-transition screen change, then is discarded.
		screenChangeCallbacks.add(runnable);
	}

	@Override
	public Registry<Callable.CP<SetScreenContext>> screenFilters() {
		return screenFilters;
	}

	@Override
	public Registry<Callable.CP<StringBuilder>> infoBuilders() {
		return infoBuilders;
	}

	@Override
	public boolean isTransitioning() {
		// Derived from the current screen, so it stays true from when a transition screen is set
		// until its next screen replaces it.
		return getScreen() instanceof TransitionScreen;
	}

	@Override
	public void popupShown(ScreenStage stage, PopupView popup, Actor actor) {
		fireEvent(EVENT_POPUP_SHOWN, stage, popup, actor);
	}

	@Override
	public void popupHidden(ScreenStage stage, PopupView popup, Actor actor) {
		fireEvent(EVENT_POPUP_HIDDEN, stage, popup, actor);
	}

	@Override
	public void popupHidden(ScreenStage stage, Actor actor) {
		// Without a popup view this fires the dismissed event rather than the hidden one.
		fireEvent(EVENT_POPUP_DISMISSED, stage, actor);
	}
}
