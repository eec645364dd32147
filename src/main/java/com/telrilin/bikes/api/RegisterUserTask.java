/*
 * Registers a new user with the server, sending only this device's OsType and the countryCode
 * system property, and gives the resulting TUser, or null on a caught failure, to the callback.
 */
package com.telrilin.bikes.api;

import cm.common.util.Callback;

import com.telrilin.bikes.Logger;
import com.telrilin.drbikes.api.Error;
import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.user.TUser;

import org.apache.thrift.TException;

final class RegisterUserTask extends NetworkCallTask {
    final RaceRequestService service;
    final String name;
    final Callback callback;

    RegisterUserTask(RaceRequestService raceRequestService, String name, Callback callback) {
        this.service = raceRequestService;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void execute() {
        try {
            TUser user = service.server.registerUser(RaceRequestService.getOsType(), System.getProperty("countryCode"));
            Logger.debug("~~~ user registered. user: %s", user);
            callback.call(user);
        } catch (TDragRacingBEException e) {
            Error error = Error.from(e.getCode());
            Logger.error("unable to register new player. Error code: %s", error);
            callback.call(null);
        } catch (TException e) {
            service.fireNotice(RaceRequestService.EVENT_SERVER_ERROR);
            callback.call(null);
        }
    }
}
