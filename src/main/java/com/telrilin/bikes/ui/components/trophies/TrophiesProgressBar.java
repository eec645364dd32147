/*
 * Pairs a filling bar with a label at its bottom centre that reads "value/total". setTotal stores
 * the total and sets the bar's range to 0..total. setValue moves the bar and rewrites the label,
 * so the label shows a new total only after the next setValue call. Resizing the group resizes the
 * bar and realigns the label.
 */
package com.telrilin.bikes.ui.components.trophies;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.ui.components.bikes.BikeInfoFillingBar2;

/**
 * The component of progress bar. Panel has progress text and bar.
 */
public final class TrophiesProgressBar extends CGroup {

    private BikeInfoFillingBar2 progress = Create.actor(this, new BikeInfoFillingBar2()).done();
    private CLabel percents = Create.label(this, Fonts.nulshock_21).align(progress, CreateHelper.Align.CENTER_BOTTOM, 0, 1).done();

    private int totalMissions;

    public TrophiesProgressBar() {
        progress.setValueFormat(BikeInfoFillingBar2.mockFormat);
        // Starts at value 0 with a total of 0, so the label reads "0/0" until setTotal and
        // setValue are called.
        setValue(0);
    }

    public final void setValue(int value) {
        progress.setValue(value);
        percents.setText(value, "/", totalMissions);
    }

    public final void setTotal(int missionsCount) {
        totalMissions = missionsCount;
        progress.setLimit(0, missionsCount);
    }

    @Override
    protected final void sizeChanged() {
        super.sizeChanged();

        UiHelper.copyDimension(progress, this);

        // Realigning keeps the label at the bar's bottom centre after the bar takes the group's
        // new size.
        realign();
    }
}
