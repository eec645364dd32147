/*
 * Marker for one linked career map location, made of a pin image, a hidden number label above it,
 * a state icon over it and a level badge below it. setState picks the icons and turns touch input
 * on or off by state. refresh places the whole group at the model's x and y and fills in the badge
 * and label, so a model must be linked before it runs.
 */
package com.telrilin.bikes.ui.components.tournament;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TouchBouncer;
import cm.common.gdx.builder.Widgets;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.career.CareerLocationStage;
import com.telrilin.bikes.ui.components.garage.SmallCountItem;

/**
 * Pin of a career map location, placed at the location's position.
 */
public class MapLocationPin extends LinkModelGroup<CareerLocationStage.MapLocation> {
    /** Pin location marker which can be locked*/
    private CImage pin = Widgets.newImageOnWithAsset(this, Region.career.pin).copyDimension().done();
    /** Number of the location*/
    private CLabel levelLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).align(pin, CreateHelper.Align.OUTSIDE_CENTER_TOP).bounce().hide().done();
    /** Icon of the location state*/
    private CImage lockedPin = Widgets.newImageOnWithAsset(this, Region.career.pin_locked).align(pin, CreateHelper.Align.CENTER, 0, 13).done();
    /** Level of the location
     * @see SmallCountItem
     */
    private SmallCountItem levelBadge = Widgets.wrapActorOn(this, new SmallCountItem())
            .align(pin, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -4).done();

    public MapLocationPin() {
        // A capture listener sees touches before the child actors do, so the bounce reacts
        // wherever on the pin the touch lands.
        addCaptureListener(TouchBouncer.TOUCH_BOUNCER);
    }

    public final void setState(CareerLocationStage.MapLocationState state) {
        // The state icon is set for every state, not only LOCKED.
        lockedPin.setImage(state.icon);
        pin.setImage(state == CareerLocationStage.MapLocationState.LOCKED ? Region.career.pin_locked:Region.career.pin);
        // Locked pins ignore touches, so they cannot be tapped; every other state accepts them.
        setTouchable(state == CareerLocationStage.MapLocationState.LOCKED ? Touchable.disabled : Touchable.enabled);
    }

    @Override
    public void refresh() {
        super.refresh();
        setPosition(model.x, model.y);

        levelBadge.setCount(model.getLevel());
        // Bottom-centre origin makes any scale or rotation pivot on the pin's base.
        setOrigin(getWidth() / 2.0F, 0.0F);
        // The label shows the ordinal, while the badge above shows getLevel().
        levelLabel.setText(model.ordinal());
        // Realigned after the text is set, because the label's width follows its text; it sits 5
        // units above the pin.
        CreateHelper.alignToWithOffset(levelLabel, pin, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0.0F, 5.0F);

    }
}
