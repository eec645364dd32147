package com.telrilin.bikes.ui.components.upgrades.pages;

import cm.common.gdx.api.screen.ViewportSize;
import cm.common.gdx.builder.WidgetFactory;
import cm.common.util.Functions.Consumer;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.ui.components.upgrades.UpgradeItemComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the tree of an upgrade and reports the selected item.
 */
public final class UpgradeTreePanel extends LinkModelGroup<Upgrade> {
    private CCell frame = WidgetFactory.builderFor(this, new CCell()).size(ViewportSize.landscapeWidth, 300).color(-16777184).hide().copyDimension().done();
    private UpgradeTree tree = WidgetFactory.builderFor(this, new UpgradeTree()).done();
    Consumer<Upgrade> selectListener;
    List<UpgradeItemComponent> selectedUpgrades = new ArrayList<UpgradeItemComponent>();

    @Override
    public void refresh() {
        super.refresh();
        // Items from the previous link are forgotten before the tree is rebuilt.
        selectedUpgrades.clear();
        tree.clear();
        CreateHelper.alignToWithOffset(tree, frame, Align.CENTER_LEFT, 0.0F, 0.0F);

        // Must be set before linkUpgrade so every item the tree adds is collected for single
        // selection.
        tree.setOnAdd(new Consumer<UpgradeItemComponent>() {
            @Override
            public void call(UpgradeItemComponent item) {
                selectedUpgrades.add(item);
            }
        });
        tree.linkUpgrade(model);
        tree.setOnClick(new Consumer<UpgradeItemComponent>() {
            @Override
            public void call(UpgradeItemComponent item) {
                // Selection is limited to the items collected in onAdd.
                Selections.selectOnly(item, selectedUpgrades);
                if (selectListener != null) {
                    selectListener.call(item.getModel());
                    tree.selectUpgrade(item.getModel());
                }
            }
        });
        tree.setOnDoubleTap(new Consumer<Upgrade>() {
            @Override
            public void call(Upgrade upgrade) {
                // double tap has no action
            }
        });
    }

    /** depth-first search for the first upgrade that is unlocked or inactive
     * @return the found upgrade or null */
    public Upgrade findFirstAvailable(Upgrade parent) {
        // A null start gives null. A node is tested before its children, and children are searched
        // in array order.
        if (parent != null) {
            if (parent.state == Upgrade.UpgradeState.UNLOCKED || parent.state == Upgrade.UpgradeState.INACTIVE) {
                return parent;
            }
            // search the children
            for (Upgrade child : parent.children) {
                Upgrade upgrade = findFirstAvailable(child);
                if (upgrade != null) return upgrade;
            }
        }
        return null;
    }

    /** find the first leaf (component with no children) on the tree
     * @return first leaf or null
     * @param upgrade to start search from */
    public Upgrade findFirstLeaf(Upgrade upgrade) {
        // children must not be null. Any non-null node ends in a leaf, so the loop returns on its
        // first child.
        if (upgrade.children.length == 0) return upgrade;

        for (Upgrade child : upgrade.children) {
            Upgrade upg = findFirstLeaf(child);
            if (upg != null) {
                return upg;
            }
        }
        return null;
    }

    public void setSelectListener(Consumer<Upgrade> selectListener) {
        this.selectListener = selectListener;
    }

    /** @return the result of selecting the upgrade in the tree */
    public boolean containsUpgrade(Upgrade upgrade) {
        // This also selects the upgrade in the tree. The result is whatever tree.selectUpgrade
        // returns.
        return tree.selectUpgrade(upgrade);
    }

    /** @return the selected upgrade or null */
    public Upgrade getSelectedUpgrade() {
        // Every child of the tree is cast to UpgradeItemComponent. The first selected one in child
        // order wins.
        for (Actor actor : tree.getChildren()) {
            UpgradeItemComponent itemComponent = (UpgradeItemComponent) actor;
            if (itemComponent.isSelected()) {
                return itemComponent.getModel();
            }
        }
        return null;
    }
}
