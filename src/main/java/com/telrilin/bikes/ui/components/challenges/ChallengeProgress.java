/*
 * A filling bar with a "value/total" label aligned to its bottom center, used by
 * ChallengeComponent for count-based challenges.
 */
package com.telrilin.bikes.ui.components.challenges;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.ui.components.bikes.BikeInfoFillingBar2;

public final class ChallengeProgress extends CGroup {
    private int totalMissions;
    private BikeInfoFillingBar2 progress = Create.actor(this, new BikeInfoFillingBar2()).done();
    private CLabel percents = Create.label(this, Fonts.nulshock_21).align(progress, CreateHelper.Align.CENTER_BOTTOM).done();

    public ChallengeProgress() {
        progress.setValueFormat(BikeInfoFillingBar2.mockFormat);
        // This makes the label read "0/0" until setTotal and setValue are called.
        setValue(0);
    }

    public final void setValue(int value) {
        progress.setValue(value);
        // Uses totalMissions as it currently stands, so setTotal must come first for the label to
        // show the new total.
        percents.setText(value, "/", totalMissions);
    }

    public final void setTotal(int total) {
        totalMissions = total;
        progress.setLimit(0, total);
    }

    @Override
    protected final void sizeChanged() {
        super.sizeChanged();
        // Stretches the bar to the group's new size, then realigns so the label follows the bar.
        UiHelper.copyDimension(progress, this);
        realign();
    }
}
