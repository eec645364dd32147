/*
 * Displays a linked ResourceValue as its type's icon followed by the amount, with a prefix label
 * at the left and a hidden background cell whose size sets the group's size. Every value change
 * goes through setValue, which updates the label, stores the number and calls the overridable
 * setComponentSize, so subclasses change the layout by overriding that one method.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.creation.Create;
import cm.common.util.Refresh;
import lorvario.util.lang.value.MixedInt;
import lorvario.util.lang.StringHelper;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.ResourceValue;

public class ResourceValueComponent extends LinkModelGroup<ResourceValue> implements Refresh {
    protected CCell bg = Create.actor(this, new CCell()).copyDimension().color(0x0FFFF020).visible(false).done();
    protected Label prefix = Create.label(this, Fonts.nulshock_24).align(bg, CreateHelper.Align.CENTER_LEFT, 0, 1).done();

    protected CImage resourceIcon = Create.image(this).align(prefix, CreateHelper.Align.CENTER_LEFT).done();
    protected CLabel valueLbl = Create.label(this, Fonts.nulshock_32).align(resourceIcon, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 7, 0).done();
    protected MixedInt value = new MixedInt();

    public ResourceValueComponent() {
    }

    /**
     * Links a new ResourceValue of amount 0, not the player's stored value for that type.
     */
    public ResourceValueComponent(ResourceValue.ResourceType type) {
        this(new ResourceValue(type, 0));
    }

    public ResourceValueComponent(ResourceValue resource) {
        this();
        link(resource);
    }

    @Override
    public final void link(ResourceValue model) {
        super.link(model);
    }

    @Override
    public void refresh() {
        // model is read without a null check, so refresh needs a linked component; the no-argument
        // constructor does not link.
        super.refresh();
        resourceIcon.setImage(model.type.icon);
        setValue(model.amount.getValue());
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        // Only the value label is tinted; the icon, prefix and background keep their colors.
        valueLbl.setColor(r, g, b, a);
    }

    protected final void setValue(final int newValue) {
        // Any negative amount is shown as "-", yet the negative number is still stored in value.
        valueLbl.setText(newValue < 0 ? "-" : String.valueOf(newValue));
        value.setValue(newValue);
        setComponentSize();
    }

    protected void setComponentSize() {
        bg.setSize(CreateHelper.measureRowWidth((int) UiHelper.getW(10), valueLbl, resourceIcon), UiHelper.getH(40));
        // the group takes bg's size (bg was built with copyDimension), so alignments see it
        CreateHelper.copySize(this, bg);
    }
}
