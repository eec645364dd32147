/*
 * Tournament game-mode card: a ticket progress bar with a ticket resource item on its left and a
 * plus button on its right, and a weekly top-reward component with a leaderboard button beside it.
 * All of these hang below the inherited bikeInfoPanel. refresh re-reads the ticket amount from
 * PlayerApi and restarts the reward countdown from TournamentApi.
 */
package com.telrilin.bikes.ui.components.racemodes;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Refresh;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.TournamentApi;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.TimerWatch;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.ResourceComponentItem;
import com.telrilin.bikes.ui.components.tournament.TicketsProgressBar;
import com.telrilin.bikes.ui.components.tournament.TournamentTopRewardComponent;

public final class TournamentGameModeInfoComponent extends AbstractGameModeInfoComponent {
    
    /**
     * Sits 80 px below bikeInfoPanel; the resource item and plus button align to it, so it must be
     * declared before them.
     */
    private TicketsProgressBar progressBar = Create.actor(this, new TicketsProgressBar()).align(bikeInfoPanel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -80).done();
    private ResourceComponentItem resource = Create.actor(this, new ResourceComponentItem()).align(progressBar, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -10, 0).done(ResourceValue.ResourceType.TICKET);
    /**
     * The plus button takes its action type from the TICKET resource type, so it matches the
     * resource shown beside it.
     */
    private MenuButton plusButton = Create.actor(this, new MenuButton()).align(progressBar, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 6, 0).done(ResourceValue.ResourceType.TICKET.buttonActionType);

    /**
     * 170 px below bikeInfoPanel and shifted 40 px left, leaving room for the leaderboard button
     * aligned to its right edge.
     */
    private TournamentTopRewardComponent rewardComponent = Create.actor(this, new TournamentTopRewardComponent()).align(bikeInfoPanel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, -40, -170).done();
    private MenuButton leaderBoardBtn = Create.actor(this, new MenuButton()).align(rewardComponent, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 5, 0).done(MenuButtonType.TOURNAMENT_LEADER_BOARD_SCREEN_SMALL);

    @Override
    public final void refresh() {
        super.refresh();
        // Refreshes the ticket item and plus button before the bar is set from the same TICKET
        // resource value.
        Refresh.Methods.refresh(resource, plusButton);
        ResourceValue resourceValue = App.get(PlayerApi.class).getResourceValue(ResourceValue.ResourceType.TICKET);
        progressBar.setProgress(resourceValue.amount.getValue());
        // A new TimerWatch is started from the remaining weekly reward time on every refresh, so
        // the countdown follows the API's current value.
        rewardComponent.link(TimerWatch.start(App.get(TournamentApi.class).getWeeklyRewardTime().remaining()));
    }
}
