/*
 * Shows one bike at a time from a linked list of bikes, stepping through it with arrow taps or
 * horizontal flings. Each of the four navigation paths finds the current position with indexOf on
 * the model list, moves one step, and calls selectItem only if the new index stays inside the
 * list. selectItem then updates the selected bike, the arrow visibility, the inner panel and the
 * external listener, in that order.
 */
package com.telrilin.bikes.ui.components.garage;

import cm.common.util.Callback;

import cm.common.gdx.builder.Widgets;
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

public final class BikeCarousel extends SelectionLinkModelGroup<List<Bike>> {
    /**
     * Hidden 640 by 250 frame that the panel and both arrows are aligned against.
     */
    private CCell container = Widgets.wrapActorOn(this, new CCell()).size(640, 250).color(0xFF40FF20).hide().copyDimension().done();
    private CollectiblePanel bikeList = Widgets.wrapActorOn(this, new CollectiblePanel()).align(container, CreateHelper.Align.CENTER_BOTTOM).done();
    private CImage leftArrow = Widgets.newImageOnWithAsset(this, Region.controls.arrow_left).align(container, CreateHelper.Align.CENTER_LEFT).bounce().captureListener(ClickSound.BTN_SOUND).done();
    private CImage rightArrow = Widgets.newImageOnWithAsset(this, Region.controls.arrow_right).align(container, CreateHelper.Align.CENTER_RIGHT).bounce().captureListener(ClickSound.BTN_SOUND).done();

    /**
     * Null until selectItem first runs, and while null indexOf returns -1.
     */
    Bike selected;
    private Callback<Bike> selectionListener;

    public BikeCarousel() {
        leftArrow.addListener(new Click() {
            @Override public void click() {
                // With nothing selected, index -1 becomes -2 and nothing happens; at index 0 it
                // becomes -1 and is also ignored.
                int selectedIndex = model.indexOf(selected);
                selectedIndex--;
                if (selectedIndex >= 0) {
                    selectItem(model.get(selectedIndex));
                }
            }
        });
        rightArrow.addListener(new Click() {
            @Override public void click() {
                // From -1 (nothing selected) this moves to index 0, so the first tap selects the
                // first bike of a non-empty list.
                int selectedIndex = model.indexOf(selected);
                selectedIndex++;
                if (selectedIndex < model.size()) {
                    selectItem(model.get(selectedIndex));
                }
            }
        });
        bikeList.addListener(new ActorGestureListener() {
            @Override public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                // Only flings faster than 150 horizontally count; a leftward fling (negative
                // velocityX) advances to the next bike and a rightward one goes back, mirroring
                // the arrows.
                if (Math.abs(velocityX) > 150) {
                    if (velocityX < 0) { // next
                        int selectedIndex = model.indexOf(selected);
                        selectedIndex++;
                        if (selectedIndex < model.size()) {
                            selectItem(model.get(selectedIndex));
                        }
                    } else { // prev
                        int selectedIndex = model.indexOf(selected);
                        selectedIndex--;
                        if (selectedIndex >= 0) {
                            selectItem(model.get(selectedIndex));
                        }
                    }
                }
            }
        });
        setTransform(true);
    }


    public void setSelectionListener(Callback<Bike> selectionListener) {
        this.selectionListener = selectionListener;
    }

    /** selection happened */
    public void selectItem(Bike selectedBike) {
        selected = selectedBike;

        // Arrows show only where a step is possible: with three bikes and the last one selected
        // (index 2), left stays visible and right hides. A bike not in the list gives -1, which
        // hides the left arrow and shows the right one when the list is non-empty.
        UiHelper.setVisible(model.indexOf(selected) > 0, leftArrow);
        UiHelper.setVisible(model.indexOf(selected) < model.size() - 1, rightArrow);

        bikeList.bindModel(selectedBike);

        // The listener is optional and runs last, after the panel has been bound to the new bike.
        if (selectionListener != null) {
            selectionListener.call(selectedBike);
        }
    }

    /** passes the item to the bike list */
    public void addItem(CollectibleItem collectibleItem) {
        bikeList.addCollectible(collectibleItem);
    }

    /** passes the items to the bike list */
    public void addItems(List<CollectibleItem> collectibleItems) {
        bikeList.addCollectibles(collectibleItems);
    }

    public CollectiblePanel getBikeList() {
        return bikeList;
    }

    public void setItems(List<CollectibleItem> bikes) {
        bikeList.setCollectibles(bikes);
    }

    @Override public void refresh() {
        bikeList.refresh();
    }

    /**
     * Selection state is mirrored down to the inner panel.
     */
    @Override public void setSelected(boolean selected) {
        super.setSelected(selected);
        bikeList.setSelected(selected);
    }
}
