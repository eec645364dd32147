/*
 * Client stub for a rating service's two calls, getWorldTop and getRegionTop, each split into a
 * send half and a receive half. Each send method fills an args struct and writes it with sendBase
 * under the method's name. The matching recv method reads the reply into a result struct with
 * receiveBase and turns it into a TEloTopResponse or an exception. Both halves use the protocols
 * given at construction, so a caller must follow each send with the recv of the same method before
 * starting another call.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public class EloRatingServiceClient extends TServiceClient {
    /**
     * Uses the one protocol for both input and output.
     */
    public EloRatingServiceClient(TProtocol prot) {
        super(prot, prot);
    }

    /**
     * Reads replies from iprot and writes requests to oprot.
     */
    public EloRatingServiceClient(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
    }

    /**
     * Call only after sendGetWorldTop. If the server sent neither a success value nor a
     * dragRacingException, a TApplicationException is thrown, so an empty reply never comes back
     * as a null response.
     */
    public final TEloTopResponse recvGetWorldTop() throws TException {
        TEloRatingService$getWorldTop_result result = new TEloRatingService$getWorldTop_result();
        receiveBase(result, "getWorldTop");
        if (result.isSetSuccess())
            return result.success;
        if (result.dragRacingException != null)
            throw result.dragRacingException;
        else
            throw new TApplicationException(5, "getWorldTop failed: unknown result");
    }

    /**
     * Writes the request only; the reply must be read with recvGetWorldTop.
     */
    public final void sendGetWorldTop(String password, TRatingType ratingType) throws TException {
        TEloRatingService$getWorldTop_args args = new TEloRatingService$getWorldTop_args();
        args.setPassword(password);
        args.setRatingType(ratingType);
        sendBase("getWorldTop", args);
    }

    /**
     * Same as sendGetWorldTop, with the extra country argument passed through unchanged.
     */
    public final void sendGetRegionTop(String password, TRatingType ratingType, String country) throws TException {
        TEloRatingService$getRegionTop_args args = new TEloRatingService$getRegionTop_args();
        args.setPassword(password);
        args.setRatingType(ratingType);
        args.setCountry(country);
        sendBase("getRegionTop", args);
    }

    /**
     * Resolves the reply the same way as recvGetWorldTop: success first, then the server
     * exception, otherwise a TApplicationException.
     */
    public final TEloTopResponse recvGetRegionTop() throws TException {
        TEloRatingService$getRegionTop_result result = new TEloRatingService$getRegionTop_result();
        receiveBase(result, "getRegionTop");
        if (result.isSetSuccess())
            return result.success;
        if (result.dragRacingException != null)
            throw result.dragRacingException;
        else
            throw new TApplicationException(5, "getRegionTop failed: unknown result");
    }
}
