/*
 * A 16-sector prize wheel, each sector showing one SectorItem. A fast enough fling gives a
 * negative start speed and a random positive acceleration; act then rotates the wheel along
 * speed·t + acceleration·t²/2 until the motion reverses. The sector under the resting angle then
 * pays out a resource or a random collectible item, pulses, and the screen goes back or opens the
 * collectible screen. link resets the spin state and needs at least 16 items.
 */
package com.telrilin.bikes.ui.components.collectible;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.CalcUtils;
import cm.common.util.Callable;
import cm.common.util.lang.LangHelper;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.telrilin.bikes.api.CollectibleApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.collectible.CollectibleItem;
import com.telrilin.bikes.model.collectible.SectorItem;
import com.telrilin.bikes.screen.CollectibleScreen;

import java.util.List;

public class WheelComponent extends LinkModelGroup<List<SectorItem>> {
    private CImage wheel = Create.image(this, Region.challenges.wheel).centerOrigin().copyDimension().done();
    /**
     * 16 sectors of 22.5 degrees fill the whole 360-degree wheel.
     */
    private SectorItemComponent[] sectors = Create.array(this, SectorItemComponent.class, 16).done();
    private float speed = 0.0F;
    private float time, acceleration;
    private float angle;
    /**
     * Physics in act runs only while rotating is set by a fling and stopped is still false.
     */
    private boolean rotating, stopped;
    /**
     * Told true when a fling starts a spin; null means nobody is told.
     */
    private Callable.CPBoolean spinCp;
    
    /**
     * Returns true from link or a fling until act detects the end of the spin.
     */
    public final boolean isSpinning() {
        return !stopped;
    }
    
    @Override
    public final void link(List<SectorItem> items) {
        super.link(items);
        time = 0;
        speed = 0;
        rotating = false;
        stopped = false;
        angle = 0;
        setTouchable(Touchable.enabled);
        for (int i = 0; i < sectors.length; i++) {
            UiHelper.setOrigin(sectors[i], 0, 40);
            // The half-width offset moves the sector's left edge, where the origin (0, 40) lies,
            // onto the wheel's center, so rotating turns it like a spoke.
            CreateHelper.alignToWithOffset(sectors[i], wheel, CreateHelper.Align.CENTER, sectors[i].getWidth() / 2.0F, 0);
            // Sector i points at the middle of its slice: sector 0 at 11.25 degrees, sector 15 at
            // 348.75.
            UiHelper.setRotation(11.25F + i * 22.5F, sectors[i]);
            sectors[i].setText(String.valueOf(i));
            // A list shorter than 16 throws IndexOutOfBoundsException here.
            sectors[i].link(items.get(i));
        }
    }
    
    @Override
    public void act(float delta) {
        super.act(delta);
        if (rotating && !stopped) {
            time += delta;
            // With speed -500 and acceleration 50 the travel falls until t = 10s, bottoming out at
            // -5000 + 2500 = -2500 degrees, then rises.
            float travel = speed * time + acceleration * time * time / 2.0F;
            float deg = angle - travel;
            angle = travel;
            // deg is last frame's travel minus this one's, positive only while travel still falls;
            // a zero or negative step marks the rest point.
            if (deg / delta > 0) {
                UiHelper.setRotation(travel, this);
            } else {
                stopped = true;
                // stop wheel
                final int sector = (int) ((-angle % 360) / 22.5F);
                final ResourceValue resourceValue = sectors[sector].getModel().resourceValue;
                CollectibleItem collectibleItem = null;
                // A random one of the items tied to this sector is picked; with none, the item
                // stays null.
                CollectibleItem[] proposedItems = CollectibleItem.get(sectors[sector].getModel());
                if (proposedItems.length > 0) {
                    collectibleItem = LangHelper.randomValue(proposedItems);
                }
                // A sector of type NONE carries no resource, so its prize is the collectible item
                // instead.
                if (resourceValue.type != ResourceValue.ResourceType.NONE) {
                    App.get(PlayerApi.class).gainResource(sectors[sector].getModel().resourceValue);
                } else {
                    App.get(CollectibleApi.class).addCollectibleItem(collectibleItem);
                }
                final CollectibleItem item = collectibleItem;
                // Pulses the winning sector's height, waits, then goes back after a resource or
                // opens CollectibleScreen with the item under the key COLLECTIBLE_ITEM.
                Action showInfo = Actions.sequence(Actions.delay(0.2F), 
                        Actions.scaleTo(1, 1.3F, .1F), 
                        Actions.scaleTo(1, 1, .1F), 
                        Actions.delay(0.4F),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if (resourceValue.type != ResourceValue.ResourceType.NONE) {
                                    App.get(ScreenApi.class).back();
                                } else {
                                    App.get(ScreenApi.class).setScreen(CollectibleScreen.class, "COLLECTIBLE_ITEM", item);
                                }
                            }
                        }));
                // Brought to front so the pulse draws over neighbouring sectors.
                sectors[sector].toFront();
                sectors[sector].addAction(showInfo);
            }
        }
    }
    
    public final void setSpinListener(Callable.CPBoolean cp) {
        spinCp = cp;
    }
    
    public WheelComponent() {
        setTransform(true);
        addListener(new ActorGestureListener() {
            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                super.fling(event, velocityX, velocityY, button);
                // Only the dominant axis of the fling counts, and its speed must exceed 1000.
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    if (Math.abs(velocityY) > 1000F) {
                        acceleration = CalcUtils.random(50, 70);
                        // A quarter of the fling speed, negated, so a fling of 2000 starts at -500
                        // degrees per second.
                        speed = Math.abs(velocityY) / -4.0F;
                        rotating = true;
                        stopped = false;
                        // Touch is turned off so no second fling restarts the spin; link turns it
                        // back on.
                        setTouchable(Touchable.disabled);
                        if (spinCp != null) spinCp.call(true);
                    }
                } else {
                    if (Math.abs(velocityX) > 1000F) {
                        acceleration = CalcUtils.random(50, 70);
                        speed = Math.abs(velocityX) / -4.0F;
                        rotating = true;
                        stopped = false;
                        setTouchable(Touchable.disabled);
                        if (spinCp != null) spinCp.call(true);
                    }
                }
            }
        });
    }
}
