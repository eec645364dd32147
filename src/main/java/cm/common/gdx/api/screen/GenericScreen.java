package cm.common.gdx.api.screen;

import cm.common.gdx.ParamContainer;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;

import com.badlogic.gdx.scenes.scene2d.CGroup;

/**
 * Base screen with no-op lifecycle hooks. Its root is sized to the build resolution and its
 * parameter containers are kept per instance.
 */
public class GenericScreen implements Screen, NoticeConsumer {

	protected final GenericScreenParams screenParams = new GenericScreenParams();
	protected final CGroup root = new CGroup();

	public ScreenApi screenApi;

	protected boolean historyDisabled;

	public GenericScreen() {
		// Content is laid out in build-screen units, whatever the device size.
		root.setSize(ScreenHelper.BUILD_SCREEN_WIDTH, ScreenHelper.BUILD_SCREEN_HEIGHT);
	}

	@Override
	public final void create(ScreenApi screenAPi) {
		// Must run before onBack, which uses screenApi.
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
	public final ScreenParams getParams() {
		return screenParams;
	}

	@Override
	public void onBack() {
		// Subclasses may override this to intercept back navigation.
		screenApi.back();
	}

	public final void onBack(Class<? extends Screen> screenClazz) {
		screenApi.back(screenClazz);
	}

	@Override
	public final boolean isHistoryDisabled() {
		return historyDisabled;
	}

	@Override
	public void paramsUpdated() {
	}

	/**
	 * Holds three separate parameter sets. Open and return values can also be read by key.
	 */
	public final class GenericScreenParams implements Screen.ScreenParams {

		final ParamContainer openParams = new ParamContainer();
		final ParamContainer closeParams = new ParamContainer();
		final ParamContainer returnParams = new ParamContainer();

		@Override
		public final Object[] getOpenParams() {
			return openParams.get();
		}

		public final <T> T getReturnParam(String key) {
			return returnParams.get(key);
		}

		public final <T> T getOpenParam(String key) {
			return openParams.get(key);
		}

		@Override
		public final void setCloseParams(Object... args) {
			closeParams.set(args);
		}

		@Override
		public final Object[] getCloseParams() {
			return closeParams.get();
		}

		@Override
		public final void setOpenParams(Object... args) {
			openParams.set(args);
		}

		@Override
		public final void setReturnParams(Object... args) {
			returnParams.set(args);
		}

	}

}
