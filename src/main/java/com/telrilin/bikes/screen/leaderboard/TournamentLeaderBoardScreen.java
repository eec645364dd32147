/*
 * Fetches tournament results for the selected distance, level and type and lists them as time rows
 * under a rank header. For the GLOBAL type it also shows a panel with the weekly reward time and a
 * button that opens a reward info popup. For other types both are hidden and drop out of
 * getButtons, which filters by visibility. The constructor subscribes the screen to TournamentApi
 * notices, which arrive in consumeNotice.
 */
package com.telrilin.bikes.screen.leaderboard;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.LeaderBoardApi;
import com.telrilin.bikes.api.TournamentApi;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.leaderboard.LeaderboardEntry;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.screen.tournament.rewards.RewardInfoScreen;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.tournament.ModelInfoPanel;
import com.telrilin.bikes.ui.components.leaderboard.LeaderboardRankHeader;
import com.telrilin.bikes.ui.components.leaderboard.LeaderboardTimeRow;
import com.telrilin.drbikes.server.protocol.bike.TBikeLevel;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeListener;
import cm.common.util.Callback;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.IndexCallbacks;

import java.util.List;

public class TournamentLeaderBoardScreen extends BaseLeaderBoardScreen {
    private LeaderboardRankHeader leaderBoardPanel = Widgets.wrapActor(this, new LeaderboardRankHeader()).align(levelSelector, Align.OUTSIDE_CENTER_BOTTOM).done();
    ViewItemsMenu<LeaderboardEntry, LeaderboardTimeRow> itemsMenu =
            Widgets.wrapActor(this, new ViewItemsMenu<LeaderboardEntry, LeaderboardTimeRow>(LeaderboardTimeRow.class)).align(leaderBoardPanel, Align.OUTSIDE_CENTER_BOTTOM).done();
    private ModelInfoPanel infoPanel = Widgets.wrapActor(this, new ModelInfoPanel()).align(distanceSelector, Align.OUTSIDE_CENTER_RIGHT).done();
    private MenuButton rewardInfoButton = Widgets.wrapActor(this, new MenuButton()).align(shareButton, Align.OUTSIDE_CENTER_LEFT, -20, 0).done(MenuButtonType.TOURNAMENT_REWARD_INFO);

    public TournamentLeaderBoardScreen() {
        NoticeListener.consumeEventsFor(this, TournamentApi.class);

        rewardInfoButton.addListener(new Click() {
            @Override
            public final void click() {
                TitledPopup popup = new RewardInfoScreen();
                // The selector's int level is mapped to the protocol TBikeLevel and combined with
                // the distance's tDistance into the rating type used for both TournamentApi
                // lookups below.
                final TBikeLevel level = TBikeLevel.findByValue(levelSelector.getSelected());
                TRatingType type = new TRatingType(distanceSelector.getDistance().tDistance, level);
                // Parameters go in as alternating key/value pairs: the popup receives the
                // distance, the level as an Integer, and the TournamentApi position and reward
                // time for that rating type under the keys percent and position.
                popup.setParameters("dist", distanceSelector.getDistance(),
                        "level", Integer.valueOf(levelSelector.getSelected()),
                        "percent", Integer.valueOf(AppCore.getService(TournamentApi.class).getPosition(type)),
                        "position", Long.valueOf(AppCore.getService(TournamentApi.class).getRewardTime(type)));
                AppCore.getService(ScreenApi.class).showPopup(popup);
            }
        });
    }

    @Override
    public final void show() {
        super.show();
        // Runs after the base show has reset the selectors and sent the first request, so the
        // panel gets the weekly reward time each time the screen appears.
        infoPanel.setModel(AppCore.getService(TournamentApi.class).getWeeklyRewardTime());
    }

    @Override
    protected final void requestLeaderBoard(Distance distance, int level, LeaderBoardApi.LeaderBoardType type) {
        super.requestLeaderBoard(distance, level, type);
        // Visibility is updated at request time, before any data arrives, so switching the type
        // selector away from GLOBAL hides the reward panel and button at once.
        com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(type == LeaderBoardApi.LeaderBoardType.GLOBAL, infoPanel, rewardInfoButton);

        leaderBoardApi.getTournamentLeaderBoard(distance, level, type, new Callback<List<LeaderboardEntry>>() {
            @Override
            public final void call(List<LeaderboardEntry> object) {
                showLeaderBoard(object);
            }
        });
    }

    @Override
    protected final void showLeaderBoard(final List<LeaderboardEntry> list) {
        super.showLeaderBoard(list);
        // As in the other leaderboard screen, the overlay is hidden immediately and the menu is
        // relinked to the new entries in a runnable deferred through AppCore.post.
        AppCore.post(new Runnable() {
            @Override
            public final void run() {
                itemsMenu.link(ArrayUtils.toArray2(LeaderboardEntry.class, list));

                IndexCallbacks.forEachIndex(itemsMenu.getViewItems());
            }
        });
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
    }

    @Override
    public final com.badlogic.gdx.scenes.scene2d.Actor[] getButtons() {
        // Adds the info panel and reward button to the base buttons; both are filtered out
        // whenever requestLeaderBoard has hidden them.
        return CreateHelper.filterVisible(shareButton, topBar, infoPanel, rewardInfoButton);
    }
}
