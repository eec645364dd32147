/*
 * Adapts the generic view API to libGDX. Label bindings are forwarded to the injected view API
 * together with an updater that writes text into the label. On init this object registers itself
 * as that API's UI-thread adapter. From then on, UI-thread checks defer to the libGDX thread test,
 * and work requested from other threads is queued on the game's task manager.
 */
package lorvario.common.gdx.api.view.impl;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import lorvario.common.api.AbstractApi;
import lorvario.common.api.view.ViewApi;
import lorvario.common.gdx.GdxContextGame;
import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.api.graphics.GraphicsApi;
import lorvario.common.gdx.api.view.GdxViewApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Callable;
import lorvario.util.lang.HolderView;
import lorvario.util.lang.LangHelper;

public class GdxViewApiImpl extends AbstractApi implements GdxViewApi {

	@Autowired
	GdxContextGame game;

	@Autowired
	GraphicsApi graphicsApi;

	/**
	 * Shared by both bind overloads; it receives text that is already formatted and only stores it
	 * in the label.
	 */
	Callable.CP2<String, Label> labelUpdater = new Callable.CP2<String, Label>() {

		@Override
		public void call(String text, Label label) {
			label.setText(text);
		}
	};;

	@Autowired
	ViewApi viewApi;

	@Override
	public <T> void bindDataView(HolderView<T> data, Label view) {
		viewApi.bindDataView(data, labelUpdater, view);
	}

	@Override
	public <T> void bindDataView(HolderView<T> data, Label view, Callable.CRP<String, T> formatter) {
		viewApi.bindDataView(data, labelUpdater, view, formatter);
	}

	@Override
	public void handle(Throwable e) {
		log.error(e, e);
		LangHelper.handleRuntime(e);
	}

	@Override
	public void init() {
		super.init();
		viewApi.uiThreadAdapter().set(this);
	}

	@Override
	public boolean isUiThread() {
		return GdxHelper.isGdxThread();
	}

	@Override
	public void runInUiThread(final Runnable command) {
		// The command is queued rather than run here, even when the caller is already on the UI
		// thread.
		game.taskManager().add(command);
	}

	@Override
	public <V> void unbindDataView(V view) {
		viewApi.unbindDataView(view);
	}
}
