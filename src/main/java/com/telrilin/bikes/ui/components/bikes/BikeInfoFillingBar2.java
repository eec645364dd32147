/*
 * Draws a titled stat bar. Stacked RangeSliders form a track, a fill for the current value, and a
 * green or red zone for a pending change. The right-hand label prints the formatted value, a
 * colored signed delta and the unit. setLimit sets the shared range, setValue the fill, and
 * setDeltaValue the zones and delta; refreshValue rebuilds the label after the value or delta
 * changes. setLessIsBetter and setValueFormat only store their input and show up at the next
 * setValue or setDeltaValue.
 */
package com.telrilin.bikes.ui.components.bikes;

import cm.common.gdx.creation.Create;
import cm.common.gdx.creation.TextSetter;
import cm.common.util.CalcUtils;
import cm.common.util.Callable;
import cm.common.util.lang.StringBuildHelper;
import lorvario.util.lang.StringHelper;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.components.RangeSlider;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public final class BikeInfoFillingBar2 extends CGroup implements TextSetter {
    /**
     * Truncates toward zero: 12.9 gives "12" and -3.7 gives "-3".
     */
    public static final Callable.CRPFloat<String> intFormat = new Callable.CRPFloat<String>() {
        @Override
        public String call(float value) {
            return String.valueOf((int) value);
        }
    };
    /**
     * Truncates, then drops the sign: -3.7 gives "3".
     */
    public static final Callable.CRPFloat<String> intAbsFormat = new Callable.CRPFloat<String>() {
        @Override
        public String call(float value) {
            return String.valueOf(Math.abs((int) value));
        }
    };

    /**
     * Yields an empty string, so the label shows only the delta and the unit.
     */
    public static final Callable.CRPFloat<String> mockFormat = new Callable.CRPFloat<String>() {
        @Override
        public String call(float value) {
            return "";
        }
    };

    /**
     * This hidden cell is the 290×55 layout box that the sliders and labels align to.
     */
    private CCell bg = Create.actor(this, new CCell()).sizeRel(290, 55).color(255, 5, 5, 100).hide().done();
    private RangeSlider background = Create.actor(this, new RangeSlider()).align(bg, CreateHelper.Align.CENTER_BOTTOM).size(200, 0)
            .image(Region.controls.progress_bg_PATCH).done();
    private RangeSlider progress = Create.actor(this, new RangeSlider()).align(bg, CreateHelper.Align.CENTER_BOTTOM, 0, 3).size(200, 0)
            .image(Region.controls.origianl_progress_bar_PATCH).done();
    private RangeSlider greenZone = Create.actor(this, new RangeSlider()).hide().align(background, CreateHelper.Align.CENTER_TOP).size(200, 0)
            .image(Region.controls.origianl_progress_bar_green_PATCH).done();
    private RangeSlider redZone = Create.actor(this, new RangeSlider()).hide().align(background, CreateHelper.Align.CENTER_TOP).size(200, 0)
            .image(Region.controls.origianl_progress_bar_red_PATCH).done();

    private Label titleLabel = Create.label(this, Fonts.nulshock_21).align(bg, CreateHelper.Align.TOP_LEFT, 0, -5).done();
    private CLabel valueLabel = Create.label(this, Fonts.nulshock_21).align(bg, CreateHelper.Align.TOP_RIGHT, 0, -5).done();

    private String unitName;
    private float value;
    private float deltaValue;
    private boolean lessIsBetter;
    private Callable.CRPFloat<String> valueFormat = intFormat;
    private Callable.CRPFloat<String> deltaValueFormat = intAbsFormat;

    /**
     * Title, unit and range are set before the final size is applied.
     */
    public BikeInfoFillingBar2(CharSequence title, String unit, int min, int max) {
        setTitle(title);
        setUnitName(unit);
        setLimit(min, max);
        UiHelper.setSize(this, 290, 55);
    }

    public BikeInfoFillingBar2() {
        this("", "", 0, 1);
    }

    public BikeInfoFillingBar2(String title) {
        // A title-only bar gets the range 400..3000 and no unit.
        this(title, "", 400, 3000);
    }

    private void setTitle(CharSequence title) {
        titleLabel.setText(title);
    }

    public void setUnitName(CharSequence unitName) {
        // A null unit becomes empty; the label is rebuilt so the new unit shows at once.
        this.unitName = unitName == null ? "" : unitName.toString();
        refreshValue();
        realign();
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // The sliders take the group's full width instead of the 200 they were created with, and
        // bg is resized to match, so realign places the labels against the new box.
        UiHelper.setWidth(getWidth(), background, progress, redZone, greenZone);
        UiHelper.setSize(this, bg);
        realign();
    }

    public void setValue(float value) {
        this.value = value;
        progress.setMaxValue(value);
        refreshValue();
    }

    private void refreshValue() {
        StringBuildHelper sb = StringBuildHelper.get();
        String text;
        // A zero delta shows only the value and unit, for example "1200 " followed by the unit.
        if (deltaValue == 0) {
            text = sb.asString(valueFormat.call(value), " ", unitName);
        } else {
            boolean deltaIsGood = (deltaValue > 0 && !lessIsBetter) || (deltaValue < 0 && lessIsBetter);
            // The color tag wraps the sign and the whole delta, and [] closes it: deltaValue -5
            // with lessIsBetter gives " [#00ff00ff]- 5[]".
            String delta = String.format(" %s%s %d[]", deltaIsGood ? "[#00ff00ff]" : "[#ff0000ff]", deltaValue > 0 ? "+" : "-", Math.abs((int) deltaValue));
            text = sb.asString(valueFormat.call(value), delta, " ", unitName);
        }
        valueLabel.setText(text);
        realign();
    }

    public void setValueFormat(Callable.CRPFloat<String> format) {
        // null restores intFormat; the label is not rebuilt here.
        this.valueFormat = format == null ? intFormat : format;
    }

    /**
     * The zones are placed from the current value, so call setValue first; a later setValue leaves
     * the zones where they were.
     */
    public void setDeltaValue(float delta) {
        // The stored delta is truncated, so 0.6 shows no delta text, while the zones below still
        // use the raw 0.6 and one of them becomes visible.
        deltaValue = (int) delta;
        // The green zone spans value..value+max(delta,10), so it is always at least 10 wide. Value
        // 100 with delta 25 gives 100..125. The red zone spans the change itself: delta -5 gives
        // 95..100.
        redZone.setSelection(value, value + delta);
        greenZone.setSelection(value, value + CalcUtils.max(delta, 10f));
        // Both zones are hidden first, so a zero delta leaves neither one visible.
        UiHelper.setVisible(false, redZone, greenZone);
        if (delta != 0) {
            boolean deltaIsGood = (delta > 0 && !lessIsBetter) || (delta < 0 && lessIsBetter);
            UiHelper.setVisible(deltaIsGood, greenZone);
            UiHelper.setVisible(!deltaIsGood, redZone);
        }
        refreshValue();
    }

    public void setLimit(float min, float max) {
        // background is left out of the range and stays a full-length track.
        RangeSlider.setRange(min, max, progress, redZone, greenZone);
    }

    /**
     * @param lessIsBetter if true, a negative delta is shown as an improvement
     */
    public void setLessIsBetter(boolean lessIsBetter) {
        // Only stored; the zone choice and the delta color change at the next setDeltaValue.
        this.lessIsBetter = lessIsBetter;
    }

    @Override
    public void setText(CharSequence text) {
        // Text set through TextSetter becomes the title.
        setTitle(text);
    }
}
