/*
 * Runs on its own thread, started by FriendsManager.registerFaceBookId. When the player is
 * registered with BikeNetwork it sends a user change carrying the new Facebook id, and only after
 * that call returns without RequestException does it update FriendsManager.faceBookId and
 * fbRegistered and save friends.svf. When the player is not registered nothing happens.
 */
package com.telrilin.dragracingbe.friends;

import com.telrilin.dragracingbe.c.BikeNetwork;
import com.seldavan.drbikes.DRBikesAPI.UserManager;
import com.seldavan.drbikes.exceptions.RequestException;
import com.seldavan.drbikes.thrift.UserChangeRequest;

final class FacebookIdRegistrar implements Runnable {
    final String fbId;

    FacebookIdRegistrar(String fbId) {
        this.fbId = fbId;
    }

    @Override
    public final void run() {
        if (BikeNetwork.isRegistered()) {
            try {
                System.out.println("FACEBOOK Register face book old id: " + FriendsManager.faceBookId + " new id: " + fbId);
                UserChangeRequest usr = new UserChangeRequest(BikeNetwork.getCredentials());
                usr.fb_id = fbId;
                // State is updated only after this call succeeds, so on failure the old id stays
                // stored and registerFaceBookId will try the same id again later.
                UserManager.changeUser(usr);
                System.out.println("FACEBOOK Register face book done new id: " + fbId);
                FriendsManager.faceBookId = fbId;
                FriendsManager.fbRegistered = true;
                FriendsManager.save();
            } catch (RequestException e) {
                System.out.println("FACEBOOK REGISTER EXCEPTION");
                System.out.println("Exception " + e.getErrorType().toString());
                e.printStackTrace();
            }
        }
    }

}
