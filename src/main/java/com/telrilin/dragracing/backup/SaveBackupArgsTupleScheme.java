/*
 * Compact form of the saveBackup arguments for TTupleProtocol. A two-bit mask records which fields
 * are present, and then only those values follow, in mask order. Read mirrors write bit for bit,
 * since no field ids appear on the wire.
 */
package com.telrilin.dragracing.backup;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SaveBackupArgsTupleScheme extends TupleScheme
{

    private SaveBackupArgsTupleScheme()
    {
    }

    SaveBackupArgsTupleScheme(byte ignored)
    {
        this();
    }

    @Override
    public final void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TBackupService.saveBackup_args savebackupargs = (TBackupService.saveBackup_args)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // Bit 0 stands for the password and bit 1 for the backup.
        BitSet bitset = new BitSet();
        if(savebackupargs.isSetPassword())
            bitset.set(0);
        if(savebackupargs.isSetBackup())
            bitset.set(1);
        // Example: with both fields set, the mask holds bits 0 and 1, then the password string and
        // then the backup struct follow.
        ttupleprotocol.writeBitSet(bitset, 2);
        if(savebackupargs.isSetPassword())
            ttupleprotocol.writeString(savebackupargs.password);
        if(savebackupargs.isSetBackup())
            savebackupargs.backup.write(ttupleprotocol);
    }

    @Override
    public final void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TBackupService.saveBackup_args savebackupargs = (TBackupService.saveBackup_args)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // Exactly two bits are read, matching the width used by write.
        BitSet bitset = ttupleprotocol.readBitSet(2);
        if(bitset.get(0))
            savebackupargs.password = ttupleprotocol.readString();
        if(bitset.get(1))
        {
            savebackupargs.backup = new TProfileBackup();
            savebackupargs.backup.read(ttupleprotocol);
        }
    }
}
