/*
 * Offers one bet amount as a radio-style option: it shows the bet's resource value next to a radio
 * button. On a click it passes itself to the callback, which can then decide the selection.
 * setSelected then drives the button's checked look.
 */
package com.telrilin.bikes.ui.components.betandrace;

import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.BetAndRaceApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.ResourceValueSmallComponent;

public class ResourceValueCheckBoxComponent extends SelectionLinkModelGroup<BetAndRaceApi.Bet> {
    private CCell bg = Create.actor(this, new CCell()).size(175, 50).color(-16711904).copyDimension().hide().done();
    private Button radioButton = Create.button(this, Region.controls.radio_off, Region.controls.radio_on).align(bg, CreateHelper.Align.CENTER_LEFT).done();
    private ResourceValueSmallComponent resourceValueComponent = Create.actor(this, new ResourceValueSmallComponent()).align(radioButton, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 7, 0).done();
    /**
     * Receives this component when the radio button is clicked; clicks are ignored while it is
     * null.
     */
    private Callable.CP<ResourceValueCheckBoxComponent> cp;

    @Override
    public void link(BetAndRaceApi.Bet bet) {
        super.link(bet);
        resourceValueComponent.link(bet.resourceValue);
    }

    public ResourceValueCheckBoxComponent() {
        // The click passes the component itself rather than its bet, so the receiver can call
        // setSelected on it and read its model.
        radioButton.addListener(new Click() {
            @Override
            public void click() {
                if (cp != null) {
                    cp.call(ResourceValueCheckBoxComponent.this);
                }
            }
        });
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Forces the radio's checked image to match the selection state, whatever the button did
        // on its own when clicked.
        radioButton.setChecked(selected);
    }
}
