/*
 * Keeps a set of sliders ordered against a value. With above set, it raises any slider below the
 * value up to it; otherwise it lowers any slider above it. Changes go through setSliderValue, so
 * each moved slider fires its own listener in turn.
 */
package com.telrilin.bikes.ui.components.tune;

import cm.common.util.FloatListener;

final class ThresholdListener implements FloatListener {
	private boolean above;
	private TuningSlider[] sliders;

	public ThresholdListener(TuningPanel tuningPanel, boolean above, TuningSlider... sliders) {
		this.above = above;
		this.sliders = sliders;
	}

	@Override
	public void onValue(float value) {
		if (above) {
			for (TuningSlider slider : sliders) {
				if (slider.valueSlider.getValue() < value) {
					slider.setSliderValue(value);
				}
			}
		} else {
			for (TuningSlider slider : sliders) {
				if (slider.valueSlider.getValue() > value) {
					slider.setSliderValue(value);
				}
			}
		}
	}
}
