/*
 * Builds one bike from its per-model layout data: two wheels, the details group, two nitro effects
 * and a rider skeleton. setBike places each part from the bike's uiInfo and picks wheel images by
 * the bike's id. It also sets the rotation origin at the rear wheel centre and replaces the rider
 * with one loaded for this bike. setRotation reports each new angle to an optional listener, which
 * BikeBodyGroup uses to resize its shadow.
 */
package com.telrilin.bikes.ui.bike;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.FloatListener;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.BikeApi.BikeNameId;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.rider.Rider;
import com.telrilin.bikes.spine.SkeletonDataLoader.SkeletonLoaderParameter;
import com.telrilin.bikes.ui.components.AnimationEffectComponent;
import com.telrilin.bikes.ui.components.AnimationEffectComponent.AnimationType;
import com.esotericsoftware.spine.SkeletonData;

public final class BikeGroup extends LinkModelGroup {

	public BikeWheelGroup rearWheel = Widgets.<BikeWheelGroup> wrapActorOn(this, new BikeWheelGroup()).done();
	public BikeWheelGroup frontWheel = Widgets.<BikeWheelGroup> wrapActorOn(this, new BikeWheelGroup()).done();
	public BikeDetailsGroup bikeDetails = Widgets.<BikeDetailsGroup> wrapActorOn(this, new BikeDetailsGroup()).hide().done();
    /**
     * Null until setRotationListener is called; after that, setRotation notifies it every time.
     */
    private FloatListener rotationListener;

    public AnimationEffectComponent nitroEffectLeft = Widgets
			.<AnimationEffectComponent> wrapActorOn(this, new AnimationEffectComponent(AnimationType.NITRO)).done();

	public AnimationEffectComponent nitroEffectRight = Widgets
			.<AnimationEffectComponent> wrapActorOn(this, new AnimationEffectComponent(AnimationType.NITRO)).done();

	/**
	 * Null until the first setBike; each setBike replaces it.
	 */
	public Rider skeletonActor;

	{
		setTransform(true);
	}

    public void setRotationListener(FloatListener rotationListener) {
        this.rotationListener = rotationListener;
    }

	public void setBike(Bike bikeInstance) {
		super.link(bikeInstance);

		bikeDetails.setBike(bikeInstance);

		rearWheel.setX(UiHelper.getX(bikeInstance.bikeInfo.uiInfo.rearWheelXPos));
		frontWheel.setX(UiHelper.getX(bikeInstance.bikeInfo.uiInfo.frontWheelXPos));
		UiHelper.setPos(bikeInstance.bikeInfo.uiInfo.nitrous1X, bikeInstance.bikeInfo.uiInfo.nitrous1Y, new Actor[]{nitroEffectLeft});
		UiHelper.setPos(bikeInstance.bikeInfo.uiInfo.nitrous2X, bikeInstance.bikeInfo.uiInfo.nitrous2Y, new Actor[]{nitroEffectRight});
		// Both nitro effects share the single nitrousAngle.
		UiHelper.setRotation(bikeInstance.bikeInfo.uiInfo.nitrousAngle, new Actor[]{nitroEffectLeft, nitroEffectRight});

        BikeNameId bikeNameId = BikeNameId.get(((Bike) model).bikeInfo.id);
		// Wheel images change only when the id has a BikeNameId entry; otherwise the previous
		// images stay.
		if (bikeNameId != null) {
            rearWheel.setWheelImage(bikeNameId.rearWheel);
            frontWheel.setWheelImage(bikeNameId.frontWheel);
        }
        // The pivot is the rear wheel centre, so rotating the bike turns it about that wheel. A
        // wheel at x 40 sized 80 by 80 gives origin (80, 40).
        UiHelper.setOrigin(BikeGroup.this, rearWheel.getX() + rearWheel.getWidth() / 2f, rearWheel.getHeight() / 2f);

		AnimationEffectComponent.allowCompletionAll(nitroEffectLeft, nitroEffectRight);

		// Removes the previous bike's rider before building a new one, so repeated setBike calls
		// leave only one rider.
		removeActor(skeletonActor);
		SkeletonLoaderParameter skeletonParameter = new SkeletonLoaderParameter(.68f);
		SkeletonData skeletonData = AppCore.getService(AssetApi.class).getWithParams(
                BikeNameId.get(bikeInstance.bikeInfo.id).skeleton, SkeletonData.class, skeletonParameter);
		// The new rider is added hidden; its position and the arm, hip and foot positions then
		// come from uiInfo.
		skeletonActor = Widgets.<Rider> wrapActorOn(this, new Rider(skeletonData)).hide().done();
		skeletonActor.setPosition(bikeInstance.bikeInfo.uiInfo.bikerX, bikeInstance.bikeInfo.uiInfo.bikerY);
		skeletonActor.getArm().setPosition(bikeInstance.bikeInfo.uiInfo.armX, bikeInstance.bikeInfo.uiInfo.armY);
		skeletonActor.getHip().setPosition(bikeInstance.bikeInfo.uiInfo.hipX, bikeInstance.bikeInfo.uiInfo.hipY);
		skeletonActor.getFoot().setPosition(bikeInstance.bikeInfo.uiInfo.footX, bikeInstance.bikeInfo.uiInfo.footY);
	}

	@Override
	public boolean addListener(EventListener listener) {
		// skeletonActor is assigned only in setBike, so this needs a bike to be set first. Each
		// listener goes to the rider and to this group; a later setBike builds a new rider that
		// does not carry these listeners.
		skeletonActor.addListener(listener);
		return super.addListener(listener);
	}

	@Override
	public void link(Object model) {
		setBike((Bike) model);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		// super is not called, so only the details group receives the colour.
		bikeDetails.setColor(r, g, b, a);
	}

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
        // The listener receives the absolute angle just set, not a change.
        if (rotationListener != null) rotationListener.onValue(degrees);
    }
}
