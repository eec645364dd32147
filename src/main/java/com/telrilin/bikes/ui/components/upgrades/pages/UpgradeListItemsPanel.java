/*
 * Builds a left-to-right tree of item components for the linked upgrade. refresh removes all
 * children and places the root, then each component recursively places its own children to its
 * right. Each created component is reported to the component listener and gets a click handler for
 * selection and a tap counter for double clicks. A component is preselected when its upgrade id
 * matches the remembered selection.
 */
package com.telrilin.bikes.ui.components.upgrades.pages;

import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.ui.components.upgrades.UpgradeItemComponent;

public final class UpgradeListItemsPanel extends SelectionLinkModelGroup<Upgrade> {
	private CCell bg = Create.actor(this, new CCell()).size(1200, 120).color(-65504).hide().copyDimension().done();
	private Callable.CP<UpgradeItemComponent> selectionListener, addComponentListener;
	private Upgrade selectedUpgrade;
	private Callable.CP<Upgrade> doubleClickListener;
	@Override
	public void link(Upgrade upgrade) {
		super.link(upgrade);
	}

	@Override
	public void refresh() {
		super.refresh();
		clear();
		// The root sits at bg's center-left, and the whole tree is laid out relative to it.
		UpgradeItemComponent component = Create.actor(this, new UpgradeItemComponent()).align(bg, CreateHelper.Align.CENTER_LEFT).done(getModel());

		addNextUpgradeComponent(component);
	}

	public void setSelectionListener(Callable.CP<UpgradeItemComponent> selectionListener) {this.selectionListener = selectionListener;}
	public void setComponentListener(Callable.CP<UpgradeItemComponent> addComponentListener) {this.addComponentListener = addComponentListener;}
	public void setDoubleClickComponentListener(Callable.CP<Upgrade> doubleClickListener) {this.doubleClickListener = doubleClickListener;}

	private void addNextUpgradeComponent(final UpgradeItemComponent component) {
		addComponentListener.call(component);
		// Matching by id lets a selection made before a rebuild carry over to the new components.
		if(selectedUpgrade!= null && component.getModel().info.id == selectedUpgrade.info.id) component.setSelected(true);
		component.addListener(new Click() {
			@Override public void click() {
				if (null != selectionListener) {
					selectionListener.call(component);
				}
			}
		});
		component.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// On the second tap, the Click handler above also fires, so the item is reselected
				// before the double-click callback runs. This requires
				// setDoubleClickComponentListener to have been called.
				if(getTapCount() == 2) {
					doubleClickListener.call(component.getModel());
				}
			}
		});
		Upgrade[] upgrades = component.getModel().children;
		int upgradesCount = upgrades.length;

		// children are placed to the right of their parent, stacked downwards from its center line
		for(int i = 0; i< upgradesCount; i++) {
			// Vertical offset: a single child gets 0; otherwise it is 80 - 160·i, so i = 0, 1, 2
			// give 80, -80, -240. The horizontal gap is 60.
			UpgradeItemComponent nextComponent = Create.actor(this, new UpgradeItemComponent()).align(component, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 60, upgradesCount == 1 ? 0 : i * -160 + 80).done(upgrades[i]);
			addNextUpgradeComponent(nextComponent);
		}
	}

	/**
	 * Every item other than the id match is deselected; false if no item matches. upgrade must not
	 * be null.
	 */
	public boolean setSelectedComponent(Upgrade upgrade) {
		// Kept even when no current item matches, so the next refresh preselects it.
		selectedUpgrade = upgrade;
		boolean found = false;
		for (Actor actor : getChildren()) {
			UpgradeItemComponent itemComponent = (UpgradeItemComponent) actor;
			boolean selected = itemComponent.getModel().info.id == upgrade.info.id;
			itemComponent.setSelected(selected);
			if(selected) found = true;

		}

		return found;
	}
}
