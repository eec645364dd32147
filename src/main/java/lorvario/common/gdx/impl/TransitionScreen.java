/*
 * Drives a transition from a current screen to a newly acquired one through the states STARTED,
 * INTRO, LOADING, OUTRO and FINISHED, advancing one state per nextState call. start(current,
 * nextType) must be called before the screen is shown, and showing it enters STARTED. The default
 * start, intro and outro hooks advance at once. In LOADING, the current screen is hidden, the
 * frame delay is changed, and the next screen is acquired off the gdx thread before a further step
 * is queued back on it. OUTRO shows the new screen and restores the delay. Subclasses can stretch
 * a phase by overriding its hook and calling nextState later, for example through nextStateAction.
 */
package lorvario.common.gdx.impl;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Action;

import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.ScreenStage;
import lorvario.common.gdx.api.screen.Screen;
import lorvario.util.lang.LangHelper;

/**
 * Base screen implementation with transition support
 *
 */
@Deprecated
public class TransitionScreen extends ScreenStage {

	public enum State {
		STARTED,
		INTRO,
		LOADING,
		OUTRO,
		FINISHED
	}

	public ScreenStage current;

	public ScreenStage next;

	public Class<? extends Screen> nextType;

	/**
	 * Frame delay used during LOADING; the game's previous delay is saved and restored in OUTRO.
	 */
	public long loadingFrameDelay = 200;

	private State state;

	private long savedFrameDelay;

	protected TextureRegion getTintTextureRegion() {
		return null;
	}

	Runnable getNextScreenCall = new Runnable() {
		@Override
		public void run() {
			// Runs through schedule, off the gdx thread. The follow-up state change is handed back
			// to the gdx thread through the task manager.
			assert !GdxHelper.isGdxThread();
			try {
				next = (ScreenStage) screenManager.getScreen(nextType);
				game.taskManager().add(nextStateCall);
			} catch (Throwable e) {
				log.error("Failed to acquire screen of type " + nextType, e);
				// On failure, nextStateCall is never queued, so the transition stays in LOADING.
				LangHelper.handleRuntime(e);
			}
		}
	};

	Runnable nextStateCall = new Runnable() {
		@Override
		public void run() {
			assert GdxHelper.isGdxThread();
			nextState();
		}
	};

	@Override
	protected void hideInternal() {
		assert GdxHelper.isGdxThread();

		// Drops all screen references so a hidden transition holds on to neither screen.
		current = null;
		next = null;
		nextType = null;
	}

	@Override
	public void init() {
		super.init();
	}

	public boolean isFinished() {
		return state == State.FINISHED;
	}

	/**
	 * Consumes every key press while the transition is active.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return true;
	}

	protected void finish() {

	}

	protected void intro() {
		nextState();
	}

	protected void load() {

	}

	protected void nextState() {
		assert state != State.FINISHED;

		assert GdxHelper.isGdxThread();
		// Example: from null the state becomes STARTED; from INTRO, ordinal 1 plus one gives
		// LOADING. The assert above guards against stepping past FINISHED, the last constant.
		state = state == null ? State.STARTED : State.values()[state.ordinal() + 1];

		switch (state) {
			case STARTED:
				start();
				break;
			case INTRO:
				intro();
				break;
			case LOADING:
				assert current != null;
				assert next == null;

				current.hide();
				current = null;

				savedFrameDelay = game.getFrameDelay();
				game.setFrameDelay(loadingFrameDelay);

				schedule(getNextScreenCall);
				load();
				break;
			case OUTRO:
				assert next != null;

				next.show();
				game.setFrameDelay(savedFrameDelay);

				outro();
				break;
			case FINISHED:
				assert next != null;
				assert current == null;

				finish();
				break;
		}
	}

	protected Action nextStateAction() {
		return Actions.run(nextStateCall);
	}

	protected void outro() {
		nextState();
	}

	@Override
	public void render(final float delta) {
		// The outgoing screen is drawn until LOADING clears it, then the incoming one once it is
		// shown, with this stage's own actors drawn on top.
		if (current != null) {
			assert current instanceof TransitionScreen == false;
			current.render(delta);
		}

		if (next != null) {
			if (current == null) {
				assert next instanceof TransitionScreen == false;

				if (next.shown) {
					next.render(delta);
				}
			}
		}

		act(delta);
		draw();
	}

	@Override
	protected void showInternal() {
		assert GdxHelper.isGdxThread();
		assert screenManager != null;
		nextState();
	}

	protected void start() {
		nextState();
	}

	public void start(ScreenStage current, Class<? extends Screen> nextType) {
		this.current = current;
		this.nextType = nextType;
		// A null state makes the nextState call triggered by showing this screen enter STARTED.
		this.state = null;
	}

}
