/*
 * Runs the friends screen, where a category menu picks which list to request from FriendsApi: the
 * player's friends or the players met. The reply fills the left-hand list, a picked row is linked
 * into the record panel, and a picked record decides whether the race button or a bike-level note
 * shows. Add and remove requests show the wait overlay until their result callback hides it. Every
 * list reply ends in refreshButtons, which sets the buttons from the selected category and the
 * list's contents. The race button builds RaceOptions and loads a FRIENDS race, either at once or
 * after a bike picker.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callable;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.FriendsApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RaceLoaderApi;
import com.telrilin.bikes.api.RaceOptions;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.ToastApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.screen.popup.AddFriendPopup;
import com.telrilin.bikes.screen.popup.BikeSelectPopup;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.friends.FriendRaceData;
import com.telrilin.bikes.ui.components.friends.FriendRowData;
import com.telrilin.bikes.ui.components.records.CategoryMenu;
import com.telrilin.bikes.ui.components.records.FriendList;
import com.telrilin.bikes.ui.components.records.RecordPanel;

import java.util.List;

public class FriendsScreen extends BaseMenuScreen {
    /**
     * The layout chains from here: listContainer hangs below this menu, and the divider,
     * separator, friend list and record panel are aligned to listContainer, so moving the menu
     * moves all of them.
     */
    CategoryMenu categories = Widgets.wrapActor(this, new CategoryMenu()).align(CreateHelper.Align.CENTER_TOP, 0, -90).done();
	private CCell listContainer = Widgets.wrapActor(this, new CCell()).size(ViewportConfig.portraitWidth, 500).color(127).align(categories, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).done();
	/**
	 * The divider's height of 500 matches listContainer's, so a change to one needs the same
	 * change to the other.
	 */
	private CImage divider = Widgets.newImageWithAsset(this, Region.controls_unscaled.table_divider_PATCH).size(0, 500).align(listContainer, CreateHelper.Align.CENTER_TOP, -5, 0).done();
	private CCell separator = Widgets.wrapActor(this, new CCell()).align(listContainer, CreateHelper.Align.CENTER_TOP).size(ViewportConfig.portraitWidth, 3).color(-7732993).done();

    /**
     * The list sits on the left half of listContainer and the record panel on the right;
     * FriendSelectCallback links them when a row is picked.
     */
    FriendList friendsList = Widgets.wrapActor(this, new FriendList()).align(listContainer, CreateHelper.Align.CENTER_LEFT).done();
    RecordPanel opponentSelector = Widgets.wrapActor(this, new RecordPanel()).align(listContainer, CreateHelper.Align.CENTER_RIGHT).done();
    /**
     * Starts hidden; only RecordCallback shows it, once a record with a race time is picked and
     * the player owns a bike of that level.
     */
    MenuButton raceButton = Widgets.wrapActor(this, new MenuButton()).align(bottomBar, CreateHelper.Align.CENTER_RIGHT, -40, 0).hide().done(MenuButtonType.RACE);
    /**
     * Sits centred on the race button; RecordCallback shows either this label or the button for
     * the chosen record.
     */
    CLabel countLabel = Widgets.newLabel(this, Fonts.nulshock_21).color(-284946433).size(300, 100).align(raceButton, CreateHelper.Align.CENTER).contentAlign(CreateHelper.CAlign.CENTER).hide().done();

    MenuButton addFriendButton = Widgets.wrapActor(this, new MenuButton()).align(bottomBar, CreateHelper.Align.CENTER_LEFT, 20, 0).done(MenuButtonType.ADD_FRIEND);
    /**
     * Starts hidden and sits 20 to the right of the add button; refreshButtons shows it only in
     * FRIENDS with a non-empty list.
     */
    MenuButton removeFriendButton = Widgets.wrapActor(this, new MenuButton()).align(addFriendButton, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 20, 0).hide()
            .done(MenuButtonType.REMOVE_FRIEND);

	public FriendsScreen() {
        raceButton.addListener(new RaceButtonListener(this));
        categories.setCallback(new FriendsCategoryCallback(this));
        addFriendButton.addListener(new AddFriendButtonListener(this));
        removeFriendButton.addListener(new RemoveFriendButtonListener(this));
        opponentSelector.setCallback(new RecordCallback(this));
        friendsList.setCallback(new FriendSelectCallback(this));
        // No list is requested here; show() reads this selection back through getSelected and
        // loads it, so the first list comes in each time the screen is shown.
        categories.selectCategory(FriendsApi.FriendsCategoryType.PLAYERS_MET);
	}

    /**
     * Shows the wait overlay and asks for the list of that category. FriendsListResult or
     * PlayersMetListResult hides the overlay again. Any other category does nothing and leaves the
     * overlay as it is.
     */
    void loadCategory(FriendsApi.FriendsCategoryType category) {
        switch (category) {
            case FRIENDS : {
                waitOverlay.show();
                AppCore.getService(FriendsApi.class).getFriendsList(new FriendsListResult(this));
                break;
            }
            case PLAYERS_MET: {
                waitOverlay.show();
                AppCore.getService(FriendsApi.class).getPlayersMetList(new PlayersMetListResult(this));
                break;
            }
            default:
        }
    }

    /**
     * Sets the buttons from the selected category and the list's contents. For example, FRIENDS
     * with an empty list hides remove, shows add and hides the record panel, race button and note.
     * PLAYERS_MET with three entries hides remove, shows add and the panel, and leaves race and
     * note as RecordCallback set them.
     */
    static void refreshButtons(FriendsScreen screen) {
        FriendsApi.FriendsCategoryType selCategory = screen.categories.getSelected();
        // A null model counts as empty, the same as a list of size zero.
        boolean hasFriends = screen.friendsList.getModel() != null && ((List) screen.friendsList.getModel()).size() > 0;
        boolean friendsSelected = selCategory == FriendsApi.FriendsCategoryType.FRIENDS;
        UiHelper.setVisible(friendsSelected && hasFriends, screen.removeFriendButton);
        // Add gets true in FRIENDS even with an empty list, so a first friend can be added. In
        // PLAYERS_MET it needs entries, because AddFriendButtonListener reads the selected entry there.
        UiHelper.setVisible((friendsSelected || hasFriends), screen.addFriendButton);

        // Without entries there are no records to show, so the panel is hidden along with them.
        UiHelper.setVisible(hasFriends, screen.opponentSelector);
        // Race and its bike-level note belong to a record; with no entry there is none to race.
        if (!hasFriends) UiHelper.setVisible(false, screen.raceButton, screen.countLabel);
    }

    @Override
    public final void show() {
        super.show();
        // Brought to the front after super.show() so the back button draws above this screen's
        // widgets.
        backButtonCell.toFront();
        backButton.toFront();
        // The selected category is reloaded on every show, so a list changed elsewhere is fetched
        // again.
        loadCategory(categories.getSelected());
    }

    /**
     * Starts a friends race against the selected friend, using the distance and bike level of the
     * selected record.
     */
    static final class RaceButtonListener extends Click {
        final FriendsScreen screen;
        RaceButtonListener(FriendsScreen screen) {
            super();
            this.screen = screen;
        }
        @Override
        public final void click() {
            // A record is expected to be selected, because the button is only made visible by
            // RecordCallback.
            FriendRaceData record = screen.opponentSelector.getSelectedRecord();
            Distance distance = record.distance;
            int level = record.level;
            // RecordCallback shows the button only when hasBikeWithUpgradeLevel(level) holds, so
            // this list is expected to have at least one bike; the picker branch reads
            // bikes.get(0).
            List<Bike> bikes = AppCore.getService(PlayerApi.class).getBikesByLevel(level);
            RaceOptions options = new RaceOptions();
            String opponentId = screen.friendsList.getSelected().playerId;
            options.put(RacingApi.RaceOptionsKeys.OPPONENT_ID, (Object) opponentId);
            options.put(RacingApi.RaceOptionsKeys.OPPONENT_BIKE_LEVEL, level);
            // With exactly one bike at that level the race starts at once. Otherwise a picker opens
            // with the first bike preselected, and RaceBikeCallback starts the race.
            if (bikes.size() == 1) {
                options.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, bikes.get(0));
                AppCore.getService(RaceLoaderApi.class).loadRace(distance, GameMode.FRIENDS, options);
            } else {
                TitledPopup popup = new BikeSelectPopup();
                // The parameters are key and value pairs. The same options object goes to
                // RaceBikeCallback, which adds PLAYER_BIKE to it later.
                popup.setParameters("BIKE_LIST", bikes, "SELECTED_BIKE", bikes.get(0), "SELECTED_BIKE_LISTENER", new RaceBikeCallback(this, options, distance));
                screen.screenApi.showPopup(popup);
            }
        }
    }

    /**
     * Called by BikeSelectPopup with the chosen bike. It completes the options built in
     * RaceButtonListener, where opponent id and level are already set, and loads the friends race with
     * the stored distance.
     */
    static final class RaceBikeCallback implements Callback {
        final RaceButtonListener outer;
        final RaceOptions options;
        final Distance distance;
        RaceBikeCallback(RaceButtonListener outer, RaceOptions options, Distance distance) {
            this.outer = outer;
            this.options = options;
            this.distance = distance;
        }
        @Override
        public final void call(Object obj) {
            Bike bikeInstance = (Bike)obj;
            options.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, bikeInstance);
            // Same loadRace call as the one-bike path, so both paths start the race with identical
            // options apart from the bike.
            AppCore.getService(RaceLoaderApi.class).loadRace(distance, GameMode.FRIENDS, options);
        }
    }

    /**
     * Passes each category the menu selects on to loadCategory; param is expected to be a
     * FriendsCategoryType.
     */
    static final class FriendsCategoryCallback implements Callback {
        final FriendsScreen screen;
        FriendsCategoryCallback(FriendsScreen screen) {
            this.screen = screen;
        }
        @Override
        public final void call(Object param) {
            FriendsApi.FriendsCategoryType category = (FriendsApi.FriendsCategoryType)param;
    		screen.loadCategory(category);
        }
    }

    /**
     * In FRIENDS it opens a popup to type a name; in PLAYERS_MET it adds the selected player at
     * once, by name rather than by id.
     */
    static final class AddFriendButtonListener extends Click {
        final FriendsScreen screen;
        AddFriendButtonListener(FriendsScreen screen) {
            super();
            this.screen = screen;
        }
        @Override
        public final void click() {
            FriendsApi.FriendsCategoryType cat = screen.categories.getSelected();
            switch (cat) {
                case FRIENDS : {
                    TitledPopup popup = new AddFriendPopup();
                    // The popup hands the entered name to AddFriendNameCallback under the "call"
                    // key.
                    popup.setParameters("call", new AddFriendNameCallback(this));
                    screen.screenApi.showPopup(popup);
                    return;
                }
                case PLAYERS_MET : {
                    // Reads the selected row, so a row must be selected; refreshButtons hides this
                    // button whenever the list is empty.
                    String playerName = screen.friendsList.getSelected().playerName;
                    screen.waitOverlay.show();
                    // Both add paths report through AddFriendResult, which hides the overlay.
                    AppCore.getService(FriendsApi.class).addFriend(playerName, new AddFriendResult(screen, playerName));
                }
            }
        }
    }

    static final class AddFriendNameCallback implements Callback {
        final AddFriendButtonListener outer;
        AddFriendNameCallback(AddFriendButtonListener outer) {
            this.outer = outer;
        }
        @Override
        public final void call(Object arg) {
            String name = (String)arg;
            // A null name sends no request, and the overlay is not shown, so there is nothing for
            // AddFriendResult to hide.
            if (name != null) {
                outer.screen.waitOverlay.show();
                AppCore.getService(FriendsApi.class).addFriend(name, new AddFriendResult(outer.screen, name));
            }
        }
    }

    static final class RemoveFriendButtonListener extends Click {
        final FriendsScreen screen;
        RemoveFriendButtonListener(FriendsScreen screen) {
            super();
            this.screen = screen;
        }
        @Override
        public final void click() {
            // The overlay goes up before the request; RemoveFriendResult hides it when the reply
            // arrives.
            screen.waitOverlay.show();

            String id = screen.friendsList.getSelected().playerId;
            // The name is kept in the result callback so the toast can name the friend without
            // reading the list again.
            final String friendName = screen.friendsList.getSelected().playerName;
            AppCore.getService(FriendsApi.class).removeFriend(id, new RemoveFriendResult(this, friendName));
        }
    }

    /**
     * Gets the friends list left after the removal, or null, and hands the update to AppCore.post.
     * The overlay is hidden right away, before the posted update runs.
     */
    static final class RemoveFriendResult implements Callable.CP {
        final RemoveFriendButtonListener outer;
        final String name;
        RemoveFriendResult(RemoveFriendButtonListener outer, String name) {
            this.outer = outer;
            this.name = name;
        }
        @Override
        public final void call(Object param) {
            List friends = (List) param;
            AppCore.post(new RemoveFriendUpdate(this, friends));
            outer.screen.waitOverlay.hide();
        }
    }

    static final class RemoveFriendUpdate implements Runnable {
        final RemoveFriendResult outer;
        final List list;
        RemoveFriendUpdate(RemoveFriendResult outer, List list) {
            this.outer = outer;
            this.list = list;
        }
        @Override
        public final void run() {
            // A null list keeps the current list and shows no toast, but the buttons are still
            // refreshed. A name such as Rider1 gives the toast "Rider1 removed".
            if (list != null) {
                AppCore.getService(ToastApi.class).showToast(outer.name + " removed", new Object[0]);
                outer.outer.screen.friendsList.setFriends(list);
            }
            FriendsScreen.refreshButtons(outer.outer.screen);
        }
    }

    /**
     * Picks between the race button and the level note for the chosen record. If the time is
     * non-zero and a bike of that level is owned, the button shows. If the time is non-zero and no
     * such bike is owned, the note shows. A zero time hides both.
     */
    static final class RecordCallback implements Callback {
        final FriendsScreen screen;
        RecordCallback(FriendsScreen screen) {
            this.screen = screen;
        }
        @Override
        public final void call(Object param) {
            FriendRaceData entry = (FriendRaceData) param;
            boolean hasBike = AppCore.getService(PlayerApi.class).hasBikeWithUpgradeLevel(entry.level);
            UiHelper.setVisible((hasBike && entry.time != 0), screen.raceButton);
            // The localized format string gets the record's level as its one argument; the text is
            // set even when the label stays hidden.
            screen.countLabel.setText(String.format(LocaleManager.getString((short) 281), new Object[]{entry.level}));
            screen.countLabel.setVisible((entry.time != 0 && !hasBike));
        }
    }

    /**
     * Passes the picked row to the record panel, whose record selection then reaches
     * RecordCallback.
     */
    static final class FriendSelectCallback implements Callback {
        final FriendsScreen screen;
        FriendSelectCallback(FriendsScreen screen) {
            this.screen = screen;
        }
        @Override
        public final void call(Object param) {
            FriendRowData record = (FriendRowData)param;
            screen.opponentSelector.linkFriend(record);
        }
    }

    /**
     * Shared by both add paths. It posts the list returned for the add, or null, as an
     * AddFriendUpdate and hides the overlay.
     */
    static final class AddFriendResult implements Callable.CP {
        final FriendsScreen screen;
        final String name;
        AddFriendResult(FriendsScreen screen, String name) {
            this.screen = screen;
            this.name = name;
        }
        @Override
        public final void call(Object arg) {
            List value = (List) arg;
            AppCore.post(new AddFriendUpdate(this, value));
            screen.waitOverlay.hide();
        }
    }

    static final class AddFriendUpdate implements Runnable {
        final AddFriendResult outer;
        final List list;
        AddFriendUpdate(AddFriendResult outer, List list) {
            this.outer = outer;
            this.list = list;
        }
        @Override
        public final void run() {
            if (list != null) {
                // The category is switched before refreshButtons runs, since refreshButtons reads
                // the selected category to decide which buttons to show.
                outer.screen.categories.selectCategory(FriendsApi.FriendsCategoryType.FRIENDS);
                AppCore.getService(ToastApi.class).showToast(outer.name + " added", new Object[0]);
                // The returned list replaces the shown one, so after an add from PLAYERS_MET the
                // list shows friends.
                outer.screen.friendsList.setFriends(list);
            }
            FriendsScreen.refreshButtons(outer.screen);
        }
    }

    static final class FriendsListResult implements Callable.CP {
        final FriendsScreen screen;
        FriendsListResult(FriendsScreen screen) {
            this.screen = screen;
        }
        @Override
        public final void call(Object param) {
            List friends = (List)param;
            // A null reply keeps the current list, but the buttons are still refreshed and the
            // overlay hidden.
            if (friends != null) {
                screen.friendsList.setFriends(friends);
            }
            FriendsScreen.refreshButtons(screen);
            screen.waitOverlay.hide();
        }
    }

    /**
     * Posts the players-met list as a PlayersMetListUpdate and hides the overlay at once.
     */
    static final class PlayersMetListResult implements Callable.CP {
        final FriendsScreen screen;
        PlayersMetListResult(FriendsScreen screen) {
            this.screen = screen;
        }
        @Override
        public final void call(Object arg) {
            List value = (List)arg;
            AppCore.post(new PlayersMetListUpdate(this, value));
            screen.waitOverlay.hide();

        }
    }

    static final class PlayersMetListUpdate implements Runnable {
        final PlayersMetListResult outer;
        final List list;
        PlayersMetListUpdate(PlayersMetListResult outer, List list) {
            this.outer = outer;
            this.list = list;
        }
        @Override
        public final void run() {
            // A null list keeps the old entries; refreshButtons still runs so the buttons match
            // what is shown.
            if (list != null) {
                outer.screen.friendsList.setFriends(list);
            }
            FriendsScreen.refreshButtons(outer.screen);
        }
    }
}
