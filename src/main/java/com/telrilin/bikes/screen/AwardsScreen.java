/*
 * Shows a screen listing every trophy group under a header strip with a trophy progress counter.
 * The layout fields chain their positions through each other: the footer strip sits under topBar,
 * the title sits on the footer, the counter sits beside the title, and the group list sits under
 * the footer. Because of this chain, each field must stay declared after the widget it aligns to.
 * show() refreshes the counter and the list from the trophies service each time the screen
 * appears, and getButtons() exposes the screen's buttons.
 */
package com.telrilin.bikes.screen;

import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER_LEFT;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER_RIGHT;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.OUTSIDE_CENTER_BOTTOM;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.OUTSIDE_CENTER_RIGHT;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.api.TrophiesApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.trophy.TrophyGroup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.trophy.TrophyCounter;
import com.telrilin.bikes.ui.components.trophy.TrophyGroupList;

public class AwardsScreen extends BaseMenuScreen implements ButtonProvider {
    /**
     * Grey strip, as wide as the portrait viewport and 70 high, placed 20 units below topBar and
     * inserted before topBar among the screen's children.
     */
    private CCell footer = Widgets.wrapActorOn(this, new CCell())
            .sizeRel(ViewportConfig.portraitWidth, 70)
            .align(topBar, OUTSIDE_CENTER_BOTTOM, 0, 20)
            .addBefore(topBar)
            .color(0x4d4d4dff).done();
    private CLabel title = Widgets.newLabelOnWithText(this, Fonts.nulshock_21, "All Awards")
            .color(0xff8a00ff)
            .align(footer, CENTER_LEFT, 30, 0).done();
    /**
     * Sits 20 units to the right of the title and is fixed at 900 by 25.
     */
    private TrophyCounter trophyList = Widgets.wrapActorOn(this, new TrophyCounter())
            .align(title, OUTSIDE_CENTER_RIGHT, 20, 0)
            .size(900, 25).done();

    private TrophyGroupList awardsList = Widgets.wrapActorOn(this, new TrophyGroupList())
            .align(footer, OUTSIDE_CENTER_BOTTOM).done();

    protected MenuButton shareButton = Widgets.wrapActorOn(this, new MenuButton())
            .align(bottomBar, CENTER_RIGHT, -40, 0)
            .done(MenuButtonType.SHARE);

    @Override
    public final void show() {
        super.show();
        // Both counts are read again on every show, so trophies earned while the screen was hidden
        // appear the next time it opens.
        int all = AppCore.getService(TrophiesApi.class).getTotalTrophiesCount();
        trophyList.setTotal(all);
        int completed = AppCore.getService(TrophiesApi.class).getCompletedTrophiesCount();
        trophyList.setProgress(completed);

        // Passes every constant of TrophyGroup, so the list covers all groups, whether or not any
        // of their trophies are completed.
        awardsList.setGroups(TrophyGroup.values());
    }


    @Override
    public final Actor[] getButtons() {
        // Only those of shareButton and bottomBar that are currently visible are returned.
        return CreateHelper.filterVisible(shareButton, bottomBar);
    }
}
