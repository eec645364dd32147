package com.telrilin.bikes.screen;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.api.FriendsApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.records.CategoryMenu;
import com.telrilin.bikes.ui.components.records.FriendList;
import com.telrilin.bikes.ui.components.records.RecordPanel;

import java.util.List;

/**
 * Lists friends or players met, with a record panel for the selected entry and buttons to race,
 * add or remove. The wait overlay is shown before each request and hidden by its result callback.
 */
public class FriendsScreen extends BaseMenuScreen {
    CategoryMenu categories = Widgets.wrapActor(this, new CategoryMenu()).align(CreateHelper.Align.CENTER_TOP, 0, -90).done();
	/**
	 * Later widgets align against earlier fields, so field order is layout order. This cell hangs
	 * below the category menu, and the divider, separator, list and record panel are placed on it.
	 */
	private CCell listContainer = Widgets.wrapActor(this, new CCell()).size(ViewportConfig.portraitWidth, 500).color(127).align(categories, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).done();
	private CImage divider = Widgets.newImageWithAsset(this, Region.controls_unscaled.table_divider_PATCH).size(0, 500).align(listContainer, CreateHelper.Align.CENTER_TOP, -5, 0).done();
	private CCell separator = Widgets.wrapActor(this, new CCell()).align(listContainer, CreateHelper.Align.CENTER_TOP).size(ViewportConfig.portraitWidth, 3).color(-7732993).done();

    FriendList friendsList = Widgets.wrapActor(this, new FriendList()).align(listContainer, CreateHelper.Align.CENTER_LEFT).done();
    RecordPanel opponentSelector = Widgets.wrapActor(this, new RecordPanel()).align(listContainer, CreateHelper.Align.CENTER_RIGHT).done();
    MenuButton raceButton = Widgets.wrapActor(this, new MenuButton()).align(bottomBar, CreateHelper.Align.CENTER_RIGHT, -40, 0).hide().done(MenuButtonType.RACE);
    /**
     * Sits centred on the race button; FriendsScreen$6 shows either this label or the button for
     * the chosen record.
     */
    CLabel countLabel = Widgets.newLabel(this, Fonts.nulshock_21).color(-284946433).size(300, 100).align(raceButton, CreateHelper.Align.CENTER).contentAlign(CreateHelper.CAlign.CENTER).hide().done();

    MenuButton addFriendButton = Widgets.wrapActor(this, new MenuButton()).align(bottomBar, CreateHelper.Align.CENTER_LEFT, 20, 0).done(MenuButtonType.ADD_FRIEND);
    MenuButton removeFriendButton = Widgets.wrapActor(this, new MenuButton()).align(addFriendButton, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 20, 0).hide()
            .done(MenuButtonType.REMOVE_FRIEND);

	/**
	 * Listeners are attached before the starting category is chosen. PLAYERS_MET is the category
	 * the screen opens with.
	 */
	public FriendsScreen() {
        raceButton.addListener(new FriendsScreen$1(this));
        categories.setCallback(new FriendsScreen$3(this));
        addFriendButton.addListener(new FriendsScreen$4(this));
        removeFriendButton.addListener(new FriendsScreen$5(this));
        opponentSelector.setCallback(new FriendsScreen$6(this));
        friendsList.setCallback(new FriendsScreen$7(this));
        categories.selectCategory(FriendsApi.FriendsCategoryType.PLAYERS_MET);
	}

    /**
     * Shows the wait overlay and asks for the list of that category. FriendsScreen$9 or
     * FriendsScreen$10 hides the overlay again. Any other category does nothing and leaves the
     * overlay as it is.
     */
    void loadCategory(FriendsApi.FriendsCategoryType category) {
        switch (category) {
            case FRIENDS : {
                waitOverlay.show();
                AppCore.getService(FriendsApi.class).getFriendsList(new FriendsScreen$9(this));
                break;
            }
            case PLAYERS_MET: {
                waitOverlay.show();
                AppCore.getService(FriendsApi.class).getPlayersMetList(new FriendsScreen$10(this));
                break;
            }
            default:
        }
    }

    /**
     * Called after every list load, add or remove. A null or empty model counts as no friends.
     */
    static void refreshButtons(FriendsScreen screen) {
        FriendsApi.FriendsCategoryType selCategory = screen.categories.getSelected();
        boolean hasFriends = screen.friendsList.getModel() != null && ((List) screen.friendsList.getModel()).size() > 0;
        boolean friendsSelected = selCategory == FriendsApi.FriendsCategoryType.FRIENDS;
        // Remove gets true only in FRIENDS with at least one entry.
        UiHelper.setVisible(friendsSelected && hasFriends, screen.removeFriendButton);
        // Add gets true in FRIENDS even with an empty list, so a first friend can be added. In
        // PLAYERS_MET it needs entries, because FriendsScreen$4 reads the selected entry there.
        UiHelper.setVisible((friendsSelected || hasFriends), screen.addFriendButton);

        UiHelper.setVisible(hasFriends, screen.opponentSelector);
        // Race and its bike-level note belong to a record; with no entry there is none to race.
        if (!hasFriends) UiHelper.setVisible(false, screen.raceButton, screen.countLabel);
    }

    @Override
    public final void show() {
        super.show();
        backButtonCell.toFront();
        backButton.toFront();
        loadCategory(categories.getSelected());
    }
}
