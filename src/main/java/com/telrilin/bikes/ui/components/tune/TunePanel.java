/*
 * Builds the tuning sliders for one TuneData and keeps sliders and data in step. The four basic
 * sliders are built once in the constructor. Each link discards the gear sliders, builds new ones,
 * loads every slider's range and start value through setup, and then attaches listeners that write
 * back into the linked data. Gear listeners keep the gear values ordered, and the two nitro
 * sliders stay reciprocal over a fixed 3. setCategory shows either the basic group or the gear
 * group.
 */
package com.telrilin.bikes.ui.components.tune;

import cm.common.gdx.api.graphics.GfxApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable.CPFloat;
import lorvario.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.telrilin.bikes.api.TuneApi;
import com.telrilin.bikes.api.TuneApi.TuningType;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.model.tune.TuneCategory;

public final class TunePanel extends LinkModelGroup<TuneData> {
    private CCell bg = Create.actor(this, new CCell()) //
            .size(930, 508) //
            .color(0x7f) //
            .copyDimension() //
            .done();

    /**
     * Kept because gear sliders are rebuilt with this style on every link.
     */
    private Slider.SliderStyle sliderStyle;
    private AutoTuningSlider nitroDurationSlider;
    private AutoTuningSlider nitroPowerSlider;
    private AutoTuningSlider frontSprocketSlider;
    private AutoTuningSlider rearSprockedSlider;
    /**
     * Package-visible so that GearValueCall can look up a gear slider's tuning type when it fires.
     */
    AutoTuningSlider[] transmissionItems;

    public TunePanel() {
        GfxApi gfx = App.get(GfxApi.class);
        Slider.SliderStyle style = new Slider.SliderStyle( //
                gfx.getNinePatchDrawable(Region.controls.tune_scale_PATCH), //
                gfx.getDrawable(Region.controls.handler) //
        );
        style.knobBefore = gfx.getTiledDrawable(Region.controls.scale_piece_tPATCH);
        sliderStyle = style;

        // Each basic slider sits 75 lower than the previous one: y is -50, -125, -200, then -275.
        int y = -50;
        final int yOffset = -75;
        nitroDurationSlider = Create.actor(this, new AutoTuningSlider(style)) //
                .sizeRel(780, 30) //
                .align(bg, Align.CENTER_TOP, -30, y) //
                .done(TuningType.NitroDuration);

        y += yOffset;
        nitroPowerSlider = Create.actor(this, new AutoTuningSlider(style)) //
                .sizeRel(780, 30) //
                .align(bg, Align.CENTER_TOP, -30, y) //
                .done(TuningType.NitroPower);

        y += yOffset;
        frontSprocketSlider = Create.actor(this, new AutoTuningSlider(style)) //
                .sizeRel(780, 30) //
                .align(bg, Align.CENTER_TOP, -30, y) //
                .done(TuningType.FrontSprocket);

        y += yOffset;
        rearSprockedSlider = Create.actor(this, new AutoTuningSlider(style)) //
                .sizeRel(780, 30) //
                .align(bg, Align.CENTER_TOP, -30, y) //
                .done(TuningType.RearSprocket);

    }

