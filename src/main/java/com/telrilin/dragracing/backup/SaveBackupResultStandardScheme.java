/*
 * Reads and writes the saveBackup reply in Thrift's tagged field format, with field 0 holding the
 * server's string result and field 1 the service exception. Each field is written only when
 * non-null. On reading, unknown ids and known ids with the wrong type are skipped, and a stop
 * marker ends the loop.
 */
package com.telrilin.dragracing.backup;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class SaveBackupResultStandardScheme extends StandardScheme
{

    private SaveBackupResultStandardScheme()
    {
    }

    SaveBackupResultStandardScheme(byte ignored)
    {
        this();
    }

    @Override
    public final void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TBackupService.saveBackup_result savebackupresult = (TBackupService.saveBackup_result)tbase;
        TBackupService.saveBackup_result.validate();
        TStruct tstruct = TBackupService.saveBackup_result.STRUCT_DESC;
        tprotocol.writeStructBegin(TBackupService.saveBackup_result.STRUCT_DESC);
        // A null result is omitted, so the client sees success as unset and moves on to check the
        // exception.
        if(savebackupresult.success != null)
        {
            tprotocol.writeFieldBegin(TBackupService.saveBackup_result.SUCCESS_FIELD_DESC);
            tprotocol.writeString(savebackupresult.success);
        }
        if(savebackupresult.dragRacingException != null)
        {
            tprotocol.writeFieldBegin(TBackupService.saveBackup_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
            savebackupresult.dragRacingException.write(tprotocol);
        }
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

    @Override
    public final void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TBackupService.saveBackup_result savebackupresult = (TBackupService.saveBackup_result)tbase;
        tprotocol.readStructBegin();
        while(true)
        {
            TField tfield = tprotocol.readFieldBegin();
            // Type 0 is Thrift's STOP marker.
            if(tfield.type == 0)
                break;
            switch(tfield.id)
            {
            case 0:
                // 11 is Thrift's STRING type; any other type for field 0 is skipped.
                if(tfield.type == 11)
                {
                    savebackupresult.success = tprotocol.readString();
                    continue;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                continue;
            case 1:
                // 12 is Thrift's STRUCT type; the exception is built fresh and reads its own
                // fields.
                if(tfield.type == 12)
                {
                    savebackupresult.dragRacingException = new TDragRacingBEException();
                    savebackupresult.dragRacingException.read(tprotocol);
                    continue;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                continue;
            default:
                // Unknown ids are skipped by type, keeping the read position aligned.
                TProtocolUtil.skip(tprotocol, tfield.type);
                continue;
            }
        }
        tprotocol.readStructEnd();
        TBackupService.saveBackup_result.validate();
    }
}
