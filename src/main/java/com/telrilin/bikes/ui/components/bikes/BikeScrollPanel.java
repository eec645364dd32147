/*
 * Shows one bike at a time from a linked list, with arrows and horizontal flings that step to the
 * neighbouring bike. Every step goes through setCurrentBike, which updates arrow visibility,
 * relinks the inner BikePanel and notifies the change listener. The position is found again with
 * indexOf on each step, so a current bike that is not in the list gives -1. In that case the left
 * arrow computes -2 and does nothing, while the right arrow computes 0 and jumps to the first
 * bike. Selection, refresh and collectible calls are passed straight to BikePanel.
 */
package com.telrilin.bikes.ui.components.bikes;

import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.collectible.CollectibleItem;

import java.util.List;

public final class BikeScrollPanel extends SelectionLinkModelGroup<List<Bike>> {

    /**
     * Null until setCurrentBike is called.
     */
    private Bike bike;

    private CCell bg;

    private BikePanel bikePanel;

    private CImage leftArrow, rightArrow;
    /**
     * Called with the new bike on every setCurrentBike, including when the same bike is set again.
     */
    private Callable.CP<Bike> call;

    public BikeScrollPanel() {
        bg = Create.actor(this, new CCell()).size(640, 250).color(-12517600).hide().copyDimension().done();
        bikePanel = Create.actor(this, new BikePanel()).align(bg, CreateHelper.Align.CENTER_BOTTOM).done();

        leftArrow = Create.image(this, Region.controls.arrow_left).align(bg, CreateHelper.Align.CENTER_LEFT).bounce().captureListener(ClickSound.BTN_SOUND).done();
        rightArrow = Create.image(this, Region.controls.arrow_right).align(bg, CreateHelper.Align.CENTER_RIGHT).bounce().captureListener(ClickSound.BTN_SOUND).done();

        leftArrow.addListener(new Click() {
            @Override public void click() {
                int bikeIndex = model.indexOf(bike) - 1;
                if (bikeIndex >= 0)
                    setCurrentBike(model.get(bikeIndex));
            }
        });
        rightArrow.addListener(new Click() {
            @Override public void click() {
                int bikeIndex = model.indexOf(bike) + 1;
                if (bikeIndex < model.size())
                    setCurrentBike(model.get(bikeIndex));
            }
        });
        bikePanel.addListener(new ActorGestureListener() {
            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                // Flings slower than 150 horizontally are ignored. A leftward fling (negative
                // velocity) moves to the next bike, like the right arrow.
                if (Math.abs(velocityX) > 150) {
                    if (velocityX < 0) {
                        int bikeIndex = model.indexOf(bike) + 1;
                        if (bikeIndex < model.size()) setCurrentBike(model.get(bikeIndex));
                    } else {
                        int bikeIndex = model.indexOf(bike) - 1;
                        if (bikeIndex >= 0) setCurrentBike(model.get(bikeIndex));
                    }
                }
            }
        });

        // Lets the group's transform, such as scale, apply to its children when drawn.
        setTransform(true);
    }

    public void setCurrentBike(Bike bike) {
        this.bike = bike;
        // The left arrow shows only past the first bike, and the right arrow only before the last.
        // With three bikes and index 2, left is shown and right is hidden.
        UiHelper.setVisible(model.indexOf(this.bike) > 0, leftArrow);
        UiHelper.setVisible(model.indexOf(this.bike) < model.size() - 1, rightArrow);

        bikePanel.link(bike);
        if (call != null) call.call(bike);
    }

    public void setBikeChangedListener(Callable.CP<Bike> call) {
        this.call = call;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        bikePanel.setSelected(selected);
    }

    /**
     * Refreshes only the inner bike panel and does not call the superclass.
     */
    @Override
    public void refresh() {
        bikePanel.refresh();
    }

    public BikePanel getBikePanel() {
        return bikePanel;
    }

    public void bounceCollectibleItems(List<CollectibleItem> collectibleItemList) {
        bikePanel.bounceCollectibleItems(collectibleItemList);
    }

    public void setCollectibleItemVisible(List<CollectibleItem> collectibleItemList) {
        bikePanel.setCollectibleItemVisible(collectibleItemList);
    }

    public void bounceCollectibleItem(CollectibleItem collectibleItem) {
        bikePanel.bounceCollectibleItem(collectibleItem);
    }
}
