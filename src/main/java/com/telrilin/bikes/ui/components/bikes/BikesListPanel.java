/*
 * Builds the bike picker from a podium image, a scroll panel placed over it, a name component
 * above the scroll panel, and a buttons panel to the right of the name. The linked list is passed
 * to the scroll panel. Bike changes there come back through a callback that relinks the name,
 * records the bike and forwards it to the outer listener. Most remaining methods pass through to
 * these children.
 */
package com.telrilin.bikes.ui.components.bikes;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.collectible.CollectibleItem;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.garage.BikeButtonsPanel;

import java.util.List;

/** Contains scroll Panel with bikes and arrows as well as name panel.*/
public final class BikesListPanel extends SelectionLinkModelGroup<List<Bike>> {
    private Image podium;
    private BikeScrollPanel bikeScrollPanel;
    private BikeNameComponent bikeNameComponent;
    private BikeButtonsPanel bikeMenuButtonsPanel;
    private Bike bike;

    private Callable.CP<Bike> bikeChangedListener;

    /**
     * Each child is aligned to the one created before it, so the creation order here sets the
     * layout.
     */
    public BikesListPanel(byte flag) {
        podium = Create.image(this, Region.garage.podium).copyDimension().done();
        bikeScrollPanel = Create.actor(this, new BikeScrollPanel()).align(podium, CreateHelper.Align.CENTER, 0, 160).done();
        bikeNameComponent = Create.actor(this, new BikeNameComponent())
                .align(bikeScrollPanel, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 50).done();
        bikeMenuButtonsPanel = Create.actor(this, new BikeButtonsPanel()).align(bikeNameComponent, CreateHelper.Align.CENTER_RIGHT, 20, 0).done();

        // Keeps the name and the tracked bike in step with arrow and fling navigation inside the
        // scroll panel.
        bikeScrollPanel.setBikeChangedListener(new Callable.CP<Bike>() {
            @Override
            public void call(Bike bike) {
                bikeNameComponent.link(bike);
                BikesListPanel.this.bike = bike;
                if (bikeChangedListener != null) bikeChangedListener.call(bike);
            }
        });
        setTransform(true);
    }

    /**
     * Only this constructor puts the name component into dealer mode.
     */
    public BikesListPanel() {
        this((byte) 0);
        bikeNameComponent.setIsDealer();
    }

    /**
     * Linking does not choose a bike; setCurrentBike has to be called to show one.
     */
    @Override
    public void link(List<Bike> model) {
        super.link(model);
        bikeScrollPanel.link(model);
    }

    @Override
    public void refresh() {
        bikeScrollPanel.refresh();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        bikeScrollPanel.setSelected(selected);
    }

    /**
     * The bike last set here or reported by the scroll panel; null before either happens.
     */
    public Bike getCurrentBike() {
        return bike;
    }

    /**
     * The name is linked here and again by the scroll panel callback that setCurrentBike triggers.
     */
    public void setCurrentBike(Bike bike) {
        this.bike = bike;
        bikeNameComponent.link(bike);
        bikeScrollPanel.setCurrentBike(bike);

        MenuButtonType buttonType = MenuButtonType.SELL_PLAYER_BIKE_POPUP;
        App.get(PlayerApi.class).hasSingleBike();
    }

    /**
     * The button types array becomes the buttons panel's model.
     */
    public void addBikeMenuButtons(MenuButtonType... bikeMenuButtonTypes) {
        bikeMenuButtonsPanel.link(bikeMenuButtonTypes);
    }

    public void setBikeChangedListener(Callable.CP<Bike> bikeChangedListener) {
        this.bikeChangedListener = bikeChangedListener;
    }

    public BikePanel getBikePanel() {
        return bikeScrollPanel.getBikePanel();
    }

    public void hidePodium() {
        UiHelper.setVisible(false, podium);
    }

    public void bounceCollectibleItems(List<CollectibleItem> collectibleItemList) {
        bikeScrollPanel.bounceCollectibleItems(collectibleItemList);
    }

    public void setCollectibleItemVisible(List<CollectibleItem> collectibleItemList) {
        bikeScrollPanel.setCollectibleItemVisible(collectibleItemList);
    }

    public void bounceCollectibleItem(CollectibleItem collectibleItem) {
        bikeScrollPanel.bounceCollectibleItem(collectibleItem);
    }

    public void addBikeNameClickListener(Click listener) {
        bikeNameComponent.addNameClickListener(listener);
    }

    public void addButtonListener(MenuButtonType buttonType, Click listener) {
        bikeMenuButtonsPanel.addButtonListener(buttonType, listener);
    }
}
