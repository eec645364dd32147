/*
 * Wraps the bike body with a ground shadow and a smoke effect, and keeps the shadow's width in
 * step with the body's tilt. After link, every rotation of the body reports its angle here and the
 * shadow is resized from it.
 */
package com.telrilin.bikes.ui.bike;

import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.ui.components.AnimationEffectComponent;

public final class BikeComponent extends LinkModelGroup<Bike> {
	public BikeBodyComponent bikeBody;
	public CImage shadow;

	private AnimationEffectComponent smokeEffect;

	public BikeComponent() {
		bikeBody = Create.actor(this, new BikeBodyComponent()).copyDimension().done();
		// Adding the shadow before the body draws it beneath the body, centred under the body's
		// bottom with a 25-unit downward offset.
		shadow = Create.image(this, Region.garage.bike_shadow).addBefore(bikeBody).align(bikeBody, CreateHelper.Align.CENTER_BOTTOM, 0, -25).done();

		smokeEffect = Create.actor(this, new AnimationEffectComponent(AnimationEffectComponent.AnimationType.SMOKE)).done();

		setTransform(true);
	}

	@Override
	public final void link(Bike model) {
		super.link(model);
		bikeBody.link(model);

		// Resets the tilt and gives the shadow its level width, which is the body width plus 100,
		// before the listener is attached.
		setRotation(0f);
		setShadowWidth(0f);

		// Places the smoke at the rear wheel's centre x, on the group's ground line.
		UiHelper.setPos(model.bikeInfo.uiInfo.rearWheelXPos + bikeBody.rearWheel.getWidth() / 2, 0f, new Actor[]{smokeEffect});

		AnimationEffectComponent.allowCompletionAll(smokeEffect);

		bikeBody.setRotationListener(new Callable.CPFloat() {
			@Override
			public void call(float rad) {
				setShadowWidth(rad);
			}
		});
	}

	/** Calculate and set shadow width, depends on rotation in degrees */
	private void setShadowWidth(float rad) {
		float averageWidth = 100f;
		// Both widths scale by the cosine of the angle in degrees. A body 300 wide gives 400 at 0
		// degrees and 200 at 60 degrees, and at 90 degrees the width drops to zero. The height
		// stays 50.
		float shadowWidth = bikeBody.getWidth() * MathUtils.cosDeg(rad) + averageWidth * MathUtils.cosDeg(rad);
		UiHelper.setSize(shadow, shadowWidth, 50);
	}

	@Override
	public final void refresh() {
		super.refresh();

		if (model != null) {
			bikeBody.refresh();
		}
	}

	@Override
	public final void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		bikeBody.setColor(r, g, b, a);
	}

	@Override
	public final Color getColor() {
		// Reports the body's color rather than this group's own color.
		return bikeBody.getColor();
	}

	public final void showShadow() {
		UiHelper.setVisible(false, shadow);
	}

	public final void startSmokeEffect() {
		smokeEffect.resetCompletedEmitters();
	}

	public final void stopSmokeEffect() {
		smokeEffect.allowCompletion();
	}
}
