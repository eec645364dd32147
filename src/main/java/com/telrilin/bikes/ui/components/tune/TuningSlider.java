/*
 * Labelled slider for one TuningType. A hidden frame cell spans the widget and anchors a caption
 * at its top left, a value label at its top right and the slider at its centre. Every setValue on
 * the slider refreshes the value label, then passes the resulting value to the single change
 * listener; setValueSilently suspends that listener for one call. refresh() sets the caption from
 * the locale string of the linked type.
 */
package com.telrilin.bikes.ui.components.tune;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.TextSetter;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callable;
import cm.common.util.FloatListener;
import cm.common.util.lang.TextBuilder;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.telrilin.bikes.api.TuneApi.TuningType;
import com.telrilin.bikes.gen.Fonts;

public class TuningSlider extends LinkModelGroup<TuningType> implements TextSetter {
	/**
	 * At most one listener; TuningPanel installs composites here.
	 */
	FloatListener changeListener;
	/**
	 * Never shown or enabled; it only gives the labels and the slider something to align to.
	 */
	protected final CCell frame = Widgets.wrapActorOn(this,
			new CCell()).color(16711728).hide().disable().done();
	protected final Label captionLabel = Widgets.newLabelOn(this, Fonts.nulshock_21)
			.align(frame, CreateHelper.Align.OUTSIDE_TOP_LEFT, 3, 3).done();
	public final Label valueLabel = Widgets.newLabelOn(this, Fonts.nulshock_21)
			.align(frame, CreateHelper.Align.OUTSIDE_TOP_RIGHT, -3, 3).done();
	public final TuneValueSlider valueSlider;

	public TuningSlider(Slider.SliderStyle sliderStyle) {
		valueSlider = Widgets.wrapActorOn(this, new TuneValueSlider(sliderStyle) {
			@Override
			public boolean setValue(float value) {
				// The label and listener get getValue(), the value the slider kept; the listener
				// fires even when changed is false.
				boolean changed = super.setValue(value);
				// NitroPower shows as a whole percent, e.g. 1.25 becomes 125%; other types show
				// three decimals, e.g. 2.5 becomes 2.500.
				if (model == TuningType.NitroPower) {
					valueLabel.setText(TextBuilder.obtain().concat(String.format("%.0f", getValue() * 100), "%"));
				} else {
					valueLabel.setText(String.format("%.3f", getValue()));
				}

				if (changeListener != null) {
					changeListener.onValue(getValue());
				}
				return changed;
			}
		}).align(frame, CreateHelper.Align.CENTER).done();
	}

	public void setSliderValue(float value) {
		valueSlider.setValue(value);
	}

	public void setChangeListener(FloatListener listener) {
		this.changeListener = listener;
	}

	/**
	 * Callable form of setChangeListener; null removes the listener.
	 */
	public void setValueChangedCall(final Callable.CPFloat call) {
		setChangeListener(call == null ? null : new FloatListener() {
			@Override
			public void onValue(float value) {
				call.call(value);
			}
		});
	}

	/**
	 * Hands the current value to the change listener, as after a typed-in value.
	 */
	protected void changed() {
		if (changeListener != null) {
			changeListener.onValue(valueSlider.getValue());
		}
	}

	public void setValueSilently(float value) {
		// The label still updates, because only the listener is removed; the previous listener is
		// restored afterwards.
		FloatListener listener = changeListener;
		changeListener = null;
		valueSlider.setValue(value);
		changeListener = listener;
	}

	@Override
	public void refresh() {
		super.refresh();
		// A model must be linked first, since the caption is read from the type's name field.
		setText(LocaleManager.getString(model.name));
	}

	@Override
	public void setText(CharSequence text) {
		captionLabel.setText(text);
		realign();
	}

	@Override
	protected void sizeChanged() {
		// The frame takes the full size, and the slider takes the full width at a fixed scaled
		// height of 20.
		frame.setSize(getWidth(), getHeight());
		valueSlider.setSize(getWidth(), UiHelper.getH(20f));
		super.sizeChanged();
	}

	@Override
	public String toString() {
		return "TuningSlider [capture=" + captionLabel.getText() + ", valueLabel=" + valueLabel.getText() + "]";
	}
}
