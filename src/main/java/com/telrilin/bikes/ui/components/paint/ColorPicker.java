/*
 * Builds a colour editor from a hue bar and a shade pad, each drawn over a frame patch 20 pixels
 * larger. The hue bar's listener is the shade pad itself, so hue input flows into the pad. The
 * pad's callbacks then recolour the linked model actor through UiHelper.setColor. Only finished
 * changes, not drags, are passed on to the optional colorListener. The whole widget is shown only
 * while it is selected.
 */
package com.telrilin.bikes.ui.components.paint;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.components.color.ColorListener;
import com.badlogic.gdx.scenes.scene2d.components.color.HuePicker;
import com.badlogic.gdx.scenes.scene2d.components.color.ShadePicker;
import com.badlogic.gdx.scenes.scene2d.components.color.ColorPickerListener;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Region.controls;

import cm.common.gdx.builder.Widgets;

/** widget for changing a color by Saturation and Hue */
public final class ColorPicker extends SelectionLinkModelGroup<CActor> {

    /**
     * The 500 by 30 cell fixes the group's own size through copyDimension, so the pad placed to
     * the right lies outside that size.
     */
    private CCell cell = Widgets.wrapActorOn(this, new CCell()).size(500, 30).copyDimension().done();
    private HuePicker hueBar = Widgets.wrapActorOn(this, new HuePicker()).size(500, 30).align(cell, Align.CENTER).done();
    /**
     * The frame is added before the hue bar in the child order and shifted 3 pixels down. Its size
     * is read from hueBar, so hueBar must be initialised first.
     */
    private CImage hueFrame = Widgets.newImageOnWithAsset(this, controls.frame_PATCH).size(hueBar.getWidth() + 20, hueBar.getHeight() + 20).align(hueBar, Align.CENTER, 0, -3).addBefore(hueBar).done();

    /**
     * The pad sits 300 pixels to the right of the hue bar's top-right edge and uses the same frame
     * layout as the bar.
     */
    private ShadePicker saturationPad = Widgets.wrapActorOn(this, new ShadePicker()).size(240, 220).align(hueBar, Align.OUTSIDE_RIGHT_TOP, 300, 0).done();
    private CImage saturationFrame = Widgets.newImageOnWithAsset(this, controls.frame_PATCH).size(saturationPad.getWidth() + 20, saturationPad.getHeight() + 20).align(saturationPad, Align.CENTER, 0, -3).addBefore(saturationPad).done();

    /**
     * Stays null until setColorListener is called; the pad callback checks for null before
     * forwarding.
     */
    ColorListener colorListener;

    {
        // Each picker gets its own standalone cursor image as its selector.
        saturationPad.setSelector(Widgets.newStandaloneImage(controls.saturation_cursor));
        hueBar.setSelector(Widgets.newStandaloneImage(controls.hue_cursor));
        // The pad is cast to ColorPickerListener here, so construction throws ClassCastException if ShadePicker is no longer
        // a ColorPickerListener.
        hueBar.setListener((ColorPickerListener) saturationPad);
        // Both callbacks pass the colour to UiHelper.setColor with the linked model, but only onColorChanged(rgba) also
        // reaches colorListener; changes through onColorDragged(rgba) are never reported.
        saturationPad.setListener(new ColorListener() {
            @Override
            public void onColorChanged(int rgba) {
                UiHelper.setColor(rgba, new CActor[]{model});
                if (colorListener != null) {
                    colorListener.onColorChanged(rgba);
                }
            }

            @Override
            public void onColorDragged(int rgba) {
                UiHelper.setColor(rgba, new CActor[]{model});
            }
        });

    }

    /**
     * Returns whatever colour the shade pad currently has selected.
     */
    public int getSaturation() {
        return saturationPad.getSelectedColor();
    }

    /**
     * Moves the hue bar to rgba and recolours the model directly, without calling colorListener.
     */
    public void setHue(int rgba) {
        hueBar.setColorValue(rgba);
        UiHelper.setColor(rgba, new CActor[]{model});
    }

    public void setColorListener(ColorListener colorListener) {
        this.colorListener = colorListener;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Visibility is tied to selection, so an unselected picker is hidden.
        UiHelper.setVisible(selected, this);
    }
}
