/*
 * Builds the lobby screen: a toolbar, two race panels, a popup panel, an info menu and a stack of
 * side menus, with the lobby menu always at the bottom of the stack. Click listeners and the back
 * and D-pad keys move between menus through pushScreen and popScreen, which also move one shared
 * vertical bar onto whichever menu is on top. When the screen is hidden, it records the class of
 * the top menu in a static field, and the next instance reopens that menu from its constructor. On
 * each show it runs one-time events in a fixed order: a free wheel spin, a shake of the quests
 * button, news or offers, the daily reward, the promo dialog and a notice.
 */
package com.telrilin.dragracingbe.screen.mainmenu;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.telrilin.dragracing.api.AppStateApi;
import com.telrilin.dragracing.api.BillingData;
import com.telrilin.dragracing.api.BillingData.BillingProvider;
import com.telrilin.dragracing.api.FeaturesApi;
import com.telrilin.dragracing.api.StorageApi;
import com.telrilin.dragracingbe.ServiceLocator;
import com.telrilin.dragracingbe.config.GameSettings;
import com.telrilin.dragracingbe.profile.PlayerProfile;
import com.telrilin.dragracingbe.ui.actors.ImageActor;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenDescriptor;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.model.Event;
import com.telrilin.dragracingbe.model.GameModel;
import com.telrilin.dragracingbe.offers.OffersManager;
import com.telrilin.dragracingbe.screen.MenuScreen;
import com.telrilin.dragracingbe.screen.dialogs.DailyRewardDialog;
import com.telrilin.dragracingbe.screen.dialogs.Dialog;
import com.telrilin.dragracingbe.screen.dialogs.NoticeDialog;
import com.telrilin.dragracingbe.screen.dialogs.PromoDialog;
import com.telrilin.dragracingbe.screen.widgets.BikeSelector;
import com.telrilin.dragracingbe.screen.widgets.BikeWidget;
import com.telrilin.dragracingbe.screen.widgets.InfoMenu;
import com.telrilin.dragracingbe.screen.widgets.MenuWidget;
import com.telrilin.dragracingbe.screen.widgets.RaceWidget;
import com.telrilin.dragracingbe.screen.widgets.ToolbarWidget;
import com.telrilin.dragracingbe.screen.widgets.listeners.OpenScreenListener;

import java.util.Stack;

public class MainMenuScreen extends MenuScreen {
  private final GameModel gameData = GameModel.getInstance();
  /**
   * The lobby menu is pushed first and popScreen never removes it, so peek() always has a menu to
   * return.
   */
  private final Stack<MenuWidget> screenStack = new Stack<MenuWidget>();
  private ImageActor promoButton;
  private final ImageActor dailyQuestsButton;
  final RaceWidget leftPanel;
  /**
   * Starts hidden; the D-pad and refresh code act on each panel only while it is visible.
   */
  private final RaceWidget rightPanel;
  private ImageActor verticalBar;

