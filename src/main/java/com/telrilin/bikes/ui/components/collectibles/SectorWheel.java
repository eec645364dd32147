/*
 * Runs a prize wheel of sixteen sectors that the player spins with a fling and that slows to a
 * stop, then pays out the sector it lands on. setSectors must come first: it lays out the sectors,
 * resets the spin state and enables touch. A strong enough fling starts the spin and disables
 * touch, and act advances the rotation each frame. On stop, the sector's resource is granted or a
 * random collectible item is added, and then the screen changes.
 */
package com.telrilin.bikes.ui.components.collectibles;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.creation.Create;
import cm.common.util.lang.Exceptions;
import cm.common.util.MathUtils;
import cm.common.util.BooleanListener;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.CollectibleApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.collectible.CollectibleItem;
import com.telrilin.bikes.model.collectible.SectorItem;
import com.telrilin.bikes.screen.CollectiblesScreen;

import java.util.List;

/**
 * UI for challenges window
 */
public class SectorWheel extends LinkModelGroup {
    private CImage wheelImage;
    private SectorItemView[] sectors;
    /**
     * During a spin velocity is negative and acceleration positive, so rotation decreases at a
     * shrinking rate.
     */
    float velocity, acceleration;
    private float elapsed, rotation;
    boolean spinning;
    boolean stopped;

    /**
     * Notified with true whenever a fling starts a spin.
     */
    BooleanListener stopListener;

    public SectorWheel() {
        wheelImage = Widgets.newImageOnWithAsset(this, Region.challenges.wheel).centerOrigin().copyDimension().done();
        sectors = Create.array(this, SectorItemView.class, 16).done();

        velocity = 0;
        this.setTransform(true);
        addListener(new com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener() {
            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int pointer) {
                super.fling(event, velocityX, velocityY, pointer);
                // The dominant axis decides the fling, and its speed must exceed 1000 in either
                // direction; only the magnitude is used, so the wheel always turns the same way.
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    if (Math.abs(velocityY) > 1000) {
                        acceleration = MathUtils.randomInt(50, 70);
                        // A 2000 fling gives velocity -500, and with acceleration 60 the wheel
                        // stops after 500 / 60 ≈ 8.3 seconds.
                        velocity = Math.abs(velocityY) / -4f;
                        spinning = true;
                        stopped = false;
                        // Touch stays off until the next setSectors, so each layout allows one
                        // spin.
                        setTouchable(Touchable.disabled);
                        if (stopListener != null) stopListener.onChange(true);
                    }
                } else if (Math.abs(velocityX) > 1000) {
                    acceleration = MathUtils.randomInt(50, 70);
                    velocity = Math.abs(velocityX) / -4f;
                    spinning = true;
                    stopped = false;
                    setTouchable(Touchable.disabled);
                    if (stopListener != null) stopListener.onChange(true);
                }
            }
        });
    }

    public void setListener(BooleanListener listener) {
        this.stopListener = listener;
    }

    public void setSectors(List<SectorItem> list) {
        // list needs at least sixteen entries, one per sector in order.
        super.link(list);

        elapsed = 0;
        velocity = 0;
        spinning = false;
        stopped = false;
        rotation = 0;
        setTouchable(Touchable.enabled);

        for (int i = 0; i < sectors.length; i++) {
            // Each sector turns about its left-middle point after being aligned to the wheel's
            // center offset by half its width, which places sector i at 11.25 + 22.5·i degrees,
            // the middle of its 22.5-degree slot.
            UiHelper.setOrigin(sectors[i], 0.0f, 40.0f);
            CreateHelper.alignToWithOffset(sectors[i], wheelImage, CreateHelper.Align.CENTER, sectors[i].getWidth() / 2, 0f);
            UiHelper.setRotation(11.25f + i * 22.5f, new com.badlogic.gdx.scenes.scene2d.Actor[]{sectors[i]});
            sectors[i].setText(String.valueOf(i));
            sectors[i].linkSector(list.get(i));
        }
    }

    public boolean isSpinning() {
        // True from creation until a spin has been resolved, including before any fling.
        return !stopped;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (spinning && !stopped) {
            elapsed += delta;
            // Rotation follows v·t + a·t²/2 from the fling's start and keeps decreasing until t =
            // -v/a.
            float newRotation = velocity * elapsed + acceleration * elapsed * elapsed / 2.0f;
            float speed = (rotation - newRotation);
            rotation = newRotation;

            // keeps turning while the rotation still decreases, then picks the sector it stopped on
            if (speed / delta > 0) {
                UiHelper.setRotation(newRotation, new com.badlogic.gdx.scenes.scene2d.Actor[]{this});
            } else {
                stopped = true;
                // The index is the 22.5-degree slot of the final rotation: for v = -500 and a =
                // 60, rotation ≈ -2083.3, 2083.3 % 360 = 283.3, and 283.3 / 22.5 gives sector 12.
                int index = (int) ((-rotation % 360) / 22.5f);
                final ResourceValue resourceValue = ((SectorItem) sectors[index].getModel()).resourceValue;
                final CollectibleItem item;
                CollectibleItem[] items = CollectibleItem.get((SectorItem) sectors[index].getModel());
                // A sector without collectible items yields a null item.
                if (items.length > 0) {
                    item = Exceptions.randomElement(items);
                } else {
                    item = null;
                }
                // A sector with a real resource pays it out; only a NONE resource adds the
                // collectible item.
                if (resourceValue.type != ResourceValue.ResourceType.NONE) {
                    AppCore.getService(PlayerApi.class).gainResource(((SectorItem) sectors[index].getModel()).resourceValue);
                } else {
                    AppCore.getService(CollectibleApi.class).addCollectibleItem(item);
                }

                SequenceAction sequence = Actions.sequence(
                        Actions.delay(0.2f),
                        Actions.scaleTo(1.0f, 1.3f, 0.1f),
                        Actions.scaleTo(1.0f, 1.0f, 0.1f),
                        Actions.delay(0.4f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if (resourceValue.type != ResourceValue.ResourceType.NONE) {
                                    AppCore.getService(ScreenApi.class).goBack();
                                } else {
                                    AppCore.getService(ScreenApi.class).showScreen(CollectiblesScreen.class, "COLLECTIBLE_ITEM", item);
                                }
                            }
                        })
                );

                // Brought to the front so its stretch is drawn above the neighbouring sectors; the
                // screen changes only after the 0.8-second effect ends.
                sectors[index].toFront();
                sectors[index].addAction(sequence);
            }
        }
    }

    @Override
    public void link(Object model) {
        setSectors((List) model);
    }
}
