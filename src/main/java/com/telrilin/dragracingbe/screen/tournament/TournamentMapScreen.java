/*
 * Builds the tournament map screen. The constructor adds a map image, leaderboard buttons, an
 * optional location or event pop-up and a sale banner. Each show rebuilds one icon, pin and level
 * label per MapLocation, with a state derived from GameModel. The static selectedLocation and
 * selectionPending carry the player's choice across screen instances and decide which pop-up the
 * constructor adds. keyDown clears both on Back or Escape and closes one open pop-up. mapItems and
 * mapLabels track the actors show adds, so the next show can remove them before rebuilding.
 */
package com.telrilin.dragracingbe.screen.tournament;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telrilin.dragracing.api.ApiRegistry;
import com.telrilin.dragracing.api.BillingData;
import com.telrilin.dragracing.api.billing.BillingInfo;
import com.telrilin.dragracingbe.ServiceLocator;
import com.telrilin.dragracingbe.SystemSettings;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenDescriptor;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.game.CarTuning;
import com.telrilin.dragracingbe.model.Event;
import com.telrilin.dragracingbe.model.GameModel;
import com.telrilin.dragracingbe.model.MapLocation;
import com.telrilin.dragracingbe.model.MapLocationState;
import com.telrilin.dragracingbe.screen.MenuScreen;
import com.telrilin.dragracingbe.screen.components.ResultsHeader;
import com.telrilin.dragracingbe.screen.components.listeners.ScreenSwitchListener;
import com.telrilin.dragracingbe.settings.GameSettings;
import com.telrilin.dragracingbe.ui.widgets.ActorLayout;
import com.telrilin.dragracingbe.ui.widgets.ImageActor;
import com.telrilin.dragracingbe.ui.widgets.StyledLabel;

import java.util.ArrayList;
import java.util.List;

public class TournamentMapScreen extends MenuScreen {
    /**
     * Static, so a selection survives re-creation of the screen; it is read by the constructor and
     * cleared by keyDown.
     */
    static MapLocation selectedLocation = null;
    static boolean selectionPending = false;
    BillingBanner promoBanner;
    LocationInfoPopup locationPopup;
    EventInfoPopup eventPopup;
    private List<ImageActor> mapItems = new ArrayList(10);
    private List<Actor> mapLabels = new ArrayList<Actor>(10);

    public TournamentMapScreen() {
        addTopBackground();
        setTitle("TOURNAMENT");
        super.buildBackground();
        ImageActor map = new ImageActor(Assets.getRegion("MenuCareerAtlas", "careerMap"));
        map.setSize(800, 406);
        addActor2(map);
        // The decor layer appears only while an event is active and the last event is CHRISTMAS.
        if (GameSettings.isEventActive() && Event.getLastEvent() == Event.CHRISTMAS) {
            addActor2(new ImageActor(Assets.getRegion("christmas_map_back", "mapDecor")));
        }

        // leaderboard button
        DailyTopButton leaderboardButton = new DailyTopButton(this, "DAILY TOP", new ScreenSwitchListener(ScreenDescriptor.TOURNAMENT_LEADER_BOARD_SCREEN));
        // Centred horizontally on the 800-px map: x = (800 - width) / 2, near the bottom at y 12.
        leaderboardButton.setPosition((800 - leaderboardButton.getWidth()) / 2, 12);
        addActor2(leaderboardButton);

        // With the event leaderboard enabled, the daily button shifts left by half its width plus
        // 10. A second button follows, taken from the "dailyTop" atlas while an event is active
        // and from "weeklyTop" otherwise, using the lowercased event name plus "_btn" as the
        // region.
        if (GameSettings.isEventLeaderboardEnabled()) {
            leaderboardButton.setX(leaderboardButton.getX() - (leaderboardButton.getWidth() / 2 + 10));
            String atlasName = "weeklyTop";
            if (GameSettings.isEventActive()) {
                atlasName = "dailyTop";
            }
            ImageActor event = new ImageActor(Assets.getRegion(Event.getLastEvent().name().toLowerCase() + "_btn", atlasName));
            ActorLayout.layoutRow(20, new Actor[]{leaderboardButton, event});
            event.setClickListener(new ScreenSwitchListener(ScreenDescriptor.TOURNAMENT_EVENT_LEADER_BOARD_SCREEN));
            addActor2(event);
        }

        // show race info pop-up
        boolean canBeStarted = false;
        // The pop-up opens only if some owned car has the selected location's level. Otherwise
        // nothing opens, and the selection stays set.
        if (selectedLocation != null) {
        	 for(CarTuning car : (GameModel.getInstance().getCars())) {
        		 if(car.getLevel() == selectedLocation.getLevel()) canBeStarted  = true;
        	 }
        	 if(canBeStarted) {
        		 try {
                     locationPopup = new LocationInfoPopup(selectedLocation);
                     addActor2(locationPopup);
                 } catch (Throwable error) {
                     error.printStackTrace();
                 }
        	 }
           
        } else if (selectionPending) {
            eventPopup = new EventInfoPopup();
            addActor2(eventPopup);
        }
        // billing
        ServiceLocator.get(ApiRegistry.class).get(BillingData.class);
        // The sale banner is shown unless this is the full version or a purchase exists.
        boolean shouldShowSale = !(SystemSettings.isFullVersion() || BillingInfo.hasPurchases());
        if (shouldShowSale) {
            promoBanner = new BillingBanner();
            addActor2(promoBanner);
        }
    }

