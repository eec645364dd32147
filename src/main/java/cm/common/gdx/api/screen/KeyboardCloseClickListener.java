/*
 * A click requests a keyboard close only while ScreenManager reports that the stage has keyboard
 * focus. FocusResetStage clears the request on the next focus change.
 */
package cm.common.gdx.api.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class KeyboardCloseClickListener extends ClickListener {

	final ScreenManager outer;

	KeyboardCloseClickListener(ScreenManager screenApi) {
		this.outer = screenApi;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (outer.stageHasFocus) {
			outer.keyboardHidePending = true;
		}
	}

}
