/*
 * Encodes the getRace arguments in Thrift's compact tuple form, which carries no field ids or
 * types. It writes a two-bit presence mask and then the set values in a fixed order. write and
 * read must agree on that order and on the mask width, and unlike the standard scheme neither of
 * them validates the struct.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class TRidersBattleGetRaceArgsTupleScheme extends TupleScheme
{

    private TRidersBattleGetRaceArgsTupleScheme()
    {
    }

    TRidersBattleGetRaceArgsTupleScheme(byte marker)
    {
        this();
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
        throws TException
    {
        TRidersBattleRaceService$getRace_args raceArgs = ((TRidersBattleRaceService$getRace_args)base);
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        // Bit 0 flags the password and bit 1 the rating type; for example, with only the password
        // set the mask is {0} and a single string follows.
        BitSet bitSet = new BitSet();
        if (raceArgs.isSetPassword())
        {
            bitSet.set(0);
        }
        if (raceArgs.isSetRatingType())
        {
            bitSet.set(1);
        }
        tupleProtocol.writeBitSet(bitSet, 2);
        if (raceArgs.isSetPassword())
        {
            tupleProtocol.writeString(raceArgs.password);
        }
        if (raceArgs.isSetRatingType())
        {
            raceArgs.ratingType.write(tupleProtocol);
        }
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
        throws TException
    {
        TRidersBattleRaceService$getRace_args raceArgs = ((TRidersBattleRaceService$getRace_args)base);
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        // Reading exactly two bits mirrors the width passed to writeBitSet; a mismatch would shift
        // every value that follows.
        BitSet bitSet = tupleProtocol.readBitSet(2);
        if (bitSet.get(0))
        {
            raceArgs.password = tupleProtocol.readString();
        }
        if (bitSet.get(1))
        {
            raceArgs.ratingType = new TRatingType();
            raceArgs.ratingType.read(tupleProtocol);
        }
    }
}
