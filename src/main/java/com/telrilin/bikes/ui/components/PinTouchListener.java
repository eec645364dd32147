/*
 * Each of the three touch overrides passes its arguments straight to ActorMoveEventListener and
 * returns its result, so the behaviour is that of the superclass; the pin given at construction is
 * kept in a final field.
 */
package com.telrilin.bikes.ui.components;

import com.badlogic.gdx.scenes.events.ActorMoveEventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class PinTouchListener extends ActorMoveEventListener {
    final MapLocationPin pin;

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
    }

    PinTouchListener(MapLocationPin pin) {this.pin = pin;}
}
