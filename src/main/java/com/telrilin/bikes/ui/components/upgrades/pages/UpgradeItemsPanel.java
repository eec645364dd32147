/*
 * Wraps the upgrade tree in a panel. On refresh it rebuilds the inner list panel from the linked
 * upgrade and collects each item component that panel creates. A click on an item makes it the
 * only selected one and fires the change callback. Double clicks go to a separate callback. Two
 * tree walks find upgrades by state and by position.
 */
package com.telrilin.bikes.ui.components.upgrades.pages;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.Selection;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.ui.components.upgrades.UpgradeItemComponent;

import java.util.ArrayList;
import java.util.List;

public final class UpgradeItemsPanel extends LinkModelGroup<Upgrade> {
	private CCell bg = Create.actor(this, new CCell()).size(ScreenHelper.SCREEN_WIDTH, 300).color(-16777184).hide().copyDimension().done();
	private UpgradeListItemsPanel upgradeItemsPanel = Create.actor(this, new UpgradeListItemsPanel()).done();
	Callable.CP<Upgrade> upgradeChangedListener;
	Callable.CP<Upgrade> upgradeItemDoubleClickListener;
	/**
	 * Filled by the component listener during each rebuild. It is cleared at the start of refresh
	 * so items from an earlier model don't join the selection group.
	 */
	List<UpgradeItemComponent> components = new ArrayList<UpgradeItemComponent>();

	/**
	 * Returns the model of the first selected child in child order, or null if none is selected.
	 */
	public Upgrade getSelectedUpgrade() {
		for (Actor actor : upgradeItemsPanel.getChildren()) {
			UpgradeItemComponent component = (UpgradeItemComponent) actor;
			if (component.isSelected()) {
				return component.getModel();
			}
		}
		return null;
	}

	@Override
	public void refresh() {
		super.refresh();
		components.clear();
		upgradeItemsPanel.clear();
		CreateHelper.alignToWithOffset(upgradeItemsPanel, bg, CreateHelper.Align.CENTER_LEFT, 0, 0);
		// Must be set before the inner panel builds its items, because that panel calls it for
		// each item without a null check.
		upgradeItemsPanel.setComponentListener(new Callable.CP<UpgradeItemComponent>() {
			@Override
			public void call(UpgradeItemComponent upgradeItemComponent) {
				components.add(upgradeItemComponent);
			}
		});
		upgradeItemsPanel.link(getModel());
		upgradeItemsPanel.setSelectionListener(new Callable.CP<UpgradeItemComponent>() {
			@Override
			public void call(UpgradeItemComponent upgradeItemComponent) {
				// Deselects every other collected component. The inner panel's remembered
				// selection is updated only when a change listener is set.
				Selections.selectOnly(upgradeItemComponent, components);
				if (null != upgradeChangedListener) {
					upgradeChangedListener.call(upgradeItemComponent.getModel());
					upgradeItemsPanel.setSelectedComponent(upgradeItemComponent.getModel());
				}
			}
		});
		upgradeItemsPanel.setDoubleClickComponentListener(new Callable.CP<Upgrade>() {
			@Override
			public void call(Upgrade upgrade) {
				if (null != upgradeItemDoubleClickListener) {
					upgradeItemDoubleClickListener.call(upgrade);
				}
			}
		});
	}

	/**
	 * Depth-first, parent before children: returns the first upgrade whose state is UNLOCKED or
	 * INACTIVE, or null if there is none. For example, a root with children a (leaf, other state)
	 * and b (UNLOCKED) returns b.
	 */
	public Upgrade findNextUnlockedOrInactiveUpgrade(Upgrade upgrade) {
		if(upgrade == null || upgrade.state == Upgrade.UpgradeState.UNLOCKED || upgrade.state == Upgrade.UpgradeState.INACTIVE) return  upgrade;

		for(Upgrade u: upgrade.children) {
			Upgrade nextUnlockedOrUpgrade = findNextUnlockedOrInactiveUpgrade(u);
			if (nextUnlockedOrUpgrade != null) return nextUnlockedOrUpgrade;
		}

		return null;
	}

	/**
	 * Follows the first child at each level down to a leaf; a leaf returns itself. For root→[a, b]
	 * and a→[c], the result is c. upgrade must not be null.
	 */
	public Upgrade findLastUpgrade(Upgrade upgrade) {
		Upgrade lastUpgrade = upgrade;
		if(lastUpgrade.children.length != 0) {
			lastUpgrade = null;

			for(Upgrade u: upgrade.children) {
					Upgrade next = findLastUpgrade(u);
					if(next != null) {
						lastUpgrade = next;
						break;
					}
			}
		}

		return lastUpgrade;

	}

	public void setUpgradeItemChangedListener(Callable.CP<Upgrade> listener) {
		this.upgradeChangedListener = listener;
	}

	public boolean selectUpgradeItem(Upgrade upgrade) {
		return upgradeItemsPanel.setSelectedComponent(upgrade);
	}
}
