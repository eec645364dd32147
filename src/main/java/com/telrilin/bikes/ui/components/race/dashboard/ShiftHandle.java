/*
 * Shows a shift handle image with a highlight overlay. setActive turns the highlight on and
 * enables blinking. While active, act flips the highlight's visibility each time more than 0.3 s
 * has built up.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.gen.Region;

/** Shift handle with a highlight that blinks while active */
public final class ShiftHandle extends CGroup {
    /** the handle */
    private final CImage handle;
    /** the highlight that glows when active */
    private final CImage highlight;
    /**
     * Keeps counting while inactive, so the first toggle after activation can come on the very
     * next frame.
     */
    private float blinkTimer;
    private boolean active;

    public ShiftHandle() {
        // cache
        handle = Widgets.newImageOnWithAsset(this, Region.race.shift_handle).copyDimension().size(211, 0).done();
        // The highlight starts hidden and is centered at the bottom of the handle.
        highlight = Widgets.newImageOnWithAsset(this, Region.race.handle_highlight).align(handle, Align.CENTER_BOTTOM).hide().size(195, 0).done();

        // initialize
        setTransform(true);
    }

    /** Switch the handle state */
    public final void setActive(boolean active) {
        this.active = active;
        // Deactivating hides the highlight at once, so blinking stops in the hidden state.
        UiHelper.setVisible(active, highlight);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        blinkTimer += delta;

        if (active && blinkTimer > 0.3f) {
            blinkTimer = 0;
            UiHelper.setVisible(!highlight.isVisible(), highlight);
        }
    }
}
