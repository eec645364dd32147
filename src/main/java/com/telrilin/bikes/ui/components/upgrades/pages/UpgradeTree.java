/*
 * Builds an upgrade tree view: a root UpgradeItemComponent anchored to a fixed-size cell, with
 * each upgrade's children placed to its right, recursively. refresh() rebuilds the whole tree from
 * the linked model. Each built item is passed to onAdd and gets click and double-tap listeners.
 * selectUpgrade later marks the one item whose upgrade id matches. onAdd and onDoubleTap are
 * called without a null check, so both must be set before refresh() or a double tap.
 */
package com.telrilin.bikes.ui.components.upgrades.pages;

import cm.common.gdx.builder.WidgetFactory;
import cm.common.util.Functions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.ui.components.upgrades.UpgradeItemComponent;

public final class UpgradeTree extends SelectionLinkModelGroup<Upgrade> {
	private Functions.Consumer<UpgradeItemComponent> onClick;
	private Functions.Consumer<UpgradeItemComponent> onAdd;
	private Functions.Consumer<Upgrade> onDoubleTap;

	private CCell cell;

	public UpgradeTree() {
		// The 1200x120 cell is hidden and disabled, so it only serves as the anchor the root item
		// is aligned to, centered on its left edge.
		cell = WidgetFactory.builderFor(this, new CCell())
				.size(1200, 120)
				.color(-65504)
				.hide().disable()
				.done();
	}

	/** Links the root {@link Upgrade} of the tree */
	public void linkUpgrade(Upgrade upgrade) {
		super.link(upgrade);
	}

	@Override
	public void refresh() {
		super.refresh();

		// Drops the previous items before rebuilding, so repeated refreshes do not stack duplicate
		// trees.
		clear();
		//from start of tree
		final UpgradeItemComponent upgradeItemComponent = WidgetFactory.builderFor(this, new UpgradeItemComponent())
				.align(cell, CreateHelper.Align.CENTER_LEFT)
				.done(getModel());
		addItemTree(upgradeItemComponent);
	}

	/** Handler called when an UpgradeItemComponent is clicked */
	public void setOnClick(Functions.Consumer<UpgradeItemComponent> cp) {
		onClick = cp;
	}

	public void setOnAdd(Functions.Consumer<UpgradeItemComponent> cp) {
		onAdd = cp;
	}

	/** Handler called when the {@link Upgrade} of an item is double tapped */
	public void setOnDoubleTap(Functions.Consumer<Upgrade> cp) {
		onDoubleTap = cp;
	}

	/** Construct {@link UpgradeItemComponent} tree */
	private void addItemTree(final UpgradeItemComponent component) {
		// The callback sees each item right after it is built and before its children exist, so
		// the order is parent first, depth first.
		onAdd.call(component);
		component.addListener(new Click() {
			@Override
			public void click() {
				if (onClick != null) {
					onClick.call(component);
				}
			}
		});
		component.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The tap count keeps rising on quick successive taps, so this fires only on the
				// second tap; the Click listener above still runs on every tap.
				if (getTapCount() == 2) {
					onDoubleTap.call(component.getModel());
				}
			}
		});
		final Upgrade[] children = component.getModel().children;
		for (int i = 0; i < children.length; i++) {
			// Children go 60 to the right of their parent. The vertical offset is 0 for a single
			// child; otherwise it is 80 - 160 * i, so two children get 80 and -80 and three get
			// 80, -80 and -240.
			final UpgradeItemComponent item = WidgetFactory.builderFor(this, new UpgradeItemComponent())
					.align(component, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 60, children.length == 1 ? 0 : -160 * i + 80)
					.done(children[i]);
			// Recursion ends at upgrades whose children array is empty.
			addItemTree(item);
		}
	}

	/** Select current {@link UpgradeItemComponent} view apply for upgrade */
	public boolean selectUpgrade(Upgrade upgrade) {
		boolean found = false;
		for (Actor actor : getChildren()) {
			// Assumes every child of the group is an UpgradeItemComponent, as refresh builds them.
			UpgradeItemComponent item = (UpgradeItemComponent) actor;
			// Matches by info.id. Every item is visited, so all items other than the match are
			// deselected.
			boolean select = item.getModel().info.id == upgrade.info.id;
			item.setSelected(select);
			if (select) {
				found = true;
			}
		}
		// True if at least one item matched.
		return found;
	}
}
