/*
 * A popup that starts a tournament race for one distance and bike level. onShow reads the
 * RACE_DISTANCE, RACE_LEVEL and TOURNAMENT_STAGE parameters. It fills the showcase with the
 * player's bikes of that level, restores or picks a bike, and marks the stage list. Picking a bike
 * in the showcase updates the stats panel through a callback. The race button reads raceDistance
 * and the showcase selection, so onShow must have run before a press. act polls the ticket panel
 * on a timer.
 */
package com.telrilin.bikes.screen.tournament.rewards;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.App;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RaceLoaderApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.RaceOptions;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.garage.BikeShowcase;
import com.telrilin.bikes.ui.components.stats.BikeStatsPanel;
import com.telrilin.bikes.ui.components.race2.DistanceItem;
import com.telrilin.bikes.ui.components.tournament.TournamentStageItem;
import com.telrilin.bikes.ui.components.tournament.TicketResourcePanel;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;

import java.util.List;

public final class RaceTournamentScreen extends TitledPopup {
  /**
   * Null until the first onShow, which sets it before the race button can be used.
   */
  Distance raceDistance;
  private int raceLevel;
  /**
   * Written when a race starts and on each show, so the selection can carry over to the next show.
   */
  Bike playerBike;
  /**
   * Seconds since the last ticket panel refresh.
   */
  private float refreshTimer;
  
  /**
   * Field initializers run after the TitledPopup constructor, so background2 already exists. This
   * strip comes first because infoPanel and distanceView are aligned against it.
   */
  private CCell headerCell = Widgets.wrapActor(this, new CCell()).size(918, 60).alpha(127).align(background2, CreateHelper.Align.CENTER_TOP, 0, -82).done();
  private TicketResourcePanel infoPanel = Widgets.wrapActor(this, new TicketResourcePanel()).align(headerCell, CreateHelper.Align.CENTER_RIGHT, -20, 0).done();
  BikeShowcase bikeMenu = Widgets.wrapActor(this, new BikeShowcase()).align(background2, CreateHelper.Align.BOTTOM_LEFT, 20, 173).done();
  /**
   * Anchored above bikeMenu, so it must be declared after it.
   */
  BikeStatsPanel bikeStats = Widgets.wrapActor(this, new BikeStatsPanel()).align(bikeMenu, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 50).done();

  private CCell raceCell = Widgets.wrapActor(this, new CCell()).size(918, 100).alpha(127).align(background2, CreateHelper.Align.CENTER_BOTTOM, 0, 30).done();
  MenuButton raceButton = Widgets.wrapActor(this, new MenuButton()).align(raceCell, CreateHelper.Align.CENTER_RIGHT, -10, 0).done(MenuButtonType.RACE);
  private CCell menuCell = Widgets.wrapActor(this, new CCell()).size(260, 380).alpha(127).align(background2, CreateHelper.Align.CENTER_RIGHT, -20, -8).done();
  /**
   * Stages are passed in descending order, SEVEN first, and that is the item order the menu
   * receives.
   */
  private ViewItemsMenu<TournamentStage, TournamentStageItem> stageMenu =
   (ViewItemsMenu) Widgets.wrapActor(this, new ViewItemsMenu<TournamentStage, TournamentStageItem>(TournamentStageItem.class)).align(menuCell, CreateHelper.Align.CENTER).done(
     new TournamentStage[]{TournamentStage.SEVEN, TournamentStage.SIX, TournamentStage.FIVE, TournamentStage.FOUR, 
     TournamentStage.THREE, TournamentStage.TWO, TournamentStage.ONE}
     );
  private DistanceItem distanceView = Widgets.wrapActor(this, new DistanceItem()).align(headerCell, CreateHelper.Align.CENTER_LEFT, 20, 0).done();
  
  public RaceTournamentScreen() {
    super("", 950, 700);
    stageMenu.setItemsOffset(5);
    bikeMenu.setSelectionListener(new Callback() {
      @Override
      public void call(Object bike) {
        // The callback delivers an Object, so the cast assumes the showcase only reports Bike
        // selections.
        bikeStats.showBike((Bike) bike);
      }
    });
    raceButton.addListener(new Click() {
      @Override
      public void click() {
        // The race is loaded only when chargeResource returns true for the button's price; otherwise
        // the press does nothing.
        if (App.get(PlayerApi.class).chargeResource(raceButton.getValue())) {
            RaceOptions r = new RaceOptions();
            // The bike saved here is what onShow re-selects next time, if it belongs to that
            // show's level.
            playerBike = bikeMenu.getSelected();
            r.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, playerBike);
            App.get(RaceLoaderApi.class).loadRace(raceDistance, GameMode.TOURNAMENT, r);
        }
      }
    });
    // The price the click handler charges, via getValue: one ticket per race.
    raceButton.setValue(new ResourceValue(ResourceType.TICKET, 1));
  }
  
  /**
   * Selects the item whose model matches the given stage. Each item then gets true when its own
   * stage value is strictly lower. For example, if the given stage's value were 4, items valued 1
   * to 3 get true and 4 to 7 get false.
   */
  public void filterByStage(TournamentStage stage) {
    Selections.selectByModel(stage, stageMenu.getViewItems());
    for (TournamentStageItem v : stageMenu.getViewItems()) {
      v.updateReward(v.getModel().getValue() < stage.getValue());
    }
  }
  
  @Override
  public void act(float delta) {
    super.act(delta);
    // refresh the info panel twice a second
    if ((refreshTimer += delta) > 0.5f) {
      infoPanel.refresh();
      refreshTimer  = 0;
    }
  }
  
  @Override
  protected void onShow() {
    super.onShow();
    // The distance view is shown selected but untouchable, so it acts only as a label.
    raceDistance = (Distance) getParameter("RACE_DISTANCE");
    distanceView.setDistance(raceDistance); distanceView.setSelected(true);
    distanceView.setTouchable(Touchable.disabled);
 
    // RACE_LEVEL must be supplied, because unboxing a null Integer throws here.
    raceLevel = (Integer) getParameter("RACE_LEVEL");
    setTitle(String.format("%s %d", LocaleManager.getString((short) 236), raceLevel));
    List<Bike> bikesByLevel = App.get(PlayerApi.class).getBikesByLevel(raceLevel); 
    // The showcase gets the level's list before select, so the selection below is made from the
    // linked bikes.
    bikeMenu.link(bikesByLevel);
    // playerBike is kept across shows. Only when it is null or not in the level's list does the
    // first bike of the level get picked, and get(0) throws if the player has no bike at that level.
    if (playerBike == null || !bikesByLevel.contains(playerBike)) playerBike = bikesByLevel.get(0); 
    bikeStats.showBike(playerBike);
    bikeMenu.select(playerBike);
    
    // A missing TOURNAMENT_STAGE parameter reaches filterByStage as null.
    filterByStage((TournamentStage) getParameter("TOURNAMENT_STAGE"));
  }

  public int getRaceLevel() {
    return raceLevel;
  }
}
