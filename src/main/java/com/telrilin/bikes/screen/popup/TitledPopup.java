/*
 * Base popup with a patch background, a close cross in its top-right corner, a title and an
 * unpositioned subtitle. It also keeps a key/value parameter store: callers fill it with
 * setParameters before showing, and subclasses read it with getParameter, typically in onShow.
 * clear empties the store, and hide runs an optional callback set with setOnHidden after the popup
 * is hidden.
 */
package com.telrilin.bikes.screen.popup;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import cm.common.gdx.KeyValues;
import cm.common.gdx.api.screen.Popup;
import cm.common.gdx.builder.Widgets;

public abstract class TitledPopup extends Popup {
    protected Runnable closeAction;
    protected final int popupWidth = 737;
    protected final int popupHeight = 350;
    protected final int buttonOffsetX = 140;
    protected final int buttonOffsetY = 40;
    protected final int buttonWidth = 250;
    /**
     * Initialized before the constructor body runs, so subclasses can attach it to their own
     * cancel buttons to hide this popup.
     */
    protected final Click closeListener = Click.hidePopupClick(this);
    protected CImage background2;
    protected Image closeButton;
    protected Label titleLabel;
    protected CLabel subtitleLabel;
    private KeyValues parameters;

    public TitledPopup(String title) {
        // The background is 737 by 350, and copyDimension gives the popup itself the same size.
        background2 = Widgets.newImageWithAsset(this, Region.controls.popup_patch_tPATCH).size(popupWidth, popupHeight).copyDimension().done();
        closeButton = Widgets.newImageWithAsset(this, Region.controls.close_cross).align(background2, Align.TOP_RIGHT).bounce().captureListener(ClickSound.BTN_SOUND).done();
        titleLabel = Widgets.newLabel(this, Fonts.nulshock_32).align(background2, Align.CENTER_TOP, 0, -25).done();
        subtitleLabel = Widgets.newLabel(this, Fonts.nulshock_24).contentAlign(CAlign.TOP).done();
        fadeInDuration = 0.2F;
        fadeOutDuration = 0.2F;

        closeButton.addListener(closeListener);
        parameters = new KeyValues();
        titleLabel.setText(title);
    }

    public TitledPopup(String title, int customWidth, int customHeight) {
        this(title);
        com.badlogic.gdx.scenes.scene2d.UiHelper.setSize(background2, customWidth, customHeight);
        // After the background is resized, the popup's own size is copied from it again so the two
        // stay equal.
        com.badlogic.gdx.scenes.scene2d.UiHelper.copyDimension(this, background2);
    }

    @Override
    public final void hide() {
        // hide is final, so subclasses react to hiding through setOnHidden; that callback runs
        // after the base hide.
        super.hide();
        if (closeAction != null) {
            closeAction.run();
        }
    }

    public final void setParameters(Object... params) {
        // Callers pass alternating keys and values, for example "dist", distance, "level", level.
        parameters.setEntries(params);
    }

    public final void setOnHidden(Runnable hiddenCallback) {
        closeAction = hiddenCallback;
    }

    protected final void setTitle(String title) {
        titleLabel.setText(title);
    }

    protected final <T> T getParameter(String key) {
        // The value's type is chosen by the caller's assignment; nothing checks it here.
        return parameters.get(key);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    public void clear() {
        super.clear();
        parameters.setEntries(null);
    }
}
