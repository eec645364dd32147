/*
 * Keeps another slider at ratio / value, with ratio fixed at 3. The value is set silently so that
 * slider's own listener does not fire back; e.g. 1.5 sets it to 2.
 */
package com.telrilin.bikes.ui.components.tune;

import cm.common.util.FloatListener;

final class RatioListener implements FloatListener {
	TuningSlider slider;
	float ratio;

	public RatioListener(TuningPanel tuningPanel, TuningSlider slider) {
		this.slider = slider;
		this.ratio = 3;
	}

	@Override
	public void onValue(float value) {
		float sliderValue = ratio / value;
		slider.setValueSilently(sliderValue);
	}
}
