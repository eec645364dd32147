/*
 * Registers a new player on the server and returns the resulting TUser through the callback, or
 * null on any Thrift failure. It sends the OS type from NetworkApi and the countryCode system
 * property. A transport failure also fires NetworkApi.EVENT_SERVER_ERROR.
 */
package com.telrilin.bikes.api;

import cm.common.util.Callable;

import com.telrilin.bikes.Log;
import com.telrilin.drbikes.api.Error;
import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.user.TUser;

import org.apache.thrift.TException;

final class RegisterUserRequest extends NetworkApi.ThriftRunnable {
    final NetworkApi networkApi;
    final Callable.CP callback;
    final String password;

    RegisterUserRequest(NetworkApi networkApi, String password, Callable.CP cp) {
        this.networkApi = networkApi;
        this.password = password;
        this.callback = cp;
    }

    @Override
    public final void call() {
        try {
            // System.getProperty gives null when countryCode was never set, and getOsType gives
            // null on an unmapped platform; either null is sent unchanged.
            TUser tUser = this.networkApi.serverApi.registerUser(NetworkApi.getOsType(), System.getProperty("countryCode"));
            Log.debug("~~~ user registered. user: %s", tUser);
            this.callback.call(tUser);
        } catch (TDragRacingBEException e) {
            Log.warn("unable to register new player. Error code: %s", Error.from(e.getCode()));
            this.callback.call(null);
        } catch (TException e) {
            this.networkApi.fireNotice(NetworkApi.EVENT_SERVER_ERROR, new Object[0]);
            this.callback.call(null);
        }
    }
}
