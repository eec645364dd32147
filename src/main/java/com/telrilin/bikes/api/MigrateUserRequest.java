/*
 * Asks the server to migrate a player under the given name and returns the resulting TUser through
 * the callback, or null on any Thrift failure. Besides the name, it sends the OS type from
 * NetworkApi and the countryCode system property. A transport failure also fires
 * NetworkApi.EVENT_SERVER_ERROR.
 */
package com.telrilin.bikes.api;

import cm.common.util.Callable;

import com.telrilin.bikes.Log;
import com.telrilin.drbikes.api.Error;
import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.user.TUser;

import org.apache.thrift.TException;

final class MigrateUserRequest extends NetworkApi.ThriftRunnable {
    final NetworkApi networkApi;
    final String playerName;
    final Callable.CP callback;

    MigrateUserRequest(NetworkApi networkApi, String playerName, Callable.CP cp) {
        this.networkApi = networkApi;
        this.playerName = playerName;
        this.callback = cp;
    }

    @Override
    public final void call() {
        try {
            // System.getProperty gives null when countryCode was never set, and that null is sent
            // to the server unchanged; getOsType can also give null on an unmapped platform.
            TUser tUser = this.networkApi.serverApi.migrateUser(this.playerName, NetworkApi.getOsType(), System.getProperty("countryCode"));
            Log.debug("~~~ user migrated. user: %s", tUser);
            this.callback.call(tUser);
        } catch (TDragRacingBEException e) {
            Log.warn("unable to migrate player. Error code: %s", Error.from(e.getCode()));
            this.callback.call(null);
        } catch (TException e) {
            this.networkApi.fireNotice(NetworkApi.EVENT_SERVER_ERROR, new Object[0]);
            this.callback.call(null);
        }
    }
}
