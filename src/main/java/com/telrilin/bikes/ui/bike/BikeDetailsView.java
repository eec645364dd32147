/*
 * A bike body drawn from two stacked images: a tintable paint layer and a details layer kept in
 * front of it. Both images come from the region set looked up by the bike's info id. Binding also
 * tints the group with the bike's colour and sets its transform origin.
 */
package com.telrilin.bikes.ui.bike;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.logic.info.Bike;
import cm.common.gdx.builder.WidgetFactory;

public final class BikeDetailsView extends LinkModelGroup {
    /**
     * This image stays hidden until something outside this view shows it.
     */
    private CImage detailsImage = WidgetFactory.image(this).hide().done();
    /**
     * The paint image is centred on the details image, so both share one placement.
     */
    public CImage paintImage = WidgetFactory.image(this).align(detailsImage, CreateHelper.Align.CENTER).done();

    @Override
    public void link(Object bike) {
        bindBike((Bike) bike);
    }

    public BikeDetailsView() {
        setTransform(true);
    }

    public void bindBike(Bike bike) {
        // The model is linked before the null check, so a null bike clears the model and leaves
        // the previous images in place.
        super.link(bike);

        // Skip if bike is null
        if(bike == null) return;

        // Update the paint image
        BikeApi.BikeNameId regions = BikeApi.BikeNameId.get(bike.bikeInfo.id);
        detailsImage.setImage(regions.details);
        paintImage.setImage(regions.paint);
        // Raising the details layer keeps it drawn over the paint.
        detailsImage.toFront();

        // Color and Transform
        UiHelper.setColor(bike.getColor(), new CActor[]{this});
        // The origin sits 20 units behind the front wheel's x and 60 units up.
        UiHelper.setOrigin(this, bike.bikeInfo.uiInfo.frontWheelXPos - 20, 60);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);

        // Tinting the group also tints the paint layer directly.
        paintImage.setColor(r, g, b, a);
    }
}
