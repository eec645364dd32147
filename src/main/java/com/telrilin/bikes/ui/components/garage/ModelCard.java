/*
 * A selectable card for one Bike. A frame cell carries the name label at its top, and a colored
 * cell below it holds a half-scale bike view, with a badge showing the upgrade level in its
 * top-left corner. link fills all three from the Bike. The colored cell turns orange when the card
 * is selected or clicked and grey when it is deselected.
 */
package com.telrilin.bikes.ui.components.garage;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.ui.bike.BikeBodyGroup;

/** Selectable card showing a bike, its name and a badge. */
public class ModelCard extends SelectionLinkModelGroup {
    /**
     * copyDimension makes the 250 by 210 frame define the card's size; the 180-high colored cell
     * fills its lower part.
     */
    private CCell frameCell = Widgets.wrapActorOn(this, new CCell()).color(127).size(250, 210).copyDimension().done();
    CCell colorCell = Widgets.wrapActorOn(this, new CCell()).size(250, 180)
            .color(0x888787ff).align(frameCell, CreateHelper.Align.CENTER_BOTTOM).done();

    private BikeBodyGroup modelView = Widgets.wrapActorOn(this, new BikeBodyGroup())
            .align(colorCell, CreateHelper.Align.CENTER).scale(0.5f).done();

    private CLabel nameLabel = Widgets.newLabelOn(this, Fonts.nulshock_21)
            .align(frameCell, CreateHelper.Align.CENTER_TOP).done();

    private LevelBadge priceView = Widgets.wrapActorOn(this, new LevelBadge())
            .align(colorCell, CreateHelper.Align.TOP_LEFT).done();

    public ModelCard() {
        addListener(new Click() {
            @Override
            public void click() {
                // A click paints the cell orange directly without calling setSelected. The grey
                // returns only through setSelected(false).
                colorCell.setColor(0xff8a007f);
            }
        });
    }

    @Override
    public void link(Object object) {
        Bike bike = (Bike) object;
        super.link(bike);
        // Despite its name, the badge receives the bike's upgrade level, not a price.
        priceView.accept(UpgradeHelper.getInstance().getUpgradeLevel(bike));
        nameLabel.setText(bike.getName());
        modelView.setBike(bike);
    }

    /** Highlight the selection with color */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // These are the same two colors used at construction and in the click listener.
        colorCell.setColor(selected ? 0xff8a007f : 0x888787ff);
    }
}
