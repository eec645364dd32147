/*
 * Lays out a row of career stage branches: a hidden 1200 by 440 cell gives the row its size, and
 * linking a list adds each branch as a child, spaced evenly across the row. The generic link casts
 * its argument to a list and passes it to linkBranches.
 */
package com.telrilin.bikes.model.career;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;

import java.util.List;
import cm.common.gdx.builder.Widgets;

public final class CareerBranchRow extends LinkModelGroup {
    private CCell background;

    public CareerBranchRow() {
        this.background = Widgets.wrapActorOn(this, new CCell()).size(1200, 440).color(-16711904).hide().copyDimension().done();
    }

    public final void linkBranches(List<CareerStageBranch> branches) {
        super.link(branches);

        for (int i = 0; i < branches.size(); ++i) {
            CareerStageBranch branch;
            this.addActor(branch = branches.get(i));
            // Branches step 196 units to the right from x = 50, all 50 below the row origin; index
            // 2, for example, lands at 2 * 196 + 50 = 442.
            UiHelper.setPos(i * 196 + 50, -50.0F, new com.badlogic.gdx.scenes.scene2d.Actor[]{branch});
        }

    }

    @Override
    public final void link(Object o) {
        this.linkBranches((List) o);
    }
}
