/*
 * Shows career mission progress as a filling bar with a current/total label centred under it.
 * setTotal stores the total and sets the bar's limit, but only setValue rewrites the label, so
 * setValue must follow setTotal before the label shows the new total.
 */
package com.telrilin.bikes.ui.components.settings;

import cm.common.gdx.creation.Create;
import cm.common.gdx.creation.TextSetter;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.ui.components.bikes.BikeInfoFillingBar2;

public final class CareerProgressBar extends CGroup implements TextSetter {
    private int totalMissions;

    private BikeInfoFillingBar2 progress = Create.actor(this, new BikeInfoFillingBar2()).done();
    /**
     * Declared after progress because its alignment anchors to the bar, and field initializers run
     * in declaration order.
     */
    private CLabel percents = Create.label(this, Fonts.nulshock_21)
            .align(progress, CreateHelper.Align.CENTER_BOTTOM, 0, 1).done();

    {
        // Runs after the field initializers, while totalMissions is still 0, so the label starts
        // as 0/0.
        progress.setValueFormat(BikeInfoFillingBar2.mockFormat);
        // set start value
        setValue(0);
    }

    public void setValue(int current) {
        progress.setValue(current);
        percents.setText(current + "/" + totalMissions);
    }

    public void setTotal(int missionsCount) {
        totalMissions = missionsCount;
        progress.setLimit(0.0f, missionsCount);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        UiHelper.copyDimension(progress, this);
        realign();
    }

    @Override
    public void setText(CharSequence value) {
        // Text goes to the bar, not to the percents label.
        progress.setText(value);
    }


}
