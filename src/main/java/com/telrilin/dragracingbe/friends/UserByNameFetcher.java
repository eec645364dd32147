/*
 * Looks up a player by name on the server, adds that player as a friend, saves, and then calls the
 * listener's callback with null. When offline it shows a message and returns without calling the
 * callback. A RequestException shows the server message and likewise adds nothing and skips the
 * callback.
 */
package com.telrilin.dragracingbe.friends;

import com.telrilin.dragracing.api.AvailabilityCheck;
import com.telrilin.dragracingbe.DialogCallbacks;
import com.telrilin.dragracingbe.DragRacingApp;
import com.seldavan.drbikes.DRBikesAPI.UserManager;
import com.seldavan.drbikes.exceptions.RequestException;
import com.seldavan.drbikes.thrift.GetUserRequest;
import com.seldavan.drbikes.thrift.UserResponse;

final class UserByNameFetcher implements Runnable {
    final NameEntryListener listener;
    final String name;

    UserByNameFetcher(NameEntryListener listener, String name) {
        this.listener = listener;
        this.name = name;
    }

    @Override
    public final void run() {
        GetUserRequest usr = new GetUserRequest();
        // The string concatenation turns a null name into the text "null".
        usr.name = "" + this.name;
        UserResponse resp;
        try {
            AvailabilityCheck availabilityCheck = DragRacingApp.getService(AvailabilityCheck.class);
            if (!availabilityCheck.isAvailable()) {
                DragRacingApp.getService(DialogCallbacks.class).showMessage("Network Unavailable", 1000);
                return;
            }
            resp = UserManager.getUser(usr);

            // ignoreIgnored is false, so a previously ignored uid can be re-added, and an existing
            // friend with this uid just has its fields updated.
            FriendsManager.addFriend(new Friend(resp.getUid(), resp.name, resp.country, FriendsManager.parseRates(resp.rates)), false);
            // addFriend saves only for new uids, so this save also persists updates to an existing
            // friend.
            FriendsManager.save();

            if (listener.callback != null) {
                listener.callback.accept(null);
            }
        } catch (RequestException e1) {
            DragRacingApp.getService(DialogCallbacks.class).showMessage(e1.getMessage(), 2000);
            e1.printStackTrace();
        }

    }
}
