/*
 * A single wheel sector: an 80-high tinted bar with the sector's resource amount and icon at its
 * right end, plus a hidden label. Linking a SectorItem fills in the resource value and icon, while
 * setText writes only to the label.
 */
package com.telrilin.bikes.ui.components.collectibles;

import cm.common.gdx.builder.TextSetter;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.collectible.SectorItem;
import com.telrilin.bikes.ui.components.CompactResourceValueView;

public class SectorItemView extends LinkModelGroup implements TextSetter {
    private CCell background;
    private CImage icon;
    private CLabel label;
    private CompactResourceValueView resourceView;

    public SectorItemView() {
        background = Widgets.wrapActorOn(this, new CCell()).size(250, 80).color(-16777184).disable().copyDimension().done();
        // The label is hidden and disabled, so text from setText is stored but not drawn.
        label = Widgets.newLabelOn(this, Fonts.nulshock_18).scale(0.5f).align(background, CreateHelper.Align.CENTER_RIGHT).disable().hide().done();
        resourceView = Widgets.wrapActorOn(this, new CompactResourceValueView()).align(background, CreateHelper.Align.CENTER_RIGHT).done();
        icon = Widgets.newImageOn(this).align(background, CreateHelper.Align.CENTER_RIGHT).alpha(0.8f).done();

        // Transform lets the wheel rotate each sector and scale the winning one.
        setTransform(true);
    }

    public void linkSector(SectorItem model) {
        super.link(model);

        resourceView.setValue(model.resourceValue);
        icon.setImage(model.regionData);
    }

    @Override
    public void link(Object model) {
        linkSector((SectorItem) model);
    }

    @Override
    public void setText(CharSequence text) {
        label.setText(text);
    }
}
