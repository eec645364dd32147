/*
 * Tuning editor panel. The constructor builds four fixed sliders for nitro and sprockets;
 * bindModel builds one slider per gear from a TuneData and wires every slider's change listener to
 * write straight into that model. Gear sliders are cross-linked so a change pushes earlier gears
 * up and later gears down, and the two nitro sliders are tied so their product stays 3. Gear
 * sliders use the same rows as the basic sliders, and showCategory shows one group at a time.
 * bindModel must run before showCategory for the gear group to exist.
 */
package com.telrilin.bikes.ui.components.tune;

import cm.common.gdx.api.styles.StyleFactory;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.FloatListener;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.telrilin.bikes.api.TuneApi;
import com.telrilin.bikes.api.TuneApi.TuningType;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.model.tune.TuneCategory;

public final class TuningPanel extends LinkModelGroup {
	TuneSliderWithEdit[] gearSliders;

	/**
	 * Background cell sized 930x508; every slider is aligned to its top centre, 30 units left of
	 * centre.
	 */
	private CCell frame = Widgets.wrapActorOn(this,
			new CCell()).size(930, 508).color(127).copyDimension().done();
	private TuneSliderWithEdit nitroDurationSlider;
	private TuneSliderWithEdit nitroPowerSlider;
	private TuneSliderWithEdit frontSprocketSlider;
	private TuneSliderWithEdit rearSprocketSlider;
	private Slider.SliderStyle sliderStyle;

	public TuningPanel() {
		StyleFactory styleFactory = AppCore.getService(StyleFactory.class);
		Slider.SliderStyle sliderStyle = new Slider.SliderStyle(styleFactory.getNinePatchDrawable(Region.controls.tune_scale_PATCH),
				styleFactory.getDrawable(Region.controls.handler));
		sliderStyle.knobBefore = styleFactory.getTiledDrawable(Region.controls.scale_piece_tPATCH);
		this.sliderStyle = sliderStyle;

		// Rows are 75 units apart, starting 50 below the frame's top: -50, -125, -200, -275.
		nitroDurationSlider = Widgets.wrapActorOn(this, new TuneSliderWithEdit(this.sliderStyle)).size(780, 30)
				.align(frame, CreateHelper.Align.CENTER_TOP, -30, -50).done(TuningType.NitroDuration);
		nitroPowerSlider = Widgets.wrapActorOn(this, new TuneSliderWithEdit(this.sliderStyle)).size(780, 30)
				.align(frame, CreateHelper.Align.CENTER_TOP, -30, -125).done(TuningType.NitroPower);

		frontSprocketSlider = Widgets.wrapActorOn(this, new TuneSliderWithEdit(this.sliderStyle)).size(780, 30)
				.align(frame, CreateHelper.Align.CENTER_TOP, -30, -200).done(TuningType.FrontSprocket);

		rearSprocketSlider = Widgets.wrapActorOn(this, new TuneSliderWithEdit(this.sliderStyle)).size(780, 30)
				.align(frame, CreateHelper.Align.CENTER_TOP, -30, -275).done(TuningType.RearSprocket);
	}

	/**
	 * Clears the listener first, so linking, ranging and setting the value cannot write into a
	 * previously bound model through an old listener. setSliderValue still updates the value
	 * label, and the caller installs new listeners afterwards.
	 */
	private static void configureSlider(TuneSliderWithEdit slider, TuningType tuningType, float value) {
		float max = tuningType.max;
		float min = TuneApi.getMinValue(tuningType);
		slider.setChangeListener(null);
		slider.link(tuningType);
		slider.valueSlider.setRange(min, max);
		slider.setSliderValue(value);
	}

