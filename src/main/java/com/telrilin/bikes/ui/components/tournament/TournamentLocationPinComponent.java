/*
 * A map pin for one career location. refresh moves the group to the location's coordinates, shows
 * its level below the pin and its ordinal above it. setState picks the icon from the state, and
 * for LOCKED it uses the locked pin image and turns off touch. A capture listener adds the
 * touch-bounce response.
 */
package com.telrilin.bikes.ui.components.tournament;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TouchBouncer;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.career.CareerLocationStage;
import com.telrilin.bikes.ui.components.bikes.BikeLevelLabelSmallComponent;

public class TournamentLocationPinComponent extends LinkModelGroup<CareerLocationStage.MapLocation> {
    private CImage pin = Create.image(this, Region.career.pin).copyDimension().done();
    private CLabel pinId = Create.label(this, Fonts.nulshock_24).align(pin, CreateHelper.Align.OUTSIDE_CENTER_TOP).bounce().hide().done();
    private CImage icon = Create.image(this, Region.career.pin_locked).align(pin, CreateHelper.Align.CENTER, 0, 13).done();
    private BikeLevelLabelSmallComponent level = Create.actor(this, new BikeLevelLabelSmallComponent())
            .align(pin, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -4).done();


    public TournamentLocationPinComponent() {
        addCaptureListener(TouchBouncer.TOUCH_BOUNCER);
    }

    @Override
    public void refresh() {
        super.refresh();
        // The group sits at the model's map coordinates, so it has to be refreshed after linking
        // before it appears in the right place.
        setPosition(model.x, model.y);
        level.link(model.getLevel());
        // Puts the origin at the bottom centre, so scaling or rotating the pin keeps its base in
        // place.
        setOrigin(getWidth() / 2, 0);
        pinId.setText(model.ordinal());
        // The ordinal's text width changes, so the label is aligned again, 5 units above the pin.
        CreateHelper.alignToWithOffset(pinId, pin, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 5);
    }

    public final void setState(CareerLocationStage.MapLocationState state) {
        icon.setImage(state.icon);
        // Only LOCKED uses the locked pin image and ignores touches. Every other state uses the
        // normal pin and takes touches.
        pin.setImage(state == CareerLocationStage.MapLocationState.LOCKED ? Region.career.pin_locked : Region.career.pin);
        setTouchable(state == CareerLocationStage.MapLocationState.LOCKED ? Touchable.disabled : Touchable.enabled);
    }
}
