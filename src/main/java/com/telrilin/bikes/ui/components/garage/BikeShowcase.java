/*
 * Combines a podium image, a bike carousel, a name bar above it and an action menu beside the name
 * bar into one selectable view over a list of bikes. Selections made inside the carousel flow back
 * through the callback set in the byte constructor, which updates the name bar, stores the bike
 * and forwards it to this view's own listener. Most other methods pass their argument straight on
 * to the carousel or the menu.
 */
package com.telrilin.bikes.ui.components.garage;

import cm.common.util.Callback;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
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
import com.telrilin.bikes.ui.components.menus.MenuButtonGroup;

import java.util.List;

public final class BikeShowcase extends SelectionLinkModelGroup {
    private Image podium = Widgets.newImageOnWithAsset(this, Region.garage.podium).copyDimension().done();
    private BikeCarousel carousel = Widgets.wrapActorOn(this, new BikeCarousel())
            .align(podium, CreateHelper.Align.CENTER, 0, 160).done();
    BikeNameBar detailPanel = Widgets.wrapActorOn(this, new BikeNameBar())
            .align(carousel, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 50).done();
    private MenuButtonGroup actionMenu = Widgets.wrapActorOn(this, new MenuButtonGroup())
            .align(detailPanel, CreateHelper.Align.CENTER_RIGHT, 20, 0).done();

    /** the currently selected item */
    Bike selected;
    /** notified when the carousel selects an item */
    Callback<Bike> selectionListener;

    /**
     * Runs the carousel wiring first, then switches the name bar to short names; the byte
     * constructor alone leaves short names off.
     */
    public BikeShowcase() {
        this((byte) 0);
        detailPanel.useShortNames();
    }

    public BikeShowcase(byte useMyConstructor) {
        // Carousel-driven changes such as arrow taps or flings reach selected and
        // selectionListener only through this callback.
        carousel.setSelectionListener(new Callback<Bike>() {
            @Override public void call(Bike selectedBike) {
                detailPanel.showModel(selectedBike);
                selected = selectedBike;
                if (selectionListener != null) {
                    selectionListener.call(selectedBike);
                }
            }
        });

        setTransform(true);
    }

    public Bike getSelected() {
        return selected;
    }

    public void setSelectionListener(Callback<Bike> selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void addDetailListener(Click listener) {
        detailPanel.addClickListener(listener);
    }

    /** changes the selected bike */
    public void select(Bike selectedBike) {
        // Calling carousel.selectItem also fires the carousel callback above, so the name bar is
        // shown again and this view's listener is notified too.
        selected = selectedBike;
        detailPanel.showModel(selectedBike);
        carousel.selectItem(selectedBike);

        MenuButtonType type = MenuButtonType.SELL_PLAYER_BIKE_POPUP;
        AppCore.getService(PlayerApi.class).hasSingleBike();
    }

    /** passes the item to the carousel */
    public void addItem(CollectibleItem collectibleItem) {
        carousel.addItem(collectibleItem);
    }

    /**
     * Expects a List of Bike; the cast is unchecked, so a wrong element type would show up only
     * when elements are read.
     */
    @Override public void link(Object model) {
        setModel((List<Bike>) model);
    }

    /**
     * Links the list both to this group and to the carousel, whose arrows and flings index into
     * it.
     */
    public void setModel(List<Bike> bikes) {
        super.link(bikes);
        carousel.link(bikes);
    }

    @Override public void refresh() {
        carousel.refresh();
    }

    public void setActionListener(MenuButtonType type, Click listener) {
        actionMenu.addButtonListener(type, listener);
    }

    public void setActions(MenuButtonType... types) {
        actionMenu.linkButtons(types);
    }

    public CollectiblePanel getBikeList() {
        return carousel.getBikeList();
    }

    public void setItems(List<CollectibleItem> bikes) {
        carousel.setItems(bikes);
    }

    public void hidePodium() {
        UiHelper.setVisible(false, podium);
    }

    public void addItems(List<CollectibleItem> items) {
        carousel.addItems(items);
    }

    /**
     * Selection state is pushed down through the carousel to its panel.
     */
    @Override public void setSelected(boolean select) {
        super.setSelected(select);
        carousel.setSelected(select);
    }
}
