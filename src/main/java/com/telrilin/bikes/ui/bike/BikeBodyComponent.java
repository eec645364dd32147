/*
 * Assembles one bike from two wheels, a body, two nitro effects and a rider skeleton, and places
 * each part from the linked bike's layout info. link positions the parts, puts the group's
 * rotation origin at the rear wheel's centre, and rebuilds the rider for the new bike. Rotation
 * changes go to one optional listener, color changes reach only the body, and listeners added to
 * the group are also added to the rider.
 */
package com.telrilin.bikes.ui.bike;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.spine.RiderSkeletonActor;
import com.telrilin.bikes.spine.SkeletonDataLoader;
import com.telrilin.bikes.ui.components.AnimationEffectComponent;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.SkeletonData;

/** Include :
 - {@link #rearWheel};
 - {@link #frontWheel};
 - {@link #body};
 - {@link #nitrousEffect1};
 - {@link #nitrousEffect2};
 */
public final class BikeBodyComponent extends LinkModelGroup<Bike> {
	public BikeWheel rearWheel;
	public BikeWheel frontWheel;
	public Body body;
	public AnimationEffectComponent nitrousEffect1;
	public AnimationEffectComponent nitrousEffect2;
	public RiderSkeletonActor riderSkeletonActor;

	/**
	 * Holds one rotation listener at a time: setting another replaces it, and null turns
	 * forwarding off.
	 */
	private Callable.CPFloat cp;
	public BikeBodyComponent() {
		rearWheel = Create.actor(this, new BikeWheel()).done();
		frontWheel = Create.actor(this, new BikeWheel()).done();
		body = Create.actor(this, new Body()).copyDimension().done();
		nitrousEffect1 = Create.actor(this, new AnimationEffectComponent(AnimationEffectComponent.AnimationType.NITRO)).done();
		nitrousEffect2 = Create.actor(this, new AnimationEffectComponent(AnimationEffectComponent.AnimationType.NITRO)).done();
		setTransform(true);
	}


    @Override
    public final void setRotation(float degrees) {
		super.setRotation(degrees);
		if (cp != null) {
			// Passes on the same angle in degrees that the group just received.
			cp.call(degrees);
		}
	}

    public final void setRotationListener(Callable.CPFloat cp) {
        this.cp = cp;
    }

    @Override
    public final void link(Bike bike) {
		super.link(bike);
		body.link(bike);
		rearWheel.setX(UiHelper.getX(bike.bikeInfo.uiInfo.rearWheelXPos));
		frontWheel.setX(UiHelper.getX(bike.bikeInfo.uiInfo.frontWheelXPos));

		UiHelper.setPos(bike.bikeInfo.uiInfo.nitrous1X, bike.bikeInfo.uiInfo.nitrous1Y, new Actor[]{nitrousEffect1});
		UiHelper.setPos(bike.bikeInfo.uiInfo.nitrous2X, bike.bikeInfo.uiInfo.nitrous2Y, new Actor[]{nitrousEffect2});
		UiHelper.setRotation(bike.bikeInfo.uiInfo.nitrousAngle, nitrousEffect1, nitrousEffect2);


		// If the bike id has no image names, both wheels keep their previous images.
		BikeApi.BikeNameId imageNameId = BikeApi.BikeNameId.get(model.bikeInfo.id);

        if (imageNameId != null) {
            rearWheel.link(imageNameId.rearWheel);
            frontWheel.link(imageNameId.frontWheel);
        }

		// set origin
		float xOrigin = rearWheel.getX() + rearWheel.getWidth() / 2;
		float yOrigin = rearWheel.getHeight() / 2f;
		UiHelper.setOrigin(this, xOrigin, yOrigin);

		AnimationEffectComponent.allowCompletionAll(nitrousEffect1, nitrousEffect2);

		//skeleton
		removeActor(riderSkeletonActor);
		final float riderScale = 0.68f;
		final SkeletonDataLoader.SkeletonLoaderParameter parameters = new SkeletonDataLoader.SkeletonLoaderParameter(riderScale);
		// The skeleton asset name comes from the bike's name table, and the data is read at 0.68
		// of its exported size.
		SkeletonData bikerSkeletonData = App.get(AssetApi.class).getWithParams(BikeApi.BikeNameId.get(bike.bikeInfo.id).skeleton, SkeletonData.class, parameters);
		// The rider is created hidden.
		riderSkeletonActor = Create.actor(this, new RiderSkeletonActor(bikerSkeletonData)).hide().done();
		riderSkeletonActor.setPosition(bike.bikeInfo.uiInfo.bikerX, bike.bikeInfo.uiInfo.bikerY);
		Bone armBone = riderSkeletonActor.getArmBone();
		// Each bone's position is in its parent bone's space and overrides the setup pose for this
		// bike.
		armBone.setPosition(bike.bikeInfo.uiInfo.armX, bike.bikeInfo.uiInfo.armY);

		Bone hipBone = riderSkeletonActor.getHipBone();
		hipBone.setPosition(bike.bikeInfo.uiInfo.hipX, bike.bikeInfo.uiInfo.hipY);

		Bone footBone = riderSkeletonActor.getFootBone();
		footBone.setPosition(bike.bikeInfo.uiInfo.footX, bike.bikeInfo.uiInfo.footY);
	}

    @Override
	public final void setColor(float r, float g, float b, float a) {
		// Only the body is tinted, so this group's own color stays unchanged.
		body.setColor(r, g, b, a);
	}

	@Override
	public final boolean addListener(EventListener listener) {
		// riderSkeletonActor is null until the first link, so this call holds only after link.
		riderSkeletonActor.addListener(listener);
		return super.addListener(listener);
	}
}
