/*
 * A bike assembled from two wheel views, a details view, two nitro effects and a rider skeleton.
 * bindBike positions each part from the bike's UI info and loads wheel images and a fresh skeleton
 * from the bike's region set. It sets the rotation origin on the rear wheel. setRotation forwards
 * each angle to a single optional listener, which BikeShadowView uses to resize its shadow. Colour
 * goes only to the details view. Listeners added to this group are also attached to the skeleton,
 * so a bike must be bound first.
 */
package com.telrilin.bikes.ui.bike;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.WidgetFactory;
import cm.common.util.Functions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.spine.RiderActor;
import com.telrilin.bikes.spine.SkeletonLoader;
import com.telrilin.bikes.ui.components.AnimationEffectComponent;
import com.esotericsoftware.spine.SkeletonData;

public final class BikeView extends LinkModelGroup {
    public WheelView rearWheel = WidgetFactory.builderFor(this, new WheelView()).done();
    public WheelView frontWheel = WidgetFactory.builderFor(this, new WheelView()).done();
    public BikeDetailsView detailsView = WidgetFactory.builderFor(this, new BikeDetailsView()).hide().done();
    public AnimationEffectComponent nitroLeft = WidgetFactory.builderFor(this,
            new AnimationEffectComponent(AnimationEffectComponent.AnimationType.NITRO)).done();
    public AnimationEffectComponent nitroRight = WidgetFactory.builderFor(this,
            new AnimationEffectComponent(AnimationEffectComponent.AnimationType.NITRO)).done();
    /**
     * The skeleton is rebuilt on every bind and is null until the first one.
     */
    public RiderActor skeleton;
    /**
     * This is a single slot, so setting a listener replaces the previous one.
     */
    private Functions.FloatConsumer rotationListener;

    @Override
    public void link(Object bike) {
        bindBike((Bike) bike);
    }

    public BikeView() {
        setTransform(true);
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);

        // The listener runs after the rotation is applied and receives the absolute angle, not a
        // delta.
        if (rotationListener != null) {
            rotationListener.acceptFloat(degrees);
        }
    }

    public void setRotationListener(Functions.FloatConsumer listener) {
        this.rotationListener = listener;
    }

    // Binds the bike to the group view and all its components
    public void bindBike(final Bike bike) {
        super.link(bike);

        detailsView.bindBike(bike);

        rearWheel.setX(UiHelper.getX(bike.bikeInfo.uiInfo.rearWheelXPos));
        frontWheel.setX(UiHelper.getX(bike.bikeInfo.uiInfo.frontWheelXPos));
        UiHelper.setPos(bike.bikeInfo.uiInfo.nitrous1X, bike.bikeInfo.uiInfo.nitrous1Y, new Actor[]{nitroLeft});
        UiHelper.setPos(bike.bikeInfo.uiInfo.nitrous2X, bike.bikeInfo.uiInfo.nitrous2Y, new Actor[]{nitroRight});
        UiHelper.setRotation(bike.bikeInfo.uiInfo.nitrousAngle, new Actor[]{nitroLeft, nitroRight});

        // When no region set is found, the wheels keep their previous images.
        BikeApi.BikeNameId regions = BikeApi.BikeNameId.get(((Bike) model).bikeInfo.id);
        if (regions != null) {
            rearWheel.setWheelImage(regions.rearWheel);
            frontWheel.setWheelImage(regions.frontWheel);
        }

        // Set the center of rotation
        float cx = rearWheel.getX() + rearWheel.getWidth() / 2;
        float cy = rearWheel.getHeight() / 2;
        UiHelper.setOrigin(this, cx, cy);

        // Stop the nitro effects
        AnimationEffectComponent.allowCompletionAll(nitroLeft, nitroRight);

        // Rebuild the rider skeleton for this bike
        removeActor(skeleton);

        // The skeleton data is loaded through the asset service with a loader parameter of 0.68.
        SkeletonData skeletonData = AppCore.getService(AssetApi.class).getWithParams(
                BikeApi.BikeNameId.get(bike.bikeInfo.id).skeleton,
                SkeletonData.class, new SkeletonLoader.LoaderParameter(0.68F));

        // The new rider is added hidden.
        skeleton = WidgetFactory.builderFor(this, new RiderActor(skeletonData)).hide().done();
        skeleton.setPosition(bike.bikeInfo.uiInfo.bikerX, bike.bikeInfo.uiInfo.bikerY);

        // The arm, hip and foot paint parts get their own offsets from the bike's UI info.
        skeleton.getArmPaint().setPosition(bike.bikeInfo.uiInfo.armX, bike.bikeInfo.uiInfo.armY);
        skeleton.getHipPaint().setPosition(bike.bikeInfo.uiInfo.hipX, bike.bikeInfo.uiInfo.hipY);
        skeleton.getFootPaint().setPosition(bike.bikeInfo.uiInfo.footX, bike.bikeInfo.uiInfo.footY);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        // super.setColor is not called, so only the details view takes the tint.
        detailsView.setColor(r, g, b, a);
    }

    @Override
    public boolean addListener(EventListener eventListener) {
        // This throws if called before bindBike has created a skeleton.
        skeleton.addListener(eventListener);
        return super.addListener(eventListener);
    }
}
