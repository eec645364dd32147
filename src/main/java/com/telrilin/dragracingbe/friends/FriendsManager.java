/*
 * Holds static friend state: friends keyed by uid, a recent-player queue capped at 15, ignored
 * uids, the own uid and Facebook registration data, all saved together in friends.svf. The file
 * holds myUid, fbRegistered, the friend count and entries (without me), the recent count and
 * entries, the ignored count and uids, and the Facebook id. load must run first because it creates
 * me and puts it into the friends map, which getAllFriends and save depend on. Server lookups go
 * through UserManager.getUser and build Friend objects whose rates are collapsed by parseRates.
 */
package com.telrilin.dragracingbe.friends;

import com.telrilin.dragracing.api.AvailabilityCheck;
import com.telrilin.dragracing.api.RunnableDispatcher;
import com.telrilin.dragracingbe.DialogCallbacks;
import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.dialogs.DialogTypes;
import com.telrilin.dragracingbe.encoding.ByteEncoder;
import com.telrilin.dragracingbe.engine.FileStorage;
import com.telrilin.dragracingbe.model.Callback;
import com.telrilin.dragracingbe.model.PlayerData;
import com.telrilin.dragracingbe.model.XorCipher;
import com.telrilin.dragracingbe.c.BikeNetwork;
import com.seldavan.drbikes.DRBikesAPI.UserManager;
import com.seldavan.drbikes.exceptions.RequestException;
import com.seldavan.drbikes.thrift.GetUserRequest;
import com.seldavan.drbikes.thrift.UserResponse;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import lorvario.util.io.IOHelper;

public final class FriendsManager {
    /**
     * Stored in the friends map by load, skipped when saving, and always listed first by
     * getAllFriends.
     */
    private static FriendMeManager me;
    private static HashMap<Long, Friend> friends = new HashMap<Long, Friend>();
    static String faceBookId = "";
    static boolean fbRegistered = false;
    /**
     * Uids that addFriend skips when ignoreIgnored is true; the list may hold duplicates.
     */
    private static ArrayList<Long> ignoredUids = new ArrayList<Long>();
    private static long myUid = 0;
    /**
     * addAndEvict returns the element pushed out past 15 entries, and callers release its stored
     * races.
     */
    private static LimitedUniqElementsQueue<Friend> recentFriends = new LimitedUniqElementsQueue<Friend>(15);
    /**
     * Guards fetchFaceBookFriends against overlapping runs; FacebookFriendsCompletion clears it.
     */
    public static boolean loadingFriends = false;

    public static boolean isFbRegistered() {
        return fbRegistered;
    }

    public static long getMyUid() {
        return myUid;
    }

    public static void setMyUid(long uid) {
        myUid = uid;
    }

    public static void load() {
        me = new FriendMeManager();
        // me goes into the map before the file is read, which keeps save's size-minus-one count
        // consistent.
        storeFriend(me, false, false);
        FileStorage fs = DragRacingApp.getService(FileStorage.class);
        FileInputStream stream = fs.openFileInput("friends.svf");
        if (stream != null) {
            DataInputStream dp = new DataInputStream(stream);
            try {
                myUid = dp.readLong();
                fbRegistered = dp.readBoolean();

                {
                    int count = dp.readInt();
                    for (int i = 0; i < count; i++) {
                        Friend fr = new Friend();
                        fr.readFrom(dp);
                        storeFriend(fr, false, false);
                    }
                }


                {
                    int count = dp.readInt();
                    for (int i = 0; i < count; i++) {
                        Friend fr = new Friend();
                        fr.readFrom(dp);
                        // Recent entries whose uid is already a friend are dropped, and any entry
                        // evicted from the queue has its race file released.
                        if (!friends.containsKey(fr.getUid())) {
                            Friend removed = recentFriends.addAndEvict(fr);
                            if (removed != null) {
                                removed.release();
                            }
                        }
                    }
                }

                {
                    int count = dp.readInt();
                    for (int i = 0; i < count; i++) {
                        Long currentUid = dp.readLong();
                        ignoredUids.add(currentUid);
                    }
                }
                // If an earlier read fails, values already read stay set and the rest keep their
                // defaults.
                faceBookId = dp.readUTF();
                dp.close();
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IOHelper.safeClose(dp);
            }

        }
    }

    public static FriendMeManager getMe() {
        return me;
    }

    /**
     * Only players not already in friends are added to the recent list, and the file is saved on
     * every addition.
     */
    public static void addRecent(final long uid, final String name) {
        if (!friends.containsKey(uid)) {
            Friend evicted = recentFriends.addAndEvict(new Friend(uid, name, "--", 0));

            if (evicted != null) {
                evicted.release();
            }

            save();
        }
    }

    public static List<Friend> getRecent() {
        // An empty queue gives a new empty list instead of a subList call.
        return recentFriends.size() <= 0 ? new ArrayList<Friend>() : recentFriends.subList(0, recentFriends.size());
    }

    public static List<Friend> getAllFriends() {
        // me's name, rate and country are refreshed from current player data on each call.
        me.setName(BikeNetwork.getPlayerName());
        me.setRates(PlayerData.getInstance().getBestRate());
        me.setCountry(BikeNetwork.getCountry());

        ArrayList<Friend> allFriends = new ArrayList<Friend>();
        allFriends.add(me);
        for (Friend friend : friends.values()) {
            if (!friend.equals(me))
                allFriends.add(friend);
        }
        return allFriends;
    }

    public static void openNameEntry(Callback callback) {
        DialogCallbacks uiCallback = DragRacingApp.getService(DialogCallbacks.class);

        uiCallback.showInputDialog(DialogTypes.DIALOG_CHANGE_PLAYER_NAME, "", "", new NameEntryListener(callback), null);
    }

