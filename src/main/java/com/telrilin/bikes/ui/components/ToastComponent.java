/*
 * Builds a pop-up message box whose nine-patch background is sized to fit its text. setText names
 * the group after the message, sets the centred label and widens the background to the label width
 * plus fixed padding. The constructor routes through setText, so a toast is sized from the start.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.creation.Create;
import cm.common.gdx.creation.TextSetter;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

/**
 * Pop-up toast message component
 */
public final class ToastComponent extends CGroup implements TextSetter {
    private final CImage bg = Create.image(this, Region.controls.toast_tPATCH).size(100, 0).copyDimension().done();
    private final Label label = Create.label(this, Fonts.nulshock_18).align(bg, CreateHelper.Align.CENTER).done();

    public ToastComponent(String text) {
        setText(text);
    }

    @Override
    public final void setText(CharSequence text) {
        // The group takes the message as its name; a null text would throw here before the label
        // is touched.
        setName(text.toString());
        label.setText(text);
        // Width is the label width plus 80 scaled by UiHelper.getW, so a 300-wide label gets 380
        // before scaling; the height stays as created.
        bg.setSize((int) (label.getWidth() + UiHelper.getW(80)), bg.getHeight());
    }
}