	public void bindModel(TuneData tuning) {
		super.link(tuning);

		// Old gear sliders are removed before new ones are built, so rebinding does not stack
		// rows.
		UiHelper.removeActors(gearSliders);
		final TuneData model = (TuneData) this.model;
		gearSliders = new TuneSliderWithEdit[model.transmissions.length + TuningType.Gear1.ordinal()];
		// Gear i sits at i * -75 - 50, e.g. gear 2 at -200, sharing rows with the basic sliders.
		for (int i = gearSliders.length - 1; i >= 0; i--) {
			gearSliders[i] = Widgets.wrapActorOn(this, new TuneSliderWithEdit(sliderStyle)).size(780, 30)
					.align(frame, CreateHelper.Align.CENTER_TOP, -30, i * -75 - 50).done(TuningType.getGear(i));
			configureSlider(gearSliders[i], gearSliders[i].getModel(), model.transmissions[i]);
		}

		int n = gearSliders.length;
		// This is a second pass because each listener holds ranges of the full array. copyRange
		// takes an offset and a count: with j=i+1 and k=n-1-i, sliders 0..i are raised to at least
		// the new value and the k+1 sliders i..n-1 are capped at it. For n=5, i=1: raise 0-1,
		// cap 1-4.
		for (int i = 0, j = 1, k = n - 1; i < n; i++, j++, k--) {
			final int finalI = i;
			// Within the composite, later gears are capped first, then earlier gears are raised,
			// then the value is stored. With ratios 3, 2, 1.5, setting gear 1 to 3.2 raises gear 0
			// to 3.2, and setting it to 1.2 lowers gear 2 to 1.2.
			gearSliders[i].setChangeListener(new CompositeListener(
					new ThresholdListener(this, false, ArrayUtils.copyRange(gearSliders, i, k + 1)),
					new ThresholdListener(this, true, ArrayUtils.copyRange(gearSliders, 0, j)),
					new FloatListener() {
						@Override
						public void onValue(float value) {
							// Writes into the transmissions slot indexed by the slider's
							// TuningType ordinal; finalI exists because the anonymous class can
							// only capture an effectively final local.
							model.transmissions[gearSliders[finalI].getModel().ordinal()] = value;
						}
					}
			));
		}

		// Duration starts at 3 / coef, e.g. a coef of 1.5 gives 2, so the two sliders start with a
		// product of 3.
		configureSlider(nitroDurationSlider, TuningType.NitroDuration, 3f / model.nitroPowerCoef);
		configureSlider(nitroPowerSlider, TuningType.NitroPower, model.nitroPowerCoef);
		// Moving duration to 2.5 silently sets power to 1.2 and stores coef 3 / 2.5 = 1.2. Moving
		// power stores it directly and silently sets duration to 3 / power.
		nitroDurationSlider.setChangeListener(new CompositeListener(new RatioListener(this, nitroPowerSlider),
				new FloatListener() {
					@Override
					public void onValue(float value) {
						model.nitroPowerCoef = 3f / value;
					}
				}));
		nitroPowerSlider.setChangeListener(new CompositeListener(new RatioListener(this, nitroDurationSlider),
				new FloatListener() {
					@Override
					public void onValue(float value) {
						model.nitroPowerCoef = value;
					}
				}));

		configureSlider(frontSprocketSlider, TuningType.FrontSprocket, model.frontSprocket);
		// The sprocket sliders have no cross-links; each just stores its value.
		frontSprocketSlider.setChangeListener(new FloatListener() {
			@Override
			public void onValue(float value) {
				model.frontSprocket = value;
			}
		});

		configureSlider(rearSprocketSlider, TuningType.RearSprocket, model.rearSprocket);
		rearSprocketSlider.setChangeListener(new FloatListener() {
			@Override
			public void onValue(float value) {
				model.rearSprocket = value;
			}
		});
	}

	public void showCategory(TuneCategory category) {
		// Any category other than BASIC or GEARBOX hides both groups.
		UiHelper.setVisible(category == TuneCategory.BASIC, nitroDurationSlider, nitroPowerSlider, rearSprocketSlider, frontSprocketSlider);
		UiHelper.setVisible(category == TuneCategory.GEARBOX, gearSliders);
	}

	@Override
	public void link(Object model) {
		// A model that is not a TuneData raises ClassCastException.
		bindModel((TuneData) model);
	}
}
