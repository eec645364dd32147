/*
 * Represents one player entry, holding its uid, note, name, country and rates, written and read in
 * a fixed order inside FriendsManager's save file. Its BestRacesStore is created lazily on click,
 * filled from the local file or, when that file is missing, from the server through refresh.
 * startRace then uses that store to race against the friend's saved run. Equality depends only on
 * the uid, and release removes the friend's local race file.
 */
package com.telrilin.dragracingbe.friends;

import com.telrilin.dragracing.api.AvailabilityCheck;
import com.telrilin.dragracingbe.DialogCallbacks;
import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.engine.FileStorage;
import com.telrilin.dragracingbe.game.Bike;
import com.telrilin.dragracingbe.model.Medal;
import com.telrilin.dragracingbe.model.PlayerData;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.model.RaceParams.RaceMode;
import com.telrilin.dragracingbe.c.BikeNetwork;
import com.telrilin.dragracingbe.screen.race.battle.RaceStartListener;
import com.seldavan.drbikes.DRBikesAPI.UserManager;
import com.seldavan.drbikes.exceptions.RequestException;
import com.seldavan.drbikes.exceptions.RequestExceptionTypes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Friend {
    /**
     * Holds the player's uid; -1 is the value before one is set or read.
     */
    private long ignore = -1;
    private String note = "";
    private String name = "";
    private String country = "";
    private int rates;
    /**
     * Null until click creates it; startRace dereferences it, so click must come first.
     */
    protected BestRacesStore store;

    public Friend() {
    }

    public Friend(long uid, String name, String country, int rates) {
        this.ignore = uid;
        this.name = name;
        this.country = country;
        this.rates = rates;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public Medal getMedal() {
        return store != null ? store.getMedal() : null;
    }

    /**
     * fsave stays null when there is no record or the save is empty, and loadOpponentSave decides
     * whether the race can start. The race is flagged as the player's own record only when this
     * uid equals the logged-in user id and neither is -1.
     */
    public final void startRace(int level, int tr) {
        RaceParams params = new RaceParams(RaceMode.RACE_WITH_FRIEND);
        params.setTrackId(tr);
        byte[] fsave = null;
        RaceRecord rr = store.getRecord(level, tr);
        if (rr != null) {
            byte[] save = store.getSaveBytes(level, tr);
            if (save != null && save.length > 0)
                fsave = save;
        }
        if (params.loadOpponentSave(fsave)) {
            if (BikeNetwork.getUserId() == ignore && BikeNetwork.getUserId() != -1 && ignore != -1) {
                params.ownRecord = true;
            }
            Bike myBike = PlayerData.getInstance().getSelectedBike();
            // race with a copy of the own bike reduced to the friend's upgrade level
            if (myBike.getUpgradeLevel() > level) {
                Bike friendLukBike = myBike.getClone();
                friendLukBike.getUpgrades().limitToLevel(level);
                params.setPlayerBike(friendLukBike);
            }

            RaceStartListener raceStart = new RaceStartListener(params, true);
            raceStart.click(null, 0, 0);
        }

    }

    public final RaceRecord getRecord(int level, int track) {
        return store == null ? null : store.getRecord(level, track);
    }

    /**
     * Copies every field that writeTo persists, but not the store.
     */
    public final void copyFrom(Friend fr) {
        ignore = fr.ignore;
        name = fr.name;
        country = fr.country;
        rates = fr.rates;
        note = fr.note;
    }

    public final String getName() {
        return name;
    }

    public final long getUid() {
        return ignore;
    }

    public final String getNote() {
        return note;
    }

    public final String getCountry() {
        return country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final int getRates() {
        return rates;
    }

    public final void setRates(int rates) {
        this.rates = rates;
    }

    @Override
    public boolean equals(Object obj) {
        // Two Friend objects are equal whenever their uids match, regardless of name or store.
        return obj instanceof Friend ? ((Friend) obj).ignore == ignore : super.equals(obj);
    }

    /**
     * Only the first click does work. It creates the store and falls back to a server refresh when
     * no local file exists.
     */
    public void click() {
        System.out.println("Friend Click");
        if (store == null) {
            store = new BestRacesStore(ignore + "");
            if (!store.loadIfExists()) {
                System.out.println("FRIEND click !load");
                refresh();
            }
        }
    }

    /**
     * Network calls run on the calling thread and need store to be non-null when race data
     * arrives. Returns true on success or when the server reports MISSING_DATA, and false when
     * offline or on any other error.
     */
    protected boolean refresh() {
        AvailabilityCheck availabilityCheck = DragRacingApp.getService(AvailabilityCheck.class);
        if (!availabilityCheck.isAvailable()) {
            DragRacingApp.getService(DialogCallbacks.class).showMessage("Network Unavailable", 2000);
            return false;
        } else
            DragRacingApp.getService(DialogCallbacks.class).showMessage("Please wait", 2000);
        try {
            Friend friend = FriendsManager.fetchByUid(ignore);
            if (friend != null) {
                System.out.println("Update ALL: uid: " + friend.ignore + " Country: " + friend.country);
                // Updates this entry's profile with the fetched values and saves friends.svf
                // before the race data is requested.
                copyFrom(friend);
                FriendsManager.save();
            }
            byte data[] = UserManager.getBestRaces(ignore);
            // Null or empty race data leaves the store as it was.
            if (data != null && data.length > 0) {
                store.importBytes(data);
            }
            return true;
        } catch (RequestException e) {
            e.printStackTrace();
            if (e.getErrorType() == RequestExceptionTypes.MISSING_DATA) {
                DragRacingApp.getService(DialogCallbacks.class).showMessage("No server data found. Please, try again later.", 2000);
                return true;
            } else {
                DragRacingApp.getService(DialogCallbacks.class).showMessage(e.getMessage(), 2000);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * After a successful refresh, every other friend's and recent player's stored races are
     * released, so only this one keeps its file.
     */
    public void sync() {
        if (refresh()) {
            FriendsManager.releaseOthers(this);
        }
    }

    /**
     * Without a store, the file is deleted by the same path that BestRacesStore builds from the
     * uid.
     */
    public void release() {
        if (store != null) {
            store.delete();
        } else {
            DragRacingApp.getService(FileStorage.class).deleteFile("bestraces/" + ignore);
        }
        store = null;
    }

    /**
     * Field order must match readFrom exactly.
     */
    public final void writeTo(DataOutputStream stream) throws IOException {
        stream.writeLong(ignore);
        stream.writeUTF(note);
        stream.writeUTF(name);
        stream.writeUTF(country);
        stream.writeInt(rates);
    }

    public final void readFrom(DataInputStream stream) throws IOException {
        ignore = stream.readLong();
        note = stream.readUTF();
        name = stream.readUTF();
        country = stream.readUTF();
        rates = stream.readInt();
    }
}
