/*
 * Forms the abstract base of a game mode detail panel. A race preview, a description, a distance
 * selector and an action button are stacked in one cell. The linked model must be a GameMode,
 * because link, refresh and the button click all cast it. refresh fills the texts from the mode
 * and shows the distance selector only for the listed modes. A distance change calls refresh
 * again, and the action button passes the linked mode to selectionListener when one is set.
 */
package com.telrilin.bikes.ui.components.race2;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.util.Callback;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

import cm.common.gdx.builder.Widgets;

/** details panel of game modes */
public abstract class GameModeItem extends LinkModelGroup {
    /**
     * In refresh, UiHelper.setVisible gets true for the distance selector only when the model is one of these
     * modes.
     */
    private static final GameMode[] modes = {GameMode.FACE_TO_FACE, GameMode.QUICK_RACE, GameMode.RIDERS_BATTLE, GameMode.TEST_DRIVE};
    Callback<GameMode> selectionListener;

    /**
     * (768 - 8 - 360) / 2 = 400 / 2 = 200.
     */
    private final int panelWidth = (768 - 8 - 360) / 2; // 400

    /**
     * These fields align to the ones declared before them, so moving one above its anchor gives a
     * null anchor during construction. Subclasses such as BetSelectorItem and CareerProgressItem
     * align to them too.
     */
    protected CCell cell = Widgets.wrapActorOn(this, new CCell()).color(0x7F).size(panelWidth, ViewportConfig.landscapeWidth - 78).copyDimension().done();
    protected RaceDetailPanel preview = Widgets.wrapActorOn(this, new RaceDetailPanel()).align(cell, Align.CENTER_TOP).done();
    /**
     * The label is 20 narrower than the panel and keeps its text at the top of its 40-pixel
     * height.
     */
    protected CLabel descriptionLabel = Widgets.newLabelOn(this, Fonts.nulshock_18).align(preview, Align.OUTSIDE_CENTER_BOTTOM, 0, -15).contentAlign(CAlign.TOP).size(panelWidth - 20, 40).done();
    protected DistanceSelector distanceSelector = Widgets.wrapActorOn(this, new DistanceSelector()).align(descriptionLabel, Align.OUTSIDE_CENTER_BOTTOM, 0, -15).done();
    protected MenuButton actionButton = Widgets.wrapActorOn(this, new MenuButton()).align(cell, Align.BOTTOM_RIGHT, -40, 12).done(MenuButtonType.RACE);

    {
        distanceSelector.setDistanceListener(new Callback<Distance>() {
            @Override
            public void call(Distance value) {
                // A distance change triggers a full refresh of the panel.
                refresh();
            }
        });
        actionButton.addListener(new Click() {
            @Override
            public void click() {
                if (selectionListener != null) {
                    // Sends the currently linked mode; with no model linked, the listener gets
                    // null.
                    selectionListener.call((GameMode) model);
                }
            }
        });
    }

    public Distance getDistance() {
        return distanceSelector.getDistance();
    }

    public void setSelectionListener(Callback<GameMode> selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void bindPreview(Bike bike) {
        preview.link(bike);
    }

    public void linkMode(GameMode model) {
        super.link(model);
    }

    @Override
    public void link(Object model) {
        linkMode((GameMode) model);
    }

    @Override
    public void refresh() {
        super.refresh();
        // model must already be a GameMode, otherwise the cast throws ClassCastException.
        descriptionLabel.setText(((GameMode) model).description);
        actionButton.setText(((GameMode) model).buttonText);

        UiHelper.setVisible(ArrayUtils.contains(model, modes), distanceSelector);
    }
}
