package com.telrilin.drbikes.server.protocol.face2face;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TEloTopResponse: a 2-bit mask of the fields that are set, then those fields in
 * id order.
 */
final class EloTopResponseTupleScheme extends TupleScheme {
    private EloTopResponseTupleScheme() {
    }

    EloTopResponseTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
        TEloTopResponse struct = (TEloTopResponse) base;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetTop()) {
            optionals.set(0);
        }
        if (struct.isSetUserIndex()) {
            optionals.set(1);
        }
        oprot.writeBitSet(optionals, 2);
        if (struct.isSetTop()) {
            oprot.writeI32(struct.top.size());
            for (TEloRating _iter0 : struct.top) {
                _iter0.write(oprot);
            }
        }
        if (struct.isSetUserIndex()) {
            oprot.writeI32(struct.userIndex);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
        TEloTopResponse struct = (TEloTopResponse) base;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            TList _list0 = new TList((byte) 12, iprot.readI32());
            struct.top = new ArrayList<TEloRating>(_list0.size);
            for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                TEloRating _elem0;
                _elem0 = new TEloRating();
                _elem0.read(iprot);
                struct.top.add(_elem0);
            }
        }
        if (incoming.get(1)) {
            struct.userIndex = iprot.readI32();
            struct.setUserIndexIsSet();
        }
    }
}
