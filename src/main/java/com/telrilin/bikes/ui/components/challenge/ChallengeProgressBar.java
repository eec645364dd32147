/*
 * Draws a progress bar with a "value/max" label centred under it. setValue moves the indicator and
 * rewrites the label using maxValue as it is at that moment, and setMax does not refresh the
 * label. Callers must therefore call setMax before setValue; the constructor leaves it showing
 * "0/0".
 */
package com.telrilin.bikes.ui.components.challenge;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.ui.components.garage.ChangeIndicator;

public final class ChallengeProgressBar extends CGroup {

	private ChangeIndicator indicator = Widgets.wrapActorOn(this, new ChangeIndicator()).done();
	private CLabel label = Widgets.newLabelOn(this, Fonts.nulshock_21).align(indicator, Align.CENTER_BOTTOM).done();
	private int maxValue;

	public ChallengeProgressBar() {
		indicator.setValueFormatter(ChangeIndicator.emptyFormatter);
		setValue(0);
	}

	public void setValue(int value) {
		indicator.setProgress(value);
		label.setText(value, "/", maxValue);
	}

	public void setMax(int max) {
		maxValue = max;
		indicator.layoutBars(0f, max);
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		// Makes the indicator fill the whole group whenever the group is resized, then realigns so
		// the label follows the bar.
		UiHelper.copyDimension(indicator, this);
		realign();
	}

}
