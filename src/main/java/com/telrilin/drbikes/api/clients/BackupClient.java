/*
 * Wraps the backup service's Thrift client so a profile backup can be stored under a password and
 * later fetched for a given OS type and app version. Each method forwards its arguments in one
 * blocking call on rawClient, which AbstractClient builds from the factory and URL supplier.
 */
package com.telrilin.drbikes.api.clients;

import com.telrilin.dragracing.backup.TBackupService;
import com.telrilin.dragracing.backup.TProfileBackup;
import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.user.OsType;
import com.telrilin.thrift.AbstractClient;
import com.telrilin.thrift.SecureThriftTransport;

import org.apache.thrift.TException;

public final class BackupClient extends AbstractClient<TBackupService.Client> {
  public BackupClient(final SecureThriftTransport.URLSupplier urlSupplier) {
    super(new TBackupService.Client.Factory(), urlSupplier);
  }

  /**
   * Returns whatever string the server gives back from saveBackup.
   */
  public final String transferApp(final String password, final TProfileBackup profileBackup) throws TDragRacingBEException, TException {
    return rawClient.saveBackup(password, profileBackup);
  }

  public final TProfileBackup restoreBackup(String password, OsType osType, int appVersion) throws TDragRacingBEException, TException {
    return rawClient.getBackup(password, osType, appVersion);
  }
}
