/*
 * Shows a bike's blueprint with its collectible parts placed on it, but only while the bike is
 * hidden in store, not owned, and the current screen is neither the paint screen nor the
 * best-races selection screen. link rebuilds one CollectibleItemComponent per item of the bike's
 * CollectibleBike and hides them all. bounce and setCollectibleItemVisible then reveal chosen
 * parts, so link must run before either.
 */
package com.telrilin.bikes.ui.components.collectible;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import lorvario.util.array.ArrayUtils;
import cm.common.util.array.CompareDifferent;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.collectible.CollectibleBike;
import com.telrilin.bikes.model.collectible.CollectibleItem;
import com.telrilin.bikes.screen.BestRacesSelectionScreen;
import com.telrilin.bikes.screen.PaintScreen;

import java.util.List;

public final class BluePrintComponent extends LinkModelGroup<Bike> {
    private CImage bg = Create.image(this, Region.garage.blueprint_bg).alpha(.9F).copyDimension().done();
    private CImage scheme = Create.image(this).align(bg, CreateHelper.Align.CENTER, 0, 25).done();
    /**
     * One component per item of the linked bike's collectible set; kept from the previous link
     * when no CollectibleBike is found.
     */
    private CollectibleItemComponent[] components;
    @Override
    public final void link(Bike bike) {
        super.link(bike);
        // display the BluePrint just for bikes, that wasn't puschased
        boolean hiddenInStore = bike.bikeInfo.hiddenInStore && !App.get(PlayerApi.class).containsBike(bike)
                && !(App.get(ScreenApi.class).getCurrentScreen() instanceof PaintScreen)
                && !(App.get(ScreenApi.class).getCurrentScreen() instanceof BestRacesSelectionScreen);
        UiHelper.setVisible(hiddenInStore, this);
        if (hiddenInStore) {
            // Bikes without a collectible entry keep the current scheme image and components.
            CollectibleBike collectibleBike = CollectibleBike.get(BikeApi.BikeNameId.get(bike.bikeInfo.id));
            if (collectibleBike != null) {
                scheme.setImage(collectibleBike.scheme);
                // add components
                UiHelper.removeActors(components);
                components = (CollectibleItemComponent[]) Create.array(this, CollectibleItemComponent.class,
                        collectibleBike.items).done();
                // Every part starts hidden; bounce or setCollectibleItemVisible reveal the wanted
                // ones.
                UiHelper.setVisible(false, components);
                
                // Each part is offset from the scheme's top-left corner by the item's x, and
                // vertically by its own height minus the item's y.
                for (CollectibleItemComponent component : components) {
                    CreateHelper.alignToWithOffset(component, scheme, CreateHelper.Align.TOP_LEFT,
                            ((CollectibleItem) component.getModel()).x,
                            component.getHeight() - ((CollectibleItem) component.getModel()).y);
                }
            }
        }
    }

    /** highlight component of the given item */
    public final void bounce(final CollectibleItem collectibleItem, float delay) {
        // Matching is by reference identity of the model, so the item passed must be the very
        // instance linked into the component.
        CollectibleItemComponent component = ArrayUtils.find(components, collectibleItem, new ArrayUtils.ICompareDIfferent() {
            @Override
            public boolean compare(Object first, Object second) {
                CollectibleItemComponent itemComponent = (CollectibleItemComponent) first;
                CollectibleItem collectibleItem = (CollectibleItem) second;
                return itemComponent.getModel() == collectibleItem;
            }
        });
        if (component != null) {
            component.setVisible(true);
            // Alpha is zeroed first so the part stays invisible during the delay, then fades in
            // over 0.2s and pulses to 1.3 scale and back, 0.6s in total after the delay.
            UiHelper.setAlpha(0F, component);
            component.addAction(Actions.sequence(Actions.delay(delay), Actions.alpha(1F, .2F), 
                    Actions.scaleTo(1.3F, 1.3F, .2F), Actions.scaleTo(1F, 1F, .2F)));
        }
    }
    
    public final void setCollectibleItemVisible(List<CollectibleItem> collectibleItems) {
        // Each listed part is shown at once, with no animation.
        for (CollectibleItem collectibleItem : collectibleItems) {
            CollectibleItemComponent component = ArrayUtils.find(components, collectibleItem, new ArrayUtils.ICompareDIfferent() {
                @Override
                public boolean compare(Object first, Object second) {
                    CollectibleItemComponent itemComponent = (CollectibleItemComponent) first;
                    CollectibleItem collectibleItem = (CollectibleItem) second;
                    return itemComponent.getModel() == collectibleItem;
                }
            });
            UiHelper.setVisible(true, component);
        }
    }
}
