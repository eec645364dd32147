/*
 * Shows progress toward a trophy total as a ChangeIndicator bar with a "value/total" label under
 * it. setProgress moves the bar and rewrites the label from the stored total, so after a setTotal
 * call the label keeps the old total until setProgress runs again.
 */
package com.telrilin.bikes.ui.components.trophy;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.ui.components.garage.ChangeIndicator;

public final class TrophyCounter extends CGroup {
    private int total;
    private ChangeIndicator bar = Widgets.wrapActorOn(this, new ChangeIndicator()).done();
    /**
     * Must follow bar, since field initializers run top to bottom and the label aligns to it.
     */
    private CLabel label = Widgets.newLabelOn(this, Fonts.nulshock_21).align(bar, CreateHelper.Align.CENTER_BOTTOM, 0, 1).done();

    public TrophyCounter() {
        bar.setValueFormatter(ChangeIndicator.emptyFormatter);
        setProgress(0);
    }

    public final void setProgress(int value) {
        bar.setProgress(value);
        label.setText(value, "/", total);
    }

    public final void setTotal(int total) {
        this.total = total;
        bar.layoutBars(0.0F, total);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        UiHelper.copyDimension(bar, this);
        realign();
    }
}
