/*
 * Draws a level badge: a background image with a centered number, set through IdSetter.setId so
 * that list helpers or row code can write the number directly.
 */
package com.telrilin.bikes.ui.components.bikes;

import cm.common.gdx.creation.Create;
import cm.common.util.array.IdSetter;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public final class BikeLevelComponent extends CGroup implements IdSetter {
    private Image bg = Create.image(this, Region.controls.level_bg).copyDimension().done();
    private CLabel level = Create.label(this, Fonts.nulshock_27).align(bg, CreateHelper.Align.CENTER).done();

    @Override
    public final void setId(int indexInParent) {
        // Whatever int arrives is shown as it is; BestRacesRowDataComponent passes an entry's
        // level here.
        level.setText(indexInParent);
    }
}
