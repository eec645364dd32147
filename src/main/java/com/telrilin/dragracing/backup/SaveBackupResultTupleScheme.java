/*
 * Compact form of the saveBackup reply for TTupleProtocol. A two-bit presence mask is written
 * first, then the result string and the exception struct, each only if its bit is set and in that
 * order. Read takes the same two bits and consumes values in the same order, so the two methods
 * must change together.
 */
package com.telrilin.dragracing.backup;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SaveBackupResultTupleScheme extends TupleScheme
{

    private SaveBackupResultTupleScheme()
    {
    }

    SaveBackupResultTupleScheme(byte ignored)
    {
        this();
    }

    @Override
    public final void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TBackupService.saveBackup_result savebackupresult = (TBackupService.saveBackup_result)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // Bit 0 marks the result string and bit 1 marks the exception.
        BitSet bitset = new BitSet();
        if(savebackupresult.isSetSuccess())
            bitset.set(0);
        if(savebackupresult.isSetDragRacingException())
            bitset.set(1);
        // Example: a successful save with no exception writes a mask holding only bit 0, followed
        // by the result string.
        ttupleprotocol.writeBitSet(bitset, 2);
        if(savebackupresult.isSetSuccess())
            ttupleprotocol.writeString(savebackupresult.success);
        if(savebackupresult.isSetDragRacingException())
            savebackupresult.dragRacingException.write(ttupleprotocol);
    }

    @Override
    public final void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TBackupService.saveBackup_result savebackupresult = (TBackupService.saveBackup_result)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // The mask width of 2 must equal the width used in write.
        BitSet bitset = ttupleprotocol.readBitSet(2);
        if(bitset.get(0))
            savebackupresult.success = ttupleprotocol.readString();
        if(bitset.get(1))
        {
            savebackupresult.dragRacingException = new TDragRacingBEException();
            savebackupresult.dragRacingException.read(ttupleprotocol);
        }
    }
}
