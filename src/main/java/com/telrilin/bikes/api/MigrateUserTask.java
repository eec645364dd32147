/*
 * Asks the server to migrate the account known by previousUid. Along with it goes this device's
 * OsType and the countryCode system property. The returned TUser, or null on any caught failure,
 * goes to the callback.
 */
package com.telrilin.bikes.api;

import cm.common.util.Callback;

import com.telrilin.bikes.Logger;
import com.telrilin.drbikes.api.Error;
import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.user.TUser;

import org.apache.thrift.TException;

final class MigrateUserTask extends NetworkCallTask {
    final RaceRequestService service;
    final String previousUid;
    final Callback callback;

    MigrateUserTask(RaceRequestService raceRequestService, String previousUid, Callback callback) {
        this.service = raceRequestService;
        this.previousUid = previousUid;
        this.callback = callback;
    }

    @Override
    public void execute() {
        try {
            // getOsType may return null on an application type it does not list.
            // System.getProperty returns null when countryCode was never set; both values are sent
            // as they are.
            TUser user = service.server.migrateUser(previousUid, RaceRequestService.getOsType(), System.getProperty("countryCode"));
            Logger.debug("~~~ user migrated. user: %s", user);
            callback.call(user);
        } catch (TDragRacingBEException e) {
            Error error = Error.from(e.getCode());
            Logger.error("unable to migrate player. Error code: %s", error);
            callback.call(null);
        } catch (TException e) {
            service.fireNotice(RaceRequestService.EVENT_SERVER_ERROR);
            callback.call(null);
        }
    }
}
