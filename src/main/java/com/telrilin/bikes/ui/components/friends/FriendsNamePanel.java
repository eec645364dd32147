/*
 * Lists the friends as selectable rows inside a vertical smooth-scrolling list with arrow images.
 * link removes duplicate players through FriendsApi, numbers the rows for striping, selects the
 * first row and reports it. After that each click passes the clicked row's FriendRowData to the
 * listener set by setFriendChangedListener.
 */
package com.telrilin.bikes.ui.components.friends;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.CalcUtils;
import cm.common.util.Callable;
import cm.common.util.Selection;
import cm.common.util.Selections;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.IdSetter;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.FriendsApi;
import com.telrilin.bikes.gen.Region;

import java.util.List;

public final class FriendsNamePanel extends LinkModelGroup<List<FriendRowData>> {
	private CCell bg = Create.actor(this, new CCell()).sizeRel(ScreenHelper.SCREEN_WIDTH / 2, 500).color(0x0000ff20).copyDimension().hide().done();
	private ModelItemList scroll = Create.actor(this, new ModelItemList()).sizeRel((int) bg.getWidth(), (int) bg.getHeight()).align(bg, CreateHelper.Align.CENTER_TOP, 0, -5).done();

	private Image topArrow = Create.image(this, Region.controls.arrow_top).align(bg, CreateHelper.Align.CENTER_TOP).done();
	private Image bottomArrow = Create.image(this, Region.controls.arrow_bottom).align(bg, CreateHelper.Align.CENTER_BOTTOM).done();

	private ViewItemsMenu<FriendRowData, FriendRowDataComponent> components = Create.actor(this, new ViewItemsMenu<FriendRowData, FriendRowDataComponent>(FriendRowDataComponent.class)).align(bg, CreateHelper.Align.TOP_LEFT, 0, -5).done();

	public FriendsNamePanel() {
		scroll.setPageScroll(false);
		scroll.setSmoothScroll(true);
		scroll.setHorisontalMode(false);
		// The arrow images are wired as the list's scroll controls, with vertical, smooth,
		// non-paging scrolling set by the calls above.
		scroll.setArrows(0, 0, bottomArrow, topArrow);
	}

	@Override
	public final void link(List<FriendRowData> model) {
		super.link(model);
		// only unique player names
		components.link(ArrayUtils.toArray(FriendRowData.class, App.get(FriendsApi.class).getUniquePlayersList(model)));
		// Numbers the rows in order so FriendRowDataComponent.setId can alternate their
		// backgrounds.
		IdSetter.Methods.incrementSetId(components.getViewItems());
		Click.setSelectedClick(components.getViewItems());
		// The emptiness check is on the incoming list, before duplicate players are removed.
		if (!model.isEmpty()) {
			Selections.selectAt(0, components.getViewItems());
			if (cp != null) {
				// Reports the first row immediately, so a listener set before link gets an initial
				// friend without a click.
				cp.call(Selections.firstSelected(components.getViewItems()).getModel());
			}
		}
		Click.setCallableClick(new Callable.CP<FriendRowData>() {
			@Override
			public final void call(FriendRowData model) {
				if (cp != null) {
					cp.call(model);
				}
			}
		}, components.getViewItems());

		// Each row is 60 high, matching FriendRowDataComponent. The list height is capped at the
		// 500 panel height: for example, 5 rows give 300, and 12 rows give 720, which is cut to
		// 500 and scrolls.
		final int offsetY = components.getViewItems().length * 60;
		scroll.setHeight(CalcUtils.min(offsetY, bg.getHeight()));
		scroll.addItems(components);
	}

	/**
	 * Receives the selected friend from the default first-row pick in link and from each row
	 * click.
	 */
	private Callable.CP<FriendRowData> cp;

	public final void setFriendChangedListener(Callable.CP<FriendRowData> cp) {
		this.cp = cp;
	}

	/**
	 * Valid only after link has selected a row; an empty list leaves nothing selected.
	 */
	public final FriendRowData getSelectedFriendRowData() {
		return Selections.firstSelected(components.getViewItems()).getModel();
	}

}
