/*
 * One slice of the prize wheel: link shows the sector's resource value and icon on the right of a
 * hidden 250x80 anchor cell, and setText writes the label, which WheelComponent fills with the
 * sector index.
 */
package com.telrilin.bikes.ui.components.collectible;

import cm.common.gdx.creation.Create;
import cm.common.gdx.creation.TextSetter;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.collectible.SectorItem;
import com.telrilin.bikes.ui.components.ResourceValueSmallComponent;

public class SectorItemComponent extends LinkModelGroup<SectorItem> implements TextSetter {
    /**
     * Hidden, so it only gives the size and alignment anchor for the label, resource and icon at
     * its center-right.
     */
    private CCell bg = Create.actor(this, new CCell()).sizeRel(250, 80).color(-16777184).hide().copyDimension().done();
    /**
     * Hidden and half transparent, so the index text stays out of view.
     */
    private CLabel lbl = Create.label(this, Fonts.nulshock_18).alpha(.5F).align(bg, CreateHelper.Align.CENTER_RIGHT).hide().rotate().done();
    private ResourceValueSmallComponent resource = Create.actor(this, new ResourceValueSmallComponent()).align(bg, CreateHelper.Align.CENTER_RIGHT).done();
    private CImage icon = Create.image(this).align(bg, CreateHelper.Align.CENTER_RIGHT).scale(0.8F).done();
    
    @Override
    public final void link(SectorItem item) {
        super.link(item);
        resource.link(item.resourceValue);
        icon.setImage(item.regionData);
    }
    
    @Override
    public void setText(CharSequence text) {
       lbl.setText(text);
    }
    
    public SectorItemComponent() {
        // Transform is enabled so the rotation WheelComponent sets turns all children with the
        // group.
        setTransform(true);
    }
}
