/*
 * Shows a horizontally scrolling row of mod slots built from a list of UpgradeModifier values,
 * with one slot for each distinct modifier and a count of how often it occurs. refresh rebuilds
 * everything from the linked list: it drops the old items, dedupes a copy, makes ModSlotPanel
 * slots, fills in the counts, sorts by rarity and wires each slot's click to the selection
 * listener. The listener field is read when a click happens, so it can be set before or after
 * refresh.
 */
package com.telrilin.bikes.ui.components.upgrades.pages;

import cm.common.util.Callback;
import cm.common.util.Callable;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.PairPredicate;
import cm.common.util.link.Linkables;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import cm.common.gdx.builder.Widgets;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class ModCarousel extends LinkModelGroup<List<UpgradeModifier>> {
    private CCell frame = Widgets.wrapActorOn(this, new CCell()).sizeRel(800, 230).color(0x7f).copyDimension().done();
    private ModelItemList itemList = Widgets.wrapActorOn(this, new ModelItemList())
            .sizeRel(800, 300).align(frame, CreateHelper.Align.CENTER).done();

    private Image leftArrow = Widgets.newImageOnWithAsset(this, Region.controls.arrow_left)
            .align(frame, CreateHelper.Align.BORDER_CENTER_LEFT).done();
    private Image rightArrow = Widgets.newImageOnWithAsset(this, Region.controls.arrow_right)
            .align(frame, CreateHelper.Align.BORDER_CENTER_RIGHT).done();

    private ModSlotPanel[] slots;

    Callback<ModSlotPanel> selectionListener;

    /**
     * Configures smooth, item-by-item horizontal scrolling, with the two arrow images hooked up as
     * the list's scroll controls.
     */
    public ModCarousel() {
        itemList.setPageScroll(false);
        itemList.setSmoothScroll(true);
        itemList.setHorisontalMode(true);
        itemList.setArrows(-40, 0, leftArrow, rightArrow);
    }

    public void setSelectionListener(Callback<ModSlotPanel> selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void refresh() {
        super.refresh();
        List<UpgradeModifier> media = model;

        itemList.clearListItems();

        // Only a copy is deduped, so the model list keeps its duplicates for the counting below;
        // for example, [A, A, B] gives two slots.
        List<UpgradeModifier> replicated = new ArrayList<UpgradeModifier>(media);
        ArrayUtils.removeDuplicates(replicated);

        slots = Linkables.newLinkedArray(ModSlotPanel.class, replicated);
        for (final ModSlotPanel slot : slots) {
            // Matches are counted with equals over the full list, so for [A, A, B] slot A reads
            // "x2" and slot B reads "x1".
            int count = ArrayUtils.countMatches(media, slot.getModel(), new PairPredicate<UpgradeModifier, UpgradeModifier>() {
                @Override
                public boolean test(UpgradeModifier t, UpgradeModifier k) {
                    return t.equals(k);
                }
            });
            slot.countLabel.setText("x" + String.valueOf(count));
        }


        // highest rarity first
        ArrayUtils.bubbleSort(slots, new Comparator<ModSlotPanel>() {
            @Override
            public int compare(ModSlotPanel first, ModSlotPanel second) {
                // The result is positive when second has the larger rarity ordinal, which moves
                // second ahead; ordinals 3 and 1 give 2.
                return second.getModel().rarity.ordinal() - first.getModel().rarity.ordinal();
            }
        });


        //selection listener
        Click.setItemsClickCallable(new Callable.CP<ModSlotPanel>() {
            @Override
            public void call(ModSlotPanel modslot) {
                // The null check makes clicks do nothing until a listener has been set.
                if (selectionListener != null) selectionListener.call(modslot);
            }
        }, slots);

        itemList.addItems(slots);


    }

}
