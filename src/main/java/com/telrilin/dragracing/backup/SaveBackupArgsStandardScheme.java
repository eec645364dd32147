/*
 * Reads and writes the saveBackup request arguments in Thrift's tagged field format, with the
 * password as field 1 (string) and the profile backup as field 3 (struct). Nothing is written
 * under id 2; an incoming field 2, like any unknown id, falls to the default branch and is
 * skipped. Validation runs before writing and again after reading.
 */
package com.telrilin.dragracing.backup;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class SaveBackupArgsStandardScheme extends StandardScheme
{

    private SaveBackupArgsStandardScheme()
    {
    }

    SaveBackupArgsStandardScheme(byte ignored)
    {
        this();
    }

    @Override
    public final void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TBackupService.saveBackup_args savebackupargs = (TBackupService.saveBackup_args)tbase;
        savebackupargs.validate();
        TStruct tstruct = TBackupService.saveBackup_args.STRUCT_DESC;
        tprotocol.writeStructBegin(TBackupService.saveBackup_args.STRUCT_DESC);
        // Null fields are left out, so the receiver sees them as unset.
        if(savebackupargs.password != null)
        {
            tprotocol.writeFieldBegin(TBackupService.saveBackup_args.PASSWORD_FIELD_DESC);
            tprotocol.writeString(savebackupargs.password);
        }
        if(savebackupargs.backup != null)
        {
            tprotocol.writeFieldBegin(TBackupService.saveBackup_args.BACKUP_FIELD_DESC);
            // The nested struct writes its own fields and its own stop marker.
            savebackupargs.backup.write(tprotocol);
        }
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

    @Override
    public final void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TBackupService.saveBackup_args savebackupargs = (TBackupService.saveBackup_args)tbase;
        tprotocol.readStructBegin();
        while(true)
        {
            TField tfield = tprotocol.readFieldBegin();
            if(tfield.type == 0)
                break;
            switch(tfield.id)
            {
            case 1:
                // 11 is Thrift's STRING type.
                if(tfield.type == 11)
                {
                    savebackupargs.password = tprotocol.readString();
                    continue;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                continue;
            case 3:
                // 12 is Thrift's STRUCT type; a fresh profile is built and filled by its own read.
                if(tfield.type == 12)
                {
                    savebackupargs.backup = new TProfileBackup();
                    savebackupargs.backup.read(tprotocol);
                    continue;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                continue;
            default:
                // Skipping by type keeps the stream aligned when ids are unknown.
                TProtocolUtil.skip(tprotocol, tfield.type);
                continue;
            }
        }
        tprotocol.readStructEnd();
        savebackupargs.validate();
    }
}
