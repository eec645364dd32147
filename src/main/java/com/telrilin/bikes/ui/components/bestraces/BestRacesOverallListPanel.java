/*
 * Shows a list of best-race entries as selectable rows and reports the chosen entry through the cp
 * callback. link turns the list into an array for the ViewItemsMenu, gives each row an id, and
 * wires every row's click to cp. It then selects the first row and reports it straight away.
 * Because link calls cp directly, setOverallRaceSelected must be called before linking a non-empty
 * list. getBestRaceRowData reads back whichever row is selected at that moment.
 */
package com.telrilin.bikes.ui.components.bestraces;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.Selection;
import cm.common.util.Selections;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.IdSetter;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.utils.Click;

import java.util.List;

public final class BestRacesOverallListPanel extends LinkModelGroup<List<BestRaceEntry>> {
    private Callable.CP<BestRaceEntry> cp;
    private CCell bg = Create.actor(this, new CCell()).size(ScreenHelper.SCREEN_WIDTH, 500).color(-16777184).hide().copyDimension().done();
    private BestRacesOverallBoardTitlePanel bestRacesBoardTitlePanel = Create.actor(this, new BestRacesOverallBoardTitlePanel()).align(bg, CreateHelper.Align.CENTER_TOP).done();
    private ViewItemsMenu<BestRaceEntry, BestRacesRowDataComponent> rowDataComponents = Create.actor(this, new ViewItemsMenu<BestRaceEntry, BestRacesRowDataComponent>(BestRacesRowDataComponent.class)).align(bestRacesBoardTitlePanel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).done();

    @Override
    public void link(List<BestRaceEntry> m) {
        super.link(m);
        rowDataComponents.link(ArrayUtils.toArray(BestRaceEntry.class, m));
        // Gives each row an id through IdSetter; BestRacesRowDataComponent.setId uses that id's
        // parity to alternate the row background color.
        IdSetter.Methods.incrementSetId(rowDataComponents.getViewItems());
        Click.setSelectedClick(rowDataComponents.getViewItems());
        // The wrapper reads the field cp only when a click happens, so a callback replaced later
        // through setOverallRaceSelected is still the one called.
        Click.setCallableClick(new Callable.CP<BestRaceEntry>() {
            @Override
            public void call(BestRaceEntry data) {
                cp.call(data);
            }
        }, rowDataComponents.getViewItems());
        BestRacesRowDataComponent[] viewItems = rowDataComponents.getViewItems();
        // An empty list selects nothing and fires no callback. Otherwise the first row is marked
        // selected and its entry is reported, so the caller has a current entry right after
        // linking.
        if (viewItems != null && viewItems.length > 0) {
            Selections.setAll(true, viewItems[0]);
            cp.call(viewItems[0].getModel());
        }
    }

    public BestRaceEntry getBestRaceRowData() {
        // Returns null when no row is selected.
        BestRacesRowDataComponent selected = Selections.firstSelected(rowDataComponents.getViewItems());
        return selected == null ? null : selected.getModel();
    }

    public void setOverallRaceSelected(Callable.CP<BestRaceEntry> cp) {
        this.cp = cp;
    }
}
