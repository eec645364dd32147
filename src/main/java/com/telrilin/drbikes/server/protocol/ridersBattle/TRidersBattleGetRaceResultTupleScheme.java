/*
 * Encodes the getRace result envelope in Thrift's tuple form. It writes a two-bit presence mask,
 * then the success response and the service exception, in that order, for whichever are present.
 * Reader and writer share the mask width and the order, and neither of them validates.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class TRidersBattleGetRaceResultTupleScheme extends TupleScheme
{

    private TRidersBattleGetRaceResultTupleScheme()
    {
    }

    TRidersBattleGetRaceResultTupleScheme(byte marker)
    {
        this();
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
        throws TException
    {
        TRidersBattleRaceService$getRace_result raceResult = ((TRidersBattleRaceService$getRace_result)base);
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        // Bit 0 marks success and bit 1 the exception; a failed call with only the exception set
        // writes the mask {1}, followed by that exception's tuple encoding.
        BitSet bitSet = new BitSet();
        if (raceResult.isSetSuccess())
        {
            bitSet.set(0);
        }
        if (raceResult.isSetDragRacingException())
        {
            bitSet.set(1);
        }
        tupleProtocol.writeBitSet(bitSet, 2);
        if (raceResult.isSetSuccess())
        {
            raceResult.success.write(tupleProtocol);
        }
        if (raceResult.isSetDragRacingException())
        {
            raceResult.dragRacingException.write(tupleProtocol);
        }
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
        throws TException
    {
        TRidersBattleRaceService$getRace_result raceResult = ((TRidersBattleRaceService$getRace_result)base);
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        // The read order must match the write order, because tuple values carry no field ids to
        // realign on.
        BitSet bitSet = tupleProtocol.readBitSet(2);
        if (bitSet.get(0))
        {
            raceResult.success = new TRidersBattleGetRaceResponse();
            raceResult.success.read(tupleProtocol);
        }
        if (bitSet.get(1))
        {
            raceResult.dragRacingException = new TDragRacingBEException();
            raceResult.dragRacingException.read(tupleProtocol);
        }
    }
}
