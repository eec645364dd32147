/*
 * Wraps the riders-battle race service in two blocking calls. Each method passes its arguments to
 * the matching send_ method of the inherited rawClient and returns the paired recv_ result, so one
 * request is written and its reply is read before the method returns. The constructor chooses the
 * service by handing its generated client factory and the URL supplier to AbstractClient.
 */
package com.telrilin.drbikes.api.clients.ridersBattle;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.ridersBattle.TRidersBattleGetRaceResponse;
import com.telrilin.drbikes.server.protocol.ridersBattle.TRidersBattleRaceService;
import com.telrilin.thrift.AbstractClient;
import com.telrilin.thrift.SecureThriftTransport;

import org.apache.thrift.TException;

public final class RidersBattleClient extends AbstractClient<TRidersBattleRaceService.Client> {

    public RidersBattleClient(SecureThriftTransport.URLSupplier urlSupplier) {
        super(new TRidersBattleRaceService.Client.Factory(), urlSupplier);
    }

    /**
     * Unlike the friends getRace, this sends no opponent id, only the user and the rating type.
     */
    public final TRidersBattleGetRaceResponse getRace(String userId, TRatingType ratingType) throws TDragRacingBEException, TException {
        rawClient.send_getRace (
                userId, 
                ratingType
                 );
        return rawClient.recv_getRace();
    }

    public final TSaveRaceResponse saveRace(String userId, TRaceData raceData, int lastUpdate) throws TDragRacingBEException, TException {
        rawClient.send_saveRace (
                userId, 
                raceData, 
                lastUpdate
                 );
        return rawClient.recv_saveRace();
    }
}
