/*
 * Fetches the career bin file for the version string it is given and passes the TBinFileResponse
 * to the callback, or null on failure. A server error code is only logged. A Thrift transport
 * failure also fires NetworkApi.EVENT_SERVER_ERROR before the null callback.
 */
package com.telrilin.bikes.api;

import cm.common.util.Callable;

import com.telrilin.bikes.Log;
import com.telrilin.drbikes.api.Error;
import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.sync.TBinFileResponse;

import org.apache.thrift.TException;

/**
 * The callback is a raw Callable.CP, so the response type is not checked at compile time;
 * receivers must expect a TBinFileResponse or null.
 */
final class CareerBinRequest extends NetworkApi.ThriftRunnable {
    final NetworkApi networkApi;
    final Callable.CP callback;
    final String currentVersion;

    CareerBinRequest(NetworkApi networkApi, String currentVersion, Callable.CP cp) {
        this.networkApi = networkApi;
        this.currentVersion = currentVersion;
        this.callback = cp;
    }

    @Override
    public final void call() {
        try {
            TBinFileResponse response = this.networkApi.serverApi.getCareerBin(this.currentVersion);
            Log.debug("~~~ career info response received. ");
            this.callback.call(response);
        } catch (TDragRacingBEException e) {
            Log.warn("unable to get career bin file. Error code: %s", Error.from(e.getCode()));
            this.callback.call(null);
        } catch (TException e) {
            this.networkApi.fireNotice(NetworkApi.EVENT_SERVER_ERROR, new Object[0]);
            this.callback.call(null);
        }
    }
}
