/*
 * Runs the dealer menu: available bikes are shown in a showcase, and the selected bike's upgrade
 * stats and credit and gold prices are shown beside it. From here the player can buy the bike,
 * collect it for gold, pick a bike from a popup list, filter the list by upgrade level, or start a
 * quarter-distance test drive. Every selection goes through the showcase's selection listener,
 * which rebinds the stats panel and reprices both buttons. show() resets the filter and selection
 * unless the screen is being returned to from another BaseScreen. Player notices either reselect a
 * bike or close the screen.
 */
package com.telrilin.bikes.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.BikeApi.BikeNameId;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RaceLoaderApi;
import com.telrilin.bikes.api.RaceOptions;
import com.telrilin.bikes.api.RacingApi.RaceOptionsKeys;
import com.telrilin.bikes.api.ads.BankApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.screen.popup.BikeSelectPopup;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.garage.BikeShowcase;
import com.telrilin.bikes.ui.components.garage.CountSelector;
import com.telrilin.bikes.ui.components.garage.UpgradeStatsPanel;

import cm.common.gdx.api.screen.BaseScreen;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.notice.Notice;
import cm.common.util.Callback;
import cm.common.util.array.ArrayUtils;
import cm.common.util.reflect.ReflectionUtil;

import java.util.ArrayList;
import java.util.List;

public class DealerScreen extends BaseMenuScreen {
    /**
     * Field initializers run in declaration order, and later widgets align against earlier ones.
     * bikeList must exist before bikeInfo and dealerBikesListButton, and bikeImageCell before
     * bikeDetails.
     */
    BikeShowcase bikeList = Widgets.wrapActor(this, new BikeShowcase()).align(bottomBar, Align.OUTSIDE_TOP_LEFT, 50, -20).done();
    UpgradeStatsPanel bikeInfo = Widgets.wrapActor(this, new UpgradeStatsPanel()).align(bikeList, Align.OUTSIDE_CENTER_RIGHT, 40, 160).done();


    /**
     * The credits and gold buttons below share this bottomBar placement, but the constructor moves
     * them into a centered row; the test drive button keeps it.
     */
    private MenuButton testDriveButton = Widgets.wrapActor(this, new MenuButton()).align(bottomBar, Align.CENTER_LEFT, 20, 0).done(MenuButtonType.TEST_DRIVE);

    private CLabel creditsLabel = Widgets.newLabel(this, Fonts.nulshock_32).text((short) 51).done();
    MenuButton buyForCreditsButton = Widgets.wrapActor(this, new MenuButton()).align(bottomBar, Align.CENTER_LEFT, 20, 0).done(MenuButtonType.BUY_BIKE_FOR_CREDITS);
    private CLabel goldLabel = Widgets.newLabel(this, Fonts.nulshock_32).text((short) 52).done();
    MenuButton collectForGoldButton = Widgets.wrapActor(this, new MenuButton()).align(bottomBar, Align.CENTER_LEFT, 20, 0).done(MenuButtonType.COLLECT_FOR_GOLD);

    private CCell bikeImageCell = Widgets.wrapActor(this, new CCell()).color(127).size(ViewportConfig.portraitWidth, 96).align(topBar, Align.OUTSIDE_CENTER_BOTTOM, 0, 10).done();

    private MenuButton dealerBikesListButton = Widgets.wrapActor(this, new MenuButton()).align(bikeList, Align.CENTER_LEFT, -30, 465).done(MenuButtonType.DEALER_BIKES_LIST);

    private CountSelector bikeDetails = Widgets.wrapActor(this, new CountSelector()).align(bikeImageCell, Align.CENTER_RIGHT, -20, 0).done();

    /**
     * Looked up once during construction, so PlayerApi must already be registered when the screen
     * is built.
     */
    PlayerApi dealerService = AppCore.getService(PlayerApi.class);

