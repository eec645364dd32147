/*
 * Shows a list of bikes as a horizontally scrolling row of tiles with page arrows. When there are
 * more than four bikes, a row of level buttons is also shown, and each button scrolls to the first
 * bike of its level. Each refresh sorts the linked list by BikeApi.bikeOrder and rebuilds one tile
 * per bike. It also routes tile clicks to the selection listener and relinks the level buttons
 * from BikeApi's upgrade levels for the list. setSelectedByUid highlights tiles by bike uid and
 * needs a prior refresh to have built the tiles.
 */
package com.telrilin.bikes.ui.components.bikes;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.Callback;
import cm.common.util.Selection;
import cm.common.util.Selectable;
import cm.common.util.Selections;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.EachElementAction;
import cm.common.util.link.LinkHelper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal scroll list of bikes with quick scroll buttons by bike level.
 */
public final class BikeListScrollPanel extends LinkModelGroup<List<Bike>> {
    /**
     * Holds the tiles built on the latest refresh; it is null until the first refresh, and each
     * refresh replaces it with a new array.
     */
    private BikeListItemComponent[] components;
    /**
     * This invisible backing fixes the 1150 by 320 size and anchors the scroll area, the arrows
     * and the level row.
     */
    private CCell bg = Create.actor(this, new CCell()).size(1150, 320).color(-16777184).visible(false).copyDimension().done();
    private ModelItemList scroll = Create.actor(this, new ModelItemList()).sizeRel(1000, 210).align(bg, CreateHelper.Align.CENTER, 0, 25).done();

    private Image previousPageArrow = (Image) Create.image(this, Region.controls.arrow_left)
	    .align(bg, CreateHelper.Align.BORDER_CENTER_LEFT).done();
    private Image nextPageArrow = (Image) Create.image(this, Region.controls.arrow_right)
	    .align(bg, CreateHelper.Align.BORDER_CENTER_RIGHT).done();
    private ItemsMenu<Integer> quickScroll = Create.actor(this, new ItemsMenu<Integer>(BikeLevelButtonComponent.class))
	    .align(bg, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, 20).done();

    /**
     * Receives the bike whose tile was clicked; it may be null, which the tile click wrapper
     * checks.
     */
    Callable.CP<Bike> call;

    public BikeListScrollPanel() {
	scroll.setPageScroll(false);
	scroll.setSmoothScroll(true);
	scroll.setHorisontalMode(true);
	scroll.setArrows(-40, 0, previousPageArrow, nextPageArrow);
	quickScroll.setItemsOffset((int) UiHelper.getH(0));
	quickScroll.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
	quickScroll.setCallback(new Callback<Integer>() {
	    @Override
	    public void call(final Integer event) {
		// The event is the level value; its button becomes the only selected one and is brought to
		// the front so it draws over its neighbours.
		final BikeLevelButtonComponent buttonClicked = (BikeLevelButtonComponent) quickScroll.getViewItem(event);
		Selections.selectOnly(buttonClicked, (Selectable[]) quickScroll.getViewItems());
		buttonClicked.toFront();

		// scroll to the first bike of the chosen level
		for (final Actor actor : scroll.getItems()) {
		    BikeListItemComponent view = (BikeListItemComponent) actor;
		    // The Integer event is unboxed here, so levels compare by value. Tiles were added in
		    // sorted order, so the first match is the first bike of that level in that order.
		    if (view.getModel().getLevel() == event) {
			// Layout runs first so tile positions and scroll bounds are current before the scroll
			// offset is set to the tile's x.
			scroll.getScrollPane().layout();
			scroll.getScrollPane().setScrollX(view.getX());
			break;
		    }
		}
	    }
	});
    }

    @Override
    public void link(List<Bike> m) {
	super.link(m);
    }

    @Override
    public void refresh() {
	super.refresh();

	// Sorting before the tiles are built keeps the scroll order, and therefore the quick-scroll
	// targets, in bikeOrder order.
	lorvario.util.array.ArrayUtils.bubbleSort(model, BikeApi.bikeOrder);

	// Old tiles are removed before the new ones are added; otherwise tiles from the previous list
	// would stay in the row.
	scroll.clearListItems();
	components = LinkHelper.newArray(BikeListItemComponent.class, model);
	// The wrapper reads the call field when a click happens, so a listener set after refresh still
	// receives clicks.
	Click.setCallableClick(new Callable.CP<Bike>() {
	    @Override
	    public void call(Bike bike) {
		if (call != null) {
		    call.call(bike);
		}
	    }
	}, components);
	scroll.addItems(components);

	List<Integer> levelsList = new ArrayList<Integer>();
	for (Bike bike : model) {
	    if (!levelsList.contains(bike.getLevel())) {
		levelsList.add(bike.getLevel());
	    }
	}

	quickScroll.link(App.get(BikeApi.class).getUpgradeLevels(model));
	// With four or fewer bikes the level buttons are hidden.
	UiHelper.setVisible(model.size() > 4, quickScroll);

	realign();

    }

    public void setSelectedByUid(final Bike bike) {
	// Selects the tiles whose bike uid matches the given bike's; it uses the tiles from the last
	// refresh.
	Selection.Methods.<BikeListItemComponent>setSelected(new EachElementAction<BikeListItemComponent>() {
	    @Override
	    public boolean run(BikeListItemComponent element) {
		return element.getModel().uid == bike.uid;
	    }
	}, components);
    }

    public void setBikeSelectionListener(Callable.CP<Bike> cp) {
	this.call = cp;
    }
}
