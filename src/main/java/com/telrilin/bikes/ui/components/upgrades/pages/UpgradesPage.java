/*
 * Hosts an UpgradeTreeGroup for one Upgrade model and turns slot taps into a single selection.
 * refresh rebuilds the tree and collects every created slot into buttons. On a click it selects
 * only that slot, reports its upgrade to the selection listener and re-marks slots by id. The find
 * helpers walk the upgrade tree depth-first to choose a node.
 */
package com.telrilin.bikes.ui.components.upgrades.pages;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.ui.components.upgrades.UpgradeSlotView;

import java.util.ArrayList;
import java.util.List;

public final class UpgradesPage extends LinkModelGroup<Upgrade> {
    /**
     * Hidden anchor cell as wide as the portrait viewport; refresh aligns the tree to its
     * center-left.
     */
    private CCell itemCell = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 300).color(-16777184).hide().copyDimension().done();
    private UpgradeTreeGroup tree = Widgets.wrapActorOn(this, new UpgradeTreeGroup()).done();
    /**
     * Filled by the node-created callback while the tree builds and cleared on each refresh, so it
     * holds only the current tree's slots.
     */
    List<UpgradeSlotView> buttons = new ArrayList<UpgradeSlotView>();

    Callback<Upgrade> selectionListener;


    /**
     * get current selected.
     */
    public Upgrade getSelectedUpgrade() {
        // Returns the first selected slot in child order, or null when no slot is selected.
        for (Actor c: tree.getChildren()) {
            UpgradeSlotView slot = (UpgradeSlotView) c;
            if (slot.isSelected()) {
                return slot.getModel();
            }
        }
        return null;
    }

    public Upgrade findFirstActive(Upgrade upgrade) {
        // Works parent before children: the first node whose state is UNLOCKED or INACTIVE is
        // returned without looking below it. Any other node is searched through and yields null if
        // nothing below qualifies. A null input returns null.
        if (upgrade != null && upgrade.state != Upgrade.UpgradeState.UNLOCKED && upgrade.state != Upgrade.UpgradeState.INACTIVE) {
            for (Upgrade child : upgrade.children) {
                Upgrade result = findFirstActive(child);
                if (result != null) return result;
            }
            upgrade = null;
        }
        return upgrade;
    }

    public void setSelectionListener(Callback<Upgrade> selectionListener) {
        this.selectionListener = selectionListener;
    }

    public Upgrade findLeaf(Upgrade upgrade) {
        // Always descends into the first child, so for a non-null upgrade the result is the
        // leftmost leaf, found by following children[0] until a node has none.
        if (upgrade.children.length != 0) {
            for (Upgrade child : upgrade.children) {
                Upgrade result = findLeaf(child);
                if (result != null) return result;
            }
            upgrade = null;
        }
        return upgrade;
    }

    public boolean selectUpgrade(Upgrade upgrade) {
        return tree.selectMatching(upgrade);
    }

    @Override
    public void refresh() {
        super.refresh();

        buttons.clear();
        tree.clear();
        CreateHelper.alignToWithOffset(tree, itemCell, CreateHelper.Align.CENTER_LEFT, 0.0f, 0.0f);
        final UpgradeTreeGroup treeGroup = tree;
        treeGroup.setNodeCreatedListener(new Callback<UpgradeSlotView>() {
            public void call(UpgradeSlotView data) {
                buttons.add(data);
            }
        });
        treeGroup.setUpgrade(model);
        // selection listener
        treeGroup.setClickListener(new Callback<UpgradeSlotView>() {
            public void call(UpgradeSlotView slot) {
                // Marks only this slot among the collected buttons; when a selection listener is
                // set, selectMatching then re-marks the tree by id, which also selects other slots
                // with the same id.
                Selections.selectOnly(slot, buttons);
                if (selectionListener != null) {
                    selectionListener.call(slot.getModel());
                    treeGroup.selectMatching(slot.getModel());
                }
            }
        });
        // double tap listener
        treeGroup.setDoubleTapListener(new Callback<Upgrade>() {
            public void call(Upgrade upgrade) {
            }
        });
    }

}