  public MainMenuScreen() {
    initScreen();
    setTitle("LOBBY");
    super.buildBackground();
    Event lastEvent = Event.getLastEvent();
    // The promo button exists only while promos are enabled and the last event's special costume
    // is not bought; later code checks it for null.
    if (GameSettings.isPromoEnabled() && !lastEvent.getSpecialCostume().isBought()) {
      promoButton = new ImageActor(Assets.getRegion(lastEvent.name().toLowerCase() + "_btn", "promoButton"));
      promoButton.setPosition(5.0F, 230.0F);
      promoButton.setClickListener(new PromoClickListener(this, lastEvent));
      addActor2(promoButton);
    }

    dailyQuestsButton = new ImageActor(Assets.getRegion("dailyQuests", "icon"));
    dailyQuestsButton.setPosition(10.0F, 340.0F);
    dailyQuestsButton.setClickListener(new OpenScreenListener(ScreenDescriptor.DAILY_QUESTS_SCREEN));
    addActor2(dailyQuestsButton);
    // The quests button stays hidden when the feature is off, because updateButtonVisibility only
    // changes it when "Quests" is enabled.
    dailyQuestsButton.setVisible(ServiceLocator.get(FeaturesApi.class).isEnabled("Quests"));

    // top bar
    final ToolbarWidget toolbar = new ToolbarWidget();
    toolbar.setPosition(25.0F, 8.0F);
    // Shifts the toolbar content 15 units right so it clears the promo button.
    if (null != promoButton) toolbar.getContent().setX(toolbar.getContent().getX() + 15.0F);
    addActor2(toolbar);

    // panels
    leftPanel = new RaceWidget(true, false);
    leftPanel.setPosition(270.0F, 363.0F);
    addActor2(leftPanel);
    rightPanel = new RaceWidget(false, true);
    rightPanel.setPosition(270.0F, 363.0F);
    rightPanel.setVisible(false);
    addActor2(rightPanel);

    // screen stack
    final LobbyMenu lobbyMenu = new LobbyMenu(587, 1200);
    lobbyMenu.setWidth(213.0F);
    // Right-aligns the menu on an 800-wide layout: with width 213, x = 587; its top edge sits at y
    // = 330.
    lobbyMenu.setPosition(800 - lobbyMenu.getWidth(), 330.0F - lobbyMenu.getHeight());
    verticalBar = new ImageActor(Assets.getRegion("mainMenuTexture", "menuVertBar"));
    // The bar goes on the menu's right edge, and its y is set to minus the menu's y so its bottom
    // lands at the menu parent's origin; pushScreen and popScreen repeat this for each menu.
    verticalBar.setPosition(lobbyMenu.getWidth() - verticalBar.getWidth(), -lobbyMenu.getY());
    lobbyMenu.addActor(verticalBar);
    addActor2(lobbyMenu);
    screenStack.push(lobbyMenu);

    final PopupPanel dialog = new PopupPanel(20, -400);
    dialog.setPosition(dialog.getBaseX(), 248.0F);
    addActor2(dialog);

    // Without the NOOK billing provider the info menu gets height 560, and with it 615.
    boolean noNook = !ServiceLocator.get(StorageApi.class).get(BillingData.class).isProvider(BillingProvider.NOOK);
    final InfoMenu infoMenu = new InfoMenu(noNook ? 560 : 615, 1200);
    infoMenu.setPosition(760.0F - infoMenu.getWidth(), 25.0F);
    addActor2(infoMenu);

    GameMenu gameScreen  = (GameMenu) addWidget(new GameMenu((int)lobbyMenu.getX(), lobbyMenu.getBaseX()), false);
    // This runs after the lobby menu and the vertical bar exist, because pushScreen needs both,
    // and it restores the menu that was on top when the last instance was hidden.
    if (lastScreenClass==GameMenu.class) pushScreen(gameScreen);

    GarageMenu garageScreen  = (GarageMenu) addWidget(new GarageMenu((int)lobbyMenu.getX(), lobbyMenu.getBaseX(), dialog, infoMenu), false);
    if (lastScreenClass==GarageMenu.class) pushScreen(garageScreen);

    MenuWidget upgradesScreen = addWidget(new UpgradesMenu((int)lobbyMenu.getX(), lobbyMenu.getBaseX()), false);
    if (lastScreenClass==UpgradesMenu.class) pushScreen(upgradesScreen);

    CostumesMenu costumesScreen  = (CostumesMenu) addWidget(new CostumesMenu((int)lobbyMenu.getX(), lobbyMenu.getBaseX(), dialog), false);
    if (lastScreenClass==CostumesMenu.class) pushScreen(costumesScreen);

    bikeSelector = (BikeSelector) addWidget(new BikeSelector((int)lobbyMenu.getX(), lobbyMenu.getBaseX(), leftPanel, rightPanel), false);
    if (lastScreenClass==BikeSelector.class) pushScreen(bikeSelector);

    final BikeWidget bikeInfoWidget = new BikeWidget((int)lobbyMenu.getX(), lobbyMenu.getBaseX(), leftPanel);
    bikeInfoWidget.setWidth(213.0F);
    bikeInfoWidget.setPosition(lobbyMenu.getBaseX(), lobbyMenu.getY() - 50.0F);
    addActor2(bikeInfoWidget);
    // At most one of these checks matches, since lastScreenClass holds a single class.
    if (lastScreenClass==BikeWidget.class) pushScreen(bikeInfoWidget);

    // adjust listeners
    lobbyMenu.setOnGameClick(new OpenMenuListener(this, gameScreen));
    lobbyMenu.setOnBikesClick(new OpenMenuListener(this, bikeSelector));
    lobbyMenu.setOnUpgradesClick(new OpenMenuListener(this, upgradesScreen));
    gameScreen.setOnGarageClick(new OpenMenuListener(this, garageScreen));
    gameScreen.setOnCostumesClick(new OpenMenuListener(this, costumesScreen));
    bikeSelector.setOnInfoClick(new OpenMenuListener(this, bikeInfoWidget));
    bikeSelector.setOnSelect(new BikeSelectListener(this));
  }

