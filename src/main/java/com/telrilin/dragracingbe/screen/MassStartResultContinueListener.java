/*
 * Continue button handler for the mass-start result screen: a click asks ScreenManager2's shared
 * instance to go back to the previous screen.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.engine.ScreenManager2;

final class MassStartResultContinueListener implements ClickListener {
    final MassStartResultScreen screen;

    @Override
    public final void click(Actor ui, float x, float y) {
        ScreenManager2.getInstance().goBack();
    }

    MassStartResultContinueListener(MassStartResultScreen screen) {
        this.screen = screen;
    }
}
