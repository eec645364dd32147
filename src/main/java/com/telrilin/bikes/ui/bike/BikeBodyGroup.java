/*
 * Wraps a bike body with a ground shadow and a rear-wheel smoke effect. setBike links the model,
 * sets up the body and resets this group's rotation. It also positions the smoke and hooks the
 * body's rotation listener, so the shadow width follows the body's tilt. Colour and refresh calls
 * pass on to the body.
 */
package com.telrilin.bikes.ui.bike;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import cm.common.gdx.builder.Widgets;
import cm.common.util.FloatListener;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.ui.components.AnimationEffectComponent;
import com.telrilin.bikes.ui.components.AnimationEffectComponent.AnimationType;

public final class BikeBodyGroup extends LinkModelGroup {

	public BikeGroup bikeBody = Widgets.<BikeGroup>wrapActorOn(this, new BikeGroup()).hide().done();
	/**
	 * Inserted ahead of the body in the child order, so it draws beneath it, 25 units below the
	 * body's bottom centre.
	 */
	public CImage shadow = Widgets.newImageOnWithAsset(BikeBodyGroup.this, Region.garage.bike_shadow).addBefore(bikeBody)
            .align(bikeBody, CreateHelper.Align.CENTER_BOTTOM, 0, -25).done();

	private AnimationEffectComponent smokeEffect = Widgets
			.<AnimationEffectComponent> wrapActorOn(this, new AnimationEffectComponent(AnimationType.SMOKE)).done();

	{
		// Transform must be on for rotation and scale set on this group to apply to its children.
		setTransform(true);
	}

	/** Scale the shadow to the model rotation */
	private void updateShadow(float rotation) {
		// Width passed on is (body width + 100) × MathUtils.cosDeg(rotation); a 300-wide body gives 400 ×
		// MathUtils.cosDeg(rotation).
		float dWidth = bikeBody.getWidth() * MathUtils.cosDeg(rotation);
		float widthAdd = 100f * MathUtils.cosDeg(rotation);
		// At 60 degrees a 300-wide body gives 150 + 50 = 200; at 90 degrees the width drops to 0.
		// The height stays 50 at every angle.
		UiHelper.setSize(shadow, dWidth + widthAdd, 50);
	}

	public void hideShadow() {
		UiHelper.setVisible(false, shadow);
	}

	public void setBike(Bike bikeInstance) {
		super.link(bikeInstance);

		bikeBody.setBike(bikeInstance);

		// Resets this group's rotation and sizes the shadow for an upright body before any body
		// rotation is reported.
		setRotation(0);
		updateShadow(0);
        // Smoke sits at the rear wheel's centre x, which is rearWheelXPos plus half the rear wheel
        // width, at y 0.
        UiHelper.setPos(bikeInstance.bikeInfo.uiInfo.rearWheelXPos + bikeBody.rearWheel.getWidth() / 2f, 0, new Actor[]{smokeEffect});
		AnimationEffectComponent.allowCompletionAll(smokeEffect);

		// The body calls this from its setRotation, so the shadow is resized on every body
		// rotation change.
		bikeBody.setRotationListener(new FloatListener() {
			@Override
			public void onValue(float value) {
				updateShadow(value);
			}
		});
	}

	public void startSmoke() {
		smokeEffect.resetCompletedEmitters();
	}

	public void stopSmoke() {
		smokeEffect.allowCompletion();
	}

	@Override
	public void link(Object model) {
		setBike((Bike) model);
	}

    @Override
    public void refresh() {
        super.refresh();
        // model stays null until a bike is linked, so the body is refreshed only after setBike.
        if (model != null) bikeBody.refresh();
    }

    @Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		// BikeGroup's setColor passes the colour only to its details group, which passes it on to
		// the paint image.
		bikeBody.setColor(r, g, b, a);
	}
}
