/*
 * Draws an upgrade and its descendants as a tree of UpgradeSlotView widgets that grows to the
 * right. refresh clears the group and anchors the root slot to a hidden cell. buildTree then
 * recurses through Upgrade.children and places each child slot to the right of its parent. Each
 * new slot is reported to the node-created listener and gets click and double-tap listeners that
 * forward to the callbacks set from outside.
 */
package com.telrilin.bikes.ui.components.upgrades.pages;

import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.ui.components.upgrades.UpgradeSlotView;

public final class UpgradeTreeGroup extends SelectionLinkModelGroup<Upgrade> {
    /**
     * Hidden fixed-size cell whose only role here is to be the anchor the root slot is aligned to
     * in refresh.
     */
    private CCell itemCell = Widgets.wrapActorOn(this, new CCell()).size(1200, 120).color(-65504).hide().copyDimension().done();
    private Callback<UpgradeSlotView> nodeCreatedListener;
    Callback<UpgradeSlotView> clickListener;
    Callback<Upgrade> doubleTapListener;

    /**
     * Works depth-first: each slot is reported and wired first, then its children are created and
     * recursed into, so nodeCreatedListener and doubleTapListener must be set before refresh runs.
     */
    private void buildTree(final UpgradeSlotView slot) {
        nodeCreatedListener.call(slot);

        slot.addListener(new Click() {// single touch listener
            @Override
            public void click() {
                if (clickListener != null) clickListener.call(slot);
            }
        });

        slot.addListener(new ClickListener() {// double touch listener
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Fires only when the tap count is exactly 2, so a third quick tap does not fire
                // again.
                if (getTapCount() == 2) doubleTapListener.call(slot.getModel());
            }
        });

        Upgrade upgrade = slot.getModel();
        Upgrade[] childs = upgrade.children;
        for (int row = 0; row < childs.length; row++) {
            final Upgrade child = childs[row];
            // A lone child sits level with its parent; otherwise children are spaced 160 apart
            // starting at 80, e.g. three children get offsets 80, -80 and -240.
            int yoffset = childs.length == 1 ? 0 : -160 * row + 80;
            UpgradeSlotView grandChild = Widgets.wrapActorOn(this, new UpgradeSlotView())
                    .align(slot, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 60, yoffset)
                    .done(child);
            buildTree(grandChild);
        }
    }

    public void setClickListener(Callback<UpgradeSlotView> clickListener) {
        this.clickListener = clickListener;
    }

    public void setUpgrade(Upgrade upgrade) {
        super.link(upgrade);
    }

    public void setNodeCreatedListener(Callback<UpgradeSlotView> nodeCreatedListener) {
        this.nodeCreatedListener = nodeCreatedListener;
    }

    /**
     * Matches by info.id. Every slot other than the match is deselected. Returns false when no
     * slot matches.
     */
    public boolean selectMatching(Upgrade upgrade) {
        boolean found = false;
        for (Actor c : getChildren()) {
            UpgradeSlotView slot = (UpgradeSlotView) c;
            boolean selected = slot.getModel().info.id == upgrade.info.id;
            slot.setSelected(selected);
            // Keeps looping after a match, so every slot is updated and all slots sharing the id
            // end up selected.
            found |= selected;
        }
        return found;
    }

    public void setDoubleTapListener(Callback<Upgrade> doubleTapListener) {
        this.doubleTapListener = doubleTapListener;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Drops the previous slots so the tree is rebuilt only from the current model.
        clear();

        buildTree(Widgets.wrapActorOn(this, new UpgradeSlotView()).align(itemCell, CreateHelper.Align.CENTER_LEFT).done(getModel()));
    }

}
