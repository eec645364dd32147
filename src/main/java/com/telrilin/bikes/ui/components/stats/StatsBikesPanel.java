/*
 * Shows bikes grouped by level. link collects the distinct levels of the given bikes, sorts them
 * in ascending order and feeds them to a horizontal row of level buttons. Picking a button, or the
 * first level on link, keeps only the bikes of that level and hands them to the bike list panel,
 * and the bike chosen there is shown in the info panel. The fields are built in declaration order,
 * so each one can align to the background or divider created above it. setBikeList reads the model
 * stored by super.link, so it only works after link.
 */
package com.telrilin.bikes.ui.components.stats;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.Callback;
import cm.common.util.Selection;
import cm.common.util.Selectable;
import cm.common.util.Selections;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.CompareDifferent;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.ui.components.bikes.BikeLevelButtonComponent;
import com.telrilin.bikes.ui.components.bikes.BikesListPanel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class StatsBikesPanel extends LinkModelGroup<List<Bike>> {
    private CCell bg = Create.actor(this, new CCell()).size(ScreenHelper.SCREEN_WIDTH, 400).color(127).copyDimension().done();
    /**
     * A zero-width divider as tall as the background, aligned to the background's top centre and
     * shifted 5 units left; the info panel then aligns to its right side.
     */
    private CImage verticalDivider = Create.image(this, Region.controls_unscaled.table_divider_PATCH).size(0, bg.getHeight()).align(
            bg, CreateHelper.Align.CENTER_TOP, -5, 0).done();

    private StatsBikesInfoPanel statsBikesInfoPanel = Create.actor(this, new StatsBikesInfoPanel())
            .align(verticalDivider, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 25, 0).done();
    private BikesListPanel bikeInfoPanel = Create.actor(this, new BikesListPanel((byte) 0)).align(bg, CreateHelper.Align.CENTER_BOTTOM, -320, -80).scale(0.9f).done();

    private ItemsMenu<Integer> quickScroll = Create.actor(this, new ItemsMenu(BikeLevelButtonComponent.class)).align(bg, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -20).done();

    public StatsBikesPanel() {
        quickScroll.setItemsOffset((int) UiHelper.getH(0));
        quickScroll.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
        bikeInfoPanel.hidePodium();
    }

    @Override
    public final void link(List<Bike> m) {
        super.link(m);
        // Holds the distinct levels. Bikes at levels 3, 1, 3 give [3, 1] here and [1, 3] after the
        // sort. The comparer checks intValue because == on two Integer objects compares
        // references.
        List<Integer> levelList = new ArrayList<Integer>();
        for (Bike bike : m) {
            if (!ArrayUtils.contains(levelList, bike.getLevel(), new CompareDifferent<Integer, Integer>() {
                @Override
                public boolean compare(Integer level1, Integer level2) {
                    return level1.intValue() == level2.intValue();
                }
            })) {
                levelList.add(bike.getLevel());
            }
        }
        // Subtracting gives an ascending order, so the first button is the lowest level.
        lorvario.util.array.ArrayUtils.bubbleSort(levelList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1 - o2;
            }
        });
        quickScroll.link(ArrayUtils.toArray(Integer.class, levelList));

        // Tapping a level makes its button the only selected one and brings it to the front so it
        // draws over its neighbours. It then rebuilds the bike list for that level.
        quickScroll.setCallback(new Callback<Integer>() {
            @Override
            public void call(Integer level) {
                BikeLevelButtonComponent viewItem = (BikeLevelButtonComponent) quickScroll.getViewItem(level);
                Selections.selectOnly(viewItem, (Selectable[]) quickScroll.getViewItems());
                viewItem.toFront();

                setBikeList(level);
            }
        });

        // Starts on the lowest level. m must hold at least one bike, or get(0) throws
        // IndexOutOfBoundsException.
        setBikeList(levelList.get(0));
    }

    private void setBikeList(int level) {
        // The selection is also done here so that the first call from link highlights the starting
        // button, not only a tap.
        Selections.selectOnly((BikeLevelButtonComponent) quickScroll.getViewItem(level), (Selectable[]) quickScroll.getViewItems());

        // Keeps only the bikes of this level. The list is never empty, because every level in the
        // row came from a bike in the model.
        List<Bike> bikeList = new ArrayList<Bike>();
        for (Bike bike : model) {
            if (bike.getLevel() == level) {
                bikeList.add(bike);
            }
        }

        bikeInfoPanel.link(bikeList);
        bikeInfoPanel.hidePodium();
        // The first bike of the level becomes current in the list and is shown in the info panel.
        bikeInfoPanel.setCurrentBike(bikeList.get(0));
        statsBikesInfoPanel.link(bikeList.get(0));

        // Keeps the info panel in step when the user picks another bike in the list.
        bikeInfoPanel.setBikeChangedListener(new Callable.CP<Bike>() {
            @Override
            public void call(Bike bike) {
                statsBikesInfoPanel.link(bike);
            }
        });
    }
}
