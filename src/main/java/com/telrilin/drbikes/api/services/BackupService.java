/*
 * Wraps the backup client that BaseService builds from the given factory and connection. Each call
 * is forwarded unchanged as one blocking request that returns the server's reply or throws
 * TException.
 */
package com.telrilin.drbikes.api.services;

import com.telrilin.net.BaseService;
import com.telrilin.net.Connection;
import com.telrilin.dragracing.backup.BackupServiceClient;
import com.telrilin.dragracing.backup.BackupServiceClientFactory;
import com.telrilin.dragracing.backup.TProfileBackup;
import com.telrilin.drbikes.server.protocol.user.OsType;

import org.apache.thrift.TException;

public final class BackupService extends BaseService<BackupServiceClient> {

    public BackupService(Connection connection) {
        super(new BackupServiceClientFactory(), connection);
    }

    public final TProfileBackup getBackup(String backupKey, OsType uDeviceType, int schemaVersion) throws TException {
		return serviceClient.getBackup(backupKey, uDeviceType, schemaVersion);
	}


    /**
     * Delegates to the client's saveBackup and returns its String result unchanged.
     */
    public final String createBackup(String userId, TProfileBackup profileBackup) throws TException {
		return serviceClient.saveBackup(userId, profileBackup);
	}
}
