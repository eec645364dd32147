/*
 * Wraps the tournament rating service in three blocking calls. Each call sends its arguments
 * through a send-prefixed method of the inherited rawClient and then returns the matching
 * receive-prefixed result, so every reply is read right after its own request. The constructor
 * chooses the service by handing its generated factory and the URL supplier to AbstractClient.
 */
package com.telrilin.drbikes.api.clients.tournament;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.tournament.TReward;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentRatingService;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentTopResponse;
import com.telrilin.thrift.AbstractClient;
import com.telrilin.thrift.SecureThriftTransport;

import java.util.Map;

import org.apache.thrift.TException;

public final class TournamentRatingClient extends AbstractClient<TTournamentRatingService.Client> {

    public TournamentRatingClient(SecureThriftTransport.URLSupplier urlSupplier) {
        super(new TTournamentRatingService.Client.Factory(), urlSupplier);
    }

    /**
     * Returns one reward per rating type, keyed the same way as the tournament stages map.
     */
    public final Map<TRatingType, TReward> getReward(String userId) throws TDragRacingBEException, TException {
        rawClient.sendGetReward(userId);
        return rawClient.receiveGetReward();
    }

    public final TTournamentTopResponse getWorldTop(String userId, TRatingType ratingType) throws TDragRacingBEException, TException {
        rawClient.sendGetWorldTop (
                userId, 
                ratingType
                 );
        return rawClient.receiveGetWorldTop();
    }

    /**
     * Works like the world top request, with a region string added as the third argument. The
     * region is passed as given and is not checked here.
     */
    public final TTournamentTopResponse getRegionTop(String userId, TRatingType ratingType, String region) throws TDragRacingBEException, TException {
        rawClient.sendGetRegionTop (
                userId, 
                ratingType, 
                region
                 );
        return rawClient.receiveGetRegionTop();
    }

}