    /**
     * Moves a player from recent to friends; storeFriend runs with ignoreIgnored false, so an
     * ignored uid is still added. A null argument is logged but still passed to remove.
     */
    public static void removeRecent(Friend fr) {
        if (fr == null) {
            System.out.println("FRIEND is null");
        }

        if (recentFriends.remove(fr)) {
            storeFriend(fr, false, true);
        }
    }

    public static void addFriend(Friend fr, boolean ignoreIgnored) {
        storeFriend(fr, ignoreIgnored, true);
    }

    /**
     * For a uid already present, fields are copied into the existing object, which keeps its
     * store, and nothing is saved. A new uid is added unless ignoreIgnored is set and the uid is
     * ignored, and it is saved only when saveWithLoad is true.
     */
    private static void storeFriend(Friend fr, boolean ignoreIgnored, boolean saveWithLoad) {
        if (fr != null) {
            if (friends.containsKey(fr.getUid())) {
                friends.get(fr.getUid()).copyFrom(fr);
            } else if (!ignoreIgnored || !ignoredUids.contains(fr.getUid())) {
                friends.put(fr.getUid(), fr);
                if (saveWithLoad)
                    save();
            }
        }
    }

    public static void removeFriend(Friend fr) {
        if (fr != null) {
            // Only friends with a non-empty note are added to the ignore list; nothing is saved
            // here.
            if (!fr.getNote().equals("")) ignoredUids.add(fr.getUid());
            friends.remove(fr.getUid());
            fr.release();
        }
    }

    public static void registerFaceBookId(final String facebookID) {
        System.out.println("FACEBOOK setMyFaceBookID: " + facebookID);
        // A null, empty or already stored id does nothing; any other id is registered on a new
        // thread.
        if (facebookID == null || facebookID.equals("") || facebookID.equals(faceBookId)) return;
        new Thread(new FacebookIdRegistrar(facebookID)).start();
    }

    public static String encodeFbId(String fbId) {
        return ByteEncoder.encode(XorCipher.encrypt("XOR_KEY_PLACEHOLDER", fbId.getBytes()));
    }

    public static void fetchFaceBookFriends(final Runnable completeAction) {
        System.out.println("FACEBOOK getFaceBookFriends");
        // A call made while a fetch is running returns without posting completeAction.
        if (loadingFriends) return;
        AvailabilityCheck availabilityCheck = DragRacingApp.getService(AvailabilityCheck.class);
        if (!availabilityCheck.isAvailable()) {
            loadingFriends = false;
            DragRacingApp.getService(DialogCallbacks.class).showMessage("Network Unavailable", 1000);
            // When offline, completion is still posted so the caller can continue.
            DragRacingApp.postEvent(completeAction);
        } else {
            loadingFriends = true;
            RunnableDispatcher dispatcher = DragRacingApp.getService(RunnableDispatcher.class);
            dispatcher.post(new FacebookFriendsCompletion(completeAction));
        }
    }

    public static Friend fetchByFbId(String fbId) {
        GetUserRequest usr = new GetUserRequest();
        usr.fb_id = fbId;
        try {
            UserResponse resp = UserManager.getUser(usr);
            // Any RequestException gives null.
            return new Friend(resp.getUid(), resp.name, resp.country, parseRates(resp.rates));
        } catch (RequestException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Friend fetchByUid(Long uid) {
        GetUserRequest usr = new GetUserRequest();
        usr.uid = "" + uid;
        try {
            UserResponse resp = UserManager.getUser(usr);
            return new Friend(resp.getUid(), resp.name, resp.country, parseRates(resp.rates));
        } catch (RequestException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the largest of exactly ten "~"-separated integers, for example "1~4~2~0~0~0~0~0~0~9"
     * gives 9. Any other field count or a non-integer field gives 0, and because max starts at 0,
     * all-negative values also give 0.
     */
    static int parseRates(String rates) {
        int brate = 0;
        String rt[] = rates.split("~");
        if (rt.length == 10) {
            try {
                int max = 0;
                for (String s : rt) {
                    max = Math.max(max, Integer.parseInt(s));
                }
                brate = max;
            } catch (Exception ignored) {
            }
        }
        return brate;
    }

    /**
     * Releases stored races for every friend except me and fr, and for every recent entry except
     * fr.
     */
    public static void releaseOthers(Friend fr) {
        for (Friend friend : friends.values()) {
            if (!friend.equals(me) && !friend.equals(fr))
                friend.release();
        }
        for (Friend friend : getRecent()) {
            if (!friend.equals(fr))
                friend.release();
        }
    }

    public static void save() {
        FileStorage fs = DragRacingApp.getService(FileStorage.class);
        FileOutputStream stream = fs.openFileOutput("friends.svf");
        DataOutputStream dp = new DataOutputStream(stream);
        try {

            dp.writeLong(myUid);
            dp.writeBoolean(fbRegistered);
            // Size minus one because me is in the map but skipped below; this holds only while me
            // is stored, which load ensures.
            dp.writeInt(friends.size() - 1);
            for (Friend fr : friends.values()) {
                if (!fr.equals(me)) {
                    fr.writeTo(dp);
                }
            }
            dp.writeInt(recentFriends.size());
            for (Friend fr : getRecent()) {
                fr.writeTo(dp);
            }
            dp.writeInt(ignoredUids.size());
            for (Long lId : ignoredUids) {
                dp.writeLong(lId);
            }
            dp.writeUTF(faceBookId);
            dp.close();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOHelper.safeClose(dp);
        }

    }
}
