/*
 * Builds the player profile: avatar, name with a rename button, rating with a level badge, top
 * speed with the bike that set it, a career progress bar, best-time rows, a horizontal menu and a
 * share button. The layout is built once in field initializers, each widget aligned to another.
 * show() reloads every value from TotalStatsItem, PlayerApi, CareerApi and GameSettings on each
 * visit. The player name is set in the constructor and kept current by the PLAYER_NAME_CHANGED
 * notice. As a ButtonProvider it reports which of its controls are visible.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.notice.Notice;
import cm.common.util.Refreshables;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu.AlignMode;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.CareerApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.api.SettingsApi.GameSettings;
import com.telrilin.bikes.api.StatisticsApi.TotalStatsItem;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region.controls;
import com.telrilin.bikes.model.career.CareerStage.CareerStageState;
import com.telrilin.bikes.screen.popup.RiderNamePopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.UnitConverter;
import com.telrilin.bikes.ui.components.garage.BadgedLabel;
import com.telrilin.bikes.ui.components.garage.LevelBadge;
import com.telrilin.bikes.ui.components.menu.BestTimeRow;
import com.telrilin.bikes.ui.components.menu.CounterBar;
import com.telrilin.bikes.ui.components.paint.TintedPanel;
import com.telrilin.bikes.ui.components.race2.LeaderBoardItem;

public class ProfileScreen extends BaseMenuScreen implements ButtonProvider {
    // background
    private CCell headerCell = Widgets.wrapActor(this, new CCell()).color(127).sizeRel(ViewportConfig.portraitWidth, 570).align(Align.CENTER, 0, 10).done();
    private CCell panelBackground = Widgets.wrapActor(this, new CCell()).color(-2004383745).size(ViewportConfig.portraitWidth, 190)
            .align(bottomBar, Align.OUTSIDE_CENTER_TOP, 0, 150).done();

    // avatar
    private TintedPanel playerAvatar = Widgets.wrapActor(this, new TintedPanel()).flipX().align(bottomBar, Align.OUTSIDE_TOP_LEFT, 120, -15).done();

    // Left block
    private CCell statsCell = Widgets.wrapActor(this, new CCell()).size(ViewportConfig.portraitWidth, 200).align(Align.CENTER, 0, -35).hide().alpha(0.4f).done();
    // best times
    private BestTimeRow[] bestTimeLabels = Widgets.newMultiBuilder(this, BestTimeRow.class, new TotalStatsItem[] {
            TotalStatsItem.BEST_TIME_1_2_MILE, TotalStatsItem.BEST_TIME_1_4_MILE, TotalStatsItem.BEST_TIME_1_8_MILE})
            .hideActors().placeRightOf(statsCell).showActors().getActors();
    /**
     * Sits above statsCell; titleLabel, the rating widgets and the name row are aligned above it
     * in turn, so its position anchors that whole stack.
     */
    private CounterBar careerProgressBar = Widgets.wrapActor(this, new CounterBar()).text("Career progress")
            .align(statsCell, Align.OUTSIDE_CENTER_TOP, 60, 10).size(600, 50).done();

    // rating
    private CLabel titleLabel = Widgets.newLabel(this, Fonts.nulshock_27).color(-7732993).text((short) 342).align(careerProgressBar, Align.OUTSIDE_TOP_LEFT, 0, 30).done();
    private LevelBadge levelIndicator = Widgets.wrapActor(this, new LevelBadge()).align(titleLabel, Align.OUTSIDE_CENTER_RIGHT, 20, 0).done();
    private LeaderBoardItem ratingBar = Widgets.wrapActor(this, new LeaderBoardItem()).align(levelIndicator, Align.OUTSIDE_CENTER_RIGHT, 10, 0).done();

    // top speed
    private CImage profileArrow = Widgets.newImageWithAsset(this, controls.profile_arrow)
            .align(statsCell, Align.OUTSIDE_CENTER_BOTTOM, -220, -20).done();
    private CLabel profileArrowLabel = Widgets.newLabel(this, Fonts.nulshock_24)
            .text((short) 341).color(-7732993).align(profileArrow, Align.OUTSIDE_CENTER_RIGHT, 10, 0).done();
    /**
     * Anchored below profileArrow, with bikeNameLabel on its right, so the two read as one line:
     * speed, unit, dash, bike name.
     */
    private CLabel maxSpeedLabel = Widgets.newLabel(this, Fonts.nulshock_24).align(profileArrow, Align.OUTSIDE_BOTTOM_LEFT, 0, -10).done();
    private BadgedLabel bikeNameLabel = Widgets.wrapActor(this, new BadgedLabel()).align(maxSpeedLabel, Align.OUTSIDE_CENTER_RIGHT, 10, 0).style(Fonts.nulshock_24).done();
    // name and rename
    private CLabel playerNameLabel = Widgets.newLabel(this, Fonts.leaguespartan_24).align(titleLabel, Align.OUTSIDE_TOP_LEFT, 0, 40).done();
    private MenuButton renameButton = Widgets.wrapActor(this, new MenuButton()).align(playerNameLabel, Align.OUTSIDE_CENTER_RIGHT, 10, 0).done(MenuButtonType.RENAME_PLAYER);

    private ItemsMenu<MenuButtonType> menu = Widgets.wrapActor(this, new ItemsMenu<MenuButtonType>(MenuButton.class)).align(background, Align.CENTER_BOTTOM, 0, 10)
            .done(new MenuButtonType[]{MenuButtonType.MY_STATUS, MenuButtonType.TROPHIES});
    protected MenuButton shareButton = Widgets.wrapActor(this, new MenuButton())
            .align(background, Align.BOTTOM_RIGHT, -15, 15).done(MenuButtonType.SHARE);

    public ProfileScreen() {
        // Lays MY_STATUS and TROPHIES out side by side with an item offset of 20.
        menu.setMode(AlignMode.HORIZONTAL);
        menu.setItemsOffset(20);

        playerNameLabel.setText(AppCore.getService(PlayerApi.class).getPlayerName());

        Click.setPopupClick(RiderNamePopup.class, renameButton);
    }

    @Override
    public final void show() {
        super.show();

        // toFront puts these two last among their parent's children, so they draw over overlapping
        // siblings and receive touches before them.
        backButtonCell.toFront();
        backButton.toFront();

        // refresh model
        playerAvatar.reset();
        playerAvatar.setSelected(false);
        // The avatar is tinted with the selected bike's costume color each time the screen opens.
        playerAvatar.setColor(AppCore.getService(PlayerApi.class).getSelectedBike().getCostumeColor());
        levelIndicator.accept(TotalStatsItem.MAX_RATING.getBikeLevel());
        ratingBar.setRank(TotalStatsItem.MAX_RATING.getValue());
        int maxSpeed = TotalStatsItem.MAX_SPEED.getValue();
        // Without metric units the speed is scaled by the kilometre-to-mile factor and rounded;
        // for example, 200 becomes round(124.27) = 124.
        if (!GameSettings.METRIC_UNITS.isEnabled()) {
            maxSpeed = Math.round(maxSpeed * 0.6213712f);
        }
        maxSpeedLabel.setText(maxSpeed, " ", UnitConverter.getSpeedUnit(), " - ");
        bikeNameLabel.setText(TotalStatsItem.MAX_SPEED.getBikeName());
        bikeNameLabel.accept(TotalStatsItem.MAX_SPEED.getBikeLevel());

        // The bar's maximum is the count returned for a null state and its value is the count of
        // DONE stages, both fetched fresh on each show.
        int count = AppCore.getService(CareerApi.class).countStagesWithState((CareerStageState) null);
        careerProgressBar.setMax(count);
        count = AppCore.getService(CareerApi.class).countStagesWithState(CareerStageState.DONE);
        careerProgressBar.setValue(count);

        // Each best-time row, one each for the 1/2, 1/4 and 1/8 mile items, reloads its value.
        Refreshables.refreshAll(bestTimeLabels);
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(RaceRequestService.PLAYER_NAME_CHANGED)) {
            // The new name is read from the notice's first argument.
            playerNameLabel.setText((CharSequence) notice.getArg(0));
        }
    }

    // ButtonProvider
    @Override
    public final Actor[] getButtons() {
        // Only the visible ones among the rename button, top bar, share button and menu are
        // returned, so hidden controls are left out.
        return CreateHelper.filterVisible(renameButton, topBar, shareButton, menu);
    }
}
