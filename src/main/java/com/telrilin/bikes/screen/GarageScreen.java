/*
 * Builds the garage menu: panels for game properties, player name, the player's bike list, the
 * selected bike's parameters, and button rows, all laid out against the bars inherited from
 * MenuScreen. Choosing a bike in the list saves it to PlayerApi and relinks the parameters panel.
 * show and several notices re-read the bikes from PlayerApi, so the list marker and the parameters
 * panel stay on the same bike. Data transfer notices run a transfer or restore under the loading
 * animation and open a result popup.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeHandler;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.DataTransferApi;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.api.PaintApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.bikes.api.ToastApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.screen.popup.ExitGamePopup;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.screen.popup.RenameBikePopup;
import com.telrilin.bikes.screen.popup.SellPlayerBikePopup;
import com.telrilin.bikes.screen.popup.transfer.DataTransferPopup;
import com.telrilin.bikes.screen.popup.transfer.SuccessRestoreDataPopup;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.bikes.BikeParametersInfoPanel;
import com.telrilin.bikes.ui.components.bikes.BikesListPanel;
import com.telrilin.bikes.ui.components.garage.BikeListButtonsPanel;
import com.telrilin.bikes.ui.components.garage.GamePropertiesPanel;
import com.telrilin.bikes.ui.components.garage.GarageButtonsPanel;
import com.telrilin.bikes.ui.components.garage.PlayerNameComponent;
import com.telrilin.dragracing.backup.TProfileBackup;

import java.util.List;

public class GarageScreen extends MenuScreen {

    private GamePropertiesPanel gamePropertiesPanel;
    private PlayerNameComponent playerNameComponent;
    private BikeParametersInfoPanel bikeParametersInfoPanel;
    private BikesListPanel bikesListPanel;
    private GarageButtonsPanel garageButtonsPanel;
    private BikeListButtonsPanel bikeListButtonsPanel;

    public GarageScreen() {
        // Each panel aligns to one created earlier, so this order must be kept:
        // gamePropertiesPanel needs MenuScreen's currencyPanel, playerNameComponent needs
        // gamePropertiesPanel, and the info and list-button panels need bikesListPanel.
        gamePropertiesPanel = Create.actor(this, new GamePropertiesPanel())
                .align(currencyPanel, CreateHelper.Align.OUTSIDE_BOTTOM_RIGHT).done();
        playerNameComponent = Create.actor(this, new PlayerNameComponent())
                .align(gamePropertiesPanel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).done();
        bikesListPanel = Create.actor(this, new BikesListPanel((byte) 0))
                .align(bottomPanel, CreateHelper.Align.OUTSIDE_TOP_LEFT, 50, -20).done();
        bikeParametersInfoPanel = Create.actor(this, new BikeParametersInfoPanel())
                .align(bikesListPanel, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 40, 160).done();
        garageButtonsPanel = Create.actor(this, new GarageButtonsPanel())
                .align(bottomPanel, CreateHelper.Align.CENTER).done();
        bikeListButtonsPanel = Create.actor(this, new BikeListButtonsPanel())
                .align(bikesListPanel, CreateHelper.Align.CENTER_LEFT, -50, 465).done();

        // The gradient is created hidden in MenuScreen and is made visible here.
        UiHelper.setVisible(true, gradient);
        // handlers
        bikesListPanel.addBikeMenuButtons(MenuButtonType.SELL_PLAYER_BIKE_POPUP);
        bikesListPanel.addButtonListener(MenuButtonType.SELL_PLAYER_BIKE_POPUP, new Click() {
            @Override
            public void click() {
                // With a single bike owned, a localized toast is shown and no sell popup opens;
                // otherwise the selected bike goes to the popup under the BIKE_TO_SELL key.
                if (App.get(PlayerApi.class).hasSingleBike()) {
                    App.get(ToastApi.class).showToast(LocaleApi.get((short) 152), new Object[0]);
                    return;
                }
                GenericPopup popup = new SellPlayerBikePopup();
                popup.setParams("BIKE_TO_SELL", App.get(PlayerApi.class).getSelectedBike());
                screenApi.showPopup(popup);
            }
        });
        // Fires when the list's current bike changes: the bike becomes the player's bike, and the
        // parameters panel shows its values.
        bikesListPanel.setBikeChangedListener(new Callable.CP() {
            @Override
            public void call(Object arg) {
                Bike bike = (Bike) arg;
                App.get(PlayerApi.class).setPlayerBike(bike);
                bikeParametersInfoPanel.link(bike);
            }
        });

        // Adds settings, paint and data transfer notices to the PlayerApi and RaceRequestService
        // ones that MenuScreen registers; without it the matching branches in consumeNotice would
        // not run.
        NoticeHandler.consumeEventsFor(this, SettingsApi.class, PaintApi.class, DataTransferApi.class);

        bikeListButtonsPanel.link(new MenuButtonType[]{MenuButtonType.GARAGE_PLAYER_BIKES_LIST,
                MenuButtonType.DEALER_SCREEN});
        bikesListPanel.addBikeNameClickListener(new Click() {
            @Override
            public void click() {
                App.get(ScreenApi.class).showPopup(new RenameBikePopup());
            }
        });
    }

    /**
     * Re-reads player data on each show: the list is linked to the full bike list first, then the
     * selected bike is marked and its parameters shown.
     */
    @Override
    public final void show() {
        super.show();
        List<Bike> playerBikes = App.get(PlayerApi.class).getBikes();
        bikesListPanel.link(playerBikes);
        Bike bike = App.get(PlayerApi.class).getSelectedBike();
        setCurrentBike(bike);
        bikeParametersInfoPanel.link(bike);
        playerNameComponent.refresh();
    }

    /**
     * The MenuScreen handler runs first so currency and network-loading updates still happen; the
     * else-if chain then handles at most one garage notice per call.
     */
    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        // A removal also refreshes the list, so that the removed bike disappears from it rather
        // than only the marker moving.
        if (notice.matchesId(PlayerApi.playerBikeRemoved)) {
            setCurrentBike(App.get(PlayerApi.class).getSelectedBike());
            bikesListPanel.refresh();
        } else if (notice.matchesId(PlayerApi.playerBikeChanged)) {
            // This branch takes the bike from the notice's first argument; the others re-read it
            // from PlayerApi.
            Bike bike = (Bike) notice.getArg(0);
            setCurrentBike(bike);
        } else if (notice.matchesId(SettingsApi.METRIC_UNITS_CHANGED_NOTICE)) {
            // Relinking redraws the parameters panel after the unit setting changes.
            setCurrentBike(App.get(PlayerApi.class).getSelectedBike());
        } else if (notice.matchesId(RaceRequestService.PLAYER_NAME_CHANGED)) {
            playerNameComponent.refresh();
        } else if (notice.matchesId(RaceRequestService.EVENT_CHANGE_PLAYER_NAME_BLOCKED)) {
            playerNameComponent.refresh();
        } else if (notice.matchesId(PlayerApi.bikeNameChanged)) {
            setCurrentBike(App.get(PlayerApi.class).getSelectedBike());
        } else if (notice.matchesId(PaintApi.BIKE_COLOR_CHANGED)) {
            setCurrentBike(App.get(PlayerApi.class).getSelectedBike());
        } else if (notice.matchesId(DataTransferApi.EVENT_START_DATA_TRANSFER)) {
            // The animation runs until the transfer callback; a null invite code shows no popup,
            // but the animation is still stopped.
            loadingComponent.startAnimation();
            App.get(DataTransferApi.class).transferData(new Callable.CP() {
                @Override
                public void call(Object arg) {
                    String inviteCode = (String) arg;
                    if (inviteCode != null) {
                        screenApi.showPopup(new DataTransferPopup(inviteCode));
                    }
                    loadingComponent.stopAnimation();
                }
            });
        } else if (notice.matchesId(DataTransferApi.EVENT_RESTORE_DATA_TRANSFER)) {
            loadingComponent.startAnimation();
            // The invite code is the notice's first argument; the success popup opens only when
            // the callback gets a non-null backup.
            String inviteCode = (String) notice.getArg(0);
            App.get(DataTransferApi.class).restoreData(inviteCode, new Callable.CP() {
                @Override
                public void call(Object arg) {
                    TProfileBackup tProfileBackup = (TProfileBackup) arg;
                    loadingComponent.stopAnimation();
                    if (tProfileBackup != null) {
                        screenApi.showPopup(new SuccessRestoreDataPopup());
                    }
                }
            });
        }
    }

    /**
     * Keeps the list marker and the parameters panel on the same bike; the notice branches route
     * bike updates through here.
     */
    private void setCurrentBike(Bike bike) {
        bikesListPanel.setCurrentBike(bike);
        bikeParametersInfoPanel.link(bike);
    }

    /**
     * Replaces MenuScreen's handling entirely, so backDisabled is never checked and back always
     * opens the exit-game popup.
     */
    @Override
    public final void onBack() {
        screenApi.showPopup(new ExitGamePopup());
    }
}
