package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Pools;

class Popup$1 extends ClickListener {
    Popup popup;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Targets are compared by identity; clicks on any other actor do nothing.
        Actor target = event.getListenerActor();
        if (target == popup.backgroundImage) {
            event.cancel();
        } else if (target == popup.closeButton) {
            // The pooled event is freed as soon as fire returns, so listeners must not keep a
            // reference to it.
            ChangeEvent changeEvent = Pools.obtain(ChangeEvent.class);
            popup.fire(changeEvent);
            Pools.free(changeEvent);
        }
    }
}
