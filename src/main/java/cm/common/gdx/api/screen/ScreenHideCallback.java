package cm.common.gdx.api.screen;

import cm.common.gdx.api.assets.LoadListener;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Finishes hiding a screen once loading completes. It calls hide first, then detaches the screen's
 * root from the given group, then clears ScreenManager.resuming.
 */
final class ScreenHideCallback implements LoadListener {

	final ScreenManager outer;
	final Screen screen;
	final Group root;

	ScreenHideCallback(ScreenManager screenApi, Screen screen, Group root) {
		this.outer = screenApi;
		this.screen = screen;
		this.root = root;
	}

	@Override
	public final void onLoaded() {
		screen.hide();
		root.removeActor(screen.getRoot());
		outer.resuming = false;
	}

}
