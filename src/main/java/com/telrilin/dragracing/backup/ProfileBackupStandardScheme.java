/*
 * Reads and writes a profile backup record in Thrift's tagged field format: OS type as id 1 (i32),
 * app version as id 2 (i32), device model as id 3 (string), timestamp as id 4 (i64) and the backup
 * payload as id 5 (binary). Object fields are written only when non-null, but the two primitive
 * fields are always written, since they have no null state. Reading marks the primitives as set
 * through their setters, so later checks can tell a received zero from a field that never arrived.
 */
package com.telrilin.dragracing.backup;

import com.telrilin.drbikes.server.protocol.user.OsType;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class ProfileBackupStandardScheme extends StandardScheme
{

    private ProfileBackupStandardScheme()
    {
    }

    ProfileBackupStandardScheme(byte ignored)
    {
        this();
    }

    @Override
    public final void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TProfileBackup tprofilebackup = (TProfileBackup)tbase;
        tprofilebackup.validate();
        TStruct tstruct = TProfileBackup.STRUCT_DESC;
        tprotocol.writeStructBegin(TProfileBackup.STRUCT_DESC);
        if(tprofilebackup.osType != null)
        {
            tprotocol.writeFieldBegin(TProfileBackup.OS_TYPE_FIELD_DESC);
            // The enum travels as its integer value from getValue.
            tprotocol.writeI32(tprofilebackup.osType.getValue());
        }
        // Always written, so an app version that was never assigned goes out as its default value.
        tprotocol.writeFieldBegin(TProfileBackup.APP_VERSION_FIELD_DESC);
        tprotocol.writeI32(tprofilebackup.appVersion);
        if(tprofilebackup.deviceModel != null)
        {
            tprotocol.writeFieldBegin(TProfileBackup.DEVICE_MODEL_FIELD_DESC);
            tprotocol.writeString(tprofilebackup.deviceModel);
        }
        // Always written, like the app version.
        tprotocol.writeFieldBegin(TProfileBackup.TIMESTAMP_FIELD_DESC);
        tprotocol.writeI64(tprofilebackup.timestamp);
        if(tprofilebackup.backup != null)
        {
            tprotocol.writeFieldBegin(TProfileBackup.BACKUP_FIELD_DESC);
            tprotocol.writeBinary(tprofilebackup.backup);
        }
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

    @Override
    public final void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TProfileBackup tprofilebackup = (TProfileBackup)tbase;
        tprotocol.readStructBegin();
        while(true)
        {
            TField tfield = tprotocol.readFieldBegin();
            if(tfield.type == 0)
                break;
            switch(tfield.id)
            {
            case 1:
                // 8 is Thrift's I32 type.
                if(tfield.type == 8)
                {
                    // The enum is recovered from the received integer with findByValue.
                    tprofilebackup.osType = OsType.findByValue(tprotocol.readI32());
                    continue;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                continue;
            case 2:
                if(tfield.type == 8)
                {
                    tprofilebackup.appVersion = tprotocol.readI32();
                    // Marks the field present, since a plain int cannot show whether it was
                    // received.
                    tprofilebackup.setAppVersionIsSet();
                    continue;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                continue;
            case 3:
                // 11 is Thrift's STRING type, which is also the wire type for binary data.
                if(tfield.type == 11)
                {
                    tprofilebackup.deviceModel = tprotocol.readString();
                    continue;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                continue;
            case 4:
                // 10 is Thrift's I64 type.
                if(tfield.type == 10)
                {
                    tprofilebackup.timestamp = tprotocol.readI64();
                    tprofilebackup.setTimestampIsSet();
                    continue;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                continue;
            case 5:
                if(tfield.type == 11)
                {
                    // The payload uses the same wire type 11 as strings and is read as raw bytes.
                    tprofilebackup.backup = tprotocol.readBinary();
                    continue;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                continue;
            default:
                // Unknown ids are skipped by their type so that later fields still line up.
                TProtocolUtil.skip(tprotocol, tfield.type);
                continue;
            }
        }
        tprotocol.readStructEnd();
        tprofilebackup.validate();
    }
}
