/*
 * Contract for the libGDX application that owns the program's context. On top of the
 * ApplicationListener lifecycle it exposes game and debug settings, the current screen, the frame
 * delay, a task manager, game time, a failure and a state holder whose values come from the State
 * enum.
 */
package lorvario.common.gdx;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Screen;

import lorvario.context.IContext;
import lorvario.util.lang.Holder;
import lorvario.util.time.TaskManager;
import lorvario.util.time.Time;

public interface GdxContextGame extends ApplicationListener {

	static String APPLICATION_BEAN_ID = "gdxApplication";

	static String GAME_BEAN_ID = "gdxContextGame";

	static public enum State {
		LOADING_CONTEXT,

		INITIALIZING_CONTEXT,

		STARTING,

		RUNNING,

		PAUSED,

		DESTROYING,

		FAILED

	}

	void fatal(Throwable e);

	void forceUpdate();

	public IContext getContext();

	GdxDebugSettings getDebugSettings();

	public Throwable getFailure();

	public long getFrameDelay();

	public Screen getScreen();

	public GdxGameSettings getSettings();

	public boolean isDebug();

	public void setFrameDelay(long frameDelay);

	public void setScreen(Screen screen);

	public Holder<State> state();

	public TaskManager taskManager();

	public Time time();

}
