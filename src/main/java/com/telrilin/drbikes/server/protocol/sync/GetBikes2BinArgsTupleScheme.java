/*
 * Encodes the getBikes2Bin arguments in tuple form as a one-bit presence mask, followed by the
 * version string only when that bit is set. No field ids are written, so read must consume exactly
 * the mask width and order that write produced.
 */
package com.telrilin.drbikes.server.protocol.sync;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetBikes2BinArgsTupleScheme extends TupleScheme {
    private GetBikes2BinArgsTupleScheme() {}

    GetBikes2BinArgsTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        TSyncService$getBikes2Bin_args args = (TSyncService$getBikes2Bin_args) struct;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (args.isSetVersion()) {
            optionals.set(0);
        }
        // Width 1 pairs with readBitSet(1) in read; an unset version writes only the mask and
        // nothing after it.
        oprot.writeBitSet(optionals, 1);
        if (args.isSetVersion()) {
            oprot.writeString(args.version);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        TSyncService$getBikes2Bin_args args = (TSyncService$getBikes2Bin_args) struct;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        if (iprot.readBitSet(1).get(0)) {
            args.version = iprot.readString();
        }
    }
}
