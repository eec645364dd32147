/*
 * Encodes purchaseResourceForGold_args in Thrift's tuple form, which sends no field ids. A two-bit
 * presence set comes first, then the password string and the GoldPack integer for whichever bits
 * are on. read must use the same width of 2 and the same order as write, or later values are read
 * from the wrong offsets.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class PurchaseResourceForGoldArgsTupleScheme extends TupleScheme {

    private PurchaseResourceForGoldArgsTupleScheme() {}

    PurchaseResourceForGoldArgsTupleScheme(byte b) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        TGameResourcesService$purchaseResourceForGold_args args = (TGameResourcesService$purchaseResourceForGold_args)struct;
        TTupleProtocol oprot = (TTupleProtocol)prot;
        BitSet optionals = new BitSet();
        if (args.isSetPassword()) {
            optionals.set(0);
        }
        if (args.isSetPurchaseType()) {
            optionals.set(1);
        }
        // For example, when only purchaseType is set, bit 1 alone is on and a single i32 from
        // getValue() follows.
        oprot.writeBitSet(optionals, 2);
        if (args.isSetPassword()) {
            oprot.writeString(args.password);
        }
        if (args.isSetPurchaseType()) {
            oprot.writeI32(args.purchaseType.getValue());
        }
    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        TGameResourcesService$purchaseResourceForGold_args args = (TGameResourcesService$purchaseResourceForGold_args)struct;
        TTupleProtocol iprot = (TTupleProtocol)prot;
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            args.password = iprot.readString();
        }
        if (incoming.get(1)) {
            // The integer read here is mapped back through GoldPack.findByValue.
            args.purchaseType = GoldPack.findByValue(iprot.readI32());
        }
    }
}
