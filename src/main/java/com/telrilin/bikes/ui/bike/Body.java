/*
 * Draws the bike body as a paint layer under a detail layer, and tints only this group and its
 * paint layer with the bike's color.
 */
package com.telrilin.bikes.ui.bike;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.logic.info.Bike;

/** Include :
    {@link #detail};
    {@link #paint}
 */
public final class Body extends LinkModelGroup<Bike> {
    private CImage detail;
    public CImage paint;

    public Body() {
        detail = Create.image(this).copyDimension().done();
        // Paint is centred on the detail image, which takes the group's size.
        paint = Create.image(this).align(detail, CreateHelper.Align.CENTER).done();

        setTransform(true);
    }

    @Override
    public final void link(Bike model) {
        super.link(model);
        if (model != null) {
            // The bike id must have an entry in the name table here, or the next line throws.
            BikeApi.BikeNameId imageNameId = BikeApi.BikeNameId.get(model.bikeInfo.id);

            detail.setImage(imageNameId.details);
            paint.setImage(imageNameId.paint);

            // Detail goes in front so the tinted paint shows beneath it.
            detail.toFront();

            UiHelper.setColor(model.getColor(), new CActor[]{this});
            // The origin sits 20 left of the front wheel position and 60 up, so the body rotates
            // around that point.
            UiHelper.setOrigin(this, model.bikeInfo.uiInfo.frontWheelXPos - 20f, 60f);
        }
    }

    @Override
    public final void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);
        paint.setColor(r, g, b, a);
    }
}
