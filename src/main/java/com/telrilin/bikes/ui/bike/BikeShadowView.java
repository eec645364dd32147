/*
 * Wraps a BikeView with a ground shadow and a rear-wheel smoke effect. bindBike binds the inner
 * bike and resets the shadow. It then places and stops the smoke and registers a rotation listener
 * on the bike view. Every later rotation of the bike resizes the shadow through updateShadow.
 * startSmoke and stopSmoke switch the effect on and off.
 */
package com.telrilin.bikes.ui.bike;

import cm.common.gdx.builder.WidgetFactory;
import cm.common.util.Functions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.ui.components.AnimationEffectComponent;

public final class BikeShadowView extends LinkModelGroup {
    /**
     * The bike view starts hidden, while the shadow and smoke stay visible.
     */
    public BikeView bikeView = WidgetFactory.builderFor(this, new BikeView()).hide().done();
    /**
     * The shadow is inserted before the bike so it draws beneath it, 25 units below the bike's
     * bottom centre.
     */
    public CImage shadow = WidgetFactory.image(this, Region.garage.bike_shadow).addBefore(bikeView)
            .align(bikeView, CreateHelper.Align.CENTER_BOTTOM, 0, -25).done();
    private AnimationEffectComponent smokeEffect = WidgetFactory.builderFor(this,
            new AnimationEffectComponent(AnimationEffectComponent.AnimationType.SMOKE)).done();

    @Override
    public void link(Object bike) {
        bindBike((Bike) bike);
    }

    public BikeShadowView() {
        setTransform(true);
    }


    public void bindBike(final Bike bike) {
        // The bike must be non-null, because bike.bikeInfo is read right after binding.
        super.link(bike);

        // show the bike at no rotation
        bikeView.bindBike(bike);
        setRotation(0f);
        updateShadow(0f);

        // Initialize the smoke point, put smoke at rear wheel offset
        UiHelper.setPos(bike.bikeInfo.uiInfo.rearWheelXPos + bikeView.rearWheel.getWidth() / 2, 0.0F, new Actor[]{smokeEffect});
        // The smoke is told to finish right away, so no smoke shows until startSmoke is called.
        AnimationEffectComponent.allowCompletionAll(smokeEffect);

        // Add the rotation listener
        bikeView.setRotationListener(new Functions.FloatConsumer() {
            @Override
            public void acceptFloat(float rotation) {
                updateShadow(rotation);
            }
        });
    }

    private void updateShadow(float rotation) {
        // Together with the offset, this gives (width + 100) * MathUtils.cosDeg(rotation). A width of 300 gives
        // 400 * MathUtils.cosDeg(rotation).
        float w = bikeView.getWidth() * MathUtils.cosDeg(rotation);

        float offset = 100;
        w = w + offset * MathUtils.cosDeg(rotation);
        UiHelper.setSize(shadow, w, 50);
    }

    @Override
    public void refresh() {
        super.refresh();
        // The inner view is refreshed only when a bike has been linked.
        if (model != null) {
            bikeView.refresh();
        }
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);

        // The tint is passed down to the bike view, which applies it to its details view.
        bikeView.setColor(r, g, b, a);
    }

    public void hideShadow() {
        UiHelper.setVisible(false, shadow);
    }

    public void startSmoke() {
        // Restarting the completed emitters turns the smoke back on.
        smokeEffect.resetCompletedEmitters();
    }

    public void stopSmoke() {
        // The running smoke particles finish naturally instead of vanishing at once.
        smokeEffect.allowCompletion();
    }
}
