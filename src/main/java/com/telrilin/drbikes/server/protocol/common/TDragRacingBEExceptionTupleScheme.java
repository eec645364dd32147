/*
 * Encodes the exception in Thrift's tuple form, which has no field tags: code comes first, then a
 * one-bit set saying whether a message follows, then the message itself. The read method must
 * consume exactly this order.
 */
package com.telrilin.drbikes.server.protocol.common;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class TDragRacingBEExceptionTupleScheme extends TupleScheme
{

    @Override
    public final void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TDragRacingBEException tdragracingbeexception = (TDragRacingBEException)tbase;
        org.apache.thrift.protocol.TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // Written without a presence bit and without validate, so an unset code goes out as its
        // current value, which is 0 after construction.
        ttupleprotocol.writeI32(tdragracingbeexception.code);
        // bit 0 flags the optional message
        BitSet bitset = new BitSet();
        if (tdragracingbeexception.isSetMessage())
            bitset.set(0);
        ttupleprotocol.writeBitSet(bitset, 1);
        if (tdragracingbeexception.isSetMessage())
            ttupleprotocol.writeString(tdragracingbeexception.message);
    }

    @Override
    public final void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TDragRacingBEException tdragracingbeexception = (TDragRacingBEException)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        tdragracingbeexception.code = ttupleprotocol.readI32();
        // Marked set unconditionally, because this form always carries code.
        tdragracingbeexception.setCodeSet();
        if (ttupleprotocol.readBitSet(1).get(0))
            tdragracingbeexception.message = ttupleprotocol.readString();
    }

    private TDragRacingBEExceptionTupleScheme()
    {
    }

    TDragRacingBEExceptionTupleScheme(byte b)
    {
        this();
    }

}
