/*
 * Draws one career map location as a pin and reacts to taps and selection. refresh reads the
 * linked MapLocation for position, name and index, and asks CareerApi for its state to pick the
 * icon and pin art. A capture listener shrinks the pin on press. On release inside its bounds, it
 * calls every ClickListener on the pin directly. setSelected animates the scale and makes a
 * selected pin untouchable.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telrilin.bikes.api.CareerApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.career.CareerLocationStage;

public class MapLocationPin extends SelectionLinkModelGroup<CareerLocationStage.MapLocation> {

    private CImage pinImage = Widgets.newImageOnWithAsset(this, Region.career.pin).copyDimension().done();
    /**
     * Children are placed relative to pinImage: the index above it, the state icon 13 units up
     * from its centre, the selection overlay on top and the name below. The labels and the overlay
     * start hidden.
     */
    private CLabel indexLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).align(pinImage, CreateHelper.Align.OUTSIDE_CENTER_TOP).hide().done();
    private CImage stateIcon = Widgets.newImageOnWithAsset(this, Region.career.pin_locked).align(pinImage, CreateHelper.Align.CENTER, 0, 13).done();
    private CImage selectedImage = Widgets.newImageOnWithAsset(this, Region.career.pin_selected).align(pinImage, CreateHelper.Align.CENTER).hide().done();
    private CLabel nameLabel = Widgets.newLabelOn(this, Fonts.nulshock_18).align(pinImage, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).hide().done();

    private PinTouchListener touchListener = new PinTouchListener(this);


    public MapLocationPin() {
        // Add touch listener for interaction
        addCaptureListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().addAction(Actions.scaleTo(0.95f, 0.95f, 0.06f));
                // Cancelling keeps the touch from reaching other listeners, the ClickListeners
                // among them, which is why touchUp calls clicked itself. Returning true keeps
                // touchUp coming for this pointer.
                event.cancel();
                return true;
            }
            
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A release outside the actor's bounds produces no click.
                if (event.getListenerActor().hit(x, y, false) == null) {
                    return;
                }
                // Forward the touch as a click to the actor's click listeners
                for (EventListener listener : event.getListenerActor().getListeners()) {
                    if (listener instanceof ClickListener) {
                        ClickListener clickListener = (ClickListener) listener;
                        // Listeners receive a null event here, so their clicked must not rely on
                        // it.
                        clickListener.clicked(null, x, y);
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {
        super.refresh();
        setPosition(model.x, model.y);
        nameLabel.setText(model.name);
        // An origin at the bottom centre makes the scale animations grow the pin from its base.
        setOrigin(getWidth() / 2f, 0);
        CareerLocationStage.MapLocationState state = AppCore.getService(CareerApi.class).getLocationState(model);
        stateIcon.setImage(state.icon);
        pinImage.setImage(state == CareerLocationStage.MapLocationState.LOCKED ? Region.career.pin_locked : Region.career.pin);
        indexLabel.setText(model.ordinal());
        // The index text changes width, so the label is realigned 5 units above the pin after the
        // text is set.
        CreateHelper.alignToWithOffset(indexLabel, pinImage, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0.0F, 5.0F);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Acts only when the request differs from the overlay's current visibility.
        if (selectedImage.isVisible() != selected) {
            clearActions();
            // Snaps to the resting scale of the current state first, because clearActions may have
            // stopped a press or pop animation midway.
            setScale(selectedImage.isVisible() ? 1.1f : 1f);
            // A selected pin ignores touches until it is deselected.
            UiHelper.setTouchable(!selected, new Actor[]{this});
            if (selected) {
                // Pops to 1.3 in 0.06 s, then settles at 1.1 over 0.15 s.
                addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.06f), Actions.scaleTo(1.1f, 1.1f, 0.15f)));
            } else {
                addAction(Actions.scaleTo(1f, 1f, 0.2f));
            }
        }
        selectedImage.setVisible(selected);
    }
}
