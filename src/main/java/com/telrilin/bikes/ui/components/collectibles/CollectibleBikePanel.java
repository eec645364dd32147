/*
 * Shows a bike's blueprint with views for its collectible items, only for bikes that are hidden in
 * the store and not yet owned. Linking a bike looks up its collectible data, sets the blueprint
 * image and rebuilds one hidden view per item over that image. highlightItem and updateItems then
 * reveal views by matching their linked item by reference, so they act only on views built by an
 * earlier visible link.
 */
package com.telrilin.bikes.ui.components.collectibles;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import lorvario.util.array.ArrayUtils;
import cm.common.util.array.Matcher;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.collectible.CollectibleBike;
import com.telrilin.bikes.model.collectible.CollectibleItem;
import com.telrilin.bikes.screen.BestRacesScreen;
import com.telrilin.bikes.screen.BikePaintScreen;

import java.util.List;

/**
 * Shows bikes blueprint with collectible items
 */
public final class CollectibleBikePanel extends LinkModelGroup {
    private CImage blueprintBg, bikeImage;

    public CollectibleBikePanel() {
        blueprintBg = Widgets.newImageOnWithAsset(this, Region.garage.blueprint_bg).scale(0.9f).copyDimension().done();
        bikeImage = Widgets.newImageOn(this).align(blueprintBg, CreateHelper.Align.CENTER, 0, 25).done();
    }

    /**
     * Views for the current bike's items; null until a link both shows the panel and finds
     * collectible data, and left as they were by links that do not.
     */
    private CollectibleItemView[] items;

    @Override
    public void link(Object model) {
        linkBike((Bike) model);
    }

    public void linkBike(Bike bike) {
        super.link(bike);
        // The panel shows only for a store-hidden bike the player does not own, and never on the
        // paint or best-races screens.
        boolean visible = bike.bikeInfo.hiddenInStore && !AppCore.getService(PlayerApi.class).containsBike(bike)
                && !(AppCore.getService(ScreenApi.class).getCurrentScreen() instanceof BikePaintScreen)
                && !(AppCore.getService(ScreenApi.class).getCurrentScreen() instanceof BestRacesScreen);
        UiHelper.setVisible(visible, this);
        if (visible) {
            CollectibleBike collectibleBike = CollectibleBike.get(BikeApi.BikeNameId.get(bike.bikeInfo.id));
            // With no collectible data the panel stays visible but keeps the previous image and
            // item views.
            if (collectibleBike != null) {
                bikeImage.setImage(collectibleBike.scheme);

                // items is null on the first link. The old views are handed to UiHelper.removeActors before the
                // array is replaced.
                UiHelper.removeActors(items);
                items = Widgets.newMultiBuilderOn(this, CollectibleItemView.class, collectibleBike.items).getActors();
                // All views start hidden; highlightItem or updateItems makes the collected ones
                // visible.
                UiHelper.setVisible(false, items);
                for (CollectibleItemView item : items) {
                    // Each view is offset from the image's top-left by the item's x and by its own
                    // height minus the item's y, e.g. x 40, y 100 and height 30 give (40, -70).
                    CreateHelper.alignToWithOffset(item, bikeImage, CreateHelper.Align.TOP_LEFT, item.getModel().x,
                            item.getHeight() - item.getModel().y);
                }
            }
        }
    }

    public void highlightItem(CollectibleItem item, float delay) {
        CollectibleItemView view = ArrayUtils.find(items, item, new ArrayUtils.ICompareDIfferent() {
            @Override
            public boolean compare(Object o1, Object o2) {
                // Matches by reference, so the item passed in must be the same instance a view was
                // linked to.
                return ((CollectibleItemView) o1).getModel() == (CollectibleItem) o2;
            }
        });
        if (view != null) {
            view.setVisible(true);
            // Alpha is zeroed first so the view fades in after the delay, then pops to 1.3 and
            // back; with delay 0.5 the whole effect ends at 1.1 seconds.
            UiHelper.setAlpha(0.0f, view);
            view.addAction(Actions.sequence(
                    Actions.delay(delay),
                    Actions.alpha(1.0f, 0.2f),
                    Actions.scaleTo(1.3f, 1.3f, 0.2f),
                    Actions.scaleTo(1.0f, 1.0f, 0.2f)
            ));
        }
    }

    public void updateItems(List<CollectibleItem> fixedItems) {
        // find returns null for items with no matching view, and that null is passed to UiHelper.setVisible
        // unchanged.
        for (CollectibleItem item : fixedItems) {
            UiHelper.setVisible(true, ArrayUtils.find(items, item, new ArrayUtils.ICompareDIfferent() {
                @Override
                public boolean compare(Object o1, Object o2) {
                    return ((CollectibleItemView) o1).getModel() == (CollectibleItem) o2;
                }
            }));
        }
    }
}
