/*
 * Lays out a hue strip and a shade picker, each with a frame image drawn behind it, and passes the
 * chosen colour to the linked model and an optional listener. The hue picker is linked to the
 * shade picker. The shade picker's callbacks write the colour into the model through
 * UiHelper.setColor on every drag and every change, but only a finished change reaches the
 * external listener. Selecting the group also shows it, and deselecting hides it.
 */
package com.telrilin.bikes.ui.components.paint;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.components.color.ColorListener;
import com.badlogic.gdx.scenes.scene2d.components.color.HuePicker;
import com.badlogic.gdx.scenes.scene2d.components.color.ShadePicker;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Region;

public final class ColorPickerGroup extends SelectionLinkModelGroup<CActor> {
    /**
     * The cell sets the group's size from its own 500 by 30, and the hue strip is centred on it.
     */
    private CCell bg = Create.actor(this, new CCell()).size(500, 30).copyDimension().done();
    private HuePicker colorHUEPickerComponent = Create.actor(this, new HuePicker()).size(500, 30)
            .align(bg, CreateHelper.Align.CENTER).done();
    /**
     * The frame is 20 px larger than the hue strip on each axis and sits 3 px lower. It is added
     * before the strip, so it is drawn underneath.
     */
    private CImage colorHUEPickerBorder = Create.image(this, Region.controls.frame_PATCH).size(colorHUEPickerComponent.getWidth() + 20, colorHUEPickerComponent.getHeight() + 20)
            .align(colorHUEPickerComponent, CreateHelper.Align.CENTER, 0, -3).addBefore(colorHUEPickerComponent).done();

    /**
     * Placed outside the hue strip at its top-right, 300 px further right.
     */
    private ShadePicker colorPicker = Create.actor(this, new ShadePicker()).size(240, 220)
            .align(colorHUEPickerComponent, CreateHelper.Align.OUTSIDE_RIGHT_TOP, 300, 0).done();
    private CImage colorPickerBorder = Create.image(this, Region.controls.frame_PATCH).size(colorPicker.getWidth() + 20, colorPicker.getHeight() + 20)
            .align(colorPicker, CreateHelper.Align.CENTER, 0, -3).addBefore(colorPicker).done();

    private ColorListener listener;

    public ColorPickerGroup() {
        colorPicker.setSelector(Create.image(Region.controls.saturation_cursor));
        colorHUEPickerComponent.setSelector(Create.image(Region.controls.hue_cursor));

        colorHUEPickerComponent.link(colorPicker);
        colorPicker.setListener(new ColorListener() {
            @Override
            public void onColorDragged(int color) {
                // Drags update only the model, so the external listener is not called mid-drag.
                UiHelper.setColor(color, model);
            }

            @Override
            public void onColorChanged(int color) {
                UiHelper.setColor(color, model);
                // The listener is optional; with none set, only the model changes.
                if (listener != null) {
                    listener.onColorChanged(color);
                }
            }
        });
    }

    /**
     * Sets the hue picker's value and the model. The external listener is not called here.
     */
    public void setPickerColor(int color) {
        colorHUEPickerComponent.setColorValue(color);
        UiHelper.setColor(color, model);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Visibility follows selection, so an unselected picker group is hidden.
        UiHelper.setVisible(selected, this);
    }

    public void setColorChangeListener(ColorListener changeColorNotifier) {
        listener = changeColorNotifier;
    }

    /**
     * Reads the shade picker's current selection, not the model.
     */
    public int getPixelColor() {
        return colorPicker.getSelectedColor();
    }
}
