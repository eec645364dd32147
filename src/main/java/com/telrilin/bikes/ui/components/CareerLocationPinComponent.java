/*
 * Shows one career map location as a pin placed at the model's coordinates, with its ordinal
 * above, a state icon inside and a hidden name below. A capture listener shrinks the pin on press
 * and fires its click listeners by hand on release. refresh asks CareerApi for the location's
 * state to pick images. setSelected shows the highlight and animates the scale only when the
 * selection actually changes.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.events.ActorMoveEventListener;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telrilin.bikes.api.CareerApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.career.CareerLocationStage;

public class CareerLocationPinComponent extends SelectionLinkModelGroup<CareerLocationStage.MapLocation> {
    private CImage pin = Create.image(this, Region.career.pin).copyDimension().done();
    private CLabel pinId = Create.label(this, Fonts.nulshock_24).align(pin, CreateHelper.Align.OUTSIDE_CENTER_TOP).hide().done();
    private CImage icon = Create.image(this, Region.career.pin_locked).align(pin, CreateHelper.Align.CENTER, 0, 13).done();
    private CImage pinSelected = Create.image(this, Region.career.pin_selected).align(pin, CreateHelper.Align.CENTER).hide().done();
    private CLabel name = Create.label(this, Fonts.nulshock_18).align(pin, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).hide().done();


    private PinMoveListener pinMoveListener = new PinMoveListener();

    private final class PinMoveListener extends ActorMoveEventListener {
        @Override
        public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public final void touchDragged(InputEvent event, float x, float y, int pointer) {
            super.touchDragged(event, x, y, pointer);
        }

        @Override
        public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            super.touchUp(event, x, y, pointer, button);
        }
    }

    public CareerLocationPinComponent() {
        addCaptureListener(new InputListener() {
            @Override
            public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().addAction(Actions.scaleTo(0.95f, 0.95f, 0.06f));
                // Cancelling stops the press from reaching the pin's regular listeners, so its
                // ClickListeners never see it. Returning true still keeps this listener receiving
                // the matching touchUp.
                event.cancel();
                return true;
            }

            @Override
            public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Clicks are fired by hand on every ClickListener with a null event, unless the
                // finger moved off the pin, so those listeners must not read the event.
                if (event.getListenerActor().hit(x, y, true) == null) return;
                // Each ClickListener attached to the pin runs once per release that ends over the
                // pin.
                for (EventListener listener : event.getListenerActor().getListeners()) {
                    if (listener instanceof ClickListener) {
                        ((ClickListener)listener).clicked(null, x, y);
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {
        super.refresh();
        setPosition(model.x, model.y);
        name.setText(model.name);
        // With the origin at the bottom centre, scale animations grow upward from the pin's point.
        setOrigin(getWidth() / 2f, 0);
        CareerLocationStage.MapLocationState state = App.get(CareerApi.class).getLocationState(model);
        icon.setImage(state.icon);
        // Locked locations get the locked pin body and every other state gets the normal one,
        // while the icon always follows the state.
        pin.setImage(state == CareerLocationStage.MapLocationState.LOCKED ? Region.career.pin_locked : Region.career.pin);
        pinId.setText(model.ordinal());
        // Re-aligned after the text changes, so the number stays centred 5 units above the pin
        // whatever its width.
        CreateHelper.alignToWithOffset(pinId, pin, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 5f);
    }

    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        // pinSelected's visibility still holds the old state here, so a repeated call with the
        // same value only reasserts visibility and starts no animation.
        if (pinSelected.isVisible() != isSelected) {
            clearActions();
            // clearActions drops any half-finished scale, so the scale is snapped to the resting
            // value of the state being left: 1.1 if it was selected, 1 otherwise.
            setScale(pinSelected.isVisible() ? 1.1f : 1f);
            // A selected pin ignores touches until it is deselected.
            UiHelper.setTouchable(!isSelected, this);
            // Selecting pops to 1.3 in 0.06s, then settles at 1.1 over 0.15s. Deselecting eases
            // back to 1 over 0.2s.
            if (isSelected) addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.06f), Actions.scaleTo(1.1f, 1.1f, 0.15f)));
            else addAction(Actions.scaleTo(1, 1, 0.2f));
        }
        pinSelected.setVisible(isSelected);
    }
}
