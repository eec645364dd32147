/*
 * Best-race view for bikes, with a bike list and a strip of level buttons on the left and the
 * current bike's best races on the right. link collects the distinct levels in the entries, fills
 * the level buttons and loads the lowest level. setBikeList builds that level's bikes and loads
 * the races of its first bike. Changing bike reloads the race list and reports the newly selected
 * race to the listener. Every lookup scans the linked model, so link has to run before any level
 * or bike is chosen.
 */
package com.telrilin.bikes.ui.components.bestraces;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.app.App;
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
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.ui.components.bikes.BikeLevelButtonComponent;
import com.telrilin.bikes.ui.components.bikes.BikesListPanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class BestRacesBikesPanel extends LinkModelGroup<List<BestRaceEntry>> {

    private CImage verticalDivider;
    private BestRacesBikeBoardTitlePanel bestRacesBikeBoardTitlePanel;

    private BikesListPanel bikeInfoPanel;
    private BestRacePerBikeListPanel racePerBikeListPanel;

    private CCell dividerLine;
    private CCell bg;

    private ItemsMenu<Integer> quickScroll;

    /**
     * Called after each bike change with the default race row; it has to be set before the user
     * switches bikes, since the bike-changed handler calls it directly.
     */
    private Callable.CP<BestRaceEntry> cp;

    public BestRacesBikesPanel() {
        bg = Create.actor(this, new CCell()).size(ScreenHelper.SCREEN_WIDTH, 400).color(0x7f).copyDimension().done();

        // Runs the full height of the background from its top centre, shifted 5 px, and splits the
        // panel into the bike side and the race side.
        verticalDivider = Create.image(this, Region.controls_unscaled.table_divider_PATCH).size(0, bg.getHeight()).align(bg, CreateHelper.Align.CENTER_TOP, -5, 0).done();
        bestRacesBikeBoardTitlePanel = Create.actor(this, new BestRacesBikeBoardTitlePanel()).align(verticalDivider, CreateHelper.Align.OUTSIDE_RIGHT_TOP).done();
        dividerLine = Create.actor(this, new CCell()).align(bg, CreateHelper.Align.CENTER_TOP).size(ScreenHelper.SCREEN_WIDTH, 3).color(0xff8a00ff).done();

        // Offset by -320 and -80 from the background's bottom centre and drawn at 90 % scale.
        bikeInfoPanel = Create.actor(this, new BikesListPanel((byte) 0)).align(bg, CreateHelper.Align.CENTER_BOTTOM, -320, -80).scale(0.9f).done();
        racePerBikeListPanel = Create.actor(this, new BestRacePerBikeListPanel()).align(bestRacesBikeBoardTitlePanel, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT).done();

        // Hangs outside the background's bottom centre, and each button's model is a level number.
        quickScroll = Create.actor(this, new ItemsMenu<Integer>(BikeLevelButtonComponent.class)).align(bg, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -20).done();
        quickScroll.setItemsOffset((int) UiHelper.getH(0));
        quickScroll.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
    }

    @Override
    public void link(final List<BestRaceEntry> model) {
        super.link(model);
        // get all levels set
        final List<Integer> levelList = new ArrayList<Integer>();
        // Collects distinct levels by linear search, comparing int values rather than Integer
        // references; entry levels 3, 1, 3, 2 give [3, 1, 2].
        for (final BestRaceEntry raceRowData : model) {
            if (ArrayUtils.contains(levelList, raceRowData.level, new CompareDifferent<Integer, Integer>() {
                @Override
                public boolean compare(Integer first, Integer second) {
                    return first.intValue() == second.intValue();
                }
            }) == false) {
                levelList.add(raceRowData.level);
            }
        }
        // Sorts ascending, so [3, 1, 2] becomes [1, 2, 3].
        lorvario.util.array.ArrayUtils.bubbleSort(levelList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1 - o2;
            }
        });
        quickScroll.link(ArrayUtils.toArray(Integer.class, levelList));

        // also set up the selection
        quickScroll.setCallback(new Callback<Integer>() {
            @Override
            public void call(Integer level) {
                // A click selects only that level's button, raises it above its neighbours and
                // reloads the bikes for that level.
                BikeLevelButtonComponent viewItem = (BikeLevelButtonComponent) quickScroll.getViewItem(level);
                Selections.selectOnly(viewItem, (Selectable[]) quickScroll.getViewItems());
                viewItem.toFront();
                setBikeList(level);
            }
        });

        // the first load is the lowest level
        if (levelList.size() > 0) {
            // With [1, 2, 3] level 1 is loaded first; an empty model leaves both lists as they
            // were.
            setBikeList(levelList.get(0));
        }
    }

    private void setBikeList(int level) {
        BikeLevelButtonComponent bikeLevelButtonComponent = (BikeLevelButtonComponent) quickScroll.getViewItem(level);
        // Marking the button here also makes the first load from link show the lowest level as
        // selected.
        Selections.selectOnly(bikeLevelButtonComponent, (Selectable[]) quickScroll.getViewItems());

        // create a list of bikes
        final List<Bike> bikeList = new ArrayList<Bike>();
        for (final BestRaceEntry raceRowData : model) {
            if (raceRowData.level == level) {
                // A new Bike is built for each matching entry, so duplicates are found by info id
                // rather than by reference.
                final Bike bike = new Bike(App.get(BikeApi.class).findInfo(raceRowData.bikeId));

                if (ArrayUtils.contains(bikeList, bike, new CompareDifferent<Bike, Bike>() {
                    @Override
                    public boolean compare(Bike first, Bike second) {
                        return first.bikeInfo.id == second.bikeInfo.id;
                    }
                }) == false) {
                    // The bike is upgraded to the entry's level and kept only if it really reaches
                    // it. A bike that falls short is not kept and may be tried again by a later
                    // entry with the same id.
                    UpgradeHelper.getInstance().enableUpgrade(bike, level);
                    if (bike.getLevel() == level) { // only bikes from the similar level are added
                        bikeList.add(bike);
                    }
                }
            }
        }

        bikeInfoPanel.link(bikeList);
        bikeInfoPanel.hidePodium();
        // add the first bike
        bikeInfoPanel.setCurrentBike(bikeList.get(0));
        bikeInfoPanel.setBikeChangedListener(new Callable.CP<Bike>() {
            @Override
            public void call(Bike bike) {
                // Rebuilds the race list for the new bike; the list picks its default row, and
                // that row goes to the listener.
                List<BestRaceEntry> bestRaceData = findBestRaceData(bike);
                racePerBikeListPanel.link(bestRaceData);
                cp.call(racePerBikeListPanel.getRaceRowData());
            }
        });
        // The first bike in entry order fills the race list on load; later bikes come through the
        // bike-changed listener.
        racePerBikeListPanel.link(findBestRaceData(bikeList.get(0)));
    }

    private List<BestRaceEntry> findBestRaceData(Bike bike) {
        List<BestRaceEntry> result = new ArrayList<BestRaceEntry>();
        // Keeps entries that match both the bike's current level and its info id, so a bike whose
        // level matches no entry gives an empty list.
        for (BestRaceEntry raceRowData : model) {
            if (raceRowData.level == bike.getLevel()) {
                if (raceRowData.bikeId == bike.bikeInfo.id) {
                    result.add(raceRowData);
                }
            }
        }
        // Ascending by distance value: entries with values 800 and 400 come out as 400, 800.
        Collections.sort(result, new Comparator<BestRaceEntry>() {
            @Override
            public int compare(BestRaceEntry o1, BestRaceEntry o2) {
                return o1.distance.value - o2.distance.value;
            }
        });
        return result;
    }

    public BestRaceEntry getBestRaceRowData() {
        return racePerBikeListPanel.getRaceRowData();
    }

    public void setBestRaceSelectedListener(Callable.CP<BestRaceEntry> cp) {
        this.cp = cp;
    }
}
