/*
 * Tuple form of a profile backup: all five fields are written back to back with no presence mask
 * and no headers. Every field is therefore treated as present, and read must consume them in
 * exactly the write order: OS type, app version, device model, timestamp and backup.
 */
package com.telrilin.dragracing.backup;

import com.telrilin.drbikes.server.protocol.user.OsType;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class ProfileBackupTupleScheme extends TupleScheme
{

    private ProfileBackupTupleScheme()
    {
    }

    ProfileBackupTupleScheme(byte ignored)
    {
        this();
    }

    @Override
    public final void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TProfileBackup tprofilebackup = (TProfileBackup)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // Every object field must be non-null on this path, because this form has no way to mark a
        // field as absent.
        ttupleprotocol.writeI32(tprofilebackup.osType.getValue());
        ttupleprotocol.writeI32(tprofilebackup.appVersion);
        ttupleprotocol.writeString(tprofilebackup.deviceModel);
        ttupleprotocol.writeI64(tprofilebackup.timestamp);
        ttupleprotocol.writeBinary(tprofilebackup.backup);
    }

    @Override
    public final void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TProfileBackup tprofilebackup = (TProfileBackup)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        tprofilebackup.osType = OsType.findByValue(ttupleprotocol.readI32());
        tprofilebackup.appVersion = ttupleprotocol.readI32();
        // The flags are set so that the primitive values just read count as received.
        tprofilebackup.setAppVersionIsSet();
        tprofilebackup.deviceModel = ttupleprotocol.readString();
        tprofilebackup.timestamp = ttupleprotocol.readI64();
        tprofilebackup.setTimestampIsSet();
        tprofilebackup.backup = ttupleprotocol.readBinary();
    }
}
