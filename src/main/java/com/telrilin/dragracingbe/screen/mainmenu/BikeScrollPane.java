/*
 * A flick scroll pane that runs its normal frame update and then matches both arrow buttons to the
 * scroll position. It enables and shows the active patch for an arrow only while the pane can
 * still move that way. It disables the button and swaps in the inactive patch at that end.
 */
package com.telrilin.dragracingbe.screen.mainmenu;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.telrilin.dragracingbe.ui2.BorderedImage;
import com.telrilin.dragracingbe.ui2.SensitiveButton;

final class BikeScrollPane extends FlickScrollPane {

	final BikeCarousel outer;
	final SensitiveButton bikeLeft;
	final BorderedImage bikeLeftImg;
	final NinePatch leftArrowActive;
	final NinePatch leftArrowInactive;
	final SensitiveButton bikeRight;
	final BorderedImage bikeRightImg;
	final NinePatch rightArrowActive;
	final NinePatch rightArrowInactive;

	BikeScrollPane(BikeCarousel outer, Actor p, SensitiveButton bikeLeft, BorderedImage bikeLeftImg, NinePatch leftArrowActive, NinePatch leftArrowInactive, SensitiveButton bikeRight, BorderedImage bikeRightImg, NinePatch rightArrowActive, NinePatch rightArrowInactive) {
		super(p);
		this.outer = outer;
		this.bikeLeft = bikeLeft;
		this.bikeLeftImg = bikeLeftImg;
		this.leftArrowActive = leftArrowActive;
		this.leftArrowInactive = leftArrowInactive;
		this.bikeRight = bikeRight;
		this.bikeRightImg = bikeRightImg;
		this.rightArrowActive = rightArrowActive;
		this.rightArrowInactive = rightArrowInactive;
	}

	@Override
	public final void act(final float delta) {
		// The base update runs first, so the checks below see this frame's scroll position.
		super.act(delta);
		// check carousel state and activate/deactivate scroll buttons
		boolean scrollAvailable = !(getScrollX() <= 0);
		bikeLeft.touchable = scrollAvailable;
		bikeLeftImg.setPatch(scrollAvailable ? leftArrowActive : leftArrowInactive);
		// Reaching or passing getMaxX means the right end is reached.
		scrollAvailable = !(getScrollX() >= getMaxX());
		bikeRight.touchable = scrollAvailable;
		bikeRightImg.setPatch(scrollAvailable ? rightArrowActive : rightArrowInactive);
	}
}
