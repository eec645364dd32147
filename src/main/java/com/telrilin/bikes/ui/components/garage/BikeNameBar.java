/*
 * Displays a bike's name over an optional stretched background, with a badge beside it showing the
 * bike's upgrade level. Linking a Bike through link or showModel replaces both the text and the
 * badge. If useShortNames was called beforehand, the name comes from the bike info instead of
 * getName.
 */
package com.telrilin.bikes.ui.components.garage;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;

/** Name bar with the bike name, or the short model name. */
public final class BikeNameBar extends LinkModelGroup {
    /**
     * copyDimension makes the group take this 630 by 60 size, and the label below is centered on
     * it.
     */
    private Image nameBackground = Widgets.newImageOnWithAsset(this, Region.controls.bike_name_PATCH).size(630, 60).copyDimension().done();
    private BadgedLabel nameText = Widgets.wrapActorOn(this, new BadgedLabel()).align(nameBackground, CreateHelper.Align.CENTER, 0, 3).done();

    public BikeNameBar() {
        this(true);
    }

    public BikeNameBar(boolean hasBackground) {
        UiHelper.setVisible(hasBackground, nameBackground);
    }

    /**
     * This is read only inside showModel, so calling useShortNames takes effect at the next link.
     * No member sets it back to false.
     */
    private boolean shortNames;

    public void useShortNames() {
        this.shortNames = true;
    }

    public void addClickListener(Click listener) {
        nameText.addListener(listener);
    }

    public void showModel(Bike model) {
        super.link(model);
        String text = shortNames ? model.bikeInfo.name : model.getName();
        // The label text is limited to a width of 430 units, scaled through UiHelper.getW.
        nameText.setLabelText(text, (int) UiHelper.getW(430f));
        nameText.accept(UpgradeHelper.getInstance().getUpgradeLevel(model));
    }

    @Override
    public void link(Object bike) {
        // Passing anything other than a Bike fails here with a ClassCastException.
        showModel((Bike) bike);
    }
}
