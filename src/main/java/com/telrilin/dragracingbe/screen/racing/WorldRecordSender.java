/*
 * Runnable that uploads the finished race of a RacingScreen. It first posts the result through
 * FriendManager, then loads the record table if needed. If the race counts as a new record, it
 * sends a world record with the serialized save state and reloads the records. The upgrade level
 * goes to the record calls minus one but to FriendManager unchanged. Request errors show their
 * message in a dialog, while every other throwable is only printed.
 */
package com.telrilin.dragracingbe.screen.racing;

import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.DialogCallbacks;
import com.telrilin.dragracingbe.c.BikeNetwork;
import com.telrilin.dragracingbe.c.RecordTable;
import com.telrilin.dragracingbe.friends.FriendManager;
import com.seldavan.drbikes.DRBikesAPI.WorldRecords;
import com.seldavan.drbikes.exceptions.RequestException;

final class WorldRecordSender implements Runnable {
    final RacingScreen screen;

    WorldRecordSender(RacingScreen value) {
        screen = value;
    }

    @Override
    public final void run() {
        String token = BikeNetwork.getUserToken();
        try {
            FriendManager.getInstance().postRaceResult(this.screen.playerBike.getUpgradeLevel(), this.screen.getDistance(), ((int) this.screen.playerBike.getRaceTime()), this.screen.playerBike.getBikeID(), this.screen.saveState().getData());
            // If recordsLoaded is still false after this load, the record comparison below is
            // skipped.
            if (!BikeNetwork.recordsLoaded) {
                BikeNetwork.loadRecords();
            }

            if (BikeNetwork.recordsLoaded) {
                if (RecordTable.isNewRecord(this.screen.getDistance(), this.screen.playerBike.getUpgradeLevel() - 1, this.screen.playerBike.getBikeID(), ((int) this.screen.playerBike.getRaceTime()))) {
                    System.out.println("SEND WORLD RECORD 1");
                    WorldRecords.sendRecord(token, this.screen.playerBike.getUpgradeLevel() - 1, this.screen.getDistance(), this.screen.playerBike.getBikeID(), ((int) this.screen.playerBike.getRaceTime()), this.screen.saveState().getData());
                    // Reloaded after sending so the local record table is fetched again after the
                    // upload.
                    BikeNetwork.loadRecords();
                }
            }
        }
        catch (RequestException e) {
            // Both branches show the same message, and only the default branch also prints a
            // marker line; the stack trace is printed in every case.
            switch (e.getErrorType()) {
                case VERSION_INCORRECT: 
                    DragRacingApp.getService(DialogCallbacks.class).showMessage("" + e.getMessage(), 1000);
                    break;
                default: {
                    System.out.println("SEND WORLD RECORD 2");
                    DragRacingApp.getService(DialogCallbacks.class).showMessage("" + e.getMessage(), 1000);
                    break;
                }
            }
            e.printStackTrace();
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
