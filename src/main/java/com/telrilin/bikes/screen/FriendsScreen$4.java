package com.telrilin.bikes.screen;

import cm.common.gdx.app.AppCore;

import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.FriendsApi;
import com.telrilin.bikes.screen.popup.AddFriendPopup;
import com.telrilin.bikes.screen.popup.TitledPopup;

/**
 * Add button listener. FRIENDS asks for a name in a popup; PLAYERS_MET adds the selected player by
 * name.
 */
final class FriendsScreen$4 extends Click {
    final FriendsScreen screen;
    FriendsScreen$4(FriendsScreen screen) {
        super();
        this.screen = screen;
    }
    @Override
    public final void click() {
        FriendsApi.FriendsCategoryType cat = screen.categories.getSelected();
        switch (cat) {
            case FRIENDS : {
                TitledPopup popup = new AddFriendPopup();
                popup.setParameters("call", new FriendsScreen$4$1(this));
                screen.screenApi.showPopup(popup);
                // Returning here keeps the FRIENDS path out of the PLAYERS_MET case.
                return;
            }
            case PLAYERS_MET : {
                String playerName = screen.friendsList.getSelected().playerName;
                screen.waitOverlay.show();
                // Both add paths report through FriendsScreen$8, which hides the overlay.
                AppCore.getService(FriendsApi.class).addFriend(playerName, new FriendsScreen$8(screen, playerName));
            }
        }
    }
}
