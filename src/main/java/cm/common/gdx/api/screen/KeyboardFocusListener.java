/*
 * Copies each keyboard focus change into ScreenManager.stageHasFocus, which
 * KeyboardCloseClickListener reads before it requests a keyboard close.
 */
package cm.common.gdx.api.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;

final class KeyboardFocusListener extends FocusListener {

	KeyboardFocusListener(ScreenManager screenApi) {
		this.outer = screenApi;
	}

	final ScreenManager outer;

	@Override
	public final void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
		outer.stageHasFocus = focused;
	}
}
