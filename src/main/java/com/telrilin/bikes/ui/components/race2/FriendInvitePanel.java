/*
 * Adds an add-friend button to a game mode item. Clicking it opens a popup; a name the popup
 * returns through its "call" parameter goes to the friends service, and a toast appears once the
 * service answers with a list.
 */
package com.telrilin.bikes.ui.components.race2;

import com.telrilin.bikes.api.ToastApi;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.FriendsApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.screen.popup.AddFriendPopup;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callable;
import com.telrilin.bikes.ui.components.friends.FriendRowData;
import cm.common.util.Callback;

import java.util.List;

public final class FriendInvitePanel extends GameModeItem {
    /**
     * Starts hidden and sits 20 units below descriptionLabel, which comes from GameModeItem.
     */
    private MenuButton inviteButton = Widgets.wrapActorOn(this, new MenuButton()).align(descriptionLabel, Align.OUTSIDE_CENTER_BOTTOM, 0, -20).hide().done(MenuButtonType.ADD_FRIEND);
    private CLabel inviteLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).align(inviteButton, Align.OUTSIDE_CENTER_BOTTOM, 0, -20).hide().done();

    {
        inviteButton.addListener(new Click() {
            @Override
            public void click() {
                TitledPopup popup = new AddFriendPopup();
                // The popup returns its result through this callback. The parameter is cast to
                // String, so any other type throws ClassCastException, and a null name is ignored.
                popup.setParameters("call", new Callback() {
                    @Override
                    public void call(final Object param) {
                        final String name = (String) param;
                        if (name != null) {
                            // name is final so the nested callback can use it in the toast text.
                            AppCore.getService(FriendsApi.class).addFriend(name, new Callable.CP<List<FriendRowData>>() {
                                @Override
                                public void call(List<FriendRowData> friendRows) {
                                    // A null list shows nothing; any non-null list, even an empty
                                    // one, shows the toast.
                                    if (friendRows != null) {
                                        AppCore.getService(ToastApi.class).showToast(name + " added");
                                    }
                                }
                            });
                        }
                    }
                });
                // The popup is shown only after its callback is set, so the callback is in place
                // before the popup can return a result.
                AppCore.getService(ScreenApi.class).showPopup(popup);
            }
        });
    }

    @Override
    public void refresh() {
        super.refresh();
    }
}