    @Override
    public final void link(TuneData m) {
        super.link(m);
        final TuneData model = this.model;

        // dispose old gears items
        UiHelper.removeActors(transmissionItems);

        // create new gears items
        final int length = model.transmissions.length;
        final int min = TuneApi.TuningType.Gear1.ordinal();
        // Array size is the Gear1 ordinal plus the number of stored transmission values.
        final int nameLength = min + length;
        transmissionItems = new AutoTuningSlider[nameLength];
        final int yOffset = -75;
        // Gear slider i is placed at y = i * -75 - 50, the same rows as the basic sliders, so
        // setCategory must keep the two groups from showing at once.
        for (int i = transmissionItems.length - 1; i >= 0; i--) {
            transmissionItems[i] = Create.actor(this, new AutoTuningSlider(sliderStyle)) //
                    .sizeRel(780, 30) //
                    .align(bg, Align.CENTER_TOP, -30, i * yOffset - 50) //
                    .done(TuneApi.TuningType.getGear(i));

            // setup clears any listener before setting the start value; the change listeners are
            // attached only in the next loop, once every gear slider exists.
            setup(transmissionItems[i], transmissionItems[i].getModel(), model.transmissions[i]);
        }
        // set gears change listeners
        for (int start = 0, end = 1, count = nameLength; start < nameLength; start++, count--, end++) {
            transmissionItems[start].setValueChangedCall(//
                    new Combo(new GearSliderSetup(false, ArrayUtils.subArray(transmissionItems, start, count)) //
                            , new GearSliderSetup(true, ArrayUtils.subArray(transmissionItems, 0, end)) //
                            , new GearValueCall(this, model, start)//
            ));
        }

        // others
        setup(nitroDurationSlider, TuningType.NitroDuration, 3f / model.nitroPowerCoef);
        setup(nitroPowerSlider, TuningType.NitroPower, model.nitroPowerCoef);
        // Each nitro slider updates the other through NitroSliderSetup before storing, so duration
        // times power stays 3.
        nitroDurationSlider.setValueChangedCall(new Combo(new NitroSliderSetup(nitroPowerSlider), new CPFloat() {
            @Override
            public void call(float p) {
                model.nitroPowerCoef = 3f / p;
            }
        }));
        nitroPowerSlider.setValueChangedCall(new Combo(new NitroSliderSetup(nitroDurationSlider), new CPFloat() {
            @Override
            public void call(float p) {
                model.nitroPowerCoef = p;
            }
        }));

        setup(frontSprocketSlider, TuningType.FrontSprocket, model.frontSprocket);
        frontSprocketSlider.setValueChangedCall(new CPFloat() {
            @Override
            public void call(float p) {
                model.frontSprocket = p;
            }
        });
        setup(rearSprockedSlider, TuningType.RearSprocket, model.rearSprocket);
        rearSprockedSlider.setValueChangedCall(new CPFloat() {
            @Override
            public void call(float p) {
                model.rearSprocket = p;
            }
        });
    }

    private static void setup(AutoTuningSlider slider, TuningType type, float value) {
        final float max = type.max;
        final float min = TuneApi.getMinValue(type);
        // The old callback is cleared first, so setting the start value cannot fire a listener
        // from a previous link; callers attach new listeners after setup.
        slider.setValueChangedCall(null);
        slider.link(type);
        // Range runs from TuneApi.getMinValue(type) up to the type's max, and is set before the
        // value is assigned.
        slider.valueSlider.setRange(min, max);
        slider.setSliderValue(value);
    }

    public final void setCategory(TuneCategory category) {
        // Any category other than BASIC or GEARBOX hides both groups; the gear group exists only
        // after link.
        UiHelper.setVisible(category == TuneCategory.BASIC, nitroDurationSlider, nitroPowerSlider, rearSprockedSlider, frontSprocketSlider);
        UiHelper.setVisible(category == TuneCategory.GEARBOX, transmissionItems);
    }

    /**
     * Clamps a group of sliders against the moved value p. With setupToMin, any slider below p is
     * raised to p; otherwise any slider above p is lowered to p. In TunePanel, lower-indexed gears
     * are raised and higher-indexed gears are lowered, so gear values never increase with index:
     * moving gear 2 to 0.5 lifts gears 0 and 1 if they are below 0.5, and drops gears 2 and up if
     * they are above it.
     */
    private final class GearSliderSetup implements CPFloat {
        private boolean setupToMin;
        private TuningSlider sliders[];

        public GearSliderSetup(boolean setupToMin, TuningSlider... sliders) {
            this.setupToMin = setupToMin;
            this.sliders = sliders;
        }

        @Override
        public void call(float p) {
            if (setupToMin) {
                for (TuningSlider slider : sliders) {
                    if (slider.valueSlider.getValue() < p) {
                        slider.setSliderValue(p);
                    }
                }
            } else {
                for (TuningSlider slider : sliders) {
                    if (slider.valueSlider.getValue() > p) {
                        slider.setSliderValue(p);
                    }
                }
            }

        }

    }

    /** Calculate and setup opposite value */
    private final class NitroSliderSetup implements CPFloat {
        TuningSlider oppositeSlider;
        float defaultNitroDuration;

        public NitroSliderSetup(TuningSlider oppositeSlider) {
            this.oppositeSlider = oppositeSlider;
            this.defaultNitroDuration = 3f;
        }

        @Override
        public void call(float p) {
            // Reciprocal of the moved value over 3: p = 1.5 gives 2. The other slider is updated
            // with setValueSilently, not setSliderValue.
            float value = defaultNitroDuration / p;
            oppositeSlider.setValueSilently(value);
        }

    }

    /** Combines a few listeners in one */
    public static final class Combo implements CPFloat {
        private CPFloat[] listeners;

        public Combo(CPFloat... listeners) {
            this.listeners = listeners;
        }

        @Override
        public void call(float p) {
            for (CPFloat listener : listeners) {
                listener.call(p);
            }
        }

    }
}
