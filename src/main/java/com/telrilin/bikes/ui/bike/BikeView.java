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

/**
 * Lays out the wheels, the details view, the nitro effects and the rider skeleton from the bound
 * bike's layout.
 */
public final class BikeView extends LinkModelGroup {
    public WheelView rearWheel = (WheelView) WidgetFactory.builderFor(this, new WheelView()).done();
    public WheelView frontWheel = (WheelView) WidgetFactory.builderFor(this, new WheelView()).done();
    public BikeDetailsView detailsView = (BikeDetailsView) WidgetFactory.builderFor(this, new BikeDetailsView()).hide().done();
    public AnimationEffectComponent nitroLeft = (AnimationEffectComponent) WidgetFactory.builderFor(this,
            new AnimationEffectComponent(AnimationEffectComponent.AnimationType.NITRO)).done();
    public AnimationEffectComponent nitroRight = (AnimationEffectComponent) WidgetFactory.builderFor(this,
            new AnimationEffectComponent(AnimationEffectComponent.AnimationType.NITRO)).done();
    public RiderActor skeleton;
    private Functions.FloatConsumer rotationListener;

    @Override
    public void link(Object o) {
        bindBike((Bike) o);
    }

    public BikeView() {
        // Transform must be on so that rotating the group also rotates its children around the
        // origin set in bindBike.
        setTransform(true);
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);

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

        rearWheel.setX(UiHelper.getX(bike.info.layout.rearWheelX));
        frontWheel.setX(UiHelper.getX(bike.info.layout.frontWheelX));
        UiHelper.setPos(bike.info.layout.nitroLeftX, bike.info.layout.nitroLeftY, new Actor[]{nitroLeft});
        UiHelper.setPos(bike.info.layout.nitroRightX, bike.info.layout.nitroRightY, new Actor[]{nitroRight});
        UiHelper.setRotation(bike.info.layout.nitroRotation, new Actor[]{nitroLeft, nitroRight});

        // A missing entry only keeps the old wheel images here. The skeleton lookup below has no
        // null check, so the nameId still needs an entry.
        BikeApi.BikeNameId regions = BikeApi.BikeNameId.get(((Bike) model).info.nameId);
        if (regions != null) {
            rearWheel.setWheelImage(regions.rearWheel);
            frontWheel.setWheelImage(regions.frontWheel);
        }

        // Set the center of rotation
        float cx = rearWheel.getX() + rearWheel.getWidth() / 2;
        // This uses only the rear wheel height, so the wheel is assumed to sit at y 0. For
        // example, x 40 and size 60 put the center at (70, 30).
        float cy = rearWheel.getHeight() / 2;
        UiHelper.setOrigin(this, cx, cy);

        // Stop the nitro effects
        AnimationEffectComponent.allowCompletionAll(nitroLeft, nitroRight);

        // Rebuild the rider skeleton for this bike
        removeActor(skeleton);

        SkeletonData skeletonData = AppCore.getService(AssetApi.class).get(
                BikeApi.BikeNameId.get(bike.info.nameId).skeleton,
                SkeletonData.class, new SkeletonLoader.LoaderParameter(0.68F));

        // The rider is added hidden, so callers must show it. Listeners on the old skeleton do not
        // carry over to the new one.
        skeleton = (RiderActor) WidgetFactory.builderFor(this, new RiderActor(skeletonData)).hide().done();
        skeleton.setPosition(bike.info.layout.riderX, bike.info.layout.riderY);

        skeleton.getArmPaint().setPosition(bike.info.layout.armX, bike.info.layout.armY);
        skeleton.getHipPaint().setPosition(bike.info.layout.hipX, bike.info.layout.hipY);
        skeleton.getFootPaint().setPosition(bike.info.layout.footX, bike.info.layout.footY);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        detailsView.setColor(r, g, b, a);
    }

    @Override
    public boolean addListener(EventListener eventListener) {
        // skeleton is set only by bindBike, so listeners may be added only after a bind.
        skeleton.addListener(eventListener);
        return super.addListener(eventListener);
    }
}