    @Override
    public boolean keyDown(int keycode) {

        // Back or Escape clears both selections even when no pop-up is open. The location pop-up
        // is checked before the event pop-up, and only one is closed per key press. With neither
        // on stage, handling falls through to super.keyDown.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            selectedLocation = null;
            selectionPending = false;
            if (locationPopup != null && locationPopup.getStage() != null) {
                locationPopup.remove();
                return true;
            }
            if (eventPopup != null && eventPopup.getStage() != null) {
                eventPopup.remove();
                return true;
            }
        }

        return super.keyDown(keycode);
    }

    @Override
    public final void onScreenEvent(ScreenEvent screenEvent) {
    }

    @Override
    public void show() {
        super.show();
        // Removing the previous show's actors keeps repeated shows from stacking duplicate icons,
        // pins and labels.
        for (ImageActor item : mapItems) {
            item.remove();
        }
        mapItems.clear();
        for (Actor item : mapLabels) {
            item.remove();
        }
        mapLabels.clear();
        for (MapLocation mapLocation : MapLocation.values()) {
            // The state is LOCKED with no cars for the level. It is PROGRESS when findStage finds
            // a non-event stage at 200, 400 or 800 for that level, and CURRENT otherwise. Example:
            // with cars at level 2 and a stage only at 400, the state is PROGRESS.
            if (GameModel.getInstance().getCarsForLevel(mapLocation.getLevel()).size() <= 0) {
                mapLocation.setState(MapLocationState.LOCKED);
            } else {
                int level = mapLocation.getLevel();
                Event event = Event.NO_EVENT;
                GameModel model = GameModel.getInstance();
                boolean state = model.findStage(event, level, 200, true) != null
                        || model.findStage(event, level, 400, true) != null
                        || model.findStage(event, level, 800, true) != null;
                if (state) {
                    mapLocation.setState(MapLocationState.PROGRESS);
                } else {
                    mapLocation.setState(MapLocationState.CURRENT);
                }
            }
            ImageActor mapIcon = new ImageActor(mapLocation.getState().getIcon());
            mapIcon.setPosition(mapLocation.getMapX(), mapLocation.getMapY());
            mapItems.add(mapIcon);
            addActor2(mapIcon);
            // add events
            // reg event for each track icon
            LocationClickListener clickHandler = new LocationClickListener(this, mapLocation);
            mapIcon.setClickListener(clickHandler);
            mapIcon.setTouchPadding(-1);
            // add pin
            ImageActor pin = new ImageActor(Assets.getRegion("mainMenuTexture2", "lvlPin"));
            // The pin is centred over the icon, x = iconX - (pinW - iconW) / 2, so a 50-px pin
            // over a 40-px icon at 100 lands at 95. Its bottom sits a quarter of its height below
            // the icon's top.
            pin.setPosition(mapIcon.getX() - (pin.getWidth() - mapIcon.getWidth()) / 2, mapIcon.getY() + mapIcon.getHeight() - pin.getHeight() / 4);
            mapItems.add(pin);
            addActor2(pin);
            // Sharing the handler makes a tap on the pin act like a tap on the icon.
            pin.setClickListener(clickHandler);
            StyledLabel label = new StyledLabel("lvl " + mapLocation.getLevel(), "play-bold-18");
            // The label is centred on the pin, then nudged 1 px right and 6 px up.
            ActorLayout.alignCenter(pin, label);
            label.setX(label.getX() + 1);
            label.setY(label.getY() + 6);
            mapLabels.add(label);
            addActor2(label);
        }
        // add event button
        if (GameSettings.isEventActive()) {
            ImageActor eventButton = new ImageActor(Assets.getRegion(Event.getLastEvent().name().toLowerCase() + "_btn", "pin"));
            eventButton.setPosition(100, 300);
            // Tracked in mapItems, so the next show removes this button as well.
            mapItems.add(eventButton);
            addActor2(eventButton);
            eventButton.setClickListener(new PinClickListener(this));
            //jiggle effect
            eventButton.addAction(com.badlogic.gdx.scenes.scene2d.a.a.a(com.badlogic.gdx.scenes.scene2d.a.a.a(
                    com.badlogic.gdx.scenes.scene2d.a.a.a(0.0F, 5.0F, 0.2F, null),
                    com.badlogic.gdx.scenes.scene2d.a.a.a(0.0F, -5.0F, 0.2F, null),
                    com.badlogic.gdx.scenes.scene2d.a.a.a(0.2F),
                    com.badlogic.gdx.scenes.scene2d.a.a.a(0.0F, 5.0F, 0.2F, null),
                    com.badlogic.gdx.scenes.scene2d.a.a.a(0.0F, -5.0F, 0.2F, null),
                    com.badlogic.gdx.scenes.scene2d.a.a.a(0.5F))));
        }
        // Removing and re-adding an open pop-up moves it to the end of the stage's children, so it
        // draws above the map items rebuilt in this call.
        if (locationPopup != null && locationPopup.getStage() != null) {
            locationPopup.a();
            locationPopup.remove();
            addActor2(locationPopup);
        }
        if (eventPopup != null && eventPopup.getStage() != null) {
            eventPopup.a();
            eventPopup.remove();
            addActor2(eventPopup);
        }

        new ResultsHeader();
    }

}
