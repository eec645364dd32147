/*
 * A compact variant of the resource display that uses the smaller font and small icons, with a
 * settable prefix that is tinted along with the value and counted in the width.
 */
package com.telrilin.bikes.ui.components;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.ResourceValue;

public final class ResourceValueSmallComponent extends ResourceValueComponent {

    public ResourceValueSmallComponent() {
        valueLbl.setStyle(Fonts.nulshock_24);
    }

    public ResourceValueSmallComponent(ResourceValue.ResourceType type) {
        super(type);
        valueLbl.setStyle(Fonts.nulshock_24);
    }

    /**
     * Unlike the base refresh, this one does not call super.refresh(); setValue dispatches to the
     * override below, so sizing includes the prefix.
     */
    @Override
    public final void refresh() {
        resourceIcon.setImage(model.type.iconSmall);
        setValue(model.amount.getValue());
        // hide value label when ResourceType.NONE is used
        UiHelper.setVisible(model.type != ResourceValue.ResourceType.NONE, valueLbl);
    }

    public final void setPrefixText(String componentName) {
        prefix.setText(componentName);
        setComponentSize();
    }

    @Override
    public final void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);
        prefix.setColor(r, g, b, a);
    }

    @Override
    protected final void setComponentSize() {
        bg.setSize(CreateHelper.measureRowWidth((int) UiHelper.getW(5), prefix, valueLbl, resourceIcon), UiHelper.getH(24));
        // the group takes bg's size (bg was built with copyDimension), so alignments see it
        CreateHelper.copySize(this, bg);
    }
}
