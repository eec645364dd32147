/*
 * Encodes the purchaseCollectible arguments in Thrift's tuple form, which carries no field ids or
 * types. write first sends a 3-bit presence mask and then only the present values, in a fixed
 * order. read takes the mask and consumes the values in that same order. Writer and reader must
 * agree on bit positions and order, because nothing on the wire identifies a field.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class PurchaseCollectibleArgsTupleScheme extends TupleScheme
{

    @Override
    public final void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TGameResourcesService$purchaseCollectible_args purchasecollectible_args = (TGameResourcesService$purchaseCollectible_args)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // Bit 0 marks password, bit 1 collectible and bit 2 amount; with password and amount set,
        // bits 0 and 2 are sent, followed by a string and then one I32.
        BitSet bitset = new BitSet();
        if (purchasecollectible_args.isSetPassword())
        {
            bitset.set(0);
        }
        if (purchasecollectible_args.isSetCollectible())
        {
            bitset.set(1);
        }
        if (purchasecollectible_args.isSetAmount())
        {
            bitset.set(2);
        }
        // The width 3 must match readBitSet(3) in read, or the mask is misread.
        ttupleprotocol.writeBitSet(bitset, 3);
        // Values follow in bit order so that the reader can consume them by position.
        if (purchasecollectible_args.isSetPassword())
        {
            ttupleprotocol.writeString(purchasecollectible_args.password);
        }
        if (purchasecollectible_args.isSetCollectible())
        {
            ttupleprotocol.writeI32(purchasecollectible_args.collectible.getValue());
        }
        if (purchasecollectible_args.isSetAmount())
        {
            ttupleprotocol.writeI32(purchasecollectible_args.amount.getValue());
        }
    }

    @Override
    public final void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TGameResourcesService$purchaseCollectible_args purchasecollectible_args = (TGameResourcesService$purchaseCollectible_args)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // A clear bit leaves that field of the target struct untouched.
        BitSet bitset = ttupleprotocol.readBitSet(3);
        if (bitset.get(0))
        {
            purchasecollectible_args.password = ttupleprotocol.readString();
        }
        if (bitset.get(1))
        {
            purchasecollectible_args.collectible = GoldPack.findByValue(ttupleprotocol.readI32());
        }
        if (bitset.get(2))
        {
            purchasecollectible_args.amount = Quantity.findByValue(ttupleprotocol.readI32());
        }
    }

    private PurchaseCollectibleArgsTupleScheme()
    {
    }

    PurchaseCollectibleArgsTupleScheme(byte byte0)
    {
        this();
    }
}