  /**
   * Places each widget at its base x and at a height that grows 20 units per child; for example, 3
   * children give y = 310.
   */
  private MenuWidget addWidget(MenuWidget widget, boolean animate) {
    widget.setWidth(213.0F);
    widget.setPosition(widget.getBaseX(), widget.getChildren().size * 20 + 250);
    addActor2(widget);
    return widget;
  }

  /**
   * The fields are static so scheduleReward can be called with no screen shown; the next show()
   * consumes the pending reward.
   */
  private static boolean rewardPending = false;
  private static long rewardTime = 0;

  public static void scheduleReward(long evaluateTime){
    rewardTime = evaluateTime;
    rewardPending = true;
  }

  /**
   * Deactivates the current top menu before activating the new one, then moves the shared bar onto
   * it; in libGDX, addActor takes an actor away from its previous parent.
   */
  private void pushScreen(MenuWidget menuWidget) {
    updateButtonVisibility(menuWidget.getClass());
    screenStack.peek().deactivate();
    menuWidget.activate();
    verticalBar.setPosition(menuWidget.getWidth() - verticalBar.getWidth(), -menuWidget.getY());
    menuWidget.addActor(verticalBar);
    screenStack.push(menuWidget);
  }

  private void updateButtonVisibility(Class<? extends MenuWidget> c) {
    boolean visible = true;
    // The quests and promo buttons are hidden only on the costumes and garage menus.
    if (c == CostumesMenu.class || c == GarageMenu.class) visible = false;
    if (ServiceLocator.get(FeaturesApi.class).isEnabled("Quests")) dailyQuestsButton.setVisible(visible);
    if (promoButton != null) promoButton.setVisible(visible);
  }

  /**
   * Returns false only at the root menu. While either race panel is animating, nothing is popped
   * but it still returns true, so the back key is consumed.
   */
  final boolean popScreen() {
    if (screenStack.size() <= 1) return false;
    if (!leftPanel.isAnimating() && !rightPanel.isAnimating()) {
      screenStack.pop().deactivate();
      MenuWidget menuParents = screenStack.peek();
      updateButtonVisibility(menuParents.getClass());
      menuParents.activate();
      verticalBar.setPosition(menuParents.getWidth() - verticalBar.getWidth(), -menuParents.getY());
      menuParents.addActor(verticalBar);
    }
    return true;
  }

  BikeSelector bikeSelector;

  @Override
  public final void onTransition(ScreenEvent l) {
  }

  @Override
  public void hide() {
    super.hide();
    // Static, so a new MainMenuScreen can reopen this menu in its constructor.
    lastScreenClass = screenStack.peek().getClass();
  }

  @Override
  public boolean keyDown(int keyCode) {
    if (keyCode == Keys.BACK || keyCode == Keys.ESCAPE) {
      // At the root, popScreen returns false and the key falls through to super.keyDown.
      if (popScreen()) return true;
    } else if (keyCode == Keys.DPAD_UP) {
      MenuWidget t = screenStack.peek();
      t.selectPrevious();
      return true;
    } else if (keyCode == Keys.DPAD_DOWN) {
      MenuWidget t = screenStack.peek();
      t.selectNext();
      return true;
    } else if (keyCode == Keys.DPAD_LEFT) {
      // Left and right scroll both panels when both are visible.
      if (leftPanel.isVisible()) {
        leftPanel.scrollLeft();
      }
      if (rightPanel.isVisible()) {
        rightPanel.scrollLeft();
      }
      return true;
    } else if (keyCode == Keys.DPAD_RIGHT) {
      if (leftPanel.isVisible()) {
        leftPanel.scrollRight();
      }
      if (rightPanel.isVisible()) {
        rightPanel.scrollRight();
      }
      return true;
    }

    return super.keyDown(keyCode);
  }

