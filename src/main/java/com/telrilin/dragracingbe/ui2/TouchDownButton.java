/*
 * Button that can run an extra listener at the moment of press, besides its regular click
 * listener. When its style has no down image, it skips drawing its background while pressed.
 */
package com.telrilin.dragracingbe.ui2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

public final class TouchDownButton extends SensitiveButton {
    private ClickListener touchDownClickListner = null;

    public TouchDownButton(ButtonStyle buttonStyle) {
        super(buttonStyle);
    }

    public TouchDownButton(ButtonStyle buttonStyle, String text) {
        super(buttonStyle, text);
    }

    public final void setTouchDownClickListner(ClickListener touchDownClickListner) {
        this.touchDownClickListner = touchDownClickListner;
    }

    public final boolean touchDown(float x, float y, int pointer) {
        // Without a regular click listener the touch is not claimed, and the touch-down listener
        // is not called either.
        if (getClickListener() == null) {
            return false;
        }
        // The isPressed check means a second touchDown while the button is still pressed does not
        // fire the listener again.
        if (!this.isPressed && this.touchDownClickListner != null) {
            this.touchDownClickListner.click(this, x, y);
        }
        this.isPressed = true;
        return true;
    }

    protected final void drawBackground(SpriteBatch batch, float parentAlpha) {
        // With no down drawable, the background is not drawn at all while the button is pressed.
        if (!this.isPressed || getStyle().down != null) {
            super.drawBackground(batch, parentAlpha);
        }
    }
}
