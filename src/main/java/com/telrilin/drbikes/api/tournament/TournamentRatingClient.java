/*
 * Reads tournament rating data: rewards per rating mode, and top lists for the whole world or for
 * one country. Each method sends one request on the inherited client and then reads the reply that
 * answers it. No other call may be made on that client between the two steps. Both top-list calls
 * return the same response type.
 */
package com.telrilin.drbikes.api.tournament;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.tournament.TReward;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentRatingService.Client;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentTopResponse;
import com.telrilin.thrift.ApiUrls.BaseUrlSupplier;
import com.telrilin.thrift.ThriftServiceClient;

import java.util.Map;

import org.apache.thrift.TException;

/** The tournament model client. */
public final class TournamentRatingClient extends ThriftServiceClient<Client> {

    public TournamentRatingClient(final BaseUrlSupplier urlSupplier) {
        // Hands the rating service Client factory and the URL supplier to the base class.
        super(new Client.Factory(), urlSupplier);
    }

    /** get rewards per rating mode. */
    public final Map<TRatingType, TReward> getRewards(String publicKey) throws TDragRacingBEException, TException {
        client.sendGetReward(publicKey);
        return client.receiveGetReward();
    }

    /** world top. */
    public final TTournamentTopResponse getTop(String publicKey, TRatingType selectedMode) throws TDragRacingBEException, TException {
        client.sendGetWorldTop(publicKey, selectedMode);
        return client.receiveGetWorldTop();
    }

    /** country top. */
    public final TTournamentTopResponse getTopByCountry(String publicKey, TRatingType selectedMode, String selectedCountry) throws TDragRacingBEException, TException {
        // The country string is passed through unchanged along with the mode.
        client.sendGetRegionTop(publicKey, selectedMode, selectedCountry);
        return client.receiveGetRegionTop();
    }
}