  @Override
  public void show() {
    super.show();
    // Reactivates the top menu, which hide may have left inactive.
    if (screenStack.size() > 0) {
      MenuWidget menuWidget = screenStack.peek();
      menuWidget.activate();
    }

    AppStateApi billingManager = ServiceLocator.get(AppStateApi.class);
    boolean questsUnlocked = ServiceLocator.get(FeaturesApi.class).isEnabled("Quests");
    billingManager.refresh();

    // first start with quests available: grant a free spin of the wheel
    if (questsUnlocked && !gameData.isFreeSpinGranted() &&
        gameData.getQuestsState() == 0 && gameData.getTotalSpins() == 0 &&
        gameData.getQuests().size() == 0 &&
        billingManager.getLaunchCount() > 1) {

      // The granted flag is set and ServiceLocator.flush() is called before the spin fields change
      // and the wheel screen opens.
      gameData.setFreeSpinGranted(true);
      ServiceLocator.flush();

      gameData.setFreeSpins(1);
      gameData.setQuestsState(1);
      ScreenManager.getInstance().showScreen(ScreenDescriptor.SPIN_THE_WHEEL_SCREEN);
    } else {
      // Moving the quest state from 4 to 5 makes the shake run only once.
      if (gameData.getQuestsState() == 4 && dailyQuestsButton != null) {
        gameData.setQuestsState(5);
        // shake the daily quests button
        final SequenceAction action = Actions
            .sequence(Actions.moveBy(2.0F, 1.0F, 0.04F, null),
                Actions.moveBy(-4.0F, -2.0F, 0.08F, null),
                Actions.moveBy(4.0F, 2.0F, 0.08F, null),
                Actions.moveBy(-4.0F, -2.0F, 0.08F, null),
                Actions.moveBy(4.0F, 2.0F, 0.08F, null),
                Actions.moveBy(-4.0F, -2.0F, 0.08F, null),
                Actions.moveBy(2.0F, 1.0F, 0.04F, null),
                Actions.delay(0.6F));
        dailyQuestsButton.addAction(Actions.repeat(3, action));
      }

      if (leftPanel.isVisible()) leftPanel.refresh();
      if (rightPanel.isVisible()) rightPanel.refresh();


      // Build type 2 shows offers instead of the news dialog.
      if (2 != GameSettings.buildType) {
        Dialog d = new NewsDialog(this, "New bikes are added! Complete daily challenges and try your luck to earn precious parts! Build new bikes and ride them towards new records!", 600, 250);
        d.setTitle("HOT NEWS!!!");
        d.addButton("OK", new NewsDialogCloseListener(this, d));
      } else {
        ServiceLocator.get(OffersManager.class).showOffers();
      }

      // Seconds since the epoch, the same unit as the stored login, reward and promo times.
      long time = System.currentTimeMillis() / 1000;
      if (rewardPending) {
        // A gap of 172800 seconds (two days) or more since the last reward resets the streak to 0;
        // otherwise it grows by one and is capped at 4, so a streak of 4 stays 4.
        if (rewardTime >= gameData.getLastRewardTime() + 24 * 60 * 60 * 2) gameData.setRewardStreak(0);
        else gameData.setRewardStreak(Math.min(gameData.getRewardStreak() + 1, 4));
        gameData.setRewardCollected(false);
        gameData.setLastLoginTime(time);
        gameData.setLastRewardTime(rewardTime);
        // The flag is cleared so the dialog appears once for each scheduleReward call.
        rewardPending = false;
        new DailyRewardDialog(gameData.getRewardStreak());
      } else {
        ServiceLocator.get(StorageApi.class).get(BillingData.class);
      }

      // promo dialog, at most once a day
      if (GameSettings.isPromoEnabled()) {
        boolean gifted = Event.getLastEvent().getSpecialCostume().isBought();
        // The promo dialog appears at most once per 86400 seconds and is not shown once the
        // costume is bought.
        if (!gifted && (time >= gameData.getLastPromoTime() + 24 * 60 * 60 * 1)) {
          gameData.setLastPromoTime(time);
          new PromoDialog();
        }
      }
      // Once the costume is bought, the button is removed from the stage and set to null, so the
      // null checks elsewhere skip it.
      if (promoButton != null && Event.getLastEvent().getSpecialCostume().isBought()) {
        promoButton.remove();
        promoButton = null;
      }

      PlayerProfile.refresh();

      AppStateApi billing = ServiceLocator.get(AppStateApi.class);
      // The notice is shown once; the shown flag is set right after it is created.
      if (!billing.isNoticeShown()) {
        new NoticeDialog();
        billing.setNoticeShown();
      }
    }
  }

  /**
   * Null until the first hide(), so a first MainMenuScreen opens with only the lobby menu on its
   * stack.
   */
  private static Class<? extends MenuWidget> lastScreenClass = null;
}
