/*
 * Blocking client for the backup service's two remote calls. Each call fills a generated args
 * struct, sends it under its method name with sendBase, then waits in receiveBase until the reply
 * has been read into a matching result struct on the same protocol pair. The filled result is then
 * turned into a return value, a thrown service exception or a missing-result error, checked in
 * that order. Because a call sends and then reads on the same protocols, one call on an instance
 * must finish before the next begins.
 */
package com.telrilin.dragracing.backup;

import com.telrilin.drbikes.server.protocol.user.OsType;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public class BackupServiceClient extends TServiceClient
{

    public BackupServiceClient(TProtocol prot)
    {
        // One protocol object is used for both directions, so requests are written to and replies
        // read from the same transport.
        super(prot, prot);
    }

    /**
     * The password, OS type and app version all go into the request; the reply is either the
     * stored profile backup or a service exception.
     */
    public final TProfileBackup getBackup(String password, OsType ostype, int appVersion)
        throws TException
    {
        TBackupService.getBackup_args getbackupargs;
        getbackupargs = new TBackupService.getBackup_args();
        getbackupargs.setPassword(password);
        getbackupargs.setOsType(ostype);
        getbackupargs.setAppVersion(appVersion);
        sendBase("getBackup", getbackupargs);
        TBackupService.getBackup_result getbackupresult;
        getbackupresult = new TBackupService.getBackup_result();
        receiveBase(getbackupresult, "getBackup");
        // Success is checked before the exception, so a reply that set both would return the
        // backup and drop the exception.
        if(getbackupresult.isSetSuccess())
            return getbackupresult.success;
        if(getbackupresult.dragRacingException != null)
            throw getbackupresult.dragRacingException;
        // 5 is Thrift's MISSING_RESULT code; this is reached only when the reply carried neither a
        // backup nor an exception.
        throw new TApplicationException(5, "getBackup failed: unknown result");
    }

    /**
     * Sends the backup with its password and returns the string the server puts in the success
     * field.
     */
    public final String saveBackup(String password, TProfileBackup tprofilebackup)
        throws TException
    {
        TBackupService.saveBackup_args savebackupargs;
        savebackupargs = new TBackupService.saveBackup_args();
        savebackupargs.setPassword(password);
        savebackupargs.setBackup(tprofilebackup);
        sendBase("saveBackup", savebackupargs);
        TBackupService.saveBackup_result savebackupresult;
        savebackupresult = new TBackupService.saveBackup_result();
        receiveBase(savebackupresult, "saveBackup");
        if(savebackupresult.isSetSuccess())
            return savebackupresult.success;
        if(savebackupresult.dragRacingException != null)
            throw savebackupresult.dragRacingException;
        throw new TApplicationException(5, "saveBackup failed: unknown result");
    }

    /**
     * Lets requests and replies use separate protocol objects, for example two ends of a split
     * transport.
     */
    public BackupServiceClient(TProtocol iprot, TProtocol oprot)
    {
        super(iprot, oprot);
    }
}
