/*
 * Fetches the server time and binary game files through the generated sync client, with each
 * method sending one request and then reading its reply on the same client. Thrift recv methods
 * read the reply to the preceding send, so each send-then-recv pair must stay together and in that
 * order.
 */
package com.telrilin.drbikes.api.services;

import com.telrilin.net.BaseService;
import com.telrilin.net.Connection;
import com.telrilin.drbikes.server.protocol.sync.SyncServiceClient;
import com.telrilin.drbikes.server.protocol.sync.SyncServiceClientFactory;
import com.telrilin.drbikes.server.protocol.sync.TBinFileResponse;

import org.apache.thrift.TException;

public final class SyncService extends BaseService<SyncServiceClient> {

    public SyncService(Connection connection) {
        super(new SyncServiceClientFactory(), connection);
    }

    /**
     * Get server time.
     *
     * @return server time
     */
    public final long getServerTime() throws TException {
        SyncServiceClient client = serviceClient;
        client.sendGetTime();
        return client.recvGetTime();
    }

    /**
     * Get the bikes bin file.
     */
    public final TBinFileResponse getBinFile(String objectName) throws TException {
        SyncServiceClient client = serviceClient;
        client.sendGetBikes2Bin(objectName);
        return client.recvGetBikes2Bin();
    }

    /**
     * Get career.bin file
     */
    public final TBinFileResponse downloadBinFile(String uid) throws TException {
        SyncServiceClient client = serviceClient;
        // Sends the getCareerBin request keyed by a user id, whereas getBinFile passes an object
        // name to getBikes2Bin.
        client.sendGetCareerBin(uid);
        return client.recvGetCareerBin();
    }
}