    public DealerScreen() {
        setBackgroundImage(Region.dealer_bg.dealer_bg);
        collectForGoldButton.addListener(new Click() {
            @Override
            public final void click() {
                dealerService.buyBikeByGoldPack(bikeList.getSelected());
            }
        });
        buyForCreditsButton.addListener(new Click() {
            @Override
            public final void click() {
                dealerService.buyBike(bikeList.getSelected());
            }
        });
        dealerBikesListButton.addListener(new Click() {

            @Override
            public final void click() {
                // The popup is built reflectively and then given its parameters as alternating key
                // and value entries.
                TitledPopup popup = (TitledPopup) ReflectionUtil.newInstance(BikeSelectPopup.class);
                popup.setParameters(new Object[]{"BIKE_LIST", AppCore.getService(BikeApi.class).getAvailableBikes(),
                        "SELECTED_BIKE_LISTENER", new Callback() {
                            @Override
                            public final void call(Object bikeData) {
                                Bike bike = (Bike) bikeData;
                                // Selecting in the showcase fires its selection listener, which
                                // refreshes the stats panel and prices for the picked bike.
                                bikeList.select(bike);
                            }
                        }});
                screenApi.showPopup(popup);
            }
        });
        // Raises the showcase above sibling widgets added after it, such as the stats panel.
        bikeList.toFront();
        bikeList.setSelectionListener(new Callback() {
            @Override
            public final void call(Object arg) {
                Bike bike = (Bike) arg;
                bikeInfo.bindModel(bike);
                // Prices here come from the bike's own info; show() may replace the gold price
                // with a bank price.
                buyForCreditsButton.setValue(new ResourceValue(ResourceType.CREDITS, bike.bikeInfo.credits.getValue()));
                collectForGoldButton.setValue(new ResourceValue(ResourceType.GOLD, bike.bikeInfo.gold.getValue()));
            }
        });
        // Puts the two label and button pairs into one centered row, in the listed order. The
        // design-space values are converted through UiHelper.
        CreateHelper.arrangeRowCentered(UiHelper.getX(563f), UiHelper.getY(52f), UiHelper.getW(20f), UiHelper.getW(600f), new Actor[]{creditsLabel, buyForCreditsButton, goldLabel, collectForGoldButton});
        // The callback receives the chosen upgrade levels. For example, with {1, 2} a bike at
        // level 3 is dropped and bikes at level 1 or 2 are kept.
        bikeDetails.setCallback(new Callback<Integer[]>() {
            @Override
            public final void call(Integer[] arg) {
                // keep only the bikes whose upgrade value is among the selected ones
                List<Bike> list = new ArrayList<Bike>();
                for (Bike bike : AppCore.getService(BikeApi.class).getAvailableBikes()) {
                    if(ArrayUtils.contains(UpgradeHelper.getInstance().getUpgradeLevel(bike), arg)) {
                        list.add(bike);
                    }
                }
                // With no matching bike the current list and selection are kept.
                if (list.isEmpty()) {
                    return;
                }
                // After the model is replaced, getSelected may still return the bike chosen before
                // filtering.
                bikeList.setModel(list);
                Bike selected = bikeList.getSelected();
                // If the kept selection no longer matches the filter, the first filtered bike is
                // taken instead.
                if(!ArrayUtils.contains(UpgradeHelper.getInstance().getUpgradeLevel(selected), arg)) {
                    selectBike(list.get(0));
                } else {
                    // A selection that still matches is passed to select again after the model
                    // change.
                    selectBike(bikeList.getSelected());
                }
			}
		});

        // Needs at least one available bike; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        bikeList.setModel(AppCore.getService(BikeApi.class).getAvailableBikes());
        selectBike((Bike) ((List) bikeList.getModel()).get(0));
        
        testDriveButton.addListener(new Click() {
            @Override
            public final void click() {
                RaceOptions raceOptions = new RaceOptions();
                // Both the player and opponent keys get the showcase's inner list model.
                // USE_OPPONENT_BIKE_IN_RACE is false so the opponent bike is not raced.
                raceOptions.put(RaceOptionsKeys.PLAYER_BIKE, bikeList.getBikeList().getModel());
                raceOptions.put(RaceOptionsKeys.OPPONENT_BIKE, bikeList.getBikeList().getModel());
                raceOptions.put(RaceOptionsKeys.USE_OPPONENT_BIKE_IN_RACE, Boolean.valueOf(false));
                AppCore.getService(RaceLoaderApi.class).loadRace(Distance.QUARTER, GameMode.TEST_DRIVE, raceOptions);
            }
        });
    }

    /**
     * Single path for changing the selection, used by the filter, show() and the bike-changed
     * notice.
     */
    private void selectBike(Bike bike) {
        bikeList.select(bike);
    }

    @Override
    public final void show() {
        super.show();
        // returning from a BaseScreen keeps the current selection
        if (!(storage.getOpenParam("CLOSED_SCREEN") instanceof BaseScreen)) {

            // Clears the level filter before the full list is restored, so the filter and the list
            // start out consistent.
            bikeDetails.selectAll();
            bikeList.setModel(AppCore.getService(BikeApi.class).getAvailableBikes());
            selectBike((Bike) ((List) bikeList.getModel()).get(0));

            Bike bike = bikeList.getSelected();
            // Asks the bank for the price of the gold pack mapped from the bike's id. The bike's
            // own gold value is used when the bank has no price.
            ResourceValue value = AppCore.getService(BankApi.class).getPrice(BikeNameId.get(bike.bikeInfo.id).goldpack);
            if (value == null) {
                value = new ResourceValue(ResourceType.GOLD, bike.bikeInfo.gold.getValue());
            }
            collectForGoldButton.setValue(value);
            ResourceValue value2 = new ResourceValue(ResourceType.CREDITS, bike.bikeInfo.credits.getValue());
            buyForCreditsButton.setValue(value2);
        }
    }

    @Override
    public void consumeNotice(Notice notice) {
    	// The base handling runs first, before this screen's reactions.
    	super.consumeNotice(notice);
        if (notice.matchesId(PlayerApi.playerBikeChanged)) {
            // The notice's first argument is the bike that became the player's. The filter is
            // reset afterwards so every level shows.
            selectBike((Bike) notice.getArg(0));
            bikeDetails.selectAll();
        }

        if (notice.matchesId(PlayerApi.playerBikeAdded)) {
            // Once a bike has been added to the player, the screen leaves through onBack.
            onBack();
        }
    }
}
