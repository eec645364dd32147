/*
 * Wrapper installed by SensitiveButton.setClickListener. On each click it first passes the
 * button's sound ID to the app's Callback service, then forwards the click unchanged to the
 * wrapped listener.
 */
package com.telrilin.dragracingbe.ui2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.callbacks.Callback;
import com.telrilin.dragracingbe.DragRacingApp;

final class SoundClickListener implements ClickListener {
    final SensitiveButton button;
    final ClickListener listener;

    SoundClickListener(SensitiveButton button,
                                     ClickListener listener) {
        this.button = button;
        this.listener = listener;
    }

    @Override
    public final void click(Actor actor, float x,
                                      float y) {
        // soundID is read at click time, so setSoundID still takes effect after the listener was
        // installed.
        DragRacingApp.getService(Callback.class).accept(this.button.soundID);
        this.listener.click(actor, x, y);
    }

}
