/*
 * Wraps a single-line text field in a framed box that shows a hint label while the field is empty.
 * The group stacks a grey background, an inset white fill, the text field and the hint, and
 * resizes all four together whenever its own size changes. Clicking anywhere on the group focuses
 * the field. Each text change from the field toggles the hint and is forwarded to the optional
 * updateTextCall, and setText applies the same hint rule when text is set in code.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.creation.Create;
import cm.common.gdx.creation.TextProvider;
import cm.common.gdx.creation.TextSetter;
import cm.common.util.Callable;
import cm.common.util.Callback;
import cm.common.util.CharMapper;
import lorvario.util.lang.StringHelper;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.CTextField;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Fonts;

public final class TextFrameComponent extends CGroup implements TextProvider, TextSetter {
    /**
     * Optional listener for the field's text changes; it may be left null, and it is checked
     * before each call.
     */
    public Callable.CP<String> updateTextCall;
    public CCell background = Create.actor(this, new CCell()).color(135, 135, 135).disable().done();
    /**
     * Inset by 4 in sizeChanged over the grey background, so a grey border shows around the white
     * fill.
     */
    public CCell bgWhite = Create.actor(this, new CCell()).align(background, CreateHelper.Align.CENTER).disable().done();
    public CTextField text = Create.textField(this, Fonts.leaguespartan_24).align(background, CreateHelper.Align.CENTER).color(0, 0, 0).done();
    public CLabel hint = Create.label(this, Fonts.leaguespartan_24).contentAlign(CreateHelper.CAlign.LEFT).align(background, CreateHelper.Align.CENTER).disable().color(84, 84, 84).done();

    public TextFrameComponent() {
        // The listener sits on the whole group, so a click on the border or the hint also focuses
        // the field.
        addListener(new Click() {
            @Override
            public void click() {
                text.setFocus(true);
            }
        });
        text.setUpdateTextCall(new Callback<String>() {
            @Override
            public void call(String text) {
                // The hint shows only while the new text is empty, so it disappears on the first
                // typed character and returns when the field is cleared.
                hint.setVisible(StringHelper.isEmpty(text));
                if (updateTextCall != null) updateTextCall.call(text);
            }
        });
    }

    public final void setMaxLength(int maxLength) {
        text.setMaxLength(maxLength);
    }

    public final void setFocus() {
        text.setFocus(true);
    }

    public final void setCharFilter(CharMapper charFilter) {
        text.setCharFilter(charFilter);
    }

    public final void setEnterKeyRunnable(Runnable enterKeyRunnable) {
        text.setEnterKeyRunnable(enterKeyRunnable);
    }

    @Override
    public final void setColor(float r, float g, float b, float a) {
        // The field is tinted as well, so a colour set here replaces the black text colour given
        // at creation.
        super.setColor(r, g, b, a);
        text.setColor(r, g, b, a);
    }

    @Override
    protected final void sizeChanged() {
        super.sizeChanged();
        // All layers are sized from the group's current size: for a 200x50 frame the background is
        // 200x50, the white fill 196x46 and the field 190x40, each centred by its creation
        // alignment.
        UiHelper.setSizeAbs(background, getWidth(), getHeight());
        UiHelper.setSizeAbs(bgWhite, getWidth() - 4, getHeight() - 4);
        UiHelper.setSizeAbs(text, getWidth() - 10, getHeight() - 10);
        // The hint takes the field's size so its left-aligned text starts where typed text would.
        UiHelper.copyDimension(hint, text);
    }

    @Override
    public final CharSequence getText() {
        return text.getText();
    }

    @Override
    public final void setText(CharSequence value) {
        text.setText(value);
        // Reads back from the field rather than using value, so the hint matches what the field
        // actually holds after the change.
        hint.setVisible(StringHelper.isEmpty(text.getText()));
    }
}
