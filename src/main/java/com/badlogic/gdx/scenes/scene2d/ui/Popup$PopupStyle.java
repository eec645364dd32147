package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Popup$PopupStyle {
    /**
     * frame is drawn across the popup's full bounds in drawChildren.
     */
    public Drawable frame, close, background;
    public int padding;
}
