package com.telrilin.drbikes.server.protocol.shields;

import com.telrilin.drbikes.server.protocol.user.TUnknownUserException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TShieldsService$getCount_result: a 2-bit mask of the fields that are set, then
 * those fields in id order.
 */
final class GetCountResultTupleScheme extends TupleScheme {
    private GetCountResultTupleScheme() {
    }

    GetCountResultTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
        TShieldsService$getCount_result struct = (TShieldsService$getCount_result) base;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetSuccess()) {
            optionals.set(0);
        }
        if (struct.isSetUnknownUser()) {
            optionals.set(1);
        }
        oprot.writeBitSet(optionals, 2);
        if (struct.isSetSuccess()) {
            oprot.writeI32(struct.success);
        }
        if (struct.isSetUnknownUser()) {
            struct.unknownUser.write(oprot);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
        TShieldsService$getCount_result struct = (TShieldsService$getCount_result) base;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            struct.success = iprot.readI32();
            struct.setSuccessIsSet(true);
        }
        if (incoming.get(1)) {
            struct.unknownUser = new TUnknownUserException();
            struct.unknownUser.read(iprot);
        }
    }
}
