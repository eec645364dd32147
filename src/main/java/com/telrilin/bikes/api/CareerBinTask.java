/*
 * Fetches the career bin file for binVersion through the owning RaceRequestService's ServerApi,
 * then passes the TBinFileResponse to the callback, or null when the request fails.
 */
package com.telrilin.bikes.api;

import cm.common.util.Callback;

import com.telrilin.bikes.Logger;
import com.telrilin.drbikes.api.Error;
import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.sync.TBinFileResponse;

import org.apache.thrift.TException;

final class CareerBinTask extends NetworkCallTask {
    final RaceRequestService service;
    final String binVersion;
    final Callback callback;

    CareerBinTask(RaceRequestService raceRequestService, String binVersion, Callback callback) {
        this.service = raceRequestService;
        this.binVersion = binVersion;
        this.callback = callback;
    }

    @Override
    public void execute() {
        try {
            TBinFileResponse result = service.server.getCareerBin(binVersion);
            Logger.debug("~~~ career info response received. ");
            callback.call(result);
        } catch (TDragRacingBEException e) {
            Error error = Error.from(e.getCode());
            Logger.error("unable to get career bin file. Error code: %s", error);
            callback.call(null);
        } catch (TException e) {
            service.fireNotice(RaceRequestService.EVENT_SERVER_ERROR);
            callback.call(null);
        }
    }
}
