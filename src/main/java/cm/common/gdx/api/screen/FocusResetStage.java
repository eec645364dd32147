/*
 * A Stage that clears ScreenManager.keyboardHidePending after every keyboard focus request. The
 * flag is cleared even when focus did not change, so a pending keyboard-close request is dropped.
 */
package cm.common.gdx.api.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

final class FocusResetStage extends Stage {

	final ScreenManager outer;

	FocusResetStage(ScreenManager screenApi, Viewport vport, Batch batch) {
		super(vport, batch);
		this.outer = screenApi;
	}

	@Override
	public final boolean setKeyboardFocus(Actor actor) {
		boolean changed = super.setKeyboardFocus(actor);
		// a focus change cancels a pending keyboard close request
		outer.keyboardHidePending = false;
		return changed;
	}

}
