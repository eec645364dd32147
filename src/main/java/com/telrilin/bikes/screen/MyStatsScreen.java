/*
 * Shows player statistics under a general and a bikes category, picked in a category panel. Both
 * content panels sit at the same spot below a divider line, and only the one for the current
 * category is visible. Each show resets to general and refreshes it, and switching to bikes links
 * that panel to the player's current bike list. For screenshots, the share button and currency
 * panel are reported as actors to hide.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.model.stats.StatsCategory;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.stats.StatsBikesPanel;
import com.telrilin.bikes.ui.components.stats.StatsCategoryPanel;
import com.telrilin.bikes.ui.components.stats.StatsGeneralPanel;

public class MyStatsScreen extends MenuScreen implements Screenshotable {

    protected MenuButton shareBtn;
    protected StatsCategoryPanel categoriesPanel;
    private CCell dividerLine;
    private StatsGeneralPanel generalPanel;
    private StatsBikesPanel bikesPanel;

    public MyStatsScreen() {
        shareBtn = Create.actor(this, new MenuButton())
                .align(screenBackground, CreateHelper.Align.BOTTOM_RIGHT, -15, 15).done(MenuButtonType.SHARE);

        categoriesPanel = Create.actor(this, new StatsCategoryPanel())
                .align(CreateHelper.Align.CENTER_TOP, 0, -90).done();
        // Both content panels align to the divider's bottom, so they overlap and setCategory
        // decides which one shows.
        dividerLine = Create.actor(this, new CCell())
                .align(categoriesPanel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).size(ScreenHelper.SCREEN_WIDTH, 3)
                .color(0xff8a00ff).done();
        generalPanel = Create.actor(this, new StatsGeneralPanel())
                .align(dividerLine, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).done();
        bikesPanel = Create.actor(this, new StatsBikesPanel())
                .align(dividerLine, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).done();

        categoriesPanel.setCategoryChangedListener(new Callable.CP() {
            @Override
            public void call(Object arg) {
                StatsCategory category = (StatsCategory) arg;
                setCategory(category);
            }
        });
    }

    @Override
    public final void show() {
        super.show();
        // The panel's selection and the visible content are set separately, so both calls are
        // needed to keep them matching.
        categoriesPanel.setStatsCategory(StatsCategory.GENERAL);
        setCategory(StatsCategory.GENERAL);
        generalPanel.refresh();
    }

    private void setCategory(StatsCategory category) {
        // A category other than GENERAL or BIKES hides both panels; the bikes panel is relinked
        // each time it is chosen, so it shows the current bike list.
        UiHelper.setVisible(category == StatsCategory.GENERAL, generalPanel);
        UiHelper.setVisible(category == StatsCategory.BIKES, bikesPanel);
        if (category == StatsCategory.BIKES) {
            bikesPanel.link(App.get(PlayerApi.class).getBikes());
        }
    }

    @Override
    public final Actor[] getScreenshotHiddenActors() {
        // Only those of the two that are currently visible are returned.
        return CreateHelper.filterVisible(shareBtn, currencyPanel);
    }
}
