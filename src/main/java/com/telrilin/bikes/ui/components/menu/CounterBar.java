/*
 * Shows a progress indicator with a value/max caption under it. setMax sets the indicator range
 * and the caption's denominator, and setValue moves the indicator and rewrites the caption.
 * setText goes to the indicator, not the caption.
 */
package com.telrilin.bikes.ui.components.menu;

import cm.common.gdx.builder.TextSetter;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.ui.components.garage.ChangeIndicator;

public final class CounterBar extends CGroup implements TextSetter {
    private ChangeIndicator indicator;
    private CLabel label;

    private int maxValue;

    public CounterBar() {
        indicator = Widgets.wrapActorOn(this, new ChangeIndicator()).done();
        label = Widgets.newLabelOn(this, Fonts.nulshock_21).align(indicator, Align.CENTER_BOTTOM, 0, 1).done();
        indicator.setValueFormatter(ChangeIndicator.emptyFormatter);

        // maxValue is still zero here, so the first caption reads 0/0.
        setValue(0);
    }

    public void setValue(int value) {
        indicator.setProgress(value);
        label.setText(value + "/" + maxValue);
    }

    /**
     * Only stores the denominator, so the caption keeps its old max until the next setValue; call
     * setValue after setMax.
     */
    public void setMax(int max) {
        maxValue = max;
        indicator.layoutBars(0f, max);
    }

    @Override
    public void setText(CharSequence text) {
        indicator.setText(text);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        UiHelper.copyDimension(indicator, this);
        realign();
    }
}
