/*
 * Encodes purchaseResource_args in Thrift's compact tuple form, which sends no field ids or types.
 * write first emits a three-bit set saying which of password, signed_data and signature are set,
 * then writes only those strings in that order. read takes the same three bits and reads the
 * strings in the same order, so both sides must agree on field order and count.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class PurchaseResourceArgsTupleScheme extends TupleScheme {

    private PurchaseResourceArgsTupleScheme() {}

    PurchaseResourceArgsTupleScheme(byte b) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        TGameResourcesService$purchaseResource_args args = (TGameResourcesService$purchaseResource_args)struct;
        // The cast fails with ClassCastException if the protocol is not a TTupleProtocol.
        TTupleProtocol oprot = (TTupleProtocol)prot;
        BitSet optionals = new BitSet();
        if (args.isSetPassword()) {
            optionals.set(0);
        }
        if (args.isSetSigned_data()) {
            optionals.set(1);
        }
        if (args.isSetSignature()) {
            optionals.set(2);
        }
        // For example, with password and signature set, bits 0 and 2 are on and two strings
        // follow.
        oprot.writeBitSet(optionals, 3);
        if (args.isSetPassword()) {
            oprot.writeString(args.password);
        }
        if (args.isSetSigned_data()) {
            oprot.writeString(args.signed_data);
        }
        if (args.isSetSignature()) {
            oprot.writeString(args.signature);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        TGameResourcesService$purchaseResource_args args = (TGameResourcesService$purchaseResource_args)struct;
        TTupleProtocol iprot = (TTupleProtocol)prot;
        BitSet incoming = iprot.readBitSet(3);
        if (incoming.get(0)) {
            args.password = iprot.readString();
        }
        if (incoming.get(1)) {
            args.signed_data = iprot.readString();
        }
        if (incoming.get(2)) {
            args.signature = iprot.readString();
        }
    }
}
