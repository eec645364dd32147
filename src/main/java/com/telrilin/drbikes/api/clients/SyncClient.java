/*
 * Reads time and binary data from the sync service: the server clock as a long, and per-user bike
 * and career files as TBinFileResponse. Each method sends a request on the shared rawClient and
 * reads its reply at once, so the send/recv pair stays together on one connection.
 */
package com.telrilin.drbikes.api.clients;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.sync.TBinFileResponse;
import com.telrilin.drbikes.server.protocol.sync.TSyncService;
import com.telrilin.thrift.AbstractClient;
import com.telrilin.thrift.SecureThriftTransport;

import org.apache.thrift.TException;

public final class SyncClient extends AbstractClient<TSyncService.Client> {

  public SyncClient(final SecureThriftTransport.URLSupplier urlSource) {
    super(new TSyncService.Client.Factory(), urlSource);
  }

  /**
   * The long is returned exactly as the server sends it, with no conversion to local time.
   */
  public final long getServerTime() throws TDragRacingBEException, TException {
    rawClient.sendGetTime();
    return rawClient.recvGetTime();
  }

  public final TBinFileResponse getBikesBin(final String userId) throws TDragRacingBEException, TException {
    rawClient.sendGetBikes2Bin(userId);
    return rawClient.recvGetBikes2Bin();
  }

  public final TBinFileResponse getCareerBin(final String userId) throws TDragRacingBEException, TException {
    rawClient.sendGetCareerBin(userId);
    return rawClient.recvGetCareerBin();
  }
}
