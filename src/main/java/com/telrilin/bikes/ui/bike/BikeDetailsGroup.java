/*
 * Shows a bike's details image and paint image, the paint centred on the details, and lets colour
 * changes reach the paint image.
 */
package com.telrilin.bikes.ui.bike;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import cm.common.gdx.builder.Widgets;
import com.telrilin.bikes.api.BikeApi.BikeNameId;
import com.telrilin.bikes.logic.info.Bike;

public final class BikeDetailsGroup extends LinkModelGroup {

	private CImage detailsImage = Widgets.<CImage>newImageOn(BikeDetailsGroup.this).hide().done();
	public CImage paintImage = Widgets.<CImage>newImageOn(BikeDetailsGroup.this).align(detailsImage, Align.CENTER).done();

	{
		setTransform(true);
	}

	public void setBike(Bike bikeInstance) {
		super.link(bikeInstance);
		// A null bike is still linked, but the images, colour and origin stay as they were.
		if (bikeInstance != null) {
			BikeNameId bikeNameId = BikeNameId.get(bikeInstance.bikeInfo.id);
			detailsImage.setImage(bikeNameId.details);
			paintImage.setImage(bikeNameId.paint);
			// Brings the details image above the paint image.
			detailsImage.toFront();
			UiHelper.setColor(bikeInstance.getColor(), new CActor[]{this});
            // Origin is 20 left of the front wheel and 60 up; frontWheelXPos 250 gives (230, 60).
            // Rotations of this group pivot there.
            UiHelper.setOrigin(BikeDetailsGroup.this, bikeInstance.bikeInfo.uiInfo.frontWheelXPos - 20f, 60f);
		}
	}

	@Override
	public void link(Object model) {
		setBike((Bike) model);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		// Colour changes reach paintImage but not detailsImage.
		paintImage.setColor(r, g, b, a);
	}

}
