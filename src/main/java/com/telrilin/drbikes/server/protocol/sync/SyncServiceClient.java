/*
 * Client side of the sync service over Thrift, where each call is split into a send method that
 * writes a named request and a matching recv method that reads the reply. A caller must call a
 * send method and then its matching recv method on the same connection, because receiveBase reads
 * the next reply from the input protocol. Each recv method returns the success value when present,
 * throws the service exception if the server sent one back, and otherwise fails with
 * MISSING_RESULT.
 */
package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public class SyncServiceClient extends TServiceClient {
    /**
     * Uses one protocol for both reading and writing.
     */
    public SyncServiceClient(TProtocol prot) {
        super(prot, prot);
    }

    public SyncServiceClient(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
    }

    public final void sendGetTime() throws TException {
        // getTime takes no arguments, so an empty args struct is sent.
        sendBase("getTime", new TSyncService$getTime_args());
    }

    public final void sendGetBikes2Bin(String version) throws TException {
        TSyncService$getBikes2Bin_args args = new TSyncService$getBikes2Bin_args();
        args.setVersion(version);
        sendBase("getBikes2Bin", args);
    }

    public final void sendGetCareerBin(String version) throws TException {
        TSyncService$getCareerBin_args args = new TSyncService$getCareerBin_args();
        args.setVersion(version);
        sendBase("getCareerBin", args);
    }

    public final long recvGetTime() throws TException {
        TSyncService$getTime_result result = new TSyncService$getTime_result();
        receiveBase(result, "getTime");
        // Success is checked first, so a reply that carries both a value and an exception returns
        // the value.
        if (result.isSetSuccess()) {
            return result.success;
        }
        if (result.unknownError != null) {
            throw result.unknownError;
        }
        // Reached when the reply has neither field set.
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getTime failed: unknown result");
    }

    public final TBinFileResponse recvGetBikes2Bin() throws TException {
        TSyncService$getBikes2Bin_result result = new TSyncService$getBikes2Bin_result();
        receiveBase(result, "getBikes2Bin");
        if (result.isSetSuccess()) {
            return result.success;
        }
        if (result.unknownError != null) {
            throw result.unknownError;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getBikes2Bin failed: unknown result");
    }

    public final TBinFileResponse recvGetCareerBin() throws TException {
        TSyncService$getCareerBin_result result = new TSyncService$getCareerBin_result();
        receiveBase(result, "getCareerBin");
        if (result.isSetSuccess()) {
            return result.success;
        }
        if (result.unknownError != null) {
            throw result.unknownError;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getCareerBin failed: unknown result");
    }
}
