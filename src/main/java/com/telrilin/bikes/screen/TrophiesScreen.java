/*
 * Shows trophy progress and trophy groups: a colored strip under the currency panel holds an "All
 * Awards" label and a progress bar, with a list panel of trophy groups below it and a share button
 * in the bottom panel. Each show re-reads the total and completed counts from TrophiesApi and
 * links every TrophyGroup value to the list, so the screen reflects current progress on every
 * visit.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.api.TrophiesApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.trophy.TrophyGroup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.trophies.TrophiesGroupScrollListPanel;
import com.telrilin.bikes.ui.components.trophies.TrophiesProgressBar;

public class TrophiesScreen extends MenuScreen implements Screenshotable {
    /**
     * Full-width strip, 70 high and 20 below the currency panel, added before currencyPanel; the
     * label and the list panel are positioned relative to it.
     */
    private CCell trophyProgressBg = Create.actor(this, new CCell()).sizeRel(ScreenHelper.SCREEN_WIDTH, 70).align(
            currencyPanel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, 20).addBefore(currencyPanel).color(1296911871)
            .done();
    private CLabel allTrophiesLbl = Create.label(this, Fonts.nulshock_21, "All Awards").color(-7732993)
            .align(trophyProgressBg, CreateHelper.Align.CENTER_LEFT, 30, 0).done();
    private TrophiesProgressBar trophiesProgress = Create.actor(this, new TrophiesProgressBar())
            .align(allTrophiesLbl, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 20, 0).size(900, 25).done();
    private TrophiesGroupScrollListPanel groupListPanel = Create.actor(this, new TrophiesGroupScrollListPanel())
            .align(trophyProgressBg, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).done();


    protected MenuButton shareBtn = Create.actor(this, new MenuButton())
            .align(bottomPanel, CreateHelper.Align.CENTER_RIGHT, -40, 0)
            .done(MenuButtonType.SHARE);

    @Override
    public void show() {
        super.show();

        //trophiesProgress
        int total = App.get(TrophiesApi.class).getTotalTrophiesCount();
        // The bar's total is set before its completed value, both read fresh from TrophiesApi on
        // this show.
        trophiesProgress.setTotal(total);
        int done = App.get(TrophiesApi.class).getCompletedTrophiesCount();
        trophiesProgress.setValue(done);

        groupListPanel.link(TrophyGroup.values());
    }

    @Override
    public Actor[] getScreenshotHiddenActors() {
        return CreateHelper.filterVisible(shareBtn, currencyPanel);
    }
}
