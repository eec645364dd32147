/*
 * Reads and writes the getBackup reply in Thrift's tagged field format, where each present field
 * is preceded by a header giving its id and type, and a stop marker ends the struct. Field 0
 * carries the returned profile backup and field 1 the service exception, and the client checks
 * them in that order. Fields with an unknown id, or a known id but the wrong type, are skipped
 * instead of failing, so peers with a differing field set can still exchange replies.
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

final class GetBackupResultStandardScheme extends StandardScheme
{

    private GetBackupResultStandardScheme()
    {
    }

    GetBackupResultStandardScheme(byte ignored)
    {
        this();
    }

    @Override
    public final void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TBackupService.getBackup_result getbackupresult = (TBackupService.getBackup_result)tbase;
        // Validation runs before writeStructBegin, so a struct that fails it leaves nothing on the
        // wire.
        getbackupresult.validate();
        TStruct tstruct = TBackupService.getBackup_result.STRUCT_DESC;
        tprotocol.writeStructBegin(TBackupService.getBackup_result.STRUCT_DESC);
        // Null fields are omitted entirely; the reader then sees them as unset rather than as an
        // empty value.
        if(getbackupresult.success != null)
        {
            tprotocol.writeFieldBegin(TBackupService.getBackup_result.SUCCESS_FIELD_DESC);
            getbackupresult.success.write(tprotocol);
        }
        if(getbackupresult.dragRacingException != null)
        {
            tprotocol.writeFieldBegin(TBackupService.getBackup_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
            getbackupresult.dragRacingException.write(tprotocol);
        }
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

    @Override
    public final void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TBackupService.getBackup_result getbackupresult = (TBackupService.getBackup_result)tbase;
        tprotocol.readStructBegin();
        while(true)
        {
            TField tfield = tprotocol.readFieldBegin();
            // Type 0 is Thrift's STOP marker, which ends the field list.
            if(tfield.type == 0)
                break;
            switch(tfield.id)
            {
            case 0:
                // 12 is Thrift's STRUCT type; the nested read consumes the profile's own fields
                // and its stop marker.
                if(tfield.type == 12)
                {
                    getbackupresult.success = new TProfileBackup();
                    getbackupresult.success.read(tprotocol);
                    continue;
                }
                // A field 0 of any other type is skipped over whole, so it is left unset instead
                // of breaking the stream.
                TProtocolUtil.skip(tprotocol, tfield.type);
                continue;
            case 1:
                if(tfield.type == 12)
                {
                    getbackupresult.dragRacingException = new TDragRacingBEException();
                    getbackupresult.dragRacingException.read(tprotocol);
                    continue;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                continue;
            default:
                // Unknown ids are skipped by their declared type, keeping the read position
                // aligned for the next field header.
                TProtocolUtil.skip(tprotocol, tfield.type);
                continue;
            }
        }
        tprotocol.readStructEnd();
        // Validation is repeated on the struct as received.
        getbackupresult.validate();
    }
}
