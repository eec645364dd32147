package com.telrilin.drbikes.api.ridersbattle;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.ridersBattle.TRidersBattleGetRaceResponse;
import com.telrilin.drbikes.server.protocol.ridersBattle.TRidersBattleRaceService.Client;
import com.telrilin.thrift.ApiUrls.BaseUrlSupplier;
import com.telrilin.thrift.ThriftServiceClient;

import org.apache.thrift.TException;

/** Riders battle race client. */
public final class RidersBattleRaceClient extends ThriftServiceClient<Client> {

    /**
     * Instantiates new battle race client.
     * @param urlSupplier the url supplier
     */
    public RidersBattleRaceClient(final BaseUrlSupplier urlSupplier) {
        // The base class gets this service's client factory together with the URL supplier;
        // nothing else is configured here.
        super(new Client.ClientFactory(), urlSupplier);
    }

    /** Gets riders battle rece data.
     * @param password the password
     * @param selectedMode the selected mode
     * @return the rece
     * @throws TDragRacingBEException
     * @throws TException */
    public final TRidersBattleGetRaceResponse getRace(final String password, final TRatingType selectedMode) throws TDragRacingBEException, TException {
        // The receive call reads the reply to the request just sent, so the two calls must stay
        // paired and in this order.
        client.sendGetRace(password, selectedMode);
        return client.recvGetRace();
    }

    /** Save riders battle rece response.
     * @param password the password
     * @param tRaceData the t race data
     * @param gameTime the game time
     * @return the save rece response
     * @throws TDragRacingBEException
     * @throws TException */
    public final TSaveRaceResponse saveRace(final String password, final TRaceData tRaceData, final int gameTime) throws TDragRacingBEException, TException {
        // Same send-then-receive pairing as getRace; gameTime is passed through unchanged.
        client.sendSaveRace(password, tRaceData, gameTime);
        return client.recvSaveRace();
    }
}
