/*
 * Shows one race notification image, a launch rating, a shift rating or a win or loss banner,
 * chosen by enum constant. link and showMessage both store the constant as the model and swap the
 * image region that the constant carries.
 */
package com.telrilin.bikes.ui.components.race2;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.assets.RegionAssetData;
import cm.common.gdx.builder.WidgetFactory;

import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Region;

public final class RaceNotificationMessageComponent extends LinkModelGroup {

	public static enum RaceNotificationMessage {
		LAUNCH_PERFECT(Region.race.PERFECT_LAUNCH),
		LAUNCH_GOOD(Region.race.GOOD_LAUNCH),
		LAUNCH_OVER(Region.race.OVER_REV),

		SHIFT_PERFECT(Region.race.PERFECT_SHIFT),
		SHIFT_GOOD(Region.race.GOOD_SHIFT),
		SHIFT_LATE(Region.race.LATE_SHIFT),
		
		YOU_WIN(Region.race.YOU_WIN),
		YOU_LOOSE(Region.race.YOU_LOSE),
		;

		/**
		 * Region drawn when this message is shown.
		 */
		private final RegionAssetDescriptor image;
		
		RaceNotificationMessage(RegionAssetDescriptor image) {
			this.image = image;
		}
		
		public RegionAssetDescriptor getImage() {
			return image;
		}
	}

	private CImage notificationImage = WidgetFactory.image(this).copyDimension().done();

	@Override
	public void link(Object message) {
		showMessage((RaceNotificationMessage) message);
	}
	
	public void showMessage(RaceNotificationMessage message) {
		// The model is stored before the image changes, so the linked model always matches the
		// image that was last set.
		super.link(message);
		notificationImage.setImage(message.image);
	}
}
