/*
 * Compact form of the getBackup reply for TTupleProtocol. No field headers are written; a two-bit
 * presence mask comes first, then only the present values in a fixed order. Nothing on the wire
 * names a field, so write and read must agree on bit numbering and value order.
 */
package com.telrilin.dragracing.backup;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetBackupResultTupleScheme extends TupleScheme
{

    private GetBackupResultTupleScheme()
    {
    }

    GetBackupResultTupleScheme(byte ignored)
    {
        this();
    }

    @Override
    public final void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TBackupService.getBackup_result getbackupresult = (TBackupService.getBackup_result)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // Bit 0 marks the backup as present and bit 1 marks the exception.
        BitSet bitset = new BitSet();
        if(getbackupresult.isSetSuccess())
            bitset.set(0);
        if(getbackupresult.isSetDragRacingException())
            bitset.set(1);
        // Example: with only the exception set, the mask has just bit 1, and only the exception
        // struct follows it.
        ttupleprotocol.writeBitSet(bitset, 2);
        if(getbackupresult.isSetSuccess())
            getbackupresult.success.write(ttupleprotocol);
        if(getbackupresult.isSetDragRacingException())
            getbackupresult.dragRacingException.write(ttupleprotocol);
    }

    @Override
    public final void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TBackupService.getBackup_result getbackupresult = (TBackupService.getBackup_result)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // Exactly two bits are read, matching the width written, before any value is consumed.
        BitSet bitset = ttupleprotocol.readBitSet(2);
        if(bitset.get(0))
        {
            getbackupresult.success = new TProfileBackup();
            getbackupresult.success.read(ttupleprotocol);
        }
        if(bitset.get(1))
        {
            getbackupresult.dragRacingException = new TDragRacingBEException();
            getbackupresult.dragRacingException.read(ttupleprotocol);
        }
    }
}
