/*
 * Button that fires its click as soon as a press lands inside its widened hit area, rather than on
 * release. touchUp only clears the pressed state.
 */
package com.telrilin.dragracingbe.ui2;

import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;

public final class PressButton extends SensitiveButton {
    public PressButton(ButtonStyle buttonStyle, String text) {
        super(buttonStyle, text);
    }

    public final boolean touchDown(float x, float y, int pointer) {
        if (hit(x, y) != null) {
            click(x, y);
        }
        // Even a touch outside the hit area marks the button pressed and is claimed.
        this.isPressed = true;
        return true;
    }

    public final void touchUp(float x, float y, int pointer) {
        this.isPressed = false;
    }
}
