/*
 * Lays out one UpgradeValueRow for each UpgradeModifier2 effect as a vertical stack under the top
 * of a fixed tinted frame, rebuilding the rows on every showEffects call.
 */
package com.telrilin.bikes.ui.components.upgrades.pages;

import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier2;
import com.telrilin.bikes.ui.components.upgrades.UpgradeValueRow;

import cm.common.gdx.builder.Widgets;

import java.util.List;

public final class ModEffectList extends LinkModelGroup {
    private CCell frame = Widgets.wrapActorOn(this, new CCell()).sizeRel(220, 90).color(0xff000020).copyDimension().done();

    public void showEffects(List<UpgradeModifier2> effects) {
        super.link(effects);
        clear();

        // An empty list skips the layout, which also keeps rows[0] from being read; otherwise row
        // 0 sits at the frame's top center and each later row hangs below the one before it.
        if (!effects.isEmpty()) {
            UpgradeValueRow[] rows = Widgets.newMultiBuilderOn(this, UpgradeValueRow.class, ArrayUtils.toArray(UpgradeModifier2.class, effects)).getActors();
            CreateHelper.alignTo(rows[0], frame, CreateHelper.Align.CENTER_TOP);
            for (int i = 1; i < rows.length; i++) {
                CreateHelper.alignTo(rows[i], rows[i-1], CreateHelper.Align.OUTSIDE_CENTER_BOTTOM);
            }
        }
    }

    @Override
    public void link(Object effects) {
        showEffects((List) effects);
    }
}
