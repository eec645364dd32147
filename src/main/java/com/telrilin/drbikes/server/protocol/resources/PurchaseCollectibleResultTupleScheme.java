/*
 * Encodes the purchaseCollectible reply in Thrift's tuple form. write sends a 2-bit mask saying
 * which of the success container and the exception are present, then writes each present struct in
 * that order. read takes the mask, creates a new instance for each set bit and lets it read
 * itself. Both sides depend on the same bit assignment and order.
 */
package com.telrilin.drbikes.server.protocol.resources;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class PurchaseCollectibleResultTupleScheme extends TupleScheme
{

    @Override
    public final void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TGameResourcesService$purchaseCollectible_result purchasecollectible_result = (TGameResourcesService$purchaseCollectible_result)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // Bit 0 marks success and bit 1 the exception; an exception-only reply is the mask with
        // just bit 1 set, followed by the exception struct.
        BitSet bitset = new BitSet();
        if (purchasecollectible_result.isSetSuccess())
        {
            bitset.set(0);
        }
        if (purchasecollectible_result.isSetDragRacingException())
        {
            bitset.set(1);
        }
        // The width 2 must match readBitSet(2) in read.
        ttupleprotocol.writeBitSet(bitset, 2);
        if (purchasecollectible_result.isSetSuccess())
        {
            purchasecollectible_result.success.write(ttupleprotocol);
        }
        if (purchasecollectible_result.isSetDragRacingException())
        {
            purchasecollectible_result.dragRacingException.write(ttupleprotocol);
        }
    }

    @Override
    public final void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TGameResourcesService$purchaseCollectible_result purchasecollectible_result = (TGameResourcesService$purchaseCollectible_result)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // Fields whose bit is clear are left unchanged on the target struct.
        BitSet bitset = ttupleprotocol.readBitSet(2);
        if (bitset.get(0))
        {
            // A new container is allocated before reading, so any earlier success value is
            // replaced rather than merged.
            purchasecollectible_result.success = new TResourceContainer();
            purchasecollectible_result.success.read(ttupleprotocol);
        }
        if (bitset.get(1))
        {
            purchasecollectible_result.dragRacingException = new TDragRacingBEException();
            purchasecollectible_result.dragRacingException.read(ttupleprotocol);
        }
    }

    private PurchaseCollectibleResultTupleScheme()
    {
    }

    PurchaseCollectibleResultTupleScheme(byte byte0)
    {
        this();
    }
}
