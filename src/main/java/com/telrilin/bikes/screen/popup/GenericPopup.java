/*
 * Base class for the game's popups, built on Popup. The constructor lays out a 737x350 patch
 * background, a close cross that hides the popup, a title label and a top-aligned description, and
 * sets 0.2 second fades. Subclasses add buttons aligned to bg and reuse hidePopupClick. Callers
 * can pass varargs via setParams, which subclasses read by key, and can register a runnable that
 * runs on every hide.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.KeyValues;
import cm.common.gdx.api.screen.Popup;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public abstract class GenericPopup extends Popup {
    protected final int WIDTH = 737;
    protected final int HEIGHT = 350;
    protected final int BUTTON_OFFSET_X = 140;
    protected final int BUTTON_OFFSET_Y = 40;
    protected final int BUTTON_WIDTH = 250;

    protected CImage bg;
    protected Image closeBtn;
    protected Label title;
    protected CLabel description;
    protected Runnable hideRunnable;
    /**
     * One shared listener that hides this popup; the close cross uses it, and subclasses attach it
     * to their own buttons.
     */
    protected final Click hidePopupClick = Click.hidePopupClick(GenericPopup.this);


    public GenericPopup(String titleText) {
        // The popup takes bg's dimensions, so the background defines the popup's bounds.
        bg = Create.image(this, Region.controls.popup_patch_tPATCH).size(WIDTH, HEIGHT).copyDimension().done();
        closeBtn = Create.image(this, Region.controls.close_cross)
                .align(bg, CreateHelper.Align.TOP_RIGHT).bounce().captureListener(ClickSound.BTN_SOUND).done();
        this.title = Create.label(this, Fonts.nulshock_32).align(bg, CreateHelper.Align.CENTER_TOP, 0, -25).done();
        description = Create.label(this, Fonts.nulshock_24).contentAlign(CreateHelper.CAlign.TOP).done();

        fadeInDuration = 0.2F;
        fadeOutDuration = 0.2F;
        closeBtn.addListener(hidePopupClick);
        // openParams is declared without an initializer, so it must be created here before any
        // setParams or getOpenParam call.
        openParams = new KeyValues();

        this.title.setText(titleText);
    }

    /**
     * Resizes bg after the default layout and copies the new size to the popup; title and closeBtn
     * keep the positions aligned to the 737x350 background.
     */
    public GenericPopup(String title, int customWidth, int customHeight) {
        this(title);
        UiHelper.setSize(bg, customWidth, customHeight);
        UiHelper.copyDimension(this, bg);
    }

    /**
     * Popup.onShow runs when the popup is shown and again when a popup above it closes; this
     * generation's subclasses take that moment as unblocked().
     */
    @Override
    protected void onShow() {
        super.onShow();
        unblocked();
    }

    /**
     * Empty by default; subclasses override it to react each time onShow fires.
     */
    protected void unblocked() {
    }

    protected final void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public final void hide() {
        // hide is final, so the runnable always runs after the superclass has hidden the popup.
        super.hide();
        if (hideRunnable != null) hideRunnable.run();
    }

    public final void setHideRunnable(Runnable runnable) {
        hideRunnable = runnable;
    }

    private KeyValues openParams;
    /**
     * The raw varargs go to KeyValues. Subclasses read them by key through getOpenParam.
     */
    public final void setParams(Object... param) {
        openParams.setEntries(param);
    }

    protected final <T> T getOpenParam(String key) {
        return openParams.get(key);
    }

    @Override
    public void clear() {
        super.clear();
        // Along with the superclass clear, passes null to setEntries to reset the stored open
        // params.
        openParams.setEntries(null);
    }

}
