/*
 * Lays out a horizontal, smooth-scrolling strip of modifier cards with arrow images at both ends.
 * refresh rebuilds the strip from the model list: one ModItemComponent per distinct modifier,
 * labeled with how often it occurs, sorted by rarity and wired so a click passes the card to the
 * listener from setModifierSelectedListener.
 */
package com.telrilin.bikes.ui.components.upgrades.pages;

import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.CompareDifferent;
import cm.common.util.link.LinkHelper;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class ModScrollPanel extends LinkModelGroup<List<UpgradeModifier>> {

	private CCell bg = Create.actor(this, new CCell()).sizeRel(800, 230).color(0x7f).copyDimension().done();
	private ModelItemList scroll = Create.actor(this, new ModelItemList()).sizeRel(800, 300).align(bg, CreateHelper.Align.CENTER).done();
	private Image previousPageArrow = Create.image(this, Region.controls.arrow_left).align(bg, CreateHelper.Align.BORDER_CENTER_LEFT).done();
	private Image nextPageArrow = Create.image(this, Region.controls.arrow_right).align(bg, CreateHelper.Align.BORDER_CENTER_RIGHT).done();
	/**
	 * Selection listener; while it is null, clicks do nothing.
	 */
	Callable.CP<ModItemComponent> cp;

	public ModScrollPanel() {
		scroll.setPageScroll(false);
		scroll.setSmoothScroll(true);
		scroll.setHorisontalMode(true);
		scroll.setArrows(-40, 0, previousPageArrow, nextPageArrow);
	}

	/**
	 * Holds the cards from the latest refresh; each refresh replaces it.
	 */
	private ModItemComponent[] components; 
	@Override
	public final void refresh() {
		super.refresh();
		List<UpgradeModifier> list = model;
		// Empties the list first so a repeated refresh does not append a second set of cards.
		scroll.clearListItems();
		// Works on a copy so keepUnique leaves the model list itself unchanged.
		List<UpgradeModifier> uniqueMods = new ArrayList<UpgradeModifier>(list);
		lorvario.util.array.ArrayUtils.keepUnique(uniqueMods);
		components = LinkHelper.newArray(ModItemComponent.class, uniqueMods);
		final CompareDifferent differentCheck = new CompareDifferent() {
			@Override
			public boolean compare(Object o1, Object o2) {
				return ((UpgradeModifier) o1).equals((UpgradeModifier) o2);
			}
		};
		for (ModItemComponent item : components) {
			// Counts against the full list, not the unique copy: if list holds A, A, B and
			// uniqueMods keeps A and B, A's card shows x2 and B's x1.
			int count = ArrayUtils.count(list, item.getModel(), differentCheck);
			item.count.setText("x" + count);
		}
		ArrayUtils.bubbleSort(components, new Comparator<ModItemComponent>() {
			@Override
			public int compare(ModItemComponent o1, ModItemComponent o2) {
				// Sorts by descending rarity ordinal: compare(ordinal 1, ordinal 3) returns 2, so
				// the ordinal-3 card goes first.
				return o2.getModel().rarity.ordinal() - o1.getModel().rarity.ordinal();
			}
		});
		Click.setClick(new Callable.CP<ModItemComponent>() {
			@Override
			public void call(ModItemComponent x) {
				// cp is read at click time, so a listener set after refresh still gets clicks.
				if (cp != null) cp.call(x);
			}
		}, components);
		scroll.addItems(components);
	}

	public final void setModifierSelectedListener(Callable.CP<ModItemComponent> cp) {
		this.cp = cp;
	}
}
