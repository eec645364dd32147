/*
 * A base screen with empty lifecycle hooks, a root group sized to the build resolution, and a
 * parameter store. setScreenApi must be called before onBack, which delegates navigation to
 * ScreenApi. isPaused reports historyDisabled.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.KeyValues;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;

import com.badlogic.gdx.scenes.scene2d.CGroup;

public class GenericScreen implements Screen, NoticeConsumer {

	protected final GenericScreenParams screenParams = new GenericScreenParams();
	protected final CGroup root = new CGroup();

	public ScreenApi screenApi;

	protected boolean historyDisabled;

	public GenericScreen() {
		root.setSize(ScreenHelper.BUILD_SCREEN_WIDTH, ScreenHelper.BUILD_SCREEN_HEIGHT);
	}

	@Override
	public final void setScreenApi(ScreenApi screenAPi) {
		this.screenApi = screenAPi;
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void consumeNotice(Notice notice) {
	}

	@Override
	public final CGroup getRoot() {
		return root;
	}

	@Override
	public final ScreenStore getStore() {
		return screenParams;
	}

	@Override
	public void onBack() {
		screenApi.back();
	}

	/**
	 * Jumps to the given screen type instead of going back through history.
	 */
	public final void onBack(Class<? extends Screen> screenClazz) {
		screenApi.setScreen(screenClazz);
	}

	@Override
	public final boolean isPaused() {
		return historyDisabled;
	}

	@Override
	public void resume() {
	}

	/**
	 * Holds three key-value sets. setCurrentParams fills openParams, which getCurrentParams and
	 * getOpenParam read. setNextParams fills closeParams, which getNextParams reads. setOpenParams
	 * fills returnParams, which getReturnParam reads.
	 */
	public final class GenericScreenParams implements ScreenStore {

		final KeyValues openParams = new KeyValues();
		final KeyValues closeParams = new KeyValues();
		final KeyValues returnParams = new KeyValues();

		@Override
		public final Object[] getCurrentParams() {
			return openParams.getEntries();
		}

		public final <T> T getReturnParam(String key) {
			return returnParams.get(key);
		}

		public final <T> T getOpenParam(String key) {
			return openParams.get(key);
		}

		@Override
		public final void setNextParams(Object... args) {
			closeParams.setEntries(args);
		}

		@Override
		public final Object[] getNextParams() {
			return closeParams.getEntries();
		}

		@Override
		public final void setCurrentParams(Object... args) {
			openParams.setEntries(args);
		}

		@Override
		public final void setOpenParams(Object... args) {
			returnParams.setEntries(args);
		}

	}

}
