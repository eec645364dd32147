/*
 * Builds BackupServiceClient instances for Thrift code that asks a TServiceClientFactory for
 * clients, passing either one shared protocol or separate input and output protocols straight to
 * the matching constructor.
 */
package com.telrilin.dragracing.backup;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class BackupServiceClientFactory
    implements TServiceClientFactory
{

    public BackupServiceClientFactory()
    {
    }

    @Override
    public final TServiceClient getClient(TProtocol tprotocol)
    {
        return new BackupServiceClient(tprotocol);
    }

    @Override
    public final TServiceClient getClient(TProtocol iprot, TProtocol oprot)
    {
        return new BackupServiceClient(iprot, oprot);
    }
}
