/*
 * A shift handle image with a highlight overlay that blinks every 0.3 s while setHighLight(true)
 * is in effect; setHighLight(false) hides the overlay and stops the blinking.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.gen.Region;

public final class ShiftHandleComponent extends CGroup {

    private float highlightTime;
    private boolean isHighlighted;
    private final CImage shiftHandle = Create.image(this, Region.race.shift_handle).copyDimension().origin(211).done();
    private final CImage shiftHighlight = Create.image(this, Region.race.handle_highlight).align(shiftHandle, CreateHelper.Align.CENTER_BOTTOM).hide().origin(195).done();

    {
        // Transform is enabled so that rotation or scale set on the group also applies to its
        // children when drawn.
        setTransform(true);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The timer runs while not highlighted and setHighLight does not reset it, so after a
        // pause longer than 0.3 s, the overlay that setHighLight(true) shows is hidden again on
        // the next frame.
        highlightTime += delta;
        if (isHighlighted && highlightTime > 0.3f) {
            highlightTime = 0;
            UiHelper.setVisible(!shiftHighlight.isVisible(), shiftHighlight);
        }
    }

    public void setHighLight(boolean value) {
        isHighlighted = value;
        UiHelper.setVisible(value, shiftHighlight);
    }
}
